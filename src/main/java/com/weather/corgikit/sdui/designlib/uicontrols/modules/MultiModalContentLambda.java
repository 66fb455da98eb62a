/*
 * Packs the captured arguments of three different content composables into one Function3, so a
 * single class serves the web view modal content, the customize-forecast content and a text field
 * scroll modifier. Each constructor fixes kind and fills the shared Object slots in its target's
 * order. invoke() casts those slots back and adds the three call-time values: a receiver (Modal,
 * ColumnScope or Modifier), a Composer and an int.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.modules;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.text.TextFieldScrollKt;
import androidx.compose.foundation.text.TextFieldScrollerPosition;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.utils.reorderlist.CustomizeYourForecastModalKt;

import java.util.List;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class MultiModalContentLambda implements Function3 {
    // Selects which composable invoke() forwards to; the Object fields hold that target's arguments.
    public final int kind;
    /**
     * Shared by all three targets, and every constructor writes it, so it is never left at its
     * default.
     */
    public final boolean enabled;

    public final Object firstArg;

    public final Object secondArg;
    public final Object thirdArg;

    /**
     * Kind 1: the slots hold the Function4 and the two lists for customizeYourForecastContent, in
     * that order.
     */
    public MultiModalContentLambda(boolean z, Function4 function4, List list, List list2) {
        this.kind = 1;
        this.enabled = z;
        this.firstArg = function4;
        this.secondArg = list;
        this.thirdArg = list2;
    }

    /**
     * Kind 0: the slots hold the two strings and the MutableState for webViewModalContent.
     */
    public MultiModalContentLambda(String str, String str2, boolean z, MutableState mutableState) {
        this.kind = 0;
        this.firstArg = str;
        this.secondArg = str2;
        this.enabled = z;
        this.thirdArg = mutableState;
    }

    /**
     * Kind 2: the slots hold the scroller position, overscroll effect and interaction source for
     * TextFieldScrollKt.b.
     */
    public MultiModalContentLambda(TextFieldScrollerPosition textFieldScrollerPosition, boolean z, OverscrollEffect overscrollEffect, MutableInteractionSource mutableInteractionSource) {
        this.kind = 2;
        this.firstArg = textFieldScrollerPosition;
        this.enabled = z;
        this.secondArg = overscrollEffect;
        this.thirdArg = mutableInteractionSource;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object roleItem, Object roleName, Object activeColor) {
        // kind is final and set only by the constructors, each of which fills the slots its branch
        // expects, so the slot casts always match. The three call-time arguments come from the
        // caller, and a wrong type throws ClassCastException.
        switch (this.kind) {
            case 0:
                return WebViewPageKt.webViewModalContent((String) this.firstArg, (String) this.secondArg, this.enabled, (MutableState) this.thirdArg, (Modal) roleItem, (Composer) roleName, ((Integer) activeColor).intValue());
            case 1:
                return CustomizeYourForecastModalKt.customizeYourForecastContent(this.enabled, (Function4) this.firstArg, (List) this.secondArg, (List) this.thirdArg, (ColumnScope) roleItem, (Composer) roleName, ((Integer) activeColor).intValue());
            // Reached by any kind other than 0 or 1, but only kind 2 is ever set.
            default:
                return TextFieldScrollKt.b((TextFieldScrollerPosition) this.firstArg, this.enabled, (OverscrollEffect) this.secondArg, (MutableInteractionSource) this.thirdArg, (Modifier) roleItem, (Composer) roleName, ((Integer) activeColor).intValue());
        }
    }
}
