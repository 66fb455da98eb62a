/*
 * Adapts a Modal, a Composer and a boxed change mask to one of two modal content functions.
 * Variant 0 picks the sign-up one, and any other value picks the marketing-preference one.
 */
package com.weather.corgikit.sdui.rendernodes.profile;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.globals.Modal;

import kotlin.jvm.functions.Function3;

public final class ProfileModalComposableLambda implements Function3 {
    public final int variant;

    public ProfileModalComposableLambda(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object modalArg, Object composerArg, Object changedArg) {
        // All three arguments are cast in place. The third must be a non-null Integer, since it is
        // unboxed before the target is called.
        switch (this.variant) {
            case 0:
                return ComposableSingletons$ProfileSignUpContentModuleKt.modalContent((Modal) modalArg, (Composer) composerArg, ((Integer) changedArg).intValue());
            default:
                return ComposableSingletons$SaveMarketingPreferenceModuleKt.modalContent((Modal) modalArg, (Composer) composerArg, ((Integer) changedArg).intValue());
        }
    }
}
