/*
 * Preview composables that build landing pages from fake data made by fakePhoneLayout and
 * productionLandingPageData. Each variant changes one input: the selected tab index, the tab
 * labels, the last two PhoneLayout fields, the font scale, the available width, or a hand-built
 * TabletLayout. Several previews nest others. For example, previewDensityScale calls
 * previewSmallScreenBox, which calls previewPhoneLayoutPhone, so the larger font and the narrow
 * width apply together.
 */
package com.weather.corgikit.ui.stateless.landingpage

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import com.weather.resources.appColors

@Composable
internal fun previewEmptyPane() {
}

@Composable
internal fun previewEmptyLandingPage() {
  LandingPage(productionLandingPageData())
}

@Composable
internal fun previewDefaultLandingPage() {
  LandingPage(productionLandingPageData())
}

@Composable
internal fun previewTabLabels() {
  // Selects the last tab, since lastIndex is size minus one; with five labels the index is 4.
  LandingPage(
    productionLandingPageData(fakePhoneLayout(contentTabSelectedIndex = PreviewTabLabels.lastIndex))
  )
}

@Composable
internal fun previewLongTabLabels() {
  val tabLabels = PreviewLongTabLabels
  LandingPage(productionLandingPageData(fakePhoneLayout(tabLabels = tabLabels)))
}

@Composable
internal fun previewEmptyFooter() {
}

@Composable
internal fun previewProductionLayout() {
  LandingPage(productionLandingPageData(fakePhoneLayout(contentTabSelectedIndex = 2)))
}

@Composable
internal fun previewDensityScale() {
  val originalDensity = LocalDensity.current
  // Keeps the ambient density and only raises fontScale to 1.15, so sp text grows by 15% while dp
  // sizes stay unchanged.
  CompositionLocalProvider(
    LocalDensity provides Density(density = originalDensity.density, fontScale = 1.15f)
  ) {
    previewSmallScreenBox()
  }
}

@Composable
internal fun previewSmallScreenBox() {
  // Fixes the width so the phone layout renders as on a narrow screen, anchored at the top start.
  Box(modifier = Modifier.width(PREVIEW_SMALL_SCREEN_WIDTH), contentAlignment = Alignment.TopStart) {
    previewPhoneLayoutPhone(phoneLayout = fakePhoneLayout())
  }
}

@Composable
internal fun previewPhoneLayoutPhone(phoneLayout: LandingPageData.PhoneLayout) {
  LandingPagePhone(phoneLayout)
}

@Composable
internal fun previewPhoneLayoutLeft() {
  // The 2 fills fakePhoneLayout's first parameter by position, unlike the named arguments used
  // elsewhere.
  LandingPage(productionLandingPageData(fakePhoneLayout(2)))
}

@Composable
internal fun previewPhoneLayoutCopy() {
  // copy is called positionally, so the two false values set the fifth and sixth PhoneLayout
  // properties; reordering its properties would change which fields they switch off.
  val phoneLayout = fakePhoneLayout()
  // Same layout with both of its flags switched off
  val phoneLayoutCopy =
    phoneLayout.copy(
      phoneLayout.component1(),
      phoneLayout.component2(),
      phoneLayout.component3(),
      phoneLayout.component4(),
      false,
      false,
    )
  LandingPage(productionLandingPageData(phoneLayoutCopy))
}

@Composable
internal fun previewLargeFontDefault() {
  LargeFont { previewDefaultLandingPage() }
}

@Composable
internal fun previewLargeFontTabs() {
  LargeFont { previewTabLabels() }
}

@Composable
internal fun previewTabletLeftPane() {
  FakePane("Left pane", appColors.koala20)
}

@Composable
internal fun previewContentFake() {
  FakePane("Content", appColors.koala10)
}

@Composable
internal fun previewLandingPageNull() {
  val phoneLayout = fakePhoneLayout()
  // Builds LandingPageData directly rather than through productionLandingPageData. The
  // TabletLayout pairs a placeholder left pane with the same phone layout rendered through
  // LandingPagePhone.
  LandingPage(
    LandingPageData(
      phoneLayout,
      LandingPageData.TabletLayout(
        { previewTabletLeftPane() },
        { previewPhoneLayoutPhone(phoneLayout = phoneLayout) },
      ),
    )
  )
}
