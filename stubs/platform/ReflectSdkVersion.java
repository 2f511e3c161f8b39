// Stand-in for Kotlin's platform implementations' SDK version: the Android SDK version, or null off Android.
package platform;

public final class ReflectSdkVersion {
    public static final Integer sdkVersion = readSdkVersion();

    private static Integer readSdkVersion() {
        try {
            Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            return value instanceof Integer ? (Integer) value : null;
        } catch (Throwable notAndroid) {
            return null;
        }
    }
}
