// Stand-in for Guava's trusted future (Play Billing copy): the future whose stacks the helper clears on completion.
package futures;

public class TrustedGuavaFuture extends GuavaFuture {
}
