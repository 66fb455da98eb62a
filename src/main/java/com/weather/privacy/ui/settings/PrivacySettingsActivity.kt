package com.weather.privacy.ui.settings

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.weather.privacy.PrivacyKitDaggerBridge
import com.weather.privacy.R
import com.weather.privacy.manager.PrivacyManager
import com.weather.privacy.ui.action.OnAboutAction
import com.weather.privacy.ui.action.OnSettingsAction
import com.weather.privacy.ui.action.OnStatusCheck
import com.weather.privacy.ui.action.UiAction
import com.weather.privacy.ui.webview.PrivacySettingsWebViewActivity

/**
 * This Activity provides a configurable surface for your application to easily add support for
 * user consent.  Subclasses supply the [PrivacyManager] in use.
 *
 * The activity includes hooks to enable an implementing class or application to use whatever it
 * wants for styling, including a Toolbar and footer/header views.
 *
 * The status of each panel is refreshed when the activity resumes or regains window focus, so
 * that changes made in the OS settings are shown.
 */
abstract class PrivacySettingsActivity : AppCompatActivity() {
    companion object {
        private val onReadMoreAction = HashMap<String, OnAboutAction>()
        private val onButtonClickedAction = HashMap<String, OnSettingsAction>()
        private val onStatusCheckAction = HashMap<String, OnStatusCheck>()

        /**
         * Process-wide flag; a new process starts with false and empty maps, even if the system
         * recreates this activity from a saved Intent.
         */
        private var safelyInitialized = false

        /**
         * Because these defaults are registered first, a caller's action with the same
         * lookupString as a default never takes effect.
         */
        init {
            // Add the default ones.
            safePut(onButtonClickedAction, OnSettingsAction.location)
            safePut(onButtonClickedAction, OnSettingsAction.advertising)
            safePut(onStatusCheckAction, OnStatusCheck.location)
            safePut(onStatusCheckAction, OnStatusCheck.advertising)
        }

        /**
         * First registration wins: an item whose lookupString is already present is ignored, never
         * replaced.
         */
        private fun <T : UiAction> safePut(
            map: HashMap<String, T>,
            item: T
        ) {
            val lookupString = item.lookupString
            if (!map.containsKey(lookupString)) {
                map[lookupString] = item
            }
        }

        @JvmStatic
        fun addReadMoreAction(action: OnAboutAction) =
            safePut(onReadMoreAction, action)

        @JvmStatic
        fun addButtonClickedAction(action: OnSettingsAction) =
            safePut(onButtonClickedAction, action)

        @JvmStatic
        fun addStatusCheckAction(action: OnStatusCheck) =
            safePut(onStatusCheckAction, action)

        /**
         * A shorthand for constructing the below function without the need for a completely custom configuration.
         */
        @JvmStatic
        fun <SC : PrivacySettingsActivity> createIntent(
            context: Context,
            launchActivity: Class<SC>,
            vararg templates: SettingsTemplate
        ): Intent {
            // Zero resource ids and an empty title mean no header, no footer and a hidden toolbar.
            return createIntent(
                context = context,
                launchActivity = launchActivity,
                onResetIntent = null,
                headerViewId = 0, footerViewId = 0,
                toolbarBackgroundId = 0, actionbarTitle = "", templates = *templates
            )
        }

        /**
         * A shorthand for constructing the below function without the need for an up-navigable Toolbar.
         */
        @JvmStatic
        fun <SC : PrivacySettingsActivity> createIntent(
            context: Context,
            launchActivity: Class<SC>,
            @LayoutRes headerViewId: Int,
            @LayoutRes footerViewId: Int,
            vararg templates: SettingsTemplate
        ): Intent {
            return createIntent(
                context = context,
                launchActivity = launchActivity,
                onResetIntent = null,
                headerViewId = headerViewId,
                footerViewId = footerViewId,
                toolbarBackgroundId = 0, actionbarTitle = "", templates = *templates
            )
        }

        /**
         * A helper method that makes instantiating a PrivacySettingsActivity (or your forked version of this
         * class) much easier.  You can also instantiate the activity without using this method.
         *
         * If the registered actions have been lost when the activity is created again, the activity
         * finishes; when it was not started for a result, the given onResetIntent is started first.
         * So either start this activity with startActivityForResult() or pass an Intent that restarts
         * the correct sequence.
         *
         * You may include footer and header views, wrapped in a LinearLayout, in order to have full
         * control over the styling.  If you pass a background resource for the toolbar, the title
         * will be added to the toolbar as well.
         *
         * If the legacy privacy settings are not in use, an Intent for [ccpaPrivacySettingsActivity]
         * is returned instead.
         *
         * @param context is used to build the Intent and to reach the application configuration
         * @param launchActivity is the derivation of [PrivacySettingsActivity] you want to launch
         * @param onResetIntent The intent to pass in when the activity is reset
         * @param footerViewId is a resource identifier for your footer layout.  No defaults are supplied.
         * @param headerViewId is a resource identifier for your header layout.  No defaults are supplied.
         * @param toolbarBackgroundId is a resource identifier so a menu/toolbar can be added, if necessary
         * @param actionbarTitle is the text that is set as the toolbar title
         * @param templates a list of the settings items to show.
         * @param ccpaPrivacySettingsActivity the activity launched when the legacy settings are not in use
         */
        @JvmStatic
        fun <SC : PrivacySettingsActivity> createIntent(
            context: Context,
            launchActivity: Class<SC>,
            onResetIntent: Intent?,
            @LayoutRes headerViewId: Int,
            @LayoutRes footerViewId: Int,
            @DrawableRes toolbarBackgroundId: Int,
            actionbarTitle: String,
            vararg templates: SettingsTemplate,
            ccpaPrivacySettingsActivity: Class<out PrivacySettingsWebViewActivity> = PrivacySettingsWebViewActivity::class.java
        ): Intent {
            // The application object must implement PrivacyKitDaggerBridge; any other Application
            // makes this cast throw ClassCastException.
            val app = context.applicationContext as PrivacyKitDaggerBridge
            val ccpaActivityConfiguration = app.ccpaActivityConfiguration

            // Only the legacy branch registers actions and fills the extras that onCreate reads;
            // the other branch returns a bare Intent for the web view activity.
            return if (ccpaActivityConfiguration.useLegacyPrivacySettings) {
                Intent(context, launchActivity).apply {
                    // A null onResetIntent is stored as is; onCreate then requires that the
                    // activity was started for a result.
                    putExtra("onResetIntent", onResetIntent)

                    // Registration happens while the Intent is built, not when the activity
                    // starts, so the actions exist only in the process that called createIntent.
                    templates.forEach {
                        val behavior = it.behavior
                        behavior.onSettings?.let { action -> addButtonClickedAction(action) }
                        behavior.onAbout?.let { action -> addReadMoreAction(action) }
                        behavior.onStatusCheck?.let { action -> addStatusCheckAction(action) }
                    }

                    putExtra("header_view_id", headerViewId)
                    putExtra("footer_view_id", footerViewId)
                    putExtra("toolbar_background_id", toolbarBackgroundId)
                    putExtra("actionbar_title", actionbarTitle)

                    // The actions registered above live only in this process; onCreate checks this flag.
                    safelyInitialized = true

                    // Only lookup keys, styling and purposeId are put into the Intent; the actions
                    // themselves stay in the companion maps and are found again by key.
                    putParcelableArrayListExtra("custom_configuration", ArrayList(templates.map { it.toBundle() }))
                }
            } else {
                Intent(context, ccpaPrivacySettingsActivity)
            }
        }
    }

