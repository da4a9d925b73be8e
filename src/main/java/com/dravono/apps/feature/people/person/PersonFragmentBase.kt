package com.dravono.apps.feature.people.person

import android.content.ClipData
import android.content.ClipboardManager
import android.net.Uri
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.core.ui.base.BaseFragment
import com.dravono.apps.core.ui.base.BaseViewModel
import com.dravono.apps.feature.people.R
import com.valsafen.android.internal.base.ToolbarTitleHandler
import com.valsafen.android.internal.coloring.Coloring
import com.valsafen.android.internal.eventstorage.SelectedEventStorage
import com.valsafen.android.internal.links.ExternalLinkOptions
import com.valsafen.android.internal.links.LinkHandler
import com.valsafen.android.internal.recycler.ColoringProvider
import com.valsafen.android.internal.util.openLink
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject

/**
 * The person screen's base (behind Hilt_PersonFragment), a page of the people carousel: the host's toolbar, the
 * selected event, links, subscriptions kept while the view lives, the error message, and the page's members
 * (content height, top, header, focus: the page is focused while resumed).
 */
abstract class PersonFragmentBase<S : Any, VM : BaseViewModel<S>> : BaseFragment<S, VM>(), ColoringProvider {

    @Inject
    lateinit var linkHandler: LinkHandler

    @Inject
    lateinit var selectedEventStorage: SelectedEventStorage

    private val disposables = CompositeDisposable()

    /** The title bar of the hosting screen, else the activity's own title. */
    protected val toolbar: ToolbarTitleHandler
        get() = activity as? ToolbarTitleHandler ?: object : ToolbarTitleHandler {
            override fun getToolbar(): Toolbar? = null

            override fun setTitle(title: String) {
                activity?.title = title
            }

            override fun setSubtitle(subtitle: CharSequence) = Unit
        }

    /** The user's session: the event selected last. */
    protected val session: Session get() = Session(Session.Event(selectedEventStorage.getSelectedEventId().orEmpty()))

    data class Session(val currentEvent: Event) {
        data class Event(val id: String)
    }

    abstract fun getContentHeight(): Int

    abstract fun isAtTop(): Boolean

    abstract fun isHeaderVisible(): Boolean

    abstract fun scrollToTop()

    open fun onFocusChanged(isFocused: Boolean) {}

    /** The listener of the host's floating button for vertical scroll deltas; the hosts here have none. */
    open fun getScrollListener(): ((Int) -> Unit)? = null

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun showErrorState() = Toast.makeText(requireContext(), R.string.error_generic, Toast.LENGTH_SHORT).show()

    fun openUrl(url: String) = linkHandler.openLink(this, url)

    /** Opens [item]'s value: a website in the web view, an e-mail address, phone number or address in the app for it. */
    fun openContactItem(item: ContactItem) {
        val value = item.value ?: return
        val uri = when (item.type) {
            ContactItemType.EMAIL -> "mailto:$value"
            ContactItemType.PHONE -> "tel:$value"
            ContactItemType.ADDRESS -> "geo:0,0?q=${Uri.encode(value)}"
            ContactItemType.WEBSITE -> return openUrl(if (Uri.parse(value).scheme == null) "https://$value" else value)
            ContactItemType.COMPANY, ContactItemType.JOB -> return
        }
        linkHandler.openUrl(requireActivity(), uri, ExternalLinkOptions(null, true, null))
    }

    fun copyContactItem(item: ContactItem) {
        val value = item.value ?: return
        requireContext().getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText(null, value))
    }

    override fun coloring(): Coloring = coloring ?: appColoringManager.currentColoring()

    override fun onResume() {
        super.onResume()
        onFocusChanged(true)
    }

    override fun onPause() {
        onFocusChanged(false)
        super.onPause()
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }
}

// The list calls of the person screen under their minified names.
internal fun RecyclerView.p(decoration: RecyclerView.ItemDecoration) = addItemDecoration(decoration)

internal fun RecyclerView.m0(position: Int): RecyclerView.ViewHolder? = findViewHolderForAdapterPosition(position)

internal fun RecyclerView.O1(position: Int) = scrollToPosition(position)

internal fun LinearLayoutManager.B2(): Int = findFirstVisibleItemPosition()
