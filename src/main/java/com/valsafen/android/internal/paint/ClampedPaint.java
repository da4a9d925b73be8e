package com.valsafen.android.internal.paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import androidx.annotation.NonNull;
import com.valsafen.android.internal.math.ClampUtils;

/**
 * A class derived from {@link Paint} that clamps the alpha value
 * to its range in {@link Paint#setAlpha(int)} and ignores text locales.
 */
public class ClampedPaint extends Paint {
    public ClampedPaint() {
        super();
    }

    public ClampedPaint(int flags) {
        super(flags);
    }

    public ClampedPaint(PorterDuff.Mode composition) {
        setXfermode(new PorterDuffXfermode(composition));
    }

    public ClampedPaint(int flags, PorterDuff.Mode composition) {
        super(flags);
        setXfermode(new PorterDuffXfermode(composition));
    }

    @Override
    public void setAlpha(int alpha) {
        // Below Android R, the alpha is written straight into the colour's top byte instead of
        // going through super.setAlpha.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            int color = getColor();
            alpha = ClampUtils.clamp(alpha, 0, 0xff);
            // This keeps the RGB bits and replaces the alpha byte. For example, 0x80112233 with
            // alpha 300 clamps to 0xff, giving 0xff112233.
            color = (color & 0x00ffffff) | (alpha << 24);
            setColor(color);
        } else {
            super.setAlpha(ClampUtils.clamp(alpha, 0, 0xff));
        }
    }

    @Override
    public void setTextLocales(@NonNull LocaleList locales) {
        // text locales are intentionally ignored
    }
}
