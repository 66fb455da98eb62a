/*
 * Drives the login screen: it reads email and password, or starts a Google Plus, Facebook or
 * Amazon sign-in, turns the result into an input object, and runs a login task in the background.
 * Tasks and sign-in facades are given a DualBus that the activity registers with in its
 * constructor, and the @Subscribe handlers react to its events by locking or restoring the form,
 * showing or hiding a progress message, showing a user message, or moving on to signup or closing.
 * Social sign-ins take two steps: the facade's success event carries a SocialInput that goes
 * through the same tryLogin path as the email login. Google sign-in can also leave the app for
 * user action and resumes through onActivityResult.
 */
package com.weather.personalization.profile.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.squareup.otto.Subscribe;
import com.weather.Weather.metric.bar.BarRootHelper;
import com.weather.ads2.R;
import com.weather.commons.app.ToolBarManager;
import com.weather.commons.data.input.InputValidationException;
import com.weather.commons.data.input.field.UserSuggestion;
import com.weather.commons.ui.PrivacyPolicyHelper;
import com.weather.personalization.TaskBusBuilder;
import com.weather.personalization.profile.amazon.AmazonAuthFacade;
import com.weather.personalization.profile.amazon.AmazonAuthFailEvent;
import com.weather.personalization.profile.amazon.AmazonAuthSuccessEvent;
import com.weather.personalization.profile.facebook.FacebookSignInTaskFacade;
import com.weather.personalization.profile.facebook.OnFacebookSignInFailEvent;
import com.weather.personalization.profile.facebook.OnFacebookSignInSuccessEvent;
import com.weather.personalization.profile.googleplus.connection.event.OnGooglePlusConnectionFailEvent;
import com.weather.personalization.profile.googleplus.connection.event.OnGooglePlusConnectionSuspendedEvent;
import com.weather.personalization.profile.googleplus.signin.GooglePlusSignInTaskFacade;
import com.weather.personalization.profile.googleplus.signin.event.OnGooglePlusLoginFailEvent;
import com.weather.personalization.profile.googleplus.signin.event.OnGooglePlusLoginRequireUserActionEvent;
import com.weather.personalization.profile.googleplus.signin.event.OnGooglePlusLoginSuccessEvent;
import com.weather.personalization.profile.googleplus.token.event.OnGooglePlusTokenBuilderRequireUserActionEvent;
import com.weather.personalization.profile.input.SocialInput;
import com.weather.personalization.profile.login.event.BeforeLoginAttemptEvent;
import com.weather.personalization.profile.login.event.InvalidLoginInputEvent;
import com.weather.personalization.profile.login.event.LoginRejectedEvent;
import com.weather.personalization.profile.login.event.LoginSuccessEvent;
import com.weather.personalization.profile.login.event.LoginUnknownFailureEvent;
import com.weather.personalization.profile.login.variations.twc.TwcLoginInput;
import com.weather.personalization.profile.signup.ProgressMessageDisplay;
import com.weather.personalization.profile.signup.UserMessageDisplay;
import com.weather.personalization.profile.task.TaskWithInput;
import com.weather.personalization.profile.task.TaskWithInputBuilderBag;
import com.weather.personalization.profile.task.eventbus.DualBus;
import com.weather.util.ui.UIUtil;

import java.util.Map;

/**
 * handles login of user
 */
public final class LoginActivity extends LegacyLoginActivity {

    private View passwordRetrievalButton;

    private View signUpButton;

    private DualBus dualBus;
    private EditText emailEditText;
    private View twcLoginButton;
    private View googlePlusFetchUserDataButton;
    private View facebookFetchUserDataButton;
    private View amazonLoginButton;
    private EditText passwordEditText;
    private final ProgressMessageDisplay progressMessageDisplay;
    /**
     * Kept as a field, unlike the Facebook and Amazon facades, because onActivityResult must pass
     * results back to the same facade; it stays null until the Google button is first pressed.
     */
    private GooglePlusSignInTaskFacade googlePlusSignInTaskFacade;
    private final UserMessageDisplay userMessageDisplay;

    /**
     * The bus is built here, before onCreate, so the activity is registered for events from the
     * start; userMessageDisplay has no view to show messages in until updateReferences runs in
     * onCreate.
     */
    public LoginActivity() {
        prepareTaskBus();
        progressMessageDisplay = new ProgressMessageDisplay(this);
        userMessageDisplay = new UserMessageDisplay();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViews must run first because every later step uses the view fields; enable also
        // decides whether the Amazon or the Google button is visible.
        findViews();
        setViewEventListeners();
        enable();
        initTermsOfUse();
        updateReferences();
    }

