/*
 * Selects one of thirty static CorgiDiModuleKt functions that take a Koin Scope and a
 * ParametersHolder, using an integer fixed at construction, so a single class replaces many
 * separate two-argument lambdas. Each invoke casts the two incoming objects to those types,
 * delegates to the chosen function and returns its value unchanged. Instances hold nothing but
 * their final index, so the branch taken never varies for a given instance.
 */
package com.weather.corgikit.di;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

// Shared Koin definition lambda; caseIndex picks which definition body runs.
public final class ScopedParamsDispatcher implements Function2 {
    /**
     * Values 0 to 28 each name one target; all others, including negatives, use the default
     * branch.
     */
    public final int caseIndex;

    /**
     * Accepts any int. An unknown index shows up only as the default call in invoke, not as an
     * exception.
     */
    public ScopedParamsDispatcher(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    /**
     * A mismatched argument type throws ClassCastException from the cast before the target runs; a
     * null argument survives the cast and reaches the target.
     */
    @Override
    public final Object invoke(Object scope, Object parameters) {
        // For example, index 12 calls CorgiDiModuleKt.H1(scope, parameters), and index 29 or -5
        // goes to D4.
        switch (this.caseIndex) {
            case 0:
                return CorgiDiModuleKt.N1((Scope) scope, (ParametersHolder) parameters);
            case 1:
                return CorgiDiModuleKt.z5((Scope) scope, (ParametersHolder) parameters);
            case 2:
                return CorgiDiModuleKt.Y3((Scope) scope, (ParametersHolder) parameters);
            case 3:
                return CorgiDiModuleKt.g2((Scope) scope, (ParametersHolder) parameters);
            case 4:
                return CorgiDiModuleKt.p6((Scope) scope, (ParametersHolder) parameters);
            case 5:
                return CorgiDiModuleKt.S3((Scope) scope, (ParametersHolder) parameters);
            case 6:
                return CorgiDiModuleKt.w2((Scope) scope, (ParametersHolder) parameters);
            case 7:
                return CorgiDiModuleKt.D2((Scope) scope, (ParametersHolder) parameters);
            case 8:
                return CorgiDiModuleKt.R3((Scope) scope, (ParametersHolder) parameters);
            case 9:
                return CorgiDiModuleKt.B5((Scope) scope, (ParametersHolder) parameters);
            case 10:
                return CorgiDiModuleKt.g0((Scope) scope, (ParametersHolder) parameters);
            case 11:
                return CorgiDiModuleKt.X2((Scope) scope, (ParametersHolder) parameters);
            case 12:
                return CorgiDiModuleKt.H1((Scope) scope, (ParametersHolder) parameters);
            case 13:
                return CorgiDiModuleKt.I1((Scope) scope, (ParametersHolder) parameters);
            case 14:
                return CorgiDiModuleKt.f1((Scope) scope, (ParametersHolder) parameters);
            case 15:
                return CorgiDiModuleKt.g5((Scope) scope, (ParametersHolder) parameters);
            case 16:
                return CorgiDiModuleKt.W2((Scope) scope, (ParametersHolder) parameters);
            case 17:
                return CorgiDiModuleKt.n0((Scope) scope, (ParametersHolder) parameters);
            case 18:
                return CorgiDiModuleKt.a3((Scope) scope, (ParametersHolder) parameters);
            case 19:
                return CorgiDiModuleKt.Z5((Scope) scope, (ParametersHolder) parameters);
            case 20:
                return CorgiDiModuleKt.G1((Scope) scope, (ParametersHolder) parameters);
            case 21:
                return CorgiDiModuleKt.R((Scope) scope, (ParametersHolder) parameters);
            case 22:
                return CorgiDiModuleKt.I2((Scope) scope, (ParametersHolder) parameters);
            case 23:
                return CorgiDiModuleKt.u6((Scope) scope, (ParametersHolder) parameters);
            case 24:
                return CorgiDiModuleKt.j5((Scope) scope, (ParametersHolder) parameters);
            case 25:
                return CorgiDiModuleKt.A6((Scope) scope, (ParametersHolder) parameters);
            case 26:
                return CorgiDiModuleKt.c2((Scope) scope, (ParametersHolder) parameters);
            case 27:
                return CorgiDiModuleKt.v5((Scope) scope, (ParametersHolder) parameters);
            case 28:
                return CorgiDiModuleKt.v3((Scope) scope, (ParametersHolder) parameters);
            // Index 29 reaches D4 only through this default, so adding a case 29 above would take
            // that index away from D4.
            default:
                return CorgiDiModuleKt.D4((Scope) scope, (ParametersHolder) parameters);
        }
    }
}
