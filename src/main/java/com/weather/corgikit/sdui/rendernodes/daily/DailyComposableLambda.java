/*
 * Holds three captured values and forwards a two-argument call to one of three functions chosen by
 * arity. Case 0 receives a Boolean and a PremiumAdBgMediaConfig, while cases 1 and 2 are called
 * with a Composer and an int. The selector therefore also fixes what the caller must pass.
 */
package com.weather.corgikit.sdui.rendernodes.daily;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.weather.corgikit.viewmodel.DisposableViewModelOwner;
import com.weather.corgikit.viewmodel.SduiViewModelKt;
import com.weather.helios.ui.PremiumAdBgMediaConfig;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DailyComposableLambda implements Function2 {

    /**
     * Passed through as a plain Object in case 1, but cast to Logger in case 0 and to State in the
     * default case.
     */
    public final Object arg0;
    public final Object arg2;
    public final Object anchorRef;
    public final int arity;

    /**
     * arity is the second parameter here, between arg0 and arg2, unlike the field order.
     */
    public DailyComposableLambda(final Object arg0, final int arity, final Object arg2, final Object anchorRef) {
        this.arity = arity;
        this.arg0 = arg0;
        this.arg2 = arg2;
        this.anchorRef = anchorRef;
    }

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        switch (arity) {
            case 0:
                return DailyAdInsightModuleKt.onPremiumAdStateChanged((Logger) arg0, (DailyAdInsightViewModel) arg2, (MutableState) anchorRef, (Boolean) p0, (PremiumAdBgMediaConfig) p1);
            case 1:
                return SduiViewModelKt.provideDisposableViewModel(arg0, (DisposableViewModelOwner) arg2, (Function3) anchorRef, (Composer) p0, (Integer) p1);
            default:
                return ButtonKt.c((State) arg0, (PaddingValues) arg2, (Function3) anchorRef, (Composer) p0, (Integer) p1);
        }
    }
}
