/*
 * Defers four Context-based factory calls behind one Function0. Each instance captures a Context
 * and a kind, and invoke runs the selected factory on every call, with no caching here. The
 * factories come from the diagnostics repository, the premium ad view code and the profile data
 * store.
 */
package com.weather.corgikit.diagnostics.repository;

import android.content.Context;

import com.weather.helios.ui.PremiumAdViewComposeKt;
import com.weather.upsx.internal.repository.datastore.MainProfileDataStore;

import kotlin.jvm.functions.Function0;

public final class ContextSupplierFunction implements Function0 {
    public final Context context;
    public final int kind;

    public ContextSupplierFunction(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 to 2 are explicit. Three and any other value go to the profile data store
        // factory.
        switch (this.kind) {
            case 0:
                return MainDiagnosticsRepository.provideDiagnosticsStore$lambda$0(this.context);
            case 1:
                return PremiumAdViewComposeKt.providePremiumAdView$lambda$1(this.context);
            case 2:
                return PremiumAdViewComposeKt.providePremiumAdSession$lambda$2(this.context);
            default:
                return MainProfileDataStore.createProfileDataStore$lambda$12(this.context);
        }
    }
}
