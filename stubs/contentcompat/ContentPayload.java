// Stand-in for androidx.core's ContentInfoCompat: wraps the built content info.
package contentcompat;

public class ContentPayload {
    public final Object impl;

    public ContentPayload(Object impl) {
        this.impl = impl;
    }
}
