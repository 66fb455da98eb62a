/*
 * Shows each custom alert as a row with its event name and an on/off switch, which is on only
 * while the event's start plus duration is still in the future. Tapping the name or turning the
 * switch on passes the alert to onCustomAlertClicked. Turning the switch off asks for confirmation
 * before passing the alert id to deleteCustomAlert, and cancelling turns the switch back on.
 * DiffCallback lets ListAdapter match rows by id when a new list is submitted.
 */
package com.weather.Weather.alertcenter.main.customalerts

import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.weather.Weather.R
import com.weather.Weather.databinding.ItemCustomAlertBinding
import com.weather.Weather.upsx.net.CustomAlert
import com.weather.Weather.upsx.net.EventStart
import java.util.Calendar
import java.util.TimeZone

class CustomAlertsAdapter(private val deleteCustomAlert: (String) -> Unit,
                          val onCustomAlertClicked: (CustomAlert) -> Unit) : ListAdapter<CustomAlert, CustomAlertsAdapter.CustomAlertsViewHolder>(DiffCallback) {

    /**
     * Builds the event's end in the alert's own time zone, or the device default when that is
     * null: the begin date and hour plus durationHrs, with minute and second zeroed. Calendar
     * months are zero-based, hence month - 1. For example, hour 14 plus 3 hours gives 17:00, so at
     * 17:30 the event is past.
     */
    private fun isPast(ianaTimeZone: String?, eventStart: EventStart): Boolean {
        val begins = eventStart.begins
        val endCal = Calendar.getInstance()
        val startCal = Calendar.getInstance().apply {
            timeZone = TimeZone.getTimeZone(ianaTimeZone ?: TimeZone.getDefault().id)
            set(Calendar.YEAR, begins.year)
            set(Calendar.MONTH, begins.month - 1)
            set(Calendar.DAY_OF_MONTH, begins.day)
            set(Calendar.HOUR_OF_DAY, begins.hour)
            // add rolls into the next day or month, so hour 22 plus 4 hours gives 02:00 the
            // following day.
            add(Calendar.HOUR_OF_DAY, eventStart.durationHrs)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }
        return startCal.time.before(endCal.time)
    }

    private fun onCheckChanged(isChecked: Boolean, view: CompoundButton, item: CustomAlert) {
        if (!isChecked) {
            showDeleteCustomAlertDialog(view, item)
        } else {
            onCustomAlertClicked(item)
        }
    }

    private fun showDeleteCustomAlertDialog(button: CompoundButton, customAlertItem: CustomAlert) {
        val dialog: Dialog = AlertDialog.Builder(button.context)
                .setMessage(R.string.delete_alert_confirmation)
                .setPositiveButton(R.string.generic_delete) { dialog, _ ->
                    dialog.dismiss()
                    deleteCustomAlert(customAlertItem.id)
                }
                .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                    // Detaching the listener while restoring the switch keeps the restore from
                    // counting as a user toggle that would open the alert; it is then reattached
                    // for the same alert.
                    button.setOnCheckedChangeListener(null)
                    button.isChecked = true
                    button.setOnCheckedChangeListener { buttonView, isChecked -> onCheckChanged(isChecked, buttonView, customAlertItem) }
                }
                .create()
        // Neither outside touches nor back can close the dialog, so the switch cannot stay off
        // while the alert still exists.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
    }

    override fun onBindViewHolder(holder: CustomAlertsViewHolder, position: Int) = holder.bind(getItem(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomAlertsViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.item_custom_alert, parent, false)
        val binding = ItemCustomAlertBinding.bind(inflatedView)
        return CustomAlertsViewHolder(binding)
    }

    inner class CustomAlertsViewHolder(private val binding: ItemCustomAlertBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: CustomAlert) {
            binding.apply {
                customAlertName.setOnClickListener {
                    onCustomAlertClicked(item)
                }
                customAlertName.text = item.eventName
                // A recycled holder still carries the previous item's listener; clearing it keeps
                // the programmatic isChecked below from prompting or clicking for the wrong alert.
                customAlertSwitch.setOnCheckedChangeListener(null)
                customAlertSwitch.isChecked = !isPast(item.timezone, item.eventStart)
                customAlertSwitch.setOnCheckedChangeListener { button, isChecked ->
                    onCheckChanged(isChecked, button, item)
                }
            }
        }
    }

    companion object DiffCallback : DiffUtil.ItemCallback<CustomAlert>() {

        override fun areItemsTheSame(oldItem: CustomAlert, newItem: CustomAlert): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * Only id, name, location, delivery hour and begin time are compared; a change in any of
         * them rebinds the row.
         */
        override fun areContentsTheSame(oldItem: CustomAlert, newItem: CustomAlert): Boolean {
            return oldItem.id == newItem.id && oldItem.eventName == newItem.eventName && oldItem.latLon == newItem.latLon && oldItem.deliveryHour == newItem.deliveryHour &&
                    oldItem.eventStart.begins == newItem.eventStart.begins

        }

    }

}
