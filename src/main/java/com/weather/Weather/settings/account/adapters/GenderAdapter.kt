/*
 * Backs a list of KeyValue options by showing each name in the row's info_view and marking the row
 * at selectedPosition with a black-tinted check icon at its start. The adapter keeps the full list
 * in providedData and the current list in data. getCount, getItem and getView all read data, which
 * the filter replaces after a search that finds a match. getView remembers row 0's label so that
 * renderCheckmark can remove the icon from it when a row past 0 is selected.
 */
package com.weather.Weather.settings.account.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat

import com.weather.Weather.R
import com.weather.Weather.ui.KeyValue

class GenderAdapter(
    context: Context,
    private val layoutResourceId: Int,
    private val providedData: List<KeyValue>,
    private val selectedPosition: Int
) : ArrayAdapter<KeyValue>(context, layoutResourceId, providedData), Filterable {
    /**
     * Starts as providedData and is replaced only by setResults, when a filter pass finds at least
     * one entry.
     */
    var data: List<KeyValue> = providedData
    var firstInfoView: TextView? = null
    /**
     * Loaded once per adapter and may be null, in which case the selected row gets padding but no
     * icon.
     */
    var checkIcon: Drawable? =
        AppCompatResources.getDrawable(context, R.drawable.ic_check_mark)

    init {
        // Tints the icon black before any row uses it; skipped when the drawable could not be
        // loaded.
        checkIcon?.let { DrawableCompat.setTint(it, Color.BLACK) }
    }

    override fun getCount(): Int {
        return data.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                val filteredList = ArrayList<KeyValue>()

                // Only the first entry whose name contains the constraint is kept; a null
                // constraint keeps every entry.
                constraint?.let {
                    // The search runs on the full list handed to the adapter, not on what an
                    // earlier search left in data.
                    providedData.firstOrNull { it.name.contains(constraint) }?.let { filteredList.add(it) }
                }
                // The null-constraint case restores the full list, so clearing a search brings
                // every option back.
                if (constraint == null) filteredList.addAll(providedData)

                filterResults.values = filteredList
                filterResults.count = filteredList.size
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // No match leaves data unchanged and only invalidates the list.
                if (results != null && results.count > 0) {
                    setResults(results.values as List<KeyValue>)
                    notifyDataSetChanged()
                } else {
                    notifyDataSetInvalidated()
                }
            }
        }
    }

    private fun setResults(values: List<KeyValue>) {
        data = values
    }

    /**
     * Indexes into data, not providedData, so after a search with one match only position 0 is
     * valid.
     */
    override fun getItem(position: Int): KeyValue? {
        return data[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater = LayoutInflater.from(context)
        // Reuses the recycled row when one is offered and inflates otherwise; the layout must
        // contain a TextView with id info_view.
        val row = convertView ?: inflater.inflate(layoutResourceId, parent, false)
        val infoView = row.findViewById(R.id.info_view) as TextView
        infoView.text = data[position].name

        // Stored so renderCheckmark can later reach the first row's label.
        if (position == 0) {
            firstInfoView = infoView
        }

        // The empty-gender placeholder text never gets a check mark, even when it sits at
        // selectedPosition.
        if (position == selectedPosition && infoView.text.toString() != context.getString(R.string.gender_text_empty)) {
            renderCheckmark(infoView)
        }

        return row
    }

    private fun renderCheckmark(infoView: TextView) {
        // Inside run, it is still firstInfoView, so row 0 is the one cleared. Example: with
        // selectedPosition 2, row 0 loses its icon and padding and row 2 gains them.
        if (selectedPosition > 0) {
            firstInfoView?.let {
                infoView.run {
                    it.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    it.compoundDrawablePadding = 0
                }
            }
        }
        // The icon goes in the start (left) slot, with padding taken from a dimension resource.
        infoView.setCompoundDrawablesWithIntrinsicBounds(checkIcon, null, null, null)
        infoView.setCompoundDrawablePadding(
            context.resources.getDimensionPixelSize(
                R.dimen.gender_checkmark_padding
            )
        )
    }
}
