/*
 * Builds the screen where a user sets up to three custom alert conditions: wind speed, temperature
 * with a rise or fall direction, and chance of precipitation. Starting values come from the
 * arguments bundle made by create, and setupView wires each label and button to a bottom sheet.
 * Each sheet's callback feeds updateWindSpeed, updateTemperature or updatePrecipitationChance.
 * Each of these stores the value, redraws the label, and either updates or removes the matching
 * condition in a ViewModel owned by the activity. The values -1 for wind and precipitation and
 * Int.MIN_VALUE for temperature mean "not set", and only premium pro users can edit precipitation.
 */
package com.weather.Weather.alertcenter.main.customalerts.conditions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.weather.Weather.R
import com.weather.Weather.alertcenter.main.AlertCenterView
import com.weather.Weather.app.FlagshipApplication
import com.weather.Weather.databinding.FragmentCreateConditionsBinding
import com.weather.Weather.inapp.PremiumHelper
import com.weather.Weather.ups.UpsxPreferences
import com.weather.Weather.upsx.Upsx
import com.weather.Weather.upsx.net.UnitType
import com.weather.Weather.upsx.toUpsxUnitTypeWithDefault
import com.weather.Weather.util.showIf
import com.weather.util.metric.bar.InAppPurchaseScreenSource
import java.util.Locale
import javax.inject.Inject

class CustomAlertConditionsFragment : Fragment(){

    private lateinit var binding: FragmentCreateConditionsBinding
    /**
     * The ViewModel is scoped to the activity rather than this fragment, so the conditions it
     * holds outlive this fragment's view and are reachable by anything else using the activity as
     * owner.
     */
    private val customAlertsConditionsViewModel: CustomAlertConditionsViewModel by viewModels({requireActivity()})
    /**
     * The cast throws if the host activity does not implement AlertCenterView.
     */
    private val alertCenterView get() = requireActivity() as AlertCenterView
    /**
     * Filled by the injection in onCreate, which must run before setupView reads it.
     */
    @Inject lateinit var premiumHelper: PremiumHelper
    /**
     * Assigned in setupView from the arguments; the click handlers and update methods read it, so
     * they must not run before that assignment.
     */
    private lateinit var unitType: UnitType

    /**
     * -1 means no wind speed condition; the same sentinel is used for precipitation below.
     */
    private var windSpeedTargetValue : Int = -1
    private var precipitationChanceValue: Int = -1
    /**
     * Int.MIN_VALUE means no temperature condition, since any real temperature, including
     * negatives, is a valid target.
     */
    private var temperatureTargetValue: Int = Int.MIN_VALUE
    private var temperatureDirection = AlertConditionDirection.RISES_ABOVE
    /**
     * Evaluated when the fragment is constructed; a default UpsxPreferences is used if the local
     * store returns none. It is read only to pick a default temperature.
     */
    private val preference: UpsxPreferences = Upsx.repository.localStore.getPreferences() ?: UpsxPreferences()


    /**
     * Only ENGLISH gives Fahrenheit; METRIC and HYBRID both give Celsius.
     */
    private fun getTemperatureUnit(unitType: UnitType): String {
        return if (unitType == UnitType.ENGLISH) {
            requireActivity().getString(R.string.degrees_fahrenheit)
        } else {
            requireActivity().getString(R.string.degrees_celsius)
        }
    }

