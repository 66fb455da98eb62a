/*
 * Drives the My Profile screen: it loads the signed-in user's demographics into an editable view
 * model, applies the user's edits, and on pause sends them to the server when they differ from
 * what was loaded. Deletion and logout each run as a request, a confirmation dialog and a
 * confirmed step, with results returned through the listener interfaces this class implements.
 * Outgoing calls go to interactors with this presenter as listener. Most callbacks hide any
 * progress dialog and check view.isVisible() before updating or navigating. The userLoggedOut flag
 * ties the lifecycle together: confirming delete or logout sets it so pause skips saving, and
 * resume clears it.
 */
package com.weather.commons.ups.ui.myprofile;

import android.app.Activity;
import android.app.Fragment;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;
import com.weather.Weather.R;
import com.weather.commons.analytics.LocalyticsEvent;
import com.weather.commons.analytics.LocalyticsHandler;
import com.weather.commons.analytics.settings.LocalyticsGeneralSettingsAttribute;
import com.weather.commons.analytics.settings.LocalyticsGeneralSettingsAttributeValue;
import com.weather.commons.analytics.ups.LocalyticsUpsSupport;
import com.weather.commons.ups.backend.AccountManager;
import com.weather.commons.ups.backend.UpsCommonUtil.LoginStatus;
import com.weather.commons.ups.facade.DsxAccount.AccountProvider;
import com.weather.commons.ups.interactors.DeleteAccountInteractor;
import com.weather.commons.ups.interactors.DeleteAccountResultsListener;
import com.weather.commons.ups.interactors.GetDemographicsInteractor;
import com.weather.commons.ups.interactors.GetDemographicsResultsListener;
import com.weather.commons.ups.interactors.LogoutInteractor;
import com.weather.commons.ups.interactors.LogoutResultsListener;
import com.weather.commons.ups.interactors.UpdateDemographicsInteractor;
import com.weather.commons.ups.interactors.UpdateDemographicsResultsListener;
import com.weather.dal2.ups.Demographics;
import com.weather.dal2.ups.Demographics.Gender;
import com.weather.dal2.ups.DemographicsStorage;
import com.weather.personalization.TaskBusBuilder;
import com.weather.personalization.profile.PersonalizationSdkAvailabilityJudge;
import com.weather.personalization.profile.login.ProfileAsyncTask;
import com.weather.personalization.profile.logout.LogoutProcessPropertiesBag;
import com.weather.personalization.profile.logout.LogoutTaskFactory;
import com.weather.personalization.profile.task.TaskWithOutInput;
import com.weather.personalization.profile.task.eventbus.TaskBus;
import com.weather.util.android.bundle.ReadonlyBundle;
import com.weather.util.date.Day;
import com.weather.util.device.LocaleUtil;
import com.weather.util.metric.bar.BarEndSession;

import java.util.Map;

