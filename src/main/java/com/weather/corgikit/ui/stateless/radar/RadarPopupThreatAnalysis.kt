/*
 * Renders a storm cell's threat analysis and gates its premium detail by
 * `PremiumFeatureVisibility`. The access value drives three decisions. Hidden users get the row
 * list cut to the free count by `visibleThreatRows`. Upsell users keep every row, but
 * `shouldBlurThreatValue` marks those past the free count, and `shownThreatRow` swaps their value
 * for a placeholder before anything is composed. Only Upsell users with upsell data see the promo.
 * Inside the card, one `ScrollState` is shared by the scrolling column and the overlaid indicator,
 * which reads its `value` and `maxValue` to place a thumb.
 */
package com.weather.corgikit.ui.stateless.radar

import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weather.corgikit.R
import com.weather.corgikit.context.PremiumFeatureVisibility
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.ui.stateless.StatelessPreviewScaffold
import com.weather.corgikit.ui.stateless.components.AppButton
import com.weather.corgikit.ui.stateless.components.Hairline
import com.weather.corgikit.ui.stateless.components.RoundIconButton
import com.weather.corgikit.ui.stateless.components.SheetHeader
import com.weather.corgikit.ui.stateless.navigator.navigatorTarget
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.compose.rememberTouchExplorationEnabled
import com.weather.util.ui.testTagId

// Storm cell threat analysis sheet for the radar map: a header (title + close), a scrolling card
// with the storm-cell summary, the overall gauge and the per-threat ratings, and - for Upsell
// users - the premium promo below the card.

// Number of threat rows shown to Hidden users and left unblurred for Upsell users.
private const val FREE_VISIBLE_VALUES = 3

// Placeholder value shown (blurred) in place of a locked threat value.
private const val LOCKED_VALUE = "00.0"

/**
 * The gauge's `Box` is `GAUGE_SIZE` square. Its canvas is inset 4dp, which is half of
 * `GAUGE_STROKE`, so the stroke, centered on the arc's edge, stays inside the box.
 */
private val GAUGE_SIZE: Dp = 106.dp
private val GAUGE_STROKE: Dp = 8.dp

/**
 * The full-height threat analysis sheet body: a header (title + close) above the threat card and,
 * for Upsell users, the premium promo.
 */
@Composable
fun RadarStormCellThreatAnalysis(
  data: RadarStormCellThreatAnalysisData,
  onClose: () -> Unit,
  onUpsellTap: () -> Unit,
  modifier: Modifier = Modifier,
  contentBottomInset: Dp = 0.dp,
) {
  // `background` comes before the bottom padding, so the `contentBottomInset` area is still
  // painted dove while content is pushed above it.
  Column(
    modifier = modifier
      .fillMaxSize()
      .background(appColors.dove)
      .padding(bottom = contentBottomInset)
      .testTagId("modalScaffold.stormCellThreatAnalysis")
      .navigatorTarget("modalScaffold.stormCellThreatAnalysis"),
    horizontalAlignment = Alignment.Start,
    verticalArrangement = Arrangement.Top,
  ) {
    // The header is a fixed 56dp tall, so the card and promo split only the height that remains.
    SheetHeader(
      data.title,
      "shelfText",
      modifier = Modifier
        .fillMaxWidth()
        .height(56.dp)
        .padding(horizontal = 4.dp)
        .testTagId("stormCellThreatAnalysisHeader"),
      leadingContent = {
        RoundIconButton(
          R.drawable.ic_close,
          data.closeLabel,
          onClose,
          "closeButton",
          size = 48.dp,
          iconSize = 16.dp,
          backgroundColor = Color.Transparent,
        )
      },
    )
    // `weight(1f)` gives the card whatever height the header and promo leave. Long content then
    // scrolls inside the card instead of pushing the promo off screen.
    ThreatAnalysisCard(
      data = data,
      modifier = Modifier
        .weight(1f)
        .padding(start = 16.dp, top = 8.dp, end = 16.dp),
    )
    // The upsell data is read into a local once, so the null check and the value passed to
    // `ThreatUpsell` are the same reference.
    val upsell = data.upsell
    // The promo needs both conditions. Hidden and any other access level never show it, and Upsell
    // with null upsell data shows nothing either.
    if (data.access == PremiumFeatureVisibility.Upsell && upsell != null) {
      ThreatUpsell(
        data = upsell,
        onTap = onUpsellTap,
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
      )
    }
  }
}

