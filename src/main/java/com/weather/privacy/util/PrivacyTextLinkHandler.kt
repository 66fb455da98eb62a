/*
 * Turns description strings that carry {{key|text}} slugs into TextView text with tappable phrases
 * for the privacy policy, section 12, learn more and data purposes. Each public method finds the
 * slugs with REGEX and swaps each slug for its localized text, wrapping the privacy policy text in
 * an anchor. SpanProvider.setHtmlLinkMovement then parses the result as HTML into the view, and
 * SpanProvider.setTextSpan puts a ClickableSpan on the first occurrence of each phrase, so the
 * first must run before the second. When TalkBack is on, the delegate classes expose the same
 * targets as click and long-click actions, backed by view listeners. One SpanProvider is shared by
 * all calls; each call overwrites its fields, and its spans read them when clicked.
 */
package com.weather.privacy.util

import android.content.Context
import android.content.Intent
import android.graphics.Typeface.BOLD
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

import com.weather.privacy.R
import com.weather.privacy.logging.logger
import com.weather.privacy.manager.PrivacyManager
import com.weather.privacy.ui.webview.PrivacyLinkWebViewActivity
import com.weather.util.accessibility.AccessibilityService
import com.weather.util.prefs.TwcPrefs

class PrivacyTextLinkHandler(
    private val context: Context,
    private val privacyManager: PrivacyManager,
    private val accessibilityService: AccessibilityService
) {
    /**
     * Shared by all three public methods. Its isOnboarding and privacyPolicyLocalized fields are
     * read when a span is clicked, so a later call on this handler changes how spans set up by
     * earlier calls behave.
     */
    private var spanProvider: SpanProvider = SpanProvider()


    /**
     * Default target for privacy policy spans and the TalkBack click listener; it opens the web
     * view activity without an anchor extra.
     */
    private var onPrivacyPolicyClicked: () -> Unit =  { openPrivacyPolicy(context) }
    // The data purposes screen (ui.webview.PrivacyDataPurposeWebViewActivity, named in the manifest) is
    // left out of the build; it is started by its name.
    private var onDataPurposesClicked: () -> Unit =  { context.startActivity(Intent().setClassName(context, "com.weather.privacy.ui.webview.PrivacyDataPurposeWebViewActivity")) }
    /**
     * Opens the same web view activity as the privacy policy link, but adds the
     * "PrivacyPolicyAnchor" extra with the anchored URL from privacyManager.
     */
    private var onSection12Clicked: () -> Unit =  {
        context.startActivity(Intent(context, PrivacyLinkWebViewActivity::class.java)
            .putExtra("PrivacyPolicyAnchor", privacyManager.getPrivacyPolicyUrlWithAnchor()))
    }

    /**
     * Sets text links for specified text view, replacing the section 12 and privacy policy slugs
     * found in the original text string [rawDescription] with their localized text.
     */
    fun setPrivacyPolicyAndSectionTextLinks(descriptionTextView: TextView, rawDescription: String, @ColorRes textLinkColor: Int,
                        textLinkUnderline: Boolean, textLinkBold: Boolean) {
        // The provider's fields are set before the slug checks, so they change even if this method
        // returns early and leaves the view untouched.
        spanProvider.isOnboarding = false
        spanProvider.privacyManager = privacyManager
        var parsedDescriptionText = rawDescription

        logger.d(TAG, "Pre-parsed description text='$parsedDescriptionText'")

        // Each match's groupValues holds the whole slug, the key and the localized text. For
        // "{{section_12|Section 12}}" these are the full slug, "section_12" and "Section 12".
        // firstOrNull takes the first match for a key, so any later duplicate slugs with the same
        // key keep their own localized text unused.
        val links = REGEX.findAll(parsedDescriptionText)

        // find the section12 link data
        val section12Link = links.firstOrNull { it.groupValues[1] == "section_12" } ?: run {
            logger.d(TAG, "Section link not found.")
            return
        }
        // String.replace swaps every occurrence of the exact slug text, not only the first match.
        val (section12Slug, _, section12Localized) = section12Link.groupValues
        parsedDescriptionText = parsedDescriptionText.replace(section12Slug, section12Localized.trim())
        logger.d(TAG, "Parsed localized section12: '${section12Localized.trim()}'")

        // Both slugs are required. If either is missing, the method returns before touching the
        // view.
        val privacyPolicyLink = links.firstOrNull { it.groupValues[1] == "privacy_policy" } ?: run {
            logger.d(TAG, "Privacy policy link not found.")
            return
        }
        val (slugOfPrivacyPolicy, _, privacyPolicyLocalized) = privacyPolicyLink.groupValues

        logger.d(TAG, "privacy policy URL: ${privacyManager.privacyPolicyUrl}")

        // With TalkBack on, the anchor gets no URL, and the whole view becomes the link. A click
        // opens the privacy policy and a long click opens section 12. The delegate labels these
        // two actions with the localized phrases.
        val privacyPolicy: String = if (accessibilityService.isTalkbackEnabled()) {
            ViewCompat.setAccessibilityDelegate(descriptionTextView, PurposeLinksAccessibilityDelegate(privacyPolicyLocalized.trim(), section12Localized.trim()))
            descriptionTextView.setOnClickListener {
                it.announceForAccessibility(context.getString(R.string.open_privacy_policy))
                onPrivacyPolicyClicked()
            }
            descriptionTextView.setOnLongClickListener {
                it.announceForAccessibility(context.getString(R.string.open_learn_more))
                onSection12Clicked()

                // Returning true consumes the long click, so no regular click follows it.
                true
            }
            privacyPolicyLocalized.trim().applyHtmlHyperLinkForAccessibility()
        } else {
            // Without TalkBack, the anchor points to the policy URL. setTextSpan later removes the
            // URLSpan this produces so that the ClickableSpan handles the tap.
            privacyPolicyLocalized.trim().applyHtmlHyperLink(privacyManager.privacyPolicyUrl)
        }

        parsedDescriptionText = parsedDescriptionText.replace(slugOfPrivacyPolicy, privacyPolicy)

        logger.d(TAG, "Parsed localized privacy regime='${privacyPolicyLocalized.trim()}'")

        // The spans are placed by searching the parsed, displayed text, so this HTML step must
        // come first.
        spanProvider.setHtmlLinkMovement(descriptionTextView, parsedDescriptionText)
        // Example: "See {{section_12|Section 12}} and {{privacy_policy|Privacy Policy}}." displays
        // as "See Section 12 and Privacy Policy.". Section 12 is spanned over 4 to 14 and the
        // privacy policy over 19 to 33.
        spanProvider.setTextSpan(descriptionTextView, section12Localized.trim(), context, onSection12Clicked,
            textLinkColor, textLinkUnderline, textLinkBold)
        spanProvider.setTextSpan(descriptionTextView, privacyPolicyLocalized.trim(), context, onPrivacyPolicyClicked,
            textLinkColor, textLinkUnderline, textLinkBold)
    }

    /**
     * Sets text links for specified text view, replacing the privacy policy slug found in the
     * original text string [rawDescription] with its localized text.
     */
    fun setPrivacyPolicyOnlyTextLinks(descriptionTextView: TextView, rawDescription: String, @ColorRes textLinkColor: Int,
                          textLinkUnderline: Boolean, textLinkBold: Boolean) {
        // The provider's privacyManager is not assigned here. setTextSpan reads it, so an earlier
        // call to one of the other two public methods must have assigned it.
        spanProvider.isOnboarding = false
        val links = REGEX.findAll(rawDescription)
        val privacyPolicyLink = links.firstOrNull { it.groupValues[1] == "privacy_policy" } ?: run {
            logger.d("PurposeTextLinkHandler", "No privacy regime slug in purpose text found.")
            return
        }
        val (slugOfPrivacyPolicy, _, privacyPolicyLocalized) = privacyPolicyLink.groupValues


        // Unlike the other two methods, this one installs the delegate and uses the URL-less
        // anchor whether or not TalkBack is on. It sets no click listeners on the view.
        ViewCompat.setAccessibilityDelegate(descriptionTextView, PrivacyPolicyAccessibilityDelegate(privacyPolicyLocalized.trim()))

        val parsedDescriptionText = rawDescription.replace(slugOfPrivacyPolicy, privacyPolicyLocalized.trim().applyHtmlHyperLinkForAccessibility())
        spanProvider.setHtmlLinkMovement(descriptionTextView, parsedDescriptionText)
        // Takes the text between a closing xliff tag and the link_marker_end tag, or the whole localized text if there is none.
        val trimmedText = REGEX_TRIM_XLIFF.find(privacyPolicyLocalized.trim())?.value.toString().let {
            if (it == "null")
                privacyPolicyLocalized.trim()
            else
                it
        }

        // sanity check.
        try {
            // If trimmedText does not occur in the displayed text, indexOf returns -1, and setSpan
            // throws IndexOutOfBoundsException for the negative start. The exception is logged
            // here, and the view keeps its parsed text without the span.
            spanProvider.setTextSpan(descriptionTextView, trimmedText, context, { openPrivacyPolicy(context) }, textLinkColor, textLinkUnderline,
                textLinkBold)
        } catch (e: IndexOutOfBoundsException) {
            logger.e(TAG, "IndexOutOfBoundsException on the spanner for input string: $rawDescription")
        }
    }

    /**
     * Sets text links for specified text view, replacing the learn more, data purposes and
     * privacy policy slugs found in the original text string [rawDescription] with their
     * localized text.
     */
    fun setPurposeTextLinks(descriptionTextView: TextView, rawDescription: String, @ColorRes textLinkColor: Int,
                            textLinkUnderline: Boolean = false, textLinkBold: Boolean = false, onLearnMoreClicked: () -> Unit) {
        // True makes a click on the privacy policy span record ONBOARDING_SCREEN_CLICKED_PRIVACY
        // in TwcPrefs. This is the only method that turns the flag on.
        spanProvider.isOnboarding = true
        spanProvider.privacyManager = privacyManager
        var parsedDescriptionText = rawDescription
        logger.d(TAG, "Pre-parsed description text='$parsedDescriptionText'")
        val links = REGEX.findAll(parsedDescriptionText)
        val learnMoreLink = links.firstOrNull { it.groupValues[1] == "learn_more" } ?: run {
            logger.d(TAG, "No learn more slug in purpose text found.")
            return
        }
        val (slugOfLearnMore, _, learnMoreLocalized) = learnMoreLink.groupValues
        parsedDescriptionText = parsedDescriptionText.replace(slugOfLearnMore, learnMoreLocalized.trim())
        logger.d(TAG, "Parsed localized learnMoreLocalized='${learnMoreLocalized.trim()}'")

        // Unlike learn_more and privacy_policy, the data purposes slug is optional. When it is
        // absent, no replacement is made.
        val dataPurposeLink =  links.firstOrNull { it.groupValues[1] == "data_purposes" }

        val dataPurposeString: String = if (dataPurposeLink != null) {
            val (slugOfDataPurpose, _, dataPurposesLocalized) = dataPurposeLink.groupValues
            parsedDescriptionText = parsedDescriptionText.replace(slugOfDataPurpose, dataPurposesLocalized.trim())
            dataPurposesLocalized.trim()
        } else {
            logger.d(TAG, "data purposes link not found")
            ""
        }

        val privacyPolicyLink = links.firstOrNull { it.groupValues[1] == "privacy_policy" } ?: run {
            logger.d("PurposeTextLinkHandler", "No privacy regime slug in purpose text found.")
            return
        }
        val (slugOfPrivacyPolicy, _, privacyPolicyLocalized) = privacyPolicyLink.groupValues
        // The stored text is what a clicked span's own text is compared with to decide whether the
        // onboarding preference is recorded.
        spanProvider.privacyPolicyLocalized = privacyPolicyLocalized.trim()
        // Replace instances of slug of privacy policy and purpose learn more string with localized.
        logger.d(TAG, "privacy policy URL: ${privacyManager.privacyPolicyUrl}")

        val privacyPolicy: String
        // The TalkBack setup matches setPrivacyPolicyAndSectionTextLinks, except that the long
        // click runs the caller's onLearnMoreClicked instead of opening section 12.
        if (accessibilityService.isTalkbackEnabled()) {
            privacyPolicy = privacyPolicyLocalized.trim().applyHtmlHyperLinkForAccessibility()
            ViewCompat.setAccessibilityDelegate(descriptionTextView, PurposeLinksAccessibilityDelegate(privacyPolicyLocalized.trim(), learnMoreLocalized.trim()))

            descriptionTextView.setOnClickListener {
                it.announceForAccessibility(context.getString(R.string.open_privacy_policy))
                openPrivacyPolicy(context)
            }

            descriptionTextView.setOnLongClickListener {
                it.announceForAccessibility(context.getString(R.string.open_learn_more))
                onLearnMoreClicked()

                true
            }
        } else {
            privacyPolicy = privacyPolicyLocalized.trim().applyHtmlHyperLink(privacyManager.privacyPolicyUrl)
        }

        parsedDescriptionText = parsedDescriptionText.replace(slugOfPrivacyPolicy, privacyPolicy)
        logger.d(TAG, "Parsed localized privacy regime='${privacyPolicyLocalized.trim()}'")

        spanProvider.setHtmlLinkMovement(descriptionTextView, parsedDescriptionText)
        // Each span lands on the first occurrence of its phrase in the displayed text. If the same
        // words appear earlier in the description, the link is placed there.
        spanProvider.setTextSpan(descriptionTextView, learnMoreLocalized.trim(), context, onLearnMoreClicked,
            textLinkColor, textLinkUnderline, textLinkBold)
        spanProvider.setTextSpan(descriptionTextView, privacyPolicyLocalized.trim(), context,
            onPrivacyPolicyClicked,
            textLinkColor, textLinkUnderline, textLinkBold)
        // Data purposes clicks start the activity named in onDataPurposesClicked.
        spanProvider.setTextSpan(descriptionTextView, dataPurposeString, context,
            onDataPurposesClicked,
            textLinkColor, textLinkUnderline, textLinkBold)
    }

    /**
     * Holds the state the spans need when clicked and does the HTML parsing and span placement for
     * the handler.
     */
    class SpanProvider {
        var privacyPolicyLocalized = ""
        /**
         * lateinit: setTextSpan throws UninitializedPropertyAccessException if it runs before this
         * is assigned. setPrivacyPolicyAndSectionTextLinks and setPurposeTextLinks assign it.
         */
        lateinit var privacyManager: PrivacyManager
        var isOnboarding = false
        fun setHtmlLinkMovement(descriptionText: TextView, text: String) {
            // Leading whitespace is trimmed after parsing, so the indices setTextSpan later finds
            // refer to the trimmed text. LinkMovementMethod is what lets taps on ClickableSpans
            // reach onClick.
            val spanned = HtmlCompat.fromHtml(text.applyHtmlLineBreaks(), HtmlCompat.FROM_HTML_MODE_LEGACY)
            descriptionText.text = spanned.trimStart()
            descriptionText.movementMethod = LinkMovementMethod.getInstance()
        }
        /**
         * Creates clickable span in text view for [text] with [callback] on click.
         */
        fun setTextSpan(descriptionText: TextView, text: String, context: Context, callback: () -> Unit,
                        @ColorRes textLinkColor: Int, textLinkUnderline: Boolean, textLinkBold: Boolean): String {
            // The search runs over the displayed text, not the raw HTML, so tags and entities
            // never count toward the indices.
            val spanStartIndex = descriptionText.text.indexOf(text)
            val spanEndIndex = spanStartIndex + text.length
            // The cast relies on setHtmlLinkMovement having already put the parsed text in the
            // view with a movement method. The spans are set on the view's own text object, so no
            // setText follows.
            val spannable = descriptionText.text as SpannableString
            //Removes default privacy policy link enabling clickableSpan in replace.
            spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach {
                if (it.url == privacyManager.privacyPolicyUrl) {
                    spannable.removeSpan(it)
                }
            }
            // The when has only an else branch, so it just binds clickableSpan and always runs
            // that branch.
            when (val clickableSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    // isOnboarding and privacyPolicyLocalized are read when the click happens, not
                    // when the span is created, so they reflect the latest call on the shared
                    // provider.
                    if (isOnboarding && text == privacyPolicyLocalized) {
                        TwcPrefs.getInstance().putBoolean(TwcPrefs.Keys.ONBOARDING_SCREEN_CLICKED_PRIVACY, true)
                    }
                    logger.d(TAG, "Text link span clicked: $text")
                    callback()
                }

                // Color and underline come only from the caller's arguments. The default link
                // color and underline are not applied.
                override fun updateDrawState(textPaint: TextPaint) {
                    textPaint.color = ContextCompat.getColor(context, textLinkColor)
                    textPaint.isUnderlineText = textLinkUnderline
                }
            }) {
                else -> {
                    if (textLinkBold) {
                        // Bold is a separate StyleSpan over the same range as the clickable span.
                        spannable.setSpan(StyleSpan(BOLD), spanStartIndex, spanEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }

                    // Makes the text clickable.
                    spannable.setSpan(clickableSpan, spanStartIndex, spanEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    return spannable.toString()
                }
            }
        }
    }


    /**
     * Gives TalkBack users two actions on the whole view: click, labelled with the privacy policy
     * text, and long click, labelled with the learn more or section 12 text. They match the click
     * and long-click listeners set in the TalkBack branches.
     */
    class PurposeLinksAccessibilityDelegate(private val privacyPolicyLocalized: String, private val learnMoreLocalized: String): AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            val privacyActionCompat = AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, privacyPolicyLocalized)
            val learnMoreActionCompat = AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_LONG_CLICK, learnMoreLocalized)
            info.addAction(privacyActionCompat)
            info.addAction(learnMoreActionCompat)           //enableAccessibleClickableSpanSupport needed for talkback to recognize links like this.
            // This runs on each node info initialization, so span support is enabled again
            // whenever the node is rebuilt.
            host?.let { ViewCompat.enableAccessibleClickableSpanSupport(it) }
        }
    }

    // Accessibility delegate exposing only the privacy policy click action.
    class PrivacyPolicyAccessibilityDelegate(private val privacyPolicyLocalized: String): AccessibilityDelegateCompat() {
        /**
         * Only the click action gets the localized label. No listener is installed with this
         * delegate, so the action triggers the view's default click handling.
         */
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            val privacyActionCompat = AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, privacyPolicyLocalized)
            info.addAction(privacyActionCompat)
            //enableAccessibleClickableSpanSupport needed for talkback to recognize links like this.
            host?.let { ViewCompat.enableAccessibleClickableSpanSupport(it) }
        }
    }

    companion object {
        private const val TAG = "PrivacyTextLinkHandler"
        // Matches slugs of the form {{ slug | localized text }}.
        private val REGEX = """\{\{\s*?(\S+?)\s*?\|\s*?(.*?)\s*?\}\}""".toRegex()
        /**
         * The lookarounds keep both tags out of the match. The greedy group runs from the first
         * closing xliff tag to the last link_marker_end tag on the same line.
         */
        private val REGEX_TRIM_XLIFF = """(?<=<\/xliff:g>)(.*)(?=<xliff:g id="link_marker_end">)""".toRegex()

        /**
         * A null context makes this a no-op, because the call is skipped.
         */
        fun openPrivacyPolicy(context: Context?) {
            context?.startActivity(Intent(context, PrivacyLinkWebViewActivity::class.java))
        }

        /**
         * Wraps the string in an anchor tag linking to [urlLink].
         */
        private fun String.applyHtmlHyperLink(urlLink: String) = "<a href=\"$urlLink\">$this</a>"

        /**
         * Wraps the string in an anchor tag without a URL, used when TalkBack is enabled.
         */
        private fun String.applyHtmlHyperLinkForAccessibility() = "<a>$this</a>"

        /**
         * Wraps each line of the string in <br>...</br> so the line breaks are kept when the
         * text is parsed as HTML.
         */
        private fun String.applyHtmlLineBreaks() = split('\n').joinToString(separator = "") { "<br>$it</br>" }
    }
}
