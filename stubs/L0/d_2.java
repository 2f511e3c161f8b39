// Stand-in for WorkManager's EnqueueRunnable: marks the continuation enqueued and runs each request's work once.
package L0;

public class d_2 implements Runnable {
    private final C0.f continuation;

    public d_2(C0.f continuation) {
        this.continuation = continuation;
    }

    @Override
    public void run() {
        continuation.j = true;
        for (B0.u_2 request : continuation.requests) {
            if (continuation.manager.enqueuedIds.add(request.id)) {
                request.work.run();
            }
        }
    }
}
