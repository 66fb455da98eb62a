/*
 * Fetches one tile coverage per download unit of a request, asynchronously, and once every fetch
 * has completed or failed, sorts the request's ok and target tiles, visible and offscreen, into
 * four download groups and hands the result to the receiver. filter() starts the fetches. Each
 * callback stores its coverage in the shared concurrent map and decrements the shared atomic
 * counter. Whichever callback brings the counter to zero does the sorting, on its own thread.
 * Instances come from create(), and filter() is meant to be called once, since the counter is
 * sized from the request at construction.
 */
package com.weather.pangea.dal;

import com.weather.pangea.ProductIdentifier;
import com.weather.pangea.geom.TileCoverage;
import com.google.common.base.Preconditions;
import com.weather.pangea.model.ProductInfo;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Utility class that fetches (and filters) multiple tile coverages given a
 * {@linkplain TileRequest}. When each coverage is fetched, it attempts to
 * determine which graphical tiles should be downloaded, with each product based
 * on the given {@linkplain TileRequestFilterer}.
 */
class TileDownloadFilterer<UserDataT> {
	private final TileCoverageRetriever coverageRetriever;
	/**
	 * Decides, for each tile its coverage covers, whether the tile still needs downloading or is
	 * filtered out.
	 */
	private final TileRequestFilterer<? super UserDataT> filterer;
	private final TileRequest request;
	private final Map<ProductIdentifier, ProductInfo> productInfoMap;
	private final TileDownloadCalculator tilesDownloadCalculator;
	private final TileDownloadFilterReceiver<? super UserDataT> receiver;
	private final UserDataT userData;

	// note that this should stay lockfree
	// see note in onCompletion()
	private final AtomicInteger remainingTiles;
	/**
	 * Coverages keyed by tile time. Fetch callbacks write it, possibly from several threads, and
	 * filterDownloads reads it once the counter reaches zero.
	 */
	private final ConcurrentMap<Long, TileCoverage> coverageMap;

	private TileDownloadFilterer(TileCoverageRetriever coverageRetriever, TileRequestFilterer<? super UserDataT> filterer,
			TileRequest request, Map<ProductIdentifier, ProductInfo> productInfoMap, TileDownloadCalculator tilesDownloadCalculator,
			TileDownloadFilterReceiver<? super UserDataT> receiver, UserDataT userData) {
		this.coverageRetriever = Preconditions.checkNotNull(coverageRetriever, "coverageRetriever cannot be null");
		this.filterer = Preconditions.checkNotNull(filterer, "filterer cannot be null");
		this.request = Preconditions.checkNotNull(request, "request cannot be null");
		this.productInfoMap = Preconditions.checkNotNull(productInfoMap, "productInfo cannot be null");
		this.tilesDownloadCalculator = Preconditions.checkNotNull(tilesDownloadCalculator, "tilesDownloadCalculator cannot be null");
		this.receiver = Preconditions.checkNotNull(receiver, "receiver cannot be null");
		this.userData = Preconditions.checkNotNull(userData, "userData cannot be null");
		// There is one coverage fetch per download unit, so the counter starts at that count. With
		// an empty list it starts at zero, no fetch runs, and the receiver is never called.
		int requiredCoverageCount = request.getTimesToDownload().size();
		remainingTiles = new AtomicInteger(requiredCoverageCount);
		coverageMap = new ConcurrentHashMap<>(requiredCoverageCount);
	}

	static <UserDataT> TileDownloadFilterer<UserDataT> create(TileCoverageRetriever coverageRetriever,
			TileRequestFilterer<? super UserDataT> filterer, TileRequest request, Map<ProductIdentifier, ProductInfo> productInfoMap,
			TileDownloadCalculator tilesDownloadCalculator, TileDownloadFilterReceiver<? super UserDataT> receiver, UserDataT userData) {
		return new TileDownloadFilterer<>(coverageRetriever, filterer, request, productInfoMap, tilesDownloadCalculator, receiver, userData);
	}

