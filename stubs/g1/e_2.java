// Stand-in for the Mobile Ads AdSize; i is the standard banner, 50 dp high.
package g1;

public final class e_2 {
    public static final e_2 i = new e_2(50);

    public final int height;

    public e_2(int height) {
        this.height = height;
    }
}