@SuppressWarnings("PMD.GodClass")
public class DefaultMyProfilePresenter implements DeleteAccountResultsListener, GetDemographicsResultsListener,
        LogoutResultsListener, UpdateDemographicsResultsListener, MyProfilePresenter {

    private final AccountManager accountManager;
    private final GetDemographicsInteractor getDemographicsInteractor;
    private final LocalyticsHandler localyticsHandler;
    private final MyProfileView view;
    private final DeleteAccountInteractor deleteAccountInteractor;
    private final UpdateDemographicsInteractor updateDemographicsInteractor;
    private final LogoutInteractor logoutAccountInteractor;
    private final DemographicsStorage demographicsStorage;
    /**
     * Demographics from the last successful load, kept as the baseline that pause compares edits
     * against; null until a load succeeds.
     */
    Demographics initialDemographics;
    /**
     * Editable copy that the update methods write into; it starts as the anonymous model and is
     * replaced when a load succeeds or fails.
     */
    DemographicsViewModel viewModel = DemographicsViewModel.forAnonymousUser();

    /**
     * Set when delete or logout is confirmed so pause does not save a profile that is going away;
     * cleared on each resume.
     */
    boolean userLoggedOut;

    public DefaultMyProfilePresenter(MyProfileView view, DeleteAccountInteractor deleteAccountInteractor,
                                     LocalyticsHandler localyticsHandler, AccountManager accountManger,
                                     DemographicsStorage demographicsStorage, LogoutInteractor logoutAccountInteractor,
                                     GetDemographicsInteractor getDemographicsInteractor,
                                     UpdateDemographicsInteractor updateDemographicsInteractor) {
        // Every collaborator is required; a null argument fails here with a NullPointerException
        // instead of later inside a callback.
        this.view = Preconditions.checkNotNull(view);
        this.localyticsHandler = Preconditions.checkNotNull(localyticsHandler);
        this.accountManager = Preconditions.checkNotNull(accountManger);
        this.demographicsStorage = Preconditions.checkNotNull(demographicsStorage);
        this.deleteAccountInteractor = Preconditions.checkNotNull(deleteAccountInteractor);
        this.logoutAccountInteractor = Preconditions.checkNotNull(logoutAccountInteractor);
        this.getDemographicsInteractor = Preconditions.checkNotNull(getDemographicsInteractor);
        this.updateDemographicsInteractor = Preconditions.checkNotNull(updateDemographicsInteractor);
    }

    @Override
    public void initView(ReadonlyBundle savedInstanceState) {
        AccountProvider accountProvider = accountManager.getLoginType();

        // Facebook, Google Plus and Amazon accounts show an avatar and their provider's
        // description and get no password field; any other provider, or none, gets the Weather
        // sign-in layout.
        if (accountProvider != null && isSocialSignIn(accountProvider)) {
            // Social sign-in
            view.loadAvatar();

            Integer descriptionStringId = accountProvider.getDescriptionStringId();
            String description = descriptionStringId == null ? "" : view.getString(descriptionStringId);
            view.displaySocialSignInProvider(description);
            view.hidePasswordField();
        } else {
            // Weather sign-in
            view.hideAvatarImage();
            view.hideSocialSignInStatus();
        }

        // A gender saved under "GenderString" in the instance state, if any, goes along with the
        // load request; with no saved state the interactor gets null, and this presenter receives
        // the result.
        Gender gender = (Gender) (savedInstanceState == null ? null : savedInstanceState.get("GenderString"));
        getDemographicsInteractor.getDemographics(this, accountManager, demographicsStorage, gender);
    }

    private boolean isSocialSignIn(AccountProvider accountProvider) {
        return accountProvider == AccountProvider.PROVIDER_FACEBOOK
                || accountProvider == AccountProvider.PROVIDER_GOOGLE_PLUS
                || accountProvider == AccountProvider.PROVIDER_AMAZON;
    }

    @Override
    public void resume() {
        // Cleared on each return to the screen so the next pause saves edits again.
        userLoggedOut = false;
        localyticsHandler.tagScreen(view.getScreenNameForTagging());
        view.showDebugInfoIfEnabled();
        LoginStatus loginStatus = accountManager.getLoginStatus();
        // A session on the anonymous account has no profile to show, so the screen closes itself.
        if (loginStatus == LoginStatus.LOGGED_IN_TO_ANON_ACCOUNT) {
            view.navigateBack();
        }
    }

    private boolean demographicsUpdated() {
        boolean demographicsMissing = (initialDemographics == null);
        // Demographics that never loaded are compared with the anonymous model the screen starts
        // from, so the next pause sends an update only if the user edited something.
        Demographics baseline = demographicsMissing ? DemographicsViewModel.forAnonymousUser().toDemographics() : initialDemographics;
        return !baseline.equals(viewModel.toDemographics());
    }

    // -- Delete Account

    @Override
    public void onDeleteAccountRequest() {
        view.displayDeleteAccountConfirmationDialog();
    }

    @Override
    public void onDeleteAccountConfirm() {
        // Set before the request starts so a pause during deletion does not try to save
        // demographics.
        userLoggedOut = true;
        deleteAccount();
    }

    @Override
    public void onDeleteAccountCancel() {
        view.hideProgressDialog();
    }

    private void deleteAccount() {
        view.displayProgressDialog(view.getString(R.string.deleting_account));
        AccountProvider accountProvider = accountManager.getLoginType();
        // Google Plus accounts are disconnected on the view side first; the delete request then
        // goes out with this presenter receiving the result.
        if (accountProvider == AccountProvider.PROVIDER_GOOGLE_PLUS) {
            view.disconnectGooglePlusAccount();
        }
        deleteAccountInteractor.deleteAccount(this, accountManager);
    }

    @Override
    public void onDeleteAccountSuccess() {
        LocalyticsUpsSupport.recordAccountDeleted(localyticsHandler);
        view.hideProgressDialog();
        // The callback can arrive after the screen has gone; the dialog is hidden either way, but
        // navigation happens only while visible.
        if (view.isVisible()) {
            view.navigateBack();
        }
    }

    @Override
    public void onDeleteAccountError(String errorMessage) {
        view.hideProgressDialog();
        if (view.isVisible()) {
            view.logError(errorMessage);
        }
    }

    @Override
    public void onChangeEmailRequest() {
        view.navigateToChangeEmailScreen();
    }

    @Override
    public void onChangePasswordRequest() {
        view.navigateToChangePasswordScreen();
    }

    @Override
    public Map<Gender, String> getGenderMap() {
        // Only male and female are offered, labelled from string resources; the map is rebuilt on
        // every call.
        return ImmutableMap.of(
                Gender.GENDER_MALE, view.getString(R.string.txt_gender_male),
                Gender.GENDER_FEMALE, view.getString(R.string.txt_gender_female)
        );
    }

    @Override
    public void onSetDateOfBirthRequest() {
        Day day = viewModel.getDateOfBirthAsDay();
        // The picker opens on the stored date of birth, or on today when none is set.
        view.displayDateOfBirthDialog(day == null ? Day.now() : day);
    }

    @Override
    public void updateDateOfBirth(Day day) {
        // A rejected date is not stored, so the view model keeps its previous date.
        if (validDateOfBirth(day)) {
            viewModel.setDateOfBirth(day);
            view.displayDateOfBirth(viewModel.getDateOfBirthAsString(view.getString(R.string.textfield_date_of_birth_format)));
        } else {
            view.displayMessage(view.getString(R.string.error_message_invalid_age));
        }
    }

    /**
     * A null date counts as valid. The minimum age is 13 on US devices and 18 elsewhere: a user
     * aged 15 passes in the US and fails elsewhere, and exactly 13 passes in the US because the
     * test is strictly less than.
     */
    private boolean validDateOfBirth(Day day) {
        if (day != null) {
            int constraintMinimumAge = LocaleUtil.isDeviceInUS() ? 13 : 18;
            if (day.getAge() < constraintMinimumAge) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void updateFullName(String fullName) {
        viewModel.setFullName(fullName);
    }

    @Override
    public void updateEmail(String email) {
        viewModel.setEmail(email);
    }

    @Override
    public void updateGender(Gender gender) {
        viewModel.setGender(gender);
    }

    // -- Get Demographics

    @Override
    public void onGetDemographicsSuccess(Demographics demographics) {
        // The loaded value becomes both the baseline and a fresh view model, discarding edits made
        // before it arrived; fields are filled only while the screen is visible.
        initialDemographics = demographics;
        viewModel = DemographicsViewModel.forDemographics(demographics);
        if (view.isVisible()) {
            view.displayEmail(viewModel.getEmail());
            view.displayFullName(viewModel.getFullName());
            view.displayDateOfBirth(viewModel.getDateOfBirthAsString(view.getString(R.string.textfield_date_of_birth_format)));
            view.displayGender(viewModel.getGender());
        }
    }

    @Override
    public void onGetDemographicsError(String errorMessage) {
        // initialDemographics is left as it was, so if nothing ever loaded the next pause sends an
        // update only if the user edited the anonymous model.
        viewModel = DemographicsViewModel.forAnonymousUser();
        view.logError(errorMessage);
    }

    // -- Update Demographics

    @Override
    public void pause() {
        // Skipped entirely once delete or logout has been confirmed.
        if (!userLoggedOut) {
            // An underage date of birth at pause deletes the account, and nothing is saved to it.
            if (!validDateOfBirth(viewModel.getDateOfBirthAsDay())) {
                view.displayMessage(view.getString(R.string.error_message_invalid_age));
                deleteAccount();
                return;
            }
            // Addresses are saved through the view on every such pause, whether or not
            // demographics changed; the server update runs only when demographics differ from the
            // baseline.
            view.saveAddresses();
            if (demographicsUpdated()) {
                view.displayProgressDialog(view.getString(R.string.updating_profile));
                updateDemographicsInteractor.updateDemographics(accountManager, viewModel.toDemographics(), this);
            }
        }
    }

    @Override
    public void onUpdateDemographicsSuccess() {
        view.hideProgressDialog();
        if (view.isVisible()) {
            view.displayMessage(view.getString(R.string.profile_updated));
        }
    }

    @Override
    public void onUpdateDemographicsConflictFailure() {
        view.hideProgressDialog();
        // A conflict is reported to the user as the email address already being in use.
        if (view.isVisible()) {
            view.displayMessage(view.getString(R.string.failed_to_update_email_address_already_in_use));
        }
    }

    @Override
    public void onUpdateDemographicsGeneralFailure() {
        view.hideProgressDialog();
        if (view.isVisible()) {
            view.displayMessage(view.getString(R.string.failed_to_update_profile));
        }
    }

    // -- Logout

    @Override
    public void onLogoutRequest() {
        view.displayLogoutConfirmationDialog();
    }

    @Override
    public void onLogoutConfirm() {
        // Set first so a pause while signing out skips saving.
        userLoggedOut = true;

        localyticsHandler.getGeneralSettingsSummaryRecorder()
                .putValue(LocalyticsGeneralSettingsAttribute.LOGOUT_LOGIN_CLICKED, LocalyticsGeneralSettingsAttributeValue.LOGOUT.getAttributeValue());


        // This step only records analytics, shows progress and fires the logout intent; the
        // sign-out itself is done by logout().
        view.displayProgressDialog(view.getString(R.string.signing_out));
        view.fireLogoutIntent();
    }

    @Override
    public void logout() {

        // Uses the personalization SDK's task path when it is available and the interactor path
        // otherwise.
        if (PersonalizationSdkAvailabilityJudge.isAvailable()) {
            profileSdkLogout();
        } else {
            legacyLogout();
        }
    }

    private void profileSdkLogout() {
        TaskBusBuilder taskBusBuilder = new TaskBusBuilder();
        TaskBus taskBus = taskBusBuilder.build();

        // The presenter is registered on the fresh bus before execute(), and the bus reaches the
        // logout task through the properties bag.
        taskBus.registerUi(this);

        LogoutProcessPropertiesBag logoutProcessPropertiesBag = new LogoutProcessPropertiesBag();
        logoutProcessPropertiesBag.setDualBus(taskBus);

        LogoutTaskFactory logoutTaskFactory = new LogoutTaskFactory();
        TaskWithOutInput taskWithOutInput = logoutTaskFactory.build(logoutProcessPropertiesBag);
        ProfileAsyncTask profileAsyncTask = new ProfileAsyncTask(taskWithOutInput);
        profileAsyncTask.execute();
    }

    private void legacyLogout() {
        AccountProvider accountProvider = accountManager.getLoginType();
        // As with deletion, Google Plus is disconnected before the logout request goes out with
        // this presenter as listener.
        if (accountProvider == AccountProvider.PROVIDER_GOOGLE_PLUS) {
            view.disconnectGooglePlusAccount();
        }
        logoutAccountInteractor.logout(this, accountManager);
    }

    @Override
    public void onLogoutSuccess() {
        localyticsHandler.tagEvent(LocalyticsEvent.UPS_LOGOUT);
        view.hideProgressDialog();
        if (view.isVisible()) {
            view.navigateBack();
        }
        // Ends the bar session after navigating, whether or not the screen was visible.
        endBarSession();
    }

    @Override
    public void onLogoutError(String errorMessage) {
        view.logError(errorMessage);
        view.hideProgressDialog();
    }

    private void endBarSession() {
        // Does nothing unless the view is a Fragment whose host activity implements BarEndSession.
        if (view instanceof Fragment) {
            Activity activity = ((Fragment) view).getActivity();
            if (activity instanceof BarEndSession) {
                ((BarEndSession) activity).end();
            }
        }
    }
}
