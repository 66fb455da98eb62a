/*
 * Implements IsUnsecuredBuildProvider by delegating to one of two static checks chosen by index.
 */
package com.weather.Weather.di;

import com.weather.corgikit.di.ComposePreviewKt;
import com.weather.corgikit.diagnostics.IsUnsecuredBuildProvider;

public final class UnsecuredBuildCheck implements IsUnsecuredBuildProvider {
    public final int index;

    public UnsecuredBuildCheck(int index) {
        this.index = index;
    }

    @Override
    public final boolean isUnsecuredBuild() {
        // Index 0 uses FlagshipDiModuleKt.isUnsecuredBuildEnabled, and any other value uses
        // ComposePreviewKt.isUnsecuredBuild. The result is recomputed on every call.
        switch (this.index) {
            case 0:
                return FlagshipDiModuleKt.isUnsecuredBuildEnabled();
            default:
                return ComposePreviewKt.isUnsecuredBuild();
        }
    }
}
