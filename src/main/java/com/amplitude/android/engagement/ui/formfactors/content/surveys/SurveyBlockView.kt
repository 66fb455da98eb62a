/*
 * Renders survey content blocks as Compose controls and reports every user edit upward through
 * onResponseChanged as a new SurveyResponse. SurveyBlockView picks a view by block type. List
 * blocks are then split into dropdown, multi-select or single-select views. Rating blocks are
 * split into emoji, star, NPS or numbered buttons. Apart from the dropdown's open and Other-field
 * flags and the short-text field's local copy, the views read their current selection back from
 * the surveyResponse passed in, so the caller must feed each new response back before the UI
 * changes. Both text views share the keyboard-restore host: gaining focus records the block uuid,
 * and a later restore trigger refocuses that block and reopens the keyboard.
 */
package com.amplitude.android.engagement.ui.formfactors.content.surveys

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.amplitude.android.engagement.types.ContentBlock
import com.amplitude.android.engagement.types.SurveyListBlock
import com.amplitude.android.engagement.types.SurveyRatingBlock
import com.amplitude.android.engagement.types.SurveyRatingType
import com.amplitude.android.engagement.types.SurveyResponse
import com.amplitude.android.engagement.types.SurveyResponseEmoji
import com.amplitude.android.engagement.types.SurveyResponseMultiSelect
import com.amplitude.android.engagement.types.SurveyResponseNPS
import com.amplitude.android.engagement.types.SurveyResponseNumber
import com.amplitude.android.engagement.types.SurveyResponseSelect
import com.amplitude.android.engagement.types.SurveyResponseText
import com.amplitude.android.engagement.types.SurveyTextBlock
import com.amplitude.android.engagement.types.SurveyTextShortBlock
import com.amplitude.android.engagement.types.getEmojiValue
import com.amplitude.android.engagement.types.getMultiSelectValues
import com.amplitude.android.engagement.types.getNPSValue
import com.amplitude.android.engagement.types.getNumberValue
import com.amplitude.android.engagement.types.getSelectValue
import com.amplitude.android.engagement.types.getTextValue
import com.amplitude.android.engagement.ui.LocalKeyboardRestoreHost
import com.amplitude.android.engagement.ui.theme.NudgeTheme
import kotlinx.coroutines.delay

/**
 * Rating and list views get the raw response because they cast it to the right subtype later. Text
 * views get it cast to SurveyResponseText here, so a response of any other type arrives as null
 * and the field shows empty text. The callback accepts null because the single-select list view
 * reports null when its answer is cleared.
 */
@Composable
fun SurveyBlockView(
  block: ContentBlock,
  surveyResponse: SurveyResponse?,
  onResponseChanged: (SurveyResponse?) -> Unit
) {
  when (block) {
    is SurveyRatingBlock -> {
      SurveyRatingView(
        block,
        surveyResponse,
        onResponseChanged
      )
    }
    is SurveyListBlock -> {
      SurveyListView(
        block,
        surveyResponse,
        onResponseChanged
      )
    }
    is SurveyTextBlock -> {
      SurveyTextView(
        block,
        surveyResponse as? SurveyResponseText,
        onResponseChanged
      )
    }
    is SurveyTextShortBlock -> {
      SurveyTextShortView(
        block,
        surveyResponse as? SurveyResponseText,
        onResponseChanged
      )
    }
    else -> {
      // Unsupported block type
    }
  }
}

/**
 * Builds the option order shown for a list block, then delegates to one of three list views. Each
 * displayed entry pairs the option's position in block.meta.options with its display data.
 * Responses therefore always store that original index, even when the options are shown shuffled.
 */
