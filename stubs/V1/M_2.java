// Stand-in for the consent SDK's provider of the consent information, as the main screen names it.
package V1;

import caching.ResultSink;
import consent.LazyProvider;

public final class M_2 extends LazyProvider {
    public M_2(ResultSink source) {
        super(source);
    }

    public Object a_4() {
        return get();
    }
}
