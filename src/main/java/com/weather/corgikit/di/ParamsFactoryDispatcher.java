/*
 * Maps an integer chosen at construction to one of thirty static CorgiDiModuleKt functions,
 * letting one class serve as many distinct two-argument definition lambdas. invoke narrows its
 * arguments to a Koin Scope and a ParametersHolder, calls the selected function and passes its
 * result straight back. The only state is the final caseIndex, so instances share nothing and each
 * call on a given instance takes the same branch.
 */
package com.weather.corgikit.di;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

// Shared Koin definition lambda; caseIndex picks which definition body runs.
public final class ParamsFactoryDispatcher implements Function2 {
    /**
     * Cases 0 through 28 have dedicated targets; any other value, negative or above 28, reaches
     * the default.
     */
    public final int caseIndex;

    /**
     * The index is stored as given, without validation.
     */
    public ParamsFactoryDispatcher(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    /**
     * Casting happens inside each branch before the call. An argument of the wrong type fails with
     * ClassCastException, while null is passed through to the target as is.
     */
    @Override
    public final Object invoke(Object scope, Object parameters) {
        // For example, caseIndex 13 returns CorgiDiModuleKt.p(scope, parameters), and caseIndex
        // 100 falls to Z2.
        switch (this.caseIndex) {
            case 0:
                return CorgiDiModuleKt.s((Scope) scope, (ParametersHolder) parameters);
            case 1:
                return CorgiDiModuleKt.r6((Scope) scope, (ParametersHolder) parameters);
            case 2:
                return CorgiDiModuleKt.Y((Scope) scope, (ParametersHolder) parameters);
            case 3:
                return CorgiDiModuleKt.t6((Scope) scope, (ParametersHolder) parameters);
            case 4:
                return CorgiDiModuleKt.G((Scope) scope, (ParametersHolder) parameters);
            case 5:
                return CorgiDiModuleKt.Z((Scope) scope, (ParametersHolder) parameters);
            case 6:
                return CorgiDiModuleKt.K6((Scope) scope, (ParametersHolder) parameters);
            case 7:
                return CorgiDiModuleKt.A1((Scope) scope, (ParametersHolder) parameters);
            case 8:
                return CorgiDiModuleKt.j6((Scope) scope, (ParametersHolder) parameters);
            case 9:
                return CorgiDiModuleKt.f5((Scope) scope, (ParametersHolder) parameters);
            case 10:
                return CorgiDiModuleKt.f6((Scope) scope, (ParametersHolder) parameters);
            case 11:
                return CorgiDiModuleKt.E2((Scope) scope, (ParametersHolder) parameters);
            case 12:
                return CorgiDiModuleKt.b1((Scope) scope, (ParametersHolder) parameters);
            case 13:
                return CorgiDiModuleKt.p((Scope) scope, (ParametersHolder) parameters);
            case 14:
                return CorgiDiModuleKt.R1((Scope) scope, (ParametersHolder) parameters);
            case 15:
                return CorgiDiModuleKt.M5((Scope) scope, (ParametersHolder) parameters);
            case 16:
                return CorgiDiModuleKt.h4((Scope) scope, (ParametersHolder) parameters);
            case 17:
                return CorgiDiModuleKt.n6((Scope) scope, (ParametersHolder) parameters);
            case 18:
                return CorgiDiModuleKt.L((Scope) scope, (ParametersHolder) parameters);
            case 19:
                return CorgiDiModuleKt.j4((Scope) scope, (ParametersHolder) parameters);
            case 20:
                return CorgiDiModuleKt.q((Scope) scope, (ParametersHolder) parameters);
            case 21:
                return CorgiDiModuleKt.q6((Scope) scope, (ParametersHolder) parameters);
            case 22:
                return CorgiDiModuleKt.h1((Scope) scope, (ParametersHolder) parameters);
            case 23:
                return CorgiDiModuleKt.P1((Scope) scope, (ParametersHolder) parameters);
            case 24:
                return CorgiDiModuleKt.H6((Scope) scope, (ParametersHolder) parameters);
            case 25:
                return CorgiDiModuleKt.d0((Scope) scope, (ParametersHolder) parameters);
            case 26:
                return CorgiDiModuleKt.K0((Scope) scope, (ParametersHolder) parameters);
            case 27:
                return CorgiDiModuleKt.Q3((Scope) scope, (ParametersHolder) parameters);
            case 28:
                return CorgiDiModuleKt.A2((Scope) scope, (ParametersHolder) parameters);
            // Handles index 29 and every unmatched value by calling Z2, so an out-of-range index
            // yields Z2's result rather than an error.
            default:
                return CorgiDiModuleKt.Z2((Scope) scope, (ParametersHolder) parameters);
        }
    }
}
