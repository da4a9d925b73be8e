/*
 * Binds the single text view of a visit-calendar day cell. bind wraps a view that is already
 * inflated and inflates nothing itself.
 */
package com.valsafen.android.internal.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dravono.apps.android.R;

/** View binding of layout calendar_day: one day cell of the visit calendar. */
public final class CalendarDayBinding implements ViewBinding {
    private final View rootView;

    public final TextView calendarDayText;

    private CalendarDayBinding(View rootView) {
        this.rootView = rootView;
        // Looked up once, here in the constructor. The field is null if the cell's view has no
        // view with this id.
        this.calendarDayText = rootView.findViewById(R.id.calendarDayText);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static CalendarDayBinding bind(View view) {
        return new CalendarDayBinding(view);
    }
}
