/*
 * Renders a full-screen help modal for the reset-password flow, explaining what to do when the
 * email doesn't arrive. A dove-coloured row hosts a ModalScaffold whose leading shelf action is a
 * back image; tapping it calls setShowFAQ(false) on the Koin-provided ForgotPasswordViewModel. The
 * scaffold body shows a bold subtitle, a numbered list built from the description keys, a divider,
 * a fixed support prompt, and legal links held at the bottom by a weighted spacer. A preview wraps
 * the modal in the modal decoration and LocalModal composition locals.
 */
package com.weather.corgikit.sdui.rendernodes.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.globals.LocalModalDecorations
import com.weather.corgikit.sdui.designlib.globals.ModalNavBarDecorations
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.uicontrols.elements.Space
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.DefaultModal
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.logging.d
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * The text arguments are passed on to LocalizedText unchanged, and backButtonImageName is turned
 * into a drawable id through LocalResourceProvider on each composition.
 */
@Composable
fun ResetPasswordFAQModal(
    backButtonImageName: String,
    didntReceiveSubtitle: String,
    didntReceiveDescription: ImmutableList<String>,
    logger: Logger = get(),
) {
    // This runs on the first composition and again on every recomposition, so the message can
    // appear many times while the modal is on screen.
    logger.d(
        TAG,
        LoggingMetaTags.module,
        "composition of $TAG"
    )
    // The modal never removes itself; its back action only changes state on this view model
    // through setShowFAQ(false).
    val viewModel: ForgotPasswordViewModel = koinViewModel()
    // Despite its name, this value is used only as vertical padding, for the list, the divider and
    // the support text.
    val modalSidePadding = 16.dp

    Row(
        modifier = Modifier
            .fillMaxSize()
            .background(appColors.dove),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        ModalScaffold(
            shelfConfig = ModalShelfConfig(
                leading = ShelfAction.ImageAction(
                    resourceId = LocalResourceProvider.current.drawable(backButtonImageName),
                    onClick = { viewModel.setShowFAQ(false) }
                )
            )
        ) {
            RenderContent(
                didntReceiveSubtitle = didntReceiveSubtitle,
                modalSidePadding = modalSidePadding,
                didntReceiveDescription = didntReceiveDescription
            )
        }
    }
}

/**
 * The ColumnScope receiver is what makes Modifier.weight available for the spacer, so this can
 * only be called from column content such as the scaffold body.
 */
@Composable
private fun ColumnScope.RenderContent(
    didntReceiveSubtitle: String,
    modalSidePadding: Dp,
    didntReceiveDescription: ImmutableList<String>
) {
    LocalizedText(
        text = didntReceiveSubtitle,
        modifier = Modifier.fillMaxWidth(),
        style = (AppTheme.typography.bodyLBold),
        color = (appColors.panther)
    )
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(vertical = modalSidePadding)
            .padding(start = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each key becomes one numbered row; for example, the four preview keys show "1." to "4.".
        // An empty list still leaves the padded, empty column.
        didntReceiveDescription.forEachIndexed { index, description ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // The index starts at zero, so one is added to make the first item "1".
                val count = (index + 1).toString()
                LocalizedText(
                    text = "$count.",
                    style = (AppTheme.typography.bodyMRegular),
                    color = (appColors.koala50)
                )
                // Leading and trailing whitespace is trimmed from each entry before it reaches
                // LocalizedText.
                LocalizedText(
                    text = description.trim(),
                    style = (AppTheme.typography.bodyMRegular),
                    color = (appColors.koala50)
                )
            }
        }
    }
    HorizontalDivider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = modalSidePadding),
        color = appColors.panther10
    )
    // This key is hard-coded rather than passed in, so the support prompt is the same whatever
    // arguments the modal gets.
    LocalizedText(
        text = "Profile:stillHavingTroubleSendSupportRequest",
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(vertical = modalSidePadding),
        style = (AppTheme.typography.bodySRegular),
        color = (appColors.panther)
    )
    // The weight takes up all the height left in the column, which pushes the legal links and the
    // final 32 dp space to the bottom. If the content already fills the column, the spacer gets no
    // height.
    Spacer(modifier = Modifier.weight(1f))
    // The legal links are centred and use a single combined text key.
    AllThreeLinks("Legal:termsOfUsePrivacyPolicyAndDataRights", TextAlign.Center)
    Space(32.dp)
}

@ScreenClasses
@Composable
fun ResetPasswordFAQModalPreview() = PreviewDependencyProvider {
    invokeFaqModalProviderPreview()
}

/**
 * The preview's content: the modal with the four FAQ keys, inside nav-bar decorations tinted dove
 * and DefaultModal as LocalModal.
 */
@Composable
private fun invokeFaqModalProviderPreview() {
    CompositionLocalProvider(
        LocalModalDecorations provides ModalNavBarDecorations(appColors.dove),
        LocalModal provides DefaultModal,
    ) {
        // Arguments are positional: the back image name, the subtitle key, the four description
        // keys, and a logger from get().
        ResetPasswordFAQModal(
            "chevron_back",
            "Profile:didntReceiveEmail",
            persistentListOf(
                "Profile:makeSureCorrectEmail",
                "Profile:checkSpam",
                "Profile:waitAndCheckAgain",
                "Profile:tryResendRequest",
            ),
            get(),
        )
    }
}

/**
 * This tag serves both as the log tag and inside the composition log message.
 */
private const val TAG = "ResetPasswordFAQModal"