@Composable
private fun SurveyListView(
  block: SurveyListBlock,
  surveyResponse: SurveyResponse?,
  onResponseChanged: (SurveyResponse?) -> Unit
) {
  // Keyed on the block uuid, so the shuffle happens once per block. Recompositions caused by each
  // new selection keep the same order, and only a different uuid reshuffles. For example, options
  // [A, B, C] may display as [(2, C), (0, A), (1, B)]; picking C still reports index 2.
  val displayedOptions =
    remember(block.uuid) {
      var indexedOptions = block.meta.options.withIndex()
      if (block.meta.isOrderRandom) {
        indexedOptions = indexedOptions.shuffled()
      }

      val options =
        indexedOptions
          .map { (index, label) -> index to SurveyListOption(label, isOther = false, otherPlaceholder = null) }
          .toMutableList()

      // The free-text "Other" option goes after the regular ones
      block.meta.otherOption?.let { otherOption ->
        if (otherOption.enabled == true) {
          // A null or blank label falls back to the fixed word "Other".
          val label = if (otherOption.label.isNullOrBlank()) "Other" else otherOption.label
          // At this point options.size equals the number of regular options, so Other gets the
          // next index and can never clash with a regular one. With three regular options, Other
          // is index 3. It is appended after the shuffle, so it always stays last.
          options.add(options.size to SurveyListOption(label, isOther = true, otherPlaceholder = otherOption.placeholderLabel))
        }
      }
      options
    }

  Column(
    modifier = Modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    // The dropdown check comes first. A block whose displayType is "dropdown" therefore renders
    // the single-choice dropdown with SurveyResponseSelect even when its listType is "multiple".
    // Any other combination falls through to the single-select radio view.
    when {
      block.meta.displayType == "dropdown" ->
        SurveyListViewDropdown(
          block,
          displayedOptions,
          surveyResponse as? SurveyResponseSelect,
          onResponseChanged
        )
      block.meta.listType == "multiple" ->
        SurveyListViewMultiSelect(
          block,
          displayedOptions,
          surveyResponse as? SurveyResponseMultiSelect,
          onResponseChanged
        )
      else ->
        SurveyListViewSelect(
          block,
          displayedOptions,
          surveyResponse as? SurveyResponseSelect,
          onResponseChanged
        )
    }
  }
}

