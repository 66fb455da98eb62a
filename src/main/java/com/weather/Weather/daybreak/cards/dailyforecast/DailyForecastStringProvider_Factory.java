/*
 * Supplies the DailyForecastStringProvider that DailyForecastCardPresenter_Factory passes to its
 * presenter as the strings argument. It is built from a string lookup helper, an AirlockManager
 * and a date and time formatter. The three providers are held until get(), which resolves them in
 * constructor order and returns a new object each time. newInstance() uses the same order for
 * callers that hold the objects directly.
 */
package com.weather.Weather.daybreak.cards.dailyforecast;

import com.weather.Weather.daybreak.util.DateTimeFormatUtil;
import com.weather.Weather.daybreak.util.StringLookupUtil;
import com.weather.airlock.sdk.AirlockManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DailyForecastStringProvider_Factory implements Factory<DailyForecastStringProvider> {
  private final Provider<StringLookupUtil> stringLookupUtilProvider;
  /**
   * This provider is read only when get() runs, so the AirlockManager does not need to be
   * available when the factory is created.
   */
  private final Provider<AirlockManager> airlockManagerProvider;
  private final Provider<DateTimeFormatUtil> dateTimeFormatUtilProvider;

  public DailyForecastStringProvider_Factory(Provider<StringLookupUtil> stringLookupUtilProvider, Provider<AirlockManager> airlockManagerProvider, Provider<DateTimeFormatUtil> dateTimeFormatUtilProvider) {
    this.stringLookupUtilProvider = stringLookupUtilProvider;
    this.airlockManagerProvider = airlockManagerProvider;
    this.dateTimeFormatUtilProvider = dateTimeFormatUtilProvider;
  }

  @Override
  public DailyForecastStringProvider get() {
    return new DailyForecastStringProvider(stringLookupUtilProvider.get(), airlockManagerProvider.get(), dateTimeFormatUtilProvider.get());
  }

  public static DailyForecastStringProvider_Factory create(Provider<StringLookupUtil> stringLookupUtilProvider, Provider<AirlockManager> airlockManagerProvider, Provider<DateTimeFormatUtil> dateTimeFormatUtilProvider) {
    return new DailyForecastStringProvider_Factory(stringLookupUtilProvider, airlockManagerProvider, dateTimeFormatUtilProvider);
  }

  public static DailyForecastStringProvider newInstance(StringLookupUtil lookupUtil, AirlockManager airlockManager, DateTimeFormatUtil dateFormatter) {
    // The parameter order, lookup helper then AirlockManager then formatter, must match the
    // constructor; because all three types differ, a swapped order fails to compile instead of
    // passing the wrong object.
    return new DailyForecastStringProvider(lookupUtil, airlockManager, dateFormatter);
  }
}
