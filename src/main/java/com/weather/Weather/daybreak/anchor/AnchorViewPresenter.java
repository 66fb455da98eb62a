/*
 * Converts location weather data into anchor view states and forwards animation and video calls to
 * the anchor view. setSevereAlertData maps current conditions plus a severe rule and alert into
 * AnchorViewState.SevereWeather. setWeatherData maps current conditions alone into TypicalWeather.
 * Both then call render. The constructor registers the presenter with its view.
 * showSnapshotAnimations goes through SnapshotCtaDmaVideoDelegate instead of straight to the view,
 * and onDestroy detaches that delegate's video receiver callbacks.
 */
package com.weather.Weather.daybreak.anchor;

import android.view.View;

import com.weather.Weather.app.FlagshipApplication;
import com.weather.Weather.facade.WxIconItem;
import com.weather.baselib.util.units.Temperature;
import com.weather.baselib.util.validation.TwcPreconditions;
import com.weather.dal2.weatherdata.Alert;
import com.weather.dal2.weatherdata.CurrentConditions;
import com.weather.dal2.weatherdata.WeatherForLocation;
import com.weather.dal2.weatherdata.severe.SevereRule;
import com.weather.util.DataUnits;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

public class AnchorViewPresenter implements AnchorViewContract$Presenter {

    private final SnapshotCtaDmaVideoDelegate dmaVideoDelegate;

    private final AnchorViewContract$View anchorView;
    private final AnchorViewContract$StringProvider stringProvider;

    public AnchorViewPresenter(final AnchorViewContract$View anchorView,
                               final AnchorViewContract$StringProvider stringProvider) {

        // The delegate is built with this presenter before the view fields below are assigned.
        this.dmaVideoDelegate = new SnapshotCtaDmaVideoDelegate(this);
        // The view is checked before setPresenter is called on it on the next line.
        this.anchorView = TwcPreconditions.checkNotNull(anchorView);
        anchorView.setPresenter(this);

        // Only the severe-alert mapping uses stringProvider, so a null here fails only once
        // setSevereAlertData reaches modelToViewState.
        this.stringProvider = stringProvider;
    }

    public void setSevereAlertData(final boolean isHomeLocation,
                                   final WeatherForLocation weatherInfo,
                                   final SevereRule severeRule,
                                   final Alert alert) {
        LogUtil.d("AnchorViewPresenter", LoggingMetaTags.TWC_UI, "Setting alert weather in anchor.");

        // A null weatherInfo throws here. When current conditions are missing, only an error is
        // logged and the view keeps whatever it last rendered.
        if (weatherInfo.getCurrentConditions() != null){
            final FlagshipApplication application = FlagshipApplication.getInstance();
            // Only the severe path raises the application-wide snapshot-animation flag, and it
            // does so before rendering; setWeatherData leaves the flag untouched.
            application.setNeedSnapshotAnimation(true);
            anchorView.render(modelToViewState(isHomeLocation, weatherInfo.getCurrentConditions(), severeRule, alert));
        } else {
            LogUtil.e("AnchorViewPresenter", LoggingMetaTags.TWC_UI, "Error setting anchor");
        }
    }

    public void setWeatherData(final WeatherForLocation weatherInfo) {
        LogUtil.d("AnchorViewPresenter", LoggingMetaTags.TWC_UI, "Setting typical weather in anchor.");
        if (weatherInfo.getCurrentConditions() != null) {
            anchorView.render(modelToViewState(weatherInfo.getCurrentConditions()));
        } else {
            LogUtil.e("AnchorViewPresenter", LoggingMetaTags.TWC_UI, "Error setting anchor");
        }
    }

    /**
     * Unlike showCTAAnimations, this does not touch the view directly; it asks the video delegate
     * to check video settings.
     */
    public void showSnapshotAnimations() {
        dmaVideoDelegate.checkVideoSettings();
    }

    public void showCTAAnimations() {
        anchorView.showSnapshotAnimations();
    }

    public void clearSnapshotAnimations() {
        anchorView.clearSnapshotAnimations();
    }

    public void setLocalVideo(final boolean isHomeLocation) {
        anchorView.setLocalVideo(isHomeLocation);
    }

    public void setNewVideosAvailable(final boolean newVideosAvailable) {
        anchorView.setNewVideosAvailable(newVideosAvailable);
    }

    private AnchorViewState modelToViewState(final CurrentConditions currentConditions) {
        final WxIconItem icon = new WxIconItem(currentConditions.getIconCode());
        final int iconResId = icon.getIconResId();
        // The temperature is formatted in the unit type currently selected through DataUnits,
        // using the short format.
        final Temperature temp = new Temperature(currentConditions.getTemperature(), DataUnits.getCurrentUnitType());
        final String tempText = temp.formatShort();
        final String conditionText = currentConditions.getWeatherPhraseLong();

        return new AnchorViewState.TypicalWeather(iconResId, tempText, conditionText);
    }

    private AnchorViewState modelToViewState(final boolean isHomeLocation,
                                             final CurrentConditions currentConditions,
                                             final SevereRule severeRule,
                                             final Alert alert) {

        final Temperature temp = new Temperature(currentConditions.getTemperature(), DataUnits.getCurrentUnitType());
        final String tempText = temp.formatShort();
        final String conditionText = currentConditions.getWeatherPhraseLong();
        // A null alert or severeRule throws during this mapping, so the view is not rendered.
        final String eventDescriptionText = stringProvider.getFormattedEventDescription(alert.getEventDescription());

        return new AnchorViewState.SevereWeather(isHomeLocation,
                severeRule.getPriority(),
                severeRule.getIconName(),
                alert.getSeverity(),
                tempText,
                conditionText,
                eventDescriptionText);
    }

    public View[] getViewsToBeAnimated() {
        return anchorView.getViewsToBeAnimated();
    }

    /**
     * Removes both callbacks the delegate registered with the video receiver.
     */
    public void onDestroy() {
        dmaVideoDelegate.removeCallbackFromVideoReceiver();
        dmaVideoDelegate.removeVideoCallbackFromVideoReceiver();
    }
}
