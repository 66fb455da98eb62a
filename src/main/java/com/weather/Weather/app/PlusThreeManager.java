/*
 * Builds the home screen's heads-up tile list from the latest weather aggregate and pushes it to
 * HomeScreenUI. Bus events deliver new aggregates, content-mode changes and feature
 * recalculations, and the video request reports back through onVideoAvailableEvent. Each aggregate
 * passes a sequence check on a worker thread. setData then stores the facade, current data and
 * location, requests videos and recalculates. Recalculation follows the feature-driven path when
 * the heads-up feature is on and the fallback rules otherwise. Shared state is read and written
 * under lock, and the nested synchronized calls work because Java monitors are reentrant.
 */
package com.weather.Weather.app;

import com.ibm.airlock.common.data.Feature;
import com.squareup.otto.Subscribe;
import com.weather.Weather.PlusThreeTilesCreated;
import com.weather.airlock.sdk.AirlockManager;
import com.weather.commons.facade.ContentModeFacade;
import com.weather.commons.facade.CurrentWeatherFacade;
import com.weather.commons.facade.DailyWeatherFacade;
import com.weather.commons.facade.HourlyWeatherFacade;
import com.weather.commons.facade.PlusThreeFacade;
import com.weather.commons.facade.TurboWeatherAlertFacade;
import com.weather.Weather.video.VideoMessage;
import com.weather.dal2.DataAccessLayer;
import com.weather.dal2.locations.SavedLocation;
import com.weather.util.airlock.AirlockCalculationEvent;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

class PlusThreeManager implements RequestVideoForVideoTile.VideoAvailableListener {

	private final HomeScreenUI homeScreenUI;
	/**
	 * Video handed to the tile generator and the fallback rules; replaced on each video callback.
	 */
	private VideoMessage liftVideo;
	/**
	 * False after a failed video request, which makes the feature path drop VIDEO tiles.
	 */
	private boolean hasVideo;
	private SavedLocation location;
	private PlusThreeFacade plusThreeFacade;
	private CurrentWeatherFacade currentData;
	private ContentModeFacade contentModeFacade;
	/**
	 * Guards the data, video and tile state shared by bus handlers, worker threads and the video
	 * callback.
	 */
	private final Object lock = new Object();
	/**
	 * Numbers each posted aggregate in posting order; it is incremented on the bus thread before
	 * the worker starts.
	 */
	private final AtomicLong facadeSequence = new AtomicLong();
	/**
	 * Sequence of the newest full aggregate applied, guarded by lock; an aggregate numbered at or
	 * below it is dropped.
	 */
	private long appliedFacadeSequence;
	private ProcessTiles processTiles;
	private PlusThreeFallback fallbackLogic;
	private RequestVideoForVideoTile requestVideoForVideoTile;
	private PlusThreeManagerLocalyticsHelper plusThreeManagerLocalyticsHelper;

	PlusThreeManager(HomeScreenUI homeScreenUI) {
		this.homeScreenUI = homeScreenUI;
	}

	void registerBus() {
		DataAccessLayer.BUS.register(this);
	}

	void unregisterBus() {
		DataAccessLayer.BUS.unregister(this);
	}

	/**
	 * Turns each enabled child feature into a tile, fills it with data from the stored facade and
	 * publishes the list. If childrenFeatures is null, setTiles is not called at all.
	 */
	private void calculateAirLockTiles(final List<Feature> childrenFeatures) {
		synchronized (lock) {

			// Built on every pass with the current video and location, so a later video callback
			// takes effect on the next recalculation.
			HeadsUpTilesAirlockGenerator tilesAirlockGenerator = new HeadsUpTilesAirlockGenerator(homeScreenUI.getContext(), liftVideo, location);

			List<PlusThreeTile> tiles = new ArrayList<>();

			if(childrenFeatures != null) {
				for(int featureIndex = 0; featureIndex < childrenFeatures.size(); featureIndex++) {

					Feature feature = childrenFeatures.get(featureIndex);

					if(feature.isOn()) {
						final PlusThreeTile plusThreeTile = tilesAirlockGenerator.generateTileFromFeature(feature);

						if (plusThreeTile != null) {
							// A VIDEO tile is kept only when the last video request succeeded;
							// every other type passes.
							if ((plusThreeTile.getTileType() == PlusThreeTile.TileType.VIDEO && hasVideo) || (plusThreeTile.getTileType() != PlusThreeTile.TileType.VIDEO)) {

								// The checks below are independent, so an ALERT tile that is also
								// a table tile gets both table data and alert data.
								if (plusThreeTile.isTableTypeTile()) {
									handleTableTile(plusThreeFacade, plusThreeTile);
								}

								if (PlusThreeTile.TileType.ALERT == plusThreeTile.getTileType()) {
									handleAlertTile(plusThreeFacade, plusThreeTile);
								}

								if (PlusThreeTile.TileType.GRAPH == plusThreeTile.getTileType()) {
									handleGraphTile(plusThreeFacade, plusThreeTile);
								}

								tiles.add(plusThreeTile);
							}
						}
					}
				}

				// Reached even when no feature produced a tile; the empty list then gets the
				// default tile.
				handleAirlockTiles(tiles);
			}
		}
	}

