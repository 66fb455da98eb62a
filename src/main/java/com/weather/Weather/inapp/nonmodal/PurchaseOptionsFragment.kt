/*
 * Shows a purchase sheet whose colours, images, copy and button styles come from an entitlement's
 * JSON configuration, and serves as the view for a purchase-detail presenter. onCreate loads the
 * configuration of the first entitlement name. onViewCreated builds the presenter and calls its
 * onCreate. The presenter then calls initViewData with the purchase options, which fills the
 * option list, an image strip with captions, the header and the legal text. Each option row is
 * built by the inner adapter, which styles its button from configuration keys and sends taps to
 * the presenter's purchase call. entitlementNames must be set before onCreate, because it is
 * lateinit and is read there.
 */
package com.weather.Weather.inapp.nonmodal

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.StrikethroughSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.weather.Weather.R
import com.weather.Weather.inapp.FeedbackUtils
import com.weather.Weather.util.hide
import com.weather.Weather.util.show
import com.weather.airlock.sdk.AirlockManager
import com.weather.premiumkit.PremiumManager
import com.weather.premiumkit.billing.GoogleBillingManager
import com.weather.premiumkit.billing.Product
import com.weather.premiumkit.billing.Purchase
import com.weather.premiumkit.ui.ContextualPurchaseDetailScreenPresenter
import com.weather.premiumkit.ui.DetailedPurchaseOption
import com.weather.premiumkit.ui.PurchaseDetailScreenModel
import com.weather.premiumkit.ui.PurchaseDetailScreenPresenter
import com.weather.premiumkit.ui.PurchaseDetailScreenView
import com.weather.premiumkit.ui.WrappingListView
import com.weather.premiumkit.util.AirlockHelper
import com.weather.premiumkit.util.providePromotionalDetailsOverrideText
import com.weather.premiumkit.util.provideStrikeOffOriginalPriceStyleEnabled
import com.weather.util.device.LocaleUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

import org.json.JSONObject

import java.util.Collections

import kotlin.math.roundToInt

/**
 * Open so subclasses can replace getLegalTermsString and getPresenter. Callers set
 * entitlementNames, and optionally resourcesMap and entitlementConfigurationName, before the
 * fragment reaches onCreate.
 */
open class PurchaseOptionsFragment : Fragment(), PurchaseDetailScreenView {
    companion object {
        const val SCREEN_SOURCE = "screen_source"
        /**
         * These keys are read by the adapter's button-style getters from the top-level
         * configuration. The regular ones style white-background rows and the highlighted ones
         * style all other rows.
         */
        private const val REGULAR_BUTTON_TEXT_COLOR = "regularButtonTextColor"
        private const val HIGHLIGHTED_BUTTON_TEXT_COLOR = "highlightedButtonTextColor"
        private const val REGULAR_BUTTON_SHADOW_DP = "regularButtonShadowDP"
        private const val HIGHLIGHTED_BUTTON_SHADOW_DP = "highlightedButtonShadowDP"
        private const val REGULAR_BUTTON_SHADOW_COLOR = "regularButtonShadowColor"
        private const val HIGHLIGHTED_BUTTON_SHADOW_COLOR = "highlightedButtonShadowColor"
        private const val REGULAR_BUTTON_COLOR = "regularButtonColor"
        private const val HIGHLIGHTED_BUTTON_COLOR = "highlightedButtonColor"
        /**
         * A price title gets the large size span only up to its first '/': in "$2.99/month" the
         * span covers "$2.99".
         */
        private const val SEPARATOR = '/'
        /**
         * Used as the type of the report-problem email intent.
         */
        private const val MIME_PLAIN_TEXT = "plain/text"
    }

    /**
     * Handed to the presenter created in getPresenter.
     */
    private val premiumManager: PremiumManager = GoogleBillingManager

    /**
     * Set in onViewCreated; until then getPresenterOrThrow throws and every lifecycle forward that
     * uses it fails.
     */
    private var purchaseDetailScreenPresenter: PurchaseDetailScreenPresenter? = null

    /**
     * When set, getEntitlementConfiguration looks for a nested object under this name. That object
     * is only used for the image strip.
     */
    var entitlementConfigurationName: String? = null

