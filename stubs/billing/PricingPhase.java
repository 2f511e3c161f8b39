// Stand-in for Play Billing's ProductDetails.PricingPhase: price in micros.
package billing;

public final class PricingPhase {
    public final long priceAmountMicros;

    public PricingPhase(long priceAmountMicros) {
        this.priceAmountMicros = priceAmountMicros;
    }
}
