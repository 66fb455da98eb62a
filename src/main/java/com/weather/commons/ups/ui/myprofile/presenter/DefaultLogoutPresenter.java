/*
 * Handles logout from the profile screen. A request shows a confirmation dialog. Confirming
 * records the click in the general settings summary, shows a progress dialog and fires a logout
 * intent through the view. logout() then uses the personalization SDK task when that SDK is
 * available and the legacy interactor otherwise. This presenter is the legacy interactor's results
 * listener and is also registered on the SDK path's task bus. Success tags an analytics event,
 * hides the dialog, leaves the screen if visible and ends the host activity's session.
 */
package com.weather.commons.ups.ui.myprofile.presenter;

import android.app.Activity;
import android.app.Fragment;

import com.google.common.base.Preconditions;
import com.weather.commons.analytics.LocalyticsEvent;
import com.weather.commons.analytics.LocalyticsHandler;
import com.weather.commons.analytics.settings.LocalyticsGeneralSettingsAttribute;
import com.weather.commons.analytics.settings.LocalyticsGeneralSettingsAttributeValue;
import com.weather.commons.ups.backend.AccountManager;
import com.weather.commons.ups.facade.DsxAccount;
import com.weather.commons.ups.interactors.LogoutInteractor;
import com.weather.commons.ups.interactors.LogoutResultsListener;
import com.weather.commons.ups.ui.myprofile.MyProfileView;
import com.weather.personalization.TaskBusBuilder;
import com.weather.personalization.profile.PersonalizationSdkAvailabilityJudge;
import com.weather.personalization.profile.login.ProfileAsyncTask;
import com.weather.personalization.profile.logout.LogoutProcessPropertiesBag;
import com.weather.personalization.profile.logout.LogoutTaskFactory;
import com.weather.personalization.profile.task.TaskWithOutInput;
import com.weather.personalization.profile.task.eventbus.TaskBus;
import com.weather.util.metric.bar.BarEndSession;

class DefaultLogoutPresenter implements LogoutResultsListener, LogoutPresenter {
    private final AccountManager accountManager;
    private final LocalyticsHandler localyticsHandler;
    private final LogoutInteractor logoutAccountInteractor;
    private final MyProfileView view;

    DefaultLogoutPresenter(MyProfileView view, LogoutInteractor logoutAccountInteractor, LocalyticsHandler localyticsHandler, AccountManager accountManager) {
        // Every dependency is null-checked here, so a missing one fails at construction rather
        // than at first use.
        this.logoutAccountInteractor = Preconditions.checkNotNull(logoutAccountInteractor);
        this.view = Preconditions.checkNotNull(view);
        this.localyticsHandler = Preconditions.checkNotNull(localyticsHandler);
        this.accountManager = Preconditions.checkNotNull(accountManager);
    }

    @Override // com.weather.commons.ups.ui.myprofile.presenter.LogoutPresenter
    public void onLogoutRequest() {
        this.view.displayLogoutConfirmationDialog();
    }

    @Override // com.weather.commons.ups.ui.myprofile.presenter.LogoutPresenter
    public void onLogoutConfirm() {
        this.localyticsHandler.getGeneralSettingsSummaryRecorder().putValue(LocalyticsGeneralSettingsAttribute.LOGOUT_LOGIN_CLICKED, LocalyticsGeneralSettingsAttributeValue.LOGOUT.getAttributeValue());
        this.view.displayProgressDialog(this.view.getString(2131296929));
        this.view.fireLogoutIntent();
    }

    @Override // com.weather.commons.ups.ui.myprofile.presenter.LogoutPresenter
    public void logout() {
        // The SDK availability check runs on every logout call, not once at construction.
        if (PersonalizationSdkAvailabilityJudge.isAvailable()) {
            profileSdkLogout();
        } else {
            legacyLogout();
        }
    }

    /**
     * Each call builds a new task bus and registers this presenter on it. It then wraps the built
     * logout task in a ProfileAsyncTask and starts it with no arguments.
     */
    private void profileSdkLogout() {
        TaskBusBuilder taskBusBuilder = new TaskBusBuilder();
        TaskBus taskBus = taskBusBuilder.build();
        taskBus.registerUi(this);
        LogoutProcessPropertiesBag logoutProcessPropertiesBag = new LogoutProcessPropertiesBag();
        logoutProcessPropertiesBag.setDualBus(taskBus);
        LogoutTaskFactory logoutTaskFactory = new LogoutTaskFactory();
        TaskWithOutInput taskWithOutInput = logoutTaskFactory.build(logoutProcessPropertiesBag);
        ProfileAsyncTask profileAsyncTask = new ProfileAsyncTask(taskWithOutInput);
        profileAsyncTask.execute(new Void[0]);
    }

    private void legacyLogout() {
        // As with account deletion, a Google Plus sign-in is disconnected before the interactor is
        // asked to log out.
        if (this.accountManager.getLoginType() == DsxAccount.AccountProvider.PROVIDER_GOOGLE_PLUS) {
            this.view.disconnectGooglePlusAccount();
        }
        this.logoutAccountInteractor.logout(this, this.accountManager);
    }

    @Override // com.weather.commons.ups.interactors.LogoutResultsListener
    public void onLogoutSuccess() {
        this.localyticsHandler.tagEvent(LocalyticsEvent.UPS_LOGOUT);
        this.view.hideProgressDialog();
        if (this.view.isVisible()) {
            this.view.navigateBack();
        }
        // The session is ended last, after navigation, and also when the view is not visible.
        endBarSession();
    }

    @Override // com.weather.commons.ups.interactors.LogoutResultsListener
    public void onLogoutError(String error) {
        // Logs the error and hides the progress dialog.
        this.view.logError(error);
        this.view.hideProgressDialog();
    }

    private void endBarSession() {
        Activity activity;
        // Nothing happens unless the view is a Fragment still attached to an activity that
        // implements BarEndSession.
        if ((this.view instanceof Fragment) && (activity = ((Fragment) this.view).getActivity()) != null) {
            if (activity instanceof BarEndSession) {
                ((BarEndSession) activity).end();
            }
        }
    }
}