@Composable
@ScreenClasses
internal fun RadarStormCellThreatAnalysisUpsellPreview() {
  StatelessPreviewScaffold {
    ThreatAnalysisPreview(RadarPopupPreviewFakes.threatAnalysis(PremiumFeatureVisibility.Upsell))
  }
}

@Composable
@ScreenClasses
internal fun RadarStormCellThreatAnalysisPremiumPreview() {
  StatelessPreviewScaffold {
    ThreatAnalysisPreview(RadarPopupPreviewFakes.threatAnalysis(PremiumFeatureVisibility.Available))
  }
}

@Composable
@ScreenClasses
internal fun RadarStormCellThreatAnalysisSamsungPreview() {
  StatelessPreviewScaffold {
    ThreatAnalysisPreview(RadarPopupPreviewFakes.threatAnalysis(PremiumFeatureVisibility.Hidden))
  }
}

/**
 * Shared by the three previews: each fixture goes through the real sheet with no-op close and
 * upsell callbacks, so they differ only in data.
 */
@Composable
internal fun ThreatAnalysisPreview(data: RadarStormCellThreatAnalysisData) {
  RadarStormCellThreatAnalysis(
    data = data,
    onClose = {},
    onUpsellTap = {},
  )
}

// MARK: - Card

/**
 * The card: one vertically scrolling column (storm-cell summary, threat section, overall gauge and
 * rows) with a scroll indicator overlaid on the right edge.
 */
@Composable
private fun ThreatAnalysisCard(
  data: RadarStormCellThreatAnalysisData,
  modifier: Modifier = Modifier,
) {
  // Rows are trimmed before rendering. For example, five rows under Hidden become three, while
  // Upsell keeps all five and blurs indices 3 and 4 below.
  val rows = visibleThreatRows(data.rows, data.access)
  // The same remembered state drives the column's scrolling and the indicator, so the thumb tracks
  // the real scroll offset across recompositions.
  val scrollState = rememberScrollState()
  // `clip` comes before `background`, so both the panel color and the scrolled content are cut to
  // the 16dp rounded corners.
  Box(
    modifier = modifier
      .clip(RoundedCornerShape(16.dp))
      .background(appColors.panther5)
      .testTagId("stormCellThreatAnalysis")
      .navigatorTarget("stormCellThreatAnalysis"),
    contentAlignment = Alignment.TopStart,
  ) {
    Column(
      modifier = Modifier
        .fillMaxSize()
        .verticalScroll(scrollState)
        .testTagId("stormCellThreatAnalysisScroll"),
      horizontalAlignment = Alignment.Start,
      verticalArrangement = Arrangement.Top,
    ) {
      // Summary block: title row, then time + movement.
      StormCellTitleRow(
        data.summary,
        true,
        Modifier
          .fillMaxWidth()
          .background(appColors.elephant30)
          .padding(16.dp),
      )
      StormCellTimeMovementRow(data.summary, Modifier.padding(16.dp))
      Hairline(modifier = Modifier.testTagId("stormCellThreatAnalysisDivider"))
      // Threat analysis section.
      LocalizedText(
        text = data.sectionTitle,
        modifier = Modifier
          .padding(start = 16.dp, end = 16.dp, top = 20.dp, bottom = 16.dp)
          .semantics { heading() }
          .testTagId("stormCellThreatAnalysisTitle"),
        style = AppTheme.typography.sectionHeader,
        color = appColors.panther,
      )
      OverallThreatSummary(
        data = data.overall,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
      )
      Spacer(modifier = Modifier.size(8.dp))
      // The index is taken from the already-trimmed list. Blurring only ever applies under Upsell,
      // where nothing is trimmed, so index 3 here is also the fourth row of `data.rows`.
      rows.forEachIndexed { index, row ->
        ThreatRow(
          data = row,
          shouldBlurValue = shouldBlurThreatValue(index, data.access),
          upsellLabel = data.upsell?.tag,
          modifier = Modifier
            .padding(horizontal = 16.dp)
            .testTagId("stormCellThreatRow_$index")
            .navigatorTarget("stormCellThreatRow_$index"),
        )
        // A divider follows every row, including the last, before the closing 8dp spacer.
        Hairline(modifier = Modifier.padding(horizontal = 16.dp).testTagId("stormCellThreatRowDivider_$index"))
      }
      Spacer(modifier = Modifier.size(8.dp))
    }
    // Declared after the column, so it draws on top of the content. `fillMaxHeight` is measured
    // against the card, so the 6dp top and bottom padding set the track length.
    ScrollIndicator(
      state = scrollState,
      modifier = Modifier
        .align(Alignment.TopEnd)
        .fillMaxHeight()
        .padding(top = 6.dp, end = 4.dp, bottom = 6.dp)
        .testTagId("stormCellThreatAnalysisScrollIndicator"),
    )
  }
}

