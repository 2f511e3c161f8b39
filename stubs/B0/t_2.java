// Stand-in for WorkManager's task executor: n hands a job to the background executor.
package B0;

import java.util.concurrent.Executor;

public class t_2 {
    private final Executor background;

    public t_2(Executor background) {
        this.background = background;
    }

    public void n(Runnable job) {
        background.execute(job);
    }
}
