package com.weather.Weather.daybreak.onboarding

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.weather.Weather.R
import com.weather.Weather.ui.PrivacyPolicyHelper
import com.weather.privacy.manager.PrivacyManager
import com.weather.privacy.util.PrivacyTextLinkHandler
import com.weather.util.accessibility.AccessibilityService

/** Helpers of the onboarding's and the account screens' privacy texts. */
object OnBoardingUiUtil {

    /**
     * Shows in [privacyTextView] the explanation of the consent asked for (the use of sensitive
     * data when [isSensitiveData], else the sale of data), its privacy policy slug turned into a
     * link that opens the privacy policy.
     */
    @JvmStatic
    fun renderPrivacyLink(
        activity: FragmentActivity,
        privacyPolicyHelper: PrivacyPolicyHelper,
        privacyManager: PrivacyManager,
        privacyTextView: TextView,
        isSensitiveData: Boolean,
    ) {
        val description = activity.getString(
            if (isSensitiveData) R.string.privacy_consent_dialog_text_sensitive_data else R.string.privacy_consent_dialog_text_sale_of_data
        )
        PrivacyTextLinkHandler(activity, privacyManager, AccessibilityService(activity))
            .setPrivacyPolicyOnlyTextLinks(privacyTextView, description, R.color.twcBrandBlue, true, false)
    }
}
