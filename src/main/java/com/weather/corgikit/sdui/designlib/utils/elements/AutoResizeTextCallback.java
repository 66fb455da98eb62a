/*
 * Adapts a text-layout callback into a single call. Each TextLayoutResult passed to invoke is
 * forwarded to AutoResizeLocalizedTextKt.autoResizeLocalizedTextLayout, together with the size
 * limits, style, text and four MutableState objects captured at construction, and that function's
 * return value is returned unchanged. The states are the same instances the creator holds, so
 * anything that function stores in them is seen by the creator.
 */
package com.weather.corgikit.sdui.designlib.utils.elements;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.TextStyle;

import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function1;

public final class AutoResizeTextCallback implements Function1 {
    /**
     * The captured values are read on every layout pass and never reassigned, so one instance
     * reuses the same limits for each result it receives.
     */
    public final Logger logger;
    public final int maxLines;
    public final long maxSize;
    public final TextStyle textStyle;
    public final long minSize;
    public final boolean overflow;
    public final Boolean softWrap;
    public final String text;
    /**
     * Fields 21 to 24 hold the caller's own state holders, not copies.
     */
    public final MutableState fontSizeState;
    public final MutableState heightState;
    public final MutableState lineCountState;
    public final MutableState visibleState;

    public AutoResizeTextCallback(Logger logger, int maxLines, long maxSize, TextStyle textStyle, long minSize, boolean overflow, Boolean softWrap, String text, MutableState fontSizeState, MutableState heightState, MutableState lineCountState, MutableState visibleState) {
        this.logger = logger;
        this.maxLines = maxLines;
        this.maxSize = maxSize;
        this.textStyle = textStyle;
        this.minSize = minSize;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.text = text;
        this.fontSizeState = fontSizeState;
        this.heightState = heightState;
        this.lineCountState = lineCountState;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a TextLayoutResult; any other type throws ClassCastException before
        // any state is touched.
        TextLayoutResult result = (TextLayoutResult) obj;
        // The arguments are passed in the declared field order, with the layout result appended
        // last.
        return AutoResizeLocalizedTextKt.autoResizeLocalizedTextLayout(logger, maxLines, maxSize, textStyle, minSize, overflow, softWrap, text, fontSizeState, heightState, lineCountState, visibleState, result);
    }
}
