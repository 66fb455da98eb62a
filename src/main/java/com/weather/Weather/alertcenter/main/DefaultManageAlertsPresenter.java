/*
 * Backs the alert-management screen by handing work to collaborators. Alert rows come from
 * AlertListBuilder, do-not-disturb state is read from and written to DoNotDisturbModel, and clicks
 * become navigation calls on the view. Resuming sends a page-viewed beacon. The constructor builds
 * a RealTimeAlertsAvailableNotifier that is started in onStart and stopped in onStop, and
 * onDestroy clears the view, so callbacks that use the view must come before onDestroy.
 */
package com.weather.Weather.alertcenter.main;

import com.weather.Weather.alertcenter.AlertListBuilder;
import com.weather.Weather.alertcenter.AlertSettingsRepresentation;
import com.weather.Weather.alertcenter.RealTimeAlertsAvailableNotifier;
import com.weather.Weather.alertcenter.donotdisturb.DoNotDisturbModel;
import com.weather.Weather.alertcenter.facade.AlertsFacade;
import com.weather.Weather.beacons.BeaconAttributeValue;
import com.weather.Weather.beacons.PageViewedBeaconSender;
import com.weather.Weather.push.AugmentedAlertProductType;
import com.weather.Weather.ups.UpsxNotification;
import com.weather.privacy.manager.PrivacyManager;
import com.weather.util.time.TimeOfDay;

import java.util.List;
import java.util.concurrent.Executor;

public class DefaultManageAlertsPresenter implements ManageAlertsPresenter {

    /**
     * Not final because onDestroy sets it to null to release the view.
     */
    private ManageAlertsView view;
    private final AlertListBuilder alertListBuilder;
    private final DoNotDisturbModel doNotDisturbModel;
    private final PageViewedBeaconSender pageViewedBeaconSender;
    private final RealTimeAlertsAvailableNotifier realTimeAlertsAvailableNotifier;

    DefaultManageAlertsPresenter(final ManageAlertsView view,
                                 final AlertListBuilder alertListBuilder,
                                 final DoNotDisturbModel doNotDisturbModel,
                                 final Executor executor,
                                 final PageViewedBeaconSender pageViewedBeaconSender) {
        this.pageViewedBeaconSender = pageViewedBeaconSender;
        this.view = view;
        this.alertListBuilder = alertListBuilder;
        this.doNotDisturbModel = doNotDisturbModel;
        // Captures the constructor's view parameter rather than the field, so it keeps that view
        // even after onDestroy clears the field.
        Runnable turnOffLocationBasedServices = () -> {
            AlertsFacade.turnOffLocationBasedServicesDependent();
            view.refreshRealTimeAlertsRepresentation();
        };
        // The notifier gets the executor, an empty action and the location-services action; which
        // action runs in which case is decided inside RealTimeAlertsAvailableNotifier.
        this.realTimeAlertsAvailableNotifier = new RealTimeAlertsAvailableNotifier(executor, () -> {}, turnOffLocationBasedServices);
    }

    @Override
    public List<AlertSettingsRepresentation> getAlertsList(final List<UpsxNotification> notificationData, boolean isLocationPrivacyPolicyExempt) {
        return alertListBuilder.buildMyAlertsScreenList(notificationData, isLocationPrivacyPolicyExempt);
    }

    @Override
    public TimeOfDay getDoNotDisturbEndTime() {
        return doNotDisturbModel.getEndTimeOfDay();
    }

    @Override
    public TimeOfDay getDoNotDisturbStartTime() {
        return doNotDisturbModel.getStartTimeOfDay();
    }

    @Override
    public boolean isDoNotDisturbEnabled() {
        return doNotDisturbModel.isEnabled();
    }

    @Override
    public boolean isNotRestrictedByPrivacyPolicy(PrivacyManager privacyManager) {
        // Inverts the privacy manager's answer, so a restricted regime gives false.
        return !privacyManager.isRegimeRestricted();
    }

    @Override
    public void onAlertClick(final AugmentedAlertProductType alertType) {
        view.navigate(alertType);
    }

    @Override
    public void onDestroy() {
        view = null;
    }

    @Override
    public void onDoNotDisturbEnableSwitchChanged(final boolean checked) {
        doNotDisturbModel.setEnabled(checked);
    }

    @Override
    public void onDoNotDisturbEndTimeChanged(final TimeOfDay endTime) {
        doNotDisturbModel.setEndTimeOfDay(endTime);
        // Picking an end time also turns do-not-disturb on, and the view's switch is updated to
        // match the model.
        doNotDisturbModel.setEnabled(true);
        view.setDoNotDisturbEnabled(true);
    }

    @Override
    public void onDoNotDisturbStartTimeChanged(final TimeOfDay startTime) {
        doNotDisturbModel.setStartTimeOfDay(startTime);
        // As with the end time, choosing a start time enables do-not-disturb in both the model and
        // the view.
        doNotDisturbModel.setEnabled(true);
        view.setDoNotDisturbEnabled(true);
    }

    @Override
    public void onManageAlertSettingsClick() {
        view.navigateToAppNotificationSettings();
    }

    @Override
    public void onResume(String source) {
        // The page name is the NOTIFICATIONS_MANAGE attribute value, source is passed through, and
        // the third argument is null.
        this.pageViewedBeaconSender.sendPageViewedBeacon(BeaconAttributeValue.NOTIFICATIONS_MANAGE.getValue(), source, null);
    }

    @Override
    public void onStart() {
        realTimeAlertsAvailableNotifier.startNotifying();
    }

    @Override
    public void onStop() {
        // Pairs with onStart, so the notifier only runs while the screen is started.
        realTimeAlertsAvailableNotifier.stopNotifying();
    }

}
