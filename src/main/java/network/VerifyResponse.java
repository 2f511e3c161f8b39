/*
 * Reads a Retrofit response once into a success flag and, for a failure, a reason string taken
 * from the error body's JSON or else from the status line.
 */
package network;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import retrofit2.Response;

/**
 * Status of a server answer; on failure detail is the server's reason (the error body's "detail"), else
 * the HTTP status.
 */
public final class VerifyResponse {
    private final boolean success;
    public final String detail;

    public VerifyResponse(Response<?> response) {
        this.success = response.isSuccessful();
        this.detail = success ? null : reason(response);
    }

    public boolean isSuccess() {
        return success;
    }

    private static String reason(Response<?> response) {
        try {
            // A null error body, non-JSON text, a non-object root or a non-string detail each
            // throw here and drop to the status fallback.
            JsonElement detail = new JsonParser().parse(response.errorBody().string()).getAsJsonObject().get("detail");
            if (detail != null) {
                return detail.getAsString();
            }
        } catch (Exception e) {
            // not a JSON reason: fall back to the status
        }
        // Also reached when the JSON has no detail key; for example, a 404 with message Not Found
        // gives "404 Not Found".
        return response.code() + " " + response.message();
    }
}
