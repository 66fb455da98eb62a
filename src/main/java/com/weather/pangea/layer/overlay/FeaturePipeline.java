package com.weather.pangea.layer.overlay;

import androidx.annotation.MainThread;

import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.model.overlay.Overlay;

import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.util.List;

/**
 * Represents a series of phases that transform Features into a representation that can be
 * displayed by the UI.
 *
 *              --------     --------     --------     --------     --------
 * Features --> |      |     |      |     |      |     |      |     |      |
 *              |Filter|     |Cluster|    |Style |     |Render|     |  UI  |
 *              |      |     |      |     |      |     |      |     |      |
 *              --------     --------     --------     --------     --------
 *
 * Not all phases represented here are components of this class.
 */
@MainThread
class FeaturePipeline {
	private final FeatureFilterPipeline filterPipeline;

	private final FeatureStylePipeline stylePipeline;

	/**
	 * Defaults to a no-op consumer, so restyling before setOverlayConsumer has a target.
	 */
	private Consumer<List<Overlay>> overlayConsumer = Functions.emptyConsumer();

	FeaturePipeline(final FeatureFilterPipeline filterPipeline,
					final FeatureStylePipeline stylePipeline) {
		this.filterPipeline = Preconditions.checkNotNull(filterPipeline,
															"filterPipeline cannot be null");
		this.stylePipeline = Preconditions.checkNotNull(stylePipeline,
														"stylePipeline cannot be null");
	}

	/**
	 * Both stages are torn down, which ends the styling subscription.
	 */
	public void destroy() {
		filterPipeline.destroy();
		stylePipeline.destroy();
	}

	/**
	 * Requests that the filter/cluster pipeline is rerun, as a change has occurred that could
	 * require a re-evaluation.
	 */
	void rerender() {
		filterPipeline.rerender();
	}

	/**
	 * Requests filtering/clustering once again in its entirety.
	 */
	void restart(final Iterable<Feature> features) {
		// The filter stage is reset before restyling, so the new styling subscription sees the
		// restarted results.
		filterPipeline.reset();
		restyle(features);
	}

	/**
	 * Requests all features be restyled.
	 * <p>
	 * This should be called whenever the display has changed in a way that the styler needs to
	 * redraw the overlays.
	 *
	 * @param features the features whose overlays are to be cleared
	 */
	void restyle(final Iterable<Feature> features) {
		// Cached overlays must be cleared before reattaching, since styling reuses any overlay
		// already set on a feature or cluster.
		stylePipeline.clearStyle(features);
		// Reattaching disposes the previous styling subscription, so only one subscription
		// delivers to the consumer.
		stylePipeline.attachForStyling(filterPipeline.getResultsObservable(), overlayConsumer);
	}

	/**
	 * Sets the Features to be processed.
	 *
	 * @param features the features for the pipeline to process.
	 */
	void setFeatures(final List<Feature> features) {
		filterPipeline.setFeatures(features);
	}

	/**
	 * Sets the consumer that will receive the Overlays generated from the Features.
	 *
	 * @param overlayConsumer the consumer
	 */
	void setOverlayConsumer(final Consumer<List<Overlay>> overlayConsumer) {
		this.overlayConsumer = Preconditions.checkNotNull(overlayConsumer,
														  "overlayConsumer cannot be null");
		// Attaches right away, so the new consumer replaces the old subscription instead of
		// waiting for the next restyle.
		stylePipeline.attachForStyling(filterPipeline.getResultsObservable(), overlayConsumer);
	}

	/**
	 * Updates the screen bounds used by the style and filter stages of this pipeline.
	 *
	 * @param screenBounds the screen bounds of the current view
	 */
	void setScreenBounds(final ScreenBounds screenBounds) {
		// Style bounds are set first, so results the filter stage produces for the new bounds can
		// be styled; styling without bounds fails its state check.
		stylePipeline.setScreenBounds(screenBounds);
		filterPipeline.setScreenBounds(screenBounds);
	}
}
