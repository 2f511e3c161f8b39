// Stand-in for the Mobile Ads SDK's JavaScript session service: open sessions by id.
package com.google.android.gms.internal.ads;

import java.util.HashMap;

public class dd {
    public final HashMap<String, iu> v = new HashMap<>();

    public static void C(dd service, String id) {
        service.v.put(id, new iu());
    }
}
