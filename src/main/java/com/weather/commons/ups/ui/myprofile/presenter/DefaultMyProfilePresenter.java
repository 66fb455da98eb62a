/*
 * Acts as the single presenter the profile screen talks to. It builds a demographics presenter, a
 * logout presenter and a delete-account presenter around the same view and account manager, and
 * most methods forward to one of them. Its own work is the screen lifecycle. initView sets up the
 * social sign-in display and then loads demographics; resume tags the screen and leaves it for an
 * anonymous account; pause either deletes the account for an underage date of birth or saves
 * addresses and changed demographics.
 */
package com.weather.commons.ups.ui.myprofile.presenter;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Preconditions;
import com.weather.commons.analytics.LocalyticsHandler;
import com.weather.commons.ups.backend.AccountManager;
import com.weather.commons.ups.backend.LoginStateHelper;
import com.weather.commons.ups.backend.UpsCommonUtil;
import com.weather.commons.ups.facade.DsxAccount;
import com.weather.commons.ups.interactors.DeleteAccountInteractor;
import com.weather.commons.ups.interactors.GetDemographicsInteractor;
import com.weather.commons.ups.interactors.LogoutInteractor;
import com.weather.commons.ups.interactors.UpdateDemographicsInteractor;
import com.weather.commons.ups.ui.myprofile.MyProfileView;
import com.weather.dal2.ups.Demographics;
import com.weather.dal2.ups.DemographicsStorage;
import com.weather.util.android.bundle.ReadonlyBundle;
import com.weather.util.date.Day;

import java.util.Map;

public class DefaultMyProfilePresenter implements MyProfilePresenter {
    private final AccountManager accountManager;
    /**
     * The three sub-presenters are non-final and marked for test visibility; the constructor
     * creates them, and no other code in this class reassigns them.
     */
    @VisibleForTesting
    DemographicsPresenter demographicsPresenter;
    @VisibleForTesting
    DeleteAccountPresenter deleteAccountPresenter;
    private final LocalyticsHandler localyticsHandler;
    @VisibleForTesting
    LogoutPresenter logoutPresenter;
    private final LoginStateHelper loginStateHelper;
    private final MyProfileView view;

    public DefaultMyProfilePresenter(MyProfileView view, LocalyticsHandler localyticsHandler, AccountManager accountManager, LoginStateHelper loginStateHelper, DemographicsStorage demographicsStorage, GetDemographicsInteractor getDemographicsInteractor, UpdateDemographicsInteractor updateDemographicsInteractor, LogoutInteractor logoutInteractor, DeleteAccountInteractor deleteAccountInteractor) {
        // Only these four are checked here; DefaultLogoutPresenter checks the logout interactor,
        // and the other arguments are passed on unchecked.
        this.view = Preconditions.checkNotNull(view);
        this.localyticsHandler = Preconditions.checkNotNull(localyticsHandler);
        this.accountManager = Preconditions.checkNotNull(accountManager);
        this.loginStateHelper = Preconditions.checkNotNull(loginStateHelper);
        // All three sub-presenters share this one view, so they drive one screen and share its
        // progress dialog.
        this.demographicsPresenter = new DefaultDemographicsPresenter(view, demographicsStorage, getDemographicsInteractor, updateDemographicsInteractor, accountManager);
        this.logoutPresenter = new DefaultLogoutPresenter(view, logoutInteractor, localyticsHandler, accountManager);
        this.deleteAccountPresenter = new DefaultDeleteAccountPresenter(view, deleteAccountInteractor, accountManager, localyticsHandler);
    }

    @Override // com.weather.commons.ups.ui.myprofile.presenter.MyProfilePresenter
    public void initView(ReadonlyBundle bundle) {
        DsxAccount.AccountProvider accountProvider = this.accountManager.getLoginType();
        // Facebook, Google Plus and Amazon logins show the avatar and provider name and hide the
        // password field; any other provider, or none, hides the avatar and social status instead.
        if (accountProvider != null && isSocialSignIn(accountProvider)) {
            this.view.loadAvatar();
            Integer providerDescId = accountProvider.getDescriptionStringId();
            // A provider with no description id shows an empty provider name.
            String providerDescription = providerDescId == null ? "" : this.view.getString(providerDescId.intValue());
            this.view.displaySocialSignInProvider(providerDescription);
            this.view.hidePasswordField();
        } else {
            this.view.hideAvatarImage();
            this.view.hideSocialSignInStatus();
        }
        // Demographics loading starts after the sign-in layout is set, whichever branch ran.
        this.demographicsPresenter.initView(bundle);
    }

    private boolean isSocialSignIn(DsxAccount.AccountProvider accountProvider) {
        return accountProvider == DsxAccount.AccountProvider.PROVIDER_FACEBOOK || accountProvider == DsxAccount.AccountProvider.PROVIDER_GOOGLE_PLUS || accountProvider == DsxAccount.AccountProvider.PROVIDER_AMAZON;
    }

