/*
 * Fills the horizontal forecast table inside a table-type tile. setTableData shows the table and
 * installs a daily or hourly adapter, using the alert variant for ALERT tiles and passing alert
 * details when the tile carries them. Non-table tiles and tiles without data hide the table and
 * fall back to a data-point tile. When the table holds more columns than are visible, a scroll
 * listener records the first drag as a swipe in the main feed analytics.
 */
package com.weather.Weather.app;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.weather.Weather.R;
import com.weather.Weather.analytics.LocalyticsAttributeValues;
import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.analytics.LocalyticsRecorder;
import com.weather.commons.analytics.home.PlusThreeTags;
import com.weather.commons.facade.DailyWeatherFacade;
import com.weather.commons.facade.HourlyWeatherFacade;
import com.weather.commons.facade.TurboWeatherAlertFacade;

class PlusThreeTableTileHolder {

	private final Context context;
	private final DataPointClickHandler dataPointClickHandler;
	/**
	 * Replaced on every setTableData call; the adapter setters and the swipe listener use the
	 * latest one.
	 */
	private RecyclerView recyclerView;
	/**
	 * Set in recordSwipeLocalytics before any listener can fire, then read by recyclerViewSwiped.
	 */
	private LocalyticsRecorder weatherSummaryRecorder;

	PlusThreeTableTileHolder(final Context context, final DataPointClickHandler dataPointClickHandler) {
		this.context = context;
		this.dataPointClickHandler = dataPointClickHandler;
	}

	/**
	 * Assigns recyclerView before setting the adapter, because the adapter setters write to that
	 * field. A table tile with data but a null layout changes nothing.
	 */
	void setTableData(final PlusThreeTile tile, final LinearLayout tableLayout) {
		if(tile.isTableTypeTile()) {
			if(tile.hasData()) {
				if(tableLayout != null) {
					tableLayout.setVisibility(View.VISIBLE);

					recyclerView = (RecyclerView) tableLayout.findViewById(R.id.recyclerView);
					final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, OrientationHelper.HORIZONTAL, false);
					recyclerView.setLayoutManager(layoutManager);
					setTableAdapterData(tile);

					// Checked after the adapter is set. A table with no adapter, or with no more
					// items than VISIBLE_COLUMNS, has nothing to swipe.
					if(recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > ForecastTableAdapter.VISIBLE_COLUMNS) {
						recordSwipeLocalytics();
					}

				}
			} else {
				disableTableTile(tile, tableLayout);
			}
		} else {
			disableTableTile(tile, tableLayout);
		}
	}

	/**
	 * Hides the table and turns the tile into a data-point tile.
	 */
	private void disableTableTile(final PlusThreeTile tile, final LinearLayout tableLayout) {
		if(tableLayout != null) {
			tableLayout.setVisibility(View.GONE);
		}
		tile.fallbackToDataPoint();
	}

	private void setTableAdapterData(PlusThreeTile tile) {
		// Exact lowercase match; any other type leaves the RecyclerView's adapter unchanged.
		switch (tile.getTableDataType()) {
			case "daily":
				setDailyAdapter(tile);
				break;
			case "hourly":
				setHourlyAdapter(tile);
				break;
			default :
				break;
		}
	}

	private void setHourlyAdapter(PlusThreeTile tile) {
		final HourlyWeatherFacade hourlyWeatherFacade = tile.getHourlyWeather();
		// Without hourly data no adapter is installed, and the view keeps whatever adapter it
		// already had.
		if (hourlyWeatherFacade != null) {
			final ForecastTableHourlyAdapter hourlyAdapter;
			if(tile.getTileType() == PlusThreeTile.TileType.ALERT) {
				hourlyAdapter = new ForecastAlertTableHourlyAdapter(context, tile, dataPointClickHandler);
			} else {
				hourlyAdapter = new ForecastTableHourlyAdapter(context, tile, dataPointClickHandler);
			}
			hourlyAdapter.setData(hourlyWeatherFacade.hourlyWeatherList, getAlertData(tile));
			recyclerView.setAdapter(hourlyAdapter);

		}
	}

	/**
	 * Returns null when the tile has no alert facade, and the adapters receive that null as is.
	 */
	private HomeScreenAlerts getAlertData(PlusThreeTile tile) {
		final TurboWeatherAlertFacade turboWeatherAlertFacade = tile.getAlertData();
		final HomeScreenAlerts alerts;

		if (turboWeatherAlertFacade != null) {
			alerts = new HomeScreenAlerts();
			alerts.setAlert(turboWeatherAlertFacade, context.getResources());
		} else {
			alerts = null;
		}
		return alerts;
	}

	private void setDailyAdapter(PlusThreeTile tile) {
		final DailyWeatherFacade dailyWeatherFacade = tile.getDailyWeather();
		if (dailyWeatherFacade != null) {
			final ForecastTableDailyAdapter dailyAdapter;
			if(tile.getTileType() == PlusThreeTile.TileType.ALERT) {
				dailyAdapter = new ForecastAlertTableDailyAdapter(context, tile, dataPointClickHandler);
			} else {
				dailyAdapter = new ForecastTableDailyAdapter(context, tile, dataPointClickHandler);
			}
			dailyAdapter.setData(dailyWeatherFacade.dailyWeatherList, getAlertData(tile));
			recyclerView.setAdapter(dailyAdapter);
		}
	}

	/**
	 * Adds no listener when YES is already recorded. Otherwise the first drag records YES and
	 * removes all of the view's scroll listeners, including any added by earlier calls.
	 */
	private void recordSwipeLocalytics() {
		weatherSummaryRecorder = LocalyticsHandler.getInstance().getMainFeedSummaryRecorder();

		final boolean previousValueIsYes = LocalyticsAttributeValues.AttributeValue.BOOLEAN_YES.getAttributeValue().equals(
				weatherSummaryRecorder.getAttributesMap().get(PlusThreeTags.PlusThreeAttributes.PLUS_THREE_SWIPE));

		if (!previousValueIsYes) {
			recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

				@Override
				public void onScrollStateChanged(final RecyclerView recyclerview, int newState) {
					super.onScrollStateChanged(recyclerview, newState);
					if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
						recyclerViewSwiped();
						recyclerview.clearOnScrollListeners(); // just need to know when swipe happens once
					}
				}

			});
		}
	}

	private void recyclerViewSwiped() {
		weatherSummaryRecorder.putValue(PlusThreeTags.PlusThreeAttributes.PLUS_THREE_SWIPE, LocalyticsAttributeValues.AttributeValue.BOOLEAN_YES.getAttributeValue());
	}
}
