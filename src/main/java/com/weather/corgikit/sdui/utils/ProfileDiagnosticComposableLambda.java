/*
 * Packs six captured values and a selector into one two-argument function object. When invoked
 * with a Composer and a boxed int, it forwards all six values plus those two arguments to
 * ProfileDiagnosticPageComposablesKt.lambda$0 or lambda$1 and returns that call's result
 * unchanged.
 */
package com.weather.corgikit.sdui.utils;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProfileDiagnosticComposableLambda implements Function2 {
    public final int $flags;
    public final Function0 $onResultRequested;
    public final Function1 $onResultsReceived;
    public final Function0 $secondaryAction;
    public final String $secondaryText;
    public final String $selectedOption;
    /**
     * Fixed at construction: 0 routes to lambda$0, and every other value, including negatives,
     * routes to lambda$1.
     */
    public final int $switching;

    /**
     * The six values are passed on to either target in the same order they are taken here, with
     * flags last.
     */
    public ProfileDiagnosticComposableLambda(String selectedOption, String secondaryText, Function1 onResultsReceived, Function0 onResultRequested, Function0 secondaryAction, int flags, int switching) {
        this.$switching = switching;
        this.$selectedOption = selectedOption;
        this.$secondaryText = secondaryText;
        this.$onResultsReceived = onResultsReceived;
        this.$onResultRequested = onResultRequested;
        this.$secondaryAction = secondaryAction;
        this.$flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer and obj2 a non-null Integer; a wrong type throws
        // ClassCastException, and a null obj2 throws NullPointerException when intValue unboxes
        // it.
        switch (this.$switching) {
            case 0:
                return ProfileDiagnosticPageComposablesKt.lambda$0(this.$selectedOption, this.$secondaryText, this.$onResultsReceived, this.$onResultRequested, this.$secondaryAction, this.$flags, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return ProfileDiagnosticPageComposablesKt.lambda$1(this.$selectedOption, this.$secondaryText, this.$onResultsReceived, this.$onResultRequested, this.$secondaryAction, this.$flags, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
