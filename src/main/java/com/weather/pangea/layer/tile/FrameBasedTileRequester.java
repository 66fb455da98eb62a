/*
 * Drives tile downloads frame by frame. It asks only for the current time, plus the next time when
 * one is set. Changes to bounds or time mark the request stale and ask for new data at once. A
 * product-info change only marks it stale, so data is fetched on the next bounds or time change.
 */
package com.weather.pangea.layer.tile;

import com.weather.pangea.dal.DataProvider;
import com.weather.pangea.dal.TileDownloadCalculator;
import com.weather.pangea.dal.TileReceiver;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.graphics.NativeBuffer;
import com.weather.pangea.layer.tile.internal.ProductTypeGroup;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A {@link com.weather.pangea.layer.tile.TileRequester} that requests tiles for the
 * current time and, if set, the next time
 */
public class FrameBasedTileRequester extends AbstractTileRequester {

	public FrameBasedTileRequester(String tag, TileManager tileManager, DataProvider<NativeBuffer> dataProvider, TileDownloadCalculator tileDownloadCalculator, ProductTypeGroup primaryProductGroup, Collection<ProductTypeGroup> supportProductGroups, TileReceiver<NativeBuffer, String> receiver, LatLngBounds layerBounds) {
		super(tag, tileManager, dataProvider, tileDownloadCalculator, primaryProductGroup, supportProductGroups, receiver, layerBounds);
	}

	@Override
	public void onProductInfoUpdated() {
		super.onProductInfoUpdated();
		markStale();
	}

	@Override
	public void updateScreenBounds(ScreenBounds screenBounds) {
		super.updateScreenBounds(screenBounds);
		markStale();
		requestNewDataIfStale();
	}

	@Override
	public void updateCurrentTime(long currentTime, Long activeDimension) {
		// Repeating the same time and active dimension is ignored, so it does not trigger a new
		// download.
		if(!isNewTime(currentTime, activeDimension)) {
			return;
		}

		super.updateCurrentTime(currentTime, activeDimension);
		markStale();
		requestNewDataIfStale();
	}

	@Override
	protected List<Long> getTimesForRequest(long timeKey) {
		// Maps a requested time to the primary group's display time. When there is none, the list
		// is empty and nothing is requested.
		Long tileDisplayTime = this.primaryProductGroup.getTileDisplayTime(timeKey);
		return tileDisplayTime != null ? Collections.singletonList(tileDisplayTime) : Collections.<Long>emptyList();
	}

	@Override
	protected List<Long> getDownloadTimes() {
		// The download list holds currentTime alone when nextTime is null, and otherwise
		// [currentTime, nextTime].
		return nextTime == null ? Collections.singletonList(currentTime) : Arrays.asList(currentTime, nextTime);
	}

}
