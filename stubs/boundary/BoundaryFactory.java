// Stand-in for androidx.webkit's boundary glue: hands on to BoundaryInterfaceReflectionUtil.
package boundary;

import java.lang.reflect.InvocationHandler;

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

public final class BoundaryFactory {
    public static <T> T wrap(Class<T> type, InvocationHandler handler) {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(type, handler);
    }
}
