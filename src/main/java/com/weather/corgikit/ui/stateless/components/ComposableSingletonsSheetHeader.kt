/*
 * Holds composable lambdas that preview SheetHeader in several slot arrangements; the three header
 * lambdas pass the smaller BoxScope lambdas below into their leading or trailing slots, so each
 * slot is built once and shared.
 */
package com.weather.corgikit.ui.stateless.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.weather.corgikit.R

/**
 * Sheet header samples — a bottom-sheet title showcasing the optional slots
 * (close, cancel, done), plus an over-long title.
 */
internal object ComposableSingletonsSheetHeader {
    /**
     * Reading closeButtonLambda here is fine despite its later declaration, because this body runs
     * at composition time, after the object is initialized.
     */
    internal val deliveryTimeHeaderLambda: @Composable () -> Unit = {
        SheetHeader(
            "Delivery Time",
            "title",
            Modifier.height(56.dp),
            trailingContent = closeButtonLambda,
        )
    }

    /**
     * Unlike the other samples, this passes no height modifier and sets a 64.dp title inset, with
     * content in both slots.
     */
    internal val customizeActivitiesHeaderLambda: @Composable () -> Unit = {
        SheetHeader(
            "Customize Your Activities",
            "title",
            titleHorizontalInset = 64.dp,
            trailingContent = cancelLinkLambda,
            leadingContent = doneLinkLambda,
        )
    }

    /**
     * Passes neither slot, unlike the other header samples.
     */
    internal val longTitleHeaderLambda: @Composable () -> Unit = {
        SheetHeader(
            "A title long enough to need the inset on both sides of it",
            "title",
            Modifier.height(56.dp),
        )
    }

    /**
     * A 48.dp transparent button around a 16.dp icon, whose click handler does nothing.
     */
    internal val closeButtonLambda: @Composable BoxScope.() -> Unit = {
        RoundIconButton(
            R.drawable.ic_close,
            "Close",
            {},
            "closeButton",
            size = 48.dp,
            iconSize = 16.dp,
            backgroundColor = Color.Transparent,
        )
    }

    /**
     * Both links take empty click handlers.
     */
    internal val cancelLinkLambda: @Composable BoxScope.() -> Unit = {
        TextLink("Cancel", {}, "cancel")
    }

    internal val doneLinkLambda: @Composable BoxScope.() -> Unit = {
        TextLink("Done", {}, "done")
    }

    // Empty slot content
    internal val emptyBoxContentLine43Lambda: @Composable BoxScope.() -> Unit = {}

    // Empty slot content
    internal val emptyBoxContentLine44Lambda: @Composable BoxScope.() -> Unit = {}
}
