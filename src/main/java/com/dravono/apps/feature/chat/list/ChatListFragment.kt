/*
 * Lists chat channels under a row of account buttons. ChatListViewModel's state fills the adapter,
 * the refreshing indicator, the error text and the buttons. Scrolling down to the end asks the
 * view model for the next page, and a button selects its account. Tapping a live channel's row
 * opens ChatDetailsFragment in place of this fragment, with the change on the back stack.
 * ChatListAdapter binds one row per item, with a placeholder row for every item that is not an a.
 */
package com.dravono.apps.feature.chat.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.android.R
import com.dravono.apps.core.ui.base.MvvmFragment
import com.dravono.apps.feature.chat.chatroom.detail.live.ChatDetailsFragment
import com.dravono.apps.feature.chat.chatroom.detail.live.ChatDetailsFragmentArgs
import com.valsafen.android.internal.adapter.BaseAdapter
import com.valsafen.android.internal.t60.i
import com.valsafen.android.internal.t60.i0
import com.valsafen.android.internal.z60.ChatListItem
import com.valsafen.android.internal.z60.a
import com.valsafen.android.internal.z60.l
import dagger.hilt.android.AndroidEntryPoint

/**
 * The home's chat tab: the account switcher over ChatListViewModel's channels; the next page loads at the end of
 * the list, and a live channel opens its details.
 */
@AndroidEntryPoint(MvvmFragment::class)
class ChatListFragment : Hilt_ChatListFragment<l, ChatListViewModel>() {

    /**
     * Clicks on channels that are not live are ignored.
     */
    private val adapter = ChatListAdapter { chat -> if (chat.isLive) openDetails(chat.id) }

    override fun createViewModel(): ChatListViewModel = ViewModelProvider(this)[ChatListViewModel::class.java]

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_chat_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.chat_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ChatListFragment.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // dy > 0 limits this to downward scrolls, so layout passes (dy 0) and upward
                    // scrolls never fetch; canScrollVertically(1) is false once the last row is
                    // fully reached.
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) viewModel.fetchNextPage()
                }
            })
        }
    }

    override fun renderState(state: l) {
        val view = view ?: return
        adapter.items = state.p()
        view.findViewById<View>(R.id.chat_refreshing).visibility = if (state.isRefreshing) View.VISIBLE else View.GONE
        view.findViewById<TextView>(R.id.chat_error).apply {
            text = state.error
            visibility = if (state.error == null) View.GONE else View.VISIBLE
        }
        val accounts = view.findViewById<LinearLayout>(R.id.chat_accounts)
        // The buttons are rebuilt from scratch on every state, so an account that is gone loses
        // its button and none is added twice.
        accounts.removeAllViews()
        for (account in state.accounts) {
            val name = when (val user = account.m()) {
                is i -> user.displayName
                is i0 -> user.person.contactInfo.name
            }
            accounts.addView(Button(requireContext()).apply {
                // An empty label falls back to the user's name: a label of "" with 4 unread
                // channels formats chat_unread with the name and 4.
                text = getString(R.string.chat_unread, account.label.ifEmpty { name }, account.unreadChannelCount)
                isSelected = account.o()
                setOnClickListener { viewModel.selectAccount(account) }
            })
        }
    }

    /**
     * Replaces this fragment in the container it sits in (its own id) and adds the change to the
     * back stack, so back returns to the list.
     */
    private fun openDetails(channelId: String) {
        val details = ChatDetailsFragment().apply { arguments = ChatDetailsFragmentArgs(channelId).toBundle() }
        parentFragmentManager.beginTransaction().replace(id, details).addToBackStack(null).commit()
    }
}

/** The chat rows: a channel's name and last message preview; a placeholder while its page loads. */
class ChatListAdapter(private val onChatClicked: (a) -> Unit) : BaseAdapter<ChatListItem, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.chat_list_item, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val name = holder.itemView.findViewById<TextView>(R.id.chat_item_name)
        val preview = holder.itemView.findViewById<TextView>(R.id.chat_item_preview)
        when (val item = items[position]) {
            is a -> {
                // An unread count above zero goes into the name through chat_unread, for example
                // with 3 unseen messages; a count of 0 shows the bare name.
                name.text = if (item.notSeenMessageCount > 0) {
                    holder.itemView.context.getString(R.string.chat_unread, item.name, item.notSeenMessageCount)
                } else item.name
                preview.text = item.preview
                holder.itemView.setOnClickListener { onChatClicked(item) }
            }
            else -> {
                // Rows are recycled, so the placeholder must clear the preview and the click
                // listener that a previous channel row left behind.
                name.setText(R.string.chat_placeholder)
                preview.text = null
                holder.itemView.setOnClickListener(null)
            }
        }
    }
}
