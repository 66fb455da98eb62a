/*
 * A composable function object that captures a click callback, an enabled flag, an index, a
 * SearchContext and a level. On every invoke it forwards them, with the Composer and unboxed int,
 * to SearchFieldsKt.invokeLeadingIcon$lambda$2.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.elements;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SearchFieldsContentLambda implements Function2 {
    public final SearchContext context;
    public final boolean enabled;
    public final int index;
    public final int level;
    public final Function0 onClick;

    public SearchFieldsContentLambda(Function0 onClick, boolean enabled, int index, SearchContext context, int level) {
        this.onClick = onClick;
        this.enabled = enabled;
        this.index = index;
        this.context = context;
        this.level = level;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The captured values keep their constructor order, and the Composer and int always follow
        // them.
        return SearchFieldsKt.invokeLeadingIcon$lambda$2(this.onClick, this.enabled, this.index, this.context, this.level, (Composer) composerArg, ((Integer) changedArg).intValue());
    }
}
