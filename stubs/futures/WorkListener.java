// Stand-in for androidx.work's AbstractFuture.Listener: an entry of a future's listener stack.
package futures;

public class WorkListener {
}
