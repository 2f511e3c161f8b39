// Stand-in for androidx.work's AbstractFuture: the value, listener stack and waiter stack the helper's
// compare-and-set hooks update.
package futures;

public class WorkFuture {
    public volatile Object value;
    public volatile WorkListener listeners;
    public volatile WorkWaiter waiters;
}
