package app.dictionary.callbacks;

/**
 * The app's argument check (also reached as checks.Checks and caching.NullChecks).
 */
public final class Preconditions {
    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
