/*
 * Shows a modal that explains a severe source by filling five dials with that source's gradient at
 * rising levels. show() stores the source as its permanent string in the fragment arguments.
 * onCreate reads it back, and onCreateDialog inflates the binding, builds the Material dialog and
 * sets up the dials. onDestroyView clears the binding.
 */
package com.weather.Weather.daybreak.feed.cards.severebento

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.weather.Weather.R
import com.weather.Weather.databinding.SevereBentoDialogBinding
import com.weather.dal2.weatherdata.SevereSource

class SevereBentoInfoDialog : DialogFragment() {

    private var binding: SevereBentoDialogBinding? = null
    /**
     * Stays UNKNOWN when the fragment has no arguments.
     */
    private var severeSource: SevereSource = SevereSource.UNKNOWN

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Arguments are restored when the fragment is recreated, so the source survives; a
            // missing key falls back to "unknown".
            severeSource = SevereSource.STATIC.fromPermanentString(it.getString(EXTRA_SEVERE_SOURCE) ?: "unknown")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = SevereBentoDialogBinding.inflate(LayoutInflater.from(context))
        val colors: Int = severeSource.gradientColorRes
        val positions: Int  = severeSource.gradientPositionRes
        val dialog = MaterialAlertDialogBuilder(requireActivity(), R.style.SevereBentoDialog)
            .setView(binding?.root)
            .create()
        // Dismisses the same dialog instance that was built just above.
        binding?.severeBentoDialogCloseButton?.setOnClickListener {
            dialog.dismiss()
        }
        binding?.severeBentoDialogDial1?.setGradientProperties(colors, positions)
        binding?.severeBentoDialogDial2?.setGradientProperties(colors, positions)
        binding?.severeBentoDialogDial3?.setGradientProperties(colors, positions)
        binding?.severeBentoDialogDial4?.setGradientProperties(colors, positions)
        binding?.severeBentoDialogDial5?.setGradientProperties(colors, positions)

        // Levels step by 0.2, so dial 1 is a fifth full and dial 5 is full.
        binding?.severeBentoDialogDial1?.animateProgress(.2f)
        binding?.severeBentoDialogDial2?.animateProgress(.4f)
        binding?.severeBentoDialogDial3?.animateProgress(.6f)
        binding?.severeBentoDialogDial4?.animateProgress(.8f)
        binding?.severeBentoDialogDial5?.animateProgress(1f)

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the fragment keeps no views after they are destroyed.
        binding = null
    }

    companion object {

        private const val EXTRA_SEVERE_SOURCE = "EXTRA_BENTO_INFO_DIALOG_SEVERE_SOURCE"

        fun show(context: Context, severeSource: SevereSource) {
            // Only an AppCompatActivity provides supportFragmentManager, so any other context
            // shows nothing.
            if (context !is AppCompatActivity) return

            val args = Bundle().apply {
                putString(EXTRA_SEVERE_SOURCE, severeSource.toPermanentString())
            }

            SevereBentoInfoDialog().apply {
                arguments = args
            }.also {
                it.show(context.supportFragmentManager, "SevereBentoDialog")
            }
        }
    }
}
