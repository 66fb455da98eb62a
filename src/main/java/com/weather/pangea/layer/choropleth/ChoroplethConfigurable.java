package com.weather.pangea.layer.choropleth;

import androidx.annotation.MainThread;

import com.weather.pangea.annotations.Beta;
import com.weather.pangea.geom.LatLng;
import com.weather.pangea.map.WorldView;

import java.util.Collection;

/**
 * Runtime configuration operations for {@link ChoroplethLayer}.
 */
@MainThread
@Beta
public interface ChoroplethConfigurable
{
	/**
	 * Clear all regions highlighted by {@link #highlight(LatLng, AdministrationLevel,
	 * BoundaryStyle)}.
	 */
	void clearHighlights();

	/**
	 * Get the boundary rules of this Choropleth layer.
	 *
	 * @return A collection of {@link BoundaryRule}s used to style this choropleth.
	 */
	Collection<BoundaryRule> getBoundaryRules();

	/**
	 * Get the {@link WorldView} in use for rendering country boundaries for a {@link
	 * ChoroplethLayer}.
	 *
	 * @return The WorldView.
	 */
	WorldView getWorldView();

	/**
	 * Temporarily apply a styling rule directly to a specific choropleth region. Undo the
	 * highlight by calling {@link #clearHighlights()}.
	 *
	 * @param focalPoint A {@link LatLng} within that Choropleth region.
	 * @param administrationLevel The administration level of the region to highlight.
	 * @param boundaryStyle A {@link BoundaryStyle} to apply to the specific region.
	 */
	void highlight(LatLng focalPoint, AdministrationLevel administrationLevel,
	               BoundaryStyle boundaryStyle);

	/**
	 * Set the boundary rule for this layer.
	 *
	 * @param boundaryRules A set of boundary rules to style this choropleth.
	 */
	void setBoundaryRules(final Collection<BoundaryRule> boundaryRules);

	/**
	 * Set the {@link WorldView} to be used for rendering country boundaries for a {@link
	 * ChoroplethLayer}.
	 *
	 * @param worldView The WorldView.
	 */
	void setWorldView(final WorldView worldView);
}
