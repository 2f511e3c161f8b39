// Stand-in for the consent SDK's consent information update as the main screen names it (requests.ConsentRequestTask).
package L0;

import android.app.Activity;

import V1.c;
import config.DictionaryConfig;
import core.AppHelper;
import messaging.ReadyListener;
import requests.ConsentRequestTask;

public final class m_2 extends ConsentRequestTask {
    public m_2(c client, Activity activity, DictionaryConfig params, AppHelper success, ReadyListener failure,
               int kind, boolean unused) {
        super(client, activity, params, success, failure, kind, unused);
    }
}