	/**
	 * Sets alert data only when the current data carries an alerts facade; otherwise the tile
	 * keeps what it had.
	 */
	private void handleAlertTile(PlusThreeFacade ptf, PlusThreeTile plusThreeTile) {
		final TurboWeatherAlertFacade turboWeatherAlertsFacade = ptf.getCurrentData().getTurboWeatherAlertsFacade();
		if (turboWeatherAlertsFacade != null) {
			plusThreeTile.setAlertData(turboWeatherAlertsFacade);
		}
	}

	/**
	 * Graph tiles get the daily forecast through the same table-data setter.
	 */
	private void handleGraphTile(PlusThreeFacade ptf, PlusThreeTile plusThreeTile){
		DailyWeatherFacade dailyData  = ptf.getDailyData();
		if(dailyData != null){
			plusThreeTile.setTableData(dailyData);
		}
	}

	/**
	 * Picks the table source from the tile's data type, matched case-insensitively, so "Daily"
	 * uses the daily forecast and "HOURLY" the hourly one. A null type, any other value or a
	 * missing forecast turns the tile into a data-point tile instead.
	 */
	void handleTableTile(final PlusThreeFacade ptf, final PlusThreeTile plusThreeTile) {
		synchronized (lock) {

			final String dataType = plusThreeTile.getTableDataType();

			if(dataType != null) {

				final DailyWeatherFacade dailyData = ptf.getDailyData();
				final HourlyWeatherFacade hourlyData = ptf.getHourlyData();

				if(dataType.equalsIgnoreCase("daily") && dailyData != null) {
					plusThreeTile.setTableData(dailyData);
				} else if(dataType.equalsIgnoreCase("hourly") && hourlyData != null) {
					plusThreeTile.setTableData(hourlyData);
				} else {
					plusThreeTile.fallbackToDataPoint();
				}

			} else {
				plusThreeTile.fallbackToDataPoint();
			}
		}
	}

	/**
	 * Order matters. The default tile is added before processing and analytics, so an empty result
	 * is still recorded as one presented tile. Sorting comes after analytics, so analytics
	 * positions follow feature order while the UI gets the sorted order.
	 */
	private void handleAirlockTiles(final List<PlusThreeTile> tiles) {
		populateDefaultTileIfEmpty(tiles, plusThreeFacade);
		processTiles().processTilesAirlock(tiles);

		plusThreeManagerLocalyticsHelper().recordLocalytics(tiles);
		Collections.sort(tiles);
		homeScreenUI.setTiles(tiles);
	}

	/**
	 * Mutates tiles in place: one default tile is added when the list is empty, nothing otherwise.
	 */
	void populateDefaultTileIfEmpty(Collection<PlusThreeTile> tiles, PlusThreeFacade ptf) {
		if (tiles.isEmpty()) {
			tiles.add(fallbackLogic(ptf).getDefaultTile());
		}
	}

	private PlusThreeManagerLocalyticsHelper plusThreeManagerLocalyticsHelper() {
		if (plusThreeManagerLocalyticsHelper == null) {
			plusThreeManagerLocalyticsHelper = new PlusThreeManagerLocalyticsHelper();
		}
		return plusThreeManagerLocalyticsHelper;
	}

	private ProcessTiles processTiles() {
		if (processTiles == null) {
			processTiles = new ProcessTiles();
		}
		return processTiles;
	}

	/**
	 * Does nothing until an aggregate with current data and a location has been applied. Earlier
	 * feature events and video callbacks only update stored state.
	 */
	private void calculateHomeScreenTiles() {
		synchronized (lock) {

			if(plusThreeFacade != null && currentData != null && location != null) {

				final Feature headsup = HomeScreen.getHeadsUpAirlockFeature();
				if(headsup.isOn()) {
					calculateAirLockTiles(headsup.getChildren());
				} else {
					calculateFallbackTiles();
				}
			}
		}
	}

	/**
	 * The fallback rules take the video state themselves; this path adds no default tile,
	 * analytics or sorting.
	 */
	private void calculateFallbackTiles() {
		final List<PlusThreeTile> tiles = fallbackLogic(plusThreeFacade).calculateTiles(liftVideo, hasVideo);
		handleFallbackTiles(tiles);
	}

	private void handleFallbackTiles(List<PlusThreeTile> tiles) {
		processTiles().processTilesFallback(tiles);
		homeScreenUI.setTiles(tiles);
	}

