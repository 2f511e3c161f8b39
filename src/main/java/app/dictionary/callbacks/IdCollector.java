/*
 * Only carries the target activity; one collector is made per banner page load and shared by its
 * two WebValueCallbackHandler instances.
 */
package app.dictionary.callbacks;

import com.dalmedor.a_common.DictionaryActivityPagerAAAB;

/** Where the banner's ids go: the activity's preAdId and logId. */
public final class IdCollector {
    public final DictionaryActivityPagerAAAB target;

    public IdCollector(DictionaryActivityPagerAAAB target) {
        this.target = target;
    }
}