    /**
     * Kept so the panes can refresh their status text on resume and on focus.
     */
    private val views = mutableListOf<PrivacySettingsPaneView>()

    /**
     * Holds the three lookup keys; the action fields are set only by the first constructor and are
     * used only to register the actions in createIntent.
     */
    class Behavior {
        internal var onSettings: OnSettingsAction? = null
        internal var onAbout: OnAboutAction? = null
        internal var onStatusCheck: OnStatusCheck? = null
        val onSettingsKey: String
        val onAboutKey: String
        val onStatusCheckKey: String

        constructor(onSettings: OnSettingsAction, onAbout: OnAboutAction, onStatusCheck: OnStatusCheck) {
            this.onSettings = onSettings
            this.onAbout = onAbout
            this.onStatusCheck = onStatusCheck
            this.onSettingsKey = onSettings.lookupString
            this.onAboutKey = onAbout.lookupString
            this.onStatusCheckKey = onStatusCheck.lookupString
        }

        // Used when rebuilding from a Bundle; the action fields stay null and the actions are
        // looked up by key at click time.
        constructor(
            onSettingsKey: String,
            onAboutKey: String,
            onStatusCheckKey: String
        ) {
            this.onSettingsKey = onSettingsKey
            this.onAboutKey = onAboutKey
            this.onStatusCheckKey = onStatusCheckKey
        }

