/*
 * Three-argument Compose content function for the ongoing-notification settings, whose id is set
 * by whichever constructor is used. Id 0 captures the view model and renders modalScaffoldContent
 * from a Modal, a Composer and an int. Id 1 captures a State of locations and renders
 * locationListContent inside a ColumnScope. Both branches also forward the shared
 * selectedLocation, uiModel and content.
 */
package com.weather.corgikit.sdui.rendernodes.notification.ongoing;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.designlib.notifications.modules.OngoingNotificationLocation;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class OngoingNotificationComposable implements Function3 {
    public final Function2 content;
    public final int id;
    public final OngoingNotificationLocation selectedLocation;
    /**
     * Holds the view model when id is 0 and the locations State when id is 1, and invoke casts it
     * back according to id. Because only the two constructors set id, the default branch is
     * reached only for id 1.
     */
    public final Object state;
    public final Modal uiModel;

    /**
     * Sets id 0, so invoke takes the modal scaffold branch.
     */
    public OngoingNotificationComposable(OngoingNotificationSettingsItemViewModel viewModel, Modal uiModel, OngoingNotificationLocation selectedLocation, Function2 content) {
        this.id = 0;
        this.state = viewModel;
        this.selectedLocation = selectedLocation;
        this.uiModel = uiModel;
        this.content = content;
    }

    /**
     * Sets id 1. Its parameter order differs from the other constructor: locations comes last and
     * content comes before it.
     */
    public OngoingNotificationComposable(OngoingNotificationLocation selectedLocation, Modal uiModel, Function2 content, State locations) {
        this.id = 1;
        this.selectedLocation = selectedLocation;
        this.uiModel = uiModel;
        this.content = content;
        this.state = locations;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        switch (this.id) {
            case 0: {
                Modal modal = (Modal) p0;
                Composer composer = (Composer) p1;
                // Unboxing the third argument into an int throws NullPointerException if that
                // argument is null; the same holds in the other branch.
                int intValue = (Integer) p2;
                return OngoingNotificationSettingsItemKt.modalScaffoldContent((OngoingNotificationSettingsItemViewModel) this.state, this.selectedLocation, this.uiModel, this.content, modal, composer, intValue);
            }
            default: {
                // In this branch the first argument must be a ColumnScope rather than a Modal.
                ColumnScope columnScope = (ColumnScope) p0;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return OngoingNotificationSettingsItemKt.locationListContent(this.selectedLocation, this.uiModel, this.content, (State) this.state, columnScope, composer, intValue);
            }
        }
    }
}
