/*
 * Defers reading one of three WebAdAssets resources until invoke is called: kind 0 reads the
 * scripts, 1 reads the template, and any other value reads the requests script. Each call goes
 * through the helper again rather than keeping a result here.
 */
package com.weather.helios.web;

import kotlin.jvm.functions.Function0;

public final class WebAdAssetsAccessor implements Function0 {
    public final WebAdAssets assets;
    public final int kind;

    public WebAdAssetsAccessor(WebAdAssets assets, int kind) {
        this.kind = kind;
        this.assets = assets;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return WebAdAssets.readScripts(this.assets);
            case 1:
                return WebAdAssets.readTemplate(this.assets);
            default:
                return WebAdAssets.readRequestsScript(this.assets);
        }
    }
}
