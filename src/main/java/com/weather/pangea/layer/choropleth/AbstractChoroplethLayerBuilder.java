package com.weather.pangea.layer.choropleth;

import androidx.annotation.VisibleForTesting;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.data.AbstractLayerBuilder;
import com.weather.pangea.map.WorldView;
import com.weather.pangea.render.choropleth.ChoroplethRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * An abstract builder for {@link AbstractChoroplethLayer}.
 *
 * @param <LayerT> The Type of the layer to be built.
 * @param <BuilderT> The Type of the builder to be built.
 */
@VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
public abstract class AbstractChoroplethLayerBuilder<LayerT extends ChoroplethLayer,
		BuilderT extends AbstractChoroplethLayerBuilder<LayerT, BuilderT>>
		extends AbstractLayerBuilder<ChoroplethRenderer, LayerT, BuilderT>
{
	/**
	 * Null until preBuild runs, which creates it from the renderer and the count property.
	 */
	private ChoroplethFeatureHandler featureHandler;
	private boolean clickable = true;
	/**
	 * Empty by default. setCountProperty rejects null, so this is never null.
	 */
	private String countProperty = "";
	/**
	 * Default world view, applied to the layer in postBuild unless replaced.
	 */
	private WorldView worldView = WorldView.INDIA;
	private Collection<BoundaryRule> boundaryRules;

	protected AbstractChoroplethLayerBuilder(final PangeaConfig config)
	{
		super(config);
		// Defaults come from the config. setBoundaryRules replaces them wholesale.
		this.boundaryRules = ChoroplethHelper.createChoroplethBoundaryRules(config);
	}

	public Collection<BoundaryRule> getBoundaryRules()
	{
		return boundaryRules;
	}

	public String getCountProperty()
	{
		return countProperty;
	}

	ChoroplethFeatureHandler getFeatureHandler()
	{
		return featureHandler;
	}

	public WorldView getWorldView()
	{
		return worldView;
	}

	public boolean isClickable()
	{
		return clickable;
	}

	/**
	 * After this layer is built we also want to set a few properties on the layer.
	 */
	@Override
	protected void postBuild(final LayerT layer)
	{
		// Rules and world view are applied to the finished layer before the base postBuild runs.
		layer.setBoundaryRules(getBoundaryRules());
		layer.setWorldView(worldView);
		super.postBuild(layer);
	}

	@Override
	protected void preBuild()
	{
		// The renderer is required because the feature handler is built from it. The count
		// property is read now, so setting it on the builder after build does not reach this
		// layer.
		Preconditions.checkState(getRenderer() != null, "render has to be set before building");
		featureHandler = new ChoroplethFeatureHandler(getRenderer(), getCountProperty());
		super.preBuild();
	}

	/**
	 * Override the default set of boundary rules for this layer. If you do not use this method then
	 * the default {@link BoundaryRule} will apply.
	 *
	 * @param boundaryRules New set of boundary rules for this layer.
	 */
	public BuilderT setBoundaryRules(final Collection<BoundaryRule> boundaryRules)
	{
		// Copied into an unmodifiable list, so later changes to the caller's collection are not
		// seen and callers cannot edit the list through getBoundaryRules. A null argument throws.
		this.boundaryRules = Collections.unmodifiableList(new ArrayList<>(boundaryRules));
		return getThis();
	}

	/**
	 * Determine if this ChoroplethLayer will respond to touch events.
	 *
	 * @param clickable True if this layer should respond to touch events else false.
	 *
	 * @return This builder.
	 */
	public BuilderT setClickable(boolean clickable)
	{
		this.clickable = clickable;
		return getThis();
	}

	/**
	 * Set the property on an object that corresponds to the count of that region.
	 *
	 * @param countProperty The property that corresponds to the count of a region.
	 *
	 * @return This builder.
	 */
	public BuilderT setCountProperty(final String countProperty)
	{
		this.countProperty = Preconditions.checkNotNull(countProperty, "countProperty cannot be null");
		return getThis();
	}

	/**
	 * Set the WorldView by which polygons will be selected for ChoroplethLayer.
	 *
	 * @param worldView The WorldView. Default is INDIA
	 *
	 * @return This builder.
	 */
	public BuilderT setWorldView(final WorldView worldView)
	{
		this.worldView = Preconditions.checkNotNull(worldView, "worldView cannot be null");
		return getThis();
	}
}
