/*
 * Holds the two-press exit state; the constructor ignores kind and only zeroes lastPressTime,
 * leaving activity, message and toast null until they are set.
 */
package app.dictionary.callbacks;

/** State of the two-press exit: onBackPressed finishes activity when the second press is within 2 s. */
public final class BackPressHandler {
    public long lastPressTime;
    public Object activity;
    public String message;
    public Object toast;

    /** kind 0 is the only use. */
    public BackPressHandler(int kind) {
        this.lastPressTime = 0L;
    }
}
