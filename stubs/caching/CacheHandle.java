// Stand-in for the consent SDK's handle on a CacheStore.
package caching;

public class CacheHandle {
    public final CacheStore store;

    public CacheHandle(CacheStore store) {
        this.store = store;
    }
}
