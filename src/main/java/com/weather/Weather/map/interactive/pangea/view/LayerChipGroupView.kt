/*
 * Turns a list of ChipLayerConfig into inflated chip views inside a container and tracks which one
 * is highlighted. Each chip's index in the list matches its child index in the container, and
 * selection is read from and written to the button's selected flag. Tap listeners are kept in a
 * list that is read each time a chip is clicked, so listeners added after setChips still receive
 * taps.
 */
package com.weather.Weather.map.interactive.pangea.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.weather.Weather.R
import com.weather.Weather.map.ChipLayerConfig

class LayerChipGroupView(private val chipAllLayerButton: Button, private val chipsView: ViewGroup, private val mapStringProvider: MapStringProvider) {

    private var onClickListeners: List<((Int, ChipLayerConfig) -> Unit)> = listOf()

    /**
     * Scans the children in order and returns the index of the first selected chip button, or null
     * when none is selected.
     */
    val selectedPosition: Int?
        get() {
            for (idx in 0 until chipsView.childCount) {
                val chipButton = chipsView.getChildAt(idx).findViewById<Button>(R.id.map_layer_chip_button)
                if (chipButton?.isSelected == true)
                    return idx
            }
            return null
        }

    private fun addChip(position: Int, chip: ChipLayerConfig) {
        val chipView = LayoutInflater.from(chipsView.context)
                .inflate(R.layout.map_layer_chip, chipsView, false) as FrameLayout
        chipView.findViewById<Button>(R.id.map_layer_chip_button).text = mapStringProvider.getChipText(chip)
        chipView.findViewById<Button>(R.id.map_layer_chip_button).contentDescription = mapStringProvider.getChipContentDescription(chip)
        // The position and chip are captured here, but the listener list is read at click time.
        chipView.findViewById<Button>(R.id.map_layer_chip_button).setOnClickListener { onClickListeners.forEach { it.invoke(position, chip) } }
        // The lock icon takes precedence, so a locked chip never shows its tooltip.
        if (chip.isLocked) {
            chipView.findViewById<ImageView>(R.id.map_layer_chip_lock_icon).visibility = View.VISIBLE
        } else if (chip.tooltip.isNotBlank()) {
            chipView.findViewById<TextView>(R.id.map_layer_chip_tooltip).text = chip.tooltip
            chipView.findViewById<TextView>(R.id.map_layer_chip_tooltip).visibility = View.VISIBLE
        }
        chipsView.addView(chipView)
    }

    fun addOnClickChipsListener(onClick: (Int, ChipLayerConfig) -> Unit) {
        // Builds a new list each time, so listeners accumulate and are never replaced.
        onClickListeners = onClickListeners + onClick
    }

    fun getContext(): Context {
        return chipsView.context
    }

    fun setChips(dataList: List<ChipLayerConfig>) {
        // Clearing first keeps child indices aligned with the new list's indices.
        chipsView.removeAllViews()
        dataList.forEachIndexed { index, layerChipData ->
            addChip(position = index, chip = layerChipData)
        }
    }

    fun setOnClickDetailsButtonListener(onClick: () -> Unit) {
        chipAllLayerButton.setOnClickListener {
            onClick.invoke()
        }
    }

    fun setSelectedChip(selectedPosition: Int) {
        // Positions outside the current children are ignored; otherwise exactly the chosen button
        // is selected and all others are cleared.
        if (selectedPosition in 0 until chipsView.childCount) {
            for (idx in 0 until chipsView.childCount) {
                val chipButton = chipsView.getChildAt(idx).findViewById<Button>(R.id.map_layer_chip_button) ?: continue
                chipButton.isSelected = selectedPosition == idx
            }
        }
    }
}
