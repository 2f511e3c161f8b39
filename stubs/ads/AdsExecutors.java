// Stand-in for the ads SDK's background executor: one daemon thread running jobs in order.
package ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AdsExecutors {
    public static final Executor background = Executors.newSingleThreadExecutor(job -> {
        Thread thread = new Thread(job, "ads-background");
        thread.setDaemon(true);
        return thread;
    });
}
