/*
 * Handles the main popup menu by item order. Order 1 opens a settings screen chosen by the
 * config's range mode, and order 2 opens the preference screen. Order 3 shows the privacy options
 * form. When no form is ready, it reports an error code to a logging listener and may restart the
 * consent info request. Every path returns false, so the click is never reported as consumed.
 */
package app.dictionary.callbacks;

import android.content.Intent;
import android.util.Log;
import android.view.MenuItem;
import android.widget.PopupMenu;

import app.support.ServiceAdapter;

import com.dalmedor.a_common.DictionaryActivityPagerAAAB;
import com.dalmedor.a_common.MainPreferenceActivity;
import com.dalmedor.a_common.SettingActivityPagerABAZ;

import consent.Bridge;
import consent.CacheConfig;
import consent.Callback;
import consent.ConsentComponents;
import consent.FormErrorNotifier;
import consent.SyncState;
import config.DictionaryConfig;
import core.AppHelper;
import requests.ConsentRequestTask;
import tasks.BackgroundTask;

public final class MainMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    public final DictionaryActivityPagerAAAB activity;
    public MainMenuItemListener(DictionaryActivityPagerAAAB activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(final MenuItem item) {

        final DictionaryActivityPagerAAAB activity = this.activity;

        final  DictionaryActivityPagerAAAB host = activity.activity;

        if (1 == item.getOrder()) {
            // Range mode 2 selects AlternateSettingActivity; any other mode opens
            // SettingActivityPagerABAZ.
            final Intent intent = 2 == ((DictionaryConfig) activity.appComponent.config).getRangeMode()
                    ? new Intent(host, AlternateSettingActivity.class)
                    : new Intent(host, SettingActivityPagerABAZ.class);
            activity.startActivity(intent);
        } else if (2 == item.getOrder()) {
            activity.startActivity(new Intent(host, MainPreferenceActivity.class));
        } else if (3 == item.getOrder()) {
            // show the privacy options form, or retry the consent info update

            ConsentFormErrorLogger listener = new ConsentFormErrorLogger();

            ConsentComponents consentInfo = ConsentComponents.get(host);

            Bridge adsConsentInformation = (Bridge) consentInfo.formManager.get();

            // This must run on the main thread, and the check comes before any consent state is
            // read.
            CacheConfig.checkMainThread();

            SyncState consentInfoUpdateHelper = (SyncState) ConsentComponents.get(host).consentState.get();

            // With no consent state yet, error code 0 is delivered to the listener through the
            // main handler.
            if (consentInfoUpdateHelper == null) {
                CacheConfig.mainHandler.post(new FormErrorNotifier(listener, 0));
            } else if (consentInfoUpdateHelper.formSource.loadedForm.get() != null
                    || consentInfoUpdateHelper.getStatus() == 2) {
                // Status 2 takes priority over a loaded form: error 2 is posted even when a form
                // is ready.
                if (consentInfoUpdateHelper.getStatus() == 2) {
                    CacheConfig.mainHandler.post(new FormErrorNotifier(listener, 2));
                } else {
                    Callback consentForm =
                            (Callback) adsConsentInformation.cachedForm.get();

                    // The cached form can be absent even when a loaded form was recorded, which
                    // gives error 3; otherwise the form is shown and BackgroundTask mode 14 runs
                    // on the consent executor.
                    if (consentForm != null) {
                        consentForm.show(host, listener);
                        adsConsentInformation.executor.execute(new BackgroundTask(adsConsentInformation, 14));
                    } else {
                        CacheConfig.mainHandler.post(new FormErrorNotifier(listener, 3));
                    }
                }
            } else  {
                // Error 1 is posted first, so the listener receives it even when a retry starts
                // right after.
                CacheConfig.mainHandler.post(new FormErrorNotifier(listener, 1));
                if (consentInfoUpdateHelper.isUpdateCalled()) {
                    boolean z;
                    // retryInProgress is read under the lock, and setting it to true before
                    // queuing the task stops a second tap from starting another request.
                    synchronized (consentInfoUpdateHelper.lock) {
                        z = consentInfoUpdateHelper.retryInProgress;
                    }
                    if (!z) {
                        consentInfoUpdateHelper.setRetryInProgress(true);
                        DictionaryConfig parameters = consentInfoUpdateHelper.requestParameters;
                        AppHelper appHelper =
                                new AppHelper(consentInfoUpdateHelper, 18);
                        ServiceAdapter serviceAdapter =
                                new ServiceAdapter(consentInfoUpdateHelper, 24);
                        ConsentComponents manager = consentInfoUpdateHelper.components;
                        ConsentRequestTask requestTask =
                                new ConsentRequestTask(manager, host, parameters, appHelper, serviceAdapter, 1, false);
                        manager.executor.execute(requestTask);
                        return false;
                    }
                }
                // Reached when the update was never called or a retry is already running; both
                // flags are logged.
                Log.w(
                        "UserMessagingPlatform",
                        String.format(
                                "Retry request is not executed. consentInfoUpdateHasBeenCalled=%s, retryRequestIsInProgress=%s",
                                consentInfoUpdateHelper.isUpdateCalled(),
                                consentInfoUpdateHelper.isRetryInProgress()));
            }
        }

        return false;
    }
}
