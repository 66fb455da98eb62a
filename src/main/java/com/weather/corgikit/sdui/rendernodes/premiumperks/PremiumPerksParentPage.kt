/*
 * Renders a Premium Perks page that switches between a two-column grid of perk cards and a detail
 * view for one perk, driven by the ui state of a view model built from the page id.
 * PremiumPerksParentPage collects that state and passes grid card clicks to onPerkSelected. The
 * detail's back press and See all perks button both go to onBackToGrid. Both Unlock buttons share
 * one handler that sets an analytics context value, opens the upsell and logs a click whose
 * placement depends on the current state. Grid and detail use the same layout: a header, a bounded
 * lazy scroll body with a fade at its bottom edge, and a footer pinned below it whose bottom
 * padding clears the navigation bar.
 */
package com.weather.corgikit.sdui.rendernodes.premiumperks

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.context.rememberStaticAssetsUrl
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.globals.LocalModalDecorations
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedRichTextView
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.designlib.utils.elements.RichTextView
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.staticassets.actions.StaticAssetsActionsRepo
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import org.koin.androidx.compose.get

/**
 * Cards per grid row, used by perks.chunked. With 5 perks the rows hold 2, 2 and 1 cards, and the
 * last row's single card gets that row's whole weight.
 */
private const val GRID_COLUMNS = 2

/** Color for the perk value proposition texts: white in dark theme, whale3 otherwise. */
@Composable
private fun valuePropColor(): Color =
    if (isSystemInDarkTheme()) {
        Color.White
    } else {
        appColors.whale3
    }

/** Legal copy: [text] is resolved as a string resource key, falling back to the raw text. */
@Composable
private fun PerkLegalText(
    text: String,
    links: ImmutableMap<String, String>?,
    style: TextStyle,
    color: Color,
    modifier: Modifier = Modifier,
) {
    val resources = LocalResourceProvider.current
    // When the lookup returns an empty string, the raw text is shown instead, so a literal
    // sentence passed here still renders. An empty text stays empty either way.
    val resolved = resources.string(text).ifEmpty { text }
    // No line limit is given and overflow is Clip, so the whole legal copy is laid out. The links
    // map is passed through unchanged.
    RichTextView(
        text = resolved,
        overflow = TextOverflow.Clip,
        modifier = modifier,
        style = style,
        color = color,
        links = links,
    )
}

/** Bottom padding for pinned footers: the larger of the modal's safe padding and the navigation bar inset. */
@Composable
private fun safeBottomFooterPadding(): Dp =
    max(
        LocalModalDecorations.current.safeBottomPadding,
        WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding(),
    )

/**
 * Per-page Premium Perks wrapper.
 *
 * Owns [PremiumPerksParentViewModel] (via [sduiViewModel]) and renders grid or detail
 * based on [PremiumPerksParentViewModel.UiState]. Back-gesture handling is internal:
 *  - [BackHandler] intercepts system back only when the detail state is active.
 *  - Otherwise the default nav-stack pop fires.
 */
