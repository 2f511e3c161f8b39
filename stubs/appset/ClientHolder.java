// Stand-in for the Play services app set ID client: it answers from its local SetHolder client.
package appset;

import android.content.Context;

import tasks.TaskResult;

public final class ClientHolder {
    public final SetHolder client;

    public ClientHolder(Context context, int kind) {
        this.client = new SetHolder(null);
    }

    public TaskResult load() {
        return this.client.getAppSetIdInfo();
    }
}
