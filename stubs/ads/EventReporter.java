// Stand-in for the ads SDK's event reporter: keeps and logs each reported event.
package ads;

import android.util.Log;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventReporter {
    public final List<Map<String, String>> events = new CopyOnWriteArrayList<>();

    public void report(Map<String, String> event) {
        events.add(event);
        Log.d("Ads", "event " + event);
    }
}
