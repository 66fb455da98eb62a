/*
 * Wraps a Koin Scope as a no-argument factory. invoke passes the captured scope to one of five
 * provider functions, picked by classId, and returns whatever that provider builds. The scope is
 * fixed at construction, so every call resolves against the same scope.
 */
package com.weather.corgikit.analytics;

import com.weather.purchases.api.PurchasesDiModuleKt;
import com.weather.upsx.UpsxDiModuleKt;

import kotlin.jvm.functions.Function0;

import org.koin.core.scope.Scope;

public final class ScopeModuleFactory implements Function0 {
    public final int classId;
    public final Scope scope;

    public ScopeModuleFactory(Scope scope, int classId) {
        this.classId = classId;
        this.scope = scope;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids 0 to 3 map to fixed providers; 4 and any other value, such as 7 or -1, fall through
        // to provideDataStoreMoshi instead of throwing.
        switch (this.classId) {
            case 0:
                return AnalyticsDiModuleKt.provideInAppMessageController(this.scope);
            case 1:
                return PurchasesDiModuleKt.createScopedInstance(this.scope);
            case 2:
                return UpsxDiModuleKt.provideMigratorMoshi(this.scope);
            case 3:
                return UpsxDiModuleKt.provideMoshi(this.scope);
            default:
                return UpsxDiModuleKt.provideDataStoreMoshi(this.scope);
        }
    }
}
