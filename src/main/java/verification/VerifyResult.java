/*
 * Pairs a VerifyResponse built from the Retrofit response with the response body, which Retrofit
 * leaves null for unsuccessful statuses.
 */
package verification;

import network.VerifyResponse;
import retrofit2.Response;

/**
 * A server answer: its status and, on success, the parsed JSON body (com.google.gson.JsonObject).
 */
public final class VerifyResult {
    public final VerifyResponse response;
    public final Object data;

    public VerifyResult(Response<?> response) {
        this.response = new VerifyResponse(response);
        this.data = response.body();
    }
}
