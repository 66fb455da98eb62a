/*
 * Supplies default values for many composition locals from one Function0 class, where the variant
 * chosen at construction picks which LocalCompositionsKt default invoke returns. Object-valued
 * defaults are returned as is, while boolean defaults are boxed with Boolean.valueOf so every
 * branch fits the Object return type. Instances capture nothing, so the result depends only on the
 * variant and on what the called default function returns.
 */
package com.weather.corgikit.view;

import kotlin.jvm.functions.Function0;

public final class LocalCompositionsFlagLambda implements Function0 {
    public final int variant;

    public LocalCompositionsFlagLambda(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // z is the only value that reaches the final return. It starts false, but it is read only
        // after case 23 assigns it.
        boolean z = false;
        switch (this.variant) {
            case 0:
                return LocalCompositionsKt.defaultResourceProvider();
            case 1:
                return LocalCompositionsKt.defaultHeader();
            case 2:
                return LocalCompositionsKt.defaultModal();
            case 3:
                return LocalCompositionsKt.defaultHourlyIMHeaderNode();
            case 4:
                // Cases 4, 9, 10, 14, 15 and 22 get primitive booleans, which are boxed before
                // being returned.
                return Boolean.valueOf(LocalCompositionsKt.defaultDrawerRendered());
            case 5:
                return LocalCompositionsKt.defaultHeaderTitle();
            case 6:
                return LocalCompositionsKt.defaultDynamicExperienceSubTabNavigator();
            case 7:
                return LocalCompositionsKt.defaultPullToRefreshColorScheme();
            case 8:
                return LocalCompositionsKt.defaultPullToRefreshIndicatorTopOffset();
            case 9:
                return Boolean.valueOf(LocalCompositionsKt.defaultPullToRefreshOffsetHandledByParent());
            case 10:
                return Boolean.valueOf(LocalCompositionsKt.defaultPullToRefreshIndicatorEnabled());
            case 11:
                return LocalCompositionsKt.defaultPageLayoutInfo();
            case 12:
                return LocalCompositionsKt.defaultHorizontalPadding();
            case 13:
                return LocalCompositionsKt.defaultModalStatus();
            case 14:
                return Boolean.valueOf(LocalCompositionsKt.defaultPublishesActiveScreen());
            case 15:
                return Boolean.valueOf(LocalCompositionsKt.defaultShouldCloseAllModals());
            case 16:
                return LocalCompositionsKt.defaultFullScreenState();
            case 17:
                return LocalCompositionsKt.defaultNavigation();
            case 18:
                return LocalCompositionsKt.defaultAppSnackBar();
            case 19:
                return LocalCompositionsKt.defaultPullToRefreshState();
            case 20:
                return LocalCompositionsKt.defaultPullToRefreshScrollConnection();
            case 21:
                return LocalCompositionsKt.defaultScrollOffset();
            case 22:
                return Boolean.valueOf(LocalCompositionsKt.defaultIsYouHubPage());
            case 23:
                // Unlike the other boolean cases, this one stores its result in z and breaks out,
                // so it is boxed by the return after the switch.
                z = LocalCompositionsKt.defaultInTitleHeaderModules();
                break;
            case 24:
                return LocalCompositionsKt.defaultScrollToTop();
            case 25:
                return LocalCompositionsKt.defaultIMDisplayed();
            case 26:
                return LocalCompositionsKt.defaultHourlyIMDisplayed();
            case 27:
                return LocalCompositionsKt.defaultHourlyListFailed();
            // Any variant other than 0 to 27, including negative values, falls to
            // defaultTitleHeaderDimensions.
            default:
                return LocalCompositionsKt.defaultTitleHeaderDimensions();
        }
        return Boolean.valueOf(z);
    }
}
