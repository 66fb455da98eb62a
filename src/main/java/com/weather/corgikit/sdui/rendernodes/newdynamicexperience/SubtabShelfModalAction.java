/*
 * Captures shelf data and a Modal together and, when invoked with no arguments, asks the module to
 * show a sub-tab modal using both. The variant picks the shelf-origin entry point or the plain
 * one.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience;

import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.SubtabShelfData;

import kotlin.jvm.functions.Function0;

public final class SubtabShelfModalAction implements Function0 {
    public final int variant;
    public final Modal modal;
    public final SubtabShelfData shelfData;

    /**
     * The variant is the last argument: 0 chooses the shelf path and any other number the plain
     * one. The same two references are passed on every call, so repeated invocations act on the
     * same shelf data and modal.
     */
    public SubtabShelfModalAction(SubtabShelfData subtabShelfData, Modal modal, int i) {
        this.variant = i;
        this.shelfData = subtabShelfData;
        this.modal = modal;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object showSubtabModal;
        switch (this.variant) {
            case 0:
                showSubtabModal = NewDynamicExperienceModuleKt.showSubtabModalFromShelf(this.shelfData, this.modal);
                break;
            default:
                showSubtabModal = NewDynamicExperienceModuleKt.showSubtabModal(this.shelfData, this.modal);
                break;
        }
        return showSubtabModal;
    }
}
