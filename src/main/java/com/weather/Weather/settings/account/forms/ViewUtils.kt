/*
 * Renders the account forms' text fields, password rule list, submit button, top-of-screen error
 * and alert dialogs, and wires focus and text listeners to them. attachTextFieldChangeListeners
 * installs the listeners: each text change clears that field's isInitial flag through
 * updateInitialEditBoolean and reports the text and cursor to onEditHandler. renderTextField then
 * applies a TextFieldViewState to the views. determineErrorViewBehaviour and
 * determineErrorBackgroundBehaviour read the same top-level flags, so a named field shows no error
 * and gets no focus-lost callback until it has been edited. These flags are global vars shared by
 * every form, and the functions here only ever set them to false.
 */
package com.weather.Weather.settings.account.forms

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.weather.Weather.R
import com.weather.Weather.ui.WeatherEditText
import com.weather.Weather.util.hide
import com.weather.Weather.util.show
import com.weather.util.accessibility.announceWithPostDelayed

/**
 * Keys of the passwordErrorViews map that showPasswordValidationViews looks up.
 */
const val CASE_ICON = "caseSensitivityIcon"
const val CASE_VIEW = "caseSensitivityTextView"
const val CONFIRM_NEW_PASSWORD_VIEW = "confirmNewPasswordView"
const val CURRENT_PASSWORD_VIEW = "currentPasswordView"
const val HEADER_VIEW = "headerTextView"
const val LENGTH_ICON = "lengthIcon"
const val LENGTH_VIEW = "lengthTextView"
const val LOGIN_EMAIL_VIEW = "loginEmailView"
const val LOGIN_PASSWORD_VIEW = "loginPasswordView"
const val NEW_PASSWORD_VIEW = "newPasswordView"
const val NUMBER_ICON = "numberIcon"
const val NUMBER_VIEW = "numberTextView"
/**
 * The surrounding .* lets each pattern accept any string that contains at least one character from
 * the bracketed class.
 */
const val PASSWORD_PATTERN_LOWER_CASE = ".*[a-z].*"
const val PASSWORD_PATTERN_NUMBER = ".*[0-9].*"
const val PASSWORD_PATTERN_SPECIAL_CHARACTER = ".*[!@#$%&()].*"
const val PASSWORD_PATTERN_UPPER_CASE = ".*[A-Z].*"
const val SIGN_UP_EMAIL_VIEW = "signUpEmailView"
const val SIGN_UP_FIRST_NAME_VIEW = "signUpFirstNameView"
const val SIGN_UP_PASSWORD = "signUpPassword"
const val SPECIAL_CHARACTER_ICON = "specialCharacterIcon"
const val SPECIAL_CHARACTER_VIEW = "specialCharacterTextView"
/**
 * Keys of the map that getPasswordErrorStates builds and showPasswordValidationViews reads.
 */
const val VALID_CASE = "hasValidCase"
const val VALID_LENGTH = "hasValidLength"
const val VALID_NUMBER = "hasValidNumber"
const val VALID_SPECIAL_CHARACTER = "hasSpecialCharacter"

/**
 * Each flag stays true until the named field's first text change, and while true it suppresses
 * that field's error display and focus-lost callback.
 */
var isInitialSignUpEmailEdit = true
var isInitialSignUpPasswordEdit = true
var isInitialNewPasswordEdit = true
var isInitialLoginEmailEdit = true
var isInitialConfirmNewPasswordEdit = true
var isInitialSignUpFirstNameEdit = true
var isInitialLoginPasswordEdit = true
var isInitialCurrentPasswordEdit = true

/**
 * Set to true by the first non-empty text change in a field that has password rule views. A later
 * focus loss then clears isInitialSignUpPasswordEdit, the only place in this file that clears it.
 */
var signUpPasswordTextChangedOnFocus = false

