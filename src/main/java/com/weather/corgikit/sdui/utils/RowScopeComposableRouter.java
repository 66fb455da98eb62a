/*
 * Routes three-argument calls of the form row scope, Composer, boxed int to thirty consecutive
 * static targets on one class. The selector is fixed when the instance is built. The first two
 * arguments are cast once before the switch, the third is unboxed inside each branch, and the
 * target's result is returned unchanged. Each target suffix is the selector plus 20, and the
 * default branch stands in for every selector past 28.
 */
package com.weather.corgikit.sdui.utils;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class RowScopeComposableRouter implements Function3 {
    /**
     * Selectors 0 to 28 each have their own case; any other value, including negatives, calls
     * lambda$49.
     */
    public final int $switching;

    public RowScopeComposableRouter(int switching) {
        this.$switching = switching;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The selector is read into a local before the casts, and those casts run for every
        // selector. A non-RowScope first argument or a non-Composer second argument therefore
        // throws ClassCastException even on the default branch.
        int i = this.$switching;
        RowScope rowScope = (RowScope) obj;
        Composer composer = (Composer) obj2;
        // A null third argument throws NullPointerException on intValue in every branch, since all
        // of them unbox it.
        switch (i) {
            case 0:
                // The suffix is the selector plus 20; for example, selector 5 calls lambda$25 and
                // selector 28 calls lambda$48.
                return ComposableSingletons$ProfileDiagnosticPageComposablesKt.lambda$20(rowScope, composer, ((Integer) obj3).intValue());
            case 1:
                return ComposableSingletons$ProfileDiagnosticPageComposablesKt.lambda$21(rowScope, composer, ((Integer) obj3).intValue());
            case 2:
                return ComposableSingletons$ProfileDiagnosticPageComposablesKt.lambda$22(rowScope, composer, ((Integer) obj3).intValue());
            case 3:
                return ComposableSingletons$ProfileDiagnosticPageComposablesKt.lambda$23(rowScope, composer, ((Integer) obj3).intValue());
            case 4:
                return ComposableSingletons$ProfileDiagnosticPageComposablesKt.lambda$24(rowScope, composer, ((Integer) obj3).intValue());
            case 5:
                return ComposableSingletons$ProfileDiagnosticPageComposablesKt.lambda$25(rowScope, composer, ((Integer) obj3).intValue());
            case 6:
                return ComposableSingletons$ProfileDiagnosticPageComposablesKt.lambda$26(rowScope, composer, ((Integer) obj3).intValue());
            case 7:
                return ComposableSingletons$ProfileDiagnosticPageComposablesKt.lambda$27(rowScope, composer, ((Integer) obj3).intValue());
            case 8:
                return ComposableSingletons$ProfileDiagnosticPageComposablesKt.lambda$28(rowScope, composer, ((Integer) obj3).intValue());
            case 9:
                return ComposableSingletons$ProfileDiagnosticPageComposablesKt.lambda$29(rowScope, composer, ((Integer) obj3).intValue());
            case 10:
                return ComposableSingletons$ProfileDiagnosticPageComposablesKt.lambda$30(rowScope, composer, ((Integer) obj3).intValue());
            case 11:
                return ComposableSingletons$ProfileDiagnosticPageComposablesKt.lambda$31(rowScope, composer, ((Integer) obj3).intValue());
            case 12:
                return ComposableSingletons$ProfileDiagnosticPageComposablesKt.lambda$32(rowScope, composer, ((Integer) obj3).intValue());
            case 13:
                return ComposableSingletons$ProfileDiagnosticPageComposablesKt.lambda$33(rowScope, composer, ((Integer) obj3).intValue());
            case 14:
                return ComposableSingletons$ProfileDiagnosticPageComposablesKt.lambda$34(rowScope, composer, ((Integer) obj3).intValue());
            case 15:
                return ComposableSingletons$ProfileDiagnosticPageComposablesKt.lambda$35(rowScope, composer, ((Integer) obj3).intValue());
            case 16:
                return ComposableSingletons$ProfileDiagnosticPageComposablesKt.lambda$36(rowScope, composer, ((Integer) obj3).intValue());
            case 17:
                return ComposableSingletons$ProfileDiagnosticPageComposablesKt.lambda$37(rowScope, composer, ((Integer) obj3).intValue());
            case 18:
                return ComposableSingletons$ProfileDiagnosticPageComposablesKt.lambda$38(rowScope, composer, ((Integer) obj3).intValue());
            case 19:
                return ComposableSingletons$ProfileDiagnosticPageComposablesKt.lambda$39(rowScope, composer, ((Integer) obj3).intValue());
            case 20:
                // From selector 20 onward, the same offset continues, so selector 20 calls
                // lambda$40.
                return ComposableSingletons$ProfileDiagnosticPageComposablesKt.lambda$40(rowScope, composer, ((Integer) obj3).intValue());
            case 21:
                return ComposableSingletons$ProfileDiagnosticPageComposablesKt.lambda$41(rowScope, composer, ((Integer) obj3).intValue());
            case 22:
                return ComposableSingletons$ProfileDiagnosticPageComposablesKt.lambda$42(rowScope, composer, ((Integer) obj3).intValue());
            case 23:
                return ComposableSingletons$ProfileDiagnosticPageComposablesKt.lambda$43(rowScope, composer, ((Integer) obj3).intValue());
            case 24:
                return ComposableSingletons$ProfileDiagnosticPageComposablesKt.lambda$44(rowScope, composer, ((Integer) obj3).intValue());
            case 25:
                return ComposableSingletons$ProfileDiagnosticPageComposablesKt.lambda$45(rowScope, composer, ((Integer) obj3).intValue());
            case 26:
                return ComposableSingletons$ProfileDiagnosticPageComposablesKt.lambda$46(rowScope, composer, ((Integer) obj3).intValue());
            case 27:
                return ComposableSingletons$ProfileDiagnosticPageComposablesKt.lambda$47(rowScope, composer, ((Integer) obj3).intValue());
            case 28:
                return ComposableSingletons$ProfileDiagnosticPageComposablesKt.lambda$48(rowScope, composer, ((Integer) obj3).intValue());
            default:
                // Catching every unlisted selector here means an out-of-range value still renders
                // lambda$49 rather than failing.
                return ComposableSingletons$ProfileDiagnosticPageComposablesKt.lambda$49(rowScope, composer, ((Integer) obj3).intValue());
        }
    }
}
