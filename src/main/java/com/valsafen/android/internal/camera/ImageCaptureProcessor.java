package com.valsafen.android.internal.camera;

import com.valsafen.android.internal.e9.Preconditions;
import com.valsafen.android.internal.kq.ListenableFuture;
import com.valsafen.android.internal.o.NonNull;
import com.valsafen.android.internal.o.RequiresApi;
import com.valsafen.android.internal.r0.m1;
import com.valsafen.android.internal.r0.s0;
import com.valsafen.android.internal.r0.z;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Handles a single capture config by creating a capture stage from the JPEG quality and
 * rotation stored in that config.
 */
@RequiresApi(api = 21)
public class ImageCaptureProcessor extends m1 {

    /**
     * Used when the capture config holds no JPEG quality or rotation.
     */
    private static final int DEFAULT_JPEG_QUALITY = 100;
    private static final int DEFAULT_ROTATION = 0;

    private final CaptureStage.CaptureStageFactory captureStageFactory;

    /**
     * Instantiates a {@link ImageCaptureProcessor}
     *
     * @param captureStageFactory A factory for creating the capture stage.
     */
    ImageCaptureProcessor(@NonNull z config,
                          @NonNull CaptureStage.CaptureStageFactory captureStageFactory) {
        super(config);
        this.captureStageFactory = captureStageFactory;
    }

    /**
     * Retrieves the JPEG quality from the given config, otherwise return the default value (100)
     */
    private int getJpegQuality(@NonNull s0 captureConfig) {
        // requireNonNull makes a null result fail here, not later when it is unboxed on return.
        Integer jpegQuality = captureConfig.e().j(s0.k,
                DEFAULT_JPEG_QUALITY);
        Objects.requireNonNull(jpegQuality);
        return jpegQuality;
    }

    /**
     * Retrieves the rotation value from the given config, otherwise return the default value (0)
     */
    private int getRotation(@NonNull s0 captureConfig) {
        Integer rotation = captureConfig.e().j(s0.j,
                DEFAULT_ROTATION);
        Objects.requireNonNull(rotation);
        return rotation;
    }

    /**
     * Accepts exactly one capture config.
     */
    @NonNull
    @Override
    public ListenableFuture<List<Void>> f(@NonNull List<s0> list, int captureMode, int flashType) {
        // Empty lists and lists with several configs are rejected, so list.get(0) below is the
        // only entry.
        Preconditions.b(list.size() == 1, "Only support one capture config.");
        // Exactly one capture stage is built, from the first config's quality and rotation, and
        // wrapped in a one-element list.
        return com.valsafen.android.internal.x0.f.c(
                Collections.singletonList(captureStageFactory.create(getJpegQuality(list.get(0)),
                        getRotation(list.get(0)))));
    }
}
