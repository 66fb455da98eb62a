/*
 * Decides whether to show a tile warning of thunderstorms in the next few day parts, and builds it
 * with a label saying when and an intent that opens the storm page from the flagship config.
 * getSevereWeatherStormTile checks the first two or three days for one whose highest thunder enum
 * is in range, and lets calculateNumberOfRecordsToBeIterated and shouldCreateTile bound and
 * approve it. It then walks day and night parts in order to pick the part to name, and getTileUi
 * turns that enum into description text with the intent from getTornadoCentralIntent.
 */
package com.weather.Weather.app;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import com.weather.baselib.R;
import com.weather.commons.analytics.home.PlusThreeTags;
import com.weather.commons.config.ConfigurationManagers;
import com.weather.commons.config.FlagshipConfig;
import com.weather.commons.facade.DailyWeather;
import com.weather.commons.facade.DailyWeatherFacade;
import com.weather.dal2.locations.SavedLocation;
import com.weather.util.app.AbstractTwcApplication;
import com.weather.util.config.ConfigException;
import com.weather.util.date.DateUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Locale;

/**
 * Utility class for creating severe weather storm tiles
 */
public final class SevereWeatherStormTile {
	public static Intent getTornadoCentralIntent(final SavedLocation savedLocation) {
		final ConfigurationManagers config = ConfigurationManagers.getInstance();
		final FlagshipConfig fConfig;
		try {
			fConfig = config.getFlagshipConfig();
		} catch (ConfigException e) {
			throw new IllegalStateException("Unable to get flagship config", e);
		}
		final String urlAsString = createUrlForTornadoCentral(Locale.getDefault(), fConfig.tornadoCentralUrl, savedLocation);
		return new Intent(Intent.ACTION_VIEW, Uri.parse(urlAsString));
	}

	/**
	 * The base loses its trailing slashes first, so exactly one slash separates it from the
	 * location, and without a location the fixed query follows the base directly.
	 */
	static String createUrlForTornadoCentral(final Locale locale, final String baseUrl, final SavedLocation savedLocation) {
		final String actualBase = localizeUrl(locale, removeTrailingSlashes(baseUrl));
		final StringBuilder buf = new StringBuilder(actualBase);
		if (savedLocation != null) {
			buf.append('/').append(savedLocation.getLatLong());
		}
		buf.append("?intref=twcandroid");
		return buf.toString();
	}

	/**
	 * Drops one slash per call, so every trailing slash goes and a base of only slashes becomes
	 * empty.
	 */
	private static String removeTrailingSlashes(final String baseUrl) {
		if (baseUrl.endsWith("/")) {
			return removeTrailingSlashes(baseUrl.substring(0, baseUrl.length() - 1));
		}
		return baseUrl;
	}

	/**
	 * Null and US locales keep the base, as does a base that fails to parse as a URL.
	 */
	private static String localizeUrl(final Locale locale, final String baseUrl) {
		String result = baseUrl;
		if (locale != null && !Locale.US.equals(locale)) {
			try {
				final URL original = new URL(baseUrl);
				// Only protocol, host and path survive, with a language-country segment put in
				// front of the path: for fr_FR, path /p becomes /fr-FR/p.
				final URL newUrl = new URL(original.getProtocol(), original.getHost(), "/" + locale.getLanguage() + "-"
					+ locale.getCountry() + original.getPath());
				result = newUrl.toString();
			} catch (MalformedURLException e) {
				result = baseUrl;
			}
		}
		return result;
	}

