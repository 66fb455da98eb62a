/*
 * Pairs a captured int with a (Composer, Int) call and forwards all three to one of thirty
 * routines preview entry points, chosen by kind. The entry points span input screens, loading
 * views, modals, layouts, setup, tab bars and a time picker. The captured value always goes first,
 * followed by the composer and change flags received at call time. Both fields are final, so an
 * instance stays bound to one target and one value for its whole life.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Two-arity wrapper for routine composables taking (Composer, Int) together with a captured int,
 * selected by {@code kind}.
 */
public final class ComposerIntParamLambda implements Function2 {
    /**
     * Cases 0 to 28 name a target. Any other value, negative or above 28, reaches the time-picker
     * preview in the default branch.
     */
    public final int kind;
    /**
     * Passed unchanged as the leading argument of every branch; this class never reads or changes
     * it.
     */
    public final int value;

    /**
     * The value comes before the kind, and both are int, so swapping them still compiles but
     * selects a different target. new ComposerIntParamLambda(3, 12) calls
     * invokeNotificationsModalEnabledPreview with 3. new ComposerIntParamLambda(12, 3) calls
     * invokeErrorInputScreenPreview with 12.
     */
    public ComposerIntParamLambda(final int value, final int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object invoke(final Object composer, final Object changedValue) {
        // Throws ClassCastException if the first argument is not a Composer.
        final Composer routinesInputScreenComposer = (Composer) composer;
        // Unboxing throws NullPointerException when the change flags arrive as null.
        final int changed = (Integer) changedValue;
        // Example: kind 20 with a captured value of 7 becomes invokeScreenLayoutPreview(7,
        // composer, changed).
        return switch (kind) {
            case 0 -> RoutinesInputScreenKt.invokeInputScreenPreview(value, routinesInputScreenComposer, changed);
            case 1 -> RoutinesInputScreenKt.invokeFilledInputScreenPreview(value, routinesInputScreenComposer, changed);
            case 2 -> RoutinesInputScreenKt.invokeEmptyInputScreenPreview(value, routinesInputScreenComposer, changed);
            case 3 -> RoutinesInputScreenKt.invokeErrorInputScreenPreview(value, routinesInputScreenComposer, changed);
            case 4 -> RoutinesLoadingViewKt.invokeDarkPreview(value, routinesInputScreenComposer, changed);
            case 5 -> RoutinesLoadingViewKt.invokeLightPreview(value, routinesInputScreenComposer, changed);
            case 6 -> RoutinesLoadingViewKt.invokeEmptyAnimationPreview(value, routinesInputScreenComposer, changed);
            case 7 -> RoutinesMonitorConditionsSectionKt.invokeMonitorConditionsPreview(value, routinesInputScreenComposer, changed);
            case 8 -> RoutinesMonitorConditionsSectionKt.invokeMonitorConditionsSelectedPreview(value, routinesInputScreenComposer, changed);
            case 9 -> RoutinesMonitorConditionsSectionKt.invokeMonitorConditionsEmptyPreview(value, routinesInputScreenComposer, changed);
            case 10 -> RoutinesMoreOptionsModalKt.invokeRoutinesMoreOptionsModalPreview(value, routinesInputScreenComposer, changed);
            case 11 -> RoutinesNotificationsModalKt.invokeNotificationsModalPreview(value, routinesInputScreenComposer, changed);
            case 12 -> RoutinesNotificationsModalKt.invokeNotificationsModalEnabledPreview(value, routinesInputScreenComposer, changed);
            case 13 -> RoutinesNotificationsModalKt.invokeNotificationsModalDisabledPreview(value, routinesInputScreenComposer, changed);
            case 14 -> RoutinesNotificationsModalKt.invokeNotificationsModalDarkPreview(value, routinesInputScreenComposer, changed);
            case 15 -> RoutinesNotificationsModalKt.invokeNotificationsModalLongTextPreview(value, routinesInputScreenComposer, changed);
            case 16 -> RoutinesRegistrationModalKt.invokeRegistrationModalPreview(value, routinesInputScreenComposer, changed);
            case 17 -> RoutinesRegistrationModalKt.invokeRegistrationModalSignUpPreview(value, routinesInputScreenComposer, changed);
            case 18 -> RoutinesRegistrationModalKt.invokeRegistrationModalSignInPreview(value, routinesInputScreenComposer, changed);
            case 19 -> RoutinesRegistrationModalKt.invokeRegistrationModalDarkPreview(value, routinesInputScreenComposer, changed);
            case 20 -> RoutinesScreenLayoutKt.invokeScreenLayoutPreview(value, routinesInputScreenComposer, changed);
            case 21 -> RoutinesScreenLayoutKt.invokeScreenLayoutEmptyPreview(value, routinesInputScreenComposer, changed);
            case 22 -> RoutinesScreenLayoutKt.invokeScreenLayoutLoadingPreview(value, routinesInputScreenComposer, changed);
            case 23 -> RoutinesScreenLayoutKt.invokeScreenLayoutErrorPreview(value, routinesInputScreenComposer, changed);
            case 24 -> RoutinesScreenLayoutKt.invokeScreenLayoutDarkPreview(value, routinesInputScreenComposer, changed);
            case 25 -> RoutinesSetupKt.invokeSetupPreview(value, routinesInputScreenComposer, changed);
            case 26 -> RoutinesSetupKt.invokeSetupDarkPreview(value, routinesInputScreenComposer, changed);
            case 27 -> RoutinesTabBarKt.invokeRoutinesTabBarPreview(value, routinesInputScreenComposer, changed);
            case 28 -> RoutinesTabBarKt.invokeRoutinesTabBarTwoTabsPreview(value, routinesInputScreenComposer, changed);
            default -> RoutinesTimePickerModalKt.invokePreview(value, routinesInputScreenComposer, changed);
        };
    }
}
