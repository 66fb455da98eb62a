/*
 * Renders the app's bottom toast messages on top of Compose's snackbar host, and provides design
 * previews of them. GetSnackbar picks a renderer from a SnackBarStyle. The Actionable, Feedback
 * and Informational styles all go through DefaultToast, which wraps a SnackbarHost in a
 * swipe-to-dismiss box. The Custom style hands its own content a dismiss callback instead. Each
 * time the host shows a snackbar, DefaultToastContent draws the card from ToastProperties, filling
 * unset colors from the theme, and TrailingToastLayout adds an optional clickable divider with an
 * icon or action label. Showing happens elsewhere through the shared host state; swiping the toast
 * or tapping its trailing section dismisses the current snackbar data.
 */
package com.weather.corgikit.sdui.designlib.messaging.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalAppSnackBar
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.screenWidth

/**
 * Both hosts pad their full-size box at the bottom by this amount, so toasts sit 88dp above the
 * bottom edge instead of flush with it.
 */
private val TOAST_BOTTOM_OFFSET = 88.dp

@Composable
fun GetSnackbar(
    snackBarStyle: SnackBarStyle,
    hostState: SnackbarHostState,
    reset: () -> Unit,
) {
  // The three data styles forward their ToastProperties, and reset is passed on to run when the
  // user swipes the toast away. Custom gets no reset because its host has no swipe handling.
  when (snackBarStyle) {
    is SnackBarStyle.Actionable -> ActionableToast(
        snackState = hostState,
        toastProperties = snackBarStyle.data,
        resetState = { reset() },
    )

    is SnackBarStyle.Feedback -> FeedbackToast(
        snackState = hostState,
        toastProperties = snackBarStyle.data,
        resetState = { reset() },
    )

    is SnackBarStyle.Informational -> InformationalToast(
        snackState = hostState,
        toastProperties = snackBarStyle.data,
        resetState = { reset() },
    )

    is SnackBarStyle.Custom -> CustomToast(
        snackState = hostState,
        content = snackBarStyle.content,
    )
  }
}

/**
 * Uses the same placement as DefaultToast, bottom-centred and lifted by the offset and the
 * keyboard inset, but without swipe-to-dismiss. The caller's content receives a lambda that
 * dismisses the snackbar it is drawing, so closing the toast is left to that content.
 */
@Composable
fun CustomToast(
    snackState: SnackbarHostState,
    content: @Composable (onDismiss: () -> Unit) -> Unit,
) = Box(
    modifier = Modifier
        .padding(
            bottom = TOAST_BOTTOM_OFFSET,
        )
        .fillMaxSize(),
    contentAlignment = Alignment.BottomCenter,
) {
    SnackbarHost(
        hostState = snackState,
        modifier = Modifier
            .wrapContentSize()
            .windowInsetsPadding(WindowInsets.ime),
    ) { snackbarData ->
        content { snackbarData.dismiss() }
    }
}

/**
 * Renders exactly like the other data styles. The type only decides which default properties apply
 * when none are passed.
 */
@Composable
fun ActionableToast(
    snackState: SnackbarHostState,
    toastProperties: ToastProperties = ToastProperties(),
    resetState: () -> Unit,
) {
    DefaultToast(
        snackBarHostState = snackState,
        toastProperties = toastProperties,
        resetState = resetState,
    )
}

/**
 * By default the supportive text is empty, which DefaultToastContent treats as absent and skips
 * along with its spacer.
 */
@Composable
fun FeedbackToast(
    snackState: SnackbarHostState,
    toastProperties: ToastProperties = ToastProperties(supportiveText = ""),
    resetState: () -> Unit,
) {
    DefaultToast(
        snackBarHostState = snackState,
        toastProperties = toastProperties,
        resetState = resetState,
    )
}


/**
 * Goes through DefaultToast just like ActionableToast and FeedbackToast.
 */
@Composable
fun InformationalToast(
    snackState: SnackbarHostState,
    toastProperties: ToastProperties = ToastProperties(),
    resetState: () -> Unit,
) {
  DefaultToast(
      snackBarHostState = snackState,
      toastProperties = toastProperties,
      resetState = resetState,
  )
}


/**
 * A horizontal swipe in either direction closes the toast. The host's content lambda runs for each
 * shown snackbar and receives its SnackbarData, which is passed down so a tap on the trailing
 * section can dismiss it too.
 */
