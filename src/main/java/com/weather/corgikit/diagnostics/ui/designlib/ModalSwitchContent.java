/*
 * Supplies modal body content behind the three-argument function interface. It passes a captured
 * Modal, plus the Modal, Composer and integer received at call time, to the gallery, remote
 * skeleton or calendar import content function picked by variant.
 */
package com.weather.corgikit.diagnostics.ui.designlib;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.CalendarImportLauncherKt;

import kotlin.jvm.functions.Function3;

public final class ModalSwitchContent implements Function3 {
    public final int variant;
    public final Modal hostModal;

    public ModalSwitchContent(Modal modal, int i) {
        this.variant = i;
        this.hostModal = modal;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int variant = this.variant;
        Modal modal = (Modal) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Integer) obj3).intValue();
        // Two Modal values reach the target: the captured hostModal first and the invocation's
        // modal second, and they need not be the same object. Variants other than 0 and 1 use the
        // calendar import content.
        switch (variant) {
            case 0:
                return ComposableSingletons$DesignLibGalleryKt.galleryModalContent(this.hostModal, modal, composer, intValue);
            case 1:
                return LoadRemoteRemoteSkeletonKt.remoteSkeletonModalContent(this.hostModal, modal, composer, intValue);
            default:
                return CalendarImportLauncherKt.calendarImportModalContent(this.hostModal, modal, composer, intValue);
        }
    }
}
