/*
 * Renders a full-screen promotional page from server-driven text fields and sends its buttons
 * through app navigation or an external link. The public module gets a logger, the static-asset
 * repository and a view model from Koin, starts the view model inside a disposable effect, and
 * reads its ui state to pick the title and the primary button's route. A private content
 * composable lays out the image, texts and buttons, skipping each block whose text is null or
 * empty, and overlays a close button. Preview functions feed sample copy through a preview
 * dependency provider.
 */
package com.weather.corgikit.sdui.rendernodes.profile.subscription

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.staticassets.StaticAssetsRepository
import com.weather.corgikit.view.LocalNavigation
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.LocalPostIndexId
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Stateless layout: every click is handed back to the caller, and each optional string hides its
 * whole block (and any spacer tied to it) when null or empty.
 */
@Composable
private fun SpotifyPromotionContent(
    image: String?,
    title: String,
    subtitle: String?,
    caption: String?,
    disclaimer: String?,
    primaryLabel: String?,
    secondaryLabel: String?,
    onClose: () -> Unit,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    modifier: Modifier = Modifier,
    resourceProvider: ResourceProvider = LocalResourceProvider.current
) {
    // The box lets the close button be drawn over the top-left of the scrolling column instead of
    // taking a row of its own.
    Box(modifier = modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The image is looked up by name through the resource provider; without one, a spacer
            // of the same 290dp keeps the text starting at the same height.
            if (!image.isNullOrEmpty()) {
                Image(
                    painter = painterResource(resourceProvider.drawable(image)),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(290.dp),
                    contentScale = ContentScale.Crop
                )
            } else {
                Spacer(modifier = Modifier.height(290.dp))
            }
            // Fixed 24dp gap between the banner area and the text group, present whether or not
            // the image is shown.
            Spacer(modifier = Modifier.height(24.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The title is always laid out, so an empty title still takes its padding inside
                // the 12dp-spaced group.
                LocalizedText(
                    text = title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp),
                    style = AppTheme.typography.headingH2,
                    color = appColors.panther,
                    textAlign = TextAlign.Center
                )
                if (!subtitle.isNullOrEmpty()) {
                    LocalizedText(
                        text = subtitle,
                        modifier = Modifier.fillMaxWidth(),
                        style = AppTheme.typography.bodyMRegular,
                        color = appColors.koala60,
                        textAlign = TextAlign.Center
                    )
                }
                if (!caption.isNullOrEmpty()) {
                    LocalizedText(
                        text = caption,
                        modifier = Modifier.fillMaxWidth(),
                        style = AppTheme.typography.bodySRegular,
                        color = appColors.koala60,
                        textAlign = TextAlign.Center
                    )
                }
            }
            Spacer(modifier = Modifier.height(24.dp))
            // The 16dp spacer belongs to the disclaimer, so without a disclaimer the buttons sit
            // 24dp below the text group instead of 40dp.
            if (!disclaimer.isNullOrEmpty()) {
                LocalizedText(
                    text = disclaimer,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    style = AppTheme.typography.bodyMRegular,
                    color = appColors.panther,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
            if (!primaryLabel.isNullOrEmpty()) {
                CtaButton(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    style = CtaButtonStyle.Primary,
                    text = primaryLabel,
                    onClick = onPrimaryClick
                )
            }
            // The 8dp gap lives inside this check, so a lone primary button gets no stray space
            // beneath it.
            if (!secondaryLabel.isNullOrEmpty()) {
                Spacer(modifier = Modifier.height(8.dp))
                CtaButton(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    style = CtaButtonStyle.TextOnly,
                    text = secondaryLabel,
                    onClick = onSecondaryClick
                )
            }
            // Bottom margin so the last button is not flush with the end of the scroll area.
            Spacer(modifier = Modifier.height(32.dp))
        }
        // Declared after the column, so it is drawn on top of it; status-bar padding keeps it
        // below the system bar, and the white tint assumes it sits over the banner.
        IconButton(
            onClick = onClose,
            modifier = Modifier
                .statusBarsPadding()
                .padding(start = 8.dp, top = 8.dp)
                .size(40.dp)
        ) {
            Icon(
                painter = painterResource(resourceProvider.drawable("close")),
                contentDescription = null,
                tint = Color.White
            )
        }
    }
}

/**
 * Binds a view model to this module instance and turns its ui state into the title and button
 * routes; the click lambdas read uiState when tapped, so they follow its latest value.
 */
@Composable
fun SpotifyPromotionModule(
    _id: String,
    image: String?,
    title: String?,
    registeredTitle: String?,
    subtitle: String?,
    caption: String?,
    disclaimer: String?,
    primaryLabel: String?,
    secondaryLabel: String?,
    loginPage: String?,
    url: String?,
    postPage: String?,
    closePage: String?,
    modifier: Modifier = Modifier
) {
    // The same id wrapper is used to build the view model key, as the Koin parameter and as an
    // effect key.
    val data = GenericIdData(_id)
    val logger: Logger = get()
    val staticAssetsRepository: StaticAssetsRepository = get()
    // The key joins the module id, the class name and the current post index id, so two placements
    // of the module, or one module under different post indexes, get separate view model
    // instances.
    val viewModel = koinViewModel<SpotifyPromotionViewModel>(
        key = "${data.id}-${SpotifyPromotionViewModel::class.simpleName}-${LocalPostIndexId.current}-null",
        parameters = { parametersOf(data) }
    )
    // Static assets are collected only to act as an effect key; the initial null means the first
    // emission restarts the effect once.
    val staticAssets by staticAssetsRepository.all.collectAsState(initial = null)
    // Whenever data, assets or the post index changes, onDispose runs onCleanup before the next
    // onDataChanged; onCleanup also runs when the module leaves composition.
    DisposableEffect(data, staticAssets, LocalPostIndexId.current) {
        viewModel.onDataChanged(data)
        onDispose { viewModel.onCleanup() }
    }
    val uiState by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    val navigation = LocalNavigation.current
    // Registered users see the alternate title when one is provided.
    val resolvedTitle = if (uiState.isRegistered && !registeredTitle.isNullOrEmpty()) {
        // Used only when the user is registered and the alternate title is non-empty; a registered
        // user with an empty registeredTitle still sees title.
        registeredTitle
    } else {
        // A null title becomes an empty string, because the content composable needs a non-null
        // title.
        title.orEmpty()
    }
    SpotifyPromotionContent(
        image = image,
        title = resolvedTitle,
        subtitle = subtitle,
        caption = caption,
        disclaimer = disclaimer,
        primaryLabel = primaryLabel,
        secondaryLabel = secondaryLabel,
        onClose = { navigation.popPage() },
        onPrimaryClick = {
            if (uiState.shouldLogin && !loginPage.isNullOrEmpty()) {
                // Login wins when the state asks for it and a login page is set; if shouldLogin is
                // true but loginPage is empty, the url branch runs instead.
                navigation.navigateTo(PageKey(loginPage))
            } else if (!url.isNullOrEmpty()) {
                // The post page is pushed before the external activity is launched, so it is the
                // page shown when the user comes back.
                if (!postPage.isNullOrEmpty()) {
                    navigation.navigateTo(PageKey(postPage))
                }
                // Any exception from starting the activity, such as no app being able to handle
                // the URI, is discarded without logging, and the tap just leaves any post-page
                // navigation in place.
                runCatching {
                    // FLAG_ACTIVITY_NEW_TASK allows startActivity from the composition's context
                    // even when that context is not an Activity.
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
            }
        },
        onSecondaryClick = {
            if (!closePage.isNullOrEmpty()) {
                // With a close page set, the secondary button navigates forward to it; otherwise
                // it acts like the close icon and pops the current page.
                navigation.navigateTo(PageKey(closePage))
            } else {
                navigation.popPage()
            }
        },
        modifier = modifier
    )
}

/**
 * Whether the registered title shows depends on the view model's state, not on these arguments,
 * which differ from the other previews only in copy.
 */
@Composable
@ScreenClasses
private fun SpotifyPromotionPreviewRegistered() {
    PreviewDependencyProvider {
        SpotifyPromotionModule(
            _id = "module",
            image = "subscription-on_boarding_banner",
            title = "Customize weather notifications",
            registeredTitle = "You're already registered",
            subtitle = "Push alerts are on! If you would like to make changes to your weather notifications, tap below.",
            caption = "You'll get push alerts for your current location.",
            disclaimer = "Receiving push notifications from Weather for marketing promotions requires an opt-in. You may opt-out of marketing and promotional messages by following the unsubscribe\n" +
                    "instructions in each message or changing your device settings.",
            primaryLabel = "Confirm and allow",
            secondaryLabel = "No thanks",
            loginPage = "promotions",
            url = "spotify-link-path",
            postPage = "promotions",
            closePage = "closingPage"
        )
    }
}

/**
 * The empty subtitle exercises the hidden-subtitle path, so the caption follows the title
 * directly.
 */
@Composable
@ScreenClasses
private fun SpotifyPromotionPreviewUnregistered() {
    PreviewDependencyProvider {
        SpotifyPromotionModule(
            _id = "module",
            image = "subscription-on_boarding_banner",
            title = "Make sure you don't miss\nweather any time, any place",
            registeredTitle = "Already registered",
            subtitle = "",
            caption = "You're already all set with push alerts!",
            disclaimer = "Receiving push notifications from Weather for marketing promotions requires an opt-in. You may opt-out of marketing and promotional messages by following the unsubscribe\n" +
                    "instructions in each message or changing your device settings.",
            primaryLabel = "Confirm and allow",
            secondaryLabel = "Not now",
            loginPage = "promotions",
            url = "spotify-link-path",
            postPage = "promotions",
            closePage = "closingPage"
        )
    }
}

/**
 * Long copy in every field checks text wrapping and that the column scrolls far enough to reach
 * both buttons.
 */
@Composable
@ScreenClasses
private fun SpotifyPromotionPreviewLongCopy() {
    PreviewDependencyProvider {
        SpotifyPromotionModule(
            _id = "module",
            image = "subscription-on_boarding_banner",
            title = "We'll keep you up‑to‑date with trusted, accurate weather you can rely on—anywhere you go",
            registeredTitle = "Already enabled",
            subtitle = "Thanks for joining! Alerts now have a friendly tone. You may adjust your preferences anytime in Weather Notification Center.",
            caption = "By submitting this form, I understand that this is a marketing sign-up and contains automated marketing messages. Consent is not a condition of purchase.",
            disclaimer = "You may opt‑out of marketing and promotional messages by following the unsubscribe instructions in each message or changing your device settings. Supported countries: US and territories.",
            primaryLabel = "Confirm and allow",
            secondaryLabel = "No thanks",
            loginPage = "promotions",
            url = "spotify-link-path",
            postPage = "promotions",
            closePage = "closingPage"
        )
    }
}
