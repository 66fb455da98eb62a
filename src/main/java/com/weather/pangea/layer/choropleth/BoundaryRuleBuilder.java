package com.weather.pangea.layer.choropleth;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.weather.pangea.internal.Preconditions;

/**
 * A fluent builder to create {@link BoundaryRule} objects.
 */
@AnyThread
public class BoundaryRuleBuilder
{

	/**
	 * The default max zoom used when modifying a zoom range.
	 */
	static final double DEFAULT_MAX_ZOOM = 24;

	/**
	 * Defaults: LEVEL_0, a default BoundaryStyle, exclusion off, and the zoom range [0, 24).
	 */
	private BoundaryStyle boundaryStyle;
	private AdministrationLevel administrationLevel;

	private boolean excludeWithChildren;
	/**
	 * Left at 0 unless modifyZoomRange is called.
	 */
	private double minZoom;
	private double maxZoom;

	public BoundaryRuleBuilder()
	{
		this.maxZoom = DEFAULT_MAX_ZOOM;
		this.boundaryStyle = new BoundaryStyleBuilder().build();
		this.administrationLevel = AdministrationLevel.LEVEL_0;
	}

	/**
	 * Build a {@link BoundaryRule} object.
	 *
	 * @return A new {@link BoundaryRule}.
	 */
	public BoundaryRule build()
	{
		return new BoundaryRule(this);
	}

	public AdministrationLevel getAdministrationLevel()
	{
		return administrationLevel;
	}

	public BoundaryStyle getBoundaryStyle()
	{
		return boundaryStyle;
	}

	public double getMaxZoom()
	{
		return maxZoom;
	}

	public double getMinZoom()
	{
		return minZoom;
	}

	public boolean isExcludeWithChildren()
	{
		return excludeWithChildren;
	}

	/**
	 * Limit the zoom range that this {@link BoundaryRule} will be applied to when rendering {@link
	 * BoundaryStyle}s.
	 *
	 * @param minZoom Minimum zoom in the range [inclusive]
	 * @param maxZoom Maximum zoom in the range [exclusive]
	 *
	 * @return This builder
	 */
	public BoundaryRuleBuilder modifyZoomRange(final double minZoom, final double maxZoom)
	{
		// Rejects empty or reversed ranges such as (5, 5) or (6, 4). It also rejects NaN, since
		// any comparison with NaN is false.
		Preconditions.checkArgument(minZoom < maxZoom, "minZoom must be less than maxZoom");
		// Together with the check above this also rules out a negative maxZoom. There is no upper
		// bound, so maxZoom may exceed DEFAULT_MAX_ZOOM.
		Preconditions.checkArgument(minZoom >= 0d, "zooms cannot be negative");

		// Both values are assigned only after both checks pass, so a rejected call leaves the
		// previous range in place.
		this.minZoom = minZoom;
		this.maxZoom = maxZoom;
		return this;
	}

	/**
	 * Set a filter defining which administrative level that the rule applies to. Providers of
	 * choropleths define how administration levels are arranged -- e.g. lower levels could be the
	 * broadest level and the highest levels could be the more granular.
	 *
	 * @param administrationLevel The {@link AdministrationLevel} of choropleth regions to select.
	 *
	 * @return This builder.
	 */
	public BoundaryRuleBuilder setAdministrationLevel(
			@NonNull final AdministrationLevel administrationLevel)
	{
		this.administrationLevel = Preconditions.checkNotNull(administrationLevel, "administrationLevel cannot be null");
		return this;
	}

	/**
	 * Set the style to be applied to selected choropleth boundaries for this {@link
	 * BoundaryRule}.
	 *
	 * @param boundaryStyle The {@link BoundaryStyle}.
	 *
	 * @return This builder.
	 */
	public BoundaryRuleBuilder setBoundaryStyle(@NonNull final BoundaryStyle boundaryStyle)
	{
		this.boundaryStyle = Preconditions.checkNotNull(boundaryStyle, "boundaryStyle cannot be null");
		return this;
	}

	/**
	 * Exclude selected choropleth boundaries from the granular end of this {@link BoundaryRule}'s
	 * zoom range.
	 *
	 * @param excludeWithChildren Should the regions with {@link AdministrationLevel} defined by
	 * {@link #setAdministrationLevel(AdministrationLevel)} be excluded when the zoom reaches the
	 * maxZoom defined by {@link #modifyZoomRange(double, double)}
	 *
	 * @return This builder.
	 */
	public BoundaryRuleBuilder setExcludeWithChildren(final boolean excludeWithChildren)
	{
		this.excludeWithChildren = excludeWithChildren;
		return this;
	}
}