fun renderTextField(
    context: Context,
    editText: EditText,
    errorTextView: TextView,
    successImageView: ImageView,
    successMessage: String,
    viewState: TextFieldViewState,
    onErrorReadHandler: () -> Unit,
    onSuccessReadHandler: () -> Unit,
    cardView: CardView? = null,
    viewName: String? = null
) {
    // If the watcher from attachTextFieldChangeListeners is attached, this setText fires its
    // onTextChanged, which clears the field's flag and calls onEditHandler. cursorPosition must
    // lie within the new text, or setSelection throws.
    editText.setText(viewState.text)
    editText.transformationMethod = if (viewState.passwordTransformed) PasswordTransformationMethod.getInstance() else null
    editText.setSelection(viewState.cursorPosition)

    // A null drawable clears the background only for WeatherEditText. Otherwise the card takes the
    // drawable, and the edit text gets it only when there is no card.
    if (viewState.backgroundDrawable == null) {
        if (editText is WeatherEditText) editText.background = null
    } else {
        cardView?.background = ContextCompat.getDrawable(context, viewState.backgroundDrawable!!)
        if (editText is WeatherEditText && cardView == null) {
            editText.background = ContextCompat.getDrawable(context, viewState.backgroundDrawable!!)
        }
    }

    // With a viewName, the error waits until that field has been edited. Without one, it is shown
    // at once.
    if (viewState.showErrorMessage) {
        viewName?.let {
            determineErrorViewBehaviour(context, it, errorTextView, viewState, onErrorReadHandler, cardView)
        } ?: showErrorView(context, errorTextView, viewState, onErrorReadHandler, cardView)
    } else errorTextView.visibility = View.GONE

    // INVISIBLE keeps the icon's layout space, while the error text uses GONE and frees its space.
    if (viewState.showSuccessImage) {
        successImageView.visibility = View.VISIBLE
        // onSuccessReadHandler runs only on the branch that speaks the success message. The other
        // branch announces an empty string.
        if (viewState.announceSuccessImage) {
            successImageView.announceForAccessibility(successMessage)
            onSuccessReadHandler()
        }
        else successImageView.announceForAccessibility("")
    } else successImageView.visibility = View.INVISIBLE
}

/**
 * Both errorMessage and errorMessageAnnouncement must be non-null here, or the !! throws.
 */
fun showErrorView(context: Context, errorTextView: TextView, viewState: TextFieldViewState, onErrorReadHandler: () -> Unit, cardView: CardView? = null) {
    errorTextView.setTextColor(ContextCompat.getColor(context, R.color.error_color))
    errorTextView.setText(viewState.errorMessage!!)
    errorTextView.contentDescription = context.getString(viewState.errorMessageAnnouncement!!)

    // True only when a card was passed and the resolved error text equals the password hint
    // string. In that case both the text and the spoken description become the sign-up password
    // error.
    val textIsPasswordHint = cardView != null && context.getString(viewState.errorMessage!!) == context.getString(R.string.password_hint_text)

    // override incorrect error text and content description for this particular scenario
    if (textIsPasswordHint) {
        errorTextView.text = context.getString(R.string.sign_up_password_error_text)
        errorTextView.contentDescription = context.getString(R.string.sign_up_password_error_text)
    }

    errorTextView.visibility = View.VISIBLE
    if (viewState.announceErrorMessage) {
        // The announcement is posted 1000 ms later, and onErrorReadHandler is called right after
        // it is posted.
        if (textIsPasswordHint) errorTextView.announceWithPostDelayed(context.getString(R.string.sign_up_password_error_text), 1000L)
        else errorTextView.announceWithPostDelayed(context.getString(viewState.errorMessageAnnouncement!!), 1000L)
        onErrorReadHandler()
    } else {
        errorTextView.announceForAccessibility("")
    }
}

/**
 * SIGN_UP_PASSWORD has no case here, so text changes never clear isInitialSignUpPasswordEdit.
 * Unknown names are ignored.
 */
fun updateInitialEditBoolean(viewName: String) {
    when (viewName) {
        SIGN_UP_EMAIL_VIEW -> isInitialSignUpEmailEdit = false
        NEW_PASSWORD_VIEW -> isInitialNewPasswordEdit = false
        LOGIN_EMAIL_VIEW -> isInitialLoginEmailEdit = false
        CONFIRM_NEW_PASSWORD_VIEW -> isInitialConfirmNewPasswordEdit = false
        SIGN_UP_FIRST_NAME_VIEW -> isInitialSignUpFirstNameEdit = false
        LOGIN_PASSWORD_VIEW -> isInitialLoginPasswordEdit = false
        CURRENT_PASSWORD_VIEW -> isInitialCurrentPasswordEdit = false
    }
}

