/*
 * Holds one Modal and, when run, hands it to dismissModal for variant 0 or to closeModal for any
 * other value, returning that function's result.
 */
package com.weather.corgikit.sdui.rendernodes.profile;

import com.weather.corgikit.sdui.designlib.globals.Modal;

import kotlin.jvm.functions.Function0;

public final class ProfileModalActionLambda implements Function0 {
    public final int variant;

    /**
     * The same Modal is passed on every call.
     */
    public final Modal modal;

    public ProfileModalActionLambda(Modal modal, int variant) {
        this.variant = variant;
        this.modal = modal;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ComposableSingletons$SaveMarketingPreferenceModuleKt.dismissModal(this.modal);
            default:
                return SaveMarketingPreferenceModuleKt.closeModal(this.modal);
        }
    }
}
