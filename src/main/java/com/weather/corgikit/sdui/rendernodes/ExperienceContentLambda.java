/*
 * Wraps a sticky ad composable as a three-argument function of ViewModelStoreOwner, Composer and
 * int. The constructor taking two State values sets kind 0 and routes to
 * MainExperienceModuleKt.renderStickyAdContent. The one taking two Function0 values sets kind 1
 * and routes to DynamicExperienceModuleKt.composeStickyAdContent. Both share the modifier, logger
 * and layout State.
 */
package com.weather.corgikit.sdui.rendernodes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.ViewModelStoreOwner;

import com.weather.corgikit.sdui.rendernodes.dynamicsexperiencepage.DynamicExperienceModuleKt;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class ExperienceContentLambda implements Function3 {

    // Selects which composable runs; the captured values differ per kind
    public final int kind;

    public final Modifier modifier;

    public final Logger logger;

    public final State layoutInfo;

    /**
     * loading and adsShown are typed Object because they hold State values for kind 0 and
     * Function0 values for kind 1.
     */
    public final Object loading;

    public final Object adsShown;

    /**
     * The two constructors differ by parameter types, not by count, so passing State values where
     * Function0 is expected selects the other overload and with it the other kind.
     */
    public ExperienceContentLambda(Modifier modifier, Logger logger, Function0 loading, Function0 adsShown, State layoutInfo) {
        this.kind = 1;
        this.modifier = modifier;
        this.logger = logger;
        this.loading = loading;
        this.adsShown = adsShown;
        this.layoutInfo = layoutInfo;
    }

    public ExperienceContentLambda(Modifier modifier, Logger logger, State layoutInfo, State loading, State adsShown) {
        this.kind = 0;
        this.modifier = modifier;
        this.logger = logger;
        this.layoutInfo = layoutInfo;
        this.loading = loading;
        this.adsShown = adsShown;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        int kind = this.kind;
        Modifier modifier = this.modifier;
        Logger logger = this.logger;
        // The three arguments are cast before the switch, so a wrong type throws whichever kind is
        // set.
        ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) p1;
        Composer composer = (Composer) p2;
        int intValue = (Integer) p3;
        switch (kind) {
            case 0:
                State layoutInfo = this.layoutInfo;
                State loadingState = (State) this.loading;
                State adsShownState = (State) this.adsShown;
                return MainExperienceModuleKt.renderStickyAdContent(modifier, logger, layoutInfo, loadingState, adsShownState, viewModelStoreOwner, composer, intValue);
            default:
                Function0 isLoading = (Function0) this.loading;
                Function0 onAdsShown = (Function0) this.adsShown;
                // This target takes the layout State after the two callbacks, whereas the kind 0
                // target takes it before its two states.
                State layoutState = this.layoutInfo;
                return DynamicExperienceModuleKt.composeStickyAdContent(modifier, logger, isLoading, onAdsShown, layoutState, viewModelStoreOwner, composer, intValue);
        }
    }
}
