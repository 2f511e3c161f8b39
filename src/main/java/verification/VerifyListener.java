/*
 * Receives a VerifyRequest's outcome; the request is passed back so that one listener can tell
 * several requests apart.
 */
package verification;

/**
 * Outcome of a VerifyRequest, called on the main thread: a server answer (success or refusal) or a
 * network failure.
 */
public interface VerifyListener {
    void handleVerifyResult(VerifyRequest request, VerifyResult result);

    void handleVerifyError(VerifyRequest request, Throwable cause);
}
