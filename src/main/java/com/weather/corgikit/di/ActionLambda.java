/*
 * Turns one integer into a choice among thirty static functions of CorgiDiModuleKt, so a single
 * class can stand in for many separate two-argument lambdas. Each instance is fixed to one branch
 * when it is built. invoke casts its first argument to a Koin Scope and its second to a
 * ParametersHolder, then returns whatever the chosen function returns. The index is final, so
 * repeated calls on one instance take the same branch.
 */
package com.weather.corgikit.di;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

// Shared Koin definition lambda; caseIndex picks which definition body runs.
public final class ActionLambda implements Function2 {
    /**
     * Values 0 to 28 pick a named case; every other int, including negatives, lands on the default
     * branch.
     */
    public final int caseIndex;

    /**
     * There is no range check here: an index such as 29 or -1 is accepted and only takes effect in
     * invoke.
     */
    public ActionLambda(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    /**
     * Both casts run before the target is called, so a wrong argument type fails with
     * ClassCastException at this point. A null argument passes the cast unchanged and is handed to
     * the target.
     */
    @Override
    public final Object invoke(Object scope, Object parameters) {
        // For example, an instance built with 3 reaches case 3 and returns
        // CorgiDiModuleKt.f3(scope, parameters), while one built with 40 matches no case and
        // reaches the default.
        switch (this.caseIndex) {
            case 0:
                return CorgiDiModuleKt.Q((Scope) scope, (ParametersHolder) parameters);
            case 1:
                return CorgiDiModuleKt.k2((Scope) scope, (ParametersHolder) parameters);
            case 2:
                return CorgiDiModuleKt.e((Scope) scope, (ParametersHolder) parameters);
            case 3:
                return CorgiDiModuleKt.f3((Scope) scope, (ParametersHolder) parameters);
            case 4:
                return CorgiDiModuleKt.y2((Scope) scope, (ParametersHolder) parameters);
            case 5:
                return CorgiDiModuleKt.i1((Scope) scope, (ParametersHolder) parameters);
            case 6:
                return CorgiDiModuleKt.e3((Scope) scope, (ParametersHolder) parameters);
            case 7:
                return CorgiDiModuleKt.B3((Scope) scope, (ParametersHolder) parameters);
            case 8:
                return CorgiDiModuleKt.u0((Scope) scope, (ParametersHolder) parameters);
            case 9:
                return CorgiDiModuleKt.i6((Scope) scope, (ParametersHolder) parameters);
            case 10:
                return CorgiDiModuleKt.H0((Scope) scope, (ParametersHolder) parameters);
            case 11:
                return CorgiDiModuleKt.Z1((Scope) scope, (ParametersHolder) parameters);
            case 12:
                return CorgiDiModuleKt.X3((Scope) scope, (ParametersHolder) parameters);
            case 13:
                return CorgiDiModuleKt.D3((Scope) scope, (ParametersHolder) parameters);
            case 14:
                return CorgiDiModuleKt.s5((Scope) scope, (ParametersHolder) parameters);
            case 15:
                return CorgiDiModuleKt.y((Scope) scope, (ParametersHolder) parameters);
            case 16:
                return CorgiDiModuleKt.q5((Scope) scope, (ParametersHolder) parameters);
            case 17:
                return CorgiDiModuleKt.q2((Scope) scope, (ParametersHolder) parameters);
            case 18:
                return CorgiDiModuleKt.h7((Scope) scope, (ParametersHolder) parameters);
            case 19:
                return CorgiDiModuleKt.K3((Scope) scope, (ParametersHolder) parameters);
            case 20:
                return CorgiDiModuleKt.b5((Scope) scope, (ParametersHolder) parameters);
            case 21:
                return CorgiDiModuleKt.m1((Scope) scope, (ParametersHolder) parameters);
            case 22:
                return CorgiDiModuleKt.Y0((Scope) scope, (ParametersHolder) parameters);
            case 23:
                return CorgiDiModuleKt.B6((Scope) scope, (ParametersHolder) parameters);
            case 24:
                return CorgiDiModuleKt.P5((Scope) scope, (ParametersHolder) parameters);
            case 25:
                return CorgiDiModuleKt.q4((Scope) scope, (ParametersHolder) parameters);
            case 26:
                return CorgiDiModuleKt.m4((Scope) scope, (ParametersHolder) parameters);
            case 27:
                return CorgiDiModuleKt.Q5((Scope) scope, (ParametersHolder) parameters);
            case 28:
                return CorgiDiModuleKt.I4((Scope) scope, (ParametersHolder) parameters);
            // Index 29 and any out-of-range value call h2, so an unexpected index produces h2's
            // result instead of an error.
            default:
                return CorgiDiModuleKt.h2((Scope) scope, (ParametersHolder) parameters);
        }
    }
}
