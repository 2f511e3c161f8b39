// Stand-in for the Mobile Ads AdRequest, built from its builder.
package g1;

import androidx.fragment.app.Q_2;

public final class d_2 {
    public final Q_2 builder;

    public d_2(Q_2 builder) {
        this.builder = builder;
    }
}