@Composable
fun PremiumPerksParentPage(
    _id: String,
    headerTitle: String,
    headerTitle2: String?,
    eligibilityText: String?,
    perks: ImmutableList<PremiumPerkModel>,
    unlockText: String,
    unlockTextCtaSubtitle: String?,
    legalFooter: String?,
    links: ImmutableMap<String, String>?,
    modifier: Modifier = Modifier,
    analyticsLogger: AnalyticsLogger = get(),
    actions: StaticAssetsActionsRepo = get(),
) {
    // If the view model store owner is not a LifecycleOwner, currentState is null and composition
    // goes on.
    val localOwner = LocalViewModelStoreOwner.current
    val currentState = (localOwner as? LifecycleOwner)?.lifecycle?.currentState
    // Returning here skips requesting a view model and drawing anything for an owner whose
    // lifecycle has already ended.
    if (currentState == Lifecycle.State.DESTROYED) return

    // Only _id goes into the view model data. The perk list and texts stay plain parameters, and
    // the view model's state only selects grid or a chosen perk.
    val viewModelData = PremiumPerksParentViewModelData(_id)

    val viewModel = sduiViewModel<PremiumPerksParentViewModel>(viewModelData)

    // collectAsState with no initial value is only defined for a StateFlow, so its current value
    // is the first state. Each emission recomposes the branch below and re-evaluates the
    // BackHandler flag.
    val uiState by viewModel.uiState.collectAsState()

    // Back: grid → bubble pop; detail → return to grid.
    BackHandler(enabled = uiState is PremiumPerksParentViewModel.UiState.Detail) {
        // Once onBackToGrid makes the state Grid, this handler is disabled and the next back press
        // reaches the outer handlers.
        viewModel.onBackToGrid()
    }

    // Built on each recomposition and reads uiState when invoked, so the placement reflects the
    // state at click time: premium-perks-detail from the detail footer, premium-perks-hub from the
    // grid. The context value is set before navigation, and the click is logged after
    // navigateToPremiumUpsell returns.
    val upsellUiHandler: () -> Unit = {
        analyticsLogger.setContextValue("sourceUpsellPlacement", "premium perks")
        val placement =
            when (uiState) {
                is PremiumPerksParentViewModel.UiState.Detail -> "premium-perks-detail"
                else -> "premium-perks-hub"
            }
        actions.actions.value.navigateToPremiumUpsell.invoke()
        analyticsLogger.logClickEvent(_id, "cta", placement)
    }

    // Zero content padding leaves all spacing to the grid and detail layouts, which pad their
    // header, list and footer themselves.
    ModalScaffold(
        null,
        "premiumPerksParentPage_$_id",
        contentPadding = PaddingValues(0.dp),
    ) {
        // Binding state lets the Detail branch read activePerk through a smart cast. The page's
        // eligibilityText becomes the grid description, unlockTextCtaSubtitle fills the
        // eligibility slot in both views, and legalFooter becomes footerTitle. The caller's
        // modifier goes only to the active child, with a test tag that differs between grid and
        // detail.
        when (val state = uiState) {
            is PremiumPerksParentViewModel.UiState.Grid ->
                PremiumPerksGrid(
                    title = headerTitle,
                    subtitle = headerTitle2,
                    description = eligibilityText,
                    perks = perks,
                    unlockText = unlockText,
                    eligibilityText = unlockTextCtaSubtitle,
                    footerTitle = legalFooter,
                    parentLinks = links,
                    onPerkClick = viewModel::onPerkSelected,
                    onUnlock = upsellUiHandler,
                    modifier = modifier.testTagId("premiumPerksParentPage_$_id"),
                )

            is PremiumPerksParentViewModel.UiState.Detail ->
                PremiumPerksDetailScreen(
                    model = state.activePerk,
                    headerTitle = headerTitle,
                    eligibilityText = unlockTextCtaSubtitle,
                    parentLinks = links,
                    onUnlock = upsellUiHandler,
                    onSeeAllPerks = viewModel::onBackToGrid,
                    modifier = modifier.testTagId("premiumPerksDetailScreen_$_id"),
                )
        }
    }
}

