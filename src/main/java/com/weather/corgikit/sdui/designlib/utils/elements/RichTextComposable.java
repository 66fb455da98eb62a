/*
 * Packages one call to RichTextKt.renderRichTextView as a function of a Composer and an int. The
 * rich text data, line limit, modifier, click action and three integer flags are captured once and
 * forwarded in that order on every invocation.
 */
package com.weather.corgikit.sdui.designlib.utils.elements;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RichTextComposable implements Function2 {
    public final RichTextData richTextData;
    public final int maxLines;
    public final Modifier modifier;
    public final Function0 onClick;
    /**
     * Forwarded verbatim, after onClick and before the composer.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public RichTextComposable(RichTextData richTextData, int maxLines, Modifier modifier, Function0 onClick, int changed, int changed1, int defaults) {
        this.richTextData = richTextData;
        this.maxLines = maxLines;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // A null or non-Integer second argument fails here, before the render call is made.
        int intValue = (Integer) obj2;
        return RichTextKt.renderRichTextView(richTextData, maxLines, modifier, onClick, changed, changed1, defaults, composer, intValue);
    }
}
