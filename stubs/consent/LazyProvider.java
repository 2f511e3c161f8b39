// Stand-in for the consent SDK's lazy provider: asks its source until it gives a value, then keeps it.
package consent;

import caching.ResultSink;

public class LazyProvider {
    public final ResultSink source;
    public Object value;

    public LazyProvider(ResultSink source) {
        this.source = source;
    }

    public synchronized Object get() {
        if (this.value == null) {
            this.value = this.source.createBridge();
        }
        return this.value;
    }
}