/** Header, perk cards two per row, legal texts, and a pinned Unlock CTA below the scroll body. */
@Composable
internal fun PremiumPerksGrid(
    title: String,
    subtitle: String?,
    description: String?,
    perks: ImmutableList<PremiumPerkModel>,
    unlockText: String,
    eligibilityText: String?,
    footerTitle: String?,
    parentLinks: ImmutableMap<String, String>?,
    onPerkClick: (PremiumPerkModel) -> Unit,
    onUnlock: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The header and the button take their own heights, and the Box between them gets whatever
    // height is left.
    Column(modifier = modifier.fillMaxWidth()) {
        HeaderBlock(
            title = title,
            subtitle = subtitle,
            modifier = Modifier.padding(
                start = 20.dp,
                end = 20.dp,
                top = 4.dp,
                bottom = 4.dp,
            ),
        )
        // weight(1f, fill = false) caps the scroll body at the height left over without stretching
        // it. A short list leaves the button right under the content, and a long list scrolls
        // while the button stays visible below it.
        Box(modifier = Modifier.weight(1f, fill = false), contentAlignment = Alignment.TopStart) {
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = 20.dp, vertical = 10.dp),
            ) {
                // A null or blank description adds no item, so the list then starts with the 20 dp
                // spacer.
                if (!description.isNullOrBlank()) {
                    item {
                        LocalizedRichTextView(
                            text = description,
                            style = AppTheme.typography.bodySRegular.copy(
                                color = appColors.koala50,
                                textAlign = TextAlign.Center,
                            ),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 10.dp)
                                .testTagId("premiumPerksDescription"),
                            overflow = TextOverflow.Visible,
                        )
                    }
                }
                item { Spacer(Modifier.height(20.dp)) }
                // An empty perk list yields no rows, leaving only spacers and the legal texts.
                val rows = perks.chunked(GRID_COLUMNS)
                items(rows) { row ->
                    Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                        // Equal weights split the row width, minus the 10 dp gap, evenly between
                        // the two cards of a full row.
                        row.forEach { perk ->
                            PerkGridCard(
                                model = perk,
                                onClick = { onPerkClick(perk) },
                                modifier = Modifier.weight(1f),
                            )
                        }
                    }
                }
                item { Spacer(Modifier.height(24.dp)) }
                // The spacer after the eligibility text sits inside this check. When the text is
                // blank, only the 24 dp gap from the grid separates it from the footer text.
                if (!eligibilityText.isNullOrBlank()) {
                    item {
                        PerkLegalText(
                            text = eligibilityText,
                            links = parentLinks,
                            style = AppTheme.typography.bodySRegular,
                            color = appColors.koala40,
                            modifier = Modifier
                                .fillMaxWidth()
                                .testTagId("premiumPerksEligibilityText"),
                        )
                    }
                    // Gap between the eligibility text and the legal text.
                    item { Spacer(Modifier.height(24.dp)) }
                }
                // Both legal texts use parentLinks and the same style and color; only their test
                // tags differ.
                if (!footerTitle.isNullOrBlank()) {
                    item {
                        PerkLegalText(
                            text = footerTitle,
                            links = parentLinks,
                            style = AppTheme.typography.bodySRegular,
                            color = appColors.koala40,
                            modifier = Modifier
                                .fillMaxWidth()
                                .testTagId("premiumPerksPremiumText"),
                        )
                    }
                }
                // Trailing space, on top of the 10 dp content padding, keeps the last text from
                // sitting under the 16 dp fade drawn over the list's bottom.
                item { Spacer(Modifier.height(24.dp)) }
            }
            // Drawn after the LazyColumn in the same Box, so it paints over the list. It shows
            // whether or not the list can scroll.
            ScrollEdgeFade(modifier = Modifier.align(Alignment.BottomCenter))
        }
        // Sits outside the Box, so it stays pinned below the scroll body. Its bottom padding is
        // the larger of the modal safe padding and the navigation bar inset: 0 dp and 24 dp give
        // 24 dp.
        CtaButton(
            text = unlockText,
            onClick = onUnlock,
            style = CtaButtonStyle.Primary,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    top = 12.dp,
                    end = 16.dp,
                    bottom = safeBottomFooterPadding(),
                )
                .testTagId("premiumPerksUnlockButton"),
        )
    }
}

