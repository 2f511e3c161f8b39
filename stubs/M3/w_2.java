// Stand-in for the Retrofit call factory over an OkHttpClient: hands each request to the real client.
package M3;

import okhttp3.Call;
import okhttp3.Request;

public final class w_2 implements Call.Factory {
    public final v_2 client;

    public w_2(v_2 client) {
        this.client = client;
    }

    @Override
    public Call newCall(Request request) {
        return client.newCall(request);
    }
}