	PlusThreeTile getSevereWeatherStormTile(final DailyWeatherFacade dailyData, final SavedLocation location, final boolean is24HourTile) {

		int thunderEnum = 0;
		String dayPart = "";
		boolean shouldCreateTile = false;
		int numberOfDayPartsToBeIterated = 0;
		int lowerThunderEnum = 0;

		final List<DailyWeather> dailyWeatherList = dailyData.dailyWeatherList;
		final DailyWeather dailyWeatherFirstItem = dailyWeatherList.isEmpty() ? null : dailyWeatherList.get(0);
		if ((dailyWeatherFirstItem != null) && (dailyData.dailyWeatherList.size() >= 1)) {

			// Picks whether the walk starts on day 0's day part or its night, and whether days 0
			// to 1 or 0 to 2 are checked.
			final boolean isFirstRecordDayPartValid = dailyWeatherFirstItem.isValidMorning();

			for (int day = 0; day <= (isFirstRecordDayPartValid ? 1 : 2) && day < dailyWeatherList.size(); day++) {

				final DailyWeather dailyWeatherItem = dailyWeatherList.get(day);
				final int highestThunderEnum = getHighestThunderEnum(dailyWeatherItem, day);

				// A 24-hour tile accepts enums 3 to 5, any other tile only 4 and 5.
				lowerThunderEnum = is24HourTile ? 3 : 4;

				if ((highestThunderEnum >= lowerThunderEnum) && (highestThunderEnum <= 5)) {
					numberOfDayPartsToBeIterated = calculateNumberOfRecordsToBeIterated(isFirstRecordDayPartValid, day, highestThunderEnum);

					// Check if a tile needs to be created on Today
					shouldCreateTile = shouldCreateTile(isFirstRecordDayPartValid, is24HourTile, highestThunderEnum, day, dailyWeatherItem);

					if (shouldCreateTile) {
						numberOfDayPartsToBeIterated = calculateNumberOfRecordsToBeIterated(isFirstRecordDayPartValid, day, highestThunderEnum);
					}
					// Only the first day in range is judged; later days are not tried even if this
					// one is refused.
					break;
				}
			}

			if (!shouldCreateTile) {
				return null;
			}

			// Find the next severe weather/thunder storm day part, alternating between day and night parts
			int dayCounter = 0;
			int count = 0;
			// With a valid first record the walk goes day 0 day, day 0 night, day 1 day; otherwise
			// it starts at day 0 night, then day 1 day.
			boolean dayTime = isFirstRecordDayPartValid;

			// Scanning stops once the day parts run past the end of the list.
			while (count < numberOfDayPartsToBeIterated && dayCounter < dailyWeatherList.size()) {
				final DailyWeather dailyWeatherItem = dailyWeatherList.get(dayCounter);
				if (dailyWeatherItem != null) {
					Integer dayEnum = (dailyWeatherItem.getDayThunderEnum() == null) ? 0 : dailyWeatherItem.getDayThunderEnum();
					Integer nightEnum = (dailyWeatherItem.getNightThunderEnum() == null) ? 0 : dailyWeatherItem.getNightThunderEnum();
					final int currentThunderEnum = dayTime ? dayEnum : nightEnum;

					// Missing enums count as 0 and never reach the floor, and the breaks below
					// make the first part at or above the floor decide the tile.
					if ((thunderEnum < currentThunderEnum) && (currentThunderEnum >= lowerThunderEnum)) {

						thunderEnum = currentThunderEnum;

						// Index 2 with a date shows the abbreviated weekday, index 1 the tomorrow
						// string, and other parts their own day or night title.
						if (dayCounter == 2 && dailyWeatherItem.getDateGMT() != null) {
							dayPart = DateUtil.getAbvDay(dailyWeatherItem.getDateGMT());
							break;
						} else if (dayCounter == 1) {
							final Resources resources = AbstractTwcApplication.getRootContext().getResources();
							dayPart = resources.getString(R.string.tomorrow_label);
							break;
						} else if (dayTime) {
							dayPart = dailyWeatherList.get(dayCounter).getDayTitle();
							break;
						} else {
							dayPart = dailyWeatherList.get(dayCounter).getNightTitle();
							break;
						}
					} else {
						// A day part moves to the same date's night, a night part to the next
						// date's day.
						dayCounter = (!dayTime) ? dayCounter + 1 : dayCounter;
						dayTime = (!dayTime) ? true : false;
					}
				}
				count++;
			}

			return getTileUi(dayPart, thunderEnum, location);
		}

		return null;
	}