@Composable
fun DefaultToast(
    snackBarHostState: SnackbarHostState,
    toastProperties: ToastProperties,
    resetState: () -> Unit,
) {
  // Because this is remembered across recompositions, the swipe callback below always refers to
  // the host state passed on the first composition.
  val currentHostState = remember { snackBarHostState }
  // confirmValueChange approves any move to StartToEnd or EndToStart. It dismisses whatever
  // snackbar the host is currently showing, calls resetState, and returns true so the box settles
  // at that end. Returning false for Settled makes a partial drag snap back.
  val dismissState = rememberSwipeToDismissBoxState(
      confirmValueChange = { value ->
        if (value != SwipeToDismissBoxValue.Settled) {
          currentHostState.currentSnackbarData?.dismiss()
          resetState()
          true
        } else false
      }
  )
  // fillMaxSize with BottomCenter alignment pins the toast to the bottom of the available area,
  // while the padding keeps it TOAST_BOTTOM_OFFSET above that edge.
  Box(
      modifier = Modifier
          .padding(
              bottom = TOAST_BOTTOM_OFFSET,
          )
          .fillMaxSize(),
      contentAlignment = Alignment.BottomCenter,
  ) {
    SwipeToDismissBox(
        state = dismissState,
        backgroundContent = {},
    ) {
      // Padding by the IME insets pushes the toast up while the keyboard is open, so the keyboard
      // does not cover it.
      SnackbarHost(
          hostState = snackBarHostState,
          modifier = Modifier
              .wrapContentSize()
              .windowInsetsPadding(WindowInsets.ime),
      ) {
        DefaultToastContent(
            toastProperties = toastProperties,
            snackbarData = it,
        )
      }
    }
  }
}

/**
 * Draws the toast card itself. snackbarData is null in the previews, so a tap on the trailing
 * section there only runs the action.
 */
