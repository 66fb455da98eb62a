/*
 * Wraps a Ktor HttpClientEngineBase so that a value derived from it can be produced on demand.
 * invoke() calls HttpClientEngineBase.a with the stored engine when the selector is 0, calls
 * HttpClientEngineBase.b for any other selector, and returns the result directly.
 */
package ixleria;

import io.ktor.client.engine.HttpClientEngineBase;

import kotlin.jvm.functions.Function0;

public final class HttpEngineConfigSupplier implements Function0 {
    public final int kind;
    public final HttpClientEngineBase target;

    public HttpEngineConfigSupplier(HttpClientEngineBase httpClientEngineBase, int i) {
        this.kind = i;
        this.target = httpClientEngineBase;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        HttpClientEngineBase httpClientEngineBase = this.target;
        switch (i) {
            case 0:
                return HttpClientEngineBase.a(httpClientEngineBase);
            default:
                return HttpClientEngineBase.b(httpClientEngineBase);
        }
    }
}
