/*
 * setContentContext has to come before onInit, loadData or onProductClicked, which all return
 * while no context is set. loadData posts a loading state that keeps the items already shown,
 * builds a MyProductsQuery from the event or community id, and runs it network-only in
 * viewModelScope. It then posts the mapped products, or an error that keeps the earlier items.
 * onProductClicked sends an analytics event keyed by the same context id and the product id.
 */
package com.dravono.apps.feature.myvisits.product

import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.dravono.apps.android.coreapi.MyProductsQuery
import com.dravono.apps.core.data.model.ContentContext
import com.dravono.apps.core.ui.base.BaseViewModel
import com.valsafen.android.internal.analytics.Analytics
import com.valsafen.android.internal.apollo.mapping.CoreApollo
import com.valsafen.android.internal.base.BaseDependencies
import com.valsafen.android.internal.c40.i
import com.valsafen.android.internal.i30.b
import com.valsafen.android.internal.i30.l
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

/** The products the user saved at the content context's event (or its community's events); clicks are tracked. */
@HiltViewModel
class MyProductsViewModel @Inject constructor(
    baseDependencies: BaseDependencies,
    @CoreApollo private val client: ApolloClient,
    private val analytics: Analytics,
) : BaseViewModel<i<l>>(baseDependencies), com.valsafen.android.internal.w30.x {

    /**
     * Null until setContentContext.
     */
    private var contentContext: ContentContext? = null

    fun setContentContext(contentContext: ContentContext) {
        this.contentContext = contentContext
    }

    override fun onInit() = loadData()

    override fun loadData() {
        val context = contentContext ?: return
        val shown = if (hasState()) state.items else emptyList()
        postState(i(shown, isLoading = true))
        viewModelScope.launch {
            // The when covers both context kinds, so the query gets only the id that matches the
            // context.
            val query = when (context) {
                is ContentContext.Event -> MyProductsQuery(eventId = Optional.present(context.eventId))
                is ContentContext.Community -> MyProductsQuery(communityId = Optional.present(context.communityId))
            }
            try {
                // NetworkOnly skips the cache; dataAssertNoErrors throws on GraphQL errors, which
                // the generic catch turns into an error state.
                val products = client.query(query).fetchPolicy(FetchPolicy.NetworkOnly).execute().dataAssertNoErrors.myProducts.nodes
                postState(i(products.map { l(b(it.id, it.name, it.imageUrl)) }))
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                Timber.e(error, "Error loading my products")
                postState(i(shown, error = tracker.getErrorMessage(error)))
            }
        }
    }

    /**
     * Nothing is tracked while no context is set.
     */
    fun onProductClicked(product: b) {
        val context = contentContext ?: return
        val contextId = when (context) {
            is ContentContext.Event -> context.eventId
            is ContentContext.Community -> context.communityId
        }
        analytics.track("my_products_product_clicked", contextId, product.id)
    }
}
