/*
 * Builds particle layers. Each inherited setter is overridden only to return this builder's own
 * type, so chained calls keep the particle-specific methods. Changing the renderer type creates a
 * new builder and copies the settings into it, since the type parameter cannot change in place.
 * build fills in defaults, creates the layer, gives the layer bounds to the renderer and then
 * updates the builder with the new layer. The request generator from the base builder is wrapped
 * in a SystemTimeOverrideRequestGenerator.
 */
package com.weather.pangea.layer.tile;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.dal.DataProvider;
import com.weather.pangea.dal.TileDownloadCalculator;
import com.weather.pangea.dal.TileResultCombiner;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.graphics.NativeBuffer;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.SystemTimeOverrideRequestGenerator;
import com.weather.pangea.layer.ValidTimesFilterer;
import com.weather.pangea.model.tile.ProductIdentifier;
import com.weather.pangea.model.tile.RequestGenerator;
import com.weather.pangea.render.tile.ParticleSystemRenderer;

import java.util.Collection;

/**
 * Builder for ParticleLayers
 * @param <RendererT> the concrete subclass of ParticleSystemRenderer
 */
public class ParticleLayerBuilder<RendererT extends ParticleSystemRenderer> extends TileLayerBuilder<ParticleSystemRenderer, RendererT>{

	public ParticleLayerBuilder(PangeaConfig config) {
		super(config);
	}

	/**
	 * This override and the setters after it call the base setter and return this, typed as
	 * ParticleLayerBuilder, so a chain of calls can go on to setClippingBounds or build.
	 */
	@Override
	public ParticleLayerBuilder<RendererT> setObservedProducts(Collection<ProductIdentifier> observedProductIdentifiers) {
		super.setObservedProducts(observedProductIdentifiers);
		return this;
	}

	@Override
	public ParticleLayerBuilder<RendererT> setFutureProducts(Collection<ProductIdentifier> futureProductIdentifiers) {
		super.setFutureProducts(futureProductIdentifiers);
		return this;
	}
	
	@Override
	public ParticleLayerBuilder<RendererT> setDataProvider(DataProvider<NativeBuffer> dataProvider) {
		super.setDataProvider(dataProvider);
		return this;
	}
	
	@Override
	public ParticleLayerBuilder<RendererT> setPrimaryProductType(int primaryProductType) {
		super.setPrimaryProductType(primaryProductType);
		return this;
	}
	
	@Override
	public ParticleLayerBuilder<RendererT> setRefreshRate(Long refreshRateMillis) {
		super.setRefreshRate(refreshRateMillis);
		return this;
	}
	
	@Override
	public ParticleLayerBuilder<RendererT> setTileRequester(TileRequester tileRequester) {
		super.setTileRequester(tileRequester);
		return this;
	}
	
	@Override
	public ParticleLayerBuilder<RendererT> setPastValidTimeFilterer(ValidTimesFilterer pastValidTimesFilterer) {
		super.setPastValidTimeFilterer(pastValidTimesFilterer);
		return this;
	}
	
	@Override
	public ParticleLayerBuilder<RendererT> setId(final String id) {
		super.setId(id);
		return this;
	}
	
	@Override
	public ParticleLayerBuilder<RendererT> setObservedValidBackwards(Long observedValidBackwards) {
		super.setObservedValidBackwards(observedValidBackwards);
		return this;
	}

	@Override
	public ParticleLayerBuilder<RendererT> setObservedValidForwards(Long observedValidForwards) {
		super.setObservedValidForwards(observedValidForwards);
		return this;
	}

	@Override
	public ParticleLayerBuilder<RendererT> setFutureValidTimeFilterer(ValidTimesFilterer futureValidTimeFilterer) {
		super.setFutureValidTimeFilterer(futureValidTimeFilterer);
		return this;
	}

	@Override
	public ParticleLayerBuilder<RendererT> setFutureValidBackwards(Long futureValidBackwards) {
		super.setFutureValidBackwards(futureValidBackwards);
		return this;
	}

	@Override
	public ParticleLayerBuilder<RendererT> setFutureValidForwards(Long futureValidForwards) {
		super.setFutureValidForwards(futureValidForwards);
		return this;
	}
	
	@Override
	public ParticleLayerBuilder<RendererT> setDisplayPlaceholders(final boolean displayPlaceholders) {
		super.setDisplayPlaceholders(displayPlaceholders);
		return this;
	}
	
	@Override
	public ParticleLayerBuilder<RendererT> setLoadedIncludesPlaceholders(final boolean loadedIncludesPlaceholders) {
		super.setLoadedIncludesPlaceholders(loadedIncludesPlaceholders);
		return this;
	}
	
	@Override
	public ParticleLayerBuilder<RendererT> addResultCombiner(TileResultCombiner resultCombiner) {
		super.addResultCombiner(resultCombiner);
		return this;
	}
	
	@Override
	public ParticleLayerBuilder<RendererT> clearResultCombiners() {
		super.clearResultCombiners();
		return this;
	}
	
	@Override
	public ParticleLayerBuilder<RendererT> setTileDownloadCalculator(TileDownloadCalculator tileDownloadCalculator) {
		super.setTileDownloadCalculator(tileDownloadCalculator);
		return this;
	}
	
	@Override
	public ParticleLayerBuilder<RendererT> setMinimumZoom(int minimumZoom) {
		super.setMinimumZoom(minimumZoom);
		return this;
	}
	
	@Override
	public ParticleLayerBuilder<RendererT> setMaximumZoom(int maximumZoom) {
		super.setMaximumZoom(maximumZoom);
		return this;
	}

	/**
	 * Sets the geographical boundary of valid data. The bounds are also given to the renderer when the layer is built.
	 *
	 * @param clippingBounds geographical bounds
	 * @return this builder
	 */
	public ParticleLayerBuilder<RendererT> setClippingBounds(LatLngBounds clippingBounds) {
		// Clipping bounds are stored as the layer bounds; build passes them to the renderer.
		setLayerBounds(clippingBounds);
		return this;
	}

	/** {@inheritDoc} */
	@Override
	public <NewRendererT extends ParticleSystemRenderer> ParticleLayerBuilder<NewRendererT> setRenderer(NewRendererT renderer) {
		Preconditions.checkNotNull(renderer, "renderer cannot be null");
		// A new builder is needed because RendererT is fixed for this instance. The caller must
		// use the returned builder, not this one.
		ParticleLayerBuilder<NewRendererT> layerBuilder = new ParticleLayerBuilder<>(getPangeaConfig());
		// Copies this builder's settings, together with the new renderer, into the new builder.
		super.copyToBuilderForNewRenderer(renderer, layerBuilder);
		return layerBuilder;
	}
	
	 /** {@inheritDoc} */
	@Override
	public ParticleLayer<RendererT> build() {
		// Defaults are filled in first, so the layer constructor reads complete settings.
		createDefaults();
		ParticleLayer<RendererT> layer = new ParticleLayer<>(this);
		// Bounds are set on the renderer after the layer exists, so the renderer obtained from the
		// layer receives them.
		layer.getRenderer().setBounds(getLayerBounds());
		updateWithLayer(layer);
		return layer;
	}

	@Override
	protected RequestGenerator createRequestGenerator() {
		// Wraps the base builder's generator instead of replacing it.
		return new SystemTimeOverrideRequestGenerator(super.createRequestGenerator());
	}
}