    // 0 means the default layout is chosen in onCreateView
    private var layoutId: Int = 0

    /**
     * Assigned in onCreate. Every opt lookup in initViewData, the report button and the adapter
     * depends on it being set first.
     */
    private lateinit var configuration: JSONObject
    /**
     * Maps drawable names from the configuration to resource ids. While null, no name lookups
     * happen; setResourcesMap turns a null argument into an empty map.
     */
    private var resourcesMap: Map<String, Int>? = null

    protected lateinit var entitlementNames: List<String>

    /**
     * Splits on commas without trimming: "a, b" gives "a" and " b", and an empty string gives a
     * list holding one empty string.
     */
    fun setEntitlementNameValue(entitlementName: String) {
        entitlementNames = entitlementName.split(",")
    }

    fun setResourcesMap(resourcesMap: Map<String, Int>?) {
        // Stores a read-only view of the caller's map, so this fragment cannot modify it.
        this.resourcesMap = when(resourcesMap) {
            null -> emptyMap()
            else  -> Collections.unmodifiableMap(resourcesMap)
        }
    }

    /**
     * Scans the objects of "configurationArray" in order and returns the first value stored under
     * entitlementConfigurationName. For example, with name "x" and array [{"y":{}}, {"x":{...}}],
     * it returns the second entry's "x" object. It falls back to the whole configuration when the
     * name is null, the array is missing or no entry matches.
     */
    private fun getEntitlementConfiguration(): JSONObject {
        val configurationName = entitlementConfigurationName
        if (configurationName != null) {
            val configurationArray = configuration.optJSONArray("configurationArray")
            if (configurationArray != null) {
                for (i in 0 until configurationArray.length()) {
                    val jsonObject = configurationArray.optJSONObject(i)
                    if (jsonObject != null) {
                        val result = jsonObject.optJSONObject(configurationName)
                        if (result != null) return result
                    }
                }
            }
        }
        return configuration
    }

    //can be overridden
    protected open fun getLegalTermsString(config: JSONObject): String? {
        // optString returns an empty string for a missing key, and initViewData then keeps its
        // locale-based label text.
        return config.optString("usage_terms")
    }

    /**
     * Left empty here; these presenter callbacks need no view change in this fragment.
     */
    override fun onManagePurchasedProduct(sku: Product) {
    }

    override fun onPurchaseSuccess(purchase: Purchase){

    }

    override fun onPurchaseSuccess(){
    }

