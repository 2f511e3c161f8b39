/*
 * Wraps a Retrofit call as its own callback: enqueue stores the listener and then starts the call,
 * and each outcome is forwarded to that listener with this request attached.
 */
package verification;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One account-server call; enqueue sends it and reports to the listener (Retrofit's callback executor is the
 * main thread).
 */
public final class VerifyRequest implements Callback<JsonObject> {
    private final Call<JsonObject> call;
    private VerifyListener listener;

    public VerifyRequest(Call<JsonObject> call) {
        this.call = call;
    }

    public void enqueue(VerifyListener listener) {
        // The listener is stored before the call starts because the callbacks read it; Retrofit
        // throws on a second enqueue of the same Call.
        this.listener = listener;
        call.enqueue(this);
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // Every HTTP answer arrives here, error statuses included; onFailure sees only transport
        // or conversion errors.
        listener.handleVerifyResult(this, new VerifyResult(response));
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable cause) {
        listener.handleVerifyError(this, cause);
    }
}
