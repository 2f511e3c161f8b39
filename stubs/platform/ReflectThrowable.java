// Stand-in for Kotlin's reflective addSuppressed: Throwable.addSuppressed, or null where it is missing.
package platform;

import java.lang.reflect.Method;

public final class ReflectThrowable {
    public static final Method addSuppressed = addSuppressedMethod();

    private static Method addSuppressedMethod() {
        try {
            return Throwable.class.getMethod("addSuppressed", Throwable.class);
        } catch (NoSuchMethodException missing) {
            return null;
        }
    }
}
