// Stand-in for the measurement SDK's logger: one sink per channel, counts and errors split by source.
package consent;

import utility.EventSink;

public class ConsentStore {
    public final EventSink primary = new EventSink();
    public final EventSink secondary = new EventSink();
    public final EventSink other = new EventSink();
    public final EventSink tcfCounts = new EventSink();
    public final EventSink initCounts = new EventSink();
    public final EventSink apiCounts = new EventSink();
    public final EventSink tcfErrors = new EventSink();
    public final EventSink initErrors = new EventSink();
    public final EventSink apiErrors = new EventSink();
}
