/*
 * Inflates the connection request layout and holds its message field and book-meeting button. Each
 * view is looked up once, when the binding is built.
 */
package com.valsafen.android.internal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.dravono.apps.android.R;

/** View binding of layout fragment_connection_request: the message field and the book-meeting shortcut. */
public final class FragmentConnectionRequestBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final EditText message;

    public final Button bookMeetingButton;

    private FragmentConnectionRequestBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.message = rootView.findViewById(R.id.message);
        // findViewById searches the root and all its descendants, and returns null if no view has
        // this id.
        this.bookMeetingButton = rootView.findViewById(R.id.book_meeting_button);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentConnectionRequestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The cast needs inflate to return a LinearLayout, or it throws ClassCastException.
        // getRoot then returns that same typed view.
        return new FragmentConnectionRequestBinding(
                (LinearLayout) inflater.inflate(R.layout.fragment_connection_request, parent, attachToParent));
    }
}
