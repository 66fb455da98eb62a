/*
 * Returns the result of one of thirteen CorgiDiModuleKt functions, chosen by an index fixed at
 * construction. Each target is called with the Scope captured alongside the index, so invoke
 * itself takes no arguments.
 */
package com.weather.corgikit.di;

import kotlin.jvm.functions.Function0;

import org.koin.core.scope.Scope;

// Shared provider lambda bound to a scope; caseIndex picks which body runs.
public final class ScopedProviderDispatcher implements Function0 {
    public final int caseIndex;
    public final Scope scope;

    /**
     * Scope and index are both final, so every call on this instance uses the same scope and
     * branch.
     */
    public ScopedProviderDispatcher(Scope scope, int caseIndex) {
        this.caseIndex = caseIndex;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 to 11 have their own targets; 12 and any other value, such as -1, fall to f4.
        // For example, index 4 returns CorgiDiModuleKt.K5(scope).
        switch (this.caseIndex) {
            case 0:
                return CorgiDiModuleKt.j0(this.scope);
            case 1:
                return CorgiDiModuleKt.q3(this.scope);
            case 2:
                return CorgiDiModuleKt.F0(this.scope);
            case 3:
                return CorgiDiModuleKt.x(this.scope);
            case 4:
                return CorgiDiModuleKt.K5(this.scope);
            case 5:
                return CorgiDiModuleKt.A5(this.scope);
            case 6:
                return CorgiDiModuleKt.o(this.scope);
            case 7:
                return CorgiDiModuleKt.j(this.scope);
            case 8:
                return CorgiDiModuleKt.k3(this.scope);
            case 9:
                return CorgiDiModuleKt.Q1(this.scope);
            case 10:
                return CorgiDiModuleKt.V6(this.scope);
            case 11:
                return CorgiDiModuleKt.a2(this.scope);
            default:
                return CorgiDiModuleKt.f4(this.scope);
        }
    }
}
