// Stand-in for the Mobile Ads SDK's ad session tracker; a() finishes the session.
package com.google.android.gms.internal.ads;

public class iu {
    public boolean finished;

    public void a() {
        this.finished = true;
    }
}
