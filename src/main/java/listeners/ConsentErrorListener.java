/*
 * ReadyListener that answers its callback by writing a warning under the UMP tag with the posted
 * message's text; it changes no state.
 */
package listeners;

import android.util.Log;

import messaging.PostedMessage;
import messaging.ReadyListener;

/**
 * Hears that the consent information update failed (kind 10) and logs why; the banner then stays unloaded.
 */
public final class ConsentErrorListener implements ReadyListener {

    public final int kind;

    public ConsentErrorListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void resetReady(PostedMessage message) {
        Log.w("UMP", "Consent information update failed: " + message.text);
    }
}
