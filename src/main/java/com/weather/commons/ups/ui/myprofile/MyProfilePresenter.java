/*
 * Contract the profile screen calls into: lifecycle hooks, field edits, and request, confirm and
 * cancel steps for account deletion and logout.
 */
package com.weather.commons.ups.ui.myprofile;

import com.weather.dal2.ups.Demographics;
import com.weather.util.android.bundle.ReadonlyBundle;
import com.weather.util.date.Day;

import java.util.Map;

public interface MyProfilePresenter {

    void initView(ReadonlyBundle savedInstanceState);

    void resume();

    void pause();

    // presentation info and validation
    Map<Demographics.Gender, String> getGenderMap();

    void updateFullName(String fullName);

    void updateEmail(String email);

    void updateGender(Demographics.Gender gender);

    void updateDateOfBirth(Day day);

    void onChangeEmailRequest();

    void onChangePasswordRequest();

    void onDeleteAccountRequest();

    void onDeleteAccountConfirm();

    void onDeleteAccountCancel();

    void onLogoutRequest();

    void onLogoutConfirm();

    void onSetDateOfBirthRequest();

    /**
     * Performs the sign-out itself, separately from onLogoutConfirm.
     */
    void logout();
}
