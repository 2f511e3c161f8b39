// Stand-in for Play Billing's BillingResult: a response code (0 OK).
package billing;

/**
 * Lacks the debug message that Play Billing's BillingResult also carries.
 */
public final class BillingResult {
    public final int responseCode;

    public BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }
}
