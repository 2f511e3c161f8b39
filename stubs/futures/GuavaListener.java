// Stand-in for Guava's AbstractFuture.Listener (Play Billing copy): TOMBSTONE marks a completed future's stack.
package futures;

public class GuavaListener {
    public static final GuavaListener TOMBSTONE = new GuavaListener();
}
