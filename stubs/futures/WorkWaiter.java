// Stand-in for androidx.work's AbstractFuture.Waiter: a parked thread and the next waiter.
package futures;

public class WorkWaiter {
    public volatile Thread thread;
    public volatile WorkWaiter next;
}
