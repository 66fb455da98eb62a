/*
 * Lets the user pick a temperature threshold and choose whether the alert fires when the
 * temperature falls below or rises above it. open() puts the starting temperature, direction and
 * unit id into the arguments and attaches a save callback. onViewCreated reads them back, builds
 * the list of choices in Fahrenheit or Celsius, and sets up a two-page ViewPager whose tabs choose
 * the direction. Both pages show a NumberPicker over the same list, so a pick on either page
 * updates the one shared temperature. Save hands temperature and direction to the callback, or to
 * the parent fragment when none is set, then dismisses.
 */
package com.weather.Weather.alertcenter.main.customalerts.conditions

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.weather.Weather.R
import com.weather.Weather.upsx.net.UnitType

/**
 * Bottom sheet to choose temperature values and fall or rise
 */
class AddTemperatureAlertConditionsBottomSheet: BottomSheetDialogFragment() {

    private lateinit var viewPager: ViewPager
    private lateinit var tabLayout: TabLayout
    private lateinit var saveBtn: Button
    private lateinit var unitTv: TextView
    private lateinit var pageTitleList: List<String>
    private lateinit var temperatureList: Array<String>
    private lateinit var unitType: UnitType

    /**
     * Placeholder only; onViewCreated replaces it with the argument value before any picker reads
     * it.
     */
    private var temperature = 60
    private var temperatureDirection = AlertConditionDirection.RISES_ABOVE
    private var onSaved: ((Int, AlertConditionDirection) -> Unit)? = null

    companion object {
        private const val ARG_TEMPERATURE = "arg_temperature"
        private const val ARG_UNIT_TYPE = "arg_unit_type"
        /**
         * The direction is stored as a Serializable enum and cast back in onViewCreated, so the
         * caller must always supply it.
         */
        private const val ARG_DIRECTION = "above_or_below"

        fun open(fragmentManager: FragmentManager,
                 direction: AlertConditionDirection,
                 defaultTemperature: Int,
                 unitType: Int,
                 onSaveClicked: (Int, AlertConditionDirection) -> Unit) {
            (AddTemperatureAlertConditionsBottomSheet().apply {
                arguments = bundleOf(
                    ARG_TEMPERATURE to defaultTemperature,
                    ARG_DIRECTION to direction,
                    ARG_UNIT_TYPE to unitType,
                )
            }).apply {
                // The callback is not stored in the arguments, so only this instance holds it. A
                // sheet the system recreated saves to its host fragment instead.
                onSaved = onSaveClicked
            }.show(fragmentManager, AddTemperatureAlertConditionsBottomSheet::class.java.name)
        }
    }

    /**
     * Celsius gives 51 whole degrees from -10 to 40. Fahrenheit gives 29 steps of 5 from -20 to
     * 120: entry i is i*5-20, so 60°F sits at index 16.
     */
    private fun getTemperatureList(isCelsius: Boolean = false): Array<String> {
        return if (isCelsius) {
            Array(51) {
                (it - 10).toString()
            }
        } else {
            Array(29) {
                (it * 5 - 20).toString()
            }
        }
    }

    private fun setBottomSheetExpanded(bottomSheetDialog: BottomSheetDialog) {
        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        bottomSheet?.let { sheet ->
            val behavior = BottomSheetBehavior.from(sheet)
            // Assigning the params again makes the view request a fresh layout before the state
            // change.
            sheet.layoutParams = sheet.layoutParams
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // With dragging off, the user cannot pull the sheet down, so it stays fully expanded.
            behavior.isDraggable = false
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            // The expansion waits until the dialog is shown, when its sheet container can be
            // found.
            setOnShowListener {
                setBottomSheetExpanded(this)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_add_temperature_alert_conditions, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the id is not recognised, the sheet falls back to the current unit setting.
        unitType = UnitType.fromId(requireArguments().getInt(ARG_UNIT_TYPE)) ?: UnitType.getCurrentUnitType()
        // Every unit type other than ENGLISH is shown in Celsius.
        val temperatureInCelsius = unitType != UnitType.ENGLISH
        // The order of these titles sets the tab positions: 0 is falls below and 1 is rises above,
        // as used for the initial tab and in the tab listener.
        pageTitleList = listOf(
            getString(R.string.falls_below),
            getString(R.string.rises_above)
        )
        temperature = requireArguments().getInt(ARG_TEMPERATURE, CustomAlertConditionsViewModel.getDefaultTemperature())
        temperatureDirection = requireArguments().getSerializable(ARG_DIRECTION) as AlertConditionDirection
        temperatureList = getTemperatureList(temperatureInCelsius)
        viewPager = view.findViewById(R.id.vp_range)
        tabLayout = view.findViewById(R.id.tab_range)
        saveBtn = view.findViewById(R.id.btn_save)
        unitTv = view.findViewById(R.id.tv_unit)
        val unitRes = if (temperatureInCelsius) {
            R.string.degrees_celsius
        } else {
            R.string.degrees_fahrenheit
        }
        unitTv.text = getString(unitRes)
        saveBtn.setOnClickListener {
            onSaved?.invoke(temperature, temperatureDirection)
                ?: (parentFragment as? CustomAlertConditionsFragment)?.updateTemperature(temperature, temperatureDirection)
            dismiss()
        }
        view.findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
            dismiss()
        }
        // The lambda gets the picker's index, not a page index. It turns the index back into
        // degrees, so Fahrenheit index 16 becomes 60.
        viewPager.adapter = TemperaturePagerAdapter { position ->
            temperature = temperatureList[position].toInt()
            saveBtn.isEnabled = true
        }
        tabLayout.setupWithViewPager(viewPager)
        // The tab is selected before the listener is attached, so this first selection does not
        // pass through it. The direction already came from the arguments.
        tabLayout.selectTab(tabLayout.getTabAt(if (temperatureDirection == AlertConditionDirection.RISES_ABOVE) { 1 } else { 0 }))
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Position 1 means rises above. Any other position, or a null tab, means falls
                // below.
                temperatureDirection = if (tab?.position == 1) {
                    AlertConditionDirection.RISES_ABOVE
                } else {
                    AlertConditionDirection.FALLS_BELOW
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
    }

    /**
     * It is inner so that it can read the sheet's temperatureList, temperature and pageTitleList.
     */
    inner class TemperaturePagerAdapter(private val onTemperatureChanged: (Int) -> Unit): PagerAdapter() {

        /**
         * There is one page per direction, and both pages hold an identical picker.
         */
        override fun getCount() = 2

        /**
         * The object for each page is the picker view itself, as returned by instantiateItem.
         */
        override fun isViewFromObject(view: View, `object`: Any) = view == `object`

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = (LayoutInflater.from(container.context).inflate(R.layout.item_temperature_alert_condition, container, false) as NumberPicker).apply {
                minValue = 0
                maxValue = temperatureList.lastIndex
                // The picker stops at the lowest and highest values instead of wrapping around.
                wrapSelectorWheel = false
                displayedValues = temperatureList
                // Each new page reads the shared temperature when it is built, so a page rebuilt
                // after a change on the other page shows the latest value. The value is found by
                // matching its text in the list.
                value = temperatureList.indexOf(temperature.toString())
                setOnValueChangedListener { _, _, newVal ->
                    onTemperatureChanged(newVal)
                }
            }
            container.addView(view)
            return view
        }

        override fun getPageTitle(position: Int): CharSequence {
            return pageTitleList[position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // The object is the view added in instantiateItem, so removing it undoes that call.
            container.removeView(`object` as View)
        }
    }
}
