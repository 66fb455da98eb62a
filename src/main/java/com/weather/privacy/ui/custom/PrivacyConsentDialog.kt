package com.weather.privacy.ui.custom

import android.app.Dialog
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.weather.privacy.R

/**
 * Asks the user whether to keep consenting to the sale of their data or, with
 * [shouldAskSensitiveDataPrivacy], to the use of their sensitive data (when the device's and the
 * account's consents differ). [linkSetter] fills the dialog's text with the privacy policy link
 * (the text view and whether the question is about sensitive data); [onResult] gets the answer,
 * true for yes. [shouldAskSOSPrivacy] is kept as the caller gives it.
 */
class PrivacyConsentDialog(
    private val linkSetter: (TextView, Boolean) -> Unit = { _, _ -> },
    private val onResult: (Boolean) -> Unit = {},
    val shouldAskSOSPrivacy: Boolean = false,
    val shouldAskSensitiveDataPrivacy: Boolean = false,
) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val padding = (24 * context.resources.displayMetrics.density).toInt()
        val textView = TextView(context).apply {
            setPadding(padding, padding / 2, padding, 0)
            movementMethod = LinkMovementMethod.getInstance()
        }
        linkSetter(textView, shouldAskSensitiveDataPrivacy)
        val title = if (shouldAskSensitiveDataPrivacy) {
            R.string.privacy_consent_dialog_title_sensitive_data
        } else {
            R.string.privacy_consent_dialog_title_sale_of_data
        }
        isCancelable = false
        return AlertDialog.Builder(context)
            .setTitle(title)
            .setView(textView)
            .setPositiveButton(R.string.privacy_consent_dialog_yes) { _, _ -> onResult(true) }
            .setNegativeButton(R.string.privacy_consent_dialog_no) { _, _ -> onResult(false) }
            .create()
    }
}
