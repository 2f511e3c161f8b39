// Stand-in for Kotlin's Intrinsics null checks: e checks a parameter, d checks an expression value.
package B3;

public final class f {
    public static void e(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + paramName);
        }
    }

    public static void d(Object value, String expression) {
        if (value == null) {
            throw new IllegalStateException(expression + " must not be null");
        }
    }
}
