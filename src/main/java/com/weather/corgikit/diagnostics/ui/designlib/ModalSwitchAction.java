/*
 * Turns a captured Modal into a no-argument action that, on each invoke, hands that Modal to one
 * of eighteen action functions chosen by variant and returns the result. The targets span the
 * design-library gallery, font viewer, remote skeleton, paywall, global modal, activity hub, alert
 * details, account editing, layover editing, calendar import, login prompt and forecast
 * customization code, so one class serves many unrelated modals.
 */
package com.weather.corgikit.diagnostics.ui.designlib;

import com.weather.corgikit.navigation.RevCatPaywallModalKt;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.designlib.globals.ModalKt;
import com.weather.corgikit.sdui.rendernodes.activityhub.ActivityHubUpsellCardModuleKt;
import com.weather.corgikit.sdui.rendernodes.alertdetails.AlertDetailsPageModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.account.FirstNameEditModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.account.GenderEditModuleKt;
import com.weather.corgikit.sdui.rendernodes.travel.editLayover.EditLayoverModuleKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.CalendarImportLauncherKt;
import com.weather.corgikit.utils.loginprompt.LoginPromptModuleKt;
import com.weather.corgikit.utils.reorderlist.CustomizeYourForecastModalKt;

import kotlin.jvm.functions.Function0;

public final class ModalSwitchAction implements Function0 {
    public final int variant;
    /**
     * This is the only data given to the target. It is captured at construction, and no other
     * Modal is consulted when invoke runs.
     */
    public final Modal hostModal;

    /**
     * The selector is the second argument here, after the Modal, and it is not range-checked.
     */
    public ModalSwitchAction(Modal modal, int i) {
        this.variant = i;
        this.hostModal = modal;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Several modules have two entries, such as alert details at 8 and 9 and login prompt at
        // 15 and 16, so neighbouring selectors can reach different actions of the same module.
        switch (this.variant) {
            case 0:
                return ComposableSingletons$DesignLibGalleryKt.galleryModalAction(this.hostModal);
            case 1:
                return DesignLibGalleryKt.designLibModalAction(this.hostModal);
            case 2:
                return FontStyleViewerKt.fontStyleModalAction(this.hostModal);
            case 3:
                return LoadRemoteRemoteSkeletonKt.remoteSkeletonModalFirstAction(this.hostModal);
            case 4:
                return LoadRemoteRemoteSkeletonKt.remoteSkeletonModalSecondAction(this.hostModal);
            case 5:
                return RevCatPaywallModalKt.revCatPaywallModalAction(this.hostModal);
            case 6:
                return ModalKt.globalModalAction(this.hostModal);
            case 7:
                return ActivityHubUpsellCardModuleKt.activityHubUpsellModalAction(this.hostModal);
            case 8:
                return AlertDetailsPageModuleKt.alertDetailsModalFirstAction(this.hostModal);
            case 9:
                return AlertDetailsPageModuleKt.alertDetailsModalSecondAction(this.hostModal);
            case 10:
                return FirstNameEditModuleKt.firstNameEditModalAction(this.hostModal);
            case 11:
                return GenderEditModuleKt.genderEditModalFirstAction(this.hostModal);
            case 12:
                return GenderEditModuleKt.genderEditModalSecondAction(this.hostModal);
            case 13:
                return EditLayoverModuleKt.editLayoverModalAction(this.hostModal);
            case 14:
                return CalendarImportLauncherKt.calendarImportModalAction(this.hostModal);
            case 15:
                return LoginPromptModuleKt.loginPromptModalFirstAction(this.hostModal);
            case 16:
                return LoginPromptModuleKt.loginPromptModalSecondAction(this.hostModal);
            // Every selector outside 0 to 16 lands here, so an unexpected value such as 17 or 40
            // silently runs the forecast customization action.
            default:
                return CustomizeYourForecastModalKt.customizeForecastModalAction(this.hostModal);
        }
    }
}
