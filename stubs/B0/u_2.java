// Stand-in for WorkManager's WorkRequest: an id and the work it runs.
package B0;

import java.util.UUID;

public class u_2 {
    public final UUID id = UUID.randomUUID();
    public final Runnable work;

    public u_2(Runnable work) {
        this.work = work;
    }
}