@Composable
fun DefaultToastContent(
    toastProperties: ToastProperties,
    snackbarData: SnackbarData? = null,
    resourceProvider: ResourceProvider = LocalResourceProvider.current,
) {
  // Color.Unspecified is read as "not set", and each of the four colors falls back to a theme
  // color. For example, an unset background becomes appColors.whale4, while a given one is kept.
  val primaryColor =
      toastProperties.primaryColor.takeIf { it != Color.Unspecified }
          ?: appColors.whale2
  val secondaryColor =
      toastProperties.secondaryColor.takeIf { it != Color.Unspecified }
          ?: appColors.whale1
  val backgroundColor =
      toastProperties.backgroundColor.takeIf { it != Color.Unspecified }
          ?: appColors.whale4
  val dividerColor =
      toastProperties.dividerColor.takeIf { it != Color.Unspecified }
          ?: appColors.whale15
  // The resolved colors are copied into one properties object, so TrailingToastLayout receives the
  // same colors without resolving them again.
  val defaultProperties = toastProperties.copy(
      primaryColor = primaryColor,
      secondaryColor = secondaryColor,
      backgroundColor = backgroundColor,
      dividerColor = dividerColor,
  )
  Box(
      modifier = Modifier
          .wrapContentSize()
          .padding(horizontal = 48.dp)
          .background(
              color = defaultProperties.backgroundColor,
              shape = RoundedCornerShape(8.dp),
          ),
      contentAlignment = Alignment.TopStart,
  ) {
    // IntrinsicSize.Min gives the row the height of its tallest child, so the trailing divider's
    // fillMaxHeight spans the text column instead of the whole screen. The end padding drops from
    // 16dp to 12dp when there is no action text.
    Row(
        modifier = Modifier
            .wrapContentSize()
            .height(IntrinsicSize.Min)
            .padding(
                start = 16.dp,
                end = if (!defaultProperties.actionText.isNullOrBlank()) 16.dp else 12.dp,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
      // The cap subtracts four terms from the screen width: the 16dp start padding, 96dp (twice
      // the outer 48dp padding), the trailing section and the end padding. The trailing section is
      // either a 60dp label or a 16dp icon, each plus 25dp for the two 12dp spacers and the 1dp
      // divider. On a 360dp screen with action text the cap is 360 - (16 + 96 + 85 + 16) = 147dp.
      // With only a trailing icon it is 360 - 165 = 195dp, and with neither it is 360 - 124 =
      // 236dp.
      Column(
          modifier = Modifier
              .wrapContentHeight()
              .widthIn(
                  min = 0.dp,
                  // Screen width minus the paddings and the trailing section
                  max = screenWidth().dp - (
                      16.dp + (
                          96.dp + when {
                            !defaultProperties.trailingIcon.isNullOrEmpty() -> 16.dp + 25.dp
                            !defaultProperties.actionText.isNullOrEmpty() -> 60.dp + 25.dp
                            else -> 0.dp
                          }
                      ) + (
                        if (!defaultProperties.actionText.isNullOrBlank()) {
                          16.dp
                        } else {
                          12.dp
                        }
                        )
                  ),
              )
              .padding(vertical = 16.dp),
      ) {
        Row(
            modifier = Modifier
                .wrapContentSize(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
          // The leading icon is drawn only when its name is non-null. It is resolved to a drawable
          // through the resource provider and tinted with the primary color.
          defaultProperties.leadingIcon?.let {
            Icon(
                modifier = Modifier
                    .size(16.dp, 16.dp),
                painter = painterResource(resourceProvider.drawable(it)),
                contentDescription = null,
                tint = defaultProperties.primaryColor,
            )
            Spacer(modifier = Modifier.width(8.dp))
          }
          // Only the main text receives args; the supportive text is shown without them.
          LocalizedText(
              text = defaultProperties.mainText,
              modifier = Modifier
                  .wrapContentSize(),
              color = defaultProperties.primaryColor,
              style = AppTheme.typography.bodySBold,
              args = defaultProperties.args,
          )
        }

        // An empty supportive text drops both the text and its 4dp spacer, so a single-line toast
        // keeps its compact height.
        if (defaultProperties.supportiveText.isNotEmpty()) {
          Spacer(modifier = Modifier.height(4.dp))
          LocalizedText(
              text = defaultProperties.supportiveText,
              modifier = Modifier
                  .wrapContentSize(),
              color = defaultProperties.secondaryColor,
              style = AppTheme.typography.bodySRegular,
          )
        }
      }
      // Placed after the text column in the same row, so it appears at the end of the toast.
      TrailingToastLayout(
        toastProperties = defaultProperties,
        resourceProvider = resourceProvider,
        snackbarData = snackbarData,
      )
    }
  }
}

/**
 * Null action text and null icon both become empty strings, so the when below has exactly three
 * outcomes: icon, label or nothing.
 */
@Composable
fun TrailingToastLayout(
    toastProperties: ToastProperties,
    resourceProvider: ResourceProvider,
    snackbarData: SnackbarData?,
) {
  val text = toastProperties.actionText.orEmpty()
  val icon = toastProperties.trailingIcon.orEmpty()

  // The whole trailing row is clickable, even when it draws nothing. A tap runs toastAction first
  // and then dismisses the snackbar when one was passed.
  Row(
      modifier = Modifier
          .wrapContentWidth()
          .fillMaxHeight()
          .clickable {
            toastProperties.toastAction()
            snackbarData?.dismiss()
          },
      verticalAlignment = Alignment.CenterVertically,
  ) {
    // The icon is checked first, so when both an icon and action text are set, only the icon
    // appears.
    when {
      // Trailing action section
      icon.isNotEmpty() -> {
        Spacer(modifier = Modifier.width(12.dp))
        HorizontalDivider(
            modifier = Modifier
                .width(1.dp)
                .fillMaxHeight()
                .background(
                    color = toastProperties.dividerColor,
                ),
        )
        Spacer(modifier = Modifier.width(12.dp))
        // The trailing icon uses the secondary color, unlike the leading icon, which uses the
        // primary color.
        Icon(
            modifier = Modifier
                .size(16.dp, 16.dp),
            painter = painterResource(resourceProvider.drawable(icon)),
            contentDescription = null,
            tint = toastProperties.secondaryColor,
        )
      }

      text.isNotEmpty() -> {
        Spacer(modifier = Modifier.width(12.dp))
        HorizontalDivider(
            modifier = Modifier
                .width(1.dp)
                .fillMaxHeight()
                .background(
                    color = toastProperties.dividerColor,
                ),
        )
        Spacer(modifier = Modifier.width(12.dp))
        // The fixed 60dp width with centred text matches the 60dp that DefaultToastContent
        // reserves for the action when it caps the text width.
        LocalizedText(
            modifier = Modifier
                .wrapContentHeight()
                .width(60.dp),
            text = text,
            style = AppTheme.typography.bodySRegular,
            textAlign = TextAlign.Center,
            color = toastProperties.secondaryColor,
        )
      }

      else -> Unit
    }
  }
}

/**
 * Stacks the four preview groups vertically with 15dp spacers, centred within the preview surface.
 */
@ScreenClasses
@Preview(name = "components", group = "toasts")
@Composable
fun ToastPreview() {
  Box(
      modifier = Modifier.fillMaxSize(),
      contentAlignment = Alignment.Center,
  ) {
    Column(
        modifier = Modifier
            .padding(vertical = 15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      Spacer(modifier = Modifier.height(15.dp))
      FeedbackToastPreview()
      Spacer(modifier = Modifier.height(15.dp))
      InformationalToastPreview()
      Spacer(modifier = Modifier.height(15.dp))
      ActionableToastPreview()
      Spacer(modifier = Modifier.height(15.dp))
      SampleToastPreview()
      Spacer(modifier = Modifier.height(15.dp))
    }
  }
}

/**
 * These static previews call DefaultToastContent directly with no host state, so nothing can be
 * swiped or dismissed. The last card overrides the background and primary colors and adds a
 * leading icon.
 */
@Composable
fun FeedbackToastPreview() {
  Text(
      text = "Feedback Toast",
      style = AppTheme.typography.headingH2,
      color = appColors.panther,
  )
  Spacer(modifier = Modifier.height(5.dp))

  DefaultToastContent(
      toastProperties = ToastProperties(
          mainText = "Text should be of two.",
      ),
  )
  Spacer(modifier = Modifier.height(5.dp))

  DefaultToastContent(
      toastProperties = ToastProperties(
          mainText = "Text should be a maximum of two lines. " +
              "Text should be a maximum of two lines.",
      ),
  )

  Spacer(modifier = Modifier.height(15.dp))
  DefaultToastContent(
      toastProperties = ToastProperties(
          mainText = "Changes not saved",
          backgroundColor = appColors.canyon,
          primaryColor = appColors.lobster20,
          leadingIcon = "help",
      ),
  )
}

/**
 * Shows a trailing close icon with supportive text, plain main and supportive text, and a card
 * with overridden background and primary colors.
 */
@Composable
fun InformationalToastPreview() {
  Spacer(modifier = Modifier.height(15.dp))
  Text(
      text = "Informational Toast",
      style = AppTheme.typography.headingH2,
      color = appColors.panther,
  )
  Spacer(modifier = Modifier.height(5.dp))

  DefaultToastContent(
      toastProperties = ToastProperties(
          mainText = "Text should be a maximum of two lines. " +
              "Text should be a maximum of two lines.",
          trailingIcon = "close",
          supportiveText = "Text should be a maximum of two lines. " +
              "Text should be a maximum of two lines.",
      ),
  )
  Spacer(modifier = Modifier.height(5.dp))

  DefaultToastContent(
      toastProperties = ToastProperties(
          mainText = "Text should be lines.",
          supportiveText = "Text should be two lines.",
      ),
  )

  Spacer(modifier = Modifier.height(15.dp))

  DefaultToastContent(
      toastProperties = ToastProperties(
          mainText = "Text should be lines.",
          supportiveText = "Text should be two lines.",
          backgroundColor = appColors.whale3,
          primaryColor = appColors.whale1,
      ),
  )
}

/**
 * Shows the action label next to long and short text. Long action text still gets only the fixed
 * 60dp width.
 */
@Composable
fun ActionableToastPreview() {
  Spacer(modifier = Modifier.height(15.dp))
  Text(
      text = "Actionable Toast",
      style = AppTheme.typography.headingH2,
      color = appColors.panther,
  )
  Spacer(modifier = Modifier.height(5.dp))

  DefaultToastContent(
      toastProperties = ToastProperties(
          mainText = "Text should be a maximum of two lines. " +
              "Text should be a maximum of two lines.",
          supportiveText = "Text should be a maximum of two lines. " +
              "Text should be a maximum of two lines.",
          actionText = "Long Action Text",
      ),
  )
  Spacer(modifier = Modifier.height(5.dp))

  DefaultToastContent(
      toastProperties = ToastProperties(
          mainText = "Text should be two lines.",
          supportiveText = "Text should be two lines.",
          actionText = "Action",
      ),
  )
}

/**
 * Unlike the static previews, this one goes through the app snackbar from LocalAppSnackBar. The
 * toast is shown by the real host with the Feedback style and a short duration, so it can be
 * swiped away or closed.
 */
@Composable
fun SampleToastPreview() {
  val snackbar = LocalAppSnackBar.current
  Text(
      text = "Live Toast",
      style = AppTheme.typography.headingH2,
      color = appColors.panther,
  )

  CtaButton(
      modifier = Modifier
          .padding(horizontal = 16.dp)
          .fillMaxWidth()
          .defaultMinSize(minHeight = 35.dp),
      style = CtaButtonStyle.PrimaryAlt,
      text = "show sample toast",
      enabled = true,
      onClick = {
        snackbar.show(
            snackBarStyle = SnackBarStyle.Feedback(
                data = ToastProperties(
                    mainText = "sample toast",
                    trailingIcon = "close",
                ),
            ),
            toastDuration = SnackbarDuration.Short,
        )
      },
      textModifier = Modifier
          .fillMaxWidth(),
  )
  Spacer(modifier = Modifier.height(150.dp))
}
