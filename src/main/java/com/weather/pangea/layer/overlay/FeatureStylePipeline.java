/*
 * Subscribes to the filter/cluster results stream and turns each emission's unclustered features
 * and point clusters into one list of Overlays for a consumer. Feature overlays are cached on the
 * Feature and cluster overlays in a map keyed by cluster, so repeated emissions reuse overlays
 * instead of restyling them. Screen bounds must be set before an emission reaches styling, and
 * clearStyle drops both caches so later styling starts fresh.
 */
package com.weather.pangea.layer.overlay;

import androidx.annotation.MainThread;

import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.geom.cluster.Cluster;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.model.feature.PointFeature;
import com.weather.pangea.model.overlay.Overlay;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Responsible for transforming the results of the filter/cluster pipeline and converting them into Overlays.
 * <p>
 * This class is the glue in the pipeline between the filter/cluster pipeline and the consumer of the
 * generated overlays.
 */
@MainThread class FeatureStylePipeline {
	/**
	 * Holds the cluster overlays from the latest emission only; it is rebuilt each time, so a
	 * cluster missing from an emission loses its overlay.
	 */
	private final Map<Cluster<PointFeature>, Overlay> clusterOverlayMap = new HashMap<>();

	private final ClusterStyler clusterStyler;

	private final FeatureStyler featureStyler;

	/**
	 * Starts disposed, so the first attach can dispose it without a null check; it holds only the
	 * current subscription.
	 */
	private Disposable styleDisposable = Disposables.disposed();

	/**
	 * Null until setScreenBounds is called, and styling fails its state check while it is null.
	 */
	private ScreenBounds screenBounds;

	FeatureStylePipeline(final FeatureStyler featureStyler, final ClusterStyler clusterStyler) {
		this.featureStyler = Preconditions.checkNotNull(featureStyler,
														"featureStyler cannot be null");
		this.clusterStyler = Preconditions.checkNotNull(clusterStyler,
														"clusterStyler cannot be null");
	}

	private Collection<Overlay> getOverlays(final Collection<Feature> features,
											final ScreenBounds screenBounds) {
		final Collection<Overlay> overlays = new ArrayList<>(features.size());
		for (Feature feature : features) {
			overlays.add(style(feature, screenBounds));
		}
		return overlays;
	}

	private Collection<Overlay> getOverlaysForClusters(final Collection<Cluster<PointFeature>> clusters,
													   final ScreenBounds screenBounds) {
		final Collection<Overlay> overlays = new ArrayList<>(clusters.size());
		for (Cluster<PointFeature> cluster : clusters) {
			overlays.add(style(cluster, screenBounds));
		}

		// Clear and repopulate cluster map so that we get rid of things that have dropped out.
		// This has to come after overlays are collected, since styling reuses the existing cluster overlays.
		clusterOverlayMap.clear();
		for (Overlay overlay : overlays) {
			// Each overlay's data was set to its cluster in style, so the cast yields the cluster
			// it was built for.
			clusterOverlayMap.put((Cluster<PointFeature>) overlay.getData(), overlay);
		}
		return overlays;
	}

	private Overlay style(final Cluster<PointFeature> cluster, final ScreenBounds screenBounds) {
		Overlay overlay = clusterOverlayMap.get(cluster);
		// An overlay for an equal cluster is reused and only new clusters reach the styler; the
		// data is reset either way so it points at the current cluster instance.
		if (overlay == null) {
			overlay = clusterStyler.style(cluster, screenBounds);
		}
		overlay.setData(cluster);
		return overlay;
	}

	private Overlay style(final Feature feature, final ScreenBounds screenBounds) {
		Overlay overlay = feature.getOverlay();
		// Each feature is styled once, and later emissions reuse the stored overlay until
		// clearOverlay removes it.
		if (overlay == null) {
			overlay = featureStyler.style(feature, screenBounds);
			feature.setOverlay(overlay);
			overlay.setData(feature);
		}
		return overlay;
	}

	void attachForStyling(final Observable<FeatureClusterer.ClusterResults> clusterResultsObservable,
						  final Consumer<List<Overlay>> overlayConsumer) {
		styleDisposable.dispose();  // Disconnect the previous subscription first.
		styleDisposable =
				clusterResultsObservable.map(clusterResults -> {
					// Checked per emission, so attaching before the bounds are set is allowed;
					// only styling without them throws.
					Preconditions.checkState(screenBounds != null,
											 "Cannot style before screen bounds has been set");

					final Collection<Feature> unclusteredFeatures =
							clusterResults.getFeaturesNotClustered();
					final Collection<Cluster<PointFeature>> clusters =
							clusterResults.getPointsClustered();
					final List<Overlay> overlays =
							new ArrayList<>(unclusteredFeatures.size() + clusters.size());
					// Unclustered feature overlays come first, followed by cluster overlays.
					overlays.addAll(getOverlays(unclusteredFeatures, screenBounds));
					overlays.addAll(getOverlaysForClusters(clusters, screenBounds));
					return overlays;
				}).subscribe(overlayConsumer);
	}

	void clearStyle(final Iterable<Feature> features) {
		// Only the caches are dropped here and nothing is re-emitted, so a new emission or
		// reattachment is needed before anything is restyled.
		clusterOverlayMap.clear();
		for (Feature feature : features) {
			feature.clearOverlay();
		}
	}

	void destroy() {
		styleDisposable.dispose();
	}

	void setScreenBounds(final ScreenBounds screenBounds) {
		this.screenBounds = Preconditions.checkNotNull(screenBounds, "screenBounds cannot be null");
	}
}
