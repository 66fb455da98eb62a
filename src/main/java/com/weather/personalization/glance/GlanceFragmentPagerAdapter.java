/*
 * Supplies the glance pager's pages: position 0 gets a location fragment and every other position
 * gets a time fragment. Each fragment is created lazily on its first request and then cached, so
 * updateGlanceAlerts reaches the same instances the pager shows.
 */
package com.weather.personalization.glance;

import android.support.v13.app.FragmentPagerAdapter;

class GlanceFragmentPagerAdapter extends FragmentPagerAdapter {
    private GlanceLocationFragment glanceLocationFragment;
    private GlanceTimeFragment glanceTimeFragment;

    GlanceFragmentPagerAdapter(final android.app.FragmentManager fm) {
        super(fm);

    }

    @Override
    public android.app.Fragment getItem(final int position) {
        android.app.Fragment fragment;
        if (position == 0) {
            if(null == this.glanceLocationFragment) {
                this.glanceLocationFragment= new GlanceLocationFragment();
            }
            fragment=this.glanceLocationFragment;
        } else {
            if( null ==glanceTimeFragment) {
                glanceTimeFragment= new GlanceTimeFragment();
            }
            fragment= glanceTimeFragment;
        }
        return fragment;
    }



    @Override
    public int getCount() {
        // Only positions 0 and 1 exist, so the else branch in getItem serves position 1.
        return 2;
    }

    /**
     * Update fragments with new alerts.
     */
    void updateGlanceAlerts() {
        // A fragment that getItem has not yet created is null and is skipped.
        if (glanceLocationFragment != null) {
            glanceLocationFragment.updateGlanceAlerts();
        }
        if (glanceTimeFragment != null) {
            glanceTimeFragment.updateGlanceAlerts();
        }
    }


}