/** Grid card for one perk; clicking it opens the detail view. */
@Composable
private fun PerkGridCard(
    model: PremiumPerkModel,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The clickable covers the whole card column, image and texts included.
    Column(
        modifier = modifier
            .clickable(onClick = onClick)
            .testTagId("premiumPerksCard_${model.name}"),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // 5:3 ratio: a 150 dp wide card gets a 90 dp tall image. It is clipped to 8 dp corners
        // after sizing.
        PerkHeroImage(
            image = model.image,
            name = model.name,
            modifier = Modifier.fillMaxWidth().aspectRatio(5f / 3f).clip(RoundedCornerShape(8.dp)),
        )
        // The name is kept to one line with an ellipsis.
        LocalizedText(
            text = model.name,
            style = AppTheme.typography.captionMBold,
            color = appColors.koala50,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // A null or blank badgeText draws no badge, so two cards in one row may differ in height.
        // The Row aligns them at the top by default.
        val badge = model.badgeText?.takeIf { it.isNotBlank() }
        if (badge != null) {
            StatusBadge(
                text = badge,
                modifier = Modifier.testTagId("premiumPerksCardBadge_${model.name}"),
            )
        }
        // The title is always shown. normalizeNewlines runs first, so a literal backslash-n in the
        // data becomes a line break, still capped at two lines.
        LocalizedText(
            text = model.title.normalizeNewlines(),
            style = AppTheme.typography.bodyMBold,
            color = valuePropColor(),
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
        // takeIf(isNotBlank) makes null and whitespace-only values skip the element alike.
        model.description?.takeIf { it.isNotBlank() }?.let { description ->
            LocalizedText(
                text = description.normalizeNewlines(),
                style = AppTheme.typography.bodySRegular,
                color = appColors.panther,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // Unlike the title and description, seeDetails is not passed through normalizeNewlines and
        // has no line cap.
        model.seeDetails?.takeIf { it.isNotBlank() }?.let { seeDetails ->
            LocalizedText(
                text = seeDetails,
                style = AppTheme.typography.captionSBold,
                color = valuePropColor(),
            )
        }
    }
}

/**
 * Detail view for one perk: hero, optional badge, name, title, offer details,
 * terms of use, eligibility text, and a pinned Unlock control (plus See all perks when set).
 *
 * [headerTitle] is the header fallback when the perk has no detail header text.
 */
@Composable
internal fun PremiumPerksDetailScreen(
    model: PremiumPerkModel,
    headerTitle: String,
    eligibilityText: String?,
    parentLinks: ImmutableMap<String, String>?,
    onUnlock: () -> Unit,
    onSeeAllPerks: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The perk's own links win over the page links.
    val orderedLinks = model.links ?: parentLinks
    Column(modifier = modifier.fillMaxWidth()) {
        // Uses headerTitle when detailHeaderText is null or blank. The null subtitle means
        // HeaderBlock draws only the title.
        HeaderBlock(
            title = model.detailHeaderText?.takeIf { it.isNotBlank() } ?: headerTitle,
            subtitle = null,
            modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 4.dp, bottom = 12.dp),
        )
        // Same bounded scroll as in the grid: the list shrinks to its content and scrolls when it
        // is taller than the space left above the footer Row.
        Box(modifier = Modifier.weight(1f, fill = false), contentAlignment = Alignment.TopStart) {
            // spacedBy adds 10 dp between every item, spacers included, so the 8 dp spacer below
            // puts 10 + 8 + 10 = 28 dp between the hero and the next element.
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = 20.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                item {
                    // 335:160 ratio: at 335 dp wide the hero is 160 dp tall.
                    PerkHeroImage(
                        model.image,
                        model.name,
                        Modifier.fillMaxWidth().aspectRatio(335f / 160f).clip(RoundedCornerShape(8.dp)),
                    )
                }
                item { Spacer(Modifier.height(8.dp)) }
                // This let runs in the list builder, so the badge item exists only when the text
                // is non-blank.
                model.badgeText?.takeIf { it.isNotBlank() }?.let {
                    item { StatusBadge(text = it, modifier = Modifier.testTagId("premiumPerksDetailBadge")) }
                }
                item {
                    LocalizedText(text = model.name, style = AppTheme.typography.titleLarge,
                        color = appColors.panther)
                }
                // Drawn in the bold variant of the name's style, colored with valuePropColor,
                // after escaped newlines are converted.
                model.detailTitle?.takeIf { it.isNotBlank() }?.let { detailT ->
                    item {
                        LocalizedText(text = detailT.normalizeNewlines(), style = AppTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold),
                            color = valuePropColor())
                    }
                }

                // Both offer fields must be non-null, but blank values still pass. The smart casts
                // that let the two fields be used below without null checks rest on this check.
                if (model.offerDetailsText != null && model.offerDetailsValue != null) {
                    item { Spacer(Modifier.height(10.dp)) }
                    item {
                        LocalizedText(
                            text = model.offerDetailsText.uppercase(),
                            style = AppTheme.typography.captionSBold,
                            color = appColors.koala40,
                            modifier = Modifier.fillMaxWidth().testTagId("premiumPerksOfferDetailsTitle"),
                        )
                    }
                    item {
                        LocalizedRichTextView(
                            text = model.offerDetailsValue.normalizeNewlines(),
                            style = AppTheme.typography.bodyMRegular.copy(color = appColors.panther),
                            modifier = Modifier.fillMaxWidth().testTagId("premiumPerksOfferDetailsValue"),
                            overflow = TextOverflow.Visible,
                        )
                    }
                }

                // With the list spacing, the 24 dp spacer leaves 10 + 24 + 10 = 44 dp above the
                // terms header. The terms value is passed without normalizeNewlines, and the links
                // are the perk's own links or else the page links.
                if (model.termsOfUseText != null && model.termsOfUseValue != null) {
                    item { Spacer(Modifier.height(24.dp)) }
                    item {
                        TermsOfUseSection(
                            text = model.termsOfUseText.uppercase(),
                            value = model.termsOfUseValue,
                            links = orderedLinks,
                        )
                    }
                }

                // Here the eligibility text gets orderedLinks, while the grid always passes
                // parentLinks.
                if (!eligibilityText.isNullOrBlank()) {
                    item { Spacer(Modifier.height(20.dp)) }
                    item {
                        PerkLegalText(
                            text = eligibilityText,
                            links = orderedLinks,
                            style = AppTheme.typography.captionMRegular,
                            color = appColors.koala40,
                            modifier = Modifier.fillMaxWidth().testTagId("premiumPerksDetailEligibilityText"),
                        )
                    }
                }
                // Trailing space keeps the last text clear of the 16 dp fade.
                item { Spacer(Modifier.height(16.dp)) }
            }
            // Same overlay as in the grid, drawn over the bottom of the list.
            ScrollEdgeFade(modifier = Modifier.align(Alignment.BottomCenter))
        }
        // Pinned footer: Unlock, plus See all perks when that text is set.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = safeBottomFooterPadding()),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // IntrinsicSize.Min on the Row plus fillMaxHeight on both buttons gives the two
            // buttons the taller one's height. A null perk unlockText yields an empty label,
            // because the page-level unlockText is not passed down here.
            CtaButton(
                text = model.unlockText ?: "",
                onClick = onUnlock,
                style = CtaButtonStyle.Primary,
                modifier = Modifier.weight(1f).fillMaxHeight().testTagId("premiumPerksDetailUnlockButton"),
            )
            // This secondary button has no weight, so it keeps its own width and the Unlock button
            // takes the rest of the row.
            model.seeAllPerksText?.takeIf { it.isNotBlank() }?.let {
                CtaButton(
                    text = it,
                    onClick = onSeeAllPerks,
                    style = CtaButtonStyle.Secondary,
                    modifier = Modifier.fillMaxHeight().testTagId("premiumPerksDetailSeeAllButton"),
                )
            }
        }
    }
}

