// Stand-in for Play Billing's BillingFlowParams: what one purchase flow buys.
package n1;

import java.util.ArrayList;
import java.util.List;

public final class C0_2 {
    public boolean a;
    public ArrayList b;
    public boolean c;
    public String d;
    public String e;
    public billing.SubscriptionUpdateParams f_2;
    // The products to buy, P0.c each.
    public List g;
}
