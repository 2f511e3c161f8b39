/*
 * Immutable email and password pair; signup and login both send it, so their request bodies share
 * one shape.
 */
package callbacks;

/**
 * The account form's email and password; sent as the JSON body of signup and login.
 */
public final class SignupRequest {
    public final String email;
    public final String password;

    public SignupRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
