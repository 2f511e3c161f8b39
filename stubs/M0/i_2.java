// Stand-in for androidx.work's AbstractFuture: the value, listener stack and waiter stack the helper's
// compare-and-set hooks update.
package M0;

public class i_2 {
    public volatile Object value;
    public volatile d_2 listeners;
    public volatile h_2 waiters;
}