/** Thin rounded thumb showing the scroll position; drawn only while the content overflows. */
@Composable
private fun ScrollIndicator(
  state: ScrollState,
  modifier: Modifier = Modifier,
) {
  // `maxValue` is zero when the content fits, so no thumb is drawn. This early return also keeps
  // the divisions below from dividing by zero.
  if (state.maxValue <= 0) return
  val color = appColors.koala30
  Canvas(modifier = modifier.width(4.dp)) {
    val height = size.height
    // The thumb's share of the track equals the visible share of the content, with content length
    // taken as `maxValue + height`. For example, a 400px track with `maxValue` 600 gives
    // 400*400/1000 = 160px. The thumb never gets shorter than 24dp.
    val thumbHeight = (height * height / (state.maxValue + height)).coerceAtLeast(24.dp.toPx())
    // The free track length is scaled by the scroll fraction. With a 160px thumb and a 400px
    // track, `value` 300 of 600 gives (400-160)*0.5 = 120px. Clamping to zero keeps a
    // minimum-height thumb that is taller than the track from getting a negative offset.
    val top = (height - thumbHeight).coerceAtLeast(0f) * state.value / state.maxValue
    drawRoundRect(
      color = color,
      topLeft = Offset(0f, top),
      size = Size(size.width, thumbHeight),
      cornerRadius = CornerRadius(size.width / 2f, size.width / 2f),
    )
  }
}

// MARK: - Overall

@Composable
private fun OverallThreatSummary(
  data: RadarOverallThreatData,
  modifier: Modifier = Modifier,
) {
  Row(
    modifier = modifier
      .fillMaxWidth()
      .testTagId("stormCellOverallThreat"),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    ThreatGauge(data)
    Spacer(modifier = Modifier.width(16.dp))
    Column(modifier = Modifier.testTagId("stormCellOverallThreatText")) {
      LocalizedText(
        text = data.label,
        modifier = Modifier.testTagId("stormCellOverallThreatLabel"),
        style = AppTheme.typography.headingH3,
        color = appColors.panther,
      )
      val value = data.value
      if (value != null) {
        Spacer(modifier = Modifier.size(4.dp))
        LocalizedText(
          text = value,
          modifier = Modifier.testTagId("stormCellOverallThreatValue"),
          style = AppTheme.typography.bodyMRegular,
          color = appColors.koala50,
        )
      }
    }
  }
}

