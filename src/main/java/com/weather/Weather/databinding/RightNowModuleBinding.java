/*
 * Binds the right-now module layout, whose root is a RelativeLayout, to typed references for its
 * wind, humidity, dew point and pressure rows, its UV and air-quality index views, its sunrise and
 * sunset views, its sun arc and its video preview. Either inflate method builds the tree from the
 * layout resource and passes it to bind. bind looks up every id in a fixed order and throws at the
 * first missing required view. Six views are optional: bind stores null for them when they are
 * absent, so callers must null-check those six fields, while every other field is non-null in any
 * binding bind returns.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.Weather.ui.ColorArc;
import com.weather.Weather.ui.FixedAspectRatioFrameLayout;
import com.weather.Weather.video.videoplayerview.VideoPlayerView;

public final class RightNowModuleBinding implements ViewBinding {

    /**
     * Kept private and exposed through getRoot as the RelativeLayout cast in bind; the other views
     * are public final fields set once in the constructor.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView appIcon;

    @NonNull
    public final TextView aqindex;

    @NonNull
    public final ImageView aqindexIcon;

    /**
     * One of the six optional views: bind does not check it, so it is null whenever the bound tree
     * lacks big_feels_like_holder, and callers must test it before use.
     */
    @Nullable
    public final LinearLayout bigFeelsLikeHolder;

    /**
     * Typed as ColorArc; the generic lookup in bind casts to this class, so a view of another
     * class under daily_header_sun_arc fails with ClassCastException rather than the missing-view
     * error.
     */
    @NonNull
    public final ColorArc dailyHeaderSunArc;

    @NonNull
    public final ImageView dailySun;

    @NonNull
    public final TextView dewPointDesc;

    @NonNull
    public final ImageView dewPointIcon;

    @NonNull
    public final RelativeLayout dewPointRow;

    @NonNull
    public final TextView dewPointTitle;

    /**
     * Optional like the icon field below it; the two are looked up separately, so one may be
     * present while the other is null.
     */
    @Nullable
    public final TextView feelsLikeAlt;

    @Nullable
    public final ImageView feelsLikeIconAlt;

    @NonNull
    public final TextView gridItemTitle;

    @NonNull
    public final RelativeLayout gridItemTitleContainer;

    @NonNull
    public final TextView humidityDesc;

    @NonNull
    public final ImageView humidityIcon;

    @NonNull
    public final RelativeLayout humidityRow;

    @NonNull
    public final TextView humidityTitle;

    @NonNull
    public final TextView pressureDesc;

    @NonNull
    public final ImageView pressureIcon;

    @NonNull
    public final RelativeLayout pressureRow;

    @NonNull
    public final TextView pressureTitle;

    @NonNull
    public final TextView recordCreationTime;

    @NonNull
    public final TextView rightNowAqIndexTextview;

    /**
     * Optional container: null when right_now_data_container is absent from the tree, with no
     * error raised.
     */
    @Nullable
    public final LinearLayout rightNowDataContainer;

    /**
     * Optional; null when right_now_feels_like_textview is absent, so code that writes feels-like
     * text here must check it first.
     */
    @Nullable
    public final TextView rightNowFeelsLikeTextview;

    @NonNull
    public final RelativeLayout rightNowLayoutAqindex;

    /**
     * Optional; null when right_now_layout_feels_like is absent. Apart from
     * right_now_data_container, every optional view in this binding has feels_like in its id.
     */
    @Nullable
    public final RelativeLayout rightNowLayoutFeelsLike;

    @NonNull
    public final RelativeLayout rightNowLayoutSun;

    @NonNull
    public final RelativeLayout rightNowLayoutUvindex;

    @NonNull
    public final TextView rightNowTitle;

    @NonNull
    public final TextView rightNowUvIndexTextview;

    /**
     * Held as a plain FrameLayout, so only FrameLayout methods are available on it without a
     * further cast.
     */
    @NonNull
    public final FrameLayout rightNowVideo;

    @NonNull
    public final TextView sunrise;

    @NonNull
    public final TextView sunriseTime;

    @NonNull
    public final TextView sunriseTitle;

    @NonNull
    public final TextView sunset;

    @NonNull
    public final RelativeLayout updatedAbout;

    @NonNull
    public final TextView uvindex;

    @NonNull
    public final ImageView uvindexIcon;

    /**
     * Typed as VideoPlayerView; as with the other custom types, a view of a different class under
     * this id fails the cast inside bind.
     */
    @NonNull
    public final VideoPlayerView videoGridItemVideoPlayerView;

    /**
     * Required and typed as FixedAspectRatioFrameLayout, so the same cast rule applies to
     * video_image.
     */
    @NonNull
    public final FixedAspectRatioFrameLayout videoImage;

    @NonNull
    public final RelativeLayout videoPreview;

    @NonNull
    public final TextView windDesc;

    @NonNull
    public final ImageView windIcon;

    @NonNull
    public final RelativeLayout windRow;

    @NonNull
    public final TextView windTitle;

    /**
     * Private and called only from bind, which has already null-checked every required parameter.
     * The constructor only stores references, so adding a view means adding a field, a parameter
     * here and the matching argument in bind, all in the same position.
     */
    private RightNowModuleBinding(@NonNull RelativeLayout rootView,
                                  @NonNull ImageView appIcon,
                                  @NonNull TextView aqindex,
                                  @NonNull ImageView aqindexIcon,
                                  @Nullable LinearLayout bigFeelsLikeHolder,
                                  @NonNull ColorArc dailyHeaderSunArc,
                                  @NonNull ImageView dailySun,
                                  @NonNull TextView dewPointDesc,
                                  @NonNull ImageView dewPointIcon,
                                  @NonNull RelativeLayout dewPointRow,
                                  @NonNull TextView dewPointTitle,
                                  @Nullable TextView feelsLikeAlt,
                                  @Nullable ImageView feelsLikeIconAlt,
                                  @NonNull TextView gridItemTitle,
                                  @NonNull RelativeLayout gridItemTitleContainer,
                                  @NonNull TextView humidityDesc,
                                  @NonNull ImageView humidityIcon,
                                  @NonNull RelativeLayout humidityRow,
                                  @NonNull TextView humidityTitle,
                                  @NonNull TextView pressureDesc,
                                  @NonNull ImageView pressureIcon,
                                  @NonNull RelativeLayout pressureRow,
                                  @NonNull TextView pressureTitle,
                                  @NonNull TextView recordCreationTime,
                                  @NonNull TextView rightNowAqIndexTextview,
                                  @Nullable LinearLayout rightNowDataContainer,
                                  @Nullable TextView rightNowFeelsLikeTextview,
                                  @NonNull RelativeLayout rightNowLayoutAqindex,
                                  @Nullable RelativeLayout rightNowLayoutFeelsLike,
                                  @NonNull RelativeLayout rightNowLayoutSun,
                                  @NonNull RelativeLayout rightNowLayoutUvindex,
                                  @NonNull TextView rightNowTitle,
                                  @NonNull TextView rightNowUvIndexTextview,
                                  @NonNull FrameLayout rightNowVideo,
                                  @NonNull TextView sunrise,
                                  @NonNull TextView sunriseTime,
                                  @NonNull TextView sunriseTitle,
                                  @NonNull TextView sunset,
                                  @NonNull RelativeLayout updatedAbout,
                                  @NonNull TextView uvindex,
                                  @NonNull ImageView uvindexIcon,
                                  @NonNull VideoPlayerView videoGridItemVideoPlayerView,
                                  @NonNull FixedAspectRatioFrameLayout videoImage,
                                  @NonNull RelativeLayout videoPreview,
                                  @NonNull TextView windDesc,
                                  @NonNull ImageView windIcon,
                                  @NonNull RelativeLayout windRow,
                                  @NonNull TextView windTitle) {
        this.rootView = rootView;
        this.appIcon = appIcon;
        this.aqindex = aqindex;
        this.aqindexIcon = aqindexIcon;
        this.bigFeelsLikeHolder = bigFeelsLikeHolder;
        this.dailyHeaderSunArc = dailyHeaderSunArc;
        this.dailySun = dailySun;
        this.dewPointDesc = dewPointDesc;
        this.dewPointIcon = dewPointIcon;
        this.dewPointRow = dewPointRow;
        this.dewPointTitle = dewPointTitle;
        this.feelsLikeAlt = feelsLikeAlt;
        this.feelsLikeIconAlt = feelsLikeIconAlt;
        this.gridItemTitle = gridItemTitle;
        this.gridItemTitleContainer = gridItemTitleContainer;
        this.humidityDesc = humidityDesc;
        this.humidityIcon = humidityIcon;
        this.humidityRow = humidityRow;
        this.humidityTitle = humidityTitle;
        this.pressureDesc = pressureDesc;
        this.pressureIcon = pressureIcon;
        this.pressureRow = pressureRow;
        this.pressureTitle = pressureTitle;
        this.recordCreationTime = recordCreationTime;
        this.rightNowAqIndexTextview = rightNowAqIndexTextview;
        this.rightNowDataContainer = rightNowDataContainer;
        this.rightNowFeelsLikeTextview = rightNowFeelsLikeTextview;
        this.rightNowLayoutAqindex = rightNowLayoutAqindex;
        this.rightNowLayoutFeelsLike = rightNowLayoutFeelsLike;
        this.rightNowLayoutSun = rightNowLayoutSun;
        this.rightNowLayoutUvindex = rightNowLayoutUvindex;
        this.rightNowTitle = rightNowTitle;
        this.rightNowUvIndexTextview = rightNowUvIndexTextview;
        this.rightNowVideo = rightNowVideo;
        this.sunrise = sunrise;
        this.sunriseTime = sunriseTime;
        this.sunriseTitle = sunriseTitle;
        this.sunset = sunset;
        this.updatedAbout = updatedAbout;
        this.uvindex = uvindex;
        this.uvindexIcon = uvindexIcon;
        this.videoGridItemVideoPlayerView = videoGridItemVideoPlayerView;
        this.videoImage = videoImage;
        this.videoPreview = videoPreview;
        this.windDesc = windDesc;
        this.windIcon = windIcon;
        this.windRow = windRow;
        this.windTitle = windTitle;
    }
    /**
     * The root view of the binding.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Walks the ids in the order the fields are declared, which is alphabetical by field name. The
     * first missing required view ends the walk, so later views are never looked up and only that
     * one id is reported.
     */
    @NonNull
    public static RightNowModuleBinding bind(@NonNull View rootView) {
        int id;
        // On break, control lands after this block with id holding the id of the view that was not
        // found; this holds because each lookup assigns id first. For example, if humidity_row is
        // absent, the lookups from app_icon through humidity_icon succeed, id is set to
        // R.id.humidity_row, the null check breaks out and the message names humidity_row.
        missingId: {
            id = R.id.app_icon;
            ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
            if (appIcon == null) {
                break missingId;
            }

            id = R.id.aqindex;
            TextView aqindex = ViewBindings.findChildViewById(rootView, id);
            if (aqindex == null) {
                break missingId;
            }

            id = R.id.aqindex_icon;
            ImageView aqindexIcon = ViewBindings.findChildViewById(rootView, id);
            if (aqindexIcon == null) {
                break missingId;
            }

            // No null check: this view is optional, so a null result is kept and passed through.
            // id is still overwritten, but the next required lookup reassigns it before any break,
            // so an absent optional view never appears in the error message.
            id = R.id.big_feels_like_holder;
            LinearLayout bigFeelsLikeHolder = ViewBindings.findChildViewById(rootView, id);

            // Required again; a null here breaks out with id naming daily_header_sun_arc.
            id = R.id.daily_header_sun_arc;
            ColorArc dailyHeaderSunArc = ViewBindings.findChildViewById(rootView, id);
            if (dailyHeaderSunArc == null) {
                break missingId;
            }

            id = R.id.daily_sun;
            ImageView dailySun = ViewBindings.findChildViewById(rootView, id);
            if (dailySun == null) {
                break missingId;
            }

            id = R.id.dew_point_desc;
            TextView dewPointDesc = ViewBindings.findChildViewById(rootView, id);
            if (dewPointDesc == null) {
                break missingId;
            }

            id = R.id.dew_point_icon;
            ImageView dewPointIcon = ViewBindings.findChildViewById(rootView, id);
            if (dewPointIcon == null) {
                break missingId;
            }

            id = R.id.dew_point_row;
            RelativeLayout dewPointRow = ViewBindings.findChildViewById(rootView, id);
            if (dewPointRow == null) {
                break missingId;
            }

            id = R.id.dew_point_title;
            TextView dewPointTitle = ViewBindings.findChildViewById(rootView, id);
            if (dewPointTitle == null) {
                break missingId;
            }

            // Both feels-like alternates are optional and looked up one after the other with no
            // checks, so either, both or neither may end up null.
            id = R.id.feels_like_alt;
            TextView feelsLikeAlt = ViewBindings.findChildViewById(rootView, id);

            id = R.id.feels_like_icon_alt;
            ImageView feelsLikeIconAlt = ViewBindings.findChildViewById(rootView, id);

            id = R.id.grid_item_title;
            TextView gridItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (gridItemTitle == null) {
                break missingId;
            }

            id = R.id.grid_item_title_container;
            RelativeLayout gridItemTitleContainer = ViewBindings.findChildViewById(rootView, id);
            if (gridItemTitleContainer == null) {
                break missingId;
            }

            id = R.id.humidity_desc;
            TextView humidityDesc = ViewBindings.findChildViewById(rootView, id);
            if (humidityDesc == null) {
                break missingId;
            }

            id = R.id.humidity_icon;
            ImageView humidityIcon = ViewBindings.findChildViewById(rootView, id);
            if (humidityIcon == null) {
                break missingId;
            }

            id = R.id.humidity_row;
            RelativeLayout humidityRow = ViewBindings.findChildViewById(rootView, id);
            if (humidityRow == null) {
                break missingId;
            }

            id = R.id.humidity_title;
            TextView humidityTitle = ViewBindings.findChildViewById(rootView, id);
            if (humidityTitle == null) {
                break missingId;
            }

            id = R.id.pressure_desc;
            TextView pressureDesc = ViewBindings.findChildViewById(rootView, id);
            if (pressureDesc == null) {
                break missingId;
            }

            id = R.id.pressure_icon;
            ImageView pressureIcon = ViewBindings.findChildViewById(rootView, id);
            if (pressureIcon == null) {
                break missingId;
            }

            id = R.id.pressure_row;
            RelativeLayout pressureRow = ViewBindings.findChildViewById(rootView, id);
            if (pressureRow == null) {
                break missingId;
            }

            id = R.id.pressure_title;
            TextView pressureTitle = ViewBindings.findChildViewById(rootView, id);
            if (pressureTitle == null) {
                break missingId;
            }

            // Unlike its neighbours this id is camel case; renaming it in the layout means
            // changing R.id.recordCreationTime here to match, or the build fails.
            id = R.id.recordCreationTime;
            TextView recordCreationTime = ViewBindings.findChildViewById(rootView, id);
            if (recordCreationTime == null) {
                break missingId;
            }

            id = R.id.right_now_aq_index_textview;
            TextView rightNowAqIndexTextview = ViewBindings.findChildViewById(rootView, id);
            if (rightNowAqIndexTextview == null) {
                break missingId;
            }

            // Optional, as is the feels-like text view after it; neither result is checked.
            id = R.id.right_now_data_container;
            LinearLayout rightNowDataContainer = ViewBindings.findChildViewById(rootView, id);

            id = R.id.right_now_feels_like_textview;
            TextView rightNowFeelsLikeTextview = ViewBindings.findChildViewById(rootView, id);

            id = R.id.right_now_layout_aqindex;
            RelativeLayout rightNowLayoutAqindex = ViewBindings.findChildViewById(rootView, id);
            if (rightNowLayoutAqindex == null) {
                break missingId;
            }

            // The last optional lookup; every view after this one is required, so from here on any
            // absent id makes bind throw.
            id = R.id.right_now_layout_feels_like;
            RelativeLayout rightNowLayoutFeelsLike = ViewBindings.findChildViewById(rootView, id);

            id = R.id.right_now_layout_sun;
            RelativeLayout rightNowLayoutSun = ViewBindings.findChildViewById(rootView, id);
            if (rightNowLayoutSun == null) {
                break missingId;
            }

            id = R.id.right_now_layout_uvindex;
            RelativeLayout rightNowLayoutUvindex = ViewBindings.findChildViewById(rootView, id);
            if (rightNowLayoutUvindex == null) {
                break missingId;
            }

            id = R.id.right_now_title;
            TextView rightNowTitle = ViewBindings.findChildViewById(rootView, id);
            if (rightNowTitle == null) {
                break missingId;
            }

            id = R.id.right_now_uv_index_textview;
            TextView rightNowUvIndexTextview = ViewBindings.findChildViewById(rootView, id);
            if (rightNowUvIndexTextview == null) {
                break missingId;
            }

            // The generic lookup returns whatever view has this id and the assignment casts it to
            // FrameLayout, so any subclass of FrameLayout also satisfies it.
            id = R.id.right_now_video;
            FrameLayout rightNowVideo = ViewBindings.findChildViewById(rootView, id);
            if (rightNowVideo == null) {
                break missingId;
            }

            id = R.id.sunrise;
            TextView sunrise = ViewBindings.findChildViewById(rootView, id);
            if (sunrise == null) {
                break missingId;
            }

            id = R.id.sunrise_time;
            TextView sunriseTime = ViewBindings.findChildViewById(rootView, id);
            if (sunriseTime == null) {
                break missingId;
            }

            id = R.id.sunrise_title;
            TextView sunriseTitle = ViewBindings.findChildViewById(rootView, id);
            if (sunriseTitle == null) {
                break missingId;
            }

            id = R.id.sunset;
            TextView sunset = ViewBindings.findChildViewById(rootView, id);
            if (sunset == null) {
                break missingId;
            }

            id = R.id.updated_about;
            RelativeLayout updatedAbout = ViewBindings.findChildViewById(rootView, id);
            if (updatedAbout == null) {
                break missingId;
            }

            id = R.id.uvindex;
            TextView uvindex = ViewBindings.findChildViewById(rootView, id);
            if (uvindex == null) {
                break missingId;
            }

            id = R.id.uvindex_icon;
            ImageView uvindexIcon = ViewBindings.findChildViewById(rootView, id);
            if (uvindexIcon == null) {
                break missingId;
            }

            // Required custom view; a view of the wrong class under this id throws
            // ClassCastException at the assignment, before the null check runs.
            id = R.id.video_grid_item_video_player_view;
            VideoPlayerView videoGridItemVideoPlayerView = ViewBindings.findChildViewById(rootView, id);
            if (videoGridItemVideoPlayerView == null) {
                break missingId;
            }

            id = R.id.video_image;
            FixedAspectRatioFrameLayout videoImage = ViewBindings.findChildViewById(rootView, id);
            if (videoImage == null) {
                break missingId;
            }

            id = R.id.video_preview;
            RelativeLayout videoPreview = ViewBindings.findChildViewById(rootView, id);
            if (videoPreview == null) {
                break missingId;
            }

            id = R.id.wind_desc;
            TextView windDesc = ViewBindings.findChildViewById(rootView, id);
            if (windDesc == null) {
                break missingId;
            }

            id = R.id.wind_icon;
            ImageView windIcon = ViewBindings.findChildViewById(rootView, id);
            if (windIcon == null) {
                break missingId;
            }

            id = R.id.wind_row;
            RelativeLayout windRow = ViewBindings.findChildViewById(rootView, id);
            if (windRow == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means every required view was found.
            id = R.id.wind_title;
            TextView windTitle = ViewBindings.findChildViewById(rootView, id);
            if (windTitle == null) {
                break missingId;
            }

            // The arguments are positional and many share a type, so an argument moved out of
            // place still compiles and silently binds the wrong view to a field; keep this order
            // identical to the constructor's parameters. The root is cast without a check, so a
            // root that is not a RelativeLayout throws ClassCastException.
            return new RightNowModuleBinding((RelativeLayout) rootView, appIcon, aqindex, aqindexIcon, bigFeelsLikeHolder, dailyHeaderSunArc, dailySun, dewPointDesc, dewPointIcon, dewPointRow, dewPointTitle, feelsLikeAlt, feelsLikeIconAlt, gridItemTitle, gridItemTitleContainer, humidityDesc, humidityIcon, humidityRow, humidityTitle, pressureDesc, pressureIcon, pressureRow, pressureTitle, recordCreationTime, rightNowAqIndexTextview, rightNowDataContainer, rightNowFeelsLikeTextview, rightNowLayoutAqindex, rightNowLayoutFeelsLike, rightNowLayoutSun, rightNowLayoutUvindex, rightNowTitle, rightNowUvIndexTextview, rightNowVideo, sunrise, sunriseTime, sunriseTitle, sunset, updatedAbout, uvindex, uvindexIcon, videoGridItemVideoPlayerView, videoImage, videoPreview, windDesc, windIcon, windRow, windTitle);
        }
        // getResourceName gives a name of the form package:id/entry, so the message ends in
        // something like :id/humidity_row. If the id has no resource name,
        // Resources.NotFoundException is thrown here instead.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown rather than a partial binding returned, so bind never
        // yields an object with a required field set to null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RightNowModuleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attaches nothing, so the root gets no layout params built
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RightNowModuleBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always deferred to the addView call below, while passing parent still lets
        // the inflater create layout params suited to it. If attachToParent is true while parent
        // is null, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.right_now_module, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing required view throws while the root is already
        // added to parent.
        return bind(root);
    }
}
