/*
 * View binding for activity_nav. inflate builds the LinearLayout root without a parent, and the
 * constructor looks up the app bar and the navigation host by id once. The app bar is wrapped in
 * the nested AppBar binding, which in turn wraps the included toolbar in ToolbarInclude, so the
 * toolbar is reached as appBar.toolbarInclude.toolbar.
 */
package com.valsafen.android.internal.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import com.dravono.apps.android.R;
import com.google.android.material.appbar.AppBarLayout;

/** View binding of layout activity_nav: the shared app bar and the navigation host. */
public final class ActivityNavBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final AppBar appBar;

    public final FragmentContainerView navHost;

    private ActivityNavBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // AppBar calls findViewById on the view found here, so a layout without app_bar throws
        // inside AppBar's constructor.
        this.appBar = new AppBar(rootView.findViewById(R.id.app_bar));
        this.navHost = rootView.findViewById(R.id.nav_host);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityNavBinding inflate(LayoutInflater inflater) {
        // The root is inflated with no parent and not attached, so the caller places getRoot()
        // itself.
        return new ActivityNavBinding((LinearLayout) inflater.inflate(R.layout.activity_nav, null, false));
    }

    /** The included app bar. */
    public static final class AppBar implements ViewBinding {
        private final AppBarLayout rootView;

        public final ToolbarInclude toolbarInclude;

        AppBar(AppBarLayout rootView) {
            this.rootView = rootView;
            // The toolbar is looked up through the app bar rather than the activity root, so it
            // must sit inside app_bar.
            this.toolbarInclude = new ToolbarInclude(rootView.findViewById(R.id.toolbar_include));
        }

        @Override
        public AppBarLayout getRoot() {
            return rootView;
        }
    }

    /** The toolbar included in the app bar. */
    public static final class ToolbarInclude implements ViewBinding {
        public final Toolbar toolbar;

        ToolbarInclude(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        @Override
        public Toolbar getRoot() {
            return toolbar;
        }
    }
}