    /**
     * Called by the presenter once the options are known. It does nothing if the view is gone, and
     * it builds the list before the image strip and the header.
     */
    override fun initViewData(
        subscriptionOptions: List<DetailedPurchaseOption>,
        isBillingSupported: Boolean
    ) {
        val v = view ?: return
        this.renderPurchaseOptionList(subscriptionOptions, isBillingSupported)

        val adFreeTextLabel = v.findViewById<TextView>(R.id.inapp_ad_free_label)

        // The default label is picked by locale and is replaced at the end when the configuration
        // provides legal terms.
        adFreeTextLabel.text =
                HtmlCompat.fromHtml(
                    getString(
                        if (LocaleUtil.isUsEnglish()) R.string.us_ad_free_terms_usage else R.string.new_ad_free_terms_usage_airlock,
                    ),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )

        val resources = resources
        val activity = context

        // Background and text colour come from the top-level configuration, not the
        // entitlement-specific one. Each must be a string Color.parseColor accepts, such as
        // "#RRGGBB".
        val backgroundColor = configuration.optString("backgroundColor")
        if (backgroundColor.isNotEmpty()) {
            v.setBackgroundColor(Color.parseColor(backgroundColor))
        }

        val textColor = configuration.optString("textColor")
        if (textColor.isNotEmpty()) {
            changeTextColorOnLayout(textColor)
        }

        // Only the image entries come from the possibly nested entitlement configuration.
        val entitlementConfiguration = getEntitlementConfiguration()
        val imagesArray = entitlementConfiguration.optJSONArray("images")
        val imageLinearLayout = v.findViewById<LinearLayout>(R.id.purchase_images_layout)

        initializeIssueReportButton(v)

        // The arrays stay null when there is no "images" array, so every per-image step below is
        // skipped.
        var imageLLayout: Array<LinearLayout?>? = null
        var imageView: Array<ImageView?>? = null
        var adFreeText: Array<TextView?>? = null

        if (imagesArray != null) {
            // The image holder, image and caption arrays are sized to the image count, so index i
            // refers to the same entry in all three.
            imageLLayout = arrayOfNulls(imagesArray.length())
            imageView = arrayOfNulls(imagesArray.length())
            adFreeText = arrayOfNulls(imagesArray.length())

        }

        // The image strip and the trailing spacer are only built while a context is attached.
        if (activity != null) {
            val wm = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager?

            var totalWidth =0
            // Each image and caption is the display width minus the left and right margins. For
            // example, 1080 px minus 2 × 24 px gives 1032 px. Without a WindowManager the width
            // stays 0.
            if(wm != null) {
                val display = wm.defaultDisplay
                totalWidth = display.width
                totalWidth -= 2 * resources
                    .getDimensionPixelSize(R.dimen.drawer_inapp_ad_free_text_margin_left_right)
            }

            // Each entry gets a vertical holder containing an image over a caption, and the holder
            // is appended to the horizontal purchase_images_layout.
            imagesArray?.let {
                for (i in 0 until imagesArray.length()) {
                    imageLLayout?.let {
                        imageLLayout[i] = LinearLayout(activity)
                        imageLLayout[i]?.setOrientation(LinearLayout.VERTICAL)

                        var lp: ViewGroup.MarginLayoutParams =  LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )

                        // change margin of all iamgelayout except the last one
                        if (i < imagesArray.length() - 1) {
                            lp.rightMargin =
                                resources.getDimensionPixelSize(R.dimen.drawer_inapp_image_right_padding)
                        }

                        imageLLayout[i]?.layoutParams = lp
                    }


                    imageView?.let { imageView ->
                        imageView[i] = ImageView(activity)
                        // Full computed width with a fixed height from dimens. CENTER_CROP fills
                        // that box and crops any overflow.
                        imageView[i]?.layoutParams = LinearLayout.LayoutParams(
                            totalWidth, resources
                                .getDimensionPixelSize(
                                    R.dimen.drawer_inapp_image_height
                                )
                        )
                        imageView[i]?.scaleType = ImageView.ScaleType.CENTER_CROP
                        // The rounded background together with clipToOutline clips the picture to
                        // the drawable's rounded outline.
                        imageView[i]?.setBackgroundResource(R.drawable.drawer_rounded_image)
                        imageView[i]?.setClipToOutline(true)
                    }




                    adFreeText?.let { adFreeText ->
                        adFreeText[i] = TextView(activity)
                        val params: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(
                            totalWidth,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )

                        params.setMargins(
                            0, resources
                                .getDimensionPixelSize(
                                    R.dimen.drawer_inapp_ad_free_text_margin_top
                                ), 0, 0
                        )
                        adFreeText[i]?.layoutParams = params
                        adFreeText[i]?.gravity = Gravity.CENTER_HORIZONTAL
                        // Captions use the configured textColor when there is one, otherwise
                        // blackTitle.
                        if (textColor.isNotEmpty()) {
                            adFreeText[i]?.setTextColor(Color.parseColor(textColor))
                        } else {
                            adFreeText[i]?.setTextColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.blackTitle
                                )
                            )
                        }
                        adFreeText[i]?.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX, resources
                                .getDimensionPixelSize(
                                    R.dimen.drawer_inapp_ad_free_text_size
                                ).toFloat()
                        )
                    }