/** Circular gauge: a full track ring plus a progress arc for the overall fraction, with the level word inside. */
@Composable
private fun ThreatGauge(data: RadarOverallThreatData) {
  val trackColor = appColors.panther10
  // With no level, the progress arc uses the track color, so any drawn fraction blends into the
  // ring.
  val progressColor = data.level?.let { riskColor(it) } ?: trackColor
  // When a screen reader's touch exploration is on, the gauge's semantics are cleared, so the
  // reader skips the arc and level word. The label and value beside the gauge stay readable.
  val touchExplorationEnabled = rememberTouchExplorationEnabled()
  Box(
    modifier = Modifier
      .size(GAUGE_SIZE)
      .then(if (touchExplorationEnabled) Modifier.clearAndSetSemantics {} else Modifier)
      .testTagId("stormCellThreatGauge"),
    contentAlignment = Alignment.Center,
  ) {
    Canvas(
      modifier = Modifier
        .fillMaxSize()
        .padding(4.dp)
        .testTagId("stormCellThreatGaugeArc"),
    ) {
      // In Compose, angle 0 is three o'clock and angles grow clockwise, so 90f starts both arcs at
      // the bottom of the ring.
      drawArc(
        color = trackColor,
        startAngle = 90f,
        sweepAngle = 360f,
        useCenter = false,
        style = Stroke(width = GAUGE_STROKE.toPx()),
      )
      val fraction = data.fraction
      if (fraction != null) {
        // The sweep is the fraction of a full turn. For example, 0.25 sweeps 90 degrees clockwise
        // from the bottom to the nine o'clock position. With a null fraction, only the track ring
        // is drawn.
        drawArc(
          color = progressColor,
          startAngle = 90f,
          sweepAngle = fraction * 360f,
          useCenter = false,
          style = Stroke(width = GAUGE_STROKE.toPx(), cap = StrokeCap.Round),
        )
      }
    }
    // Without a level word, the gauge shows an em dash rather than leaving its center empty.
    LocalizedText(
      text = data.levelWord ?: "\u2014",
      modifier = Modifier.testTagId("stormCellThreatGaugeLevel"),
      style = AppTheme.typography.bodyLRegular.copy(fontSize = 22.sp, fontWeight = FontWeight.Normal),
      color = appColors.panther,
    )
  }
}

// MARK: - Rows

@Composable
private fun ThreatRow(
  data: RadarThreatRowData,
  shouldBlurValue: Boolean,
  upsellLabel: String?,
  modifier: Modifier = Modifier,
) {
  val touchExplorationEnabled = rememberTouchExplorationEnabled()
  // Blurred rows receive the placeholder value and no level before composition, so the real value
  // never enters the text layout. The blur alone would otherwise leave it in the rendered text.
  val shownRow = shownThreatRow(data, shouldBlurValue)
  Row(
    modifier = modifier
      .fillMaxWidth()
      .padding(vertical = 13.dp),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    LocalizedText(
      text = data.label,
      modifier = Modifier
        .weight(1f)
        .then(
          if (shouldBlurValue && upsellLabel != null) {
            // The locked row's label announces the upsell tag as its state. This makes up for the
            // value group, whose semantics are cleared when touch exploration is on.
            Modifier.semantics { stateDescription = upsellLabel }
          } else {
            Modifier
          },
        )
        .testTagId("stormCellThreatRowLabel"),
      style = AppTheme.typography.bodyMRegular,
      color = appColors.panther,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
    )
    // Fixed 12dp gap, so an ellipsized label never touches the value group.
    Spacer(modifier = Modifier.width(12.dp))
    // Locked values are blurred and hidden from accessibility services.
    Row(
      modifier = Modifier
        .then(if (shouldBlurValue) Modifier.blur(8.dp) else Modifier)
        .then(if (shouldBlurValue && touchExplorationEnabled) Modifier.clearAndSetSemantics {} else Modifier)
        .testTagId("stormCellThreatRowValueGroup"),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      LocalizedText(
        text = shownRow.value,
        modifier = Modifier.testTagId("stormCellThreatRowValue"),
        style = AppTheme.typography.bodyMBold,
        color = appColors.panther,
        maxLines = 1,
      )
      val level = shownRow.level
      // `shownThreatRow` sets the level to null for blurred rows, so locked rows never show a risk
      // dot.
      if (level != null) {
        Spacer(modifier = Modifier.width(6.dp))
        Box(
          modifier = Modifier
            .size(8.dp)
            .clip(CircleShape)
            .background(riskColor(level))
            .testTagId("stormCellThreatRowLevel"),
        )
      }
    }
  }
}

