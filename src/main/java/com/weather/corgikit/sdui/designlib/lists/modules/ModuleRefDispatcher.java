/*
 * Maps a kind code, fixed at construction, to one of thirty one-argument functions. The targets
 * serve filter pills, accordion and search lists, the location selection modal and its previews,
 * video playlists, ongoing-notification lists, and recommendation and news carousels. invoke casts
 * the incoming value to the chosen target's parameter type and returns that target's result
 * unchanged. Nothing besides the kind is captured, so two instances with the same kind behave
 * identically.
 */
package com.weather.corgikit.sdui.designlib.lists.modules;

import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.weather.corgikit.context.AppState;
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

public final class ModuleRefDispatcher
implements Function1 {
    /**
     * Values 0 to 28 each name a specific target; any other value selects the input-field
     * semantics function in the default branch.
     */
    public final int kind;

    public ModuleRefDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            // Although default is written first, it applies only when no numbered case matches, so
            // kinds below 0 or above 28 end here. The value must then be a
            // SemanticsPropertyReceiver, or the cast throws.
            default: {
                return InputFieldsKt.applyInputFieldSemantics((SemanticsPropertyReceiver)value);
            }
            case 28: {
                return FilterPillRowKt.onFilterRowPillClick((Pill)value);
            }
            case 27: {
                return RecommendationEngineCarouselKt.onRecommendationCardImpression((RecommendationCardData)value);
            }
            case 26: {
                return RecommendationEngineCarouselKt.onRecommendationCardClick((RecommendationCardData)value);
            }
            case 25: {
                return VerticalVideosKt.onVerticalVideoClick((VideoCarouselItem)value);
            }
            case 24: {
                return OngoingNotificationListKt.onOngoingLocationToggle((OngoingNotificationLocation)value);
            }
            case 23: {
                return OngoingNotificationListKt.onOngoingLocationClick((OngoingNotificationLocation)value);
            }
            case 22: {
                return NewsNearYouCarouselKt.onNewsCardImpression((NewsNearYouCardData)value);
            }
            case 21: {
                return NewsNearYouCarouselKt.onNewsCardClick((NewsNearYouCardData)value);
            }
            case 20: {
                // Kind 20 receives a KeyboardActionScope, the receiver Compose supplies to
                // keyboard action callbacks, rather than a data item.
                return LocationSelectionModalKt.onSearchKeyboardAction((KeyboardActionScope)value);
            }
            // Kinds 12 through 19 all target the same singletons holder and alternate between
            // String queries and LocationDisplayItem entries, so the kind decides which value type
            // is legal.
            case 19: {
                return ComposableSingletons$LocationSelectionModalKt.previewQuerySearched((String)value);
            }
            case 18: {
                return ComposableSingletons$LocationSelectionModalKt.previewLocationChosen((LocationDisplayItem)value);
            }
            case 17: {
                return ComposableSingletons$LocationSelectionModalKt.previewLocationPressed((LocationDisplayItem)value);
            }
            case 16: {
                return ComposableSingletons$LocationSelectionModalKt.previewQueryEntered((String)value);
            }
            case 15: {
                return ComposableSingletons$LocationSelectionModalKt.previewLocationSelected((LocationDisplayItem)value);
            }
            case 14: {
                return ComposableSingletons$LocationSelectionModalKt.previewQuerySubmitted((String)value);
            }
            case 13: {
                return ComposableSingletons$LocationSelectionModalKt.previewLocationClicked((LocationDisplayItem)value);
            }
            case 12: {
                return ComposableSingletons$LocationSelectionModalKt.previewQueryChanged((String)value);
            }
            case 11: {
                return VideoPlayerPlaylistKt.onPlaylistVideoSelected((VideoListItem.Video)value);
            }
            case 10: {
                return VideoPlayerPlaylistKt.onPlaylistPillSelected((Pill)value);
            }
            case 9: {
                // Kind 9, like kind 0, maps an Integer position to a key rather than handling a
                // user event.
                return SearchResultListsKt.searchResultKey((Integer)value);
            }
            case 8: {
                return FilterPillListKt.onFilterPillTapped((String)value);
            }
            case 7: {
                return FilterPillListKt.onFilterPillToggled((String)value);
            }
            case 6: {
                return FilterPillListKt.onFilterPillChanged((String)value);
            }
            // Kinds 4 and 5 are the only entries here that receive a Modifier instead of an event
            // payload.
            case 5: {
                return FilterPillListKt.filterListModifier((Modifier)value);
            }
            case 4: {
                return FilterPillListKt.filterPillModifier((Modifier)value);
            }
            case 3: {
                return FilterPillListKt.onFilterPillClicked((String)value);
            }
            case 2: {
                return FilterPillListKt.onFilterPillSelected((String)value);
            }
            case 1: {
                return AccordionListKt.readAccordionAppState((AppState)value);
            }
            // Case 0 has no body and falls out of the switch to the return below.
            case 0: 
        }
        // Only kind 0 reaches this return; every other kind, including the default branch, returns
        // inside the switch.
        return AccordionListKt.accordionItemKey((Integer)value);
    }
}
