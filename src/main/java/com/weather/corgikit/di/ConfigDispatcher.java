/*
 * Routes a one-argument call to one of four configuration functions, each given the Scope captured
 * at construction plus the argument cast to the type that branch expects.
 */
package com.weather.corgikit.di;

import android.content.Intent;

import com.squareup.moshi.Moshi;

import io.ktor.client.HttpClientConfig;
import io.ktor.client.engine.okhttp.OkHttpConfig;

import kotlin.jvm.functions.Function1;

import org.koin.core.scope.Scope;

// Shared configuration lambda bound to a scope; caseIndex picks which body runs.
public final class ConfigDispatcher implements Function1 {
    public final int caseIndex;
    public final Scope scope;

    public ConfigDispatcher(Scope scope, int caseIndex) {
        this.caseIndex = caseIndex;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object value) {
        // Index 0 expects an OkHttpConfig, 1 an HttpClientConfig, 2 a Moshi.Builder, and any other
        // value an Intent; a mismatched argument throws ClassCastException.
        switch (this.caseIndex) {
            case 0:
                return CorgiDiModuleKt$getCorgiDiModule$1$44$1.b(this.scope, (OkHttpConfig) value);
            case 1:
                return CorgiDiModuleKt$getCorgiDiModule$1$44$1.a(this.scope, (HttpClientConfig) value);
            case 2:
                return CorgiDiModuleKt.N4(this.scope, (Moshi.Builder) value);
            default:
                return CorgiDiModuleKt.L5(this.scope, (Intent) value);
        }
    }
}
