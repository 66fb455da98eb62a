/*
 * Turns a native ad response into an inflated view inside a given container, as the base of the
 * per-format builders. A caller first calls handlesResponse, which stores the response when it is
 * an instance of the subclass-set handlesType. Each subclass's build then uses prepareView to
 * clear the container, inflate the subclass-chosen layout into it and attach the stored ad to the
 * native ad view found there. destroy releases the stored response, and drawableToBitmap gives
 * subclasses a bitmap of any drawable for sampling colors.
 */
package com.weather.Weather.ads.nativeads.builders;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdView;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.gms.ads.formats.NativeCustomTemplateAd;
import com.google.gson.internal.$Gson$Preconditions;
import com.weather.Weather.R;
import com.weather.ads2.config.AdConfigUnit;

public abstract class AdViewBuilder<ResponseType>
{

	private final Context context;

	private final ViewGroup viewGroup;

	View result;

	NativeAdView nativeAdView;

	/**
	 * Set by each subclass constructor; handlesResponse throws NullPointerException while it is
	 * still null.
	 */
	Class handlesType;

	/**
	 * Layout resource inflated by prepareView; subclasses set a default and may replace it before
	 * prepareView runs.
	 */
	@LayoutRes
	int layout;

	/**
	 * Set only by handlesResponse and read by prepareView and destroy, so handlesResponse must
	 * return true before build is called.
	 */
	ResponseType response;

	AdConfigUnit adConfigUnit;

	AdViewBuilder(final Context context, final ViewGroup viewGroup, final AdConfigUnit adConfigUnit)
	{
		// A null context or container fails here, at construction, rather than later inside
		// prepareView.
		this.context = $Gson$Preconditions.checkNotNull(context);
		this.viewGroup = $Gson$Preconditions.checkNotNull(viewGroup);
		this.adConfigUnit = adConfigUnit;
	}

	/**
	 * is this builder able to render the supplied object?
	 */
	public boolean handlesResponse(final Object response)
	{
		// A null response gives false, since isInstance is false for null, and any earlier
		// response stays stored.
		boolean instance = handlesType.isInstance(response);
		if(instance)
			this.response = (ResponseType)response;
		return instance;
	}

	/**
	 * clean up the native ad
	 */
	public void destroy()
	{
		// Only these three ad types are destroyed; a null or other response is ignored.
		if(response instanceof NativeContentAd)
			((NativeContentAd) response).destroy();
		else if(response instanceof NativeAppInstallAd)
			((NativeAppInstallAd) response).destroy();
		else if(response instanceof NativeCustomTemplateAd)
			((NativeCustomTemplateAd) response).destroy();
	}

	/**
	 * does this instance of adview refer a small ad?
	 */
	public boolean isSmallAds()
	{
		// Returns true at the first allowed size of the slot that is 80 high, with AdSize.BANNER
		// passed in; an empty list gives false.
		for(AdSize size : adConfigUnit.getAdSlot().getAllowedAdSizes(AdSize.BANNER))
		{
			if(size.getHeight() == 80)
				return true;
		}
		return false;
	}


	/**
	 * destroys any view pre-existing, inflates a new layoutView and assigns all the header images
	 * and text
	 */
	public abstract View build();

	/**
	 * destroy any existing views, inflate a new one based on the layout, and bind it to the
	 * native ad
	 */
	void prepareView()
	{
		if(viewGroup.getChildCount() > 0)
			viewGroup.removeAllViews();
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a non-null root, inflate attaches the layout to the container and returns the
		// container, so result is the container and id lookups search the new children.
		result = layoutInflater.inflate(layout, viewGroup);
		// Must follow inflation, because it searches the views just inflated.
		setNativeAds();
		viewGroup.invalidate();
	}

	private void setNativeAds()
	{
		View nativeView = result.findViewById(R.id.native_ads_view);
		// Only content and app install ad views are bound; for any other view, nativeAdView keeps
		// its previous value.
		if(nativeView instanceof NativeContentAdView || nativeView instanceof NativeAppInstallAdView)
		{
			nativeAdView = (NativeAdView) nativeView;
			nativeAdView.setNativeAd((NativeAd) response);
		}
	}

	/**
	 * Returns the drawable's own bitmap when present. Otherwise it draws the drawable into a new
	 * ARGB_8888 bitmap at its intrinsic size, or at 1x1 when either size is not positive (a color
	 * drawable reports -1). It returns null for a null drawable.
	 */
	static Bitmap drawableToBitmap(final Drawable drawable)
	{
		if(drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null)
		{
			return ((BitmapDrawable) drawable).getBitmap();
		}
		Bitmap bitmap;
		if(drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0)
		{
			bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
					Bitmap.Config.ARGB_8888);
		}
		else
			bitmap = drawable == null ? null : Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		if(bitmap != null)
		{
			Canvas canvas = new Canvas(bitmap);
			// Bounds span the whole canvas so the drawable fills the bitmap; a drawable that is
			// 120 by 60 draws into a 120 by 60 bitmap.
			drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			drawable.draw(canvas);
		}
		return bitmap;
	}
}