    @Override // com.weather.commons.ups.ui.myprofile.presenter.MyProfilePresenter
    public void resume() {
        this.localyticsHandler.tagScreen(this.view.getScreenNameForTagging());
        this.view.showDebugInfoIfEnabled();
        // With the anonymous-account login status the screen navigates back, after tagging and the
        // debug-info step have run.
        if (this.accountManager.getLoginStatus() == UpsCommonUtil.LoginStatus.LOGGED_IN_TO_ANON_ACCOUNT) {
            this.view.navigateBack();
        }
    }

    @Override // com.weather.commons.ups.ui.myprofile.presenter.MyProfilePresenter
    public void pause() {
        // When logged out, pause does nothing. For a logged-in user aged 15, the check below fails
        // on a device outside the US (minimum 18) and deletion starts; on a US device (minimum 13)
        // the save branch runs instead.
        if (!this.loginStateHelper.isLoggedOut()) {
            // An invalid (underage) date of birth causes the account to be deleted
            if (!this.demographicsPresenter.isDateOfBirthValid()) {
                // The message is shown before deletion starts. Addresses and demographics are
                // not saved in this case.
                this.view.displayMessage(this.view.getString(2131297682));
                // Calls deleteAccount directly, without the confirmation dialog that precedes
                // onDeleteAccountConfirm.
                this.deleteAccountPresenter.deleteAccount();
            } else {
                // Addresses are saved through the view before demographics are sent.
                this.view.saveAddresses();
                // Sends an update only if the demographics differ from the fetched baseline, or,
                // with no baseline, from the anonymous model.
                this.demographicsPresenter.saveDemographicsIfUpdated();
            }
        }
    }

    @Override // com.weather.commons.ups.ui.myprofile.presenter.MyProfilePresenter
    public void onChangeEmailRequest() {
        this.view.navigateToChangeEmailScreen();
    }

    @Override // com.weather.commons.ups.ui.myprofile.presenter.MyProfilePresenter
    public void onChangePasswordRequest() {
        this.view.navigateToChangePasswordScreen();
    }

    @Override // com.weather.commons.ups.ui.myprofile.presenter.MyProfilePresenter
    public void onDeleteAccountRequest() {
        // The delete request, confirm and cancel calls go to the delete presenter; confirming
        // there reaches the same deleteAccount that pause uses.
        this.deleteAccountPresenter.onDeleteAccountRequest();
    }

    @Override // com.weather.commons.ups.ui.myprofile.presenter.MyProfilePresenter
    public void onDeleteAccountConfirm() {
        this.deleteAccountPresenter.onDeleteAccountConfirm();
    }

    @Override // com.weather.commons.ups.ui.myprofile.presenter.MyProfilePresenter
    public void onDeleteAccountCancel() {
        this.deleteAccountPresenter.onDeleteAccountCancel();
    }

    @Override // com.weather.commons.ups.ui.myprofile.presenter.MyProfilePresenter
    public void onLogoutRequest() {
        // Request and confirm only show dialogs and fire the logout intent; the logout itself runs
        // when logout() is called.
        this.logoutPresenter.onLogoutRequest();
    }

    @Override // com.weather.commons.ups.ui.myprofile.presenter.MyProfilePresenter
    public void onLogoutConfirm() {
        this.logoutPresenter.onLogoutConfirm();
    }

    @Override // com.weather.commons.ups.ui.myprofile.presenter.MyProfilePresenter
    public void logout() {
        this.logoutPresenter.logout();
    }

    @Override // com.weather.commons.ups.ui.myprofile.presenter.MyProfilePresenter
    public void onSetDateOfBirthRequest() {
        this.demographicsPresenter.onSetDateOfBirthRequest();
    }

    @Override // com.weather.commons.ups.ui.myprofile.presenter.MyProfilePresenter
    public void updateDateOfBirth(Day dateOfBirth) {
        // The demographics presenter rejects an underage date here, so an underage date reaches
        // pause only when it came from the fetched data.
        this.demographicsPresenter.updateDateOfBirth(dateOfBirth);
    }

    @Override // com.weather.commons.ups.ui.myprofile.presenter.MyProfilePresenter
    public void resetDateOfBirth() {
        this.demographicsPresenter.resetDateOfBirth();
    }

    @Override // com.weather.commons.ups.ui.myprofile.presenter.MyProfilePresenter
    public void updateFullName(String fullName) {
        // Name, email and gender edits change only the held model; nothing is sent until pause
        // calls saveDemographicsIfUpdated.
        this.demographicsPresenter.updateFullName(fullName);
    }

    @Override // com.weather.commons.ups.ui.myprofile.presenter.MyProfilePresenter
    public void updateEmail(String email) {
        this.demographicsPresenter.updateEmail(email);
    }

    @Override // com.weather.commons.ups.ui.myprofile.presenter.MyProfilePresenter
    public void updateGender(Demographics.Gender gender) {
        this.demographicsPresenter.updateGender(gender);
    }

    @Override // com.weather.commons.ups.ui.myprofile.presenter.MyProfilePresenter
    public void resetGender() {
        this.demographicsPresenter.resetGender();
    }

    @Override // com.weather.commons.ups.ui.myprofile.presenter.MyProfilePresenter
    public Map<Demographics.Gender, String> getGenderMap() {
        // Returns a new map on each call, with labels read from the view.
        return this.demographicsPresenter.getGenderMap();
    }
}
