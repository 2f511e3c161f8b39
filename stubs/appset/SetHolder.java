// Stand-in for the Play services app set id client: answers with one id per holder.
package appset;

import android.widget.EditText;

import java.util.UUID;

import tasks.TaskResult;

public class SetHolder {
    public final EditText editText;
    /**
     * Random per holder, while the SDK's app set ID stays fixed on a device until it is reset.
     */
    private final String appSetId = UUID.randomUUID().toString();

    public SetHolder(EditText editText) {
        this.editText = editText;
    }

    public TaskResult getAppSetIdInfo() {
        TaskResult result = new TaskResult();
        result.result = this.appSetId;
        return result;
    }
}
