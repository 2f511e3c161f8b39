// Stand-in for WorkManager's WorkContinuationImpl: the requests, their ids (h) and whether the manager has
// already enqueued them all (j).
package C0;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class f {
    public static final String k = "WM-WorkContinuationImpl";

    public final n_2 manager;
    public final List<B0.u_2> requests;
    public final List<UUID> h = new ArrayList<>();
    public boolean j;

    public f(n_2 manager, List requests) {
        this.manager = manager;
        this.requests = requests;
        for (Object request : requests) {
            h.add(((B0.u_2) request).id);
        }
        j = manager.enqueuedIds.containsAll(h);
    }
}
