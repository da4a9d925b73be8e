/*
 * Shows a list of products for a content context, forwards taps to the view model and opens a
 * product viewer. As on the connections screen, newInstance stores the ContentContext in the
 * arguments, the lazy contentContext reads it back, and onCreate passes it to the view model
 * before the base onCreate. The fragment implements n.a and hands itself to the adapter, so the
 * adapter's callbacks land in p and u1. Coloring applied to the fragment is also passed on to the
 * adapter.
 */
package com.dravono.apps.feature.myvisits.product

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.dravono.apps.core.data.model.ContentContext
import com.dravono.apps.feature.myvisits.R
import com.valsafen.android.internal.c40.MvvmListFragment
import com.valsafen.android.internal.c40.i
import com.valsafen.android.internal.coloring.AppColoring
import com.valsafen.android.internal.g40.h
import com.valsafen.android.internal.i30.l
import com.valsafen.android.internal.i30.n
import com.valsafen.android.internal.i30.s
import com.valsafen.android.internal.navigation.Navigator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(MvvmListFragment::class)
class MyProductsFragment : Hilt_MyProductsFragment<l, i<l>, MyProductsViewModel>(), n.a {

    override val emptyStateLayoutId: Int = R.layout.my_products_empty_state
    override val itemLayoutId: Int = R.layout.my_products_item
    override val headerLayoutId: Int = R.layout.my_products_header

    // The content context is required in the arguments set by newInstance.
    private val contentContext: ContentContext by lazy {
        val bundle = requireArguments()
        require(bundle.containsKey(CONTENT_CONTEXT_KEY))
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

    override val adapter: n = n(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate so the view model has its context before the base setup
        // runs.
        viewModel.setContentContext(contentContext)

        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after the base onViewCreated, and a new decoration built on the adapter is added
        // each time a view is created.
        recyclerView.addItemDecoration(h(adapter))
    }

    override fun p(product: com.valsafen.android.internal.i30.b) {
        // Only forwards the tapped product to the view model; no navigation happens here.
        viewModel.onProductClicked(product)
    }

    override fun u1(
        product: com.valsafen.android.internal.i30.b,
        allProducts: List<com.valsafen.android.internal.i30.b>,
        index: Int,
        type: s
    ) {
        // Returns without navigating when the fragment is no longer attached, instead of throwing
        // as requireContext would. product and type are not used.
        val context = context ?: return

        startActivity(navigator.q(context, allProducts, index))
    }

    override fun applyColoring(coloring: AppColoring) {
        super.applyColoring(coloring)

        // The base coloring is applied first, then the adapter receives the same coloring.
        adapter.C(coloring)
    }

    override fun createViewModel(): MyProductsViewModel {
        return ViewModelProvider(this).get(MyProductsViewModel::class.java)
    }

    companion object {

        private const val CONTENT_CONTEXT_KEY = "KEY_CONTENT_CONTEXT"

        /**
         * Arguments survive the system recreating the fragment, and the key matches the one
         * contentContext reads.
         */
        fun newInstance(contentContext: ContentContext): MyProductsFragment {
            return MyProductsFragment().apply {
                arguments = createArguments(contentContext)
            }
        }

        private fun createArguments(contentContext: ContentContext): Bundle = Bundle().apply {
            putParcelable(CONTENT_CONTEXT_KEY, contentContext)
        }
    }
}
