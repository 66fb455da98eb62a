/*
 * Captures an ImmutableList and a mode, and on invoke passes the list to one of eleven static
 * functions, returning that function's result. Modes 0 through 9 each select a fixed target. Any
 * other value, including negatives, uses PersonalizeYourPlacesModuleKt.g. Each call gets the same
 * stored list, so repeated invokes pass identical input.
 */
package app.priratro.bridge;

import com.weather.corgikit.sdui.designlib.carousels.modules.DataCarouselKt;
import com.weather.corgikit.sdui.designlib.editorial.modules.ArticleVideoKt;
import com.weather.corgikit.sdui.modules.riskindexchart.maps.BreathingMapKt;
import com.weather.corgikit.sdui.rendernodes.navbar.NavItemsKt;
import com.weather.corgikit.sdui.rendernodes.profile.subscription.SubscriptionPlanCardModuleKt;
import com.weather.corgikit.sdui.rendernodes.severe.ConvectiveWatchCardKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TravelFeedbackMessageModuleKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TravelTurbulenceModalKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.places.PersonalizeYourPlacesModuleKt;
import com.weather.corgikit.ui.stateless.notifications.NotificationsScreenKt;

import kotlin.jvm.functions.Function0;

import kotlinx.collections.immutable.ImmutableList;

public final class ListBoundFactory implements Function0 {
    public final int mode;
    /**
     * The only argument given to every target. It is passed as stored, so a null list reaches the
     * target unchanged.
     */
    public final ImmutableList items;

    @Override
    public Object invoke() {
        // For example, mode 7 calls TravelFeedbackMessageModuleKt.d(items), while mode 6 calls a
        // different function of the same class.
        switch (mode) {
            case 0: {
                return ArticleVideoKt.h(items);
            }
            case 1: {
                return DataCarouselKt.d(items);
            }
            case 2: {
                return BreathingMapKt.l(items);
            }
            case 3: {
                return NavItemsKt.j(items);
            }
            case 4: {
                return SubscriptionPlanCardModuleKt.d(items);
            }
            case 5: {
                return ConvectiveWatchCardKt.l(items);
            }
            case 6: {
                return TravelFeedbackMessageModuleKt.b(items);
            }
            case 7: {
                return TravelFeedbackMessageModuleKt.d(items);
            }
            case 8: {
                return TravelTurbulenceModalKt.c(items);
            }
            case 9: {
                return NotificationsScreenKt.e(items);
            }
            // Reached for mode 10 and for any value outside 0 to 9.
            default: {
                return PersonalizeYourPlacesModuleKt.g(items);
            }
        }
    }

    /**
     * The list comes before the mode, the reverse of the field order.
     */
    public ListBoundFactory(ImmutableList items, int mode) {
        this.mode = mode;
        this.items = items;
    }
}
