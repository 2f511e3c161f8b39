// Stand-in for the consent SDK's form manager: the loaded form, the form kept for showing, its loader and executor.
package consent;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import caching.CacheSpec;
import caching.ResultSink;

public final class Bridge {
    public final AtomicReference loadedForm = new AtomicReference();
    public final AtomicReference cachedForm = new AtomicReference();
    public final Executor executor = CacheConfig.mainHandler::post;
    /** Makes a form; the stand-in has no cache, so the spec is not kept. */
    public final ResultSink formLoader;

    public Bridge(ResultSink formLoader, CacheSpec spec) {
        this.formLoader = formLoader;
    }
}
