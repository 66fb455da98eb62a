/*
 * Pairs a validity flag with an optional LRError describing the failure.
 */
package com.selmemex.ats.model

import com.selmemex.ats.LRError

data class IdentifierValidation(val isValid: Boolean, val error: LRError?)
