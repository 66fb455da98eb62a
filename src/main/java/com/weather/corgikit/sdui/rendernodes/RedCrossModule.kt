/*
 * Renders a server-driven card with a title, a subtitle, an underlined call-to-action label with
 * an external-link icon, and an image on the right that comes either from a static-assets URL or
 * from a bundled drawable. Every tap target runs the same onTap actions, which are bound to local
 * dependencies once per composition. In Compose the innermost clickable consumes a tap, so each
 * tap reaches only one handler. Only the card and inner-row handlers also record an analytics
 * click event labeled "cta".
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.weather.corgikit.R
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.context.rememberStaticAssetsUrl
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.noRippleClickable
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.actions.withLocalDependencies
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.clickableIgnoreRipple
import com.weather.util.ui.testTagId

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

import org.koin.androidx.compose.get

/**
 * Used as the log tag and as the prefix of every test tag, such as "RedCrossModule.title".
 */
private const val TAG = "RedCrossModule"

@Composable
fun RedCrossModule(
    _id: String,
    modifier: Modifier,
    title: String,
    subTitle: String,
    image: String,
    ctaLabel: String,
    onTap: ImmutableList<Action>,
    logger: Logger = get(),
    analytics: AnalyticsLogger = get(),
    provider: ResourceProvider = get(),
) {
    logger.d(TAG, LoggingMetaTags.module) { "composition of RedCrossModule with _id=$_id" }
    // This is not remembered, so the bound action list is rebuilt on every recomposition and
    // shared by all tap handlers below.
    val actions =
        onTap.map { it.withLocalDependencies() }

    // A blank or whitespace-only image yields null, and null selects the bundled drawable further
    // down. Any other value goes through rememberStaticAssetsUrl, and its result becomes the
    // AsyncImage model.
    val imageUrl =
        if (image.isNotBlank()) {
            rememberStaticAssetsUrl { image }
        } else {
            null
        }
    // The card-level clickable only sees taps that no inner clickable consumes, such as taps in
    // the Row's 16dp start margin or its 14dp top and bottom margins.
    Box(
        modifier = modifier
            .clickable {
                moduleTapped(logger, analytics, _id, actions)
            }
            .testTagId("$TAG")
            .wrapContentHeight().fillMaxWidth()
            .background(appColors.panther5, RoundedCornerShape(CornerSize(12.dp))),
        contentAlignment = Alignment.TopStart
    ) {
        // The Row has no end padding, so the image sits against the card's right edge. This Row's
        // clickable catches taps on the title and subtitle, because those texts have no clickable
        // of their own.
        Row(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 14.dp,
                bottom = 14.dp,

                ).clickable {
                ctaTapped(logger, analytics, _id, actions) },
            horizontalArrangement = Arrangement.spacedBy(24.dp),
            verticalAlignment = Alignment.Top
        )
        {
            // weight(1f) gives the text column all the width left over after the 72dp-wide image
            // and the 24dp gap.
            Column(
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.weight(1f),
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    LocalizedText(
                        title,
                        modifier = Modifier
                            .testTagId("$TAG.title")
                            .padding(bottom = 6.dp),
                        style = AppTheme.typography.bodyLBold,
                        color = appColors.panther,
                    )
                    LocalizedText(
                        subTitle,
                        modifier = Modifier
                            .testTagId("$TAG.subTitle")
                            .padding(bottom = 11.dp),
                        style = AppTheme.typography.bodyMRegular,
                        color = appColors.koala50,
                    )
                }
                // wrapContentWidth limits this tap area to the label plus its icon. Taps here run
                // the actions without logging analytics.
                Row(
                    modifier = Modifier
                        .wrapContentWidth()
                        .clickableIgnoreRipple {
                            externalUrlIconTapped(logger, actions)
                        },
                    verticalAlignment = Alignment.Bottom,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // Unlike title and subTitle, ctaLabel is first looked up through
                    // ResourceProvider.string before it is displayed.
                    LocalizedText(
                        provider.string(ctaLabel),
                        modifier = Modifier.wrapContentWidth(),
                        overflow = TextOverflow.Ellipsis,
                        style =
                        AppTheme.typography.bodySBold.copy(
                            color = appColors.koala50,
                            textDecoration = TextDecoration.Underline,
                        ),
                    )
                    Image(
                        painter = painterResource(R.drawable.ic_external_url),
                        contentDescription = null,
                        modifier = Modifier
                            .size(14.dp),
                        contentScale = ContentScale.FillBounds,
                    )
                }
            }

            // This Box's clickable only receives taps that fall outside the 72x98dp image, because
            // the image carries its own clickable.
            Box(
                modifier = Modifier
                .align(Alignment.CenterVertically)
                    .background(color = Color.Transparent, shape = RoundedCornerShape(CornerSize(6.dp)))
                    .noRippleClickable {
                        redCrossIconClicked(logger, actions)
                    },
                contentAlignment = Alignment.CenterEnd,
            ) {
                // For example, image "" gives a null URL, so the red_cross_img drawable is shown
                // and its taps go to redCrossFallbackClicked. Image "image" gives a non-null URL,
                // so AsyncImage is used.
                if (imageUrl != null) {
                    AsyncImage(
                        model = imageUrl,
                        contentDescription = null,
                        modifier = Modifier.size(width = 72.dp, height = 98.dp).clickable {
                            redCrossIconClicked(logger,actions)
                        },
                        contentScale = ContentScale.FillBounds,
                    )
                } else {
                    Image(
                        painter = painterResource(R.drawable.red_cross_img),
                        contentDescription = null,
                        modifier = Modifier.size(width = 72.dp, height = 98.dp).clickable {
                            redCrossFallbackClicked(logger,actions)
                        },
                        contentScale = ContentScale.FillBounds,
                    )
                }
            }
        }
    }
}
/**
 * Reached through the card margins. The actions run in list order. With an empty list, the handler
 * still logs and records the "cta" click event.
 */
