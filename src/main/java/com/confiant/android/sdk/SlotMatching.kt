/*
 * Sealed hierarchy in which Marked.SlotView carries the View of a slot.
 */
package com.confiant.android.sdk

import android.view.View

sealed class SlotMatching {
    sealed class Marked {
        class SlotView(val slotView: View) : SlotMatching.Marked()
    }

}