/**
 * Draws the title always, and the subtitle 2 dp below it only when it is non-blank.
 */
@Composable
private fun HeaderBlock(
    title: String,
    subtitle: String?,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        LocalizedText(
            text = title,
            style = AppTheme.typography.displayMedium,
            color = appColors.panther,
            modifier = Modifier.testTagId("premiumPerksHeaderTitle"),
        )
        if (!subtitle.isNullOrBlank()) {
            LocalizedText(
                text = subtitle,
                style = AppTheme.typography.bodyMBold,
                color = appColors.panther,
                modifier = Modifier.testTagId("premiumPerksHeaderSubtitle"),
            )
        }
    }
}

/**
 * Hero image loaded from static assets; when the [image] path has a packaged drawable,
 * that drawable shows while loading and on error, otherwise the image is loaded plainly.
 */
@Composable
private fun PerkHeroImage(
    image: String,
    name: String,
    modifier: Modifier = Modifier,
) {
    // The same relative image path is turned into a URL here and looked up for a packaged drawable
    // on the next line.
    val url = rememberStaticAssetsUrl { image }
    val fallbackRes = PremiumPerkHeroes.drawableIdFor(image)
    val context = LocalContext.current
    // A null drawable id means this path has no packaged image.
    if (fallbackRes != null) {
        // Packaged drawable as placeholder and error image.
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(url)
                .placeholder(fallbackRes)
                .error(fallbackRes)
                .build(),
            contentDescription = name,
            modifier = modifier,
            contentScale = ContentScale.Crop,
        )
    } else {
        // No packaged drawable for this path: plain load.
        AsyncImage(
            model = url,
            contentDescription = name,
            modifier = modifier,
            contentScale = ContentScale.Crop,
        )
    }
}

