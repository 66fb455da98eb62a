/*
 * Stores up to three captured objects and runs one of five routines actions when invoked with no
 * arguments. The field names do not fix roles: each branch casts first, second and third to its
 * own types and passes them in its own order. One constructor is fixed to the setup-modal action;
 * the other takes kind explicitly. The result is whatever the chosen action returns.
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

/**
 * Zero-arity wrapper for routine Compose action lambdas whose captured values vary at runtime.
 */
public final class RoutineSetupActionLambda implements Function0<Object> {
    public final int kind;
    public final Object first;
    public final Object third;
    public final Object second;

    /**
     * Sets kind 4, which is not a named case and so reaches the default handleSetupModal branch.
     * The texts go into third and the view model into second, matching the casts in that branch.
     */
    public RoutineSetupActionLambda(final Modal modal, final RoutinesSetupModalTexts texts, final RoutinesSetupViewModel viewModel) {
        this.kind = 4;
        this.first = modal;
        this.third = texts;
        this.second = viewModel;
    }

    @Override
    public Object invoke() {
        return switch (kind) {
            // The call passes second before third, the reverse of the field declaration order.
            case 0 -> RoutinesSetupKt$RoutinesSetup$4$1.dismissModalResetAndRetrySave(
                    (Modal) first,
                    (RoutinesSetupViewModel) second,
                    (Locale) third
            );
            case 1 -> RoutinesSetupKt$RoutinesSetup$4$1.dismissModalAndPopPage(
                    (Modal) first,
                    (RoutinesSetupViewModel) second,
                    (Navigation) third
            );
            // The three slots here hold a tab context, a logger and an immutable list, not
            // modal-related values.
            case 2 -> PrecipitationCardKt.handleRadarClick(
                    (RoutineTabContext) first,
                    (Logger) second,
                    (ImmutableList) third
            );
            // This branch passes second ahead of first, and first must be a String.
            case 3 -> RoutinesRegistrationModalKt.onLinkClicked(
                    (AnalyticsLogger) second,
                    (String) first,
                    (StaticAssetsActionsRepo) third
            );
            default -> RoutinesSetupKt.handleSetupModal(
                    (Modal) first,
                    (RoutinesSetupModalTexts) third,
                    (RoutinesSetupViewModel) second
            );
        };
    }

    /**
     * The argument order is first, kind, second, third. kind is unchecked, so any value outside 0
     * to 3 behaves like the other constructor's kind 4 and reaches handleSetupModal.
     */
    public RoutineSetupActionLambda(final Object first, final int kind, final Object second, final Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