	/**
	 * Day index 2 reads only the day enum when it exists; other days take the larger of day and
	 * night, a missing night counting as 0, and a missing day enum falls back to night or 0.
	 * Example: day 3, night 5 gives 5 on day 1 but 3 on day 2.
	 */
	private int getHighestThunderEnum(final DailyWeather dailyWeatherItem, final int day) {
		int intValue = 0;

		if (dailyWeatherItem.getDayThunderEnum() == null) {
			if (dailyWeatherItem.getNightThunderEnum() != null) {
				intValue = dailyWeatherItem.getNightThunderEnum();
			}
		} else if (day == 2) {
			intValue = dailyWeatherItem.getDayThunderEnum();
		} else {
			final int dayValue = dailyWeatherItem.getDayThunderEnum();
			if (dailyWeatherItem.getNightThunderEnum() != null) {
				intValue = dailyWeatherItem.getNightThunderEnum();
			}
			intValue = Math.max(dayValue, intValue);
		}
		return intValue;
	}

	/**
	 * Returns how many day parts to scan, based on the highest thunder enum and the day it was found on.
	 */
	private int calculateNumberOfRecordsToBeIterated(final boolean isFirstRecordDayPartValid, final int day, final int highestThunderEnum) {
		int numberOfDayPartsToBeIterated;

		// The count lets the walk reach the found day: enum 3 gives 2 parts, or 3 after a night
		// start; higher enums give 3 for day 0 or for day 1 after a night start, 4 for day 1 after
		// a day start, and 5 for day 2, reaching day 2's night.
		if (highestThunderEnum == 3) {
			if (isFirstRecordDayPartValid) {
				numberOfDayPartsToBeIterated = 2;
			} else {
				numberOfDayPartsToBeIterated = 3;
			}
		} else {
			if (((!isFirstRecordDayPartValid) && (day == 1)) || (day == 0)) {
				numberOfDayPartsToBeIterated = 3;
			} else if ((!isFirstRecordDayPartValid) && (day > 1)) {
				numberOfDayPartsToBeIterated = 5;
			} else {
				numberOfDayPartsToBeIterated = 4;
			}
		}
		return numberOfDayPartsToBeIterated;
	}

	/**
	 * Decides whether a tile should be created for the day the highest thunder enum was found on.
	 */
	private boolean shouldCreateTile(final boolean isFirstRecordDayPartValid, final boolean is24HourTile, final int highestThunderEnum, final int day,
		final DailyWeather dailyWeatherItem) {
		boolean shouldCreateTile = false;
		// Enum 3, reached only by a 24-hour tile, gets a tile on day 0, or on day 1 after a night
		// start when that day's day enum is missing or also 3; enums 4 and 5 always get one, as
		// the caller passes only 3 to 5.
		if (highestThunderEnum == 3) {
			if (!(isFirstRecordDayPartValid && (day == 1))
				&& !(!isFirstRecordDayPartValid && day == 1 && dailyWeatherItem.getDayThunderEnum() != null && dailyWeatherItem.getDayThunderEnum() != highestThunderEnum)
				&& (day != 2)) {
				if ((!is24HourTile && ((highestThunderEnum == 4) || (highestThunderEnum == 5))) || ((highestThunderEnum >= 3) && (highestThunderEnum <= 5))) {
					shouldCreateTile = true;
				}
			}
		} else {
			if ((!is24HourTile && ((highestThunderEnum == 4) || (highestThunderEnum == 5))) || ((highestThunderEnum >= 3) && (highestThunderEnum <= 5))) {
				shouldCreateTile = true;
			}
		}
		return shouldCreateTile;
	}

	private PlusThreeTile getTileUi(final String dayPart, final int thunderEnum, final SavedLocation location) {

		int description = 0;

		// Based on thunderEnum, pick the description text shown on the left
		if (thunderEnum == 5) {
			description = R.string.severe_weather_watch;
		} else if (thunderEnum == 4) {
			description = R.string.strong_thunderstorms;
		} else if (thunderEnum == 3) {
			description = R.string.scattered_thunderstorms;
		}

		return PlusThreeTile.builder().setIconResId(R.drawable.ic_advisory).setTextRight(dayPart).setTextIdLeft(description).setIconArrow(R.drawable.twc_ic_ab_forward_black_material)
			.setIntent(getTornadoCentralIntent(location)).setLocalyticsTileToBeRecorded(PlusThreeTags.HomeScreenPlusThreeValues.PLUS_THREE_SEVERE_T_STORM_TILE.getName())
			.build();
	}
}
