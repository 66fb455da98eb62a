/*
 * Builds one onboarding page per position from four parallel int arrays: background image, title
 * string, body string and background color. The page count comes from the background array, so the
 * other three must be at least that long or instantiateItem throws. instantiateItem inflates a
 * page, fills it, adds it to the pager container and returns the view itself as the page key;
 * isViewFromObject and destroyItem rely on that key being the view.
 */
package com.weather.Weather.app;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weather.Weather.R;

/**
 * The PagerAdapter for the onboarding screens
 */
public final class SamsungOnboardPagerAdapter extends PagerAdapter {
    private final Context mContext;
    private final int[] mBkgResources;
    private final int[] mTitleStrings;
    private final int[] mBodyStrings;
    private final int[] mBkgColors;

    public SamsungOnboardPagerAdapter(Context context, int[] bkgResources,
                                      int[] titleStrings, int[] bodyStrings, int[] bkgColors) {
        mContext = context;
        mBkgResources = bkgResources;
        mTitleStrings = titleStrings;
        mBodyStrings = bodyStrings;
        mBkgColors = bkgColors;
    }

    @Override
    public int getCount() {
        return mBkgResources.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own view, so identity comparison is enough.
        return view == object;
    }




    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.onboard_slide, container, false);
        ImageView background = (ImageView) view.findViewById(R.id.onboard_bkg);
        background.setImageResource(mBkgResources[position]);

        TextView textView = (TextView) view.findViewById(R.id.onboard_title_text);
        TextView subtitle = (TextView) view.findViewById(R.id.onboard_subtext);
        // A negative entry hides the title; for example -1 at position 2 sets the title GONE on
        // the third page.
        if (mTitleStrings[position] > -1) {
            textView.setText(mContext.getResources().getString(mTitleStrings[position]));
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
        // The body text follows the same rule: a negative entry hides it.
        if (mBodyStrings[position] > -1) {
            subtitle.setText(mContext.getResources().getString(mBodyStrings[position]));
            subtitle.setVisibility(View.VISIBLE);
        } else {
            subtitle.setVisibility(View.GONE);
        }
        // These entries are used directly as color values, not as color resource ids.
        view.setBackgroundColor(mBkgColors[position]);

        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key returned by instantiateItem is the view, so it can be removed directly.
        View view = (View) object;
        container.removeView(view);
    }

}
