/*
 * A landing-screen tile for a map layer, built on StaticMapView so it can sit in the same tile row
 * and pass the same casts. The LayerConfig constructor copies the layer id, name, description and
 * numeric alert type, and inflates the thumbnail layout. It then picks a background image and
 * beacon string by exact layer id and shows the description as the label.
 */
package com.weather.Weather.map;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weather.Weather.R;
import com.weather.commons.config.LayerConfig;

/**
 * view holds the layer mashup map thumbnail 
 * shown on the map landing screen
 * 
 */

public class MapLayerThumbnail extends StaticMapView {
	private ImageView thumbnailImageView;
	private TextView thumbnailNameView;
	public String layerId;
	public int thumbNailAlertId;
	public String thumbnailLayerName;
	public String layerDesc;
	/**
	 * Set only for the seven layer ids matched below; stays null for any other id.
	 */
	public String beaconString;
	
	/**
	 * Inflates the layout only; the child views, the public fields and the label stay unset.
	 */
	public MapLayerThumbnail(Context context){
		super(context);
		View thumbnailLayout = inflate(context, R.layout.map_layer_mashup_thumbnail, null);
        addView(thumbnailLayout);
	}
	
	public MapLayerThumbnail(Context context, LayerConfig tile){
		super(context);
		layerId = tile.layerId;
        // parseInt throws NumberFormatException when alertType is not a plain integer, so such a
        // config cannot build a thumbnail.
        thumbNailAlertId = Integer.parseInt(tile.alertType);
        thumbnailLayerName = tile.layerName;
        layerDesc = tile.description;
		View thumbnailLayout = inflate(context, R.layout.map_layer_mashup_thumbnail, null);
		addView(thumbnailLayout);
		
		// Looked up after addView, because findViewById searches this view's own children.
		thumbnailImageView = (ImageView)findViewById(R.id.tileView);
		thumbnailNameView = (TextView)findViewById(R.id.tileTextView);
		
		// An id outside this chain keeps the layout's default background and leaves beaconString
		// null.
		if(layerId.equals("winter-storms")){
			thumbnailImageView.setBackgroundResource(R.drawable.landing_winter_storm);
			beaconString = getResources().getString(R.string.beacon_map_winter_storm);
		}else if (layerId.equals("past-24hr-snowfall")){
			thumbnailImageView.setBackgroundResource(R.drawable.landing_24_hour_snow);			
			beaconString = getResources().getString(R.string.beacon_map_past_24hr_snow);			
		}else if (layerId.equals("severe-storms")){
			thumbnailImageView.setBackgroundResource(R.drawable.landing_severe_storm);	
			beaconString = getResources().getString(R.string.beacon_map_severe_storms);
		}else if (layerId.equals("past-24hr-rainfall")){
			thumbnailImageView.setBackgroundResource(R.drawable.landing_24_hour_rain);
			beaconString = getResources().getString(R.string.beacon_map_past_24hr_rain);	
		}else if (layerId.equals("road-weather")){
			thumbnailImageView.setBackgroundResource(R.drawable.landing_road);	
			beaconString = getResources().getString(R.string.beacon_map_road_weather);
		}else if (layerId.equals("fire-weather")){
			thumbnailImageView.setBackgroundResource(R.drawable.landing_fire);
			beaconString = getResources().getString(R.string.beacon_map_fire_weather);
		}else if (layerId.equals("hurricane-central")){
			thumbnailImageView.setBackgroundResource(R.drawable.landing_hurricane_central);
			beaconString = getResources().getString(R.string.beacon_map_hurricane_central);
		}
		
		thumbnailNameView.setText(layerDesc);
		thumbnailNameView.setBackgroundColor(getResources().getColor(R.color.map_landing_tile_text_view_background_color));
			
	} 

}
