/*
 * Adapts a Composer and a boxed change mask to one of two composable content functions that share
 * about twenty captured values. The variant 1 constructor stores an SduiNodeDefinition, a
 * PromotionalPartnerOfferViewModel and a PostSignUpActionQueue in three Object fields. The variant
 * 0 constructor stores three strings in those same fields, and invoke casts them back by variant.
 * The three int fields pass to the target untouched, alongside the mask given at invoke.
 */
package com.weather.corgikit.sdui.rendernodes.profile;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.corgikit.sdui.rendernodes.subscription.PromotionalPartnerOfferViewModel;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class ProfileSignUpContentLambda implements Function2 {
    /**
     * Set to 1 or 0 only by the constructors. Every value other than 0 renders the register
     * content.
     */
    public final int variant;

    public final String heading;

    /**
     * Holds the SduiNodeDefinition under variant 1 and the note text under variant 0. A mismatch
     * surfaces as ClassCastException in invoke.
     */
    public final Object definitionOrNote;

    public final String subheading;
    public final String bodyText;
    public final String primaryLabel;
    public final String secondaryLabel;
    public final String tertiaryLabel;
    public final String fieldLabel;
    public final String fieldHint;
    public final String buttonLabel;
    public final String linkLabel;
    public final String errorText;
    public final String footerText;
    public final ImmutableList items;
    /**
     * offerOrHint and queueOrConfirm follow the same pattern. They hold the view model and the
     * action queue under variant 1, and the hint and confirm strings under variant 0.
     */
    public final Object offerOrHint;
    public final Object queueOrConfirm;
    public final Logger logger;
    /**
     * These three ints are fixed at construction and reach the target unchanged on every call,
     * unlike the mask unboxed from invoke's second argument.
     */
    public final int changedFlags;
    public final int extraChangedFlags;
    public final int defaultFlags;

    /**
     * Builds variant 1. The definition is the second parameter, and the offer view model and the
     * action queue come after the item list.
     */
    public ProfileSignUpContentLambda(String heading, SduiNodeDefinition definition, String subheading, String bodyText, String primaryLabel, String secondaryLabel, String tertiaryLabel, String fieldLabel, String fieldHint, String buttonLabel, String linkLabel, String errorText, String footerText, ImmutableList items, PromotionalPartnerOfferViewModel offerViewModel, PostSignUpActionQueue actionQueue, Logger logger, int changedFlags, int extraChangedFlags, int defaultFlags) {
        this.variant = 1;
        this.heading = heading;
        this.definitionOrNote = definition;
        this.subheading = subheading;
        this.bodyText = bodyText;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.tertiaryLabel = tertiaryLabel;
        this.fieldLabel = fieldLabel;
        this.fieldHint = fieldHint;
        this.buttonLabel = buttonLabel;
        this.linkLabel = linkLabel;
        this.errorText = errorText;
        this.footerText = footerText;
        this.items = items;
        this.offerOrHint = offerViewModel;
        this.queueOrConfirm = actionQueue;
        this.logger = logger;
        this.changedFlags = changedFlags;
        this.extraChangedFlags = extraChangedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                // Variant 0 passes items fourth, right after bodyText, and the three captured
                // strings after footerText. This order differs from the variant 1 call.
                return PasswordResetModuleKt.passwordResetContent(this.heading, this.subheading, this.bodyText, this.items, this.primaryLabel, this.secondaryLabel, this.tertiaryLabel, this.fieldLabel, this.fieldHint, this.buttonLabel, this.linkLabel, this.errorText, this.footerText, (String) this.definitionOrNote, (String) this.offerOrHint, (String) this.queueOrConfirm, this.logger, this.changedFlags, this.extraChangedFlags, this.defaultFlags, (Composer) composerArg, ((Integer) changedArg).intValue());
            default:
                return ProfileSignUpContentModuleKt.renderProfileRegisterAt(this.heading, (SduiNodeDefinition) this.definitionOrNote, this.subheading, this.bodyText, this.primaryLabel, this.secondaryLabel, this.tertiaryLabel, this.fieldLabel, this.fieldHint, this.buttonLabel, this.linkLabel, this.errorText, this.footerText, this.items, (PromotionalPartnerOfferViewModel) this.offerOrHint, (PostSignUpActionQueue) this.queueOrConfirm, this.logger, this.changedFlags, this.extraChangedFlags, this.defaultFlags, (Composer) composerArg, ((Integer) changedArg).intValue());
        }
    }

    /**
     * Builds variant 0. The note, hint and confirm strings take the slots that variant 1 uses for
     * the definition, the offer view model and the action queue.
     */
    public ProfileSignUpContentLambda(String heading, String subheading, String bodyText, ImmutableList items, String primaryLabel, String secondaryLabel, String tertiaryLabel, String fieldLabel, String fieldHint, String buttonLabel, String linkLabel, String errorText, String footerText, String noteText, String hintText, String confirmText, Logger logger, int changedFlags, int extraChangedFlags, int defaultFlags) {
        this.variant = 0;
        this.heading = heading;
        this.subheading = subheading;
        this.bodyText = bodyText;
        this.items = items;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.tertiaryLabel = tertiaryLabel;
        this.fieldLabel = fieldLabel;
        this.fieldHint = fieldHint;
        this.buttonLabel = buttonLabel;
        this.linkLabel = linkLabel;
        this.errorText = errorText;
        this.footerText = footerText;
        this.definitionOrNote = noteText;
        this.offerOrHint = hintText;
        this.queueOrConfirm = confirmText;
        this.logger = logger;
        this.changedFlags = changedFlags;
        this.extraChangedFlags = extraChangedFlags;
        this.defaultFlags = defaultFlags;
    }
}
