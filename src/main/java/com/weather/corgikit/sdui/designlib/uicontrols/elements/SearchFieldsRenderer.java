/*
 * A composable function object that freezes the fourteen arguments of a search field call and
 * replays them into SearchFieldsKt.invokeSearchField, together with the Composer and the boxed int
 * it is invoked with. Every field is final, so each invoke renders with the same captured text,
 * callbacks and settings, and a changed value needs a new instance.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.elements;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchFieldsRenderer implements Function2 {
    public final SearchContext context;
    public final boolean enabled;
    public final int end;
    /**
     * Passed unchanged as the int just before the Composer.
     */
    public final int flags;
    public final int imeAction;
    public final String hint;
    public final Function0 onClick;
    public final Function1 onChange;
    public final Modifier modifier;
    public final Function1 onSearch;
    public final int maxLines;
    public final String text;
    public final int start;
    public final boolean readOnly;

    /**
     * Arguments are stored and later passed in exactly this order, with start, end and flags last,
     * after the two callbacks.
     */
    public SearchFieldsRenderer(Modifier modifier, Function1 onChange, String text, boolean readOnly, String hint, boolean enabled, int maxLines, SearchContext context, int imeAction, Function0 onClick, Function1 onSearch, int start, int end, int flags) {
        this.modifier = modifier;
        this.onChange = onChange;
        this.text = text;
        this.readOnly = readOnly;
        this.hint = hint;
        this.enabled = enabled;
        this.maxLines = maxLines;
        this.context = context;
        this.imeAction = imeAction;
        this.onClick = onClick;
        this.onSearch = onSearch;
        this.start = start;
        this.end = end;
        this.flags = flags;
    }

    /**
     * The constructor's parameter order matches the call order here, so adding a parameter means
     * changing both places together.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        return SearchFieldsKt.invokeSearchField(this.modifier, this.onChange, this.text, this.readOnly, this.hint, this.enabled, this.maxLines, this.context, this.imeAction, this.onClick, this.onSearch, this.start, this.end, this.flags, (Composer) composerArg, ((Integer) changedArg).intValue());
    }
}
