/*
 * Holds the arguments of one of two handlers and runs it with no input: classId 0 replays the edit
 * places modal status handling, and any other value replays a quick action click. modal and value
 * are typed fields passed directly, while owner, target, item and controller are cast per case.
 */
package com.weather.corgikit.sdui.designlib.places;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.navigation.Navigation;
import com.weather.corgikit.sdui.AppSnackbar;
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.rendernodes.ProfileMenuModuleKt;
import com.weather.corgikit.sdui.rendernodes.QuickActionItem;
import com.weather.corgikit.view.ModalStatus;

import kotlin.jvm.functions.Function0;

/* Shared modal action; classId selects which captured call is run. */
public final class PlacesModalAction2 implements Function0 {
    public final int classId;
    public final Object owner;
    public final Object target;
    public final Object item;
    public final Modal modal;
    public final long value;
    public final Object controller;

    public PlacesModalAction2(Object owner, Object target, Object item, Modal modal, long value, Object controller, int classId) {
        this.classId = classId;
        this.owner = owner;
        this.target = target;
        this.item = item;
        this.modal = modal;
        this.value = value;
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        // Any nonzero classId, not just 1, takes this branch, where owner must hold an
        // AnalyticsLogger, target a String, item a QuickActionItem and controller a Navigation.
        if (this.classId != 0) {
            return ProfileMenuModuleKt.onQuickActionClick((AnalyticsLogger) this.owner, (String) this.target, (QuickActionItem) this.item, this.modal, this.value, (Navigation) this.controller);
        }
        return EditPlacesKt.handleEditPlacesModalStatus$lambda1((PlacesViewModel) this.owner, (AppSnackbar) this.target, (SduiNodeDefinition) this.item, this.modal, this.value, (ModalStatus) this.controller);
    }
}
