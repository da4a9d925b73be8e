// Stand-in for the media engine's decoder selection (the native engine is not available here):
// it picks a decoder from the device's codec list.
package com.valsafen.mediacodec.playerext;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

import com.valsafen.android.api.settings.DecoderSelectionHelper;
import com.valsafen.android.api.settings.DecoderType;

public final class DecoderSelector {
    private DecoderSelector() {
    }

    public static final class WorkaroundManager {
        public static DecoderSelectionHelper decoderSelectionHelper;

        private WorkaroundManager() {
        }

        /** The first decoder of the device for the mime type, of the type asked where the device tells. */
        public static String getDecoderName(DecoderType type, String mimeType, boolean secure) {
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
                if (info.isEncoder()) {
                    continue;
                }
                if (Build.VERSION.SDK_INT >= 29 && info.isHardwareAccelerated() != (type == DecoderType.HARDWARE)) {
                    continue;
                }
                for (String supported : info.getSupportedTypes()) {
                    if (supported.equalsIgnoreCase(mimeType) && (!secure || info.getCapabilitiesForType(supported)
                            .isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_SecurePlayback))) {
                        return info.getName();
                    }
                }
            }
            return null;
        }
    }
}
