/*
 * Turns search-view recents and favorite changes into a LOCATION_ADDED analytics event whose
 * LOCATION_ACTION attribute names the kind of change. Each listener callback maps to one fixed
 * attribute value and passes it to actionOn. The event records only the action and not the
 * affected item. The no-argument constructor uses the shared LocalyticsHandler instance, and the
 * other lets tests supply their own handler.
 */
package com.weather.Weather.search;

import androidx.annotation.VisibleForTesting;

import com.weather.Weather.analytics.Attribute;
import com.weather.Weather.analytics.LocalyticsEvent;
import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.analytics.location.LocalyticsLocationAttribute;
import com.weather.Weather.analytics.location.LocalyticsLocationAttributeValue;
import com.weather.Weather.search.model.SearchItem;
import com.weather.Weather.search.modules.FavoritedStatusChangedListener;
import com.weather.Weather.search.modules.RecentsChangedListener;

import java.util.HashMap;
import java.util.Map;

class SearchViewLocalyticsReporter<SearchItemT extends SearchItem>
        implements RecentsChangedListener<SearchItemT>, FavoritedStatusChangedListener<SearchItemT> {
    private final LocalyticsHandler localyticsHandler;

    SearchViewLocalyticsReporter() {
        this(LocalyticsHandler.getInstance());
    }

    @VisibleForTesting
    SearchViewLocalyticsReporter(LocalyticsHandler localyticsHandler) {
        this.localyticsHandler = localyticsHandler;
    }


    @Override
    public void onRecentsCleared() {
        actionOn(LocalyticsLocationAttributeValue.DELETE_BY_CLEAR_RECENT);
    }

    @Override
    public void onItemFavorited(final SearchItem itemT) {
        actionOn(LocalyticsLocationAttributeValue.SAVE_BY_STAR);
    }

    @Override
    public void onItemUnfavorited(final SearchItem itemT) {
        actionOn(LocalyticsLocationAttributeValue.DELETE_BY_UNSTAR);
    }

    @Override
    public void onItemFavoritedAfterAdd() {
        actionOn(LocalyticsLocationAttributeValue.SAVE_AFTER_ADD);
    }

    /**
     * Builds a new single-entry map on each call. For example, onRecentsCleared tags
     * LOCATION_ADDED with LOCATION_ACTION set to the attribute name of DELETE_BY_CLEAR_RECENT.
     */
    private void actionOn(Attribute action) {
        final Map<Attribute, String> attributeMap = new HashMap<>();
        attributeMap.put(LocalyticsLocationAttribute.LOCATION_ACTION, action.getAttributeName());
        localyticsHandler.tagEvent(LocalyticsEvent.LOCATION_ADDED, attributeMap);
    }
}