	void filter() {
		List<TileDownloadUnit> downloads = request.getTimesToDownload();
		for (final TileDownloadUnit download : downloads) {

			// for now we just fetch the coverage from the first product
			ProductDownloadUnit primaryDownload = download.getProducts().get(0);
			// Coverage is fetched for the first product of each unit only, and get(0) throws if a
			// unit has no products. The ProductInfo is null if the map has no entry for that
			// product.
			ProductInfo productInfo = productInfoMap.get(primaryDownload.getProduct());
			coverageRetriever.fetch(new CoverageRequest(productInfo, primaryDownload), new FetchCallback<TileCoverage, UserDataT>() {
				@Override
				public void onError(Throwable thrown, UserDataT userData, String source) {
					// A failed fetch still counts toward completion. Its tile time gets no map
					// entry, so its tiles later go to the error group.
					decrementRemainingTiles();
				}

				@Override
				public void onCompletion(TileCoverage result, UserDataT userData) {
					// putIfAbsent keeps the first coverage for a tile time. A later result for the
					// same time is dropped and does not decrement.
					if (coverageMap.putIfAbsent(download.getTileTime(), result) == null) {

						// only the first coverage stored for a tile time
						// counts toward completion
						decrementRemainingTiles();
					}
				}
			}, userData);
		}
	}

	private void decrementRemainingTiles() {
		// decrementAndGet returns zero for one caller only, so the result is built and delivered
		// once, on the thread of the callback that arrives last.
		if (remainingTiles.decrementAndGet() == 0) {
			Map<DownloadGroup, FilteredTiles> filteredTiles = filteredRules();
			receiver.onComplete(new TileDownloadFilterResult(request, filteredTiles), userData);
		}
	}

	private Map<DownloadGroup, FilteredTiles> filteredRules() {
		// Each of the four groups is always put, so the receiver gets an entry for every group.
		Map<DownloadGroup, FilteredTiles> filteredTilesMap = new EnumMap<>(DownloadGroup.class);

		// ok tiles
		filteredTilesMap.put(DownloadGroup.VISIBLE_OK_TILES, filterDownloads(tilesDownloadCalculator.getOkVisibleDownloads(request, productInfoMap)));
		filteredTilesMap.put(DownloadGroup.OFFSCREEN_OK_TILES, filterDownloads(tilesDownloadCalculator.getOkOffscreenDownloads(request, productInfoMap)));

		// target tiles
		filteredTilesMap.put(DownloadGroup.VISIBLE_TARGET_TILES, filterDownloads(tilesDownloadCalculator.getTargetVisibleDownloads(request, productInfoMap)));
		filteredTilesMap.put(DownloadGroup.OFFSCREEN_TARGET_TILES, filterDownloads(tilesDownloadCalculator.getTargetOffscreenDownloads(request, productInfoMap)));

		return filteredTilesMap;
	}

	private FilteredTiles filterDownloads(Iterable<TileDownloadParameters> downloads) {
		FilteredTiles.Builder resultBuilder = FilteredTiles.builder();

		for (TileDownloadParameters parameters : downloads) {
			// Example: a tile whose time failed to fetch has no entry here and is added as an
			// error. A tile whose time has a coverage that does not cover it is added as no-data.
			TileCoverage coverage = coverageMap.get(parameters.getTileTime());

			if (coverage == null) {
				// no coverage for this time
				resultBuilder.addTileWithError(parameters);
			} else if (coverage.isCovered(parameters.getTile())) {
				// Only covered tiles reach the filterer, which chooses between downloading a tile
				// and filtering it out.
				if (filterer.isDownloadNeeded(parameters, userData)) {
					resultBuilder.addTileToDownload(parameters);
				} else {
					resultBuilder.addFilteredTile(parameters);
				}
			} else {
				// no coverage for this tile
				resultBuilder.addTileWithNoData(parameters);
			}
		}

		return resultBuilder.build();
	}
}
