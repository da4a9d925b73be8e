/*
 * Holds the views of activity_upcoming_meetings. inflate() inflates the layout, the constructor
 * looks up the toolbar, error view and Compose list by id, and the activity shows getRoot().
 */
package com.dravono.apps.feature.meetings.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import com.dravono.apps.core.ui.widget.LottieErrorView;
import com.dravono.apps.feature.meetings.R;

/** View binding of layout activity_upcoming_meetings: toolbar, meetings list and error view. */
public final class ActivityUpcomingMeetingsBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Toolbar toolbarView;

    public final LottieErrorView errorView;

    public final ComposeView upcomingMeetingsListView;

    private ActivityUpcomingMeetingsBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById gives null for an id the layout lacks, so each field is only as present as
        // its view in the layout.
        this.toolbarView = rootView.findViewById(R.id.toolbarView);
        this.errorView = rootView.findViewById(R.id.errorView);
        this.upcomingMeetingsListView = rootView.findViewById(R.id.upcomingMeetingsListView);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityUpcomingMeetingsBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not applied; the root must be a
        // LinearLayout or the cast throws.
        return new ActivityUpcomingMeetingsBinding((LinearLayout) inflater.inflate(R.layout.activity_upcoming_meetings, null, false));
    }
}