	/**
	 * Creates the rules object once with the context and location; later calls only refresh the
	 * facade and location. Content mode is reapplied on every call, so a mode from
	 * onContentModeChange reaches the next calculation.
	 */
	PlusThreeFallback fallbackLogic(final PlusThreeFacade ptf) {
		if (fallbackLogic == null) {
			fallbackLogic = new PlusThreeFallback(ptf, homeScreenUI.getContext(), location);
		} else {
			fallbackLogic.setData(ptf, location);
		}
		fallbackLogic.setContentMode(contentModeFacade);
		return fallbackLogic;
	}

	RequestVideoForVideoTile getRequestForVideoTileInstance() {
		if (requestVideoForVideoTile == null) {
			requestVideoForVideoTile = new RequestVideoForVideoTile(this);
		}
		return requestVideoForVideoTile;
	}

	@Subscribe
	public void onPlusThreeFacade(final PlusThreeFacade ptf) {

		// Moves the work off the posting thread. A full aggregate posted before one already
		// applied is skipped, so posting order is kept.
		final long sequence = facadeSequence.incrementAndGet();
		// Example: A is posted as 1 and B as 2, both full. If B's thread gets the lock first,
		// applied becomes 2 and A is dropped. If A runs first, both apply in order.
		new Thread(new Runnable() {
			@Override
			public void run() {
				synchronized (lock) {
					if (sequence > appliedFacadeSequence) {
						// Only full aggregates advance the mark. A partial one still reaches
						// setData, where shouldUseThisData rejects it.
						if (ptf.isForFullAggregate()) {
							appliedFacadeSequence = sequence;
						}
						setData(ptf);
					}
				}
			}
		}, "PlusThreeManager.onPlusThreeFacade()").start();
	}

	@Subscribe
	public void onContentModeChange(final ContentModeFacade contentModeFacade) {
		// Kept for the next tile calculation, which hands it to the fallback rules.
		synchronized (lock) {
			this.contentModeFacade = contentModeFacade;
		}
	}

	@Subscribe
	public void onAirlockCalculationEvent(final AirlockCalculationEvent airlockCalculationEvent) {
		LogUtil.d("PlusThreeManager", LoggingMetaTags.TWC_EVENT_FEED, "onAirlockCalculationEvent");
		// Feature values changed, so tiles are rebuilt from the stored data without fetching
		// anything.
		calculateHomeScreenTiles();
	}

	/**
	 * Clears the old tiles, stores the aggregate, starts the video requests and recalculates, then
	 * announces completion on the bus. location comes from currentData and must be set before
	 * calculateHomeScreenTiles, which needs it non-null.
	 */
	void setData(final PlusThreeFacade ptf) {
		synchronized (lock) {
			if (shouldUseThisData(ptf)) {
				homeScreenUI.clearTiles();
				currentData = ptf.getCurrentData();
				location = currentData.getSavedLocation();
				plusThreeFacade = ptf;
				requestVideos();
				calculateHomeScreenTiles();
				DataAccessLayer.BUS.post(new PlusThreeTilesCreated());
			}
		}
	}

	/**
	 * Accepts only full aggregates, and then only if nothing is stored yet or the saved location,
	 * the observation time (compared only when both are non-null) or the unit type changed.
	 * Example: the same location and time with a different unit type is accepted; identical values
	 * are dropped. A stored null location never counts as a change.
	 */
	private boolean shouldUseThisData(final PlusThreeFacade ptf) {
		return ptf.isForFullAggregate()
				&& (currentData == null || (currentData.getSavedLocation() != null && !currentData.getSavedLocation().equals(ptf.getCurrentData().getSavedLocation()))
				|| (currentData.getObservationTime() != null && ptf.getCurrentData().getObservationTime() != null && !currentData.getObservationTime().equals(ptf.getCurrentData().getObservationTime()))
				|| (currentData.getUnitType() != ptf.getCurrentData().getUnitType()));
	}

	/**
	 * The feature-driven fetch passes the location. The request object is built with this manager
	 * as its listener, so results arrive in onVideoAvailableEvent.
	 */
	private void requestVideos() {

		if(AirlockManager.getInstance().getFeature("headsup.Top Video").isOn()) {
			getRequestForVideoTileInstance().fetchVideosAirlock(false, location);
		} else {
			getRequestForVideoTileInstance().fetchVideos(false);
		}
	}

	/**
	 * Ignored until data and a location exist; otherwise the alert goes to the fallback rules and
	 * the tiles are rebuilt.
	 */
	void setRainAlert(long startTime, String precipType) {
		synchronized (lock) {
			if (plusThreeFacade != null && location != null) {
				fallbackLogic(plusThreeFacade).setRainAlert(startTime, precipType);
				calculateHomeScreenTiles();
			}
		}
	}

	@Override
	public void onVideoAvailableEvent(VideoMessage video, boolean isSuccess) {
		synchronized (lock) {
			// The video is stored either way, but a failed request clears hasVideo before the
			// recalculation.
			hasVideo = isSuccess;
			liftVideo = video;
			calculateHomeScreenTiles();
		}
	}
}
