/*
 * Builds the ServiceAdapter off the main thread while a progress dialog shows the config's startup
 * text. Construct this thread on the main thread, because the constructor shows the dialog, and
 * start it only afterwards.
 */
package app.dictionary.callbacks;

import android.app.ProgressDialog;

import app.support.ServiceAdapter;

import com.dalmedor.a_common.DictionaryActivityPagerAAAB;

import config.DictionaryConfig;

/** Opens the word database off the main thread behind a progress dialog; message 1000 closes it. */
public final class StartupThread extends Thread {
    public final DictionaryActivityPagerAAAB activity;
    public final DialogMessageHandler handler;

    public StartupThread(DictionaryActivityPagerAAAB activity) {
        this.activity = activity;
        // made here, on the main thread, so its messages are handled there
        this.handler = new DialogMessageHandler(activity);
        activity.progressDialog = ProgressDialog.show(activity, null,
                ((DictionaryConfig) activity.appComponent.config).getStartupInfo());
    }

    @Override
    public void run() {
        this.activity.serviceAdapter = new ServiceAdapter(this.activity.getApplicationContext());
        // Sent only after serviceAdapter is assigned, so the dialog closes once the adapter is
        // ready.
        this.handler.sendEmptyMessage(1000);
    }
}
