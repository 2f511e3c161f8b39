// Stand-in for retrofit2.Retrofit.Builder: collects base URL, converters and call factory, then builds a real Retrofit.
package I0;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import okhttp3.Call;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class i_2 {
    public final ArrayList v = new ArrayList();
    public Object t;
    public String baseUrl;

    // The int picked the platform in the library; the real Retrofit finds its own.
    public i_2(int platform) {
    }

    /** Base URL of the account server: system property account.baseUrl, this machine by default. */
    public void o() {
        baseUrl = System.getProperty("account.baseUrl", "http://127.0.0.1:8765/");
    }

    /** Callbacks run on the main thread, as the screens they update need. */
    public I1.q_2 p() {
        Handler main = new Handler(Looper.getMainLooper());
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl).callFactory((Call.Factory) t)
                .callbackExecutor(main::post);
        for (Object factory : v) {
            builder.addConverterFactory((Converter.Factory) factory);
        }
        return new I1.q_2(builder.build());
    }
}
