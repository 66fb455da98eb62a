/*
 * Writes the heads-up tile summary into the main feed analytics recorder. It records whether any
 * tile was presented, the analytics name of each of the first three tiles by position, and a swipe
 * attribute for table tiles with hidden columns.
 */
package com.weather.Weather.app;

import com.weather.Weather.analytics.Attribute;
import com.weather.Weather.analytics.LocalyticsAttributeValues;
import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.analytics.LocalyticsRecorder;
import com.weather.commons.analytics.feed.FeedSummaryAttribute;
import com.weather.commons.analytics.home.PlusThreeTags;

import java.util.Arrays;
import java.util.List;

class PlusThreeManagerLocalyticsHelper {

	/**
	 * Position attributes indexed by list position; tiles past the third have no slot.
	 */
	private static final List<FeedSummaryAttribute> LOCALYTICS_ATTRIBUTES = Arrays.asList(FeedSummaryAttribute.PLUS_THREE_POSITION1, FeedSummaryAttribute.PLUS_THREE_POSITION2, FeedSummaryAttribute.PLUS_THREE_POSITION3);

	/**
	 * An empty list records NO for presented and writes no positions and no swipe value.
	 */
	void recordLocalytics(final List<PlusThreeTile> tiles) {
		String existsVisibleTile = PlusThreeTags.HomeScreenPlusThreeValues.NO.getName();
		if (!tiles.isEmpty()) {
			existsVisibleTile = PlusThreeTags.HomeScreenPlusThreeValues.YES.getName();
		}

		LocalyticsRecorder mainFeedWeatherSummaryRecorder = LocalyticsHandler.getInstance().getMainFeedSummaryRecorder();
		mainFeedWeatherSummaryRecorder.putValue(FeedSummaryAttribute.PLUS_THREE_PRESENTED, existsVisibleTile);
		for (int i = 0; i < tiles.size(); i++) {
			recordTileLocalytics(i, tiles.get(i), mainFeedWeatherSummaryRecorder);
		}
	}

	/**
	 * The swipe value defaults to not applicable. It becomes BOOLEAN_NO when a named table tile
	 * has more columns than ForecastTableAdapter.VISIBLE_COLUMNS, meaning it can be swiped but has
	 * not been. The table holder writes BOOLEAN_YES on the first drag.
	 */
	void recordTileLocalytics(final int index, final PlusThreeTile tile, final LocalyticsRecorder mainFeedWeatherSummaryRecorder) {
		String tableTileSwiped = LocalyticsAttributeValues.AttributeValue.NOT_APPLICABLE.getAttributeValue();
		// An out-of-range index skips the position write but still reaches the swipe write below.
		if (index >= 0 && index < LOCALYTICS_ATTRIBUTES.size()) {
			Attribute attrName = LOCALYTICS_ATTRIBUTES.get(index);
			String tileLocalyticsName = tile.getTileLocalyticsName();
			if (tileLocalyticsName != null && !tileLocalyticsName.trim().isEmpty() && attrName != null) {
				mainFeedWeatherSummaryRecorder.putValue(attrName, tileLocalyticsName);
				if (tile.isTableTypeTile()) {
					if (tile.getTableColumns() > ForecastTableAdapter.VISIBLE_COLUMNS) {
						tableTileSwiped = LocalyticsAttributeValues.AttributeValue.BOOLEAN_NO.getAttributeValue();
					}
				}
			}
		}
		// Runs once for every tile, including unnamed ones and ones past the third position.
		mainFeedWeatherSummaryRecorder.putValueIfAbsent(PlusThreeTags.PlusThreeAttributes.PLUS_THREE_SWIPE, tableTileSwiped);
	}
}
