/*
 * Packs up to four captured values and a selector into one no-argument callback shared by
 * unrelated call sites: a mosquito action click, a nav pill launch, an ad view slot and two
 * library helpers. The values sit in untyped slots named first to fourth, and invoke casts each
 * slot to the type its branch expects. Each typed constructor fixes the selector and which slot
 * each argument lands in, so the slot layout differs by branch. The generic constructor relies on
 * the caller to match slots to the selector.
 */
package com.weather.corgikit.sdui.rendernodes.daily;

import androidx.compose.animation.core.InfiniteRepeatableSpec;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.InfiniteTransitionKt;
import androidx.compose.material3.SwipeToDismissBoxKt;
import androidx.compose.material3.SwipeToDismissBoxValue;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.Density;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.sdui.actions.Action;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.rendernodes.navbar.NavItemsKt;
import com.weather.corgikit.sdui.rendernodes.navbar.NavPillViewModel;
import com.weather.helios.AdParameters;
import com.weather.helios.ui.AdViewComposeKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class DailyActionCallback implements Function0
{
    public final Object second;
    public final Object fourth;
    public final Object third;
    public final int selector;
    public final Object first;

    /**
     * Selector 0. Slots do not follow parameter order: the action goes to first, text to second,
     * extra to third and logger to fourth, matching the casts in case 0.
     */
    public DailyActionCallback(final AnalyticsLogger logger, final String text, final Action action, final String extra) {
        this.selector = 0;
        this.first = action;
        this.second = text;
        this.fourth = logger;
        this.third = extra;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0: {
                return DailyMosquitoModuleKt.handleActionClick((AnalyticsLogger)this.fourth, (String)this.second, (Action)this.first, (String)this.third);
            }
            case 1: {
                return NavItemsKt.invokeNavPillLaunch((CoroutineScope)this.first, (NavPillViewModel)this.third, (Modal)this.fourth, (String)this.second);
            }
            case 2: {
                return AdViewComposeKt.composeAdViewSlot((String)this.second, (String)this.third, (AdParameters)this.first, (MutableState)this.fourth);
            }
            case 3: {
                return SwipeToDismissBoxKt.f((SwipeToDismissBoxValue)this.first, (Density)this.second, (Function1)this.third, (Function1)this.fourth);
            }
            // Selector 3 and this default branch, which takes 4 and above and any negative value,
            // are reachable only through the generic constructor, because each typed constructor
            // sets 0, 1 or 2.
            default: {
                return InfiniteTransitionKt.a(this.first, (InfiniteTransition.TransitionAnimationState)this.second, this.third, (InfiniteRepeatableSpec)this.fourth);
            }
        }
    }

    /**
     * Slots are stored exactly as passed with no checks; a wrong type in a slot shows up only as a
     * ClassCastException when invoke runs, not here.
     */
    public DailyActionCallback(final Object first, final Object second, final Object third, final Object fourth, final int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Selector 2: text and extra fill second and third, the ad parameters go to first and the
     * state to fourth, matching the argument order of the ad slot call.
     */
    public DailyActionCallback(final String text, final String extra, final AdParameters adParameters, final MutableState state) {
        this.selector = 2;
        this.second = text;
        this.third = extra;
        this.first = adParameters;
        this.fourth = state;
    }

    /**
     * Selector 1: the scope goes to first, text to second, the view model to third and the modal
     * to fourth.
     */
    public DailyActionCallback(final CoroutineScope scope, final NavPillViewModel viewModel, final Modal modal, final String text) {
        this.selector = 1;
        this.first = scope;
        this.third = viewModel;
        this.fourth = modal;
        this.second = text;
    }
}
