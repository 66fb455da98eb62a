/*
 * Captures every argument of one of three composable calls so the call can be repeated later with
 * a Composer and change flags supplied by the caller. The constructor fixes the variant: 0 for the
 * edit-places layout, 1 for the places module and 2 for the best-window card. invoke switches on
 * the variant to call the matching function with the stored values. Fields are shared across
 * variants with different types, so many are Object and are cast back in invoke. A value is only
 * valid under the casts of the variant that stored it.
 */
package com.weather.corgikit.sdui.designlib.places;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.sdui.AppSnackbar;
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.rendernodes.routines.BestWindowCardKt;
import com.weather.corgikit.view.ModalStatus;
import com.weather.util.logging.Logger;
import com.weather.util.ui.ResourceProvider;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recompose lambda shared by three composables; the variant chosen by the constructor
// decides which one is called again and how the Object fields are cast.
public final class EditPlacesModalLayoutRecompose implements Function2 {
    /**
     * Set only by the three constructors, to 0, 1 or 2, and final, so an instance always repeats
     * the same call.
     */
    public final int variant;
    /**
     * Holds an SduiNodeDefinition for variants 0 and 1, but a Modifier for variant 2.
     */
    public final Object primaryNode;
    public final String titleText;
    public final String subtitle;
    public final String description;
    public final String label;
    public final String placeholder;
    public final String locationName;
    public final String provider;
    /**
     * SduiNodeDefinition for variant 0, String for variant 1 and List for variant 2.
     */
    public final Object secondaryNode;
    /**
     * ToastConfiguration for variants 0 and 1, List for variant 2.
     */
    public final Object toast;
    /**
     * Modal for variant 0, a second ToastConfiguration for variant 1 and a Float for variant 2.
     */
    public final Object modal;
    public final String footer;
    /**
     * AppSnackbar for variant 0, String for variant 1 and List for variant 2.
     */
    public final Object snackbar;
    public final String icon;
    /**
     * ModalStatus for variant 0, ManageNotificationsLinkConfiguration for variant 1 and String for
     * variant 2.
     */
    public final Object modalStatus;
    /**
     * Holds PlacesUiStateViewModel for variants 0 and 1 and a List for variant 2. pendingDeletions
     * is PendingPlaceDeletions or a String on the same split.
     */
    public final Object viewModel;
    public final Object pendingDeletions;
    /**
     * Holds ResourceProvider for variant 0, AnalyticsLogger for variant 1 and Integer for variant
     * 2. logger is a Logger for variants 0 and 1 but a Function0 for variant 2.
     */
    public final Object resources;
    public final Object logger;
    /**
     * These three ints are captured once and passed back unchanged on every call. They are kept
     * apart from the flags value invoke receives, so the target gets both.
     */
    public final int changed;
    public final int changedHigh;
    public final int defaults;

    /**
     * Variant 0 constructor; every argument is stored as given, with no null checks.
     */
    public EditPlacesModalLayoutRecompose(final String titleText, final String subtitle, final String description, final String label, final String placeholder, final String locationName, final String provider, final String footer, final String icon, final SduiNodeDefinition primaryNode, final SduiNodeDefinition secondaryNode, final ToastConfiguration toast, final Modal modal, final AppSnackbar snackbar, final ModalStatus modalStatus, final PlacesUiStateViewModel viewModel, final PendingPlaceDeletions pendingDeletions, final ResourceProvider resources, final Logger logger, final int changed, final int changedHigh, final int defaults) {
        this.variant = 0;
        this.titleText = titleText;
        this.subtitle = subtitle;
        this.description = description;
        this.label = label;
        this.placeholder = placeholder;
        this.locationName = locationName;
        this.provider = provider;
        this.footer = footer;
        this.icon = icon;
        this.primaryNode = primaryNode;
        this.secondaryNode = secondaryNode;
        this.toast = toast;
        this.modal = modal;
        this.snackbar = snackbar;
        this.modalStatus = modalStatus;
        this.viewModel = viewModel;
        this.pendingDeletions = pendingDeletions;
        this.resources = resources;
        this.logger = logger;
        this.changed = changed;
        this.changedHigh = changedHigh;
        this.defaults = defaults;
    }

