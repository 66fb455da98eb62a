/*
 * Wraps an inflated in_app_purchase_activity_sponsor layout in one object that holds a typed,
 * non-null reference to each view the screen's code reaches by id. Callers either inflate the
 * layout through one of the inflate overloads or hand an already inflated tree to bind. Both paths
 * end in bind, which looks each id up once, checks it, and passes the results to the private
 * constructor. The references are final, so the object is a fixed snapshot of one view tree and
 * never searches it again. A lookup that finds nothing stops bind with an exception naming that
 * id, so a returned instance is always complete.
 */
package com.weather.Weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weather.Weather.R;
import com.weather.premiumkit.ui.WrappingListView;

/**
 * Implementing ViewBinding lets generic code take the root through getRoot without knowing this
 * class; the class is final and every field is set once in the constructor, so no view reference
 * can be added or replaced later.
 */
public final class InAppPurchaseActivitySponsorBinding implements ViewBinding {
    /**
     * Found under R.id.cardview_most_popular; like every public field here it is never null once
     * an instance exists, because bind refuses to construct one when any lookup fails.
     */
    @NonNull
    public final CardView cardviewMostPopular;
    /**
     * Declared as CardView, so the layout element with R.id.cardview_steps must be a CardView or a
     * subclass, or the cast in bind throws ClassCastException instead of the missing-view
     * exception.
     */
    @NonNull
    public final CardView cardviewSteps;
    /**
     * Typed as the AppCompat image view rather than plain ImageView, so the layout element with
     * this id must be that class or a subclass for bind's cast to succeed.
     */
    @NonNull
    public final AppCompatImageView collapsibleStepsButton;
    @NonNull
    public final TextView collapsibleStepsTitle;
    /**
     * A ConstraintLayout Group draws nothing itself; it holds a list of referenced view ids and
     * applies its visibility and elevation to those views, so changing it shows or hides several
     * views at once.
     */
    @NonNull
    public final Group groupPremiumPro;
    /**
     * A separate Group from groupPremiumPro, looked up under its own id, so its referenced views
     * can be shown or hidden independently of that group's.
     */
    @NonNull
    public final Group groupPremiumProDecorator;
    @NonNull
    public final ImageView headerImage;
    @NonNull
    public final TextView inappReportProblemLabel;
    /**
     * Its type comes from the com.weather.premiumkit.ui package rather than the platform, so the
     * layout must declare that class, or a subclass, for bind's cast to hold.
     */
    @NonNull
    public final WrappingListView listviewPremiumProOptions;
    /**
     * A second list of the same type, found under its own id; the two fields refer to distinct
     * views even though they share a class.
     */
    @NonNull
    public final WrappingListView listviewPremiumProSingleOptions;
    @NonNull
    public final TextView loginStatement;
    /**
     * Looked up under R.id.mainScroll, the only id here written in camel case; renaming it in the
     * layout needs the same change in bind, or the lookup fails.
     */
    @NonNull
    public final ScrollView mainScroll;
    /**
     * bind checks only that a view with this id exists somewhere under the root and has this type,
     * not how it nests with the groups or other containers.
     */
    @NonNull
    public final ConstraintLayout premiumProContainer;
    @NonNull
    public final TextView premiumPurchaseOptionsBadge;
    /**
     * Typed as plain View, so bind does no cast for it and any view class carrying the id
     * spacer_premium_pro_end is accepted.
     */
    @NonNull
    public final View spacerPremiumProEnd;
    /**
     * Like the end spacer, an untyped View found under spacer_premium_pro_start, with no cast in
     * bind and so no way to fail except by being absent.
     */
    @NonNull
    public final View spacerPremiumProStart;
    @NonNull
    public final ImageView sponsorProductImage;
    @NonNull
    public final ImageView step1Image;
    /**
     * The container for step one; the image and text views for that step are separate fields
     * looked up by their own ids, not reached through this one.
     */
    @NonNull
    public final LinearLayout step1layout;
    @NonNull
    public final ImageView step2Image;
    @NonNull
    public final LinearLayout step2layout;
    @NonNull
    public final ImageView step3Image;
    @NonNull
    public final LinearLayout step3layout;
    /**
     * Distinct from cardviewSteps and the three step layouts; each is found by its own id, so bind
     * does not check how they contain one another.
     */
    @NonNull
    public final ConstraintLayout stepsContainer;
    @NonNull
    public final TextView tvPremiumProPerks;
    @NonNull
    public final TextView tvPremiumProTitle;
    @NonNull
    public final TextView tvSponsorPerks;
    @NonNull
    public final TextView tvStep1Body;
    @NonNull
    public final TextView tvStep1SubTitle;
    @NonNull
    public final TextView tvStep1Title;
    @NonNull
    public final TextView tvStep2Body;
    @NonNull
    public final TextView tvStep2SubTitle;
    @NonNull
    public final TextView tvStep2Title;
    @NonNull
    public final TextView tvStep3Body;
    @NonNull
    public final TextView tvStep3SubTitle;
    @NonNull
    public final TextView tvStep3Title;
    /**
     * The last view bind looks up; if it is the only one missing, every other search has already
     * run by the time the exception is thrown.
     */
    @NonNull
    public final TextView usageTerms;
    /**
     * Kept private and exposed only through getRoot; its declared type LinearLayout depends on the
     * cast in bind, so the layout's top element must be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Only bind calls this, passing views in exactly this parameter order; many parameters share a
     * type such as TextView or ImageView, so swapping two at the call site would still compile yet
     * wire fields to the wrong views.
     */
    private InAppPurchaseActivitySponsorBinding(@NonNull LinearLayout rootView, @NonNull CardView cardviewMostPopular, @NonNull CardView cardviewSteps, @NonNull AppCompatImageView collapsibleStepsButton, @NonNull TextView collapsibleStepsTitle, @NonNull Group groupPremiumPro, @NonNull Group groupPremiumProDecorator, @NonNull ImageView headerImage, @NonNull TextView inappReportProblemLabel, @NonNull WrappingListView listviewPremiumProOptions, @NonNull WrappingListView listviewPremiumProSingleOptions, @NonNull TextView loginStatement, @NonNull ScrollView mainScroll, @NonNull ConstraintLayout premiumProContainer, @NonNull TextView premiumPurchaseOptionsBadge, @NonNull View spacerPremiumProEnd, @NonNull View spacerPremiumProStart, @NonNull ImageView sponsorProductImage, @NonNull ImageView step1Image, @NonNull LinearLayout step1layout, @NonNull ImageView step2Image, @NonNull LinearLayout step2layout, @NonNull ImageView step3Image, @NonNull LinearLayout step3layout, @NonNull ConstraintLayout stepsContainer, @NonNull TextView tvPremiumProPerks, @NonNull TextView tvPremiumProTitle, @NonNull TextView tvSponsorPerks, @NonNull TextView tvStep1Body, @NonNull TextView tvStep1SubTitle, @NonNull TextView tvStep1Title, @NonNull TextView tvStep2Body, @NonNull TextView tvStep2SubTitle, @NonNull TextView tvStep2Title, @NonNull TextView tvStep3Body, @NonNull TextView tvStep3SubTitle, @NonNull TextView tvStep3Title, @NonNull TextView usageTerms) {
        // Plain assignments with no checks, because bind has already rejected every null lookup
        // before it calls this constructor.
        this.rootView = rootView;
        this.cardviewMostPopular = cardviewMostPopular;
        this.cardviewSteps = cardviewSteps;
        this.collapsibleStepsButton = collapsibleStepsButton;
        this.collapsibleStepsTitle = collapsibleStepsTitle;
        this.groupPremiumPro = groupPremiumPro;
        this.groupPremiumProDecorator = groupPremiumProDecorator;
        this.headerImage = headerImage;
        this.inappReportProblemLabel = inappReportProblemLabel;
        this.listviewPremiumProOptions = listviewPremiumProOptions;
        this.listviewPremiumProSingleOptions = listviewPremiumProSingleOptions;
        this.loginStatement = loginStatement;
        this.mainScroll = mainScroll;
        this.premiumProContainer = premiumProContainer;
        this.premiumPurchaseOptionsBadge = premiumPurchaseOptionsBadge;
        this.spacerPremiumProEnd = spacerPremiumProEnd;
        this.spacerPremiumProStart = spacerPremiumProStart;
        this.sponsorProductImage = sponsorProductImage;
        this.step1Image = step1Image;
        this.step1layout = step1layout;
        this.step2Image = step2Image;
        this.step2layout = step2layout;
        this.step3Image = step3Image;
        this.step3layout = step3layout;
        this.stepsContainer = stepsContainer;
        this.tvPremiumProPerks = tvPremiumProPerks;
        this.tvPremiumProTitle = tvPremiumProTitle;
        this.tvSponsorPerks = tvSponsorPerks;
        this.tvStep1Body = tvStep1Body;
        this.tvStep1SubTitle = tvStep1SubTitle;
        this.tvStep1Title = tvStep1Title;
        this.tvStep2Body = tvStep2Body;
        this.tvStep2SubTitle = tvStep2SubTitle;
        this.tvStep2Title = tvStep2Title;
        this.tvStep3Body = tvStep3Body;
        this.tvStep3SubTitle = tvStep3SubTitle;
        this.tvStep3Title = tvStep3Title;
        this.usageTerms = usageTerms;
    }

