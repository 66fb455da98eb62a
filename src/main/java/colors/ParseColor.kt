package colors

import androidx.compose.ui.graphics.Color

/**
 * Reads a server colour string such as "#RRGGBB" or "#AARRGGBB" (android.graphics.Color's
 * formats) as a Compose colour; an unknown format throws IllegalArgumentException.
 */
fun String.parseColor(): Color = Color(android.graphics.Color.parseColor(this))
