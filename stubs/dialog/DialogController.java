// Stand-in for AppCompat's AlertController: its positive button and the handler that dismisses the dialog.
package dialog;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;

public final class DialogController {
    public final Button positiveButton;
    public final DialogInterface dialogInterface;
    /** Message 1 dismisses the dialog it carries. */
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        // Button-click messages are ignored here, while AppCompat's handler runs the click
        // listener they carry.
        if (msg.what != 1) return false;
        ((DialogInterface) msg.obj).dismiss();
        return true;
    });

    public DialogController(DialogInterface dialogInterface, Button positiveButton) {
        this.dialogInterface = dialogInterface;
        this.positiveButton = positiveButton;
    }
}
