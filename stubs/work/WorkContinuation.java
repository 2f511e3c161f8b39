// Stand-in for WorkManager's WorkContinuationImpl: the requests, their ids and whether the manager has
// already enqueued them all.
package work;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class WorkContinuation {
    public static final String TAG = "WM-WorkContinuationImpl";

    public final WorkManagerImpl manager;
    public final List<WorkRequest> requests;
    public final List<UUID> ids = new ArrayList<>();
    public boolean enqueued;

    public WorkContinuation(WorkManagerImpl manager, List requests) {
        this.manager = manager;
        this.requests = requests;
        for (Object request : requests) {
            ids.add(((WorkRequest) request).id);
        }
        // True if the manager already knows every id, so also for no requests; WorkManager starts
        // each continuation not enqueued.
        enqueued = manager.enqueuedIds.containsAll(ids);
    }
}
