/*
 * An empty abstract Activity subclass that adds no fields or behaviour.
 */
package app.dictionary.callbacks;

import android.app.Activity;

public abstract class BaseActivity extends Activity {}
