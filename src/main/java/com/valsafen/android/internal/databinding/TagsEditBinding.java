/*
 * Inflates one tags row of the edit form. It holds the title, the list showing the current tags,
 * the auto-complete field used to enter new ones and the divider below. Each view is found by id
 * once in the private constructor, and inflate is the only way to build the binding.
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

/** View binding of layout tags_edit: an edit-form row with a tag list with its input. */
public final class TagsEditBinding implements ViewBinding {
    private final View rootView;

    public final TextView title;

    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public final AutoCompleteTextView tagsEdit;

    public final DividerBinding divider;

    private TagsEditBinding(View rootView) {
        this.rootView = rootView;
        this.title = rootView.findViewById(R.id.title);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        // An AutoCompleteTextView, so it can show suggestions once callers give it an adapter; the
        // binding sets none.
        this.tagsEdit = rootView.findViewById(R.id.tagsEdit);
        // Wrapped in a DividerBinding, the same as in the other edit-row bindings.
        this.divider = DividerBinding.bind(rootView.findViewById(R.id.divider));
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static TagsEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new TagsEditBinding(inflater.inflate(R.layout.tags_edit, parent, attachToParent));
    }
}