/**
 * A read-only anchor field shows the chosen label. Clicking a menu item reports a
 * SurveyResponseSelect for that option's original index with otherText reset to "". A free-text
 * field appears below the menu while the chosen option is the Other option.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SurveyListViewDropdown(
  block: SurveyListBlock,
  displayedOptions: List<Pair<Int, SurveyListOption>>,
  surveyResponse: SurveyResponseSelect?,
  onResponseChanged: (SurveyResponseSelect) -> Unit
) {
  // The stored index is matched against each pair's original index, not its list position. If no
  // pair matches, or there is no response, selectedOption is null and the anchor shows an empty
  // value with only the placeholder label.
  val selectedOptionIndex = surveyResponse?.getSelectValue(block.uuid)?.index
  val selectedOption = displayedOptions.firstOrNull { it.first == selectedOptionIndex }?.second
  // Menu open state lives only in this composable and is changed by the anchor's expand toggle, by
  // item clicks and by dismissal.
  var expanded by remember { mutableStateOf(false) }
  // Re-derived whenever the resolved selection changes. The item click also sets it directly, so
  // the Other field appears even before the parent feeds the new response back.
  var showOtherTextField by remember(selectedOption) { mutableStateOf(selectedOption?.isOther == true) }
  Column(
    modifier = Modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    ExposedDropdownMenuBox(
      expanded = expanded,
      onExpandedChange = { expanded = it }
    ) {
      // readOnly with a no-op onValueChange means the shown text changes only through menu
      // selections. The border gives the field its outline, because both indicator colors are
      // transparent.
      TextField(
        value = selectedOption?.label ?: "",
        modifier =
          Modifier.fillMaxWidth().menuAnchor(
            type = MenuAnchorType.PrimaryNotEditable,
            enabled = true
          ).border(
            1.dp,
            NudgeTheme.theme.formControlBorderColor,
            RoundedCornerShape(NudgeTheme.theme.formControlCornerRadius)
          ),
        readOnly = true,
        enabled = true,
        trailingIcon = { Icon(imageVector = Icons.Default.ArrowDropDown, contentDescription = null) },
        label = {
          Text(
            text = NudgeTheme.theme.placeholder,
            style = NudgeTheme.theme.contentFont()
          )
        },
        onValueChange = {},
        colors =
          ExposedDropdownMenuDefaults.textFieldColors(
            unfocusedIndicatorColor = Color.Transparent,
            focusedIndicatorColor = Color.Transparent,
            focusedContainerColor = NudgeTheme.theme.backgroundPrimaryColor,
            unfocusedContainerColor = NudgeTheme.theme.backgroundPrimaryColor,
            focusedTrailingIconColor = NudgeTheme.theme.contentPrimaryColor,
            unfocusedTrailingIconColor = NudgeTheme.theme.contentPrimaryColor,
            focusedTextColor = NudgeTheme.theme.backgroundInverseColor,
            unfocusedTextColor = NudgeTheme.theme.backgroundInverseColor
          ),
        shape = RoundedCornerShape(NudgeTheme.theme.formControlCornerRadius)
      )
      // Every click, including re-picking the current option, sends otherText as "". Switching to
      // Other therefore starts with an empty free-text value, and picking a regular option drops
      // any earlier Other text.
      ExposedDropdownMenu(
        expanded = expanded,
        onDismissRequest = { expanded = false },
        containerColor = NudgeTheme.theme.backgroundPrimaryColor,
        content = {
          displayedOptions.forEach { (originalIndex, option) ->
            DropdownMenuItem(
              text = {
                Text(text = option.label)
              },
              onClick = {
                showOtherTextField = option.isOther
                onResponseChanged(
                  SurveyResponseSelect(
                    uuid = block.uuid,
                    index = originalIndex,
                    text = option.label,
                    otherText = ""
                  )
                )
                expanded = false
              },
              contentPadding = PaddingValues(horizontal = 16.dp),
              colors = MenuDefaults.itemColors(textColor = NudgeTheme.theme.backgroundInverseColor)
            )
          }
        }
      )
    }

    // Shown only while the flag is set, whether it came from the last click or from a stored
    // selection of the Other option.
    if (showOtherTextField) {
      Box(
        modifier =
          Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        contentAlignment = Alignment.TopStart
      ) {
        // Each keystroke resends the current selection with the new otherText. When no stored
        // index exists, the index falls back to displayedOptions.size and the label to "".
        OtherTextField(
          otherText = surveyResponse?.getSelectValue(block.uuid)?.otherText,
          placeholder = selectedOption?.otherPlaceholder,
          onValueChange = { newText ->
            onResponseChanged(
              SurveyResponseSelect(
                uuid = block.uuid,
                index = selectedOptionIndex ?: displayedOptions.size,
                text = selectedOption?.label ?: "",
                otherText = newText
              )
            )
          }
        )
      }
    }
  }
}

/**
 * Each checkbox toggles its option's original index and label in two parallel lists, which are
 * sent as a fresh SurveyResponseMultiSelect. The Other text field appears under the Other option
 * while its index is in the stored list.
 */
