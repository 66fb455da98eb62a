/*
 * A one-argument function that binds a List and applies it, with an AppState argument, to one of
 * four helpers. Selectors 0 and 1 are the user-login helpers of UpdateUPSxLibInitJob and
 * UpsxMigrationV2InitJob. Selector 2 marks purchase-refresh side effects done, and any other value
 * goes to a SyncExperimentsSubJob helper.
 */
package com.weather.Weather.startup;

import com.weather.corgikit.context.AppState;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class StartupListStateCall implements Function1 {
    public final int variant;
    /**
     * Raw List whose element type depends on the chosen helper; it is passed through unchanged and
     * is not copied here.
     */
    public final List items;

    public StartupListStateCall(List list, int i) {
        this.variant = i;
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return UpdateUPSxLibInitJob$updateUserLogin$3$1.invokeSuspend$lambda$7$lambda$6(this.items, (AppState) obj);
            case 1:
                return UpsxMigrationV2InitJob$updateUserLogin$3$1.invokeSuspend$lambda$7$lambda$6(this.items, (AppState) obj);
            case 2:
                return PurchaseRefreshSubJob.markSideEffectsDone$lambda$2(this.items, (AppState) obj);
            default:
                return SyncExperimentsSubJob.invokeSuspend$lambda$3$lambda$2$lambda$1$lambda$0$lambda$5(this.items, (AppState) obj);
        }
    }
}
