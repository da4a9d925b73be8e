package com.valsafen.android.internal.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/** View binding of layout item_divider (included as "divider" in the edit rows): the line under a row. */
public final class DividerBinding implements ViewBinding {
    public final View root;

    private DividerBinding(View root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static DividerBinding bind(View view) {
        return new DividerBinding(view);
    }
}
