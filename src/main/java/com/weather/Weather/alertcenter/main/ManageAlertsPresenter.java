/*
 * Contract between the alert-management screen and its presenter, covering the alert list,
 * do-not-disturb settings and times, the privacy check, click handling and the screen's lifecycle
 * callbacks.
 */
package com.weather.Weather.alertcenter.main;

import com.weather.Weather.alertcenter.AlertSettingsRepresentation;
import com.weather.Weather.push.AugmentedAlertProductType;
import com.weather.Weather.ups.UpsxNotification;
import com.weather.privacy.manager.PrivacyManager;
import com.weather.util.time.TimeOfDay;

import java.util.List;

public interface ManageAlertsPresenter {
    List<AlertSettingsRepresentation> getAlertsList(List<UpsxNotification> notificationData, boolean isLocationPrivacyPolicyExempt);

    TimeOfDay getDoNotDisturbEndTime();

    TimeOfDay getDoNotDisturbStartTime();

    boolean isDoNotDisturbEnabled();

    boolean isNotRestrictedByPrivacyPolicy(PrivacyManager privacyManager);

    void onAlertClick(final AugmentedAlertProductType alertType);

    /**
     * An implementation may drop its view here, so callbacks that touch the view should not follow
     * it.
     */
    void onDestroy();

    void onDoNotDisturbEnableSwitchChanged(final boolean checked);

    void onDoNotDisturbEndTimeChanged(final TimeOfDay endTime);

    void onDoNotDisturbStartTimeChanged(final TimeOfDay startTime);

    void onManageAlertSettingsClick();

    /**
     * The argument is forwarded as the beacon's source by DefaultManageAlertsPresenter.
     */
    void onResume(String pageName);

    void onStart();

    void onStop();
}
