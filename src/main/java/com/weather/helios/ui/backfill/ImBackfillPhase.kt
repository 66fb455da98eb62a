/*
 * Lists four phases; their declared order fixes ordinals and comparison.
 */
package com.weather.helios.ui.backfill

enum class ImBackfillPhase { Idle, Parked, Revealed, Disposed }
