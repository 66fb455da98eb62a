package com.weather.corgikit.sdui.designlib.uicontrols.subelements

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.LightColors
import com.weather.resources.Typography

@ScreenClasses
@Composable
fun RoundButtonPreview() {
    // The preview runs inside PreviewDependencyProvider so dependencies resolved inside can be
    // supplied.
    PreviewDependencyProvider {

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(LightColors.enigma)
        ) {
            // All sections share a single lazy item, so they are laid out together as one block.
            item {
                val margin = 16.dp
                Spacer(modifier = Modifier.height(margin))
                Text(
                    "On light:",
                    style = Typography.heading2,
                    modifier = Modifier.padding(start = margin)
                )
                ButtonPreviewRow(
                    color = LightColors.enigma,
                    roundButtonStyle = RoundButtonStyle.OnLight
                )
                ButtonPreviewRow(
                    color = LightColors.enigma,
                    roundButtonStyle = RoundButtonStyle.OnLightConsumer
                )
                ButtonPreviewRow(
                    color = LightColors.enigma,
                    roundButtonStyle = RoundButtonStyle.OnLightConsumerDisabled
                )
                ButtonPreviewRow(
                    color = LightColors.enigma,
                    roundButtonStyle = RoundButtonStyle.OnboardingModuleLight
                )
                ButtonPreviewRow(
                    color = LightColors.enigma,
                    roundButtonStyle = RoundButtonStyle.OnboardingLight
                )
                ButtonPreviewRow(
                    color = LightColors.enigma,
                    roundButtonStyle = RoundButtonStyle.OnboardingLocationLight
                )
                ButtonPreviewRow(
                    color = LightColors.enigma,
                    roundButtonStyle = RoundButtonStyle.OnblurToggleLight
                )
                ButtonPreviewRow(
                    color = LightColors.enigma,
                    roundButtonStyle = RoundButtonStyle.AccentInfoLight
                )
                ButtonPreviewRow(
                    color = LightColors.enigma,
                    roundButtonStyle = RoundButtonStyle.Accent
                )


                Spacer(modifier = Modifier.height(margin))
                Text(
                    "On dark:",
                    style = Typography.heading2,
                    modifier = Modifier.padding(start = margin)
                )
                ButtonPreviewRow(
                    color = LightColors.panther,
                    roundButtonStyle = RoundButtonStyle.OnDark
                )
                ButtonPreviewRow(
                    color = LightColors.panther,
                    roundButtonStyle = RoundButtonStyle.OnDarkDisabled
                )
                ButtonPreviewRow(
                    color = LightColors.panther,
                    roundButtonStyle = RoundButtonStyle.OnDarkToggle
                )
                ButtonPreviewRow(
                    color = LightColors.panther,
                    roundButtonStyle = RoundButtonStyle.AlertOnDark
                )
                ButtonPreviewRow(
                    color = LightColors.panther,
                    roundButtonStyle = RoundButtonStyle.AccentInfoDark
                )
                ButtonPreviewRow(
                    color = LightColors.panther,
                    roundButtonStyle = RoundButtonStyle.OnblurToggleDark
                )
                ButtonPreviewRow(
                    color = LightColors.panther,
                    roundButtonStyle = RoundButtonStyle.TooltipDark
                )
                ButtonPreviewRow(
                    color = LightColors.panther,
                    roundButtonStyle = RoundButtonStyle.Accent
                )


                // This row is defined as a local composable lambda so it can be placed inside the
                // blurred box below.
                val blurPreviewRow = @Composable {
                    val paddingValues = PaddingValues(horizontal = 24.dp, vertical = 32.dp)
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        modifier = Modifier
                            .background(LightColors.panther)
                            .padding(paddingValues)

                    ) {
                        RoundButton(style = RoundButtonStyle.OnBlur)
                        RoundButton(style = RoundButtonStyle.OnBlur)
                        RoundButton(style = RoundButtonStyle.OnBlur)
                        RoundButton(style = RoundButtonStyle.OnBlur)

                    }
                }


                Spacer(modifier = Modifier.height(margin))
                Text(
                    "On blur:",
                    style = Typography.heading2,
                    modifier = Modifier.padding(start = margin)
                )

                // Stacks the button row at the bottom-left of a 200dp square over a blurred
                // landscape image. This shows OnBlur buttons over a busy background.
                Box(
                    contentAlignment = Alignment.BottomStart,
                    modifier = Modifier.size(200.dp)
                ) {
                    // The image is clipped to a rectangle, painted with a crop scale, and blurred
                    // by 3dp before the row is drawn on top.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(RectangleShape)
                            .paint(
                                painter = painterResource(R.drawable.bg_landscape_fill2),
                                contentScale = ContentScale.Crop
                            )
                            .blur(3.dp)
                    )
                    blurPreviewRow()
                }


            }
        }
    }
}