    /**
     * Variant 1 constructor. Note that resources stores the AnalyticsLogger and snackbar a String,
     * so the variant 0 meanings of these fields do not apply.
     */
    public EditPlacesModalLayoutRecompose(final String titleText, final String subtitle, final String description, final String label, final String placeholder, final String locationName, final String provider, final String footer, final String icon, final String secondaryNode, final ToastConfiguration toast, final ToastConfiguration modal, final String snackbar, final SduiNodeDefinition primaryNode, final ManageNotificationsLinkConfiguration modalStatus, final PlacesUiStateViewModel viewModel, final PendingPlaceDeletions pendingDeletions, final Logger logger, final AnalyticsLogger resources, final int changed, final int changedHigh, final int defaults) {
        this.variant = 1;
        this.titleText = titleText;
        this.subtitle = subtitle;
        this.description = description;
        this.label = label;
        this.placeholder = placeholder;
        this.locationName = locationName;
        this.provider = provider;
        this.footer = footer;
        this.icon = icon;
        this.secondaryNode = secondaryNode;
        this.toast = toast;
        this.modal = modal;
        this.snackbar = snackbar;
        this.primaryNode = primaryNode;
        this.modalStatus = modalStatus;
        this.viewModel = viewModel;
        this.pendingDeletions = pendingDeletions;
        this.logger = logger;
        this.resources = resources;
        this.changed = changed;
        this.changedHigh = changedHigh;
        this.defaults = defaults;
    }

    /**
     * Variant 2 constructor. The boxed Float and Integer parameters allow null, and the casts in
     * invoke pass a null through unchanged.
     */
    public EditPlacesModalLayoutRecompose(final Modifier primaryNode, final String titleText, final String subtitle, final String description, final String label, final String placeholder, final String locationName, final String provider, final List secondaryNode, final List toast, final Float modal, final String footer, final List snackbar, final String icon, final String modalStatus, final List viewModel, final String pendingDeletions, final Integer resources, final Function0 logger, final int changed, final int changedHigh, final int defaults) {
        this.variant = 2;
        this.primaryNode = primaryNode;
        this.titleText = titleText;
        this.subtitle = subtitle;
        this.description = description;
        this.label = label;
        this.placeholder = placeholder;
        this.locationName = locationName;
        this.provider = provider;
        this.secondaryNode = secondaryNode;
        this.toast = toast;
        this.modal = modal;
        this.footer = footer;
        this.snackbar = snackbar;
        this.icon = icon;
        this.modalStatus = modalStatus;
        this.viewModel = viewModel;
        this.pendingDeletions = pendingDeletions;
        this.resources = resources;
        this.logger = logger;
        this.changed = changed;
        this.changedHigh = changedHigh;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        switch ( this.variant) {
            // Reached only by variant 2, since 0 and 1 have their own cases and no constructor
            // sets any other value.
            default: {
                return BestWindowCardKt.bestWindowCardRecompose(( Modifier) this.primaryNode, this.titleText, this.subtitle, this.description, this.label, this.placeholder, this.locationName, this.provider, ( List) this.secondaryNode, ( List) this.toast, ( Float) this.modal, this.footer, ( List) this.snackbar, this.icon, ( String) this.modalStatus, ( List) this.viewModel, ( String) this.pendingDeletions, ( Integer) this.resources, ( Function0) this.logger, this.changed, this.changedHigh, this.defaults, ( Composer) composer, (int) changedFlags);
            }
            case 1: {
                // The order follows placesModuleRecompose, not the field order. The nine strings
                // come first, then secondaryNode as a String, and primaryNode is passed after
                // snackbar.
                return PlacesModuleKt.placesModuleRecompose(this.titleText, this.subtitle, this.description, this.label, this.placeholder, this.locationName, this.provider, this.footer, this.icon, ( String) this.secondaryNode, ( ToastConfiguration) this.toast, ( ToastConfiguration) this.modal, ( String) this.snackbar, ( SduiNodeDefinition) this.primaryNode, ( ManageNotificationsLinkConfiguration) this.modalStatus, ( PlacesUiStateViewModel) this.viewModel, ( PendingPlaceDeletions) this.pendingDeletions, ( Logger) this.logger, ( AnalyticsLogger) this.resources, this.changed, this.changedHigh, this.defaults, ( Composer) composer, (int) changedFlags);
            }
            case 0: {
                // Passes primaryNode and secondaryNode as the two SduiNodeDefinition arguments,
                // right after the nine strings, followed by the remaining variant 0 values in
                // constructor order.
                return EditPlacesKt.editPlacesLayoutRecompose(this.titleText, this.subtitle, this.description, this.label, this.placeholder, this.locationName, this.provider, this.footer, this.icon, ( SduiNodeDefinition) this.primaryNode, ( SduiNodeDefinition) this.secondaryNode, ( ToastConfiguration) this.toast, ( Modal) this.modal, ( AppSnackbar) this.snackbar, ( ModalStatus) this.modalStatus, ( PlacesUiStateViewModel) this.viewModel, ( PendingPlaceDeletions) this.pendingDeletions, ( ResourceProvider) this.resources, ( Logger) this.logger, this.changed, this.changedHigh, this.defaults, ( Composer) composer, (int) changedFlags);
            }
        }
    }
}
