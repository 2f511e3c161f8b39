// Stand-in for the ads SDK's client singleton: flags is its flag store, which answers each flag's default.
package ads;

public class AdsClient {
    public static final AdsClient instance = new AdsClient();

    public final Flags flags = new Flags();

    public static class Flags {
        public Object get(AdsFlag flag) {
            return flag.defaultValue;
        }
    }
}
