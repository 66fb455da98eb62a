/*
 * Replaces the features in each complete tile result with the instance a FeaturePool holds for an
 * equal feature, then passes the rebuilt results to a wrapped function and returns its output.
 * Results whose status is not COMPLETE pass through unchanged. Equality is decided by the pool, so
 * overlapping tiles that carry equal features end up sharing one object.
 */
package com.weather.pangea.layer.overlay;

import com.weather.pangea.dal.TileDownloadParameters;
import com.weather.pangea.dal.TileResult;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.util.CollectionUtils;
import com.weather.pangea.util.Function;

import java.util.Collection;
import java.util.List;

/**
 * A mapping function to take TileResults with feature contents and replace those features with
 * unique Feature instances from a {@link FeaturePool} before further processing.
 */
class FeatureMappingFunction implements Function<Collection<TileResult<Collection<Feature>>>,
					   					 Collection<TileResult<Collection<Feature>>>> {
	/**
	 * Shared pool that maps each feature to the first reachable instance equal to it.
	 */
	private final FeaturePool featurePool;

	/**
	 * Next stage; it only ever sees results whose features were already pooled.
	 */
	private final Function<Collection<TileResult<Collection<Feature>>>,
						   Collection<TileResult<Collection<Feature>>>> wrappedFunction;

	FeatureMappingFunction(final FeaturePool featurePool,
						   final Function<Collection<TileResult<Collection<Feature>>>,
										  Collection<TileResult<Collection<Feature>>>> function) {
		this.featurePool = Preconditions.checkNotNull(featurePool,
													  "featurePool can not be null");
		this.wrappedFunction = Preconditions.checkNotNull(function,
														  "wrappedFunction can not be null");

	}

	@Override
	public Collection<TileResult<Collection<Feature>>> apply(
			Collection<TileResult<Collection<Feature>>> tileResults) {
		Collection<TileResult<Collection<Feature>>> tileResultsWithPooledFeatures =
				CollectionUtils.mapList(tileResults,
							   			tileResult -> {
											// Only complete results are rebuilt; any other status
											// is returned as the same object, with its tile data
											// untouched.
											if (tileResult.getStatus() == TileResult.Status.COMPLETE) {
												TileDownloadParameters tileDownloaded =
														tileResult.getTileDownloaded();
												TileResult.Status status = tileResult.getStatus();
												Collection<Feature> oldDavisFeatures =
														tileResult.getTileData();
												// Each feature is swapped for the pooled equal
												// instance still alive, or registered and kept if
												// there is none.
												List<Feature> features =
														CollectionUtils.mapList(oldDavisFeatures,
																				featurePool::getFeature);
												// A new result keeps the original download
												// parameters and status, so the incoming result is
												// never modified.
												return new TileResult<>(tileDownloaded,
																		status,
																		features);
											}
											return tileResult;
										});

		return wrappedFunction.apply(tileResultsWithPooledFeatures);
	}
}
