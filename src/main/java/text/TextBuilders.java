/*
 * Copies a string into a new StringBuilder for further appending; a null string throws
 * NullPointerException.
 */
package text;

/**
 * Starts a builder from text written so far, so more can be appended to it.
 */
public final class TextBuilders {

    private TextBuilders() {
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}
