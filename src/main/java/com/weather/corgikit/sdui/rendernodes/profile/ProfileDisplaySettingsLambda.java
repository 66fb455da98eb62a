/*
 * Captures a ProfileDisplaySettingsViewModel and a DataSourceProfileSettings and, when run, passes
 * both on. Variant 0 calls onAutoplayToggled, and any other value calls onUnitsSelected.
 */
package com.weather.corgikit.sdui.rendernodes.profile;

import kotlin.jvm.functions.Function0;

public final class ProfileDisplaySettingsLambda implements Function0 {
    public final int variant;

    public final ProfileDisplaySettingsViewModel viewModel;

    /**
     * Kept as given and passed on each call, so the action always sees the settings object
     * captured at construction, not any newer one.
     */
    public final DataSourceProfileSettings settings;

    public ProfileDisplaySettingsLambda(ProfileDisplaySettingsViewModel profileDisplaySettingsViewModel, DataSourceProfileSettings dataSourceProfileSettings, int variant) {
        this.variant = variant;
        this.viewModel = profileDisplaySettingsViewModel;
        this.settings = dataSourceProfileSettings;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ProfileDisplaySettingsKt.onAutoplayToggled(this.viewModel, this.settings);
            default:
                return ProfileDisplaySettingsKt.onUnitsSelected(this.viewModel, this.settings);
        }
    }
}
