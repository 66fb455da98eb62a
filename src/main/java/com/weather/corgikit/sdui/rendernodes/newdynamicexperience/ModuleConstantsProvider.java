/*
 * Supplies the module's default values on demand. It carries no data besides the variant, and each
 * invoke calls the matching default-producing helper and returns whatever that helper yields. It
 * does no caching of its own, so every call goes back to the helper.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience;

import kotlin.jvm.functions.Function0;

public final class ModuleConstantsProvider implements Function0 {
    public final int variant;

    public ModuleConstantsProvider(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object defaultHeaderHeightCallback;
        // Variants 0 through 6 map one-to-one to the listed defaults. Seven and anything outside 0
        // to 6, negatives included, get the sub-tab bar mode default. A caller passing 7 today
        // gets that fallback, so inserting a new case 7 would silently change what that caller
        // receives.
        switch (this.variant) {
            case 0:
                defaultHeaderHeightCallback = NewDynamicExperienceModuleKt.defaultHeaderHeightCallback();
                break;
            case 1:
                defaultHeaderHeightCallback = NewDynamicExperienceModuleKt.defaultTopNavBarHeight();
                break;
            case 2:
                defaultHeaderHeightCallback = NewDynamicExperienceModuleKt.defaultTopScrimHeight();
                break;
            case 3:
                defaultHeaderHeightCallback = NewDynamicExperienceModuleKt.defaultIsCurrentPagerPage();
                break;
            case 4:
                defaultHeaderHeightCallback = NewDynamicExperienceModuleKt.defaultCurrentSubTabId();
                break;
            case 5:
                defaultHeaderHeightCallback = NewDynamicExperienceModuleKt.defaultNewArchIsCurrentPageVisible();
                break;
            case 6:
                defaultHeaderHeightCallback = NewDynamicExperienceModuleKt.defaultNavBarColorScheme();
                break;
            default:
                defaultHeaderHeightCallback = NewDynamicExperienceModuleKt.defaultSubTabBarMode();
                break;
        }
        return defaultHeaderHeightCallback;
    }
}
