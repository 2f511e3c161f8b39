// Stand-in for Play Billing's ProductDetails.PricingPhase: price in micros.
package P0;

public final class g_2 {
    public final long b;

    public g_2(long priceMicros) {
        this.b = priceMicros;
    }
}
