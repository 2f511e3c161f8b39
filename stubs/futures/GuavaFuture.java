// Stand-in for Guava's AbstractFuture (Play Billing copy): the value, listener stack and waiter stack the
// helper's compare-and-set hooks update.
package futures;

public class GuavaFuture {
    public volatile Object value;
    public volatile GuavaListener listeners;
    public volatile GuavaWaiter waiters;
}
