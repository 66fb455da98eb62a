/*
 * Defers a single navigation-driven callback, choosing by kind between an editorial list item, a
 * routines notification toast and a promotion module.
 */
package com.weather.corgikit.sdui.rendernodes.editoriallist;

import com.weather.corgikit.navigation.Navigation;
import com.weather.corgikit.sdui.rendernodes.notification.routines.RoutinesNotificationSummaryItemKt;
import com.weather.corgikit.sdui.rendernodes.profile.subscription.SpotifyPromotionModuleKt;

import kotlin.jvm.functions.Function0;

public final class EditorialListNavThunk implements Function0 {
    // Selects which wrapped function invoke() calls.
    public final int kind;
    public final Navigation navigation;

    @Override
    public final Object invoke() {
        int i = this.kind;
        // kind 0 calls the editorial list item, kind 1 calls the routines toast, and 2 or any
        // other value calls the promotion module. Each call receives only the captured Navigation.
        return i != 0 ? i != 1 ? SpotifyPromotionModuleKt.SpotifyPromotionModule$lambda(this.navigation) : RoutinesNotificationSummaryItemKt.RoutinesNotificationToast$lambda$24(this.navigation) : EditorialListModuleKt.NavigationItem$lambda$37(this.navigation);
    }

    public EditorialListNavThunk(Navigation navigation, int i) {
        this.kind = i;
        this.navigation = navigation;
    }
}