    @Override
    protected void onDestroy() {
        progressMessageDisplay.dispose();
        super.onDestroy();
    }

    @Subscribe
    public void beforeLoginAttempt(final BeforeLoginAttemptEvent beforeLoginAttemptEvent) {
        // Locks the form and sign-in buttons while a login task runs; each of the four login
        // outcome handlers undoes this through hideDialog.
        disable();
        progressMessageDisplay.display(2131297423);
    }

    @Subscribe
    public void onLoginSuccess(final LoginSuccessEvent loginSuccessEvent) {
        // Restores the controls and hides the progress message, shows a success message, then
        // closes the screen before handing the activity to BarRootHelper.
        hideDialog();
        userMessageDisplay.display(2131297426);
        finish();
        BarRootHelper.attachRootAndEndSession(this);
    }

    @Subscribe
    public void onLoginUnknownFailure(final LoginUnknownFailureEvent loginUnknownFailureEvent) {
        hideDialog();
        userMessageDisplay.display(2131297537);
    }

    @Subscribe
    public void onLoginRejected(final LoginRejectedEvent loginRejectedEvent) {
        hideDialog();
        // A rejection for a third-party vendor leads to signup and closes this screen; for any
        // vendor the rejection message is still shown afterwards.
        if (loginRejectedEvent.getCredentials().getProfileVendor().isThirdParty()) {
            // third-party account is not known yet, send the user to signup
            startSignupActivity();
            finish();
        }
        userMessageDisplay.display(2131297192);
    }

    @Subscribe
    public void onInvalidLoginInput(final InvalidLoginInputEvent loginInvalidInputEvent) {
        hideDialog();
        final InputValidationException inputValidationException = loginInvalidInputEvent.getInputValidationException();
        // Only the "Email" and "Password" suggestions are shown, as inline errors on their fields;
        // a key missing from the map gives null and leaves that field without an error, and any
        // other keys are ignored.
        final Map<String, UserSuggestion> enforceableSuggestions = inputValidationException.getEnforceableSuggestions();

        final UserSuggestion emailUserSuggestion = enforceableSuggestions.get("Email");
        if (emailUserSuggestion!=null) {
            emailEditText.setError(emailUserSuggestion.getMessage());
        }

        final UserSuggestion passwordUserSuggestion = enforceableSuggestions.get("Password");
        if (passwordUserSuggestion!=null) {
            passwordEditText.setError(passwordUserSuggestion.getMessage());
        }
    }

