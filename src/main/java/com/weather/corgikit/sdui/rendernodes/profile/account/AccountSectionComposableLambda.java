/*
 * Captures the arguments of one of three composable calls so that a Function2 can replay that call
 * later with a fresh Composer and an int. Each constructor fixes the variant and stores its
 * arguments in shared Object fields whose meaning depends on the variant. invoke casts them back
 * to the types that constructor stored. The long and the two int fields pass unchanged to every
 * target, followed by the Composer and the unboxed second argument.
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

public final class AccountSectionComposableLambda implements Function2 {
    /**
     * Set only by the constructors: 0 for the email communications label, 1 for the list section
     * and 2 for the daily header. invoke treats any value other than 0 and 1 as 2.
     */
    public final int variant;
    /**
     * Holds a Modifier for variants 0 and 2 but a MutableState for variant 1.
     */
    public final Object primary;
    public final long packedValue;
    /**
     * Holds a TextStyle for variants 0 and 1 and a Function2 for variant 2.
     */
    public final Object style;
    /**
     * Holds an Alignment.Vertical, a MutableState or a DailyHeaderData for variants 0, 1 and 2
     * respectively.
     */
    public final Object secondary;
    /**
     * Holds a String for variants 0 and 1 and a Function0 for variant 2.
     */
    public final Object label;
    /**
     * Holds an ImmutableMap, a Function4 or a Function0 for variants 0, 1 and 2 respectively.
     */
    public final Object content;
    public final int changed;
    public final int defaults;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // Reorders the stored fields into the label call's parameter order, with the
                // TextStyle placed after the map and before the long.
                return EmailCommunicationsToggleModuleKt.restartEmailCommunicationsLabel((Modifier) this.primary, (Alignment.Vertical) this.secondary, (String) this.label, (ImmutableMap) this.content, (TextStyle) this.style, this.packedValue, this.changed, this.defaults, (Composer) obj, ((Number) obj2).intValue());
            case 1:
                return ListSectionKt.restartListSection((MutableState) this.primary, this.packedValue, (TextStyle) this.style, (MutableState) this.secondary, (String) this.label, (Function4) this.content, this.changed, this.defaults, (Composer) obj, ((Number) obj2).intValue());
            default:
                // The header data is stored in secondary but passed first, ahead of the Modifier
                // in primary, in the order the variant-2 constructor received them.
                return DailyHeaderKt.replayDailyHeader((DailyHeaderData) this.secondary, (Modifier) this.primary, (Function0) this.label, (Function0) this.content, (Function2) this.style, this.packedValue, this.changed, this.defaults, (Composer) obj, ((Number) obj2).intValue());
        }
    }

    /**
     * Builds variant 1. Its parameter order matches the list section call, so the two
     * MutableStates land in primary and secondary.
     */
    public AccountSectionComposableLambda(MutableState primaryState, long j, TextStyle textStyle, MutableState secondaryState, String str, Function4 function4, int i, int i2) {
        this.variant = 1;
        this.primary = primaryState;
        this.packedValue = j;
        this.style = textStyle;
        this.secondary = secondaryState;
        this.label = str;
        this.content = function4;
        this.changed = i;
        this.defaults = i2;
    }

    public AccountSectionComposableLambda(Modifier modifier, Alignment.Vertical vertical, String str, ImmutableMap immutableMap, TextStyle textStyle, long j, int i, int i2) {
        this.variant = 0;
        this.primary = modifier;
        this.secondary = vertical;
        this.label = str;
        this.content = immutableMap;
        this.style = textStyle;
        this.packedValue = j;
        this.changed = i;
        this.defaults = i2;
    }

    public AccountSectionComposableLambda(DailyHeaderData dailyHeaderData, Modifier modifier, Function0 labelAction, Function0 contentAction, Function2 function2, long j, int i, int i2) {
        this.variant = 2;
        this.secondary = dailyHeaderData;
        this.primary = modifier;
        this.label = labelAction;
        this.content = contentAction;
        this.style = function2;
        this.packedValue = j;
        this.changed = i;
        this.defaults = i2;
    }
}
