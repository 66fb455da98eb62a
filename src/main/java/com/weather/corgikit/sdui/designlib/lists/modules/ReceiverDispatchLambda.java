/*
 * Routes a single argument to one of thirty functions chosen by variant, without capturing any
 * other state. The targets cover location search checks, search result and playlist handlers, and
 * location selection modal callbacks. They also cover news, notification, video and recommendation
 * card events, pill clicks, input field semantics and focus handlers, and two integer offset
 * functions. The only field is variant, so all instances with the same variant behave identically
 * and can be shared.
 */
package com.weather.corgikit.sdui.designlib.lists.modules;

import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.weather.corgikit.sdui.designlib.data.VideoListItem;
import com.weather.corgikit.sdui.designlib.location.ComposableSingletons$LocationSelectionModalKt;
import com.weather.corgikit.sdui.designlib.location.LocationDisplayItem;
import com.weather.corgikit.sdui.designlib.location.LocationSelectionModalKt;
import com.weather.corgikit.sdui.designlib.newsnearby.NewsNearYouCardData;
import com.weather.corgikit.sdui.designlib.newsnearby.NewsNearYouCarouselKt;
import com.weather.corgikit.sdui.designlib.notifications.modules.OngoingNotificationListKt;
import com.weather.corgikit.sdui.designlib.notifications.modules.OngoingNotificationLocation;
import com.weather.corgikit.sdui.designlib.premium.modules.VerticalVideosKt;
import com.weather.corgikit.sdui.designlib.recommendationengine.RecommendationCardData;
import com.weather.corgikit.sdui.designlib.recommendationengine.RecommendationEngineCarouselKt;
import com.weather.corgikit.sdui.designlib.uicontrols.elements.FilterPillRowKt;
import com.weather.corgikit.sdui.designlib.uicontrols.elements.InputFieldsKt;
import com.weather.corgikit.sdui.rendernodes.Pill;
import com.weather.corgikit.sdui.rendernodes.verticalvideos.VideoCarouselItem;

import kotlin.jvm.functions.Function1;

public final class ReceiverDispatchLambda implements Function1 {
    // Selects which function receives the argument.
    public final int variant;

    /**
     * The variant is not validated. Values 0 to 28 select explicit branches, and any other value,
     * including negatives, selects horizontalOffset.
     */
    public ReceiverDispatchLambda(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument's type must match the branch. For example, variant 3 needs a
        // SearchResultItem and variant 14 a KeyboardActionScope; any other non-null type throws
        // ClassCastException at the cast.
        switch (this.variant) {
            case 0:
                return LocationSearchKt.isQueryEmpty((String) obj);
            case 1:
                return LocationSearchKt.isLabelEmpty((String) obj);
            case 2:
                return SearchResultListsKt.noopIndexCallback((Integer) obj);
            case 3:
                return SearchResultListsKt.unmaskItem((SearchResultItem) obj);
            case 4:
                return VideoPlayerPlaylistKt.ignorePill((Pill) obj);
            case 5:
                return VideoPlayerPlaylistKt.ignoreVideo((VideoListItem.Video) obj);
            case 6:
                // Variants 6 to 13 all go to the location selection modal. Four of them (6, 8, 10,
                // 13) take a String and four (7, 9, 11, 12) a LocationDisplayItem, so only the
                // variant number tells which type is expected.
                return ComposableSingletons$LocationSelectionModalKt.noopTextChange((String) obj);
            case 7:
                return ComposableSingletons$LocationSelectionModalKt.noopItemClick((LocationDisplayItem) obj);
            case 8:
                return ComposableSingletons$LocationSelectionModalKt.noopQueryChange((String) obj);
            case 9:
                return ComposableSingletons$LocationSelectionModalKt.noopItemRemove((LocationDisplayItem) obj);
            case 10:
                return ComposableSingletons$LocationSelectionModalKt.noopSearch((String) obj);
            case 11:
                return ComposableSingletons$LocationSelectionModalKt.noopItemSelect((LocationDisplayItem) obj);
            case 12:
                return ComposableSingletons$LocationSelectionModalKt.noopItemEdit((LocationDisplayItem) obj);
            case 13:
                return ComposableSingletons$LocationSelectionModalKt.noopTextSubmit((String) obj);
            case 14:
                // Variant 14 is the only branch that takes the KeyboardActionScope receiver of a
                // keyboard action.
                return LocationSelectionModalKt.triggerSearch((KeyboardActionScope) obj);
            case 15:
                return NewsNearYouCarouselKt.noopNewsClick((NewsNearYouCardData) obj);
            case 16:
                return NewsNearYouCarouselKt.noopNewsImpression((NewsNearYouCardData) obj);
            case 17:
                return OngoingNotificationListKt.noopLocationClick((OngoingNotificationLocation) obj);
            case 18:
                return OngoingNotificationListKt.noopLocationRemove((OngoingNotificationLocation) obj);
            case 19:
                return VerticalVideosKt.noopVideoClick((VideoCarouselItem) obj);
            case 20:
                return RecommendationEngineCarouselKt.noopRecommendationClick((RecommendationCardData) obj);
            case 21:
                return RecommendationEngineCarouselKt.noopRecommendationImpression((RecommendationCardData) obj);
            case 22:
                return FilterPillRowKt.noopPillClick((Pill) obj);
            case 23:
                // Variants 23 to 29 all target the input fields. Variant 23 takes a semantics
                // receiver, 24, 25 and 27 take a FocusState, 26 takes a String value, and 28 and
                // 29 take an Integer.
                return InputFieldsKt.emptySemantics((SemanticsPropertyReceiver) obj);
            case 24:
                return InputFieldsKt.onFocusChangedNoop((FocusState) obj);
            case 25:
                return InputFieldsKt.onSearchFocusChangedNoop((FocusState) obj);
            case 26:
                return InputFieldsKt.onValueChangeNoop((String) obj);
            case 27:
                return InputFieldsKt.onFieldFocusChangedNoop((FocusState) obj);
            case 28:
                // Both offset variants receive the Integer boxed. Because a cast of null succeeds,
                // a null argument reaches the callee as null.
                return InputFieldsKt.negateOffset((Integer) obj);
            default:
                return InputFieldsKt.horizontalOffset((Integer) obj);
        }
    }
}
