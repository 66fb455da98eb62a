/*
 * Binds a radar heads-up tile. It sets the data-point text and left icon, then loads a static
 * radar map with Picasso for the device's current location. When there is no location or static
 * maps are off, it shows a fixed night radar drawable instead.
 */
package com.weather.Weather.app;

import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.weather.Weather.R;
import com.weather.Weather.map.StaticMapCacheKey;
import com.weather.commons.config.StaticMapConfig;
import com.weather.dal2.locations.SavedLocation;

final class PlusThreeRadarTileHolder extends PlusThreeDatapointTileHolder {

	/**
	 * May be absent from the layout, hence the null check before it is used.
	 */
	private final ImageView leftIcon;

	PlusThreeRadarTileHolder(WeatherController weatherController, View v, PlusThreeAnalyticsRecorder plusThreeAnalyticsRecorder, String feedId) {
		super(weatherController, v, plusThreeAnalyticsRecorder, feedId);
		leftIcon = (ImageView)v.findViewById(R.id.icon);
	}

	@Override
	public void setTile(final PlusThreeTile tile){
		super.setTile(tile);
		setPlusThreeDataPointTileData(tile);

		FlagshipApplication flagshipApplication = FlagshipApplication.getInstance();
		SavedLocation currentLocation = flagshipApplication.getLocationManager().getCurrentLocation();
		StaticMapConfig staticMapConfig = StaticMapConfig.getInstance();
		if (currentLocation != null && staticMapConfig.isStaticMapsEnabled()) {

			// Before layout the image has zero size, so the key is built from the location alone.
			// Once the view is measured, its width and height go into the key so the requested map
			// matches the view.
			if (image.getWidth() > 0 && image.getHeight() > 0) {
				final StaticMapCacheKey key = StaticMapCacheKey.getKey(currentLocation,
						image.getWidth(), image.getHeight(), 10, null, null, null);

				// The night radar drawable shows while the map loads.
				Picasso.with(weatherController).load(staticMapConfig.getParametrizedStaticMapsUrl(key))
						.placeholder(weatherController.getResources().getDrawable(R.drawable.heads_up_radar_night)).into(image);
			} else {
				Picasso.with(weatherController).load(StaticMapConfig.getInstance().getParametrizedStaticMapsUrl(StaticMapCacheKey.getKey(currentLocation)))
						.placeholder(weatherController.getResources().getDrawable(R.drawable.heads_up_radar_night)).into(image);
			}

		} else {
			image.setImageResource(R.drawable.heads_up_radar_night);
		}
	}

	/**
	 * Adds the tile's icon to the left icon view when the layout has one.
	 */
	@Override
	protected void setPlusThreeDataPointTileData(final PlusThreeTile tile) {
		super.setPlusThreeDataPointTileData(tile);
		if(leftIcon != null) {
			final int icon = tile.getIconResId();
			leftIcon.setImageResource(icon);
		}
	}
}