/**
 * An unknown viewName shows nothing. Only the SIGN_UP_PASSWORD case forwards cardView, so only
 * that case can trigger the password-hint override in showErrorView.
 */
fun determineErrorViewBehaviour(context: Context, viewName: String, errorTextView: TextView, viewState: TextFieldViewState, onErrorReadHandler: () -> Unit, cardView: CardView? = null) {
    when (viewName) {
        SIGN_UP_EMAIL_VIEW -> if (!isInitialSignUpEmailEdit)
            showErrorView(context, errorTextView, viewState, onErrorReadHandler)
        SIGN_UP_PASSWORD -> if (!isInitialSignUpPasswordEdit)
            showErrorView(context, errorTextView, viewState, onErrorReadHandler, cardView = cardView)
        NEW_PASSWORD_VIEW -> if (!isInitialNewPasswordEdit)
            showErrorView(context, errorTextView, viewState, onErrorReadHandler)
        LOGIN_EMAIL_VIEW -> if (!isInitialLoginEmailEdit)
            showErrorView(context, errorTextView, viewState, onErrorReadHandler)
        CONFIRM_NEW_PASSWORD_VIEW -> if (!isInitialConfirmNewPasswordEdit)
            showErrorView(context, errorTextView, viewState, onErrorReadHandler)
        SIGN_UP_FIRST_NAME_VIEW -> if (!isInitialSignUpFirstNameEdit)
            showErrorView(context, errorTextView, viewState, onErrorReadHandler)
        LOGIN_PASSWORD_VIEW -> if (!isInitialLoginPasswordEdit)
            showErrorView(context, errorTextView, viewState, onErrorReadHandler)
        CURRENT_PASSWORD_VIEW -> if (!isInitialCurrentPasswordEdit)
            showErrorView(context, errorTextView, viewState, onErrorReadHandler)
    }
}

/**
 * A null errorRes hides the banner and sends an empty announcement. A non-null one fills it, gives
 * it accessibility focus, speaks it, and scrolls the parent to the top.
 */
fun renderTopOfScreenError(context: Context, topOfScreenErrorTv: TextView, parentScrollView: ScrollView, @StringRes errorRes: Int?) {
    errorRes?.let {
        val errorText = context.getString(errorRes)

        topOfScreenErrorTv.apply {
            text = errorText
            show()
            // The view must be focusable before the accessibility-focus action and the focused
            // event can take effect on it.
            isFocusable = true
            performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            announceForAccessibility(errorText)
        }

        parentScrollView.smoothScrollTo(0, 0)
    } ?: run {
        topOfScreenErrorTv.hide()
        topOfScreenErrorTv.announceForAccessibility("")
    }
}

/**
 * Example: "Abcdefg1" has 8 characters, so length is true; case is true; number is true; special
 * is false because none of !@#$%&() appears.
 */
fun getPasswordErrorStates(password: String) = mapOf(
    VALID_LENGTH to (password.length >= 8),
    VALID_CASE to (PasswordUtil.isPatternMatched(password, PASSWORD_PATTERN_LOWER_CASE) && PasswordUtil.isPatternMatched(password, PASSWORD_PATTERN_UPPER_CASE)),
    VALID_NUMBER to PasswordUtil.isPatternMatched(password, PASSWORD_PATTERN_NUMBER),
    VALID_SPECIAL_CHARACTER to PasswordUtil.isPatternMatched(password, PASSWORD_PATTERN_SPECIAL_CHARACTER),
)

/**
 * Returns the TextWatcher, which must be kept and passed to detachTextFieldChangeListeners.
 * Setting the focus listener replaces any earlier one on the field.
 */
