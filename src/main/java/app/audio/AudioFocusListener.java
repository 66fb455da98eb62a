/*
 * Forwards every audio focus change code from AudioManager straight to a static AudioFocusManager
 * member, and keeps no state of its own.
 */
package app.audio;

import android.media.AudioManager;

import io.bidmachine.util.AudioFocusManager;

public final class AudioFocusListener
implements AudioManager.OnAudioFocusChangeListener {
    @Override
    public final void onAudioFocusChange(int focusChange) {
        AudioFocusManager.a(focusChange);
    }
}
