// Stand-in for a Play services Task: a finished result, a failure or a cancellation.
package tasks;

public class TaskResult {
    public boolean cancelled;
    public Object result;
    private Exception exception;

    // Successful means finished with a result: neither failed nor cancelled.
    public boolean isSuccessful() {
        // Unlike a Play services Task, this is also true before any result is set.
        return !this.cancelled && this.exception == null;
    }

    public Exception getException() {
        return this.exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }
}
