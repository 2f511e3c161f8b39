/*
 * Declares the three account POST endpoints for Retrofit and wraps each call, still unsent, in a
 * VerifyRequest. Login reuses the signup body type, while purchase verification builds its JSON by
 * hand from the stored token and the store's purchase token.
 */
package callbacks;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;

import verification.VerifyRequest;

/**
 * The account server's API: signup, login and purchase verification, each answered with a JSON object.
 */
public final class AccountService {

    public interface Api {
        @POST("signup")
        Call<JsonObject> signup(@Body SignupRequest request);

        @POST("login")
        Call<JsonObject> login(@Body SignupRequest request);

        @POST("purchase")
        Call<JsonObject> verifyPurchase(@Body JsonObject request);
    }

    private final Api api;

    public AccountService(Retrofit retrofit) {
        // Retrofit builds the implementation from the annotations, and each path resolves against
        // the Retrofit instance's base URL.
        this.api = retrofit.create(Api.class);
    }

    /** Signup; the reply carries the new account's email. */
    public VerifyRequest signup(SignupRequest request) {
        // Nothing is sent here; the caller enqueues the returned request, as BillingHelper does.
        return new VerifyRequest(api.signup(request));
    }

    /** Login; the reply carries token, email and subscriptionItem. */
    public VerifyRequest login(String email, String password) {
        return new VerifyRequest(api.login(new SignupRequest(email, password)));
    }

    /** Verifies a store purchase for the logged-in account; the reply carries email and subscriptionItem. */
    public VerifyRequest verifyPurchase(String token, String purchaseToken) {
        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        body.addProperty("purchaseToken", purchaseToken);
        return new VerifyRequest(api.verifyPurchase(body));
    }
}
