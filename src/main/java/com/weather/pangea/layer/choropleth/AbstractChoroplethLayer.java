/*
 * Base choropleth layer that hands its touch streams, region inspection and count property to a
 * ChoroplethFeatureHandler taken from the builder. The builder creates that handler only in
 * preBuild, so getFeatureHandler is null before then.
 */
package com.weather.pangea.layer.choropleth;

import androidx.annotation.MainThread;

import com.weather.pangea.annotations.Beta;
import com.weather.pangea.event.ChoroplethLongTouchedEvent;
import com.weather.pangea.event.ChoroplethTouchedEvent;
import com.weather.pangea.geom.LatLng;
import com.weather.pangea.layer.AbstractLayer;
import com.weather.pangea.layer.internal.MapTouchResultEventStream;
import com.weather.pangea.render.choropleth.ChoroplethRenderer;

import io.reactivex.Observable;

import java.util.List;

/**
 * Abstract choropleth layer.
 */
@MainThread
@Beta
class AbstractChoroplethLayer extends AbstractLayer<ChoroplethRenderer> implements ChoroplethLayer
{
	protected final ChoroplethFeatureHandler featureHandler;
	private final boolean clickable;

	protected AbstractChoroplethLayer(final AbstractChoroplethLayerBuilder<?, ?> builder)
	{
		super(builder);
		this.featureHandler = builder.getFeatureHandler();
		// Clickable defaults to true in the builder unless setClickable changed it.
		this.clickable = builder.isClickable();

		// The handler is given a touch result stream that is built from the config's event bus and
		// tied to this layer's destroy completable.
		final MapTouchResultEventStream mapTouchResultEventStream = new MapTouchResultEventStream(
				this.getDestroyCompletable(), builder.getPangeaConfig().getEventBus(), this);
		this.featureHandler.setMapTouchResultEventStream(mapTouchResultEventStream);
	}

	@Override
	public Observable<ChoroplethLongTouchedEvent> getChoroplethLongTouchStream()
	{
		return featureHandler.getChoroplethLongTouchStream();
	}

	@Override
	public Observable<ChoroplethTouchedEvent> getChoroplethTouchStream()
	{
		return featureHandler.getChoroplethTouchStream();
	}

	@Override
	public List<ChoroplethRegionDetails> inspect(
			LatLng focalPoint, final List<String> countryKeys, final AdministrationLevel administrationLevel)
	{
		return featureHandler.inspect(focalPoint, countryKeys, administrationLevel);
	}

	@Override
	public boolean isClickable()
	{
		return clickable;
	}

	/**
	 * Set the property on an object that corresponds to the count of that region.
	 *
	 * @param countProperty The property that corresponds to the count of a region.
	 */
	@Override
	public void setCountProperty(final String countProperty)
	{
		// Only the handler changes here; the builder's count property was already passed to the
		// handler when it was created.
		featureHandler.setCountProperty(countProperty);
	}
}
