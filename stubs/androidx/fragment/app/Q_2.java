// Stand-in for the Mobile Ads AdRequest.Builder (kind 7), under the name the app's code uses.
package androidx.fragment.app;

public final class Q_2 {
    public final int kind;

    public Q_2(int kind) {
        this.kind = kind;
    }
}
