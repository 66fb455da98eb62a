/*
 * Callback that carries the view model, a Modal, a title string and a ComponentActivity, and
 * passes all four plus its argument to one of two handlers. Id 0 reads the argument as a Boolean
 * and calls onToggleChanged; any other id reads it as
 * OngoingNotificationSettingsItemViewModel.State and calls onToggleStateChanged.
 */
package com.weather.corgikit.sdui.rendernodes.notification.ongoing;

import androidx.activity.ComponentActivity;

import com.weather.corgikit.sdui.designlib.globals.Modal;

import kotlin.jvm.functions.Function1;

public final class OngoingNotificationToggleHandler implements Function1 {
    public final int id;
    public final OngoingNotificationSettingsItemViewModel viewModel;
    public final Modal modal;
    /**
     * Passed unchanged to both handlers; this class never reads it itself.
     */
    public final String title;
    public final ComponentActivity activity;

    public OngoingNotificationToggleHandler(OngoingNotificationSettingsItemViewModel ongoingNotificationSettingsItemViewModel, Modal modal, String str, ComponentActivity componentActivity, int id) {
        this.id = id;
        this.viewModel = ongoingNotificationSettingsItemViewModel;
        this.modal = modal;
        this.title = str;
        this.activity = componentActivity;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.id) {
            case 0:
                // booleanValue() unboxes the argument, so a null argument throws
                // NullPointerException before onToggleChanged is called.
                return OngoingNotificationSettingsItemKt.onToggleChanged(this.viewModel, this.modal, this.title, this.activity, ((Boolean) p0).booleanValue());
            default:
                return OngoingNotificationSettingsItemKt.onToggleStateChanged(this.viewModel, this.modal, this.title, this.activity, (OngoingNotificationSettingsItemViewModel.State) p0);
        }
    }
}
