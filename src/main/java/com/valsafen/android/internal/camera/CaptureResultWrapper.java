package com.valsafen.android.internal.camera;

import com.valsafen.android.internal.o.NonNull;
import com.valsafen.android.internal.o.Nullable;
import com.valsafen.android.internal.o.RequiresApi;
import com.valsafen.android.internal.r0.f3;
import com.valsafen.android.internal.r0.s;
import com.valsafen.android.internal.r0.t;

/**
 * Capture result that takes its states and timestamp from an optional delegate, and
 * otherwise uses a fixed timestamp and UNKNOWN states.
 */
@RequiresApi(api = 21)
public class CaptureResultWrapper implements t {
    /**
     * -1 marks "no timestamp supplied". Passing -1 to the first constructor is treated the same
     * way, so c() throws when there is no delegate.
     */
    private static final long NO_TIMESTAMP = -1L;

    // May be null if not provided during construction.
    @Nullable
    private final t mDelegate;
    @NonNull
    private final f3 mCaptureResult;
    private final long mTimestampNanos;

    /**
     * Constructor with no delegate.
     * As a result, all state getters return the UNKNOWN values and
     * the given timestamp is used.
     */
    public CaptureResultWrapper(@NonNull f3 captureResult, long timestampNanos) {
        this(/*delegate=*/null, captureResult, timestampNanos);
    }

    /**
     * Constructor with a delegate.
     * The timestamp and state values map directly to that of the delegate,
     * or are UNKNOWN if the delegate is null.
     */
    public CaptureResultWrapper(@NonNull f3 captureResult, @Nullable t delegate) {
        // With a null delegate this leaves no timestamp, so c() throws while the state getters
        // still return UNKNOWN.
        this(delegate, captureResult, NO_TIMESTAMP);
    }

    private CaptureResultWrapper(@Nullable t delegate, @NonNull f3 captureResult,
                                 long timestampNanos) {
        mDelegate = delegate;
        mCaptureResult = captureResult;
        mTimestampNanos = timestampNanos;
    }

    @NonNull
    @Override
    public f3 b() {
        return mCaptureResult;
    }

    @Override
    public long c() {
        // A delegate always takes precedence, so the stored timestamp is read only when there is
        // none.
        if (mDelegate != null) {
            return mDelegate.c();
        }
        if (mTimestampNanos == NO_TIMESTAMP) {
            throw new IllegalStateException("No timestamp is available.");
        }
        return mTimestampNanos;
    }

    @Override
    @NonNull
    public s.c d() {
        // Each state getter falls back to its UNKNOWN value only when there is no delegate.
        return mDelegate != null ? mDelegate.d() : s.c.UNKNOWN;
    }

    @Override
    @NonNull
    public s.d e() {
        return mDelegate != null ? mDelegate.e() : s.d.UNKNOWN;
    }

    @Override
    @NonNull
    public s.b f() {
        return mDelegate != null ? mDelegate.f() : s.b.UNKNOWN;
    }

    @Override
    @NonNull
    public s.a g() {
        return mDelegate != null ? mDelegate.g() : s.a.UNKNOWN;
    }

    @Override
    @NonNull
    public s.e h() {
        return mDelegate != null ? mDelegate.h() : s.e.UNKNOWN;
    }
}
