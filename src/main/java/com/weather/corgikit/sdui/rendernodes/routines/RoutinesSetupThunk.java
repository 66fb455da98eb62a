/*
 * Packs up to three captured values into one Function0, so that a single class can serve as
 * several no-argument callbacks for the routines setup, precipitation card and registration code.
 * invoke() casts the stored objects back to the types the chosen target expects and forwards them
 * to it. The kind code fixed at construction picks the target. Callers must store objects whose
 * types match that kind's casts, or invoke() throws ClassCastException.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.navigation.Navigation;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.staticassets.actions.StaticAssetsActionsRepo;
import com.weather.util.logging.Logger;

import java.util.Locale;

import kotlin.jvm.functions.Function0;

import kotlinx.collections.immutable.ImmutableList;

public final class RoutinesSetupThunk implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Convenience constructor for kind 4, the default branch. It puts texts into third and
     * viewModel into second, which is where setupModalTextsAction reads them back in invoke().
     */
    public RoutinesSetupThunk(Modal modal, RoutinesSetupModalTexts texts, RoutinesSetupViewModel viewModel) {
        this.kind = 4;
        this.first = modal;
        this.third = texts;
        this.second = viewModel;
    }

    /**
     * General constructor with kind as the second argument, so callers pass first, kind, second,
     * third. For kind 3, first must hold a String.
     */
    public RoutinesSetupThunk(Object first, int kind, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Any kind other than 0 to 3, including the 4 set by the short constructor, falls to the
        // default branch.
        switch (this.kind) {
            case 0:
                return RoutinesSetupKt$RoutinesSetup$4$1.modalLocaleAction((Modal) this.first, (RoutinesSetupViewModel) this.second, (Locale) this.third);
            case 1:
                return RoutinesSetupKt$RoutinesSetup$4$1.modalNavigationAction((Modal) this.first, (RoutinesSetupViewModel) this.second, (Navigation) this.third);
            case 2:
                return PrecipitationCardKt.precipitationCardAction((RoutineTabContext) this.first, (Logger) this.second, (ImmutableList) this.third);
            case 3: {
                String value = (String) this.first;
                return RoutinesRegistrationModalKt.registrationAnalyticsAction((AnalyticsLogger) this.second, value, (StaticAssetsActionsRepo) this.third);
            }
            default:
                return RoutinesSetupKt.setupModalTextsAction((Modal) this.first, (RoutinesSetupModalTexts) this.third, (RoutinesSetupViewModel) this.second);
        }
    }
}
