// Stand-in for the ads SDK's background executor: one daemon thread running jobs in order.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class Hd {
    public static final Executor a = Executors.newSingleThreadExecutor(job -> {
        Thread thread = new Thread(job, "ads-background");
        thread.setDaemon(true);
        return thread;
    });
}
