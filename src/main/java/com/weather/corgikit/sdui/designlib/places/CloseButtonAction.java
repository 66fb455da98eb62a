/*
 * Implements a three-argument function taking a ColumnScope, a Composer and an int of change
 * flags, and forwards each call to one of two composable column-content functions using values
 * captured at construction. The constructor used fixes the variant: the edit-places constructor
 * sets 0 and the profile sign-up constructor sets 1. Because variant is final, an instance always
 * calls the same target. The fields are shared by both variants with different types, so several
 * are declared Object and cast back in invoke. A value is only valid under the casts of the
 * variant that stored it.
 */
package com.weather.corgikit.sdui.designlib.places;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import com.weather.corgikit.sdui.AppSnackbar;
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.rendernodes.profile.PostSignUpActionQueue;
import com.weather.corgikit.sdui.rendernodes.profile.ProfileSignUpContentModuleKt;
import com.weather.corgikit.sdui.rendernodes.subscription.PromotionalPartnerOfferViewModel;
import com.weather.corgikit.view.ModalStatus;
import com.weather.util.ui.ResourceProvider;

import kotlin.jvm.functions.Function3;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.coroutines.CoroutineScope;

// Column content lambda shared by two composables; the variant chosen by the constructor
// decides which one it forwards to and how the Object fields are cast.
public final class CloseButtonAction implements Function3 {
    /**
     * Set only by the constructors, to 0 or 1, and read by invoke to pick the target function.
     */
    public final int variant;
    public final String label;
    /**
     * Holds a PlacesUiStateViewModel for variant 0 and a PostSignUpActionQueue for variant 1;
     * items likewise holds PendingPlaceDeletions or an ImmutableList.
     */
    public final Object model;
    public final Object items;
    public final String subtitle;
    public final String address;
    public final String city;
    public final String region;
    public final String country;
    public final String postalCode;
    /**
     * For variant 0 these three hold ToastConfiguration, AppSnackbar and ModalStatus. For variant
     * 1 they hold a SoftwareKeyboardController, a PromotionalPartnerOfferViewModel.State.Success
     * and a CoroutineScope, so the field names describe only variant 0.
     */
    public final Object toast;
    public final Object snackbar;
    public final Object scope;
    public final Modal modal;
    /**
     * SduiNodeDefinition for variant 0 but String for variant 1; resources likewise holds a
     * ResourceProvider or a String.
     */
    public final Object primaryNode;
    public final Object secondaryNode;
    /**
     * Passed unchanged to whichever target runs; nothing here reads or updates it.
     */
    public final long timestamp;
    public final Object resources;

    /**
     * Variant 0 constructor; every argument is stored as given, with no null checks here.
     */
    public CloseButtonAction(final String label, final PlacesUiStateViewModel model, final PendingPlaceDeletions items, final String subtitle, final String address, final String city, final String region, final String country, final String postalCode, final ToastConfiguration toast, final AppSnackbar snackbar, final ModalStatus scope, final Modal modal, final SduiNodeDefinition primaryNode, final SduiNodeDefinition secondaryNode, final long timestamp, final ResourceProvider resources) {
        this.variant = 0;
        this.label = label;
        this.model = model;
        this.items = items;
        this.subtitle = subtitle;
        this.address = address;
        this.city = city;
        this.region = region;
        this.country = country;
        this.postalCode = postalCode;
        this.toast = toast;
        this.snackbar = snackbar;
        this.scope = scope;
        this.modal = modal;
        this.primaryNode = primaryNode;
        this.secondaryNode = secondaryNode;
        this.timestamp = timestamp;
        this.resources = resources;
    }

    @Override
    public final Object invoke(final Object columnScope, final Object composer, final Object changed) {
        // The instance returns whatever the selected target returns.
        switch ( this.variant) {
            // Reached for variant 0, since the constructors only ever set 0 or 1.
            default: {
                // The last argument to invoke is cast from Object to int, which unboxes it. A null
                // therefore throws NullPointerException, and a non-Integer throws
                // ClassCastException.
                return EditPlacesKt.editPlacesColumnContent( this.label, ( PlacesUiStateViewModel) this.model, ( PendingPlaceDeletions) this.items, this.subtitle, this.address, this.city, this.region, this.country, this.postalCode, ( ToastConfiguration) this.toast, ( AppSnackbar) this.snackbar, ( ModalStatus) this.scope, this.modal, ( SduiNodeDefinition) this.primaryNode, ( SduiNodeDefinition) this.secondaryNode, this.timestamp, ( ResourceProvider) this.resources, ( ColumnScope) columnScope, ( Composer) composer, (int) changed);
            }
            case 1: {
                // The argument order follows the variant 1 constructor, not the field order. For
                // example, toast goes seventh, as a SoftwareKeyboardController, and primaryNode,
                // secondaryNode and resources go last, as Strings.
                return ProfileSignUpContentModuleKt.profileSignUpColumnContent( this.label, this.subtitle, this.modal, ( PostSignUpActionQueue) this.model, ( ImmutableList) this.items, this.timestamp, ( SoftwareKeyboardController) this.toast, ( PromotionalPartnerOfferViewModel.State.Success) this.snackbar, this.address, this.city, ( CoroutineScope) this.scope, this.region, this.country, this.postalCode, ( String) this.primaryNode, ( String) this.secondaryNode, ( String) this.resources, ( ColumnScope) columnScope, ( Composer) composer, (int) changed);
            }
        }
    }

    /**
     * Variant 1 constructor; the parameter names reuse variant 0's field names, so the declared
     * types, not the names, show what each holds.
     */
    public CloseButtonAction(final String label, final String subtitle, final Modal modal, final PostSignUpActionQueue model, final ImmutableList items, final long timestamp, final SoftwareKeyboardController toast, final PromotionalPartnerOfferViewModel.State.Success snackbar, final String address, final String city, final CoroutineScope scope, final String region, final String country, final String postalCode, final String primaryNode, final String secondaryNode, final String resources) {
        this.variant = 1;
        this.label = label;
        this.subtitle = subtitle;
        this.modal = modal;
        this.model = model;
        this.items = items;
        this.timestamp = timestamp;
        this.toast = toast;
        this.snackbar = snackbar;
        this.address = address;
        this.city = city;
        this.scope = scope;
        this.region = region;
        this.country = country;
        this.postalCode = postalCode;
        this.primaryNode = primaryNode;
        this.secondaryNode = secondaryNode;
        this.resources = resources;
    }
}
