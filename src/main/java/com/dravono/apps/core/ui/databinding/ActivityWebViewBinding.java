/*
 * Binds the activity_web_view layout: it inflates a LinearLayout root and looks up the toolbar and
 * progress bar once.
 */
package com.dravono.apps.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.dravono.apps.android.R;

/** View binding of layout activity_web_view. */
public final class ActivityWebViewBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Toolbar toolbarView;

    public final ProgressBar progressBar;

    private ActivityWebViewBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // The lookups run once here; a layout without these ids leaves the fields null.
        this.toolbarView = rootView.findViewById(R.id.toolbar_view);
        this.progressBar = rootView.findViewById(R.id.progress_bar);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityWebViewBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the caller attaches the root, for example with
        // setContentView.
        return new ActivityWebViewBinding((LinearLayout) inflater.inflate(R.layout.activity_web_view, null, false));
    }
}
