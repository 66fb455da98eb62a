/*
 * Gathers platform handwriting-gesture, back-dispatch and splash-screen types behind static class
 * getters, casts and instanceof checks. Because each reference sits in its own method, a type is
 * resolved only when that method runs, which matters for types missing on older Android releases.
 * The same stateless instance also answers two unrelated callbacks. One is an ID3 frame predicate
 * that delegates to Mp3Extractor, and the other is a composition pause check that delegates to
 * LayoutNodeSubcompositionsState.
 */
package app.adapters;

import android.view.inputmethod.DeleteGesture;
import android.view.inputmethod.DeleteRangeGesture;
import android.view.inputmethod.InsertGesture;
import android.view.inputmethod.JoinOrSplitGesture;
import android.view.inputmethod.RemoveSpaceGesture;
import android.view.inputmethod.SelectGesture;
import android.view.inputmethod.SelectRangeGesture;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;
import android.window.SplashScreenView;

import androidx.compose.runtime.ShouldPauseCallback;
import androidx.compose.ui.layout.LayoutNodeSubcompositionsState;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistTracker;

import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;

// Adapter: casts, class lookups and type checks for input gesture and back-dispatcher types;
// also serves as an ID3 frame predicate and a composition pause callback.
public final class InputGestureCompat implements Id3Decoder.FramePredicate, ShouldPauseCallback {
    public InputGestureCompat() {}

    /**
     * Each gesture type gets the same trio: its Class object, a cast, and an instanceof test. The
     * cast throws ClassCastException on the wrong type, while the test returns false, including
     * for null.
     */
    public static Class selectGestureClass() { return SelectGesture.class; }
    /**
     * A null argument passes through this cast, and the other casts, as null rather than failing.
     */
    public static SelectGesture asSelectGesture(Object o) { return (SelectGesture) o; }
    public static boolean isSelectGesture(Object o) { return o instanceof SelectGesture; }

    public static Class deleteRangeGestureClass() { return DeleteRangeGesture.class; }
    public static DeleteRangeGesture asDeleteRangeGesture(Object o) { return (DeleteRangeGesture) o; }
    public static boolean isDeleteRangeGesture(Object o) { return o instanceof DeleteRangeGesture; }

    public static Class deleteGestureClass() { return DeleteGesture.class; }
    public static DeleteGesture asDeleteGesture(Object o) { return (DeleteGesture) o; }
    public static boolean isDeleteGesture(Object o) { return o instanceof DeleteGesture; }

    public static Class selectRangeGestureClass() { return SelectRangeGesture.class; }
    public static SelectRangeGesture asSelectRangeGesture(Object o) { return (SelectRangeGesture) o; }
    public static boolean isSelectRangeGesture(Object o) { return o instanceof SelectRangeGesture; }

    public static Class joinOrSplitGestureClass() { return JoinOrSplitGesture.class; }
    public static JoinOrSplitGesture asJoinOrSplitGesture(Object o) { return (JoinOrSplitGesture) o; }
    public static boolean isJoinOrSplitGesture(Object o) { return o instanceof JoinOrSplitGesture; }

    public static Class insertGestureClass() { return InsertGesture.class; }
    public static InsertGesture asInsertGesture(Object o) { return (InsertGesture) o; }
    public static boolean isInsertGesture(Object o) { return o instanceof InsertGesture; }

    public static Class removeSpaceGestureClass() { return RemoveSpaceGesture.class; }
    public static RemoveSpaceGesture asRemoveSpaceGesture(Object o) { return (RemoveSpaceGesture) o; }
    public static boolean isRemoveSpaceGesture(Object o) { return o instanceof RemoveSpaceGesture; }

    /**
     * Only casts; nothing here registers with or queries the dispatcher or the callback.
     */
    public static OnBackInvokedDispatcher asOnBackInvokedDispatcher(Object o) {
        return (OnBackInvokedDispatcher) o;
    }
    public static OnBackInvokedCallback asOnBackInvokedCallback(Object o) {
        return (OnBackInvokedCallback) o;
    }

    /**
     * SplashScreenView gets only a type test, with no cast or Class getter.
     */
    public static boolean isSplashScreenView(Object o) { return o instanceof SplashScreenView; }

    @Override
    public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        return Mp3Extractor.b(majorVersion, id0, id1, id2, id3);
    }

    @Override
    public boolean shouldPause() {
        return LayoutNodeSubcompositionsState.a();
    }

    public InputGestureCompat(int variant) {}
}
