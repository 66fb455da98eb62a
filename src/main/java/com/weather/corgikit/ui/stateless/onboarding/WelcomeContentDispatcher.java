/*
 * Implements a three-argument function whose three captured values and three call arguments are
 * cast differently for each selector. Selector 0 builds welcome screen scroll content in a
 * ColumnScope, and selector 1 builds login prompt modal content. Selector 2 forwards to a static
 * member of BufferedChannel with a channel, a select instance and a Throwable. Any other selector
 * builds weather window conditions content. The field names fit only some branches, so the
 * selector alone decides what each slot must hold.
 */
package com.weather.corgikit.ui.stateless.onboarding;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.graphs.data.ChartType;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.rendernodes.routines.RoutineTabContext;
import com.weather.corgikit.sdui.rendernodes.routines.weatherwindowconditions.WeatherWindowConditionsModuleKt;
import com.weather.corgikit.utils.loginprompt.LoginModelViewModel;
import com.weather.corgikit.utils.loginprompt.LoginPromptModuleKt;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.selects.SelectInstance;

public final class WelcomeContentDispatcher implements Function3 {
    public final int switching_field;
    /**
     * In different branches this slot holds welcome screen data, a LoginModelViewModel, an uncast
     * Object or a String.
     */
    public final Object $RemoteConfig$delegate;
    public final Object $content;
    public final Object $updateContextWithFC;

    /**
     * The first parameter fills $RemoteConfig$delegate and the selector comes second, ahead of the
     * other two captured values. This order differs from the other dispatchers in this package.
     */
    public WelcomeContentDispatcher(Object obj, int i, Object obj2, Object obj3) {
        this.switching_field = i;
        this.$RemoteConfig$delegate = obj;
        this.$content = obj2;
        this.$updateContextWithFC = obj3;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.switching_field) {
            case 0:
                return OnboardingWelcomeScreenKt.welcomeScrollContent((OnboardingWelcomeScreenData) this.$RemoteConfig$delegate, (Function2) this.$content,
                        (Function2) this.$updateContextWithFC, (ColumnScope) obj, (Composer) obj2, (Integer) obj3);
            case 1:
                return LoginPromptModuleKt.loginPromptModalContent((LoginModelViewModel) this.$RemoteConfig$delegate, (Modal) this.$content,
                        (String) this.$updateContextWithFC, (Modal) obj, (Composer) obj2, (Integer) obj3);
            case 2:
                {
                    // In this branch the call arguments are used in a different order: the first
                    // is a Throwable, the third a CoroutineContext, and the second is passed on
                    // uncast.
                    BufferedChannel channel = (BufferedChannel) this.$content;
                    SelectInstance select = (SelectInstance) this.$updateContextWithFC;
                    Throwable cause = (Throwable) obj;
                    CoroutineContext context = (CoroutineContext) obj3;
                    // The first captured value is passed without a cast, so this branch accepts
                    // any type in that slot.
                    return BufferedChannel.c(this.$RemoteConfig$delegate, channel, select, cause, obj2, context);
                }
            // Selector 3, and any value outside 0..2, lands here, and needs a String, a
            // RoutineTabContext and a ChartType in the three captured slots.
            default:
                return WeatherWindowConditionsModuleKt.weatherWindowConditionsContent((String) this.$RemoteConfig$delegate, (RoutineTabContext) this.$content,
                        (ChartType) this.$updateContextWithFC, (Modal) obj, (Composer) obj2, (Integer) obj3);
        }
    }
}
