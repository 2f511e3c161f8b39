// Stand-in for Play Billing's BillingResult: a response code (0 OK).
package P0;

public final class e_2 {
    public final int a;

    public e_2(int responseCode) {
        this.a = responseCode;
    }
}
