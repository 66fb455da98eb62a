/*
 * Wraps a List and a MutableState in a three-argument function that forwards both to one of two
 * composable bodies. The constructor fixes the target by parameter order alone: list first builds
 * variant 0 and state first builds variant 1. Both bodies receive the Composer and the unboxed
 * Integer as their last two arguments.
 */
package com.weather.corgikit.diagnostics.ui.profile;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.designlib.uicontrols.modules.ComposableSingletons$ListDialogModalKt;

import java.util.List;

import kotlin.jvm.functions.Function3;

public final class ProfileListDialogInvoker implements Function3 {
    // 0 renders the profile list content, otherwise the list dialog modal content.
    public final int variant;
    public final MutableState dialogState;
    public final List items;

    public ProfileListDialogInvoker(List list, MutableState mutableState) {
        this.variant = 0;
        this.items = list;
        this.dialogState = mutableState;
    }

    public ProfileListDialogInvoker(MutableState mutableState, List list) {
        this.variant = 1;
        this.dialogState = mutableState;
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                return ProfileDiagnosticsPageKt.routineListContent(this.items, this.dialogState, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                // Here the first runtime argument is cast to Modal rather than ColumnScope, and
                // the state goes before the list, so a caller of variant 1 must pass a Modal.
                return ComposableSingletons$ListDialogModalKt.timeListModalStatefulContent(this.dialogState, this.items, (Modal) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
