// Stand-in for WorkManager's WorkRequest: an id and the work it runs.
package work;

import java.util.UUID;

public class WorkRequest {
    public final UUID id = UUID.randomUUID();
    public final Runnable work;

    public WorkRequest(Runnable work) {
        this.work = work;
    }
}
