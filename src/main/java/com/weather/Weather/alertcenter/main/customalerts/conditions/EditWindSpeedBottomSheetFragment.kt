package com.weather.Weather.alertcenter.main.customalerts.conditions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.weather.Weather.R
import com.weather.Weather.upsx.net.UnitType
import java.util.Locale

class EditWindSpeedBottomSheetFragment  : BottomSheetDialogFragment() {
    override fun getTheme() = R.style.BottomSheetDialogTheme
    private var onSaved : ((Int)->Unit)? = null

    private lateinit var unitType: UnitType
    private var speed = CustomAlertConditionsViewModel.getDefaultSpeed()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottomsheet_add_wind_speed, container, false)
    }

    // Maps a speed between the minimum and maximum to a slider position from 0 to 100.
    private fun getProgressFromSpeed(windSpeed: Int): Int {
        val minSpeed = CustomAlertConditionsViewModel.getMinSpeed()
        // Assumes max speed is greater than min speed. A speed outside that range yields progress
        // outside 0..100, which SeekBar clamps.
        val progress = ((windSpeed - minSpeed) * 100 / (CustomAlertConditionsViewModel.getMaxSpeed() - minSpeed))
        return progress
    }

    private fun updateWindSpeed(progress: Int) {
        val minSpeed = CustomAlertConditionsViewModel.getMinSpeed()
        // Integer division truncates, so a speed-to-progress-to-speed round trip can drift. For
        // example, with min 10 and max 60, progress 50 gives 10 + 50 * 50 / 100 = 35.
        speed = minSpeed + (progress * (CustomAlertConditionsViewModel.getMaxSpeed() - minSpeed)) / 100
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An unknown unit id falls back to the current unit type.
        unitType = UnitType.fromId(requireArguments().getInt(ARG_UNIT_TYPE)) ?: UnitType.getCurrentUnitType()
        speed = requireArguments().getInt(ARG_SPEED, CustomAlertConditionsViewModel.getDefaultSpeed())

        val slider = view.findViewById<SeekBar>(R.id.wind_speed_slider)
        val saveButton = view.findViewById<View>(R.id.btn_save)
        val cancelButton = view.findViewById<View>(R.id.btn_cancel)
        val currentSpeedTextView = view.findViewById<TextView>(R.id.tv_speed_value)

        // This local copy feeds the initial label. A speed that is not positive is replaced by the
        // default in both the local copy and the field, which is used for the slider and for save.
        var speed = speed
        if (speed <= 0) {
            speed = CustomAlertConditionsViewModel.getDefaultSpeed()
            this.speed = speed
        }
        val speedTitle = when (unitType) {
            UnitType.METRIC -> getString(R.string.wind_speed_string_km, speed).lowercase(Locale.ROOT)
            else -> getString(R.string.wind_speed_string_miles, speed).lowercase(Locale.ROOT)
        }
        currentSpeedTextView.text = speedTitle

        // Progress is set before the listener is attached, so the initial value does not fire
        // updateWindSpeed and overwrite the incoming speed with a rounded one.
        slider.progress = getProgressFromSpeed(this.speed)
        slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

                updateWindSpeed(progress)
                val speedTitle = when(unitType) {
                    UnitType.METRIC -> getString(R.string.wind_speed_string_km, this@EditWindSpeedBottomSheetFragment.speed).lowercase(Locale.ROOT)
                    else -> getString(R.string.wind_speed_string_miles, this@EditWindSpeedBottomSheetFragment.speed).lowercase(Locale.ROOT)
                }
                currentSpeedTextView.text = speedTitle
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        saveButton.setOnClickListener {
            // If the slider was never moved, this is the speed passed in the arguments, or the
            // default when that speed was not positive.
            onSaved?.invoke(this.speed)
                ?: (parentFragment as? CustomAlertConditionsFragment)?.updateWindSpeed(this.speed)
            dismiss()
        }

        cancelButton.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        private const val ARG_SPEED = "set_speed"
        private const val ARG_UNIT_TYPE = "arg_unit_type"
        fun open(fragmentManager: FragmentManager, speed: Int, unitType: Int, onSaveClicked: (Int)->Unit) {
            val dialog = EditWindSpeedBottomSheetFragment()
            dialog.arguments = bundleOf(
                ARG_SPEED to speed,
                ARG_UNIT_TYPE to unitType)
            // The callback lives only on this instance, not in the arguments. A fragment recreated
            // by the system has none, so save then goes to the host fragment.
            dialog.onSaved = onSaveClicked
            dialog.show(fragmentManager, EditWindSpeedBottomSheetFragment::class.java.name)
        }
    }
}
