// Stand-in for androidx.work's AbstractFuture.Listener: an entry of a future's listener stack.
package M0;

public class d_2 {
}
