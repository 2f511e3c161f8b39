// Stand-in for the ads SDK's client singleton: d.c is its flag store, which answers each flag's default.
package n1;

import com.google.android.gms.internal.ads.u7;

public class r_2 {
    public static final r_2 d = new r_2();

    public final Flags c = new Flags();

    public static class Flags {
        public Object a(u7 flag) {
            return flag.defaultValue;
        }
    }
}