    private void findViews() {
        emailEditText = (EditText)findViewById(R.id.email_edit_text);
        passwordEditText = (EditText)findViewById(R.id.password_edit_text);
        twcLoginButton = findViewById(R.id.twc_login_button);
        googlePlusFetchUserDataButton = findViewById(R.id.google_login_button);
        facebookFetchUserDataButton = findViewById(R.id.facebook_login_button);
        amazonLoginButton = findViewById(R.id.amazon_login_button);
        passwordRetrievalButton = this.findViewById(R.id.password_retrieval_button);
        signUpButton = this.findViewById(R.id.signup_button);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Sets up the toolbar with a title string; the navigation icon below behaves like the back
        // button.
        ToolBarManager.initialize(this, toolbar, true, true, this.getString(2131298339));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                onBackPressed();
            }
        });
    }

    private void setViewEventListeners() {
        // The Google, Facebook and Amazon buttons only fetch the user's data from that service;
        // the login itself starts later in the matching success handler.
        twcLoginButton.setOnClickListener(twcLoginButtonListener);
        googlePlusFetchUserDataButton.setOnClickListener(googlePlusFetchUserDataButtonListener);
        facebookFetchUserDataButton.setOnClickListener(facebookFetchUserDataButtonOnClickListener);
        amazonLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(final View view) {
                fetchUserDataFromAmazon();
            }
        });
        passwordRetrievalButton.setOnClickListener(recoverPasswordButtonListener);
        signUpButton.setOnClickListener(signupButtonListener);
    }

    private void initTermsOfUse() {
        final TextView termsOfUseTextView = (TextView)findViewById(R.id.terms_of_use_text_view);
        // Fills the terms-of-use text with a string and a privacy-policy link through
        // PrivacyPolicyHelper.
        PrivacyPolicyHelper.updateTextViewWithPrivacyPolicyLink(termsOfUseTextView, getString(2131296373));
    }

    private void updateReferences() {
        final View loginView = findViewById(R.id.login);
        userMessageDisplay.setView(loginView);
    }

    /**
     * Leaves visibility alone and does not touch the password-retrieval and signup buttons, which
     * stay clickable during a login attempt.
     */
    private void disable() {
        emailEditText.setEnabled(false);
        passwordEditText.setEnabled(false);
        twcLoginButton.setEnabled(false);
        googlePlusFetchUserDataButton.setEnabled(false);
        facebookFetchUserDataButton.setEnabled(false);
        amazonLoginButton.setEnabled(false);
    }

    private void enable() {
        emailEditText.setEnabled(true);
        passwordEditText.setEnabled(true);
        twcLoginButton.setEnabled(true);
        googlePlusFetchUserDataButton.setEnabled(true);
        facebookFetchUserDataButton.setEnabled(true);
        // Visibility is set again on every enable call: on Amazon devices only the Amazon button
        // shows, elsewhere only the Google button. Example: on a non-Amazon device the Amazon
        // button is GONE, so it cannot be clicked even though disable still turns it off.
        if (UIUtil.isAmazon()) {
            amazonLoginButton.setVisibility(View.VISIBLE);
            googlePlusFetchUserDataButton.setVisibility(View.GONE);
        } else {
            amazonLoginButton.setVisibility(View.GONE);
            googlePlusFetchUserDataButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Common exit for the login outcomes: restores the controls and removes the progress message.
     */
    private void hideDialog() {
        enable();
        progressMessageDisplay.hide();
    }

    private void prepareTaskBus() {
        final TaskBusBuilder taskBusBuilder = new TaskBusBuilder();
        dualBus = taskBusBuilder.build();
        // Registering this activity is what routes bus events to its @Subscribe methods.
        dualBus.registerUi(this);
    }

    /**
     * Shared by the email login and every social success handler; Input is a TwcLoginInput or a
     * SocialInput here. The task is built on the caller's thread and run by ProfileAsyncTask
     * through the instrumentation wrapper, so the outcome reaches the handlers above only later.
     */
    private <Input> void tryLogin(final Input input) {
        final TaskWithInput taskWithInput = buildLoginTaskWithInput(input);
        final ProfileAsyncTask profileAsyncTask = new ProfileAsyncTask(taskWithInput);
        AsyncTaskInstrumentation.execute(profileAsyncTask);
    }

    private <Input> TaskWithInput buildLoginTaskWithInput(final Input input) {
        // The bag carries the input and the shared bus into the task that LoginTaskFactory builds.
        final TaskWithInputBuilderBag<Input> bag = new TaskWithInputBuilderBag<>();
        bag.setInput(input);
        bag.setDualBus(dualBus);

        final LoginTaskFactory<Input> processFactory = new LoginTaskFactory<>();
        return processFactory.build(bag);
    }

    private TwcLoginInput buildLoginInput() {
        // Text is passed as entered, with no trimming or checks here.
        final String passwordText = passwordEditText.getText().toString();
        final String emailText = emailEditText.getText().toString();
        final TwcLoginInput loginInput = new TwcLoginInput(emailText, passwordText);
        return loginInput;
    }

    private final View.OnClickListener recoverPasswordButtonListener =
        new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                launchPasswordRetrievalPage();
            }
        };

    private final View.OnClickListener signupButtonListener =
        new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Closes this screen so it is not left beneath signup.
                startSignupActivity();
                finish();
            }
        };

    private final View.OnClickListener facebookFetchUserDataButtonOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(final View view) {
            fetchUserDataFromFacebook();
        }
    };

    private final View.OnClickListener twcLoginButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // Fields are read at click time, so the text in them at that moment is what gets sent.
            final TwcLoginInput twcLoginInput = buildLoginInput();
            tryLogin(twcLoginInput);
        }
    };

    private final View.OnClickListener googlePlusFetchUserDataButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            fetchUserDataFromGoogle();

        }
    };

    private void fetchUserDataFromGoogle() {
        // A new facade is made on each press, replacing any earlier one, and it gets the base
        // context rather than the activity.
        progressMessageDisplay.display(2131297023);
        final Context baseContext = getBaseContext();
        googlePlusSignInTaskFacade = new GooglePlusSignInTaskFacade(baseContext, dualBus);
        googlePlusSignInTaskFacade.execute();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive before any Google sign-in was started are ignored.
        if (googlePlusSignInTaskFacade == null) {
            return;
        }
        // 0: sign-in request, 1: token permission request
        if (requestCode==0) {
            // The codes tested here must match those passed to startActivityForResult in the two
            // require-user-action handlers below; any other code falls through with nothing done.
            googlePlusSignInTaskFacade.handleActivityResultForSignIn(data);
            progressMessageDisplay.display(2131297336);
        } else if (requestCode==1) {
            googlePlusSignInTaskFacade.handleActivityResultForToken();
            progressMessageDisplay.display(2131297336);
        }
    }

    @Subscribe
    public void onGooglePlusLoginFail(final OnGooglePlusLoginFailEvent event) {
        userMessageDisplay.display(2131297695);
        progressMessageDisplay.hide();
    }

    @Subscribe
    public void onGooglePlusLoginSuccess(final OnGooglePlusLoginSuccessEvent event) {
        // Google data was obtained; now a profile login is tried with the SocialInput the event
        // carries, through the same path as the email login.
        progressMessageDisplay.display(2131297020);
        final SocialInput socialSignUpInput = event.getSocialSignUpInput();
        tryLogin(socialSignUpInput);
    }

    @Subscribe
    public void onGooglePlusSignInRequireUserAction(final OnGooglePlusLoginRequireUserActionEvent event) {
        final Intent signInIntent = event.getSignInIntent();
        // Leaves the app for the user to act; the result comes back to onActivityResult with code
        // 0 and resumes through handleActivityResultForSignIn.
        startActivityForResult(signInIntent, 0);
        progressMessageDisplay.display(2131297337);
    }

    @Subscribe
    public void onGooglePlusTokenBuilderRequireUserAction(final OnGooglePlusTokenBuilderRequireUserActionEvent event) {
        final Intent signInIntent = event.getRequestPermissionIntent();
        // Asks the user for a permission; the result comes back with code 1 and resumes through
        // handleActivityResultForToken.
        startActivityForResult(signInIntent, 1);
        progressMessageDisplay.display(2131297337);
    }

    @Subscribe
    public void onGooglePlusConnectionFail(final OnGooglePlusConnectionFailEvent event) {
        // Connection failure and suspension are handled just like a failed Google login: the same
        // message, with the progress message hidden.
        userMessageDisplay.display(2131297695);
        progressMessageDisplay.hide();
    }

    @Subscribe
    public void onGooglePlusConnectionSuspended(final OnGooglePlusConnectionSuspendedEvent event) {
        userMessageDisplay.display(2131297695);
        progressMessageDisplay.hide();
    }

    private void fetchUserDataFromFacebook() {
        progressMessageDisplay.display(2131297022);
        // The facade is not kept, as nothing else in this class refers to it again.
        final FacebookSignInTaskFacade facebookSignInTaskFacade = new FacebookSignInTaskFacade(this, dualBus);
        facebookSignInTaskFacade.execute();
    }

    @Subscribe
    public void onFacebookSignInSuccess(final OnFacebookSignInSuccessEvent event) {
        // Facebook data was obtained; the SocialInput it yields goes into the same login path.
        progressMessageDisplay.display(2131297019);
        final SocialInput socialSignUpInput = event.getSocialSignUpInput();
        tryLogin(socialSignUpInput);
    }

    @Subscribe
    public void onFacebookSignInFail(final OnFacebookSignInFailEvent event) {
        userMessageDisplay.display(2131297235);
        progressMessageDisplay.hide();
    }

    private void fetchUserDataFromAmazon() {
        progressMessageDisplay.display(2131297021);
        final AmazonAuthFacade amazonAuthFacade = new AmazonAuthFacade(this, dualBus);
        amazonAuthFacade.execute();
    }

    @Subscribe
    public void onAmazonAuthSuccess(final AmazonAuthSuccessEvent event) {
        progressMessageDisplay.display(2131297018);
        // The progress message is hidden right after the login task is started, without waiting
        // for it; the login outcome handlers manage the form from there.
        tryLogin(event.getSocialSignUpInput());
        progressMessageDisplay.hide();
    }

    @Subscribe
    public void onAmazonAuthFail(final AmazonAuthFailEvent event) {
        // Shows the Amazon failure message and clears the progress message; the form stays as it
        // was, since no login task was started.
        userMessageDisplay.display(2131296797);
        progressMessageDisplay.hide();
    }

}
