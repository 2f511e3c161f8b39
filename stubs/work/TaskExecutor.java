// Stand-in for WorkManager's task executor: hands a job to the background executor.
package work;

import java.util.concurrent.Executor;

public class TaskExecutor {
    private final Executor background;

    public TaskExecutor(Executor background) {
        this.background = background;
    }

    public void executeOnBackgroundThread(Runnable job) {
        background.execute(job);
    }
}