        internal fun toBundle(): Bundle {
            return Bundle().apply {
                putString("onSettingsKey", onSettingsKey)
                putString("onAboutKey", onAboutKey)
                putString("onStatusCheckKey", onStatusCheckKey)
            }
        }

        companion object {
            /**
             * All three keys must be present; a missing one throws on the `!!`.
             */
            internal fun fromBundle(bundle: Bundle) = Behavior(
                onSettingsKey = bundle.getString("onSettingsKey")!!,
                onAboutKey = bundle.getString("onAboutKey")!!,
                onStatusCheckKey = bundle.getString("onStatusCheckKey")!!
            )
        }
    }

    class SettingsTemplate(
        val layout: PrivacySettingsPaneView.Layout,
        val behavior: Behavior,
        val purposeId: String? = ""
    ) {
        fun toBundle(): Bundle {
            return Bundle().apply {
                putBundle("styling", layout.toBundle())
                putBundle("behavior", behavior.toBundle())
                putString("purposeId", purposeId)
            }
        }

        companion object {
            @JvmStatic
            fun fromBundle(bundle: Bundle) = SettingsTemplate(
                layout = PrivacySettingsPaneView.Layout.fromBundle(bundle.getBundle("styling")!!),
                behavior = Behavior.fromBundle(bundle.getBundle("behavior")!!),
                purposeId = bundle.getString("purposeId")
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val onResetIntent = intent.getParcelableExtra<Intent>("onResetIntent")

        // The maps were lost, so the button behavior cannot be restored: a result-started activity
        // finishes, otherwise onResetIntent restarts the flow.
        if (!safelyInitialized) {
            if (callingActivity != null) {
                finish()
            } else if (onResetIntent != null) {
                startActivity(onResetIntent)
                finish()
            }
        }

        // Enforced on every launch, not only after a reset: starting without
        // startActivityForResult() and without onResetIntent always throws.
        if (onResetIntent == null && callingActivity == null) {
            throw IllegalStateException(
                "PrivacySettingsActivity initialized without enough information to handle the case when " +
                        "the activity is reset (which will reset button behavior).  " +
                        "You should either call this activity with startActivityForResult() or pass a non-null" +
                        " onResetIntent in the Intent builder"
            )
        } else {
            // The extra must be present; the `!!` throws for an Intent that createIntent did not
            // build on its legacy branch.
            val configuration = intent
                .getParcelableArrayListExtra<Bundle>("custom_configuration")!!
                .map { SettingsTemplate.fromBundle(it) }
            initView(
                configuration,
                intent.getIntExtra("header_view_id", 0),
                intent.getIntExtra("footer_view_id", 0)
            )
        }
    }

    @SuppressLint("RestrictedApi")
    private fun initView(
        configuration: List<SettingsTemplate>,
        @LayoutRes headerViewId: Int,
        @LayoutRes footerViewId: Int
    ) {
        setContentView(R.layout.activity_privacy_settings_configuration)
        val actionbar = findViewById<Toolbar>(R.id.privacy_settings_actionbar)
        val toolbarBackgroundId = intent.getIntExtra("toolbar_background_id", 0)
        // Zero means no toolbar, so the title is shown only when a background is supplied.
        if (toolbarBackgroundId == 0) {
            // If no toolbar is passed, don't show the toolbar.
            actionbar.visibility = View.GONE
        } else {
            actionbar.title = intent.getStringExtra("actionbar_title")
            // Let the toolbar act as an actionbar.
            setSupportActionBar(actionbar)

            // Enable the back button.
            supportActionBar?.setDisplayHomeAsUpEnabled(true)

            // By default, put the drawable behind the actionbar.
            actionbar.background = ContextCompat.getDrawable(this, toolbarBackgroundId)
        }


        val inflater = LayoutInflater.from(this)
        val ll = findViewById<LinearLayout>(R.id.root_list)

        if (headerViewId != 0) {
            createHeader(inflater, headerViewId, ll)
        }
        for (i in configuration.indices) {
            val item = configuration[i]

            // Call the built-in constructor to get the basic view.
            val v = PrivacySettingsPaneView(this)

            // Then call the initialize() method to apply the layout, purpose and privacy manager.
            v.initialize(
                layout = item.layout,
                purposeId = item.purposeId,
                privacyManager = privacyManager
            )
            val behavior = item.behavior
            // A key with no registered action makes the callback do nothing, since each lookup
            // uses `?.invoke`.
            v.setCallbacks({ // onReadMorePressed
                // Call OnAboutCallback
                onReadMoreAction[behavior.onAboutKey]?.invoke(
                    this@PrivacySettingsActivity,
                    privacyManager
                )
            }, { // onButtonPressed
                // Call onButtonClickedCallback
                onButtonClickedAction[behavior.onSettingsKey]?.invoke(this@PrivacySettingsActivity)
            }, { // onStatusCheck
                // Call onStatusCheckCallback
                onStatusCheckAction[behavior.onStatusCheckKey]?.invoke(this@PrivacySettingsActivity, it)
            })

            ll.addView(v)
            views.add(v)
            // Separators go only between panes, for example 3 panes give 2 separators and none
            // after the last.
            if (i < configuration.size - 1) {
                // Inflating into ll requires attachToRoot=true, so it must be here with a dummy return value
                inflater.inflate(R.layout.view_privacy_setting_separator, ll, true)
            }
        }
        if (footerViewId != 0) {
            createFooter(inflater, footerViewId, ll)
        }
    }

    /**
     * By default, a footer will be inflated from the given layout.  It is possible to create a different
     * footer by overriding this method using the following example.
     *
     * ```
     * val iv = ImageView(this)
     * iv.setImageResource(R.drawable.logo)
     * iv.scaleType = ImageView.ScaleType.CENTER
     * ll.addView(iv)
     * ```
     *
     * @param inflater This parameter is passed in for your convenience (adding a footer via XML is
     *                 a common practice).  If using this inflater, you MUST include the optional
     *                 container view (ll here), or layout_wrap_content will not work.
     * @param footerViewId This passes in the resource id for your footer, to inflate from the `inflater`
     * @param ll the layout being added to
     */
    protected open fun createFooter(inflater: LayoutInflater, footerViewId: Int, ll: LinearLayout) {
        // Passing ll with attachToRoot=false applies the container's layout params, and addView
        // then attaches the view once.
        ll.addView(inflater.inflate(footerViewId, ll, false))
    }

    /**
     * By default, a header will be inflated from the given layout.  It is possible to create a different
     * header by overriding this method using the following example.
     *
     * ```
     * val iv = ImageView(this)
     * iv.setImageResource(R.drawable.logo)
     * iv.scaleType = ImageView.ScaleType.CENTER
     * ll.addView(iv)
     * ```
     *
     * @param inflater This parameter is passed in for your convenience (adding a header via XML is
     *                 a common practice).  If using this inflater, you MUST include the optional
     *                 container view (ll here), or layout_wrap_content will not work.
     * @param headerViewId This passes in the resource id for your header, to inflate from the `inflater`
     * @param ll the layout being added to
     */
    protected open fun createHeader(inflater: LayoutInflater, headerViewId: Int, ll: LinearLayout) {
        ll.addView(inflater.inflate(headerViewId, ll, false))
    }

    /**
     * Regaining focus covers returning from OS settings shown over this activity without a resume.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        // Update all statuses when we refocus.
        if (hasFocus) {
            for (view in views) {
                view.updateStatusText()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Update all statuses when we resume.
        for (view in views) {
            view.updateStatusText()
        }
    }

    /**
     * This method must be implemented by child classes in order to pass in whatever PrivacyManager
     * implementation is being used.
     */
    abstract val privacyManager: PrivacyManager
}
