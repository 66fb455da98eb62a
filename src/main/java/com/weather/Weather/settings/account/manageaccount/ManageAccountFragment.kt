/*
 * Shows and edits the account's first name and gender, shows its email and premium status, and
 * links to password change, subscription screens and privacy data requests. onViewCreated calls
 * setUpUi, which wires the gender dropdown, the name field and the click listeners, fills in the
 * premium section, and then starts two collectors on the view model: one for loading state and one
 * for demographic data. Loaded data sets the firstName, gender and initialGender baselines. The
 * listeners compare the current input against these baselines to decide whether the save/cancel
 * group is visible. Saving copies the inputs into the baselines and sends an AccountPayload to the
 * view model, and a Success state then navigates back.
 */
package com.weather.Weather.settings.account.manageaccount

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.weather.Weather.R
import com.weather.Weather.airlock.getInAppPurchaseEntitlementName
import com.weather.Weather.app.FlagshipApplication
import com.weather.Weather.databinding.FragmentManageAccountBinding
import com.weather.Weather.inapp.InAppPurchaseDetailScreenStringProvider
import com.weather.Weather.inapp.PremiumHelper
import com.weather.Weather.mparticle.MParticleService
import com.weather.Weather.settings.SettingsView
import com.weather.Weather.settings.account.adapters.GenderAdapter
import com.weather.Weather.ui.KeyValue
import com.weather.Weather.ui.KeyValueDropDownView
import com.weather.Weather.ui.TwcTooltip
import com.weather.Weather.ups.UpsxDemographicData
import com.weather.Weather.upsx.Upsx
import com.weather.Weather.upsx.net.AccountPayload
import com.weather.Weather.upsx.net.Gender
import com.weather.Weather.util.getStringContent
import com.weather.Weather.util.hide
import com.weather.Weather.util.mask
import com.weather.Weather.util.setStringContent
import com.weather.Weather.util.show
import com.weather.Weather.util.showDialog
import com.weather.airlock.sdk.AirlockManager
import com.weather.baselib.util.date.TwcDateFormatter
import com.weather.premiumkit.billing.GoogleBillingManager
import com.weather.privacy.ui.webview.PrivacyScreens
import com.weather.util.accessibility.AccessibilityService
import it.sephiroth.android.library.tooltip.Tooltip
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

class ManageAccountFragment : Fragment() {

    /**
     * Scoped to this fragment; its loadingState and demographicData flows drive everything
     * setUpObservables renders.
     */
    private val viewModel: ManageAccountViewModel by viewModels()

    @Inject
    lateinit var mParticleService: MParticleService

    @Inject
    lateinit var premiumHelper: PremiumHelper

    /**
     * Assigned in onCreateView, so every listener and collector that reads it relies on the view
     * having been created first.
     */
    private lateinit var binding: FragmentManageAccountBinding
    /**
     * Set only when the demographic collector receives non-null data; the save button reads
     * birthYear and email from it, so a save before data arrives throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var demographicData: UpsxDemographicData
    /**
     * Baseline name for change detection, holding the last loaded or saved value; it is a single
     * space until data arrives.
     */
    private var firstName = " "
    /**
     * Baseline selection the name watcher compares the dropdown against; it is set together with
     * gender in the demographic collector.
     */
    private lateinit var initialGender: KeyValue
    /**
     * Baseline used by the dropdown handler and restored by cancel; it is replaced by loaded data
     * and on every save.
     */
    private var gender: KeyValue = GENDER_NONE
    /**
     * Built lazily from string resources, so the first access, in setUpGenderSpinner, needs an
     * attached context. It is mutable because the demographic collector inserts GENDER_NONE at
     * index 0 or removes it, depending on the stored gender.
     */
    private val genders by lazy {
        mutableListOf(
            KeyValue(
                getString(R.string.gender_text_male),
                Gender.MALE.value.first().toString()
            ),
            KeyValue(
                getString(R.string.gender_text_female),
                Gender.FEMALE.value.first().toString()
            ),
            KeyValue(
                getString(R.string.gender_text_other),
                Gender.OTHER.value.first().toString()
            ),
            KeyValue(
                getString(R.string.prefer_not_to_say),
                Gender.PREFER_NOT_TO_SAY.value.first().toString()
            )
        )
    }

