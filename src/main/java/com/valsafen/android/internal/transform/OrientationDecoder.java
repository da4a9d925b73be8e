/*
 * decodeUri and decodeFile open a stream, pass it to decodeStream, and close it through
 * try-with-resources whether decoding succeeds or throws. decodeStream builds a viewport from
 * (0,0) to (exifInfo.x(), exifInfo.r()) using the object returned by i.l. It starts from w.b of
 * that viewport and, only when applyRotation is set, appends w.a of exifInfo.u(), x() and r(). The
 * returned size always comes from the unrotated viewport.
 */
package com.valsafen.android.internal.transform;

import android.content.ContentResolver;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;

import com.valsafen.android.internal.o.NonNull;
import com.valsafen.android.internal.o.RequiresApi;
import com.valsafen.android.internal.v0.i;
import com.valsafen.android.internal.v0.w;
import com.valsafen.android.internal.w1.k;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Builds a {@link TransformResult} from the image size read from a stream, optionally
 * including the image's rotation.
 */
@RequiresApi(21)
@k
public final class OrientationDecoder {

    /**
     * Defaults to false, so no rotation step is added until setApplyRotation(true). It is read on
     * each decodeStream call, so changing it affects only later decodes.
     */
    private boolean applyRotation;

    @NonNull
    public TransformResult decodeUri(@NonNull ContentResolver resolver, @NonNull Uri uri)
            throws IOException {
        // The stream is closed here, after decodeStream returns or throws; decodeStream itself
        // never closes its input.
        try (InputStream inputStream = resolver.openInputStream(uri)) {
            return decodeStream(inputStream);
        }
    }

    @NonNull
    public TransformResult decodeFile(@NonNull File file)
            throws IOException {
        try (InputStream inputStream = new FileInputStream(file)) {
            return decodeStream(inputStream);
        }
    }

    @NonNull
    public TransformResult decodeStream(@NonNull InputStream inputStream) throws IOException {
        i exifInfo = i.l(inputStream);
        Rect viewPort = new Rect(0, 0, exifInfo.x(), exifInfo.r());
        Matrix matrix = w.b(viewPort);
        if (applyRotation) {
            // postConcat applies the w.a step after the w.b mapping, and reversing the order would
            // give a different matrix.
            matrix.postConcat(w.a(
                    exifInfo.u(),
                    exifInfo.x(),
                    exifInfo.r()
            ));
        }
        // The size comes from the same viewport as the matrix start, whether or not the rotation
        // step was added.
        return new TransformResult(matrix, w.m(viewPort));
    }

    public boolean isApplyRotation() {
        return applyRotation;
    }

    public void setApplyRotation(boolean applyRotation) {
        this.applyRotation = applyRotation;
    }
}
