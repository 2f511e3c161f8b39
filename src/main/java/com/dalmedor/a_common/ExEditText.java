/*
 * Adds nothing to EditText; its two-argument constructor lets the layout XML inflate it.
 */
package com.dalmedor.a_common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** The search field of the main layout. */
public class ExEditText extends EditText {
    public ExEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
