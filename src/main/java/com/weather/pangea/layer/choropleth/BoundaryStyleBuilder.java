package com.weather.pangea.layer.choropleth;

import androidx.annotation.AnyThread;
import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weather.pangea.annotations.Beta;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.overlay.Icon;
import com.weather.pangea.model.overlay.StrokeStyle;
import com.weather.pangea.model.overlay.StrokeStyleBuilder;
import com.weather.pangea.render.Palette;
import com.weather.pangea.render.PaletteBuilder;

/**
 * A builder class for {@link BoundaryStyle}
 */
@AnyThread
@Beta
public class BoundaryStyleBuilder
{
	private static final float DEFAULT_FILL_OPACITY = 0.5f;

	/**
	 * Palette and stroke style start non-null and their setters reject null. fillPattern starts
	 * null, which means a solid fill.
	 */
	private Palette fillPalette;
	private Icon fillPattern;
	private float fillOpacity;
	private StrokeStyle strokeStyle;

	public BoundaryStyleBuilder()
	{
		// The default palette is one step of color 0x00000000, whose ARGB alpha is zero, so the
		// default fill colour is fully transparent.
		this.fillPalette = new PaletteBuilder().addStep(0x00000000, 0).build();
		this.fillOpacity = DEFAULT_FILL_OPACITY;
		this.strokeStyle = new StrokeStyleBuilder().build();
	}

	/**
	 * A builder-scoped definition of a {@link BoundaryStyle} which will ultimately be returned.
	 * This method should be called once building is complete and the BoundaryStyle is in the
	 * desired state.
	 *
	 * @return A complete {@link BoundaryStyle}
	 */
	public BoundaryStyle build()
	{
		return new BoundaryStyle(this);
	}

	/**
	 * The opacity the fill of the selection gradient will be represented with.
	 *
	 * @return fillOpacity [zero to one]
	 */
	@FloatRange(from = 0f, to = 1f)
	public float getFillOpacity()
	{
		return fillOpacity;
	}

	/**
	 * The selection gradient to be used for the fill of this boundary.
	 *
	 * @return fillPalette
	 */
	public Palette getFillPalette()
	{
		return fillPalette;
	}

	/**
	 * An image pattern to be used as a mask for the fill -- i.e. the pixels in the bitmap which are
	 * opaque will be masked with the style for the area of that region. If this is left null a
	 * solid fill is used for the region.
	 *
	 * @return fillPattern
	 */
	public Icon getFillPattern()
	{
		return fillPattern;
	}

	/**
	 * The parameters which the default boundary stroke will be built from.
	 *
	 * @return strokeStyle
	 */
	public StrokeStyle getStrokeStyle()
	{
		return strokeStyle;
	}

	/**
	 * Set a single color as the selection fill of the boundary. This method is a short-hand to
	 * {@link #setFillPalette(Palette)} for when a complex palette is not necessary.
	 *
	 * @param fillColor [ARGB] A short-hand way of specifying a selection color for the boundary.
	 *
	 * @return This builder.
	 */
	public BoundaryStyleBuilder setFillColor(@ColorInt final int fillColor)
	{
		// Replaces any palette set before with a single step at 1.0f. Whichever of setFillColor
		// and setFillPalette is called last wins.
		this.fillPalette = new PaletteBuilder().addStep(fillColor, 1.0f).build();
		return this;
	}

	/**
	 * Set the opacity to render the fill of the boundary with. Default fillOpacity is 0.5f
	 *
	 * @param fillOpacity [zero to one]
	 *
	 * @return This builder.
	 */
	public BoundaryStyleBuilder setFillOpacity(@FloatRange(from = 0f, to = 1f) final float fillOpacity)
	{
		// Both ends are inclusive. NaN fails both comparisons and is rejected.
		Preconditions.checkArgument(fillOpacity >= 0f && fillOpacity <= 1.0f, "fillOpacity is out of range [0.0 - 1.0]");
		this.fillOpacity = fillOpacity;
		return this;
	}

	/**
	 * Set the gradient to be used as the selection fill of the boundary.
	 *
	 * @param fillPalette [Not null]
	 *
	 * @return This builder.
	 */
	public BoundaryStyleBuilder setFillPalette(@NonNull final Palette fillPalette)
	{
		this.fillPalette = Preconditions.checkNotNull(fillPalette, "fillPalette cannot be null");
		return this;
	}

	/**
	 * An image pattern to be used as a mask for the fill -- i.e. the pixels in the bitmap which are
	 * opaque will be masked with the style for the area of that region. If this is left null a
	 * solid fill is used for the region.
	 *
	 * @param fillPattern [Nullable]
	 *
	 * @return This builder.
	 */
	public BoundaryStyleBuilder setFillPattern(@Nullable final Icon fillPattern)
	{
		// Null is accepted and clears a pattern set earlier.
		this.fillPattern = fillPattern;
		return this;
	}

	/**
	 * Set the style to be used by the stroke of the boundary.
	 *
	 * @param strokeStyle [Not null]
	 *
	 * @return This builder.
	 */
	public BoundaryStyleBuilder setStrokeStyle(@NonNull final StrokeStyle strokeStyle)
	{
		this.strokeStyle = Preconditions.checkNotNull(strokeStyle, "strokeStyle cannot be null");
		return this;
	}
}
