// Stand-in for the ads SDK's event logging job: reports the origin and its pairs to the reporter.
package ads;

import android.util.Pair;

import java.util.LinkedHashMap;
import java.util.Map;

public class EventLoggingJob implements Runnable {
    private final EventReporter reporter;
    private final String origin;
    private final Pair[] params;

    // kind 26 is the only job this stand-in does; the flag does not change it.
    public EventLoggingJob(EventReporter reporter, String origin, Pair[] params, int kind, boolean flag) {
        this.reporter = reporter;
        this.origin = origin;
        this.params = params;
    }

    @Override
    public void run() {
        Map<String, String> event = new LinkedHashMap<>();
        event.put("action", origin);
        for (Pair param : params) {
            event.put(String.valueOf(param.first), String.valueOf(param.second));
        }
        reporter.report(event);
    }
}
