/*
 * Holds one float and, when invoked with no arguments, hands it to one of fourteen functions
 * spread across several screen modules, picked by a branch index set once in the constructor. One
 * class serves many call sites: each site builds an instance with its own index, and invoke
 * returns whatever the chosen function returns.
 */
package com.weather.corgikit.sdui.designlib.globals;

import androidx.compose.material3.ProgressIndicatorKt;

import com.moengage.inapp.internal.engine.ViewEngineUtilsKt;
import com.weather.corgikit.sdui.rendernodes.landingpage.LandingPageModuleKt;
import com.weather.corgikit.sdui.rendernodes.newdynamicexperience.NewDynamicExperienceModuleKt;
import com.weather.corgikit.sdui.rendernodes.onboarding.OnboardingWelcomePageKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.AgendaZeroStateCarouselKt;
import com.weather.corgikit.ui.impl.onboarding.OnboardingKt;
import com.weather.corgikit.ui.stateless.header.ComposableSingletons$CompactAnimatedHeaderKt;
import com.weather.corgikit.ui.stateless.navbar.NavBarRegionKt;
import com.weather.corgikit.view.CorgiActivity;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that passes the captured float to the lambda body selected by {@code branch}.
 */
public final class FloatSelectorThunk implements Function0 {
    public final int branch;
    public final float value;

    /**
     * The index is the second argument; an int literal placed in the first slot widens to float,
     * so the compiler would not catch an index passed in the wrong position.
     */
    public FloatSelectorThunk(float f, int i) {
        this.branch = i;
        this.value = f;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 to 12 map one to one onto the cases below; 13 and any value outside 0 to 12,
        // including negatives, fall through to the default call.
        switch (this.branch) {
            case 0:
                return ModalKt.floatProvider(value);
            case 1:
                return LandingPageModuleKt.firstFloatProvider(value);
            case 2:
                return LandingPageModuleKt.secondFloatProvider(value);
            case 3:
                return NewDynamicExperienceModuleKt.firstFloatProvider(value);
            case 4:
                return NewDynamicExperienceModuleKt.secondFloatProvider(value);
            case 5:
                return OnboardingWelcomePageKt.floatProvider(value);
            case 6:
                return AgendaZeroStateCarouselKt.echoFloat(value);
            case 7:
                return OnboardingKt.widthToDp(value);
            case 8:
                return ComposableSingletons$CompactAnimatedHeaderKt.floatIdentity(value);
            case 9:
                return CorgiActivity.firstFloatProvider(value);
            case 10:
                return CorgiActivity.secondFloatProvider(value);
            case 11:
                return ProgressIndicatorKt.g(value);
            case 12:
                return NavBarRegionKt.floatProvider(value);
            default:
                return ViewEngineUtilsKt.p(value);
        }
    }
}