    private fun setupView(binding: FragmentCreateConditionsBinding) {
        binding.windSpeedTextView.setOnClickListener {
            // With no target set, the sheet opens at the ViewModel's default speed instead of -1.
            val currentTarget = if (windSpeedTargetValue == -1) CustomAlertConditionsViewModel.getDefaultSpeed() else windSpeedTargetValue

            EditWindSpeedBottomSheetFragment.open(
                childFragmentManager,
                currentTarget,
                unitType.id,
                { selectedWindSpeedValue ->
                    updateWindSpeed(selectedWindSpeedValue)
                }
            )
        }

        binding.btnEditWindSpeed.setOnClickListener {
            EditWindSpeedBottomSheetFragment.open(
                    childFragmentManager,
                    windSpeedTargetValue,
                    unitType.id,
                    { selectedWindSpeedValue ->
                        updateWindSpeed(selectedWindSpeedValue)
                    }
            )
        }

        // Passing the sentinel clears the label and removes the condition from the ViewModel.
        binding.btnRemoveWindSpeed.setOnClickListener { updateWindSpeed(-1) }

        binding.temperatureTextView.setOnClickListener{
            // The default is chosen from the stored preference unit, not from this fragment's
            // unitType. For example, a METRIC or HYBRID preference opens the sheet at 15 and
            // ENGLISH opens it at 60.
            val currentTarget = if (temperatureTargetValue == Int.MIN_VALUE) {
                when (toUpsxUnitTypeWithDefault(preference.unit)) {
                    UnitType.METRIC, UnitType.HYBRID -> {
                        DEFAULT_CLIMO_TEMP_C
                    }
                    UnitType.ENGLISH -> {
                        DEFAULT_CLIMO_TEMP_F
                    }
                }
            } else temperatureTargetValue

            AddTemperatureAlertConditionsBottomSheet.open(
                childFragmentManager,
                temperatureDirection,
                currentTarget,
                unitType.id
            ) { selectedTemperature, selectedDirection ->
                updateTemperature(selectedTemperature, selectedDirection)
            }
        }

        binding.btnEditTemperature.setOnClickListener {
            AddTemperatureAlertConditionsBottomSheet.open(
                    childFragmentManager,
                    temperatureDirection,
                    temperatureTargetValue,
                    unitType.id
            ) { selectedTemperature, selectedDirection ->
                updateTemperature(selectedTemperature, selectedDirection)
            }
        }

        // Removing also resets the direction to RISES_ABOVE, so the next add starts from that
        // direction.
        binding.btnRemoveTemperature.setOnClickListener { updateTemperature(Int.MIN_VALUE, AlertConditionDirection.RISES_ABOVE) }

        // The lock icon is visible only for users who are not premium pro.
        binding.precipitationPremiumLock.showIf(!premiumHelper.isPremiumProUser())

        if (premiumHelper.isPremiumProUser()) {
            binding.precipitationChanceTextView.setOnClickListener {
                // With no target set, the sheet opens at 50%.
                val currentTarget = if (precipitationChanceValue == -1) 50 else precipitationChanceValue
                EditPrecipitationChanceBottomSheetFragment.open(
                    childFragmentManager,
                    currentTarget
                ) { selectedPrecipitationChance ->
                    updatePrecipitationChance(selectedPrecipitationChance)
                }
            }

            binding.btnEditPrecipChance.setOnClickListener {
                EditPrecipitationChanceBottomSheetFragment.open(
                    childFragmentManager,
                    precipitationChanceValue
                ) { selectedPrecipitationChance ->
                    updatePrecipitationChance(selectedPrecipitationChance)
                }
            }
            binding.btnRemovePrecipChance.setOnClickListener { updatePrecipitationChance(-1) }
        } else {
            //non prem
            binding.precipitationChanceTextView.setOnClickListener { alertCenterView.showContextualPurchaseDialog(CUSTOM_ALERTS, InAppPurchaseScreenSource.CUSTOM_ALERTS_CONDITIONS) }
            binding.precipitationPremiumLock.setOnClickListener { alertCenterView.showContextualPurchaseDialog(CUSTOM_ALERTS, InAppPurchaseScreenSource.CUSTOM_ALERTS_CONDITIONS) }
        }

        // Bundle.getInt returns 0 for a missing key, so callers must pass the sentinels explicitly
        // to mean "not set".
        windSpeedTargetValue = requireArguments().getInt(ARG_WIND_SPEED_TARGET)
        temperatureTargetValue = requireArguments().getInt(ARG_TEMP_TARGET)
        precipitationChanceValue = requireArguments().getInt(ARG_PRECIP_CHANCE_TARGET)
        // Casting a missing value to this non-null type throws, so the direction argument is
        // required.
        temperatureDirection = requireArguments().getSerializable(ARG_TEMPERATURE_DIRECTION) as AlertConditionDirection
        // An unknown unit id falls back to the current unit type.
        unitType = (UnitType.fromId(requireArguments().getInt(ARG_UNIT_TYPE)) ?: UnitType.getCurrentUnitType())
        // Running the update methods draws the initial labels and syncs the ViewModel. Targets
        // passed as sentinels remove their conditions.
        updateTemperature(temperatureTargetValue, temperatureDirection)
        updateWindSpeed(windSpeedTargetValue)
        // For users who are not premium pro, the precipitation label keeps its layout text and the
        // ViewModel's precipitation condition is left untouched.
        if (premiumHelper.isPremiumProUser()) {
            updatePrecipitationChance(precipitationChanceValue)
        }
    }

    internal fun updatePrecipitationChance(chance: Int) {
        precipitationChanceValue = chance
        val string = if (chance == -1) {
            getString(R.string.add_chance_of_precipitation)
        } else {
            // For example, chance 30 becomes "30%" before being passed to the formatter string.
            requireContext().getString(R.string.precipitation_chance_value_formatter, "$precipitationChanceValue%")
        }

        binding.precipitationChanceTextView.text = string


        if (chance != -1) {
            customAlertsConditionsViewModel.updatePrecipitationCondition(chance, string)

        } else {
            customAlertsConditionsViewModel.removePrecipitationCondition()
        }

        // 0 counts as set here, so a 0% condition still shows its edit group.
        binding.groupNonEmptyPrecipChance.showIf(chance >= 0)
    }

