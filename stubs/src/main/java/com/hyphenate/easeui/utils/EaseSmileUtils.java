/*
 * Stand-in for EaseUI, the Hyphenate chat UI kit (not served by any registry). It has no smiley
 * images, so text is shown as it was typed.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

public class EaseSmileUtils {
    public static Spannable getSmiledText(Context context, CharSequence text) {
        return new SpannableString(text == null ? "" : text);
    }
}
