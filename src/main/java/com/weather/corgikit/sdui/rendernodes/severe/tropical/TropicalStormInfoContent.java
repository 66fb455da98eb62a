/*
 * Pairs a preview resource provider with storm info and renders the tropical storm preview in
 * light or dark form on invoke. Constructor argument order chooses the variant, with no explicit
 * flag.
 */
package com.weather.corgikit.sdui.rendernodes.severe.tropical;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.previewutils.PreviewResourceProvider;
import com.weather.corgikit.sdui.viewdata.StormInfo;

import kotlin.jvm.functions.Function2;

public final class TropicalStormInfoContent implements Function2 {
    public final int index;
    public final PreviewResourceProvider resourceProvider;
    public final StormInfo stormInfo;

    /**
     * Provider first sets index 0, the light preview.
     */
    public TropicalStormInfoContent(PreviewResourceProvider resourceProvider, StormInfo stormInfo) {
        this.index = 0;
        this.resourceProvider = resourceProvider;
        this.stormInfo = stormInfo;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.index) {
            case 0:
                return TropicalStormModuleKt.invokeTropicalStormLightPreviewContent(this.resourceProvider, this.stormInfo, (Composer) composerArg, ((Integer) changedArg).intValue());
            default:
                return TropicalStormModuleKt.invokeTropicalStormDarkPreviewContent(this.resourceProvider, this.stormInfo, (Composer) composerArg, ((Integer) changedArg).intValue());
        }
    }

    /**
     * Storm info first sets index 1, the dark preview, which reverses SevereBentoContent, where
     * provider first means dark.
     */
    public TropicalStormInfoContent(StormInfo stormInfo, PreviewResourceProvider resourceProvider) {
        this.index = 1;
        this.stormInfo = stormInfo;
        this.resourceProvider = resourceProvider;
    }
}
