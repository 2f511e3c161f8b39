/*
 * Builds the stored engine code lists by appending fixed-width codes.
 */
package codes;

import java.util.Locale;

/**
 * Writes engine code lists as they are stored in the preferences: six digits per code.
 */
public final class CodeListFormatter {

    private CodeListFormatter() {
    }

    /** Appends the code zero-padded to six digits and returns the whole list so far. */
    public static String appendCode(int code, StringBuilder builder) {
        // Example: appending 42 and then 111313 gives "000042111313"; Locale.ROOT keeps the digits
        // ASCII.
        return builder.append(String.format(Locale.ROOT, "%06d", code)).toString();
    }
}
