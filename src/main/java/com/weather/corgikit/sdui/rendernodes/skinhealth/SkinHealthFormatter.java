/*
 * Adapts a resource provider and a template string to the SkinHealthValueFormatter interface so
 * that callers can format a factor value without holding either dependency.
 */
package com.weather.corgikit.sdui.rendernodes.skinhealth;

import com.weather.util.ui.ResourceProvider;

public final class SkinHealthFormatter implements SkinHealthValueFormatter {
    public final ResourceProvider resourceProvider;
    public final String template;

    public SkinHealthFormatter(String str, ResourceProvider resourceProvider) {
        this.resourceProvider = resourceProvider;
        this.template = str;
    }

    @Override // com.weather.corgikit.sdui.rendernodes.skinhealth.SkinHealthValueFormatter
    public final String format(SkinHealthFactor skinHealthFactor, double d3) {
        return SkinHealthModuleKt.formatFactorValue(this.resourceProvider, this.template, skinHealthFactor, d3);
    }
}
