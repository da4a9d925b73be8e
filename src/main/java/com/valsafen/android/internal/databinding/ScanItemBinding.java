/*
 * Inflates one row of the pending offline scans. It holds the name and date texts, the not-synced
 * icon and the separator, each found by id once in the private constructor. inflate is the only
 * way to build it.
 */
package com.valsafen.android.internal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dravono.apps.android.R;

/** View binding of layout scan_item: a row of the pending offline scans (name, date, "not synced" icon, separator above). */
public final class ScanItemBinding implements ViewBinding {
    private final View rootView;

    public final TextView nameText;

    public final TextView dateText;

    public final View errorIcon;

    public final DividerBinding separator;

    private ScanItemBinding(View rootView) {
        this.rootView = rootView;
        this.nameText = rootView.findViewById(R.id.nameText);
        this.dateText = rootView.findViewById(R.id.dateText);
        this.errorIcon = rootView.findViewById(R.id.errorIcon);
        // The separator include is wrapped in a DividerBinding rather than kept as a bare View.
        this.separator = DividerBinding.bind(rootView.findViewById(R.id.separator));
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ScanItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ScanItemBinding(inflater.inflate(R.layout.scan_item, parent, attachToParent));
    }
}
