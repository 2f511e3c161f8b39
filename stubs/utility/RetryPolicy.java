// Stand-in for the SDK's retry policy: the defaults it starts from and the time unit of its delays.
package utility;

import java.util.concurrent.TimeUnit;

import scheduling.RetryDefaults;

public class RetryPolicy {
    public final RetryDefaults defaults;
    public final TimeUnit unit;

    public RetryPolicy(RetryDefaults defaults, TimeUnit unit) {
        this.defaults = defaults;
        this.unit = unit;
    }
}