@Composable
private fun SurveyListViewMultiSelect(
  block: SurveyListBlock,
  displayedOptions: List<Pair<Int, SurveyListOption>>,
  surveyResponse: SurveyResponseMultiSelect?,
  onResponseChanged: (SurveyResponseMultiSelect) -> Unit
) {
  // When there is no response, both lists start empty, so the first check builds the lists from
  // nothing.
  val multiSelectValues = surveyResponse?.getMultiSelectValues(block.uuid)

  val selectedOptionsIndices = multiSelectValues?.indexList ?: emptyList()
  val selectedOptionsLabels = multiSelectValues?.textList ?: emptyList()

  Column(
    modifier = Modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.spacedBy(NudgeTheme.theme.gaps.dp),
    horizontalAlignment = Alignment.Start
  ) {
    displayedOptions.forEach { (originalIndex, option) ->
      Checkbox(
        isSelected = selectedOptionsIndices.contains(originalIndex),
        label = option.label,
        value = "multiple",
        onChecked = { isSelected ->
          val newIndices =
            if (isSelected) {
              // Appending puts new indices at the end, so indexList follows click order rather
              // than display order. For example, checking index 2 and then index 0 gives [2, 0].
              selectedOptionsIndices + originalIndex
            } else {
              // List minus removes only the first matching element. Labels are removed by value,
              // so when two options share a label, the earliest matching label in textList is the
              // one dropped.
              selectedOptionsIndices - originalIndex
            }
          val newLabels =
            if (isSelected) {
              selectedOptionsLabels + option.label
            } else {
              selectedOptionsLabels - option.label
            }
          onResponseChanged(
            SurveyResponseMultiSelect(
              uuid = block.uuid,
              indexList = newIndices,
              textList = newLabels,
              // The Other text is kept unless this click unchecks the Other option itself.
              otherText = if (option.isOther && !isSelected) null else multiSelectValues?.otherText
            )
          )
        },
        theme = NudgeTheme.theme.checkbox
      )
      // Visibility depends on the stored list, so the field opens only after the parent feeds back
      // the response that includes the Other index.
      if (option.isOther && originalIndex in selectedOptionsIndices) {
        Box(
          modifier =
            Modifier
              .fillMaxWidth()
              .padding(top = 4.dp),
          contentAlignment = Alignment.TopStart
        ) {
          // Typing into the Other field resends the current index and label lists unchanged, with
          // only otherText replaced.
          OtherTextField(
            otherText = multiSelectValues?.otherText,
            placeholder = option.otherPlaceholder,
            onValueChange = { newText ->
              onResponseChanged(
                SurveyResponseMultiSelect(
                  uuid = block.uuid,
                  indexList = selectedOptionsIndices,
                  textList = selectedOptionsLabels,
                  otherText = newText
                )
              )
            }
          )
        }
      }
    }
  }
}

/**
 * Radio-style single choice: one option matches the stored index at a time. Unchecking the
 * selected option clears the whole answer by reporting null, not an empty response.
 */
@Composable
private fun SurveyListViewSelect(
  block: SurveyListBlock,
  displayedOptions: List<Pair<Int, SurveyListOption>>,
  surveyResponse: SurveyResponseSelect?,
  onResponseChanged: (SurveyResponseSelect?) -> Unit
) {
  // A missing response, or one without a value for this block, leaves the index null, so no option
  // appears selected.
  val selectedOptionIndex = surveyResponse?.getSelectValue(block.uuid)?.index

  Column(
    modifier = Modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.spacedBy(NudgeTheme.theme.gaps.dp),
    horizontalAlignment = Alignment.Start
  ) {
    displayedOptions.forEach { (originalIndex, option) ->
      Checkbox(
        isSelected = selectedOptionIndex == originalIndex,
        label = option.label,
        value = "single",
        onChecked = { isSelected ->
          if (!isSelected) {
            // The early return skips building a response, so null is the only thing reported for
            // an uncheck.
            onResponseChanged(null)
            return@Checkbox
          }
          onResponseChanged(
            SurveyResponseSelect(
              uuid = block.uuid,
              index = originalIndex,
              text = option.label
            )
          )
        },
        theme = NudgeTheme.theme.radioOption
      )
      // The Other field appears only while Other is the stored selection. Picking Other through
      // the checkbox does not pass otherText, so any earlier text comes from whatever default that
      // constructor applies.
      if (option.isOther && selectedOptionIndex == originalIndex) {
        Box(
          modifier =
            Modifier
              .fillMaxWidth()
              .padding(top = 4.dp),
          contentAlignment = Alignment.TopStart
        ) {
          // Edits resend the same index and label with the new otherText, keeping Other selected
          // while the user types.
          OtherTextField(
            otherText = surveyResponse?.getSelectValue(block.uuid)?.otherText,
            placeholder = option.otherPlaceholder,
            onValueChange = { newText ->
              onResponseChanged(
                SurveyResponseSelect(
                  uuid = block.uuid,
                  index = originalIndex,
                  text = option.label,
                  otherText = newText
                )
              )
            }
          )
        }
      }
    }
  }
}

/**
 * Lays out a row of rating buttons chosen by rating type. If either end label is non-empty, a
 * second row shows the lower and upper labels at opposite edges. Unrecognised types use the plain
 * numbered-button view.
 */
