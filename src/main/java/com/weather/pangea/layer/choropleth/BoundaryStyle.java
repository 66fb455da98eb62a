package com.weather.pangea.layer.choropleth;

import androidx.annotation.AnyThread;
import androidx.annotation.FloatRange;

import com.weather.pangea.annotations.Beta;
import com.weather.pangea.model.overlay.Icon;
import com.weather.pangea.model.overlay.StrokeStyle;
import com.weather.pangea.render.Palette;

/**
 * Encapsulates a fill gradient and stroke parameters to be applied to the color of the fill's
 * gradient.
 */
@AnyThread
@Beta
public class BoundaryStyle
{
	private final Palette fillPalette;
	private final Icon fillPattern;
	private final float fillOpacity;
	private final StrokeStyle strokeStyle;

	/**
	 * The builder never holds a null palette or stroke style, and equals and hashCode rely on
	 * that. fillPattern may be null.
	 */
	BoundaryStyle(BoundaryStyleBuilder builder)
	{
		this.fillPalette = builder.getFillPalette();
		this.fillPattern = builder.getFillPattern();
		this.fillOpacity = builder.getFillOpacity();
		this.strokeStyle = builder.getStrokeStyle();
	}

	@Override
	public boolean equals(final Object o)
	{
		if (this == o)
		{
			return true;
		}
		if (o == null || getClass() != o.getClass())
		{
			return false;
		}

		final BoundaryStyle that = (BoundaryStyle) o;

		// Float.compare treats 0.0f and -0.0f as different, so styles differing only in the sign
		// of zero are unequal.
		if (Float.compare(that.fillOpacity, fillOpacity) != 0)
		{
			return false;
		}
		if (!fillPalette.equals(that.fillPalette))
		{
			return false;
		}
		if (fillPattern != null ? !fillPattern.equals(that.fillPattern) : that.fillPattern != null)
		{
			return false;
		}
		return strokeStyle.equals(that.strokeStyle);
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

	@Override
	public int hashCode()
	{
		int result = fillPalette.hashCode();
		result = 31 * result + (fillPattern != null ? fillPattern.hashCode() : 0);
		// != is false for -0.0f as well, so both zeros hash to 0. That matches equals, since
		// unequal styles may share a hash.
		result = 31 * result + (fillOpacity != +0.0f ? Float.floatToIntBits(fillOpacity) : 0);
		result = 31 * result + strokeStyle.hashCode();
		return result;
	}

	/**
	 * Returns a builder preloaded with this style's values. setFillOpacity checks the opacity
	 * again, and the stored value already lies in [0, 1].
	 */
	public BoundaryStyleBuilder newBuilder()
	{
		return new BoundaryStyleBuilder().setFillPalette(
				fillPalette).setFillPattern(fillPattern).setFillOpacity(fillOpacity).setStrokeStyle(strokeStyle);
	}

	@Override
	public String toString()
	{
		return "BoundaryStyle{" + "fillPalette=" + fillPalette + ", fillPattern=" + fillPattern + ", fillOpacity=" + fillOpacity + ", strokeStyle=" + strokeStyle + '}';
	}
}