                    // Views for an entry that is not a JSON object are created but never added to
                    // the strip.
                    val jsonObject = imagesArray.optJSONObject(i)
                    if (jsonObject != null) {
                        //sample setting of drawable using drawable name from airlock
                        val drawableName= jsonObject.optString("name")
                        // A local drawable is chosen by matching the entry's "name" against
                        // resourcesMap; unknown names leave the image empty.
                        resourcesMap?.let {
                            if(drawableName.isNotEmpty()){
                                if (it.containsKey(drawableName)) {
                                    imageView?.get(i)?.setBackgroundResource(R.drawable.drawer_rounded_image)
                                    it.get(drawableName)?.let { resId ->
                                        imageView?.get(i)?.setImageResource(resId)
                                    }
                                }
                            }
                        }
                        //override the existing image using a URL
                        val url: String = jsonObject.optString("url", "")
                        // A non-empty "url" is loaded through Glide with all disk caching into the
                        // same ImageView. It replaces any local drawable once loaded.
                        if(url.isNotEmpty()){
                            var image = Glide.with(this).load(url).diskCacheStrategy(DiskCacheStrategy.ALL)
                            adFreeText?.let { adFreeText ->
                                imageView?.get(i)?.let { imageView ->
                                    image.into(imageView)
                                }
                            }
                        }

                        // A missing "description" yields an empty caption.
                        val description = jsonObject.optString("description")
                        adFreeText?.get(i)?.text = description
                        // The image is added before the caption, so the image sits on top in the
                        // vertical holder.
                        imageLLayout?.get(i)?.addView(imageView?.get(i))
                        imageLLayout?.get(i)?.addView(adFreeText?.get(i))

                        imageLLayout?.let {imageLLayout ->
                            imageLLayout[i]?.let {imageLLayout ->
                                imageLinearLayout.addView(imageLLayout)
                            }
                        }
                    }
                }
            }

            //add a view for correct space on last scroll
            val lastRightPadding = Space(activity)
            // The spacer after the last image gives the end of the horizontal scroll its padding
            // width.
            lastRightPadding.layoutParams = ViewGroup.LayoutParams(
                resources
                .getDimensionPixelSize(
                    R.dimen.drawer_inapp_image_last_right_pdding
                ),
                ViewGroup.LayoutParams.MATCH_PARENT)
            imageLinearLayout.addView(lastRightPadding)
        }

        val headerTitleIcon = v.findViewById<ImageView>(R.id.header_title_icon)
        val headerTitleText = v.findViewById<TextView>(R.id.header_title_text)
        // A missing key yields "NONE", which keeps the layout's icon. An empty value hides the
        // icon. Any other value sets the icon from resourcesMap, and an unknown name leaves the
        // icon as it is.
        val headerTitleIconFile = configuration.optString("header_title_icon", "NONE")
        val headerTitleTextValue = getString(R.string.premium_brand_id)
        // Legal terms are read from the top-level configuration through the overridable hook.
        val legalTerms = this.getLegalTermsString(this.configuration)

        when {
            headerTitleIconFile.isEmpty() -> headerTitleIcon.visibility = View.GONE
            "NONE" == headerTitleIconFile -> {}
            else -> {
                resourcesMap?.let {
                    if(it.containsKey(headerTitleIconFile)) {
                        it.get(headerTitleIconFile)?.let { resId ->
                            headerTitleIcon.setImageResource(resId)
                        }
                    }
                }
            }
        }
        if (headerTitleTextValue.isNotEmpty()) {
            headerTitleText.text = headerTitleTextValue
        }
        // With no legal terms, the locale-based label set earlier stays.
        if (legalTerms.isNullOrEmpty()) return
        adFreeTextLabel.text = HtmlCompat.fromHtml(legalTerms, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // LinkMovementMethod makes links in the HTML legal text tappable.
        adFreeTextLabel.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Recolours the header, report-problem and legal labels; does nothing without a view.
     */
    private fun changeTextColorOnLayout(textColor: String?) {
        val v = view ?: return
        (v.findViewById<TextView>(R.id.header_title_text))
            .setTextColor(Color.parseColor(textColor))
        (v.findViewById<TextView>(R.id.inapp_report_problem_label))
            .setTextColor(Color.parseColor(textColor))
        (v.findViewById<TextView>(R.id.inapp_ad_free_label))
            .setTextColor(Color.parseColor(textColor))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An empty entitlementNames passes null to getEntitlement. A null configuration becomes an
        // empty JSONObject, so later opt lookups return their defaults.
        val configuration = AirlockManager.getInstance()
            .getEntitlement(entitlementNames.firstOrNull())
            .getConfiguration() ?: JSONObject()
        this.configuration = configuration

        val backgroundColor = configuration.optString("backgroundColor")
        if (backgroundColor.isNotEmpty()) {
            val activity = activity
            if(activity != null) {
                // Sets the configured colour on the dialog_bottom_background drawable from the
                // activity theme, which is cast to GradientDrawable.
                val bottomSheetBackground = activity.theme.getDrawable(R.drawable.dialog_bottom_background)
                (bottomSheetBackground as GradientDrawable).setColor(Color.parseColor(backgroundColor))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A new Job per view; onDestroyView cancels it, so the report scope built on it lives only
        // as long as the view.
        fragmentJob = Job()
        // A layoutId of 0 selects non_modal_purchase_sheet.
        if (layoutId == 0) {
            layoutId = R.layout.non_modal_purchase_sheet
        }
        return inflater.inflate(layoutId, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Guards the cancel in case onCreateView never ran, which would leave the lateinit Job
        // unset.
        if (::fragmentJob.isInitialized) {
            fragmentJob.cancel()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is created before its onCreate runs, and onStart, onStop and
        // onActivityResult all require it.
        purchaseDetailScreenPresenter = getPresenter()
        getPresenterOrThrow().onCreate()
    }

    /**
     * Overridable factory. The default passes this fragment as the view, a new model, the
     * AirlockManager instance, premiumManager and entitlementNames.
     */
    protected open fun getPresenter(): PurchaseDetailScreenPresenter {
        return ContextualPurchaseDetailScreenPresenter.createPresenter(
            this,
            PurchaseDetailScreenModel(),
            AirlockManager.getInstance(),
            premiumManager,
            entitlementNames
        )
    }

    private fun initializeIssueReportButton(v: View) {
        // optBoolean defaults to false, so the button stays hidden unless the configuration
        // enables it.
        if (!configuration.optBoolean("showReportIssueButton")) return

        val reportProblemLabel = v.findViewById<View>(R.id.inapp_report_problem_label)
        reportProblemLabel.visibility = View.VISIBLE

        // The recipient falls back to a built-in address when "feedback_mail_address" is missing.
        val recipient = configuration.optString("feedback_mail_address", "subscriptions@support.example")
        reportProblemLabel.setOnClickListener {
            val buttonTitle = getString(R.string.feedback_send_email)
            val subject = getString(R.string.inapp_report_problem_subject)
            val emailIntent = Intent(Intent.ACTION_SEND).apply {
                type = MIME_PLAIN_TEXT
                putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
                putExtra(Intent.EXTRA_SUBJECT, subject)
                // The body comes from FeedbackUtils.reportProblem, given a scope of fragmentJob
                // plus the IO dispatcher, so work started in that scope is cancelled with the
                // view.
                putExtra(Intent.EXTRA_TEXT, FeedbackUtils.reportProblem(CoroutineScope(fragmentJob + Dispatchers.IO)))
            }
            // The chooser lets the user pick the app that sends the email.
            startActivity(Intent.createChooser(emailIntent, buttonTitle))
        }
    }


    /**
     * Activity results are handed to the presenter, which throws if onViewCreated has not run yet.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        getPresenterOrThrow().onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The presenter's start and stop follow the fragment's visible lifetime.
     */
    override fun onStart() {
        super.onStart()
        getPresenterOrThrow().start()
    }

    override fun onStop() {
        super.onStop()
        getPresenterOrThrow().stop()
    }

    private lateinit var fragmentJob: Job

    /**
     * Throws IllegalArgumentException when the presenter has not been set in onViewCreated.
     */
    private fun getPresenterOrThrow(): PurchaseDetailScreenPresenter {
        return purchaseDetailScreenPresenter
            ?: throw IllegalArgumentException("Presenter not attached")
    }


    private fun renderPurchaseOptionList(subscriptionOptions: List<DetailedPurchaseOption>, isBillingAvaliable: Boolean) {
        val v = view ?: return
        val subscriptionPeriodOptions = v.findViewById<WrappingListView>(R.id.subscription_period_options)

        // Without billing, the option list is hidden and a login statement opens the Play Store
        // link from play_store_url_for_drawer.
        if (!isBillingAvaliable) {
            subscriptionPeriodOptions.visibility = View.GONE
            val loginStatement = v.findViewById<TextView>(R.id.login_statement)
            loginStatement.visibility = View.VISIBLE
            val uri = Uri.parse(getString(R.string.play_store_url_for_drawer))

            loginStatement.setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, uri)) }
        } else {
            val c = context ?: return
            // With billing, the list gets an adapter over the options, and recalculateHeight is
            // called on the list after the adapter is set.
            subscriptionPeriodOptions.setAdapter(PurchaseOptionsAdapter(c, subscriptionOptions))
            subscriptionPeriodOptions.recalculateHeight()

        }
    }

    /**
     * Inner so rows can read the fragment's top-level configuration and reach its presenter and
     * activity.
     */
    inner class PurchaseOptionsAdapter(context: Context, subscriptionOptions: List<DetailedPurchaseOption>) :
        ArrayAdapter<DetailedPurchaseOption>(context, android.R.layout.simple_list_item_1, subscriptionOptions) {

        /**
         * A non-null copy of the options; the row click handler indexes it by the row's tag.
         */
        private val subscriptionOptions: List<DetailedPurchaseOption> = subscriptionOptions.filterNotNull()

        /**
         * Only builds and binds a row when convertView is null; a passed-in convertView is
         * returned as it is.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var rowView = convertView
            val inflater = LayoutInflater.from(context)

            val item = if(rowView == null) getItem(position) else null
            // This local configuration belongs to the option itself, while the fragment's
            // configuration supplies the default subtitle and the button styles.
            val configuration = item?.getPurchaseOption()?.getConfiguration()
            val context = context

            if (rowView == null && item != null && configuration != null) {
                // The key defaults to false, so the highlighted row layout is used unless the
                // option asks for the white style.
                val whiteBackgroundStyle = configuration.optBoolean("whiteBackgroundStyle", false)
                val layoutToInflate = if (whiteBackgroundStyle) {
                    R.layout.drawer_subscription_option
                } else {
                    R.layout.drawer_subscription_option_highlighted
                }
                rowView = inflater.inflate(layoutToInflate, parent, false)
                val product = item.getProduct()
                if (product != null) {
                    val offerTag = product.offerTag
                    // A promotional text for the option's configuration and offer tag takes
                    // precedence. Otherwise, the fragment's "sub_title" is shown only when the
                    // product has a free-trial period. If neither applies, the subtitle is hidden.
                    val promotionalTitle = providePromotionalDetailsOverrideText(configuration, offerTag)
                    val subTextView = rowView.findViewById<TextView>(R.id.subscription_sub_text)
                    if (subTextView != null) {
                        val defaultSubscriptionText = this@PurchaseOptionsFragment.configuration.optString("sub_title")
                        if (promotionalTitle.isNotEmpty()) {
                            subTextView.text = promotionalTitle
                            subTextView.show()
                        } else if (defaultSubscriptionText.isNotEmpty() && product.freeTrialPeriod.isNotEmpty()) {
                            subTextView.text = defaultSubscriptionText
                            subTextView.show()
                        } else {
                            subTextView.hide()
                        }
                    }

                    val tv = rowView.findViewById<TextView>(R.id.subscription_text)

                    val strikeOffOriginalPriceStyleEnabled =
                        provideStrikeOffOriginalPriceStyleEnabled(configuration, "strikeOffOriginalPriceStyle")

                    // Example: price "$2.99", original "$4.99" with strike-off enabled selects
                    // "priceButtonTitle", so a template "%s/month" gives "$2.99/month". Equal
                    // prices, or strike-off disabled, select "originalPriceButtonTitle" instead.
                    val priceString = product.price ?: ""
                    val originalPriceString = product.originalPrice ?: ""
                    val showOriginalPriceWithPrice = priceString != originalPriceString
                            && strikeOffOriginalPriceStyleEnabled

                    val buttonTitleConfigKey = if(showOriginalPriceWithPrice) "priceButtonTitle" else "originalPriceButtonTitle"
                    val price = String.format(configuration.optString(buttonTitleConfigKey), priceString)

                    val res: Resources = context.resources
                    val priceTextSize = res.getDimensionPixelSize(R.dimen.drawer_inapp_price_text_size)

                    if (price.isNotEmpty()) {
                        val builder = SpannableString(price)
                        // The large size covers only the amount before the first '/' and leaves
                        // the period suffix at normal size.
                        builder.setSpan(AbsoluteSizeSpan(priceTextSize),
                            0, price.indexOf(SEPARATOR), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        if(showOriginalPriceWithPrice) {
                            val originalPriceTextSize = res.getDimensionPixelSize(R.dimen.drawer_inapp_original_price_text_size)
                            val originalPriceButtonTitle = configuration.optString("originalPriceButtonTitle")
                            // The original price is formatted with the same
                            // originalPriceButtonTitle template, padded with spaces, struck
                            // through and sized, then placed on a line above the new price.
                            val originalPricePriceText = String.format(originalPriceButtonTitle, originalPriceString)

                            // adding padding to strikeOriginalPriceText
                            val strikeOriginalPriceText = String.format(" %s ", originalPricePriceText);

                            val strikeoutSpan = SpannableString(strikeOriginalPriceText)
                            strikeoutSpan.setSpan(StrikethroughSpan(), 0,
                                strikeOriginalPriceText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            strikeoutSpan.setSpan(AbsoluteSizeSpan(originalPriceTextSize), 0,
                                strikeOriginalPriceText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            val  spannableStringBuilder =  SpannableStringBuilder();
                            spannableStringBuilder.append(strikeoutSpan).append("\n").append(builder);
                            tv.text = spannableStringBuilder;
                        }else{
                            tv.text = builder
                        }
                    }

                    val subscriptionField = rowView.findViewById<View>(R.id.row_content)
                    // The tag set at the end of getView holds the row's position. A tap purchases
                    // only when the option's configuration gives a non-empty product id and an
                    // activity is attached.
                    subscriptionField.setOnClickListener { v ->
                        val which = v.tag as Int
                        val dpo = subscriptionOptions[which]
                        val activity = getActivity()
                        val productId = AirlockHelper.getProductIdFromConfiguration(dpo.getPurchaseOption().getConfiguration())
                        if (productId.isNotEmpty() && activity != null) {
                            getPresenterOrThrow().purchase(activity, productId)
                        }
                    }

                    // Styling runs after the text is bound and before the position tag is stored.
                    drawButton(rowView, whiteBackgroundStyle)
                    rowView.tag = position
                }
            }
            return rowView!!
        }

        /**
         * Chooses either the regular or the highlighted style values from the fragment's top-level
         * configuration, then applies text colour, optional height, shadow, fill, stroke and
         * corner radius to the row's background.
         */
        private fun drawButton(rowView: View, whiteBackgroundStyle: Boolean) {
            var highlightedButtonShadow: GradientDrawable? = null
            val buttonTextColor: String?
            val buttonShadowSize: Int
            val buttonColor: String?
            val buttonShadowColor: String?
            val heightResource: String
            val buttonBackground: Int
            val strokeWidth: Int

            if (!whiteBackgroundStyle) {
                buttonTextColor = highlightedButtonTextColor
                buttonShadowSize = highlightedShadowSize
                buttonColor = highlightedButtonColor
                buttonShadowColor = highlightedShadowColor
                rowView.findViewById<TextView>(R.id.subscription_sub_text)
                    .setTextColor(Color.parseColor(buttonTextColor))
                heightResource = "highlightedButtonHeightDP"
                buttonBackground = R.drawable.drawer_rounded_button_highlighted_with_shadow
                // Highlighted rows never get a stroke; regular rows default to 2 dp.
                strokeWidth = 0
            } else {
                buttonTextColor = this.buttonTextColor
                buttonShadowSize = this.buttonShadowSize
                buttonColor = this.buttonColor
                buttonShadowColor = this.buttonShadowColor
                strokeWidth = configuration.optInt("regularButtonStrokeWidthDP", 2)
                rowView.findViewById<TextView>(R.id.subscription_sub_text)
                    .setTextColor(Color.parseColor(buttonTextColor))
                heightResource = "regularButtonHeightDP"
                buttonBackground = R.drawable.drawer_rounded_button_with_shadow
            }
            val subscriptionText = rowView.findViewById<TextView>(R.id.subscription_text)
            subscriptionText.setTextColor(Color.parseColor(buttonTextColor))
            // A height of -1 keeps the inflated height. Otherwise dp is converted with system
            // density: 48 dp at density 2.75 gives 132 px.
            val buttonHeight = configuration.optInt(heightResource, -1)
            if (buttonHeight != -1) {
                val buttonHeightPx =
                    (buttonHeight * Resources.getSystem().displayMetrics.density).roundToInt()
                rowView.layoutParams = ViewGroup.LayoutParams(
                    rowView.layoutParams.width,
                    buttonHeightPx
                )
            }

            val cornerRadius = configuration.optInt("buttonsCornerRadiusDp", -1)
            // Dynamically apply corner radius to the button background
            if (cornerRadius != -1) {
                // This first radius pass only affects the inflated background, and only when it is
                // a GradientDrawable.
                val buttonDrawable = rowView.background
                if (buttonDrawable is GradientDrawable) {
                    buttonDrawable.cornerRadius =
                        cornerRadius * Resources.getSystem().displayMetrics.density
                }
            }

            // With a shadow, the background becomes a two-layer drawable, and layer 1 (the button)
            // is inset at the bottom by the shadow size, so layer 0 (the shadow) shows beneath it.
            // For example, 3 dp at density 2 gives 6 px. A shadow size of 0, which is also the
            // value for a missing key, keeps the existing background.
            val buttonDrawable: GradientDrawable =
            if (buttonShadowSize > 0) {
                rowView.setBackgroundResource(buttonBackground)
                val ld = rowView.background as LayerDrawable
                ld.setLayerInset(
                    1,
                    0, 0, 0,
                    (buttonShadowSize * Resources.getSystem().displayMetrics.density).roundToInt()
                )
                highlightedButtonShadow = ld.getDrawable(0) as GradientDrawable
                ld.getDrawable(1) as GradientDrawable
            } else {
                rowView.background as GradientDrawable
            }
            // The fill uses the button colour, and the shadow layer, when present, uses the shadow
            // colour.
            buttonDrawable.setColor(Color.parseColor(buttonColor))
            highlightedButtonShadow?.setColor(Color.parseColor(buttonShadowColor))

            // Apply stroke to the button if strokeWidth is greater than 0
            if (strokeWidth > 0) {
                // The stroke reuses the button text colour, and its width is converted from dp.
                buttonDrawable.setStroke(
                    (strokeWidth * Resources.getSystem().displayMetrics.density).roundToInt(),
                    Color.parseColor(buttonTextColor)
                )
            }

            // Dynamically apply corner radius to the button background
            if (cornerRadius != -1) {
                // The radius is applied to both layers so the shadow's corners match the button's.
                val radius = cornerRadius * Resources.getSystem().displayMetrics.density
                highlightedButtonShadow?.cornerRadius = radius
                buttonDrawable.cornerRadius = radius
            }
        }

        /**
         * These getters re-read the fragment's configuration on every call. A missing key gives ""
         * for colours and 0 for shadow sizes.
         */
        private val buttonTextColor: String?
            get() = configuration.optString(REGULAR_BUTTON_TEXT_COLOR)

        private val highlightedButtonTextColor: String?
            get() = configuration.optString(HIGHLIGHTED_BUTTON_TEXT_COLOR)

        private val buttonShadowSize: Int
            get() = configuration.optInt(REGULAR_BUTTON_SHADOW_DP)

        private val highlightedShadowSize: Int
            get() = configuration.optInt(HIGHLIGHTED_BUTTON_SHADOW_DP)

        private val buttonShadowColor: String?
            get() = configuration.optString(REGULAR_BUTTON_SHADOW_COLOR)

        private val highlightedShadowColor: String?
            get() = configuration.optString(HIGHLIGHTED_BUTTON_SHADOW_COLOR)

        private val buttonColor: String?
            get() = configuration.optString(REGULAR_BUTTON_COLOR)

        private val highlightedButtonColor: String?
            get() = configuration.optString(HIGHLIGHTED_BUTTON_COLOR)
    }
}
