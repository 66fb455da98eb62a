/*
 * Turns a weather-service AirQuality payload into an immutable display summary for an air-quality
 * dial. It reads only the first global entry and requires a source, category, index, supported
 * country and a primary pollutant, or it returns null. getDialTotalValue picks the top of the dial
 * scale for the country, and the category is scaled against it to give a ratio between 0 and 1. A
 * private Builder collects the checked values, and the constructor copies them into final fields.
 */
package com.weather.Weather.facade;

import androidx.annotation.VisibleForTesting;

import com.google.common.collect.ImmutableSet;
import com.weather.dal2.turbo.sun.pojo.AirQuality;

import java.util.Locale;
import java.util.Set;

@Deprecated
public final class AirQualityFacade {

	/**
	 * Lowercase ISO country codes accepted by newInstance; any other country makes it return null.
	 */
	private static final Set<String> VALID_COUNTRIES = ImmutableSet.of("us", "cn", "in", "de", "mx", "es", "gb", "fr");

	private final String source;
	private final int categoryIndex;
	private final String primaryPollutantName;
	private final String airQualityIndex;
	private final String resourceName;
	private final float dialRatio;

	AirQualityFacade(Builder builder) {
		source = builder.getSource();
		categoryIndex = builder.getCategoryIndex();
		primaryPollutantName = builder.getPrimaryPollutantName();
		airQualityIndex = builder.getAirQualityIndex();
		resourceName = builder.getResourceName();
		dialRatio = builder.getDialRatio();
	}

	/**
	 * Returns null rather than throwing on every missing or unusable piece of data, so callers
	 * must null-check the result. Entries after index 0 of the global list are ignored.
	 */
	public static AirQualityFacade newInstance(AirQuality airQuality) {
		Builder builder = new Builder();
		if (airQuality == null) {
			return null;
		}
		if(airQuality.getGlobalAirQuality() == null || airQuality.getGlobalAirQuality().isEmpty()) {
			return null;
		}
		AirQuality.GlobalAirQuality globalAirQuality = airQuality.getGlobalAirQuality().get(0);
		if (globalAirQuality.getPollutantList() == null || globalAirQuality.getPollutantList().isEmpty()) {
			return null;
		}

		if(globalAirQuality.getSource() == null) {
			return null;
		}
		if(globalAirQuality.getCategoryIndex() == null) {
			return null;
		}

		if(globalAirQuality.getIndex() == null) {
			return null;
		}
		if(globalAirQuality.getCountryCode() == null) {
			return null;
		}

		// Locale.US keeps the lowercasing independent of the device locale, so set lookups and
		// resource names stay stable.
		String countryCode = globalAirQuality.getCountryCode().toLowerCase(Locale.US);
		if(!VALID_COUNTRIES.contains(countryCode)) {
			return null;
		}

		String primaryPollutantName = null;
		// The first pollutant flagged "Y" that has a name wins, and later flagged pollutants are
		// skipped.
		for (AirQuality.Pollutant pollutant : globalAirQuality.getPollutantList()) {
			if("Y".equals(pollutant.getPollutantIndicator()) && pollutant.getPollutantName() != null) {
				primaryPollutantName = pollutant.getPollutantName();
				break;
			}
		}
		if(primaryPollutantName == null) {
			return null;
		}

		final float dialValue = getDialTotalValue(countryCode);
		// The category must fit on the dial. For example, "us" has a dial total of 6, so category
		// 3 gives a ratio of 0.5, while category 7 gives about 1.17 and returns null.
		if(globalAirQuality.getCategoryIndex().intValue() / dialValue <= 1.0f) {
			final float dialRatio = globalAirQuality.getCategoryIndex().intValue() / dialValue;

			// For country "us" and category 3 this gives "aqi_us_3".
			final String resourceName = String.format("aqi_%s_%s", countryCode, globalAirQuality.getCategoryIndex());

			builder.setSource(globalAirQuality.getSource());
			builder.setCategoryIndex(globalAirQuality.getCategoryIndex());
			// getIndex is passed to an int parameter, and the Builder stores it as a String.
			builder.setAirQualityIndex(globalAirQuality.getIndex());
			builder.setPrimaryPollutantName(primaryPollutantName);
			builder.setResourceName(resourceName);
			builder.setDialRatio(dialRatio);

		} else {
			return null;
		}

		return builder.build();
	}

	@VisibleForTesting
	static float getDialTotalValue(final String country) {
		final String lcCountry = country.toLowerCase(Locale.US);
		if(lcCountry.equals("fr") || lcCountry.equals("gb"))
				{return 10f;}
		else if(lcCountry.equals("de") || lcCountry.equals("es") || lcCountry.equals("mx"))
				{return 5f;}
		return 6f;
	}

	@Override
	public String toString() {
		return String.format("source=%s categoryIndex=%s primaryPollutantName=%s airQualityIndex=%s resourceName=%s dialRatio=%s", source,
				 categoryIndex, primaryPollutantName, airQualityIndex, resourceName, dialRatio);
	}

	/**
	 * A mutable staging holder whose values the AirQualityFacade constructor copies once into its
	 * final fields.
	 */
	private static class Builder {

		private String source;
		private int categoryIndex;
		private String primaryPollutantName;
		private String airQualityIndex;
		private String resourceName;
		private float dialRatio;

		AirQualityFacade build() { return new AirQualityFacade(this); }

		Builder setSource(String source) {
			this.source = source;
			return this;
		}
		Builder setCategoryIndex(int categoryIndex) {
			this.categoryIndex = categoryIndex;
			return this;
		}
		Builder setPrimaryPollutantName(String primaryPollutantName) {
			this.primaryPollutantName = primaryPollutantName;
			return this;
		}
		Builder setResourceName(String resourceName) {
			this.resourceName = resourceName;
			return this;
		}
		Builder setAirQualityIndex(int airQualityIndex) {
			// Stores the numeric index as its decimal text, for example 42 becomes "42".
			this.airQualityIndex = String.valueOf(airQualityIndex);
			return this;
		}

		public Builder setDialRatio(float dialRatio) {
			this.dialRatio = dialRatio;
			return this;
		}

		int getCategoryIndex() { return categoryIndex; }
		String getResourceName() { return resourceName; }
		String getPrimaryPollutantName() { return primaryPollutantName; }
		String getAirQualityIndex() { return airQualityIndex; }
		String getSource() { return source; }
		public float getDialRatio() { return dialRatio; }
	}

}
