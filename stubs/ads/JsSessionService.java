// Stand-in for the Mobile Ads SDK's JavaScript session service: open sessions by id.
package ads;

import java.util.HashMap;

public class JsSessionService {
    public final HashMap<String, SessionTracker> sessions = new HashMap<>();

    public static void startSession(JsSessionService service, String id) {
        service.sessions.put(id, new SessionTracker());
    }
}
