// Stand-in for Kotlin's reflective addSuppressed: a is Throwable.addSuppressed, or null where it is missing.
package v3;

import java.lang.reflect.Method;

public final class a_2 {
    public static final Method a = addSuppressedMethod();

    private static Method addSuppressedMethod() {
        try {
            return Throwable.class.getMethod("addSuppressed", Throwable.class);
        } catch (NoSuchMethodException missing) {
            return null;
        }
    }
}
