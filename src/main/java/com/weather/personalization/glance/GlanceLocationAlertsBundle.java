/*
 * Pairs one saved location with its list of alerts; the list is stored as given, so an alert
 * removed by GlanceMapOperation is gone here too.
 */
package com.weather.personalization.glance;

import com.weather.commons.glance.provider.GlanceAlert;
import com.weather.dal2.locations.SavedLocation;

import java.util.List;

public class GlanceLocationAlertsBundle {
	private final SavedLocation location;
	private final List<GlanceAlert> alerts;
	
	public GlanceLocationAlertsBundle(SavedLocation location, List<GlanceAlert> alerts) {
		this.location = location;
		this.alerts = alerts;
	}
	
	public SavedLocation getLocation() {
		return location;
	}

	public List<GlanceAlert> getAlerts() {
		return alerts;
	}
}
