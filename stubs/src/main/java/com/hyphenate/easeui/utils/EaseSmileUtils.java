/*
 * Stand-in for EaseUI, the Hyphenate chat UI kit (the served io.hyphenate:ease-im-kit has another
 * API and rests on the native chat SDK). It has no smiley images, so text is shown as it was typed.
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
