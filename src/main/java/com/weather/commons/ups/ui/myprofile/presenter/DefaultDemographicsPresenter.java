/*
 * Holds the user's email, full name, date of birth and gender for the profile screen. initView
 * asks the get interactor for the stored values, passing any gender saved in the bundle.
 * onGetDemographicsSuccess keeps them as initialDemographics, builds viewModel from them and fills
 * the view. After that, edits change only viewModel, and saveDemographicsIfUpdated sends viewModel
 * to the update interactor only when it differs from that baseline. Date-of-birth edits are
 * age-checked before they reach the model.
 */
package com.weather.commons.ups.ui.myprofile.presenter;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.collect.ImmutableMap;
import com.weather.commons.ups.backend.AccountManager;
import com.weather.commons.ups.interactors.GetDemographicsInteractor;
import com.weather.commons.ups.interactors.GetDemographicsResultsListener;
import com.weather.commons.ups.interactors.UpdateDemographicsInteractor;
import com.weather.commons.ups.interactors.UpdateDemographicsResultsListener;
import com.weather.commons.ups.ui.myprofile.DemographicsViewModel;
import com.weather.commons.ups.ui.myprofile.MyProfileView;
import com.weather.dal2.ups.Demographics;
import com.weather.dal2.ups.DemographicsStorage;
import com.weather.util.android.bundle.ReadonlyBundle;
import com.weather.util.date.Day;
import com.weather.util.device.LocaleUtil;

import java.util.Map;

class DefaultDemographicsPresenter implements GetDemographicsResultsListener, UpdateDemographicsResultsListener, DemographicsPresenter {
    private final AccountManager accountManager;
    private final GetDemographicsInteractor getDemographicsInteractor;
    private final DemographicsStorage demographicsStorage;
    /**
     * Baseline from the last successful fetch, null until one succeeds; only
     * onGetDemographicsSuccess assigns it, so a save never changes it.
     */
    @VisibleForTesting
    Demographics initialDemographics;
    private final MyProfileView view;
    /**
     * Replaced as a whole by each fetch result, success or error, so edits made before the fetch
     * returns are overwritten.
     */
    @VisibleForTesting
    DemographicsViewModel viewModel = DemographicsViewModel.forAnonymousUser();
    private final UpdateDemographicsInteractor updateDemographicsInteractor;

    DefaultDemographicsPresenter(MyProfileView view, DemographicsStorage demographicsStorage, GetDemographicsInteractor getDemographicsInteractor, UpdateDemographicsInteractor updateDemographicsInteractor, AccountManager accountManager) {
        this.view = view;
        this.demographicsStorage = demographicsStorage;
        this.getDemographicsInteractor = getDemographicsInteractor;
        this.updateDemographicsInteractor = updateDemographicsInteractor;
        this.accountManager = accountManager;
    }

    @Override // com.weather.commons.ups.ui.myprofile.presenter.DemographicsPresenter
    public void initView(ReadonlyBundle bundle) {
        // The value under "GenderString" is cast to Gender, so it must be a Gender or null, or the
        // cast throws ClassCastException; a null bundle passes a null gender.
        Demographics.Gender savedGender = (Demographics.Gender) (bundle == null ? null : bundle.get("GenderString"));
        this.getDemographicsInteractor.getDemographics(this, this.accountManager, this.demographicsStorage, savedGender);
    }

    private boolean demographicsUpdated() {
        // With no baseline (the fetch has not finished or has failed), the state is compared with
        // the anonymous model, so a save is attempted only after an edit. The comparison relies on
        // Demographics.equals.
        Demographics baseline = this.initialDemographics == null ? DemographicsViewModel.forAnonymousUser().toDemographics() : this.initialDemographics;
        return !baseline.equals(this.viewModel.toDemographics());
    }

    @Override // com.weather.commons.ups.ui.myprofile.presenter.DemographicsPresenter
    public Map<Demographics.Gender, String> getGenderMap() {
        // Builds a new two-entry map on every call, male then female, with labels read from the
        // view; ImmutableMap keeps that insertion order.
        return ImmutableMap.of(Demographics.Gender.GENDER_MALE, this.view.getString(2131296807), Demographics.Gender.GENDER_FEMALE, this.view.getString(2131296805));
    }

    @Override // com.weather.commons.ups.ui.myprofile.presenter.DemographicsPresenter
    public void saveDemographicsIfUpdated() {
        if (demographicsUpdated()) {
            // One of the three update callbacks hides this dialog. When nothing changed, no dialog
            // is shown and no request is made.
            this.view.displayProgressDialog(this.view.getString(2131297389));
            this.updateDemographicsInteractor.updateDemographics(this.accountManager, this.viewModel.toDemographics(), this);
        }
    }

    @Override // com.weather.commons.ups.ui.myprofile.presenter.DemographicsPresenter
    public void onSetDateOfBirthRequest() {
        Day birthDateAsDay = this.viewModel.getDateOfBirthAsDay();
        MyProfileView myProfileView = this.view;
        // With no stored date, the dialog opens on today's date.
        if (birthDateAsDay == null) {
            birthDateAsDay = Day.now();
        }
        myProfileView.displayDateOfBirthDialog(birthDateAsDay);
    }

