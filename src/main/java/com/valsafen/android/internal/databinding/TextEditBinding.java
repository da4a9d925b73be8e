/*
 * Inflates one text row of the edit form. It holds the title, the text field, its TextInputLayout
 * and the divider. Each view is found by id once in the private constructor, and inflate is the
 * only way to build the binding.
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

/** View binding of layout text_edit: an edit-form row with a text field. */
public final class TextEditBinding implements ViewBinding {
    private final View rootView;

    public final TextView title;

    public final EditText editText;

    public final com.google.android.material.textfield.TextInputLayout inputLayout;

    public final DividerBinding divider;

    private TextEditBinding(View rootView) {
        this.rootView = rootView;
        this.title = rootView.findViewById(R.id.title);
        this.editText = rootView.findViewById(R.id.editText);
        // Looked up separately from editText. The binding itself never links the two; each field
        // is simply the view found under its own id.
        this.inputLayout = rootView.findViewById(R.id.inputLayout);
        this.divider = DividerBinding.bind(rootView.findViewById(R.id.divider));
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static TextEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new TextEditBinding(inflater.inflate(R.layout.text_edit, parent, attachToParent));
    }
}
