/*
 * Forwards playback settings to static state in the media codec layer. Because no instance field
 * is involved, every PlaybackSettingsImpl writes the same shared values, and the last call wins.
 */
package com.valsafen.android.internal.settings;

import com.valsafen.android.api.settings.DecoderSelectionHelper;
import com.valsafen.android.api.settings.DecoderType;
import com.valsafen.android.api.settings.PlaybackSettings;
import androidx.annotation.Nullable;
import com.valsafen.mediacodec.playerext.AVSynchronizer;
import com.valsafen.mediacodec.playerext.DecoderSelector;

public class PlaybackSettingsImpl implements PlaybackSettings {
    @Override
    public void setDecoderSelectionHelper(DecoderSelectionHelper decoderSelectionHelper) {
        // Assigns a static field directly, so the helper is stored as given, including null, and
        // replaces any helper set through another instance.
        DecoderSelector.WorkaroundManager.decoderSelectionHelper = decoderSelectionHelper;
    }

    @Override
    public @Nullable String getDecoderName(DecoderType type, String mimeType, boolean secure) {
        return DecoderSelector.WorkaroundManager.getDecoderName(type, mimeType, secure);
    }

    @Override
    public void useFastStartup(boolean isEnabled) {
        // Only the flag is recorded here; its effect at start-up is decided inside AVSynchronizer.
        AVSynchronizer.setStartingSeekFlag(isEnabled);
    }
}