    @Override // com.weather.commons.ups.ui.myprofile.presenter.DemographicsPresenter
    public void updateDateOfBirth(Day dateOfBirth) {
        // A date that fails the check is not stored: the model keeps its previous date and only a
        // message is shown.
        if (validDateOfBirth(dateOfBirth)) {
            this.viewModel.setDateOfBirth(dateOfBirth);
            // The string read from the view is the same fallback text that resetDateOfBirth
            // displays.
            this.view.displayDateOfBirth(this.viewModel.getDateOfBirthAsString(this.view.getString(2131296567)));
            return;
        }
        this.view.displayMessage(this.view.getString(2131297682));
    }

    @Override // com.weather.commons.ups.ui.myprofile.presenter.DemographicsPresenter
    public void resetDateOfBirth() {
        // The date held in viewModel is cleared and the placeholder text is redisplayed.
        this.viewModel.setDateOfBirth(null);
        this.view.displayDateOfBirth(this.view.getString(2131296567));
    }

    @Override // com.weather.commons.ups.ui.myprofile.presenter.DemographicsPresenter
    public boolean isDateOfBirthValid() {
        return validDateOfBirth(this.viewModel.getDateOfBirthAsDay());
    }

    /**
     * Null counts as valid, so an unset date never blocks anything. Otherwise the age must reach
     * 13 on a device in the US and 18 elsewhere. For example, age 15 passes in the US and fails
     * elsewhere, and an age equal to the minimum passes.
     */
    private boolean validDateOfBirth(Day dateOfBirth) {
        if (dateOfBirth != null) {
            int minimumAge = LocaleUtil.isDeviceInUS() ? 13 : 18;
            if (dateOfBirth.getAge() < minimumAge) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override // com.weather.commons.ups.ui.myprofile.presenter.DemographicsPresenter
    public void updateFullName(String fullName) {
        this.viewModel.setFullName(fullName);
    }

    @Override // com.weather.commons.ups.ui.myprofile.presenter.DemographicsPresenter
    public void updateEmail(String email) {
        this.viewModel.setEmail(email);
    }

    @Override // com.weather.commons.ups.ui.myprofile.presenter.DemographicsPresenter
    public void updateGender(Demographics.Gender gender) {
        this.viewModel.setGender(gender);
    }

    @Override // com.weather.commons.ups.ui.myprofile.presenter.DemographicsPresenter
    public void resetGender() {
        // Only the view is cleared; viewModel keeps its gender, so that gender still takes part in
        // the comparison in saveDemographicsIfUpdated.
        this.view.displayGender(null);
    }

    @Override // com.weather.commons.ups.interactors.GetDemographicsResultsListener
    public void onGetDemographicsSuccess(Demographics demographics) {
        // The baseline is set before the view is filled, so a save made right after compares
        // against exactly what was fetched.
        this.initialDemographics = demographics;
        this.viewModel = DemographicsViewModel.forDemographics(demographics);
        // When the view is not visible, the data is still kept in the model but not displayed.
        if (this.view.isVisible()) {
            this.view.displayEmail(this.viewModel.getEmail());
            this.view.displayFullName(this.viewModel.getFullName());
            this.view.displayDateOfBirth(this.viewModel.getDateOfBirthAsString(this.view.getString(2131296567)));
            this.view.displayGender(this.viewModel.getGender());
        }
    }

    @Override // com.weather.commons.ups.interactors.GetDemographicsResultsListener
    public void onGetDemographicsError(String message) {
        // initialDemographics is left as it was, which is null if no fetch ever succeeded. In that
        // case the next saveDemographicsIfUpdated() sends the model only if it was edited.
        this.viewModel = DemographicsViewModel.forAnonymousUser();
        this.view.logError(message);
    }

    @Override // com.weather.commons.ups.interactors.UpdateDemographicsResultsListener
    public void onUpdateDemographicsSuccess() {
        // initialDemographics is not updated on success, so the saved values still differ from the
        // baseline, and a later saveDemographicsIfUpdated sends them again.
        this.view.hideProgressDialog();
        if (this.view.isVisible()) {
            this.view.displayMessage(this.view.getString(2131296311));
        }
    }

    @Override // com.weather.commons.ups.interactors.UpdateDemographicsResultsListener
    public void onUpdateDemographicsConflictFailure() {
        this.view.hideProgressDialog();
        if (this.view.isVisible()) {
            this.view.displayMessage(this.view.getString(2131297693));
        }
    }

    @Override // com.weather.commons.ups.interactors.UpdateDemographicsResultsListener
    public void onUpdateDemographicsGeneralFailure() {
        this.view.hideProgressDialog();
        if (this.view.isVisible()) {
            this.view.displayMessage(this.view.getString(2131296310));
        }
    }
}
