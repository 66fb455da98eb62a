/*
 * Wraps one of two tracing steps as a function that takes a Map. The constructor that is used
 * fixes kind. A HeliosHook with a page name routes the map to the before-render trace, and a page
 * name with a PageDefinition routes it to buildTracePayload.
 */
package com.weather.corgikit.sdui.hooks;

import com.weather.corgikit.sdui.composer.sdui.PageDefinition;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class HeliosTraceFunction implements Function1 {
    // Selects which call invoke makes.
    public final int kind;
    /**
     * A HeliosHook when kind is 0 and a PageDefinition when kind is 1.
     */
    public final Object traceTarget;
    public final String pageName;

    public HeliosTraceFunction(HeliosHook traceTarget, String pageName) {
        this.kind = 0;
        this.traceTarget = traceTarget;
        this.pageName = pageName;
    }

    /**
     * Reversing the argument order compared with the other constructor is what selects this
     * overload and kind 1.
     */
    public HeliosTraceFunction(String pageName, PageDefinition traceTarget) {
        this.kind = 1;
        this.pageName = pageName;
        this.traceTarget = traceTarget;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return HeliosHook$onBeforeRender$1.onBeforeRenderTrace((HeliosHook) this.traceTarget, this.pageName, (Map) obj);
            default: {
                PageDefinition pageDefinition = (PageDefinition) this.traceTarget;
                Map map = (Map) obj;
                // The page name comes first here, while the before-render branch passes the hook
                // first.
                return HeliosHook$trace$2.buildTracePayload(this.pageName, pageDefinition, map);
            }
        }
    }
}
