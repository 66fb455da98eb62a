/*
 * Renders a full-screen error state whose message and refresh button come from a
 * LocalOnlyErrorModuleViewModel that Koin resolves per module id and post index. The composable
 * reads the view model's uiState and passes the text to the centered label. The isRefreshEnabled
 * flag both enables the button and stops the icon's spin. A DisposableEffect keyed on the id data,
 * the static assets and the post index logs setup and calls onComplete on the view model when the
 * effect is torn down.
 */
package com.weather.corgikit.sdui.rendernodes.error

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.staticassets.StaticAssetsRepository
import com.weather.corgikit.view.LocalModalStatus
import com.weather.corgikit.view.LocalPageLayoutInfo
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.corgikit.view.ModalStatus
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.LocalPostIndexId
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.testTagId
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

// Error screen showing a localized message and a refresh button backed by LocalOnlyErrorModuleViewModel.
@Composable
fun LocalOnlyErrorModule(
    _id: String,
    status: ModalStatus = LocalModalStatus.current,
    provider: ResourceProvider = LocalResourceProvider.current
) {
    // This one wrapper is both the Koin parameter for the view model and a key of the
    // DisposableEffect below.
    val data = GenericIdData(_id)

    val logger: Logger = get()
    // Only the repository's all flow is used here, and only as an effect key.
    val repository: StaticAssetsRepository = get()

    // The view model is keyed by module id, view model type and post index.
    val model = koinViewModel<LocalOnlyErrorModuleViewModel>(
        key = "${data.id}-${LocalOnlyErrorModuleViewModel::class.simpleName}-${LocalPostIndexId.current}-null",
        parameters = { parametersOf(data) }
    )

    // Collecting the assets makes any new assets value recompose this function and restart the
    // effect below.
    val staticAssets = repository.all.collectAsState().value
    // Any change in these keys disposes the old effect first, so onCleanup runs on the same model
    // even when the module stays on screen, then the init log runs again.
    DisposableEffect(data, staticAssets, LocalPostIndexId.current) {
        logger.lifecycle<LocalOnlyErrorModuleViewModel>("LocalOnlyErrorModuleViewModel init for $data")

        onDispose {
            // This calls onCleanup on the retained model. It does not create a new model, because
            // the koinViewModel key above does not include these effect keys.
            model.onCleanup()
            logger.lifecycle<LocalOnlyErrorModuleViewModel>("LocalOnlyErrorModuleViewModel complete for $data")
        }
    }

    // Reading .value of the collected state recomposes the label, the button's enabled flag and
    // the icon rotation whenever uiState emits.
    val ui = model.uiState.collectAsState().value

    // Modal and full-screen hosts wrap the content differently.
    val container: @Composable (@Composable () -> Unit) -> Unit = if (status.isRunningOnModal) {
        { content -> content() }
    } else {
        { content -> Box(Modifier.systemBarsPadding()) { content() } }
    }

    // On a modal the content is drawn as is. Otherwise it is wrapped in a Box with system bar
    // padding.
    container {
        // The bottom padding is 32dp plus whatever LocalPageLayoutInfo's bottomProvider returns,
        // so with a 56dp value the button sits 88dp above the box's bottom edge.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(appColors.whale4)
                .padding(bottom = 32.dp + LocalPageLayoutInfo.current.bottomProvider())
                .padding(horizontal = 16.dp)
        ) {
            LocalizedText(
                ui.text,
                Modifier.align(Alignment.Center),
                style = AppTheme.typography.headingH3,
                color = appColors.pureWhite,
                textAlign = TextAlign.Center
            )

            // The button is disabled exactly when the icon spins, so a tap cannot start refresh()
            // again while that flag is false.
            CtaButton(
                Modifier.align(Alignment.BottomCenter).testTagId("refreshButton"),
                style = CtaButtonStyle.SecondaryInverse,
                trailingContent = {
                    // animate the icon instead of the button.
                    val infiniteTransition = rememberInfiniteTransition("refresh transition")
                    val angle by infiniteTransition.animateFloat(
                        initialValue = 0f,
                        targetValue = 360f,
                        animationSpec = infiniteRepeatable(
                            animation = keyframes {
                                // With no keyframes declared, the value goes linearly from 0 to
                                // 360 each second and then restarts. Since 360 and 0 degrees look
                                // the same, the spin shows no jump.
                                durationMillis = 1000
                            }
                        ), label = "refresh rotation"
                    )
                    Icon(
                        painterResource(provider.drawable("renew")),
                        null,
                        modifier = Modifier.graphicsLayer {
                            // Only rotate the icon while refreshing is disabled
                            if (!ui.isRefreshEnabled) {
                                // Reading angle inside graphicsLayer means each animation frame
                                // updates only the layer, not a recomposition. When refresh is
                                // enabled rotationZ is not set, so it stays at its default of 0.
                                rotationZ = angle
                            }
                        },
                        tint = appColors.whale2
                    )
                },
                text = "Common:refresh",
                enabled = ui.isRefreshEnabled,
                onClick = { model.refresh() }
            )
        }
    }
}

/**
 * Logs a lifecycle step of a view model of type [T], tagged with the type's simple name.
 */
private inline fun <reified T : Any> Logger.lifecycle(message: String) {
    d(T::class.java.simpleName, LoggingMetaTags.lifecycle) { message }
}
