package com.weather.corgikit.sdui.designlib.globals;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function1;

// Runs one of several lambda bodies, picked by dispatchIndex; the last one is the fallback.
public final class AppStateDispatch1 implements Function1 {
    public final int dispatchIndex;

    public AppStateDispatch1(int dispatchIndex) {
        this.dispatchIndex = dispatchIndex;
    }

    @Override
    public final Object invoke(Object obj) {
        // Index 0 needs an AppState. Any other index needs a Float, and a Double or other Number
        // throws ClassCastException.
        switch (dispatchIndex) {
            case 0:
                return ModalKt.selectModalState((AppState) obj);
            default:
                return ModalKt.scrimAlphaForFraction((Float) obj);
        }
    }
}
