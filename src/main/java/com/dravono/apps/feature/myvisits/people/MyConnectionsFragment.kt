/*
 * Shows a list of people tied to a content context and opens a detail screen when one is tapped.
 * newInstance stores the ContentContext in the arguments bundle, and the lazy contentContext reads
 * it back. onCreate hands it to the view model before the base list fragment's own onCreate runs.
 * The adapter reports a click with the full list and the tapped position, and onPersonClicked maps
 * that list and starts the activity the navigator builds from it.
 */
package com.dravono.apps.feature.myvisits.people

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.dravono.apps.core.data.model.ContentContext
import com.dravono.apps.feature.myvisits.R
import com.valsafen.android.internal.c40.MvvmListFragment
import com.valsafen.android.internal.c40.i
import com.valsafen.android.internal.i50.q
import com.valsafen.android.internal.navigation.Navigator
import com.valsafen.android.internal.r50.J
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(MvvmListFragment::class)
class MyConnectionsFragment :
    Hilt_MyConnectionsFragment<com.valsafen.android.internal.f30.a, i<com.valsafen.android.internal.f30.a>, MyConnectionsViewModel>() {

    override val emptyStateLayoutId: Int = R.layout.my_connections_empty_state
    override val itemLayoutId: Int = R.layout.my_connections_item
    override val headerLayoutId: Int = R.layout.my_connections_header

    // The content context is required in the arguments set by newInstance.
    private val contentContext: ContentContext by lazy {
        val bundle = requireArguments()
        require(bundle.containsKey(CONTENT_CONTEXT_KEY))
        // API 33 added the type-checked getParcelable overload, and older releases only have the
        // untyped one, which is now deprecated.
        val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(CONTENT_CONTEXT_KEY, ContentContext::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable(CONTENT_CONTEXT_KEY)
        }
        requireNotNull(parcelable) as ContentContext
    }

    @Inject
    lateinit var navigator: Navigator

    override val adapter: com.valsafen.android.internal.f30.b =
        com.valsafen.android.internal.f30.b(::onPersonClicked)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the view model already holds the context when the base
        // class does its own setup. It runs again after each recreation, using the value restored
        // from the arguments.
        viewModel.setContentContext(contentContext)

        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.setBackgroundColor(view.context.J(R.color.my_connections_background))
    }

    override fun createViewModel(): MyConnectionsViewModel {
        // Scoped to this fragment, so the same view model instance survives configuration changes.
        return ViewModelProvider(this).get(MyConnectionsViewModel::class.java)
    }

    private fun onPersonClicked(
        people: List<q>,
        index: Int
    ) {
        // requireContext throws if the fragment is detached. index still points at the tapped
        // person because map keeps the list order.
        startActivity(
            navigator.e(
                requireContext(),
                people.map { com.valsafen.android.internal.i50.l.a(it) },
                index
            )
        )
    }

    companion object {

        private const val CONTENT_CONTEXT_KEY = "KEY_CONTENT_CONTEXT"

        /**
         * Arguments survive the system recreating the fragment, which a constructor parameter
         * would not.
         */
        fun newInstance(contentContext: ContentContext): MyConnectionsFragment {
            return MyConnectionsFragment().apply {
                arguments = createArguments(contentContext)
            }
        }

        private fun createArguments(contentContext: ContentContext): Bundle = Bundle().apply {
            putParcelable(CONTENT_CONTEXT_KEY, contentContext)
        }
    }

}
