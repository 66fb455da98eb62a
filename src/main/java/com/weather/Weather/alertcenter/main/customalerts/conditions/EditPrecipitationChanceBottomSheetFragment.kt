/*
 * Shows a bottom sheet where the user picks a precipitation chance with a slider. open() builds
 * the sheet with the starting chance in its arguments and a save callback. onViewCreated reads
 * that chance, sets the slider and the percent label from it, then keeps the field in step with
 * the slider. Save reports the current value and closes the sheet; Cancel closes it without
 * reporting.
 */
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
import com.weather.Weather.alertcenter.main.customalerts.conditions.CustomAlertConditionsViewModel.Companion.DEFAULT_PRECIPITATION_CHANCE

class EditPrecipitationChanceBottomSheetFragment : BottomSheetDialogFragment() {
    private var onSaved: ((Int) -> Unit)? = null
    private var precipitationChance: Int = 50

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_precipitation_chance, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments are read here, so a recreated sheet restores its chance. requireArguments()
        // throws if no arguments were set; open() always sets them, and a missing key gives
        // DEFAULT_PRECIPITATION_CHANCE.
        precipitationChance =
            requireArguments().getInt(ARG_PRECIPITATION_CHANCE, DEFAULT_PRECIPITATION_CHANCE)

        val bar = view.findViewById<SeekBar>(R.id.precipitation_chance_slider)
        val saveBtn = view.findViewById<View>(R.id.btn_save)
        val btnCancel = view.findViewById<View>(R.id.btn_cancel)
        val currentChanceTextView = view.findViewById<TextView>(R.id.tv_current_chance)
        currentChanceTextView.text = "$precipitationChance%"
        // The listener is attached after this line, so the starting value does not pass through it
        // or touch the Save button.
        bar.progress = precipitationChance

        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Runs for every progress change, whether or not fromUser is set. For example,
            // dragging to 70 stores 70 and the label shows "70%".
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                updateWindSpeed(progress)
                saveBtn.isEnabled = true
                currentChanceTextView.text = "$progress%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        // onSaved is set only by open(). In a fragment the system recreated, it is null and Save
        // goes to the host fragment.
        saveBtn.setOnClickListener {
            // When onSaved is set, invoke returns Unit, which is non-null, so the host fragment is
            // called only when onSaved is null.
            onSaved?.invoke(precipitationChance)
                ?: (parentFragment as? CustomAlertConditionsFragment)?.updatePrecipitationChance(precipitationChance)
            // The sheet closes in both cases; with no callback and no matching parent, the value
            // is not passed anywhere.
            dismiss()
        }

        btnCancel.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Only stores the value; nothing leaves the sheet until Save.
     */
    private fun updateWindSpeed(progress: Int) {
        precipitationChance = progress
    }

    companion object {
        private const val ARG_PRECIPITATION_CHANCE = "arg_precipitation_chance"
        fun open(
            fragmentManager: FragmentManager,
            chance: Int,
            onSaveClicked: (Int) -> Unit
        ) {
            EditPrecipitationChanceBottomSheetFragment().apply {
                // The chance goes into the arguments so it survives recreation. The callback is a
                // plain field and does not survive; a recreated sheet saves to its host fragment.
                arguments = bundleOf(ARG_PRECIPITATION_CHANCE to chance)
                onSaved = onSaveClicked
            }.show(fragmentManager, EditPrecipitationChanceBottomSheetFragment::class.java.name)
        }
    }
}
