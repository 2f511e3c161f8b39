// Stand-in for the ads SDK's flags: eventLogging turns event logging on, true by default.
package ads;

public class AdsFlag {
    public static final AdsFlag eventLogging = new AdsFlag(Boolean.TRUE);

    public final Object defaultValue;

    private AdsFlag(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