private fun moduleTapped(logger: Logger, analytics: AnalyticsLogger, _id: String, actions: List<Action>) {
    logger.d(TAG, LoggingMetaTags.module) { "module clicked" }
    analytics.logClickEvent(_id, "cta")
    actions.forEach { it.invoke() }
}
/**
 * This handler is identical to moduleTapped, including the "module clicked" log text and the "cta"
 * analytics label, so logs and analytics cannot tell the two taps apart.
 */
private fun ctaTapped(logger: Logger, analytics: AnalyticsLogger, _id: String, actions: List<Action>) {
    logger.d(TAG, LoggingMetaTags.module) { "module clicked" }
    analytics.logClickEvent(_id, "cta")
    actions.forEach { it.invoke() }
}

/**
 * This handler records no analytics event, so CTA-row taps appear only in the debug log.
 */
private fun externalUrlIconTapped(logger: Logger, actions: List<Action>) {
    logger.d(TAG, LoggingMetaTags.module) { "external url icon clicked" }
    actions.forEach { it.invoke() }
}

/**
 * The log text is the same as in redCrossFallbackClicked, so logs do not show whether the remote
 * image or the bundled one was tapped.
 */
private fun redCrossIconClicked(logger: Logger, actions: List<Action>) {
    logger.d(TAG, LoggingMetaTags.module) { "red cross icon clicked" }
    actions.forEach { it.invoke() }
}

private fun redCrossFallbackClicked(logger: Logger, actions: List<Action>) {
    logger.d(TAG, LoggingMetaTags.module) { "red cross icon clicked" }
    actions.forEach { it.invoke() }
}
/**
 * The action list is empty, so taps in the preview only log. The image value "image" is non-blank,
 * so the preview takes the AsyncImage path rather than the bundled drawable.
 */
@ScreenClasses
@Composable
fun RedCrossModulePreview() {
    // PreviewDependencyProvider supplies the defaults that RedCrossModule obtains through get()
    // for the logger, the analytics logger and the resource provider.
    PreviewDependencyProvider {
        RedCrossModule(
            _id = "_id",
            modifier = Modifier,
            title = "title",
            subTitle = "subTitle",
            image = "image",
            ctaLabel = "ctaLabel",
            onTap = listOf<Action>().toImmutableList()
        )
    }
}
