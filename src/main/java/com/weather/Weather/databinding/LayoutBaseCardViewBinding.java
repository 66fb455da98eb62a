/*
 * Binds the views of the base card layout into typed fields, so callers reach each part of the
 * card without repeated lookups. Either inflate overload builds the view tree from
 * R.layout.layout_base_card_view and passes its root to bind. bind can also be called directly on
 * a tree inflated elsewhere. It resolves every required child ID in a fixed sequence and hands the
 * results to the private constructor. The resulting object never changes after construction and
 * holds references into that one view tree, so it describes only the root it was bound to.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.weather.Weather.R;
import com.weather.Weather.ui.ShareView;
import com.weather.video.GenericVideoPlayerView;

public final class LayoutBaseCardViewBinding implements ViewBinding {
    /**
     * Backing field for getRoot; bind stores the same CardView object here and in the public
     * baseCardView field.
     */
    @NonNull private final CardView rootView;

    @NonNull public final ViewAnimator animatorCardBody;

    @NonNull public final ImageView backgroundImageView;

    @NonNull public final GenericVideoPlayerView backgroundVideoView;

    @NonNull public final FrameLayout backgroundWrapper;

    /**
     * Same object as rootView, exposed publicly; it is taken by casting the root, not found by an
     * ID lookup.
     */
    @NonNull public final CardView baseCardView;

    @NonNull public final ConstraintLayout baseCardViewRootLayout;

    @NonNull public final Space bottomGap;

    @NonNull public final FrameLayout cardContentView;

    @NonNull public final TextView cardDebugText;

    @NonNull public final FrameLayout cardDebugView;

    @NonNull public final TextView cardErrorText;

    @NonNull public final FrameLayout cardErrorView;

    @NonNull public final FrameLayout cardLoadingView;

    @NonNull public final Group header;

    @NonNull public final LottieAnimationView headerIcon;

    @NonNull public final TextView headerSubtitle;

    @NonNull public final TextView headerTitle;

    @NonNull public final Space leftGap;

    @NonNull public final ShareView more;

    @NonNull public final Space rightGap;

    @NonNull public final View titleBackground;

    @NonNull public final Space topGap;

    /**
     * Only bind calls this constructor, and only after every view has been found, so no field is
     * ever null. The parameter order must match the argument order in bind exactly: several
     * parameters share a type, and a swap would still compile.
     */
    private LayoutBaseCardViewBinding(@NonNull CardView rootView,
            @NonNull ViewAnimator animatorCardBody, @NonNull ImageView backgroundImageView,
            @NonNull GenericVideoPlayerView backgroundVideoView,
            @NonNull FrameLayout backgroundWrapper, @NonNull CardView baseCardView,
            @NonNull ConstraintLayout baseCardViewRootLayout, @NonNull Space bottomGap,
            @NonNull FrameLayout cardContentView, @NonNull TextView cardDebugText,
            @NonNull FrameLayout cardDebugView, @NonNull TextView cardErrorText,
            @NonNull FrameLayout cardErrorView, @NonNull FrameLayout cardLoadingView,
            @NonNull Group header, @NonNull LottieAnimationView headerIcon,
            @NonNull TextView headerSubtitle, @NonNull TextView headerTitle,
            @NonNull Space leftGap, @NonNull ShareView more,
            @NonNull Space rightGap, @NonNull View titleBackground, @NonNull Space topGap) {
        this.rootView = rootView;
        this.animatorCardBody = animatorCardBody;
        this.backgroundImageView = backgroundImageView;
        this.backgroundVideoView = backgroundVideoView;
        this.backgroundWrapper = backgroundWrapper;
        this.baseCardView = baseCardView;
        this.baseCardViewRootLayout = baseCardViewRootLayout;
        this.bottomGap = bottomGap;
        this.cardContentView = cardContentView;
        this.cardDebugText = cardDebugText;
        this.cardDebugView = cardDebugView;
        this.cardErrorText = cardErrorText;
        this.cardErrorView = cardErrorView;
        this.cardLoadingView = cardLoadingView;
        this.header = header;
        this.headerIcon = headerIcon;
        this.headerSubtitle = headerSubtitle;
        this.headerTitle = headerTitle;
        this.leftGap = leftGap;
        this.more = more;
        this.rightGap = rightGap;
        this.titleBackground = titleBackground;
        this.topGap = topGap;
    }

    /**
     * Returns the CardView at the top of the tree, typed more narrowly than the View that
     * ViewBinding declares.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBaseCardViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the parent branch in the three-argument
        // overload is never taken from here.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBaseCardViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent while passing false gives the root layout parameters suited to
        // parent without adding it yet. The view is added after inflation only when attachToParent
        // is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_base_card_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child by ID in a fixed order and stops at the first one absent. A
     * view found under the right ID but of another class throws ClassCastException from its cast
     * instead.
     */
    @NonNull
    public static LayoutBaseCardViewBinding bind(@NonNull View rootView) {
        // Holds the ID most recently looked up, so after a break it names exactly the view that
        // was missing.
        int id;
        // Any failed lookup breaks out of this labeled block, skipping the constructor call and
        // falling through to the exception below; only a complete set of views reaches the return.
        missingId: {
            id = R.id.animator_card_body;
            ViewAnimator animatorCardBody = (ViewAnimator) ViewBindings.findChildViewById(rootView, id);
            if (animatorCardBody == null) {
                break missingId;
            }

            id = R.id.backgroundImageView;
            ImageView backgroundImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backgroundImageView == null) {
                break missingId;
            }

            id = R.id.backgroundVideoView;
            GenericVideoPlayerView backgroundVideoView =
                    (GenericVideoPlayerView) ViewBindings.findChildViewById(rootView, id);
            if (backgroundVideoView == null) {
                break missingId;
            }

            id = R.id.background_wrapper;
            FrameLayout backgroundWrapper = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (backgroundWrapper == null) {
                break missingId;
            }

            // rootView must be a CardView. Because this cast comes after the first four lookups, a
            // wrong root type throws ClassCastException only when those lookups succeed; a missing
            // earlier ID reports a NullPointerException first.
            CardView baseCardView = (CardView) rootView;

            id = R.id.base_card_view_root_layout;
            ConstraintLayout baseCardViewRootLayout =
                    (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (baseCardViewRootLayout == null) {
                break missingId;
            }

            id = R.id.bottom_gap;
            Space bottomGap = (Space) ViewBindings.findChildViewById(rootView, id);
            if (bottomGap == null) {
                break missingId;
            }

            id = R.id.card_content_view;
            FrameLayout cardContentView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (cardContentView == null) {
                break missingId;
            }

            id = R.id.card_debug_text;
            TextView cardDebugText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cardDebugText == null) {
                break missingId;
            }

            id = R.id.card_debug_view;
            FrameLayout cardDebugView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (cardDebugView == null) {
                break missingId;
            }

            id = R.id.card_error_text;
            TextView cardErrorText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cardErrorText == null) {
                break missingId;
            }

            id = R.id.card_error_view;
            FrameLayout cardErrorView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (cardErrorView == null) {
                break missingId;
            }

            id = R.id.card_loading_view;
            FrameLayout cardLoadingView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (cardLoadingView == null) {
                break missingId;
            }

            id = R.id.header;
            Group header = (Group) ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.header_icon;
            LottieAnimationView headerIcon =
                    (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (headerIcon == null) {
                break missingId;
            }

            id = R.id.header_subtitle;
            TextView headerSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (headerSubtitle == null) {
                break missingId;
            }

            // This ID is taken from the baselib module's R class rather than this module's, so the
            // header title is searched under that module's ID resource.
            id = com.weather.baselib.R.id.header_title;
            TextView headerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (headerTitle == null) {
                break missingId;
            }

            id = R.id.left_gap;
            Space leftGap = (Space) ViewBindings.findChildViewById(rootView, id);
            if (leftGap == null) {
                break missingId;
            }

            id = R.id.more;
            ShareView more = (ShareView) ViewBindings.findChildViewById(rootView, id);
            if (more == null) {
                break missingId;
            }

            id = R.id.right_gap;
            Space rightGap = (Space) ViewBindings.findChildViewById(rootView, id);
            if (rightGap == null) {
                break missingId;
            }

            id = R.id.title_background;
            // Kept as a plain View with no cast, so any view class under this ID is accepted.
            View titleBackground = ViewBindings.findChildViewById(rootView, id);
            if (titleBackground == null) {
                break missingId;
            }

            id = R.id.top_gap;
            Space topGap = (Space) ViewBindings.findChildViewById(rootView, id);
            if (topGap == null) {
                break missingId;
            }

            // rootView is cast again here, and the same object is passed both as the root and as
            // baseCardView.
            return new LayoutBaseCardViewBinding((CardView) rootView, animatorCardBody,
                    backgroundImageView, backgroundVideoView, backgroundWrapper, baseCardView,
                    baseCardViewRootLayout, bottomGap, cardContentView,
                    cardDebugText, cardDebugView, cardErrorText, cardErrorView, cardLoadingView,
                    header, headerIcon, headerSubtitle, headerTitle, leftGap, more, rightGap,
                    titleBackground, topGap);
        }
        // Turns the numeric ID into its resource name, in the package:type/entry form, so the
        // message identifies the missing view. getResourceName throws if these Resources do not
        // know the ID.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning a partial binding whenever the inflated layout lacks a
        // required ID, for example after an ID is renamed or removed.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
