/*
 * Reads the smart-ratings thresholds and dialog texts from a JSON object once in the constructor
 * and fills each field with a built-in default when its key is absent. The String constants hold
 * the JSON key names that the constructor looks up. SmartRatings compares the launch count against
 * launchesUntilShow, and the days since a yes or no answer against the two day thresholds, to
 * decide whether to show the prompt.
 */
package com.weather.commons.feedback;

import com.google.common.base.Preconditions;

import org.json.JSONObject;

/**
 * Config object for smart ratings. This is immutable.
 */
public class SmartRatingsConfig {

    /**
     * These key names are public, static and not final, so assigning one changes which key every
     * later construction reads.
     */
    public static String LAUNCHES_UNTIL_SHOW = "launchesUntilShow";
    public static String NO_OF_DAYS_AFTER_YES_PROMPT_AGAIN = "noOfDaysAfterYesPromptAgain";
    public static String NO_OF_DAYS_AFTER_NO_PROMPT_AGAIN = "noOfDaysAfterNoPromptAgain";

    public final int launchesUntilShow;
    public final int noOfDaysAfterYesPromptAgain;
    public final int noOfDaysAfterNoPromptAgain;
    public final String appStoreLink;
    /**
     * Instance key names, repeated in each object, that the constructor uses for the text fields.
     */
    public final String INITIAL_MESSAGE = "initialMessage";
    public final String INITIAL_TITLE = "initialTitle";
    public final String INITAL_YES_BUTTON = "initalYesButton";
    public final String INITIAL_NO_BUTTON = "initialNoButton";
    public final String NEGATIVE_ANSWER_TITLE = "negativeAnswerTitle";
    public final String NEGATIVE_ANSWER_MESSAGE = "negativeAnswerMessage";
    public final String FEEDBACK_BUTTON = "feedbackButton";
    public final String NO_FEEDBACK_BUTTON = "noFeedbackButton";
    public final String POSITIVE_ANSWER_TITLE = "positiveAnswerTitle";
    public final String POSITIVE_ANSWER_MESSAGE = "positiveAnswerMessage";
    public final String RATE_US_BUTTON = "rateUsButton";
    public final String NO_RATING_BUTTON = "noRatingButton";
    public final String FEED_BACK_EMAIL = "feedbackEmail";
    public final String EMAIL_SUBJECT = "emailSubject";
    public final String APP_STORE_LINK = "appStoreLink";

    public final String initialTitle;
    public final String initialMessage;
    public final String initialNoButton;
    public final String initalYesButton;

    public final String negativeAnswerTitle;
    public final String negativeAnswerMessage;
    public final String feedbackButton;
    public final String noFeedbackButon;

    public final String positiveAnswerTitle;
    public final String positiveAnswerMessage;
    public final String rateUsButton;
    public final String noRatingButton;

    public final String feedbackEmail;
    public final String emailSubject;

    /**
     * A null argument makes Preconditions.checkNotNull throw NullPointerException. optInt falls
     * back to the default when a key is missing or cannot be read as a number, while a numeric
     * string such as "20" is coerced to 20.
     */
    public SmartRatingsConfig(final JSONObject jsonObject) {
        Preconditions.checkNotNull(jsonObject);
        // The defaults are 12 launches, 60 days after yes and 90 days after no. SmartRatings
        // compares days with strict greater-than after whole-day integer division, so with 60 a
        // prompt can return from day 61, and 60.9 days still counts as 60.
        this.launchesUntilShow = jsonObject.optInt(LAUNCHES_UNTIL_SHOW, 12);
        this.noOfDaysAfterYesPromptAgain = jsonObject.optInt(NO_OF_DAYS_AFTER_YES_PROMPT_AGAIN, 60);
        this.noOfDaysAfterNoPromptAgain = jsonObject.optInt(NO_OF_DAYS_AFTER_NO_PROMPT_AGAIN, 90);
        this.appStoreLink = jsonObject.optString(APP_STORE_LINK, "market://details?id=com.weather.Weather");

        // Only initialMessage defaults to empty; the other texts fall back to fixed English
        // strings.
        this.initialMessage = jsonObject.optString(INITIAL_MESSAGE, "");
        this.initialTitle = jsonObject.optString(INITIAL_TITLE, "Are you enjoying the Skyline App?");
        this.initalYesButton = jsonObject.optString(INITAL_YES_BUTTON, "YES");
        this.initialNoButton = jsonObject.optString(INITIAL_NO_BUTTON, "NOT REALLY");

        this.negativeAnswerTitle = jsonObject.optString(NEGATIVE_ANSWER_TITLE, "That's not good.");
        this.negativeAnswerMessage = jsonObject.optString(NEGATIVE_ANSWER_MESSAGE, "Please send us feedback so we can improve");
        this.feedbackButton = jsonObject.optString(FEEDBACK_BUTTON, "SEND FEEDBACK");
        this.noFeedbackButon = jsonObject.optString(NO_FEEDBACK_BUTTON, "NO THANKS");

        this.positiveAnswerTitle = jsonObject.optString(POSITIVE_ANSWER_TITLE, "Glad to hear it!");
        this.positiveAnswerMessage = jsonObject.optString(POSITIVE_ANSWER_MESSAGE, "Will you share the love in the Google Play Store?");
        this.rateUsButton = jsonObject.optString(RATE_US_BUTTON, "RATE US");
        this.noRatingButton = jsonObject.optString(NO_RATING_BUTTON, "NO THANKS");

        this.feedbackEmail = jsonObject.optString(FEED_BACK_EMAIL, "feedback@support.example");
        this.emailSubject = jsonObject.optString(EMAIL_SUBJECT, "Android App");
    }

    @Override
    public String toString() {
        // Lists every value field in reverse declaration order for logging and leaves out the
        // key-name constants.
        return "SmartRatingsConfig{" +
                "emailSubject='" + emailSubject + '\'' +
                ", feedbackEmail='" + feedbackEmail + '\'' +
                ", noRatingButton='" + noRatingButton + '\'' +
                ", rateUsButton='" + rateUsButton + '\'' +
                ", positiveAnswerMessage='" + positiveAnswerMessage + '\'' +
                ", positiveAnswerTitle='" + positiveAnswerTitle + '\'' +
                ", noFeedbackButon='" + noFeedbackButon + '\'' +
                ", feedbackButton='" + feedbackButton + '\'' +
                ", negativeAnswerMessage='" + negativeAnswerMessage + '\'' +
                ", negativeAnswerTitle='" + negativeAnswerTitle + '\'' +
                ", initialNoButton='" + initialNoButton + '\'' +
                ", initalYesButton='" + initalYesButton + '\'' +
                ", initialTitle='" + initialTitle + '\'' +
                ", initialMessage='" + initialMessage + '\'' +
                ", appStoreLink='" + appStoreLink + '\'' +
                ", noOfDaysAfterNoPromptAgain=" + noOfDaysAfterNoPromptAgain +
                ", noOfDaysAfterYesPromptAgain=" + noOfDaysAfterYesPromptAgain +
                ", launchesUntilShow=" + launchesUntilShow +
                '}';
    }
}
