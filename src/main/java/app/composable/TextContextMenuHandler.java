/*
 * Wraps two zero-argument actions. When invoked with a session, it passes both actions plus the
 * session to one of two static helpers and returns whatever that helper returns.
 */
package app.composable;

import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.selection.SelectionManager_androidKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Hands a text context menu session to the selection helper selected by kind.
public final class TextContextMenuHandler implements Function1 {

  public TextContextMenuHandler(int kind, Function0 firstAction, Function0 secondAction) {
    this.kind = kind;
    this.firstAction = firstAction;
    this.secondAction = secondAction;
  }

  @Override
  public final Object invoke(Object textContextMenuSession) {
    Object invoke;
    // Kind 0 uses the SelectionManager_androidKt helper and any other kind uses the
    // TextFieldSelectionManager_androidKt one. Both receive firstAction, then secondAction, then
    // the session.
    switch (kind) {
      case 0 -> invoke =
          SelectionManager_androidKt.k(firstAction, secondAction, (TextContextMenuSession) textContextMenuSession);
      default -> invoke =
          TextFieldSelectionManager_androidKt.a(firstAction, secondAction, (TextContextMenuSession) textContextMenuSession);
    }
    return invoke;
  }

  public final int kind;
  public final Function0 firstAction;
  public final Function0 secondAction;
}
