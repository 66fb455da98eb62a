/*
 * Dispatches one-argument calls that need a captured Koin Scope to one of four functions, chosen
 * by a kind fixed at construction: two configure the HTTP client, one handles an Intent and one
 * configures Moshi.
 */
package com.weather.corgikit.di;

import android.content.Intent;

import com.squareup.moshi.Moshi;

import io.ktor.client.HttpClientConfig;
import io.ktor.client.engine.okhttp.OkHttpConfig;

import kotlin.jvm.functions.Function1;

import org.koin.core.scope.Scope;

public final class DiScopeFunction1 implements Function1 {

    /**
     * Captured once and passed as the first argument to every target; any kind other than 0, 1 and
     * 2 configures Moshi.
     */
    public final Scope scope;
    public final int kind;

    public DiScopeFunction1(Scope scope, int i) {
        this.kind = i;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object o) {
        switch(kind) {
            case 0:
                return CorgiDiModuleKt$getCorgiDiModule$1$53$1.configureOkHttpFromScope(scope, (OkHttpConfig)o);
            case 1:
                return CorgiDiModuleKt$getCorgiDiModule$1$53$1.configureHttpClientFromScope(scope, (HttpClientConfig)o);
            case 2:
                return CorgiDiModuleKt.handleIntent(scope, (Intent)o);
            default:
                return CorgiDiModuleKt.configureMoshi(scope, (Moshi.Builder)o);
        }
    }
}
