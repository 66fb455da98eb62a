/*
 * Builds the view for an app install native ad, switching to a compact layout when the slot allows
 * a size 80 high. build first reads headline, body, price, star rating, images and icon from the
 * stored response. It then inflates and binds through prepareView, writes the text and images into
 * the new views and registers each with the NativeAppInstallAdView. In the full layout the first
 * image becomes the background and its palette colors the frame; a video, when present, plays in
 * place of that image.
 */
package com.weather.Weather.ads.nativeads.builders;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.palette.graphics.Palette;

import com.google.android.gms.ads.formats.AdChoicesView;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.common.base.Preconditions;
import com.weather.Weather.R;
import com.weather.ads2.config.AdConfigUnit;
import com.weather.util.app.AbstractTwcApplication;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

import java.util.List;

public class NativeAppInstallAdViewBuilder extends AdViewBuilder<NativeAppInstallAd>
{

	public NativeAppInstallAdViewBuilder(final Context context, final ViewGroup viewGroup,
												final AdConfigUnit adConfigUnit)
	{
		super(context, viewGroup, adConfigUnit);
		// handlesResponse accepts only app install ads; setLayout may swap the default layout
		// during build.
		handlesType = NativeAppInstallAd.class;
		layout = R.layout.native_app_install_default;
		this.adConfigUnit = Preconditions.checkNotNull(adConfigUnit);
	}

	@Override
	public View build()
	{
		LogUtil.e("NativeAppInstallAdViewBuilder", LoggingMetaTags.TWC_AD, "NativeAppInstallAdViewBuilder.build()");
		// setLayout must run before prepareView so the compact layout is the one inflated, and
		// assignText and assignImages must run after it because they look up views in result.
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
			layout = R.layout.native_ad_install_320_50;
	}

	private void assignImages()
	{
		ImageView backGroundImage = null;
		Drawable backgroundDrawable = null;
		FrameLayout frameLayout = null;
		// The compact layout gets no body, background image or media view, so those views are
		// looked up only in the full layout.
		if(!isSmallAds())
		{
			 backGroundImage = (ImageView) result.findViewById(R.id.background_image);
			frameLayout = (FrameLayout) result.findViewById(R.id.ad_background);
			// When there are no images, the background is left unset; the logo, AdChoices view
			// and rating are still set.
			if(!images.isEmpty())
			{
				backgroundDrawable = images.get(0).getDrawable();
				backGroundImage.setImageDrawable(backgroundDrawable);
				Bitmap bitmap = drawableToBitmap(backgroundDrawable);
				if(bitmap != null)
				{
					// A light muted swatch is taken on Samsung devices and a dark muted one
					// elsewhere; if that swatch is absent the frame gets color 0, which is fully
					// transparent.
					Palette palette = Palette.from(bitmap).generate();
					Palette.Swatch swatch;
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
		}
		ImageView logo = (ImageView) result.findViewById(R.id.ad_logo);
		logo.setImageDrawable(iconImage.getDrawable());
		if(nativeAdView instanceof NativeAppInstallAdView)
		{
			NativeAppInstallAdView adView = (NativeAppInstallAdView) nativeAdView;
			// The frame layout, not the ImageView, is registered as the ad's image view.
			if(!isSmallAds())
				adView.setImageView(frameLayout);
			adView.setIconView(logo);
			if(!isSmallAds())
			{
				// When the ad has video, the media view is shown and the background image is set
				// to GONE so it takes no space.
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
		}
		// The AdChoices view is registered in both layouts.
		AdChoicesView adChoicesView  = result.findViewById(R.id.ad_choices_view);
		nativeAdView.setAdChoicesView(adChoicesView);
		// Runs last, because it binds the native ad again once the rating view is registered.
		setRating();
	}

	private void setRating()
	{
		// A missing rating becomes 0 and any other rating is floored to whole stars, so 4.7 shows
		// as 4 stars.
		installRating = installRating != null ? Math.floor(installRating) : 0d;
		RatingBar ratingBar = (RatingBar) result.findViewById(R.id.ad_stars);
		DrawableCompat.setTint(ratingBar.getProgressDrawable(),
				this.result.getContext().getResources().getColor(R.color.twcMarieGold));
		ratingBar.setRating(installRating.floatValue());
		ratingBar.setFocusable(false);
		if(nativeAdView instanceof NativeAppInstallAdView)
		{
			((NativeAppInstallAdView) nativeAdView).setStarRatingView(ratingBar);
			// This second binding comes after every asset view is registered, while the one in
			// prepareView ran before any were.
			nativeAdView.setNativeAd(response);
		}
	}

	private void assignText()
	{
		TextView headlineView = (TextView) result.findViewById(R.id.ad_headline);
		headlineView.setText(appInstallAdHeadline);
		TextView bodyView = null;
		// bodyView stays null in the compact layout and is then left out of the registration
		// below.
		if(!isSmallAds())
		{
			bodyView = (TextView) result.findViewById(R.id.ad_body);
			bodyView.setText(appInstallAdBody);
		}
		TextView priceView = (TextView) result.findViewById(R.id.ad_price);
		priceView.setText(price);
		TextView cta = (TextView) result.findViewById(R.id.ad_call_to_action);
		cta.setText(response.getCallToAction());

		if(nativeAdView instanceof NativeAppInstallAdView)
		{
			NativeAppInstallAdView adView = (NativeAppInstallAdView) nativeAdView;
			adView.setHeadlineView(headlineView);
			adView.setPriceView(priceView);
			if(bodyView != null)
				adView.setBodyView(bodyView);
			adView.setCallToActionView(cta);
		}
	}

	/**
	 * An empty image list leaves the background and frame color unset in assignImages.
	 */
	private void extractImages()
	{
		images = response.getImages();
		iconImage = response.getIcon();
	}
	
	private void extractText()
	{
		appInstallAdHeadline = response.getHeadline();
		appInstallAdBody = response.getBody();
		price = response.getPrice();
		// May be null; setRating turns null into 0.
		installRating = response.getStarRating();
		price = response.getPrice();
	}

	/**
	 * Checked non-null in the constructor. It hides the inherited field of the same name, which
	 * isSmallAds reads and which the constructor sets to the same object.
	 */
	private final AdConfigUnit adConfigUnit;
	private CharSequence appInstallAdHeadline;
	private CharSequence appInstallAdBody;
	private List<NativeAd.Image> images;
	private NativeAd.Image iconImage;
	private Double installRating;
	private CharSequence price;
}
