/*
 * Lists one row per purchased product label, each row holding a title and a button. A row is
 * inflated only when none is recycled, and its view holder is stored in the row's tag so a
 * recycled row reuses it. In test mode the button is relabelled and wired to the yearly-pro
 * listener, otherwise to the click listener given to the constructor.
 */
package com.weather.Weather.inapp

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.weather.Weather.R
import com.weather.util.prefs.TwcPrefs

class InAppPurchaseManageSubscriptionsAdapter(
    context : Context,
    private val purchasedProductLabels : List<String>,
    private val onItemClickListener: (View) -> Unit
): ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, purchasedProductLabels){

    /**
     * Must be set through setYearlyProPurchaseClickListener before any row is built in test mode,
     * or reading this lateinit field throws.
     */
    private lateinit var yearlyProPurchaseClickListener: (View) -> Unit

    fun setYearlyProPurchaseClickListener(yearlyProPurchaseClickListener: (View) -> Unit) {
        this.yearlyProPurchaseClickListener = yearlyProPurchaseClickListener
    }



    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val rowAndViewHolderPair: Pair<View?, ManageSubscriptionViewHolder?>

        // A recycled row keeps the label and listener it was built with; only a freshly inflated
        // row gets the label at this position.
        if ( convertView != null ) {
            rowAndViewHolderPair = Pair( convertView, convertView.tag as ManageSubscriptionViewHolder?)
        }else{
            val row = getRowView(parent)
            val viewHolder = setupRowAndViewHolder( row, purchasedProductLabels[position] )
            rowAndViewHolderPair = Pair( row, viewHolder )
        }

        // Tagging the button with its holder lets a click listener reach the row's title and
        // button from the clicked View.
        rowAndViewHolderPair.second?.button?.tag = rowAndViewHolderPair.second

        return rowAndViewHolderPair.first as View
    }

    private fun getRowView( parent: ViewGroup): View {
        val li = context.getSystemService( Context.LAYOUT_INFLATER_SERVICE ) as LayoutInflater
        return li.inflate( R.layout.in_app_purchase_manage_subscriptions, parent, false )
    }

    private fun setupRowAndViewHolder(row : View?, label: String ): ManageSubscriptionViewHolder {

        val viewHolder = ManageSubscriptionViewHolder()

        // Test mode is read each time a row is built, so a change affects only rows inflated
        // afterwards.
        val isTestMode = TwcPrefs.getInstance().getBoolean(TwcPrefs.Keys.TEST_MODE, false)

        viewHolder.button = row?.findViewById(R.id.purchase_option_btn)
        viewHolder.button?.also {
            if (isTestMode) {
                it.text = "purchase yearly pro"
                it.setOnClickListener(yearlyProPurchaseClickListener)
            } else{
                it.setOnClickListener(onItemClickListener)

            }
        }

        viewHolder.productTitle = row?.findViewById<TextView>( R.id.product_title )
            ?.also { it.text = label }

        //This sets the viewHolder on the row.
        row?.run {
            this.tag = viewHolder
        }
        return viewHolder

    }

}