    /**
     * Returns the same top-level view on every call, narrowed from View to LinearLayout through
     * Java's covariant return, so callers get the concrete type without casting.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent; the caller must
     * place getRoot into a hierarchy itself before the views are shown.
     */
    @NonNull
    public static InAppPurchaseActivitySponsorBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with parent null and attachToParent false, so the addView branch in the
        // overload below cannot run on this path.
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent lets the inflater build layout params for the root from the parent's type
     * even when attachToParent is false; when attachToParent is true, parent must be non-null,
     * because addView is called on it.
     */
    @NonNull
    public static InAppPurchaseActivitySponsorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false and attaches separately below, so the value handed to bind is the
        // inflated root itself; inflating with true would return the parent instead, and bind
        // would then cast and search the wrong view.
        View root = inflater.inflate(R.layout.in_app_purchase_activity_sponsor, parent, false);
        if (attachToParent) {
            // Adds the root as the parent's last child, keeping the layout params the inflater
            // derived from parent in the line above.
            parent.addView(root);
        }
        // bind searches only from root downward, so other children already in parent are never
        // matched, even if they reuse one of these ids.
        return bind(root);
    }

    /**
     * Searches the tree under rootView for each required id in a fixed order and returns only when
     * all are found. The first lookup that yields null skips the rest, falls out of every nested
     * block and reaches the throw at the end, and views found before that point are dropped. The
     * checks cover presence and, through the casts, type, but not where in the tree each view
     * sits.
     */
    @NonNull
    public static InAppPurchaseActivitySponsorBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; it is reassigned before each search, so when the
        // chain stops it still names the view that failed, which the exception message at the end
        // reports.
        int id;
        id = R.id.cardview_most_popular;
        // Each cast runs after the search and before the null check: a null result casts without
        // error and is caught by the if, while a view of the wrong class throws ClassCastException
        // immediately.
        CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
        // Each if guards exactly one lookup and has no else, so a failure leads out through all
        // enclosing blocks to the throw; for example, if cardview_steps is absent, id equals
        // R.id.cardview_steps at that moment and nothing further is searched.
        if (cardView != null) {
            id = R.id.cardview_steps;
            CardView cardView2 = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardView2 != null) {
                id = R.id.collapsible_steps_button;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (appCompatImageView != null) {
                    id = R.id.collapsible_steps_title;
                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (textView != null) {
                        id = R.id.group_premium_pro;
                        Group group = (Group) ViewBindings.findChildViewById(rootView, id);
                        if (group != null) {
                            id = R.id.group_premium_pro_decorator;
                            Group group2 = (Group) ViewBindings.findChildViewById(rootView, id);
                            if (group2 != null) {
                                id = R.id.header_image;
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (imageView != null) {
                                    id = R.id.inapp_report_problem_label;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (textView2 != null) {
                                        id = R.id.listview_premium_pro_options;
                                        WrappingListView wrappingListView = (WrappingListView) ViewBindings.findChildViewById(rootView, id);
                                        if (wrappingListView != null) {
                                            id = R.id.listview_premium_pro_single_options;
                                            WrappingListView wrappingListView2 = (WrappingListView) ViewBindings.findChildViewById(rootView, id);
                                            if (wrappingListView2 != null) {
                                                id = R.id.login_statement;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (textView3 != null) {
                                                    // A failing lookup partway down works the same way:
                                                    // if this search returns null, the eleven views
                                                    // already found are discarded and the exception
                                                    // reports the name of R.id.mainScroll.
                                                    id = R.id.mainScroll;
                                                    ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
                                                    if (scrollView != null) {
                                                        id = R.id.premium_pro_container;
                                                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (constraintLayout != null) {
                                                            id = R.id.premium_purchase_options_badge;
                                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (textView4 != null) {
                                                                id = R.id.spacer_premium_pro_end;
                                                                // No cast on this lookup, since the field is a plain
                                                                // View; only absence can stop the chain here.
                                                                View spacerPremiumProEnd = ViewBindings.findChildViewById(rootView, id);
                                                                if (spacerPremiumProEnd != null) {
                                                                    id = R.id.spacer_premium_pro_start;
                                                                    View spacerPremiumProStart = ViewBindings.findChildViewById(rootView, id);
                                                                    if (spacerPremiumProStart != null) {
                                                                        id = R.id.sponsor_product_image;
                                                                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (imageView2 != null) {
                                                                            // The three step blocks that follow repeat the same
                                                                            // pair for steps one to three: the image first, then
                                                                            // its container layout.
                                                                            id = R.id.step1_image;
                                                                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (imageView3 != null) {
                                                                                id = R.id.step1layout;
                                                                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                if (linearLayout != null) {
                                                                                    id = R.id.step2_image;
                                                                                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (imageView4 != null) {
                                                                                        id = R.id.step2layout;
                                                                                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (linearLayout2 != null) {
                                                                                            id = R.id.step3_image;
                                                                                            ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (imageView5 != null) {
                                                                                                id = R.id.step3layout;
                                                                                                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (linearLayout3 != null) {
                                                                                                    id = R.id.steps_container;
                                                                                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (constraintLayout2 != null) {
                                                                                                        id = R.id.tv_premium_pro_perks;
                                                                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (textView5 != null) {
                                                                                                            id = R.id.tv_premium_pro_title;
                                                                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (textView6 != null) {
                                                                                                                id = R.id.tv_sponsor_perks;
                                                                                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (textView7 != null) {
                                                                                                                    // The step texts are looked up after the step images
                                                                                                                    // and containers, in the order body, subtitle, title
                                                                                                                    // for each step; a missing text view therefore
                                                                                                                    // reports its id only after all images and
                                                                                                                    // containers have been found.
                                                                                                                    id = R.id.tv_step1_body;
                                                                                                                    TextView textView8 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (textView8 != null) {
                                                                                                                        id = R.id.tv_step1_sub_title;
                                                                                                                        TextView textView9 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (textView9 != null) {
                                                                                                                            id = R.id.tv_step1_title;
                                                                                                                            TextView textView10 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (textView10 != null) {
                                                                                                                                id = R.id.tv_step2_body;
                                                                                                                                TextView textView11 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (textView11 != null) {
                                                                                                                                    id = R.id.tv_step2_sub_title;
                                                                                                                                    TextView textView12 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (textView12 != null) {
                                                                                                                                        id = R.id.tv_step2_title;
                                                                                                                                        TextView textView13 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (textView13 != null) {
                                                                                                                                            id = R.id.tv_step3_body;
                                                                                                                                            TextView textView14 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (textView14 != null) {
                                                                                                                                                id = R.id.tv_step3_sub_title;
                                                                                                                                                TextView textView15 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (textView15 != null) {
                                                                                                                                                    id = R.id.tv_step3_title;
                                                                                                                                                    TextView textView16 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (textView16 != null) {
                                                                                                                                                        // The final lookup; only after it succeeds is every
                                                                                                                                                        // local non-null, which is the sole way to reach the
                                                                                                                                                        // return below.
                                                                                                                                                        id = R.id.usage_terms;
                                                                                                                                                        TextView textView17 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (textView17 != null) {
                                                                                                                                                            // The cast of rootView to LinearLayout happens only
                                                                                                                                                            // here, after every search succeeds, so a root of
                                                                                                                                                            // another type fails with ClassCastException only
                                                                                                                                                            // after the whole tree has been searched; arguments
                                                                                                                                                            // follow the constructor's parameter order exactly.
                                                                                                                                                            return new InAppPurchaseActivitySponsorBinding((LinearLayout) rootView, cardView, cardView2, appCompatImageView, textView, group, group2, imageView, textView2, wrappingListView, wrappingListView2, textView3, scrollView, constraintLayout, textView4, spacerPremiumProEnd, spacerPremiumProStart, imageView2, imageView3, linearLayout, imageView4, linearLayout2, imageView5, linearLayout3, constraintLayout2, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, textView13, textView14, textView15, textView16, textView17);
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the int id into a
        // package:type/entry string, so a missing tv_step3_title is reported as a name ending in
        // id/tv_step3_title rather than a bare number, and it throws Resources.NotFoundException
        // itself if the id has no resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
