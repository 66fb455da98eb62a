/*
 * Handles a tap on the ad click region. When a click URI is present, it reports click, screen
 * presentation and leaving the app to the mediation listener, if there is one. It then opens the
 * URI through a view intent after the cache-buster macros are replaced.
 */
package com.weather.Weather.dfpp.ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.ads.mediation.customevent.CustomEventBannerListener;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

final class TwcRegionClickListener implements View.OnClickListener {
	private static final String TAG = "TwcRegionClickListener";

	/**
	 * May be null, in which case only the URI is opened.
	 */
	@CheckForNull private final CustomEventBannerListener listener;
	@Nonnull private final Activity activity;
	@CheckForNull private final String onClickUri;

	public TwcRegionClickListener(@Nullable CustomEventBannerListener listener, @Nonnull Activity activity, @Nullable String onClickUri) {
		this.listener = listener;
		this.activity = activity;
		this.onClickUri = onClickUri;
	}

	@Override
	public void onClick(@Nonnull View v) {
		Log.i(TAG, "ads- clickableRegion.onClick: v="+v+", onClickUri="+onClickUri);
		try {
			String onClickUriStr = onClickUri == null ? null : onClickUri.toString();
			// A null or empty URI leaves the tap unreported and opens nothing.
			if (TextUtils.isEmpty(onClickUriStr)) {
				Log.w(TAG, "ads- clickableRegion.onClick: v="+v+", onClickUri isempty");
			} else {
				if (listener != null) {
					listener.onClick();
					listener.onPresentScreen();
					listener.onLeaveApplication();
				}

				// %%CACHEBUSTER%% and [timestamp] are both replaced by the same random value
				String random = MacroValueUtils.getRandomString();
				String updatedOnClickUriStr = onClickUriStr.replace("%%CACHEBUSTER%%", random).replace("[timestamp]", random);

				Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(updatedOnClickUriStr));
				activity.startActivity(viewIntent);
			}
		} catch (Exception e) {
			// Errors such as no activity able to handle the URI are only logged, so a tap never
			// crashes the app.
			Log.w(TAG, "clickableRegion.onClick ex="+e);
		}
	}

}