    internal fun updateTemperature(temperature: Int, direction: AlertConditionDirection) {
        temperatureTargetValue = temperature
        temperatureDirection = direction
        val temperatureUnit = getTemperatureUnit(unitType)

        val string = when {
            // The sentinel is checked first, so the direction is ignored when no temperature is
            // set.
            temperatureTargetValue == Int.MIN_VALUE -> getString(R.string.add_temperature)
            // For example, 60 with ENGLISH units becomes "60" followed by the Fahrenheit unit
            // string, inserted into the rises-above format.
            direction == AlertConditionDirection.RISES_ABOVE -> requireContext().getString(R.string.temperature_rises_above_value_formatter, "$temperature$temperatureUnit")
            else -> requireContext().getString(R.string.temperature_falls_below_value_formatter, "$temperature$temperatureUnit")
        }

        // The same string that goes on the label is also handed to the ViewModel as the
        // condition's display text.
        binding.temperatureTextView.text = string

        if (temperatureTargetValue != Int.MIN_VALUE) {
            customAlertsConditionsViewModel.updateTemperatureCondition(temperature, direction, string)
        } else {
            customAlertsConditionsViewModel.removeTemperatureCondition()
        }

        // The group is shown for every value except the sentinel.
        binding.groupNonEmptyTemperature.showIf(temperature > Int.MIN_VALUE)
    }

    internal fun updateWindSpeed(speed: Int) {
        windSpeedTargetValue = speed

        // Only METRIC uses the km string; ENGLISH and HYBRID both use miles. Locale.ROOT keeps the
        // lowercasing independent of the device's locale rules.
        val formattedSpeedValue = if (unitType == UnitType.METRIC) {
            getString(R.string.wind_speed_string_km, speed).lowercase(Locale.ROOT)
        } else {
            getString(R.string.wind_speed_string_miles, speed).lowercase(Locale.ROOT)
        }

        // formattedSpeedValue is built even for -1 but used only for a real speed.
        val string = if (speed == -1) {
            getString(R.string.add_wind_speed)
        } else {
            requireContext().getString(R.string.wind_speed_value_formatter, formattedSpeedValue)
        }

        binding.windSpeedTextView.text = string

        if (speed != -1) {
            customAlertsConditionsViewModel.updateWindSpeedCondition(speed, string)
        } else {
            customAlertsConditionsViewModel.removeWindSpeedCondition()
        }

        // The group is shown only for speeds above 0.
        binding.groupNonEmptyWindSpeed.showIf(speed > 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here so premiumHelper is ready before onViewCreated calls setupView.
        FlagshipApplication.instance.appDiComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The host toolbar title is set every time the view is created.
        alertCenterView.setToolbarTitle(R.string.conditions)
        // binding is replaced on each view creation; calling an update method before this point
        // fails because the lateinit binding is unset.
        binding = FragmentCreateConditionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupView(binding)
    }

    companion object {
        private const val ARG_TEMP_TARGET = "arg_temp_target"
        private const val ARG_TEMPERATURE_DIRECTION = "arg_temperature_direction"
        private const val ARG_WIND_SPEED_TARGET = "arg_wind_speed_target"
        private const val ARG_PRECIP_CHANCE_TARGET = "arg_precip_chance_target"
        private const val ARG_UNIT_TYPE = "arg_unit_type"
        /**
         * Key passed to the purchase dialog for non-premium taps.
         */
        private const val CUSTOM_ALERTS = "custom_alerts"
        // Default temperature targets shown when no temperature condition is set yet
        private const val DEFAULT_CLIMO_TEMP_C = 15
        private const val DEFAULT_CLIMO_TEMP_F = 60


        /**
         * unitType is the numeric id later resolved by UnitType.fromId. Use -1 for unset wind or
         * precipitation and Int.MIN_VALUE for unset temperature.
         */
        fun create(temperatureTarget: Int, direction: AlertConditionDirection, windSpeedTarget: Int, precipitationChanceTarget: Int, unitType: Int): CustomAlertConditionsFragment {
            // The direction enum is stored as a Serializable, which is how setupView reads it
            // back.
            val args = bundleOf(
                    ARG_TEMP_TARGET to temperatureTarget,
                    ARG_WIND_SPEED_TARGET to windSpeedTarget,
                    ARG_TEMPERATURE_DIRECTION to direction,
                    ARG_PRECIP_CHANCE_TARGET to precipitationChanceTarget,
                    ARG_UNIT_TYPE to unitType
            )
            return CustomAlertConditionsFragment().apply {
                arguments = args
            }
        }
    }
}
