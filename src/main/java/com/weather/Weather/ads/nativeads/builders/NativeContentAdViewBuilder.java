/*
 * Builds the view for a content native ad in the same order as the app install builder, with a
 * logo in place of an icon and no price or rating. build reads headline, body, images and logo
 * from the stored response and lets prepareView inflate and bind the chosen layout. It then fills
 * the text and images and registers each view with the NativeContentAdView. The compact layout,
 * chosen when the slot allows a size 80 high, gets only the logo and AdChoices view. The full
 * layout also gets the first image as background, a palette-derived frame color and video
 * playback.
 */
package com.weather.Weather.ads.nativeads.builders;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.palette.graphics.Palette;

import com.google.android.gms.ads.formats.AdChoicesView;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.common.base.Preconditions;
import com.weather.Weather.R;
import com.weather.ads2.config.AdConfigUnit;
import com.weather.util.app.AbstractTwcApplication;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

import java.util.List;

public class NativeContentAdViewBuilder extends AdViewBuilder<NativeContentAd>
{

	public NativeContentAdViewBuilder(final Context context, final ViewGroup viewGroup,
												 final AdConfigUnit adConfigUnit)
	{
		super(context, viewGroup, adConfigUnit);
		handlesType = NativeContentAd.class;
		// handlesResponse accepts only content ads; setLayout may swap this default during build.
		layout = R.layout.native_app_content_default;
		this.adConfigUnit = Preconditions.checkNotNull(adConfigUnit);
	}

	@Override
	public View build()
	{
		LogUtil.e("NativeAppInstallAdViewBuilder", LoggingMetaTags.TWC_AD, "NativeContentAdViewBuilder.build()");
		// The layout is chosen before prepareView inflates it; text and image assignment follow it
		// because they search result.
		setLayout();
		extractText();
		extractImages();
		prepareView();
		assignText();
		assignImages();
		return result;
	}


	private void setLayout()
	{
		if(isSmallAds())
			layout = R.layout.native_ad_content_320_50;
	}

	private void assignImages()
	{
		ImageView logo = (ImageView) result.findViewById(R.id.ad_logo);
		// A null logo leaves the logo view as the layout inflated it.
		if(iconImage != null)
			logo.setImageDrawable(iconImage.getDrawable());
		AdChoicesView adChoicesView  = result.findViewById(R.id.ad_choices_view);
		nativeAdView.setAdChoicesView(adChoicesView);
		// The compact layout stops here, so it gets no background, image view registration or
		// video.
		if(isSmallAds())
			return;
		ImageView backGroundImage = (ImageView) result.findViewById(R.id.background_image);
		FrameLayout frameLayout = (FrameLayout) result.findViewById(R.id.ad_background);
		// With no images, the background is left unset; the logo and the video are still set.
		if(!images.isEmpty())
		{
			Drawable backgroundDrawable = images.get(0).getDrawable();
			backGroundImage.setImageDrawable(backgroundDrawable);
			Bitmap bitmap = drawableToBitmap(backgroundDrawable);
			if(bitmap != null)
			{
				Palette palette = Palette.from(bitmap).generate();
				Palette.Swatch swatch;
				// Light muted swatch on Samsung devices, dark muted elsewhere; a missing swatch
				// gives color 0, fully transparent.
				if(AbstractTwcApplication.isSamsung())
					swatch = palette.getLightMutedSwatch();
				else
					swatch = palette.getDarkMutedSwatch();
				if(swatch != null)
					frameLayout.setBackgroundColor(swatch.getRgb());
				else
					frameLayout.setBackgroundColor(0);
			}
		}

		NativeContentAdView adView = null;
		if(nativeAdView instanceof NativeContentAdView)
		{
			adView = (NativeContentAdView) nativeAdView;
			adView.setLogoView(logo);
			if(!isSmallAds())
				adView.setImageView(frameLayout);
			nativeAdView.setActivated(true);
		}
		// With video, the media view is registered and shown while the background image is hidden
		// with GONE.
		if(response.getVideoController().hasVideoContent())
		{
			MediaView mediaView = (MediaView) result.findViewById(R.id.ad_media);
			adView.setMediaView(mediaView);
			if(response.getVideoController().hasVideoContent())
			{
				response.getVideoController().play();
			}
			mediaView.setVisibility(View.VISIBLE);
			backGroundImage.setVisibility(View.GONE);
		}
	}

	private void assignText()
	{
		TextView headlineView = (TextView) result.findViewById(R.id.ad_headline);
		headlineView.setText(appInstallAdHeadline);
		// Unlike the app install builder, the body is looked up and registered in both layouts.
		TextView bodyView = (TextView) result.findViewById(R.id.ad_body);
		bodyView.setText(appInstallAdBody);
		TextView cta = (TextView) result.findViewById(R.id.ad_call_to_action);
		cta.setText(response.getCallToAction());
		if(nativeAdView instanceof NativeContentAdView)
		{
			NativeContentAdView adView = (NativeContentAdView) nativeAdView;
			adView.setHeadlineView(headlineView);
			adView.setBodyView(bodyView);
			adView.setCallToActionView(cta);
		}
	}

	private void extractImages()
	{
		images = response.getImages();
		// The logo fills the icon role that assignImages reads.
		iconImage = response.getLogo();

	}

	private void extractText()
	{
		appInstallAdHeadline = response.getHeadline();
		appInstallAdBody = response.getBody();
	}

	/**
	 * Checked non-null in the constructor; it hides the inherited field that isSmallAds reads, and
	 * both hold the same object.
	 */
	private final AdConfigUnit adConfigUnit;
	private CharSequence appInstallAdHeadline;
	private CharSequence appInstallAdBody;
	private List<NativeAd.Image> images;
	private NativeAd.Image iconImage;
}
