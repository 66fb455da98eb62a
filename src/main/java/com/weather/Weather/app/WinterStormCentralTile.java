/*
 * Decides which winter-storm tile to show, if any. getSevereWeatherStormTile reads the current and
 * forecasted alert lists and the first day's snow ranges from the facade. It then calls getNowTile
 * or getForecastedTile, and both build the tile through getTileUi. The now tile's right-side text
 * id depends on whether a day or a night snow range is present, while the forecast tile uses fixed
 * ids. Both pass the impact flag on to the content-feed intent and to the analytics attributes.
 */
package com.weather.Weather.app;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.weather.Weather.winterstorm.WinterStormUtil;
import com.weather.baselib.R;
import com.weather.commons.analytics.home.PlusThreeTags;
import com.weather.commons.facade.BasicWeatherAlertInfo;
import com.weather.commons.facade.DailyWeather;
import com.weather.commons.facade.WinterStormAlertHolder;
import com.weather.commons.facade.WinterStormFacade;

import java.util.List;

final class WinterStormCentralTile {

	private static final String TAG = WinterStormCentralTile.class.getSimpleName();

	/**
	 * Returns null when no branch below matches. For example, an impacted location with no current
	 * alerts gets no tile, even if forecasted alerts exist.
	 */
	PlusThreeTile getSevereWeatherStormTile(@NonNull final Context activityContext, final boolean isNowImpacted, @NonNull final WinterStormFacade winterStormData) {
		final int textRightResId;
		PlusThreeTile severeStormTile = null;
		String nowDaySnowRange = null;
		String nowNightSnowRange = null;

		WinterStormAlertHolder alerts = winterStormData.getWinterStormAlerts();
		List<BasicWeatherAlertInfo> nowAlerts = alerts.getWinterAlertListNow();
		List<BasicWeatherAlertInfo> forecastedAlerts = alerts.getWinterAlertListForecasted();
		List<DailyWeather> dailyWeatherList = winterStormData.getDailyWeatherList();

		DailyWeather dailyWeatherFirstItem = null;

		// Only the first day is read. With an empty list both ranges stay null, so an impacted
		// location can only get the forecast tile.
		if (!(dailyWeatherList.isEmpty())) {
			dailyWeatherFirstItem = dailyWeatherList.get(0);
		}

		if ((dailyWeatherFirstItem) != null) {
			nowDaySnowRange = dailyWeatherFirstItem.getDaySnowRange();
			nowNightSnowRange = dailyWeatherFirstItem.getNightSnowRange();
		}
		// A "0" range counts as no snow, the same as null or empty. isEmpty runs first, so equals
		// is never reached on null.
		if (TextUtils.isEmpty(nowDaySnowRange) || nowDaySnowRange.equals("0")) {
			nowDaySnowRange = null;
		}
		if (TextUtils.isEmpty(nowNightSnowRange) || nowNightSnowRange.equals("0")) {
			nowNightSnowRange = null;
		}
		// Example: day "0" and night "2-4" makes the day range null and keeps the night one, so
		// the second id is chosen. The else value is never passed on, because with both ranges
		// null the now tile is not built.
		if (nowDaySnowRange != null) {
			textRightResId = 2131297729;
		} else if (nowNightSnowRange != null) {
			textRightResId = 2131297730;
		} else {
			textRightResId = 2131297729;
		}

		// The now tile needs the impact flag, at least one current alert and a snow range.
		// Impacted with alerts but no range falls back to the forecast tile, and not impacted
		// needs forecasted alerts.
		if (isNowImpacted && !nowAlerts.isEmpty() && (nowDaySnowRange != null || nowNightSnowRange != null)) {
			severeStormTile = getNowTile(activityContext, textRightResId);
		} else if (isNowImpacted && !nowAlerts.isEmpty() && (nowDaySnowRange == null && nowNightSnowRange == null)) {
			severeStormTile = getForecastedTile(activityContext);
		} else if (!isNowImpacted && !forecastedAlerts.isEmpty()) {
			severeStormTile = getForecastedTile(activityContext);
		}
		return severeStormTile;
	}

	@NonNull
	private PlusThreeTile getNowTile(@NonNull final Context context, final int textRightResId) {
		return getTileUi(context, 2131297731, textRightResId, true);
	}

	@NonNull
	private PlusThreeTile getForecastedTile(@NonNull final Context context) {
		return getTileUi(context, 2131297732, 2131297728, false);
	}

	@NonNull
	private PlusThreeTile getTileUi(@NonNull final Context context, final int textLeftRedId, final int textRightResId, final boolean isNowImpacted) {
		return PlusThreeTile.builder()
				.setIconResId(2130838085)
				.setTextIdRight(textRightResId)
				.setTextIdLeft(textLeftRedId)
				.setIconArrow(R.drawable.twc_ic_ab_forward_black_material)
				.setIntent(WinterStormUtil.getIntentFromPlusThreeToContentFeed(TAG, context, isNowImpacted))
				.setIconResId(2130838241)
				.setLocalyticsTileToBeRecorded(PlusThreeTags.HomeScreenPlusThreeValues.PLUS_THREE_WINTER_STORM.getName())
				.setLocalyticsMapToBeRecorded(WinterStormUtil.getPlusThreeTileLocalyticsAttributes(isNowImpacted))
				.build();
	}

}
