// Stand-in for the measurement SDK's log channel: records each call's arguments in the order given.
package utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EventSink {
    public final List<List<Object>> logged = new ArrayList<>();

    public void logOne(String event) {
        this.logged.add(Arrays.asList(event));
    }

    public void logTwo(Object arg, String event) {
        this.logged.add(Arrays.asList(arg, event));
    }

    public void logThree(Object arg1, Object arg2, String event) {
        this.logged.add(Arrays.asList(arg1, arg2, event));
    }

    public void logFour(String event, Object arg1, Object arg2, Object arg3) {
        this.logged.add(Arrays.asList(event, arg1, arg2, arg3));
    }
}
