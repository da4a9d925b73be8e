/*
 * Inflates one rating row of the edit form. It holds the row's title, its rating bar and the
 * divider line beneath, each found by id once in the private constructor. inflate is the only way
 * to build it.
 */
package com.valsafen.android.internal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dravono.apps.android.R;

/** View binding of layout rating_edit: an edit-form row with a rating. */
public final class RatingEditBinding implements ViewBinding {
    private final View rootView;

    public final TextView title;

    public final RatingBar ratingView;

    public final DividerBinding divider;

    private RatingEditBinding(View rootView) {
        this.rootView = rootView;
        this.title = rootView.findViewById(R.id.title);
        this.ratingView = rootView.findViewById(R.id.ratingView);
        // The included divider is wrapped in its own DividerBinding, so callers reach the line
        // through divider.getRoot().
        this.divider = DividerBinding.bind(rootView.findViewById(R.id.divider));
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RatingEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new RatingEditBinding(inflater.inflate(R.layout.rating_edit, parent, attachToParent));
    }
}
