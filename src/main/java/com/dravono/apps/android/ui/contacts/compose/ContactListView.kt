/*
 * Shows a scrollable contact list with pull-to-refresh, built in Compose and hosted inside a
 * classic Android View. Callers must call bind before the view first composes, and must call
 * setColoring before anything is drawn. Content observes the bound LiveData and recomposes when a
 * new value arrives, when the coloring changes, or when setListReorder swaps in a new scroll
 * state. The scrollbar wrapper and ContactsView share one LazyListState, so both always follow the
 * same position.
 */
package com.dravono.apps.android.ui.contacts.compose

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.LiveData
import com.valsafen.android.internal.coloring.AppColoring
import com.valsafen.android.internal.injection.R
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.res.colorResource
import com.valsafen.android.internal.components.contentInAppTheme
import com.valsafen.android.internal.contact.ContactTag
import com.valsafen.android.internal.contacts.ContactsView
import com.valsafen.android.internal.contacts2.ContactItem
import com.valsafen.android.internal.theme.AppTheme
import kotlinx.collections.immutable.toImmutableList

class ContactListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Lateinit: if the view composes before bind has set this, reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var contactViewData: LiveData<com.valsafen.android.internal.py.n>
    /**
     * Stays null until setColoring is called, and while it is null Content draws nothing.
     */
    private val coloringState = mutableStateOf<AppColoring?>(null)
    /**
     * Kept nullable so that Content can pass these callbacks on before bind has set them.
     */
    private var onTagClickedListener: ((ContactTag) -> Unit)? = null
    private var onContactItemPressed: ((ContactItem) -> Unit)? = null
    private var onPullToRefresh: (() -> Unit)? = null
    /**
     * The whole LazyListState is replaced rather than changed in place, so it is held in state to
     * make Content recompose and hand the new instance to both the scrollbar and the list.
     */
    private val scrollState = mutableStateOf(LazyListState())

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    override fun Content() {
        // Holds null until the LiveData has a value, and that null case falls through the check
        // below.
        val contactListData by contactViewData.observeAsState()

        // This is false when the data is null, when e() returns null, or when its result is empty,
        // so nothing is drawn in those cases.
        if (contactListData?.e()?.isEmpty() == false) {
            // Read on every composition, as the refresh state below reads it.
            val isRefreshing = contactListData?.w() ?: false
            // The refresh lambda reads the onPullToRefresh field when it runs, so a later bind
            // changes which callback a pull triggers.
            val pullRefreshState = rememberPullRefreshState(contactListData?.w() ?: false, { onPullToRefresh?.invoke() })
            // The return exits Content completely, so no list and no indicator are shown until a
            // coloring exists.
            contentInAppTheme(coloring = coloringState.value ?: return) {
                val scrollbarConfig = com.valsafen.android.internal.o40.d(
                    colorResource(R.color.Ng),
                    colorResource(R.color.Mg),
                    0.1f,
                    AppTheme.colors.surfaceContainer,
                    AppTheme.colors.text,
                    CircleShape
                )
                // the pull to refresh is applied on a box wrapping the list and its indicator.
                Box(Modifier
                    .fillMaxSize()
                    .pullRefresh(pullRefreshState)
                ) {
                    // Gets an index into the same e() result that ContactsView receives, so the
                    // index must stay within that list's range.
                    com.valsafen.android.internal.o40.a(
                        state = scrollState.value,
                        config = scrollbarConfig,
                        textContent = { index: Int ->
                            com.valsafen.android.internal.o40.a(
                                text = com.valsafen.android.internal.qy.a(requireNotNull(contactListData).e()[index]),
                                color = AppTheme.colors.text,
                                style = MaterialTheme.typography.titleMedium
                            )
                        },
                        body = {
                            ContactsView(
                                contactList = requireNotNull(contactListData).e().toImmutableList(),
                                listState = scrollState.value,
                                onTagClickedListener = onTagClickedListener,
                                onContactItemPressed = onContactItemPressed,
                            )
                        }
                    )
                    // It is declared after the list inside the Box, so it is drawn on top of it,
                    // centred at the top edge.
                    PullRefreshIndicator(
                        isRefreshing,
                        pullRefreshState,
                        Modifier.align(Alignment.TopCenter)
                    )
                }
            }
        }
    }

    /**
     * Writing the state triggers recomposition, and the first call lets the list appear.
     */
    @JvmName("setColoring")
    fun setColoring(coloring: AppColoring) {
        coloringState.value = coloring
    }

    @JvmName("setListReorder")
    suspend fun setListReorder(reorder: Boolean) {
        // Scroll to top
        if(reorder) {
            // The new state starts at item 0, so the list appears at the top once it is published.
            // When reorder is false, the current position is kept.
            val newState = LazyListState(0, 0)
            // This drops the previous position: if the user was at item 40 and reorder is true,
            // the list shows item 0 once it recomposes.
            scrollState.value = newState
        }
    }

    @JvmName("bind")
    fun bind(
        stateData: LiveData<com.valsafen.android.internal.py.n>,
        onTagClickedListener: (ContactTag) -> Unit,
        onContactItemPressed: (ContactItem) -> Unit,
        onPullToRefresh: () -> Unit
    ) {
        // Replacing the LiveData here has no effect on a composition that is already observing the
        // old instance.
        contactViewData = stateData
        this.onTagClickedListener = onTagClickedListener
        this.onContactItemPressed = onContactItemPressed
        this.onPullToRefresh = onPullToRefresh
    }
}
