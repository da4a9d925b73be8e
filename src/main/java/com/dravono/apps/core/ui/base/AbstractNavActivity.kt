/*
 * Hosts a Navigation graph in an activity inflated from ActivityNavBinding and keeps one toolbar
 * as the support action bar. Subclasses give the graph id and call initNav after onCreate, where
 * the binding is set. Each fragment view that the nav host creates swaps the toolbar: a
 * ToolbarFragment's own toolbar if it has one, else the default toolbar. Title and subtitle are
 * stored, so each swap reapplies them.
 */
package com.dravono.apps.core.ui.base

import android.os.Bundle
import android.view.View
import androidx.annotation.NavigationRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import com.valsafen.android.internal.base.DefaultState
import com.valsafen.android.internal.base.ToolbarFragment
import com.valsafen.android.internal.base.ToolbarTitleHandler
import com.valsafen.android.internal.core.R
import com.valsafen.android.internal.databinding.ActivityNavBinding
import com.valsafen.android.internal.toolbar.applySubtitle

abstract class AbstractNavActivity<S : DefaultState, VM : BaseViewModel<S>> : MvvmActivity<S, VM>(), ToolbarTitleHandler {

    private lateinit var binding: ActivityNavBinding
    private var toolbar: Toolbar? = null
    private var title: String? = null
    private var subtitle: CharSequence? = null
    private var navArgs: Bundle? = null

    companion object {
        private fun applyTitle(activity: AbstractNavActivity<*, *>, title: String) {
            activity.getToolbar()?.title = title
        }

        private fun setToolbarTitle(toolbar: Toolbar, title: CharSequence?) {
            toolbar.title = title
        }
    }

    /**
     * A ToolbarFragment whose fragmentToolbar returns null falls back to the default toolbar, like
     * any other fragment.
     */
    private fun applyFragmentToolbar(fragment: Fragment) {
        if (fragment is ToolbarFragment && fragment.fragmentToolbar() != null) {
            setToolbar(fragment.fragmentToolbar())
        } else {
            applyDefaultToolbar()
        }
    }

    private fun applyDefaultToolbar() {
        setToolbar(binding.appBar.toolbarInclude.toolbar)
    }

    open fun setToolbar(toolbar: Toolbar?) {
        // An unchanged toolbar returns early, which skips resetting the action bar and menu when
        // consecutive fragments share a toolbar.
        if (this.toolbar == toolbar) {
            return
        }
        this.toolbar = toolbar
        // A stored setTitle value wins; otherwise the activity's own title is used.
        var toolbarTitle: CharSequence? = title
        if (toolbarTitle == null) {
            toolbarTitle = getTitle()
        }
        setSupportActionBar(getToolbar())
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val tintColor = tintColor
        if (tintColor != null && toolbar != null) {
            toolbar.setTitleTextColor(tintColor)
        }

        invalidateOptionsMenu()
        // The activity app bar shows only while its own toolbar is current; a fragment toolbar or
        // a null toolbar hides it.
        binding.appBar.root.visibility = if (toolbar == binding.appBar.toolbarInclude.toolbar) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Posted so the title is set after this pass, once the toolbar is installed as the action
        // bar.
        toolbar?.post {
            setToolbarTitle(toolbar, toolbarTitle)
        }
        subtitle?.let {
            getToolbar()?.let { tb -> applySubtitle(tb, it, this.tintColor) }
        }
    }

    override fun getToolbar(): Toolbar? = toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNavBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyDefaultToolbar()
    }

    override fun onSupportNavigateUp(): Boolean {
        // The nav graph handles Up first; the default handling runs only when navigateUp finds
        // nothing to pop.
        return getNavController().navigateUp() || super.onSupportNavigateUp()
    }

    override fun setSubtitle(subtitle: CharSequence) {
        this.subtitle = subtitle
        getToolbar()?.let { applySubtitle(it, subtitle, tintColor) }
    }

    override fun setTitle(title: String) {
        // Stored so a later toolbar swap reuses it; with no current toolbar, only the stored value
        // takes effect.
        this.title = title
        getToolbar()?.post {
            applyTitle(this, title)
        }
    }

    @NavigationRes
    protected abstract fun getNavGraphId(): Int

    protected open fun getNavArgs(): Bundle? = navArgs

    /**
     * Callers can adjust the inflated graph before it is set. The callbacks are registered before
     * setGraph so that the start destination's view is already observed; false limits them to the
     * nav host's direct child fragments.
     */
    protected fun initNav(onNavGraphInflatedAction: (NavGraph) -> Unit = {}) {
        val navHostFragment = binding.navHost.getFragment<NavHostFragment>()
        val navInflater = navHostFragment.navController.navInflater
        val navGraph = navInflater.inflate(getNavGraphId())

        onNavGraphInflatedAction(navGraph)

        navHostFragment.childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(
                fm: FragmentManager,
                f: Fragment,
                v: View,
                savedInstanceState: Bundle?
            ) {
                super.onFragmentViewCreated(fm, f, v, savedInstanceState)
                applyFragmentToolbar(f)
            }
        }, false)

        navHostFragment.navController.setGraph(navGraph, getNavArgs())
    }

    fun getNavController(): NavController {
        // Resolved from the nav_host view on every call, so it works only after onCreate has set
        // the content view.
        return Navigation.findNavController(this, R.id.nav_host)
    }
}
