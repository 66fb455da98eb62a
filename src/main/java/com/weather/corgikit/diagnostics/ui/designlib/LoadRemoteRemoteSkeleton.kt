/*
 * Diagnostics entry for previewing a Lottie animation fetched from a typed URL. Tapping the label
 * opens a full-screen modal holding a URL input and a second label. Tapping that second label
 * opens another full-screen modal, which loads the composition from that URL and loops it. The
 * only state shared between the two modals is the remembered URL text, which the input writes and
 * the second modal reads.
 */
package com.weather.corgikit.diagnostics.ui.designlib

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.uicontrols.elements.InputField
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.view.LocalModal
import com.weather.resources.LightColors

@Composable
fun LoadRemoteRemoteSkeleton() {
    // Read the modal host here, in composable scope, because the clickable callbacks below are
    // plain lambdas and cannot read a composition local themselves.
    val modal = LocalModal.current
    LocalizedText(
        text = "Remote Skeleton Viewer",
        modifier = Modifier
            .padding(16.dp)
            .clickable {
                // Back press dismisses the modal; the URL text is remembered inside the modal
                // content, so it lives only while that content stays composed.
                modal.show(variant = ModalVariant.FullScreen, backgroundColor = LightColors.dove, content = {
                    BackHandler(onBack = { modal.dismiss() })
                    val urlInputField = remember { mutableStateOf("") }

                    Column(modifier = Modifier.fillMaxSize().padding(8.dp)) {
                        // Controlled field: it shows the state's value, and onValueChange writes
                        // each edit back; without that write, typed text would not appear.
                        InputField(
                            modifier = Modifier.fillMaxWidth(),
                            value = urlInputField.value,
                            onValueChange = { newUrl -> urlInputField.value = newUrl },
                            placeholder = "Enter URL",
                            singleLine = false,
                            visualTransformation = VisualTransformation.None,
                            keyboardOptions = KeyboardOptions.Default
                        )
                        LocalizedText(
                            text = "Click to load Skeleton",
                            modifier = Modifier.clickable {
                                // The URL is read when this content composes, so it uses whatever
                                // was typed at tap time; the composition is fetched asynchronously
                                // and appears once loaded, then repeats forever.
                                modal.show(variant = ModalVariant.FullScreen, backgroundColor = LightColors.volcano ,content = {
                                    val dynamicUrl = urlInputField.value
                                    val composition = rememberLottieComposition(LottieCompositionSpec.Url(dynamicUrl))

                                    LottieAnimation(
                                        composition = composition.value,
                                        modifier =  Modifier.fillMaxSize(),
                                        iterations = LottieConstants.IterateForever,
                                    )
                                })
                            }
                        )
                    }
                })
            }
    )
}
