/*
 * Stores the arguments of three different row renderers in one shape so that any of them can be
 * called later with a Composer and an Integer. The shared Object fields hold a different type per
 * variant, and each constructor writes its own pairing and fixes the variant: 0 for the email
 * toggle row, 1 for the list section and 2 for the daily header. Invoke casts each field back to
 * the type its constructor stored and forwards color, changed and defaults unchanged.
 */
package com.weather.corgikit.sdui.rendernodes.profile.account;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.weather.corgikit.sdui.utils.ListSectionKt;
import com.weather.corgikit.ui.stateless.dailyscreen.DailyHeaderData;
import com.weather.corgikit.ui.stateless.dailyscreen.DailyHeaderKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import kotlinx.collections.immutable.ImmutableMap;

public final class AccountRowComposable implements Function2 {
    // Selects which composable is recomposed; set by the constructor used.
    public final int variant;
    /**
     * Holds a Modifier for variants 0 and 2, and a MutableState for variant 1.
     */
    public final Object modifierOrState;
    public final long color;
    /**
     * Holds a TextStyle for variants 0 and 1, and a Function2 content block for variant 2.
     */
    public final Object styleOrContent;
    /**
     * Holds an Alignment.Vertical for variant 0, a second MutableState for variant 1 and a
     * DailyHeaderData for variant 2.
     */
    public final Object secondary;
    /**
     * Holds a title String for variants 0 and 1, and the first Function0 action for variant 2.
     */
    public final Object textOrAction;
    /**
     * Holds an ImmutableMap for variant 0, Function4 content for variant 1 and the second
     * Function0 action for variant 2.
     */
    public final Object extra;
    public final int changed;
    public final int defaults;

    /**
     * Sets variant 1. The casts in case 1 match these parameter types, so keep the two in step if
     * this signature changes.
     */
    public AccountRowComposable(MutableState state, long color, TextStyle textStyle, MutableState secondState, String title, Function4 content, int changed, int defaults) {
        variant = 1;
        modifierOrState = state;
        this.color = color;
        this.styleOrContent = textStyle;
        this.secondary = secondState;
        this.textOrAction = title;
        this.extra = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                {
                    Modifier modifier = (Modifier) modifierOrState;
                    Alignment.Vertical alignment = (Alignment.Vertical) this.secondary;
                    String title = (String) this.textOrAction;
                    ImmutableMap values = (ImmutableMap) this.extra;
                    TextStyle textStyle = (TextStyle) this.styleOrContent;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    // The argument order differs from the field order: textStyle is passed after
                    // values, and color follows it.
                    return EmailCommunicationsToggleModuleKt.renderToggleRow(modifier, alignment, title, values, textStyle, color, changed, defaults, composer, intValue);
                }
            case 1:
                {
                    MutableState state = (MutableState) modifierOrState;
                    TextStyle textStyle = (TextStyle) this.styleOrContent;
                    MutableState secondState = (MutableState) this.secondary;
                    String title = (String) this.textOrAction;
                    Function4 content = (Function4) this.extra;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return ListSectionKt.renderListSection(state, color, textStyle, secondState, title, content, changed, defaults, composer, intValue);
                }
            default:
                {
                    // headerData is read from secondary, even though it is the renderer's first
                    // argument.
                    DailyHeaderData headerData = (DailyHeaderData) this.secondary;
                    Modifier modifier = (Modifier) modifierOrState;
                    Function0 action = (Function0) this.textOrAction;
                    Function0 secondAction = (Function0) this.extra;
                    Function2 content = (Function2) this.styleOrContent;
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return DailyHeaderKt.renderDailyHeader(headerData, modifier, action, secondAction, content, color, changed, defaults, composer, intValue);
                }
        }
    }

    /**
     * Sets variant 0 and stores the alignment in secondary and values in extra, matching the casts
     * in case 0.
     */
    public AccountRowComposable(Modifier modifier, Alignment.Vertical alignment, String title, ImmutableMap values, TextStyle textStyle, long color, int changed, int defaults) {
        variant = 0;
        modifierOrState = modifier;
        this.secondary = alignment;
        this.textOrAction = title;
        this.extra = values;
        this.styleOrContent = textStyle;
        this.color = color;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Sets variant 2 and stores headerData in secondary and content in styleOrContent. Moving
     * either one breaks the casts in the default branch.
     */
    public AccountRowComposable(DailyHeaderData headerData, Modifier modifier, Function0 action, Function0 secondAction, Function2 content, long color, int changed, int defaults) {
        variant = 2;
        this.secondary = headerData;
        modifierOrState = modifier;
        this.textOrAction = action;
        this.extra = secondAction;
        this.styleOrContent = content;
        this.color = color;
        this.changed = changed;
        this.defaults = defaults;
    }
}