    /**
     * Enabled from creation, so back always returns to the top-level settings. It is registered in
     * onCreateView and removed in onDestroyView, so each view instance holds exactly one
     * registration.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            settingsView.showTopLevelSettings()
        }
    }

    @Inject
    lateinit var inAppPurchaseDetailScreenStringProvider: InAppPurchaseDetailScreenStringProvider

    @Inject
    lateinit var airlockManager: AirlockManager

    @Inject
    lateinit var accessibilityService: AccessibilityService

    /**
     * Casts the host on every access; it throws if the fragment is detached or the activity does
     * not implement SettingsView.
     */
    private val settingsView: SettingsView
        get() = requireActivity() as SettingsView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here so that accessibilityService, premiumHelper and the other
        // injected fields are ready before onCreateView and onViewCreated use them.
        FlagshipApplication.getInstance().appDiComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentManageAccountBinding.inflate(inflater, container, false)
        settingsView.setScreenTitle(R.string.settings_manage_account)
        settingsView.onBackPressCallback(onBackPressedCallback)
        return binding.root
    }

    override fun onDestroyView() {
        onBackPressedCallback.remove()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpUi()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setUpGenderSpinner(binding: FragmentManageAccountBinding) {

        // Read before the adapter is replaced, so the adapter is told which entry the dropdown
        // held at setup time.
        val selectedGenderIndex = genders.indexOf(binding.genderSpinner.selectedItem)
        // Removing the key listener stops typed input, so values can only come from the list.
        binding.genderSpinner.setKeyListener(null)
        binding.genderSpinner.setAdapter(
            GenderAdapter(
                binding.genderSpinner.context,
                R.layout.dropdown_item,
                genders,
                selectedGenderIndex
            )
        )
        // Focuses the dropdown, refreshes the adapter and applies the check mark, then decides
        // visibility of the save group. The final block wins: with the name unchanged as "Sam" and
        // the baseline "Male", choosing "Female" shows the group and choosing "Male" again hides
        // it. The name comparison here is case-sensitive, unlike the one in the text watcher.
        binding.genderSpinner.setOnItemClick { item, showCheckMark ->
            binding.genderSpinner.apply {
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
                resetAdapter()
                toggleGenderValidCheckMark(showCheckMark)
            }
            // Picking the baseline value again is not a change, so the check mark is cleared.
            if (item.lowercase(Locale.ROOT) == gender.key.lowercase(Locale.ROOT)) {
                toggleGenderValidCheckMark(false)
            }

            if (item.lowercase(Locale.ROOT) != gender.key.lowercase(Locale.ROOT) && !binding.firstNameEditText.getStringContent()
                    .contains("&#")
            ) {
                binding.saveChangesGroup.show()
            }
            if (binding.firstNameEditText.getStringContent().isNotBlank()) {
                if (item.lowercase(Locale.ROOT) == gender.key.lowercase(Locale.ROOT) && binding.firstNameEditText.getStringContent() == firstName) {
                    binding.saveChangesGroup.hide()
                } else if (!binding.firstNameEditText.getStringContent().contains("&#")) {
                    binding.saveChangesGroup.show()
                }
            } else {
                // A blank name always hides saving, whatever the gender choice.
                binding.saveChangesGroup.hide()
            }
        }
    }

    private fun setUpFirstName(binding: FragmentManageAccountBinding) {
        binding.firstNameEditText.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(editable: Editable?) {
            }

            override fun beforeTextChanged(cs: CharSequence?, s: Int, c: Int, a: Int) {
            }

            // When both name (ignoring case) and gender match their baselines, saving is hidden
            // before validation. validateNameInput can show it again on an exact mismatch: with a
            // baseline of "Sam", typing "sam" hides the group, then validation shows it because
            // the strings differ.
            override fun onTextChanged(cs: CharSequence?, s: Int, b: Int, c: Int) {
                val inputString = cs.toString()
                if (inputString.lowercase(Locale.ROOT) == firstName.lowercase(Locale.ROOT) &&
                    binding.genderSpinner.selectedItem == initialGender
                ) {
                    binding.saveChangesGroup.hide()
                    validateNameInput(inputString)
                    return
                }
                if (inputString.isBlank()) {
                    binding.saveChangesGroup.hide()
                }

                validateNameInput(inputString)
            }
        })
        // Re-validates when focus leaves, so the error text reflects the final input even without
        // further typing.
        binding.firstNameEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                validateNameInput(binding.firstNameEditText.text.toString())
            }
        }
    }

    /**
     * "&#" is rejected before the blank check, so input containing it always gets the combination
     * error. On the valid path the group is only ever shown, never hidden, which leaves hiding to
     * the callers.
     */
    private fun validateNameInput(nameInput: String) {
        if (nameInput.contains("&#")) {
            binding.saveChangesGroup.hide()
            binding.nameErrorTextView.text =
                getString(R.string.first_name_invalid_input_combination_text)
            binding.nameErrorTextView.show()
        } else if (nameInput.isBlank()) {
            binding.saveChangesGroup.hide()
            binding.nameErrorTextView.text = getString(R.string.sign_up_first_name_error_text)
            binding.nameErrorTextView.show()
        } else {
            binding.nameErrorTextView.mask()
            if (firstName != nameInput) {
                binding.saveChangesGroup.show()
            }
        }
    }

    /**
     * Launches two coroutines in the fragment's lifecycleScope. Each one restarts collection
     * whenever the view lifecycle reaches STARTED and stops it below that state. Only the
     * demographic collector's Job is returned.
     */
    private fun setUpObservables(): Job {

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loadingState.collect {
                    when (it) {
                        is ManageAccountLoadingState.Idle -> {}
                        is ManageAccountLoadingState.Loading -> {
                            binding.loadingLayout.loadingContainer.show()
                        }
                        is ManageAccountLoadingState.Error -> {
                            binding.loadingLayout.loadingContainer.hide()
                            // This code sends the user back to top-level settings with the flag
                            // set. Every other error shows a generic dialog whose dismiss action
                            // does nothing.
                            if (it.messageCode == -4) {
                                settingsView.showTopLevelSettings(true)
                            } else {
                                showDialog(
                                    requireContext(),
                                    getString(R.string.error_label_text),
                                    getString(R.string.error_generic_prompt)
                                ) {
                                }
                            }
                        }
                        is ManageAccountLoadingState.Success -> {
                            // A finished update leaves this screen through the activity's back
                            // handling.
                            goBackToSettingsScreen()
                        }
                    }
                }
            }
        }
        return lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.demographicData.collect { data ->
                    data?.let { userDemoGraphicData ->
                        demographicData = userDemoGraphicData
                        firstName = demographicData.firstName.orEmpty()
                        // Reads firstName when accessibility queries the node, so the spoken
                        // description follows later saves without being reassigned.
                        binding.firstNameEditText.accessibilityDelegate =
                            object : View.AccessibilityDelegate() {
                                override fun onInitializeAccessibilityNodeInfo(
                                    host: View,
                                    info: AccessibilityNodeInfo
                                ) {
                                    super.onInitializeAccessibilityNodeInfo(host, info)
                                    info.text =
                                        String.format(
                                            getString(R.string.first_name_description),
                                            firstName
                                        )
                                }
                            }
                        // A null, blank or NONE value maps to GENDER_NONE and makes sure it sits
                        // at index 0. Any other value removes GENDER_NONE and picks the first
                        // entry whose key starts with the stored value, ignoring case; for
                        // example, "o" matches a key beginning with "O". first() throws if no key
                        // matches.
                        gender = demographicData.gender.takeIf { !it.isNullOrBlank() }?.let { gen ->
                            if (demographicData.gender != Gender.NONE.value) {
                                if (genders.contains(GENDER_NONE)) {
                                    genders.remove(GENDER_NONE)
                                }
                                genders.first {
                                    it.key.startsWith(
                                        demographicData.gender.orEmpty(),
                                        ignoreCase = true
                                    )
                                }
                            } else {
                                if (!genders.contains(GENDER_NONE)) {
                                    genders.add(0, GENDER_NONE)
                                }
                                GENDER_NONE
                            }
                        } ?: run {
                            if (!genders.contains(GENDER_NONE)) {
                                genders.add(0, GENDER_NONE)
                            }
                            GENDER_NONE
                        }
                        // Keeps the watcher's baseline equal to the dropdown's baseline after each
                        // load.
                        initialGender = gender
                        setDefaultItem(binding.genderSpinner, gender)
                        // Runs after the baselines are set, so the text-change callback it may
                        // trigger finds everything unchanged and hides saving.
                        binding.firstNameEditText.setStringContent(firstName)
                        binding.manageAccountEmailSummary.text = demographicData.email
                    }
                }
            }
        }
    }

    private fun setUpUi(): Job {
        setUpGenderSpinner(binding)
        setUpFirstName(binding)
        setClickListeners(binding)
        handlePremiumStatus(binding)
        return setUpObservables()
    }

    private fun setClickListeners(binding: FragmentManageAccountBinding) {
        binding.apply {
            saveChangesButton.setOnClickListener {
                // The baselines are overwritten before the request is sent, so they hold the new
                // values whether or not the update succeeds. The payload gender is the uppercased
                // first character of the key: a key beginning with "f" is sent as "F", and an
                // empty key falls back to Gender.NONE.value.
                firstName = firstNameEditText.getStringContent().trim()
                gender = genderSpinner.selectedItem
                saveChangesGroup.hide()
                toggleGenderValidCheckMark(false)
                viewModel.updateAccount(
                    AccountPayload(
                        birthYear = demographicData.birthYear.orEmpty(),
                        emailAddress = demographicData.email.orEmpty(),
                        firstName = firstName,
                        gender = gender.key.firstOrNull()?.toString()?.uppercase()
                            ?: Gender.NONE.value
                    )
                )
                // Called right after dispatching the update, not after its result arrives.
                mParticleService.updateUserPreferences()
            }
            // Discards edits by restoring the last baselines; setDefaultItem also clears the check
            // mark.
            binding.cancelManageAccount.setOnClickListener {
                this.saveChangesGroup.hide()
                this.firstNameEditText.setStringContent(firstName)
                setDefaultItem(genderSpinner, gender)
            }
            viewManageSubscription.apply {
                setOnClickListener {
                    // isPremium is evaluated once per fragment instance, so a status change during
                    // its lifetime does not change this branch.
                    if (isPremium) {
                        openManageSubscriptionScreen()
                    } else
                        showPremiumScreen()
                }
            }
            deleteAccountCta.apply {
                setOnClickListener {
                    // Does nothing when the fragment is detached, because context is then null.
                    this@ManageAccountFragment.context?.let {
                        PrivacyScreens(it)
                            .startDsr(PrivacyScreens.DsrView.Delete)
                    }
                }
            }
            requestACopy.apply {
                setOnClickListener {
                    this@ManageAccountFragment.context?.let {
                        PrivacyScreens(it)
                            .startDsr(PrivacyScreens.DsrView.Copy)
                    }
                }
            }
            // The listener stays attached, but the icon is made non-clickable while TalkBack is
            // on.
            genderInfoIcon.setOnClickListener { showToolTip(it) }
            genderInfoIcon.isClickable = accessibilityService.isTalkbackEnabled().not()
            manageAccountChangePasswordCta.setOnClickListener {
                settingsView.navigateToChangePassword()
            }
        }
    }

    private fun showToolTip(view: View) {
        val tooltip = Tooltip.make(
            context,
            TwcTooltip.builder(0L)
                .anchor(view, Tooltip.Gravity.BOTTOM)
                .withStyleId(R.style.GlanceToolTipLayoutWhiteBackground)
                .maxWidth(700)
                .fadeDuration(500L)
                .withCallback(object : Tooltip.Callback {
                    override fun onTooltipClose(
                        v: Tooltip.TooltipView?,
                        fromUser: Boolean,
                        containsTouch: Boolean
                    ) {
                        // Moves accessibility focus back to the icon once the tooltip closes.
                        binding.genderInfoIcon.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }

                    override fun onTooltipFailed(view: Tooltip.TooltipView?) {
                    }

                    override fun onTooltipHidden(view: Tooltip.TooltipView?) {
                    }

                    override fun onTooltipShown(view: Tooltip.TooltipView?) {
                    }
                })
                .text(requireContext().getText(R.string.information_collection_notice))
        )
        tooltip.show()
    }

    /**
     * For premium, the UTC expiration string is parsed and formatted in the device's default time
     * zone; a null or unparsable value masks the date instead. For non-premium, the status and the
     * accessibility text use the promotional entitlement text.
     */
    private fun handlePremiumStatus(binding: FragmentManageAccountBinding) {
        if (isPremium)
            binding.apply {
                subscriptionStatus.text = getString(R.string.active)
                viewManageSubscription.contentDescription =
                    getString(R.string.premium_sub_active)
                val expirationDateTime = Upsx.repository.localStore.premiumStatus?.expirationDateTime
                val expirtaionLocalDate =
                    TwcDateFormatter.parseUtcDateStringToLocalDate(expirationDateTime)
                expirtaionLocalDate?.let {
                    val localExpirationDate = TwcDateFormatter.formatMMMddYYYY(
                        expirtaionLocalDate,
                        TimeZone.getDefault()
                    )
                    subscriptionDate.text =
                        getString(R.string.subscription_date_placeholder, localExpirationDate)
                }
                    ?: subscriptionDate.mask()
            }
        else {
            binding.viewManageSubscription.apply {
                contentDescription = String.format(
                    getString(R.string.go_premium_accessibility),
                    promotionalText
                )
            }

            binding.apply {
                subscriptionStatus.text = getString(R.string.go_premium)
                subscriptionDate.text = promotionalText
            }
        }
    }

    /**
     * Only without a valid local Google subscription does platform 2 or 0 lead to the manage
     * screen. A valid local subscription, or any other platform including null, goes to the
     * upgrade screen.
     */
    private fun openManageSubscriptionScreen() {
        // check for local subscription via Android GoogleBillingManager
        val isValidAndroidSubResult = GoogleBillingManager.hasValidLocalSubscription()

        if (!isValidAndroidSubResult) {
            val platform = Upsx.repository.premiumStatus?.platform
            if (platform != null && platform == 2) {
                settingsView.navigateToManageSubscriptionScreen()
                return
            }

            if (platform != null && platform == 0) {
                settingsView.navigateToManageSubscriptionScreen()
                return
            }
        }

        settingsView.navigateToUpgradeSubscriptionsScreen()
    }

    private fun showPremiumScreen() {
        settingsView.navigateToPurchaseScreen()
    }

    /**
     * Lazy, so computed once on first use; that first use is in handlePremiumStatus during
     * setUpUi.
     */
    private val isPremium by lazy {
        Upsx.repository.hasValidPremiumStatus() ||
            premiumHelper.isAdsFreePurchased()
    }

    /**
     * Recomputed on every access. Both first() calls throw if no entitlement name or no purchase
     * option exists, and a null configuration is replaced by an empty JSONObject.
     */
    private val promotionalText get() = getInAppPurchaseEntitlementName("airlockEntitlement.Ad Free").let { entitlementName ->
        airlockManager.getEntitlement(entitlementName.first())
            .purchaseOptions.first().configuration.let { config ->
                inAppPurchaseDetailScreenStringProvider.providePromotionDetailsString(
                    config ?: JSONObject(),
                    "promotionBadgeTitle"
                )
            }
    }

    private fun goBackToSettingsScreen() {
        // Does nothing when the fragment is no longer attached to an activity.
        this.activity?.onBackPressed()
    }

    /**
     * Clears the check mark so that a programmatic selection is not marked as a user change.
     */
    internal fun setDefaultItem(dropDown: KeyValueDropDownView, item: KeyValue) {
        dropDown.setSelectedItem(item)
        toggleGenderValidCheckMark(false)
    }

    /**
     * Showing the icon also announces the valid input for screen readers; hiding uses mask rather
     * than hide.
     */
    internal fun toggleGenderValidCheckMark(isValid: Boolean) {
        if (isValid) {
            binding.validGenderCheckIcon.show()
            binding.validGenderCheckIcon.announceForAccessibility(getString(R.string.valid_gender_input))
        } else binding.validGenderCheckIcon.mask()
    }

    companion object {
        /**
         * Uses Gender.NONE.value as both key and value; it is added to the front of genders only
         * when no gender is stored.
         */
        internal val GENDER_NONE = KeyValue(Gender.NONE.value, Gender.NONE.value)
    }
}