@Composable
private fun SurveyRatingView(
  block: SurveyRatingBlock,
  surveyResponse: SurveyResponse?,
  onResponseChanged: (SurveyResponse) -> Unit
) {
  // The theme picked here is used only for the end labels' font weight. Each button view reads its
  // own theme separately.
  val buttonTheme =
    when (block.meta.type) {
      SurveyRatingType.EMOJIS -> NudgeTheme.theme.emojiButton
      SurveyRatingType.STARS -> NudgeTheme.theme.starButton
      SurveyRatingType.NPS -> NudgeTheme.theme.numberButton
      else -> NudgeTheme.theme.numberButton
    }
  // Both labels render once either is non-empty. With SpaceBetween, the first Text sits at the
  // start and the second at the end, so a lone upper label still stays on the right edge.
  val hasText = block.meta.lowerLabel.isNotEmpty() || block.meta.upperLabel.isNotEmpty()
  Column(
    modifier =
      Modifier
        .fillMaxWidth()
        .background(NudgeTheme.theme.backgroundPrimaryColor),
    horizontalAlignment = Alignment.CenterHorizontally,
    verticalArrangement = Arrangement.Top
  ) {
    Row(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.spacedBy(4.dp),
      verticalAlignment = Alignment.Top
    ) {
      when (block.meta.type) {
        SurveyRatingType.EMOJIS ->
          SurveyRatingViewEmoji(
            block,
            surveyResponse as? SurveyResponseEmoji,
            onResponseChanged
          )
        SurveyRatingType.STARS ->
          SurveyRatingViewStars(
            block,
            surveyResponse as? SurveyResponseNumber,
            onResponseChanged
          )
        SurveyRatingType.NPS ->
          SurveyRatingViewNPS(
            block,
            surveyResponse as? SurveyResponseNPS,
            onResponseChanged
          )
        else ->
          SurveyRatingViewRating(
            block,
            surveyResponse as? SurveyResponseNumber,
            onResponseChanged
          )
      }
    }
    if (hasText) {
      Row(modifier = Modifier.fillMaxWidth().padding(top = 8.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
        Text(
          text = block.meta.lowerLabel,
          color = NudgeTheme.theme.contentSecondaryColor,
          style = NudgeTheme.theme.contentSmallFont(buttonTheme.fontWeight)
        )
        Text(
          text = block.meta.upperLabel,
          color = NudgeTheme.theme.contentSecondaryColor,
          style = NudgeTheme.theme.contentSmallFont(buttonTheme.fontWeight)
        )
      }
    }
  }
}

/**
 * Ratings are the 1-based positions of the entries in block.meta.emojis. A click reports that
 * position, the emoji itself and block.meta.options as the total. If emojis is null, no buttons
 * render.
 */
@Composable
private fun SurveyRatingViewEmoji(
  block: SurveyRatingBlock,
  surveyResponse: SurveyResponseEmoji?,
  onResponseChanged: (SurveyResponseEmoji) -> Unit
) {
  // The first component of the stored emoji value is compared against each 1-based rating to mark
  // the selected button.
  val selectIndex = surveyResponse?.getEmojiValue(block.uuid)?.first
  val emojiButton = NudgeTheme.theme.emojiButton
  Row(
    modifier = Modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.spacedBy(NudgeTheme.theme.formControlGaps.dp),
    verticalAlignment = Alignment.Top
  ) {
    block.meta.emojis?.forEachIndexed { index, emoji ->
      val rating = index + 1
      val isSelected = selectIndex != null && selectIndex == rating
      // Every button gets the same weight, either the theme width or 1/options, so the row is
      // split equally. With 5 options and no theme width, each button gets weight 0.2.
      RatingToggleButton(
        text = emoji,
        selected = isSelected,
        onClick = {
          onResponseChanged(
            SurveyResponseEmoji(
              uuid = block.uuid,
              rating = rating,
              total = block.meta.options,
              emoji = emoji
            )
          )
        },
        theme = emojiButton,
        modifier =
          Modifier.weight(
            emojiButton.width
              ?: (1.0f / block.meta.options)
          )
      )
    }
  }
}

/**
 * Shows numbered buttons from 1 to block.meta.options. A click reports that number with the option
 * count as the total. An option count of zero gives an empty range and no buttons.
 */
@Composable
private fun SurveyRatingViewRating(
  block: SurveyRatingBlock,
  surveyResponse: SurveyResponseNumber?,
  onResponseChanged: (SurveyResponseNumber) -> Unit
) {
  val selectNumber = surveyResponse?.getNumberValue(block.uuid)
  val numberButton = NudgeTheme.theme.numberButton
  Row(
    modifier = Modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.spacedBy(NudgeTheme.theme.formControlGaps.dp),
    verticalAlignment = Alignment.Top
  ) {
    for (rating in 1..block.meta.options) {
      // Only the button whose number equals the stored value is highlighted.
      val isSelected = selectNumber != null && selectNumber == rating
      RatingToggleButton(
        text = rating.toString(),
        selected = isSelected,
        onClick = {
          onResponseChanged(
            SurveyResponseNumber(
              uuid = block.uuid,
              number = rating,
              total = block.meta.options
            )
          )
        },
        theme = numberButton,
        modifier =
          Modifier.weight(
            numberButton.width
              ?: (1.0f / block.meta.options)
          )
      )
    }
  }
}

/**
 * Star buttons run from 1 to block.meta.options, and a click reports the star's number.
 */
@Composable
private fun SurveyRatingViewStars(
  block: SurveyRatingBlock,
  surveyResponse: SurveyResponseNumber?,
  onResponseChanged: (SurveyResponseNumber) -> Unit
) {
  val selectNumber = surveyResponse?.getNumberValue(block.uuid)
  val starButton = NudgeTheme.theme.starButton
  Row(
    modifier = Modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.spacedBy(NudgeTheme.theme.formControlGaps.dp),
    verticalAlignment = Alignment.Top
  ) {
    for (rating in 1..block.meta.options) {
      // Uses <= so every star up to the chosen one is filled. With 3 selected out of 5, stars 1 to
      // 3 are filled and stars 4 and 5 are not.
      val isSelected = selectNumber != null && rating <= selectNumber
      StarRatingToggleButton(
        selected = isSelected,
        onClick = {
          onResponseChanged(
            SurveyResponseNumber(
              uuid = block.uuid,
              number = rating,
              total = block.meta.options
            )
          )
        },
        theme = starButton,
        modifier =
          Modifier.weight(
            starButton.width
              ?: (1.0f / block.meta.options)
          )
      )
    }
  }
}

/**
 * The loop is inclusive from 0, so it renders options + 1 buttons. With options = 10, the buttons
 * run from 0 to 10, eleven in all. Every button has weight 1f, so the row is split equally and the
 * theme width is not consulted.
 */
@Composable
private fun SurveyRatingViewNPS(
  block: SurveyRatingBlock,
  surveyResponse: SurveyResponseNPS?,
  onResponseChanged: (SurveyResponseNPS) -> Unit
) {
  val selectNPS = surveyResponse?.getNPSValue(block.uuid)
  val numberButton = NudgeTheme.theme.numberButton
  Row(
    modifier = Modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.spacedBy(NudgeTheme.theme.formControlGaps.dp),
    verticalAlignment = Alignment.Top
  ) {
    for (index in 0..block.meta.options) {
      val isSelected = selectNPS != null && selectNPS == index
      RatingToggleButton(
        text = index.toString(),
        selected = isSelected,
        onClick = {
          onResponseChanged(
            SurveyResponseNPS(
              uuid = block.uuid,
              nps = index,
              total = block.meta.options
            )
          )
        },
        theme = numberButton,
        modifier = Modifier.weight(1f)
      )
    }
  }
}

/**
 * Single-line text answer that keeps a local copy of the text, so typed characters show at once
 * without waiting for the parent. Each change also reports a SurveyResponseText whose text and
 * value are both the typed string.
 */
@Composable
private fun SurveyTextShortView(
  block: SurveyTextShortBlock,
  surveyResponse: SurveyResponseText?,
  onResponseChanged: (SurveyResponseText) -> Unit
) {
  val host = LocalKeyboardRestoreHost.current
  // Without a key, the initial value is taken only on first composition. Later outside changes
  // arrive through the effect below.
  var text by remember { mutableStateOf(surveyResponse?.getTextValue(block.uuid) ?: "") }
  val focusRequester = remember { FocusRequester() }
  val keyboardController = LocalSoftwareKeyboardController.current

  // Sync text changes
  LaunchedEffect(surveyResponse) {
    // Runs whenever the response object passed in changes. A response without this block's text
    // resets the field to "".
    text = surveyResponse?.getTextValue(block.uuid) ?: ""
  }

  // Restore focus when keyboard should be restored
  LaunchedEffect(host.restoreTrigger.value, host.focusedTextBlockId.value) {
    // Only the block whose uuid matches the host's recorded focused block acts. A trigger value
    // above zero marks a pending restore. Focus is requested first, and the keyboard is shown 100
    // ms later.
    val isFocusedBlock = block.uuid == host.focusedTextBlockId.value
    if (isFocusedBlock && host.restoreTrigger.value > 0) {
      focusRequester.requestFocus()
      delay(100)
      keyboardController?.show()
      // Clear trigger to avoid re-applying later
      host.clearRestoreTrigger()
    }
  }

  // The focused border uses the input theme, while the unfocused border comes from the select
  // theme. Placeholder colors fall back to the secondary content color when the input theme has
  // none.
  val colors =
    OutlinedTextFieldDefaults.colors(
      focusedTextColor = NudgeTheme.theme.input.contentColor,
      unfocusedTextColor = NudgeTheme.theme.input.contentColor,
      focusedContainerColor = NudgeTheme.theme.input.backgroundColor,
      unfocusedContainerColor = NudgeTheme.theme.input.backgroundColor,
      focusedBorderColor = NudgeTheme.theme.input.borderColor,
      unfocusedBorderColor = NudgeTheme.theme.select.borderColor,
      disabledBorderColor = NudgeTheme.theme.borderDisabledColor,
      disabledTextColor = NudgeTheme.theme.contentDisabledColor,
      disabledContainerColor = NudgeTheme.theme.backgroundDisabledColor,
      focusedPlaceholderColor = NudgeTheme.theme.input.placeholderColor ?: NudgeTheme.theme.contentSecondaryColor,
      unfocusedPlaceholderColor = NudgeTheme.theme.input.placeholderColor ?: NudgeTheme.theme.contentSecondaryColor,
      disabledPlaceholderColor = NudgeTheme.theme.contentDisabledColor
    )

  OutlinedTextField(
    value = text,
    onValueChange = { newText: String ->
      text = newText
      onResponseChanged(
        SurveyResponseText(
          uuid = block.uuid,
          text = newText,
          value = newText
        )
      )
    },
    modifier =
      Modifier
        .fillMaxWidth()
        .focusRequester(focusRequester)
        .onFocusEvent { focusState ->
          if (focusState.isFocused) {
            // Only gaining focus is reported, so the host keeps the last text block that had
            // focus. That recorded uuid is what the restore effect above matches against.
            host.onTextInputFocusGained(block.uuid)
          }
        },
    placeholder = {
      Text(
        text = block.meta.prompt,
        style = NudgeTheme.theme.contentFont()
      )
    },
    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
    singleLine = true,
    shape = RoundedCornerShape(NudgeTheme.theme.input.cornerRadius),
    colors = colors
  )
}

/**
 * Multi-line text answer with no local copy. The shown value is re-read from surveyResponse on
 * each composition, so typed text appears only once the parent passes the updated response back.
 * The field is fixed at 120 dp high and shows at most 5 lines.
 */
@Composable
private fun SurveyTextView(
  block: SurveyTextBlock,
  surveyResponse: SurveyResponseText?,
  onResponseChanged: (SurveyResponseText) -> Unit
) {
  val host = LocalKeyboardRestoreHost.current
  val textValue = surveyResponse?.getTextValue(block.uuid) ?: ""
  val focusRequester = remember { FocusRequester() }
  val keyboardController = LocalSoftwareKeyboardController.current

  // Restore focus when keyboard should be restored
  LaunchedEffect(host.restoreTrigger.value, host.focusedTextBlockId.value) {
    val isFocusedBlock = block.uuid == host.focusedTextBlockId.value
    if (isFocusedBlock && host.restoreTrigger.value > 0) {
      focusRequester.requestFocus()
      delay(100)
      keyboardController?.show()
      // Clear trigger to avoid re-applying later
      host.clearRestoreTrigger()
    }
  }

  // Colors come from the textarea theme, except the unfocused border, which uses the select theme
  // as in the short field.
  val colors =
    OutlinedTextFieldDefaults.colors(
      focusedTextColor = NudgeTheme.theme.textarea.contentColor,
      unfocusedTextColor = NudgeTheme.theme.textarea.contentColor,
      focusedContainerColor = NudgeTheme.theme.textarea.backgroundColor,
      unfocusedContainerColor = NudgeTheme.theme.textarea.backgroundColor,
      focusedBorderColor = NudgeTheme.theme.textarea.borderColor,
      unfocusedBorderColor = NudgeTheme.theme.select.borderColor,
      disabledBorderColor = NudgeTheme.theme.borderDisabledColor,
      disabledTextColor = NudgeTheme.theme.contentDisabledColor,
      disabledContainerColor = NudgeTheme.theme.backgroundDisabledColor,
      focusedPlaceholderColor = NudgeTheme.theme.textarea.placeholderColor ?: NudgeTheme.theme.contentSecondaryColor,
      unfocusedPlaceholderColor = NudgeTheme.theme.textarea.placeholderColor ?: NudgeTheme.theme.contentSecondaryColor,
      disabledPlaceholderColor = NudgeTheme.theme.contentDisabledColor
    )

  OutlinedTextField(
    value = textValue,
    onValueChange = { newText ->
      onResponseChanged(
        SurveyResponseText(
          uuid = block.uuid,
          text = newText,
          value = newText
        )
      )
    },
    modifier =
      Modifier
        .fillMaxWidth()
        .height(120.dp)
        .focusRequester(focusRequester)
        .onFocusEvent { focusState ->
          if (focusState.isFocused) {
            // Records this block as the focused text input so a later restore trigger can bring
            // focus and the keyboard back to it.
            host.onTextInputFocusGained(block.uuid)
          }
        },
    placeholder = {
      Text(
        text = block.meta.prompt,
        style = NudgeTheme.theme.contentFont()
      )
    },
    maxLines = 5,
    shape = RoundedCornerShape(NudgeTheme.theme.textarea.cornerRadius),
    colors = colors
  )
}

/**
 * Stateless single-line field for an Other answer. Its value is whatever the caller passes, with
 * null shown as "", and every edit goes straight to onValueChange. Both indicator colors are
 * transparent, so the themed border is its only outline. A null placeholder shows as empty text.
 */
@Composable
private fun OtherTextField(
  otherText: String?,
  placeholder: String?,
  onValueChange: (String) -> Unit
) {
  val textValue = otherText ?: ""
  val inputStyle = MaterialTheme.typography.bodyMedium
  val colors = TextFieldDefaults.colors(
    focusedTextColor = NudgeTheme.theme.input.contentColor,
    unfocusedTextColor = NudgeTheme.theme.input.contentColor,
    focusedContainerColor = NudgeTheme.theme.input.backgroundColor,
    unfocusedContainerColor = NudgeTheme.theme.input.backgroundColor,
    focusedIndicatorColor = Color.Transparent,
    unfocusedIndicatorColor = Color.Transparent,
    focusedPlaceholderColor = NudgeTheme.theme.input.placeholderColor ?: NudgeTheme.theme.contentSecondaryColor,
    unfocusedPlaceholderColor = NudgeTheme.theme.input.placeholderColor ?: NudgeTheme.theme.contentSecondaryColor
  )

  TextField(
    value = textValue,
    onValueChange = { onValueChange(it) },
    textStyle = inputStyle,
    modifier = Modifier.fillMaxWidth().border(
      1.dp,
      NudgeTheme.theme.borderPrimaryColor,
      RoundedCornerShape(NudgeTheme.theme.formControlCornerRadius)
    ),
    placeholder = {
      Text(text = placeholder ?: "", style = NudgeTheme.theme.contentFont())
    },
    singleLine = true,
    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
    shape = RoundedCornerShape(NudgeTheme.theme.formControlCornerRadius),
    colors = colors
  )
}
