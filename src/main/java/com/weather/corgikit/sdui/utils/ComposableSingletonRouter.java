/*
 * Routes two-argument calls to one of thirty static targets chosen by a selector fixed at
 * construction. Most branches take a Composer and a boxed int and unbox the second argument before
 * calling. Branches 25 to 27 instead take plain object pairs and pass them on as they are. The
 * class keeps no state beyond the selector, and every branch returns the target's result
 * unchanged.
 */
package com.weather.corgikit.sdui.utils;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletonRouter implements Function2 {
    /**
     * Values 0 to 28 select an explicit case; every other value goes to ScreenCategoryKt.lambda$1.
     */
    public final int $switching;

    public ComposableSingletonRouter(int switching) {
        this.$switching = switching;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // In Composer branches, a null second argument throws NullPointerException at intValue.
        // Branches 25 to 27 never unbox, so nulls pass through to the target.
        switch (this.$switching) {
            case 0:
                // For selectors 0 to 19, the selector equals the target suffix; for example,
                // selector 7 calls lambda$7 on the same class.
                return ComposableSingletons$ProfileDiagnosticPageComposablesKt.lambda$0((Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ComposableSingletons$ProfileDiagnosticPageComposablesKt.lambda$1((Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return ComposableSingletons$ProfileDiagnosticPageComposablesKt.lambda$2((Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return ComposableSingletons$ProfileDiagnosticPageComposablesKt.lambda$3((Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return ComposableSingletons$ProfileDiagnosticPageComposablesKt.lambda$4((Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return ComposableSingletons$ProfileDiagnosticPageComposablesKt.lambda$5((Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return ComposableSingletons$ProfileDiagnosticPageComposablesKt.lambda$6((Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return ComposableSingletons$ProfileDiagnosticPageComposablesKt.lambda$7((Composer) obj, ((Integer) obj2).intValue());
            case 8:
                return ComposableSingletons$ProfileDiagnosticPageComposablesKt.lambda$8((Composer) obj, ((Integer) obj2).intValue());
            case 9:
                return ComposableSingletons$ProfileDiagnosticPageComposablesKt.lambda$9((Composer) obj, ((Integer) obj2).intValue());
            case 10:
                return ComposableSingletons$ProfileDiagnosticPageComposablesKt.lambda$10((Composer) obj, ((Integer) obj2).intValue());
            case 11:
                return ComposableSingletons$ProfileDiagnosticPageComposablesKt.lambda$11((Composer) obj, ((Integer) obj2).intValue());
            case 12:
                return ComposableSingletons$ProfileDiagnosticPageComposablesKt.lambda$12((Composer) obj, ((Integer) obj2).intValue());
            case 13:
                return ComposableSingletons$ProfileDiagnosticPageComposablesKt.lambda$13((Composer) obj, ((Integer) obj2).intValue());
            case 14:
                return ComposableSingletons$ProfileDiagnosticPageComposablesKt.lambda$14((Composer) obj, ((Integer) obj2).intValue());
            case 15:
                return ComposableSingletons$ProfileDiagnosticPageComposablesKt.lambda$15((Composer) obj, ((Integer) obj2).intValue());
            case 16:
                return ComposableSingletons$ProfileDiagnosticPageComposablesKt.lambda$16((Composer) obj, ((Integer) obj2).intValue());
            case 17:
                return ComposableSingletons$ProfileDiagnosticPageComposablesKt.lambda$17((Composer) obj, ((Integer) obj2).intValue());
            case 18:
                return ComposableSingletons$ProfileDiagnosticPageComposablesKt.lambda$18((Composer) obj, ((Integer) obj2).intValue());
            case 19:
                return ComposableSingletons$ProfileDiagnosticPageComposablesKt.lambda$19((Composer) obj, ((Integer) obj2).intValue());
            case 20:
                // Selectors 20 to 24 map to ComposableSingletons$ScreenCategoryKt with an offset
                // of 20, so selector 22 calls lambda$2.
                return ComposableSingletons$ScreenCategoryKt.lambda$0((Composer) obj, ((Integer) obj2).intValue());
            case 21:
                return ComposableSingletons$ScreenCategoryKt.lambda$1((Composer) obj, ((Integer) obj2).intValue());
            case 22:
                return ComposableSingletons$ScreenCategoryKt.lambda$2((Composer) obj, ((Integer) obj2).intValue());
            case 23:
                return ComposableSingletons$ScreenCategoryKt.lambda$3((Composer) obj, ((Integer) obj2).intValue());
            case 24:
                return ComposableSingletons$ScreenCategoryKt.lambda$4((Composer) obj, ((Integer) obj2).intValue());
            case 25:
                // Selector 25 takes two Strings, while 26 and 27 take an Integer then a String.
                // The Integer stays boxed, so calling these with a Composer fails the cast.
                return ProfileDiagnosticPageComposablesKt.lambda$11((String) obj, (String) obj2);
            case 26:
                return ProfileDiagnosticPageComposablesKt.lambda$12((Integer) obj, (String) obj2);
            case 27:
                return ProfileDiagnosticPageComposablesKt.lambda$13((Integer) obj, (String) obj2);
            case 28:
                // Selector 28 and the default branch target ScreenCategoryKt itself, not its
                // ComposableSingletons counterpart, using suffixes 0 and 1.
                return ScreenCategoryKt.lambda$0((Composer) obj, ((Integer) obj2).intValue());
            default:
                return ScreenCategoryKt.lambda$1((Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
