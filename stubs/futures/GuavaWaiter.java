// Stand-in for Guava's AbstractFuture.Waiter (Play Billing copy): a parked thread and the next waiter.
package futures;

public class GuavaWaiter {
    public static final GuavaWaiter TOMBSTONE = new GuavaWaiter();

    public volatile Thread thread;
    public volatile GuavaWaiter next;
}
