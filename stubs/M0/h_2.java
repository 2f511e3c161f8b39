// Stand-in for androidx.work's AbstractFuture.Waiter: a parked thread and the next waiter.
package M0;

public class h_2 {
    public volatile Thread thread;
    public volatile h_2 next;
}
