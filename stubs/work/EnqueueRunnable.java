// Stand-in for WorkManager's EnqueueRunnable: marks the continuation enqueued and runs each request's work once.
package work;

public class EnqueueRunnable implements Runnable {
    private final WorkContinuation continuation;

    public EnqueueRunnable(WorkContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void run() {
        continuation.enqueued = true;
        for (WorkRequest request : continuation.requests) {
            if (continuation.manager.enqueuedIds.add(request.id)) {
                // Runs the work inline on this thread, where WorkManager would only store and
                // schedule it.
                request.work.run();
            }
        }
    }
}
