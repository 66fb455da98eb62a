/*
 * A ViewPager adapter that inflates one page per SnapItemData, binds its title and background, and
 * opens SnapshotLoadingScreenActivity when the page is tapped. The card's deeplinkId serves as
 * both the open-source analytics value and the card-id extra. The national_video card also asks
 * for national videos first. Each page object is the inflated layout itself, so isViewFromObject
 * compares by identity and destroyItem removes that object directly.
 */
package com.weather.Weather.daybreak.cards.snapshot

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.weather.Weather.R
import com.weather.Weather.analytics.snapshot.SnapshotAttribute
import com.weather.Weather.snapshot.SnapshotLoadingScreenActivity

class SnapPagerAdapter(private val context: Context, private val list: List<SnapItemData>) : PagerAdapter() {

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is false because the layout is added explicitly below, but passing the
        // parent still gives it proper layout params.
        val layout = inflater.inflate(R.layout.snapshot_card_pager_item, collection, false) as ViewGroup
        val snapData: SnapItemData = list[position]
        layout.findViewById<TextView>(R.id.snapshot_item_title).text = snapData.title
        layout.findViewById<ImageView>(R.id.snapshot_item_image).background = snapData.backgroundImage
        layout.setOnClickListener {
            val intent = Intent(context, SnapshotLoadingScreenActivity::class.java)
                    .putExtra(SnapshotAttribute.SNAPSHOT_OPEN_SOURCE.toString(), snapData.deeplinkId)
                    .putExtra("SnapshotActivity.KEY_CARD_ID", snapData.deeplinkId)
                    .putExtra("show_all_national_videos_first", snapData.deeplinkId == "national_video")
            context.startActivity(intent)
        }
        collection.addView(layout)
        return layout
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    override fun getCount(): Int {
        return list.size
    }

    /**
     * Page titles are the same strings shown on the cards.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return list[position].title
    }

    override fun isViewFromObject(view: View, `object`: Any) = view === `object`

}
