/*
 * A callback bound to one Modal and one list. On invoke it passes both to the list dialog's
 * selection handler when kind is 0, or to its dismiss handler for any other kind.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.modules;

import com.weather.corgikit.sdui.designlib.globals.Modal;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class ListModalThunk implements Function0 {
    public final int kind;
    public final Modal modal;
    public final List items;

    /**
     * The list reference is stored as given, so both handlers receive the same list object the
     * caller built.
     */
    public ListModalThunk(Modal modal, List list, int kind) {
        this.kind = kind;
        this.modal = modal;
        this.items = list;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ComposableSingletons$ListDialogModalKt.onListItemSelected(this.modal, this.items);
            default:
                return ComposableSingletons$ListDialogModalKt.onListDismiss(this.modal, this.items);
        }
    }
}
