// Stand-in for the consent SDK's store of cached forms; source is where it loads from.
package caching;

public class CacheStore {
    public final Object source;

    public CacheStore(Object source) {
        this.source = source;
    }
}
