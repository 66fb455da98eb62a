/*
 * Supplies modal content behind the three-argument function interface. It forwards a captured
 * MutableState, together with the Modal, Composer and integer given at call time, to one of two
 * content functions.
 */
package com.weather.corgikit.diagnostics.ui.designlib;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.views.GoogleLoginButtonKt;

import kotlin.jvm.functions.Function3;

public final class ModalStateSwitchContent implements Function3 {
    public final int variant;
    public final MutableState state;

    public ModalStateSwitchContent(int i, MutableState mutableState) {
        this.variant = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int variant = this.variant;
        Modal modal = (Modal) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Integer) obj3).intValue();
        // Only variant 0 selects the remote skeleton content, and every other value renders
        // googleLoginModalContent. In both cases the captured state is passed ahead of the
        // invocation's Modal.
        switch (variant) {
            case 0:
                return LoadRemoteRemoteSkeletonKt.remoteSkeletonStatefulModalContent(this.state, modal, composer, intValue);
            default:
                return GoogleLoginButtonKt.googleLoginModalContent(this.state, modal, composer, intValue);
        }
    }
}
