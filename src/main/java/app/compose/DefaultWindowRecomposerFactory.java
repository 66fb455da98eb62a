package app.compose;

import androidx.compose.ui.platform.WindowRecomposerFactory;

/**
 * Has no fields, so a single instance can be shared.
 */
public final class DefaultWindowRecomposerFactory implements WindowRecomposerFactory {
}
