/*
 * Runs account deletion for the profile screen. A request shows a confirmation dialog, and
 * confirming calls deleteAccount, which shows a progress dialog, disconnects a Google Plus sign-in
 * when that is the login type, and passes this presenter to the interactor as its results
 * listener. The interactor then calls back onDeleteAccountSuccess or onDeleteAccountError. Both
 * callbacks hide the progress dialog, and the view is navigated or told about the error only while
 * it is still visible.
 */
package com.weather.commons.ups.ui.myprofile.presenter;

import com.weather.commons.analytics.LocalyticsHandler;
import com.weather.commons.analytics.ups.LocalyticsUpsSupport;
import com.weather.commons.ups.backend.AccountManager;
import com.weather.commons.ups.facade.DsxAccount;
import com.weather.commons.ups.interactors.DeleteAccountInteractor;
import com.weather.commons.ups.interactors.DeleteAccountResultsListener;
import com.weather.commons.ups.ui.myprofile.MyProfileView;

class DefaultDeleteAccountPresenter implements DeleteAccountResultsListener, DeleteAccountPresenter {
    private final AccountManager accountManager;
    private final DeleteAccountInteractor deleteAccountInteractor;
    private final LocalyticsHandler localyticsHandler;
    private final MyProfileView view;

    DefaultDeleteAccountPresenter(MyProfileView view, DeleteAccountInteractor deleteAccountInteractor, AccountManager accountManager, LocalyticsHandler localyticsHandler) {
        this.deleteAccountInteractor = deleteAccountInteractor;
        this.view = view;
        this.accountManager = accountManager;
        this.localyticsHandler = localyticsHandler;
    }

    @Override // com.weather.commons.ups.ui.myprofile.presenter.DeleteAccountPresenter
    public void onDeleteAccountRequest() {
        this.view.displayDeleteAccountConfirmationDialog();
    }

    @Override // com.weather.commons.ups.ui.myprofile.presenter.DeleteAccountPresenter
    public void onDeleteAccountConfirm() {
        deleteAccount();
    }

    @Override // com.weather.commons.ups.ui.myprofile.presenter.DeleteAccountPresenter
    public void onDeleteAccountCancel() {
        this.view.hideProgressDialog();
    }

    @Override // com.weather.commons.ups.ui.myprofile.presenter.DeleteAccountPresenter
    public void deleteAccount() {
        this.view.displayProgressDialog(this.view.getString(2131296666));
        if (this.accountManager.getLoginType() == DsxAccount.AccountProvider.PROVIDER_GOOGLE_PLUS) {
            this.view.disconnectGooglePlusAccount();
        }
        this.deleteAccountInteractor.deleteAccount(this, this.accountManager);
    }

    @Override // com.weather.commons.ups.interactors.DeleteAccountResultsListener
    public void onDeleteAccountSuccess() {
        // The deletion is recorded in analytics before the visibility check, so it is logged even
        // when the screen is already gone.
        LocalyticsUpsSupport.recordAccountDeleted(this.localyticsHandler);
        this.view.hideProgressDialog();
        if (this.view.isVisible()) {
            this.view.navigateBack();
        }
    }

    @Override // com.weather.commons.ups.interactors.DeleteAccountResultsListener
    public void onDeleteAccountError(String error) {
        this.view.hideProgressDialog();
        if (this.view.isVisible()) {
            this.view.logError(error);
        }
    }
}
