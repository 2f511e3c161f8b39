/*
 * A null reference throws NullPointerException with the given message; otherwise the reference
 * comes back unchanged, so the check can wrap an assignment.
 */
package app.dictionary.callbacks;

/**
 * The app's argument check.
 */
public final class Preconditions {
    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
