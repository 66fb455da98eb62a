/*
 * Captures one set of navigation arguments and, when invoked with a NavOptionsBuilder, passes both
 * to applyNavigationOptions, so the builder is configured from those arguments; there is no kind
 * selector.
 */
package com.weather.corgikit.navigation;

import androidx.navigation.NavOptionsBuilder;

import kotlin.jvm.functions.Function1;

public final class NavigationOptionsAction implements Function1 {
    public final /* synthetic */ MainNavigation.NavigationArguments arguments;

    public /* synthetic */ NavigationOptionsAction(MainNavigation.NavigationArguments navigationArguments) {
        this.arguments = navigationArguments;
    }

    @Override
    public final Object invoke(Object obj) {
        return MainNavigation$performNavigation$1$2.applyNavigationOptions(this.arguments, (NavOptionsBuilder) obj);
    }
}
