/*
 * Operations the presenter drives on the profile screen: progress and confirmation dialogs, field
 * display, navigation, and hiding sign-in elements that do not apply. Extending StringLookup lets
 * the presenter resolve string resource ids through the view.
 */
package com.weather.commons.ups.ui.myprofile;

import com.weather.commons.analytics.Screen;
import com.weather.dal2.ups.Demographics;
import com.weather.util.android.StringLookup;
import com.weather.util.date.Day;

public interface MyProfileView extends StringLookup {


    void displayProgressDialog(String message);

    void hideProgressDialog();

    void logError(String message);

    /**
     * Checked by the presenter before acting on results that may arrive after the screen has gone.
     */
    boolean isVisible();

    void displayMessage(final String message);

    void displayEmail(String email);

    void displayFullName(String fullname);

    void displayDateOfBirth(String dateOfBirth);

    void displayGender(Demographics.Gender gender);

    void navigateBack();

    void navigateToChangeEmailScreen();

    void navigateToChangePasswordScreen();

    void disconnectGooglePlusAccount();

    void displayDateOfBirthDialog(Day day);

    void displayLogoutConfirmationDialog();

    void displayDeleteAccountConfirmationDialog();

    void hideSocialSignInStatus();

    void hidePasswordField();

    void hideAvatarImage();

    void displaySocialSignInProvider(String provider);

    void loadAvatar();

    /**
     * Called on every pause that is not part of a logout or deletion.
     */
    void saveAddresses();

    void showDebugInfoIfEnabled();

    Screen getScreenNameForTagging();

    void fireLogoutIntent();
}