// MARK: - Upsell

@Composable
private fun ThreatUpsell(
  data: RadarThreatUpsellData,
  onTap: () -> Unit,
  modifier: Modifier = Modifier,
) {
  Column(
    modifier = modifier
      .fillMaxWidth()
      .testTagId("stormCellThreatUpsell")
      .navigatorTarget("stormCellThreatUpsell"),
    verticalArrangement = Arrangement.spacedBy(12.dp),
    horizontalAlignment = Alignment.Start,
  ) {
    // The lock chip is a rounded pill holding a lock icon and the upsell tag text, spaced 2dp
    // apart.
    Row(
      modifier = Modifier
        .clip(RoundedCornerShape(4.dp))
        .background(appColors.whale3)
        .padding(horizontal = 8.dp, vertical = 4.dp)
        .testTagId("stormCellThreatUpsellTag"),
      horizontalArrangement = Arrangement.spacedBy(2.dp),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // The icon gets no content description because the tag text beside it already conveys the
      // lock.
      Icon(
        painter = painterResource(R.drawable.ic_locked),
        contentDescription = null,
        modifier = Modifier.size(12.dp).testTagId("stormCellThreatUpsellTagIcon"),
        tint = appColors.pureWhite,
      )
      LocalizedText(
        text = data.tag,
        modifier = Modifier.testTagId("stormCellThreatUpsellTagText"),
        style = AppTheme.typography.captionMBold,
        color = appColors.pureWhite,
      )
    }
    LocalizedText(
      text = data.title,
      modifier = Modifier.fillMaxWidth().testTagId("stormCellThreatUpsellTitle"),
      style = AppTheme.typography.headingH3,
      color = appColors.panther,
    )
    LocalizedText(
      text = data.body,
      modifier = Modifier.fillMaxWidth().testTagId("stormCellThreatUpsellBody"),
      style = AppTheme.typography.bodyMRegular,
      color = appColors.panther,
    )
    // The call-to-action button calls `onTap` from the sheet's `onUpsellTap`.
    AppButton(
      data.ctaLabel,
      onTap,
      testTag = "stormCellGoPremium",
    )
  }
}

/**
 * Used for both the gauge arc and the row dots, so a level maps to the same color everywhere. The
 * `when` covers every level with no else branch, so any new level must get a color here.
 */
@Composable
private fun riskColor(level: RadarRiskLevel): Color = when (level) {
  RadarRiskLevel.High -> appColors.likely
  RadarRiskLevel.Moderate -> appColors.possible
  RadarRiskLevel.Low -> appColors.iguana50
}

/** Hidden users see only the first [FREE_VISIBLE_VALUES] rows; everyone else sees all of them. */
fun <T> visibleThreatRows(rows: List<T>, access: PremiumFeatureVisibility): List<T> =
  if (access == PremiumFeatureVisibility.Hidden) rows.take(FREE_VISIBLE_VALUES) else rows

/** Upsell users get every value past the first [FREE_VISIBLE_VALUES] blurred. */
fun shouldBlurThreatValue(index: Int, access: PremiumFeatureVisibility): Boolean =
  access == PremiumFeatureVisibility.Upsell && index >= FREE_VISIBLE_VALUES

/** A blurred row shows the locked placeholder value and no level. */
fun shownThreatRow(row: RadarThreatRowData, blurValue: Boolean): RadarThreatRowData =
  if (blurValue) row.copy(value = LOCKED_VALUE, level = null) else row