fun attachTextFieldChangeListeners(
    editText: EditText,
    onEditHandler: (String, Int) -> Unit,
    onFocusLostHandler: () -> Unit = { },
    cardView: CardView? = null,
    passwordErrorViews: Map<String, TextView>? = null,
    viewName: String? = null
): TextWatcher {
    // On focus loss, the password rules are recoloured with hasFocus false, so unmet rules turn
    // red, but only once the sign-up password flag has been cleared.
    // determineErrorBackgroundBehaviour then decides whether onFocusLostHandler runs.
    editText.setOnFocusChangeListener { _, hasFocus ->
        if (!hasFocus) {
            val enteredText = editText.text.toString()
            passwordErrorViews?.apply {
                // The flag is cleared only if non-empty text was entered earlier, so focusing and
                // leaving an untouched password field keeps its rules neutral.
                if (signUpPasswordTextChangedOnFocus) isInitialSignUpPasswordEdit = false
                if (!isInitialSignUpPasswordEdit) {
                    showPasswordValidationViews(this@apply, getPasswordErrorStates(enteredText), false)
                }
            }
            determineErrorBackgroundBehaviour(viewName, onFocusLostHandler)
        } else {
            // cardView is smart-cast to non-null inside the safe call, so its own context supplies
            // the drawable.
            cardView?.background = ContextCompat.getDrawable(cardView.context, R.drawable.background_drawable_valid)

            // An empty field on focus only makes every rule view visible and keeps its current
            // colours and icons.
            if (editText.text.toString().isEmpty()) {
                passwordErrorViews?.apply {
                    for (tv in this.entries) {
                        tv.value.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    val textChangeListener = object : TextWatcher {
        override fun beforeTextChanged(affectedText: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun onTextChanged(affectedText: CharSequence?, start: Int, before: Int, count: Int) {
            // viewName is a val parameter, so it is already smart-cast to non-null inside let.
            viewName?.let { updateInitialEditBoolean(viewName) }
            passwordErrorViews?.apply {
                val enteredText = affectedText.toString()
                // Nothing in this file sets this flag back to false.
                if (enteredText.isNotEmpty()) signUpPasswordTextChangedOnFocus = true
                // hasFocus is true, so unmet rules stay grey while isInitialSignUpPasswordEdit is
                // still true.
                showPasswordValidationViews(this, getPasswordErrorStates(enteredText), true)
            }
            // start + count is the cursor position after the inserted text. For example, typing
            // one character at index 3 gives 4.
            onEditHandler(affectedText.toString(), start + count)
        }

        override fun afterTextChanged(editable: Editable?) {}
    }

    editText.addTextChangedListener(textChangeListener)
    return textChangeListener
}

/**
 * A null or unrecognised viewName always calls onFocusLostHandler. A recognised name calls it only
 * after that field's flag has been cleared.
 */
fun determineErrorBackgroundBehaviour(viewName: String?, onFocusLostHandler: () -> Unit) {
    viewName?.let {
        when (it) {
            SIGN_UP_EMAIL_VIEW -> if (!isInitialSignUpEmailEdit) onFocusLostHandler()
            SIGN_UP_PASSWORD -> if (!isInitialSignUpPasswordEdit) onFocusLostHandler()
            NEW_PASSWORD_VIEW -> if (!isInitialNewPasswordEdit) onFocusLostHandler()
            LOGIN_EMAIL_VIEW -> if (!isInitialLoginEmailEdit) onFocusLostHandler()
            CONFIRM_NEW_PASSWORD_VIEW -> if (!isInitialConfirmNewPasswordEdit) onFocusLostHandler()
            SIGN_UP_FIRST_NAME_VIEW -> if (!isInitialSignUpFirstNameEdit) onFocusLostHandler()
            LOGIN_PASSWORD_VIEW -> if (!isInitialLoginPasswordEdit) onFocusLostHandler()
            CURRENT_PASSWORD_VIEW -> if (!isInitialCurrentPasswordEdit) onFocusLostHandler()
            else -> onFocusLostHandler()
        }
    } ?: onFocusLostHandler()
}

fun detachTextFieldChangeListeners(editText: EditText, textWatcher: TextWatcher) {
    // An empty listener is installed instead of null, so focus changes still reach a listener, but
    // it does nothing.
    editText.onFocusChangeListener = OnFocusChangeListener { _, _ -> }
    editText.removeTextChangedListener(textWatcher)
}

/**
 * The active state tints the background blue with white text and enables the button. The inactive
 * state uses grey and disables it.
 */
fun renderSubmitButton(context: Context, login_button: Button, isActive: Boolean) {
    if (isActive) {
        login_button.background.setTint(ContextCompat.getColor(context, R.color.active_blue))
        login_button.setTextColor(context.getColor(R.color.white))
        login_button.isEnabled = true
    } else {
        login_button.background.setTint(ContextCompat.getColor(context, R.color.twcGrayMedium))
        login_button.setTextColor(context.getColor(R.color.twcTextGray))
        login_button.isEnabled = false
    }
}

/**
 * All nine keys (header, four views, four icons) must be present in passwordErrorViews, and all
 * four VALID_ keys in errorStates, or getValue throws NoSuchElementException.
 */
fun showPasswordValidationViews(
    passwordErrorViews: Map<String, TextView>,
    errorStates: Map<String, Boolean>,
    hasFocus: Boolean
) {
    passwordErrorViews.getValue(HEADER_VIEW).visibility = View.VISIBLE
    renderPasswordValidationView(passwordErrorViews.getValue(LENGTH_VIEW), errorStates.getValue(VALID_LENGTH), hasFocus)
    renderPasswordValidationView(passwordErrorViews.getValue(CASE_VIEW), errorStates.getValue(VALID_CASE), hasFocus)
    renderPasswordValidationView(passwordErrorViews.getValue(NUMBER_VIEW), errorStates.getValue(VALID_NUMBER), hasFocus)
    renderPasswordValidationView(passwordErrorViews.getValue(SPECIAL_CHARACTER_VIEW), errorStates.getValue(VALID_SPECIAL_CHARACTER), hasFocus)

    renderPasswordValidationIcon(passwordErrorViews.getValue(LENGTH_ICON), errorStates.getValue(VALID_LENGTH), hasFocus)
    renderPasswordValidationIcon(passwordErrorViews.getValue(CASE_ICON), errorStates.getValue(VALID_CASE), hasFocus)
    renderPasswordValidationIcon(passwordErrorViews.getValue(NUMBER_ICON), errorStates.getValue(VALID_NUMBER), hasFocus)
    renderPasswordValidationIcon(passwordErrorViews.getValue(SPECIAL_CHARACTER_ICON), errorStates.getValue(VALID_SPECIAL_CHARACTER), hasFocus)
}

/**
 * A met rule is green. An unmet rule is grey only while focused and before the sign-up password
 * flag is cleared, and red otherwise. The view is always made visible.
 */
fun renderPasswordValidationView(textView: TextView, isCorrect: Boolean, hasFocus: Boolean) {
    if (!isCorrect) {
        if (hasFocus && isInitialSignUpPasswordEdit) textView.setTextColor(ContextCompat.getColor(textView.context, R.color.default_text_grey))
        else textView.setTextColor(ContextCompat.getColor(textView.context, R.color.error_color))
    } else textView.setTextColor(ContextCompat.getColor(textView.context, R.color.success_green))
    textView.visibility = View.VISIBLE
}

/**
 * Uses the same colour rule as renderPasswordValidationView and also sets the matching left
 * drawable: a grey bullet, a red cross or a green check.
 */
fun renderPasswordValidationIcon(textView: TextView, isCorrect: Boolean, hasFocus: Boolean) {
    if (!isCorrect) {
        if (hasFocus && isInitialSignUpPasswordEdit) {
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.default_text_grey))
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bullet_grey, 0, 0, 0)
        }
        else {
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.error_color))
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cross_red, 0, 0, 0)
        }
    } else {
        textView.setTextColor(ContextCompat.getColor(textView.context, R.color.success_green))
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_green_circle_check2, 0, 0, 0)
    }
    textView.visibility = View.VISIBLE
}

/**
 * A positive click runs onPositiveClick and then dismisses the dialog, which fires onDismiss, so
 * onDismiss runs after it. Back-button dismissal also fires onDismiss.
 */
fun renderAlertDialog(
    context: Context,
    title: String,
    message: String,
    onPositiveClick: () -> Unit = { },
    onDismiss: () -> Unit = { },
    isCancellable: Boolean = false
) {
    val alertDialogBuilder = AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setCancelable(isCancellable)
        .setPositiveButton(R.string.ok) { dialog, _ ->
            onPositiveClick()
            dialog.dismiss()
        }.setOnDismissListener { onDismiss() }

    alertDialogBuilder.create().apply {
        // Touches outside never cancel the dialog, even when isCancellable is true. Only
        // back-button cancellation depends on that flag.
        setCanceledOnTouchOutside(false)
        show()
    }
}
