// Stand-in for the ads SDK's ad request parcel: u extras, K content URL, P publisher-provided id.
package n1;

import android.os.Bundle;

public class T0_2 {
    public Bundle u;
    public N_2 K;
    public String P;
}