@Composable
private fun TermsOfUseSection(
    text: String,
    value: String,
    links: ImmutableMap<String, String>?,
) {
    // rememberSaveable keeps the expanded flag across configuration changes; every section starts
    // collapsed.
    var expanded by rememberSaveable { mutableStateOf(false) }
    Column(modifier = Modifier.fillMaxWidth()) {
        // The whole row toggles the section. Padding comes after clickable, so the 12 dp lies
        // inside the touch area.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { expanded = !expanded }
                .padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            LocalizedText(
                text = text,
                style = AppTheme.typography.captionSBold,
                color = appColors.koala40,
                modifier = Modifier.weight(1f),
            )
            Text(
                text = if (expanded) "\u2212" else "+",
                style = AppTheme.typography.bodyLBold,
                color = appColors.panther,
            )
        }
        // The value goes through PerkLegalText, so it may be a resource key or raw text. It is
        // composed only while the section is expanded.
        if (expanded) {
            PerkLegalText(
                text = value,
                links = links,
                style = AppTheme.typography.bodySRegular,
                color = appColors.koala50,
                modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
            )
        }
    }
}

/** Fade at the bottom edge of a scroll body. */
@Composable
private fun ScrollEdgeFade(modifier: Modifier = Modifier) {
    // A 16 dp gradient from transparent panther to panther at 10% alpha, stacked over the list as
    // a sibling rather than applied as a modifier on it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(16.dp)
            .background(
                Brush.verticalGradient(
                    listOf(
                        appColors.panther.copy(alpha = 0f),
                        appColors.panther.copy(alpha = 0.10f)
                    )
                )
            )
    )
}

/** Replaces escaped `\n` sequences with real line breaks. */
private fun String.normalizeNewlines(): String = replace("\\n", "\n")

/** Sample perk for previews. */
internal fun samplePerk(
    name: String,
    title: String,
    slug: String,
    badgeText: String? = null,
): PremiumPerkModel =
    PremiumPerkModel(
        image = "twc-flagship/premium/premiumPerks/perk-$slug.png",
        name = name,
        title = title,
        seeDetails = "SEE DETAILS",
        badgeText = badgeText,
        links = persistentMapOf(),
    )

/**
 * Runs the full page, so whether grid or detail shows comes from the view model for this id.
 */
@ScreenClasses
@Composable
fun PremiumPerksParentPagePreview() {
    // The page's analyticsLogger and actions defaults call get(), so the preview wraps the page in
    // PreviewDependencyProvider.
    PreviewDependencyProvider {
        // Four sample perks fill two grid rows; only the fourth has a badge.
        PremiumPerksParentPage(
            _id = "premium-perks-preview",
            headerTitle = "Your Members Get Perks",
            headerTitle2 = "Premium Access Means More Perks",
            eligibilityText = "Get access to your free perk when you start your Premium plan.",
            perks = persistentListOf(
                samplePerk("Noise Cancelling Headphones", "\$150 value", "headphones"),
                samplePerk("Blender Perk", "\$350 value", "blender"),
                samplePerk("Language App Perk", "1 year free", "language"),
                samplePerk("Smartphone Perk", "\$100 off", "phone", badgeText = "New perk"),
            ),
            unlockText = "Unlock headphones with Premium",
            unlockTextCtaSubtitle = "Perks vary by availability and are subject to eligibility requirements.",
            legalFooter = "*Perks vary by availability and are subject to eligibility requirements.",
            links = persistentMapOf(),
        )
    }
}

@ScreenClasses
@Composable
fun PremiumPerksDetailScreenPreview() {
    PreviewDependencyProvider {
        // Calls the detail screen directly, without the view model. A null eligibilityText skips
        // that section. samplePerk sets an empty but non-null links map, so orderedLinks takes it
        // over the empty parentLinks.
        PremiumPerksDetailScreen(
            model = samplePerk(
                name = "Noise Cancelling Headphones",
                title = "\$150 value",
                slug = "headphones",
            ),
            headerTitle = "Your Members Get Perks",
            eligibilityText = null,
            parentLinks = persistentMapOf(),
            onUnlock = {},
            onSeeAllPerks = {},
        )
    }
}

/** Detail view of a perk that carries a New perk badge. */
@ScreenClasses
@Composable
fun PremiumPerksDetailScreenNewPerkBadgePreview() {
    PreviewDependencyProvider {
        // Same as the plain detail preview except for badgeText, so a badge item appears between
        // the 8 dp spacer and the name.
        PremiumPerksDetailScreen(
            model = samplePerk(
                name = "Smartphone Perk",
                title = "\$100 off",
                slug = "phone",
                badgeText = "New perk",
            ),
            headerTitle = "Your Members Get Perks",
            eligibilityText = null,
            parentLinks = persistentMapOf(),
            onUnlock = {},
            onSeeAllPerks = {},
        )
    }
}
