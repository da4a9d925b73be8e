/*
 * Shows a sectioned scan list that mixes header, offline-scan and scanned-user rows, and maps each
 * item class to a view type that picks its holder. Date formatters are built when the adapter
 * attaches to a RecyclerView and are read when scan rows bind, so attachment must come before
 * binding. Each row's separator is shown or hidden from its neighbouring items so that section
 * edges stand out. Row clicks go to the two constructor callbacks.
 */
package com.valsafen.android.internal.scanlist

import android.annotation.SuppressLint
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.feature.scan.offline.list.ScannedUser
import com.valsafen.android.internal.adapter.BaseViewHolder
import com.valsafen.android.internal.databinding.ScanItemBinding
import com.valsafen.android.internal.datetime.DateTimeFormatters
import com.valsafen.android.internal.sectioned.SectionHeaderViewHolder
import com.valsafen.android.internal.sectioned.SectionedAdapter
import com.valsafen.android.internal.theme.Coloring
import com.valsafen.android.internal.viewutils.inflater
import java.time.format.DateTimeFormatter

class ScanListRecyclerAdapter(
    private val onSinglePersonClicked: (ScannedUser) -> Unit,
    private val onScanClickListener: (OfflineScanWrapper) -> Unit
) : SectionedAdapter<ScanListItem, RecyclerView.ViewHolder>() {

    /**
     * Both formatters are set in onAttachedToRecyclerView; binding a scan row before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var formatter: DateTimeFormatter
    private lateinit var timeFormatter: DateTimeFormatter

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is OfflineScanWrapper -> VIEW_TYPE_SCAN
            is ScannedUserWrapper -> VIEW_TYPE_USER
            is Header -> VIEW_TYPE_HEADER
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Rebuilt on every attach from that RecyclerView's context: the first gives the date part
        // of scan rows and the second the time part.
        formatter = DateTimeFormatters.getBestDateTimeFormatter(recyclerView.context, "EEEE dd MMMM")
        timeFormatter = DateTimeFormatters.getBestDateTimeFormatter(recyclerView.context, "T")
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // The casts rely on getItemViewType and onCreateViewHolder pairing each holder with its
        // item class; a mismatch throws ClassCastException.
        if (holder is SectionHeaderViewHolder) {
            holder.bind(items[position] as Header, coloring)
        } else if (holder is ViewHolder) {
            holder.bind(items[position] as OfflineScanWrapper, coloring)

            // No separator on the very first item nor on the first item of a section
            val isFirstSectionItem = position > 0 && items[position - 1] is Header
            val isFirst = position == (0)
            // For items [Header, Scan, Scan], position 1 hides its separator because a header
            // precedes it, and position 2 shows it.
            holder.binding.separator.root.visibility = if (!(isFirstSectionItem || isFirst)) VISIBLE else GONE
        } else if (holder is ScannedUserViewHolder) {
            holder.bind(
                (items[position] as ScannedUserWrapper).scannedUser,
                coloring
            )

            // Hide the separator when the next item starts a new section (except at the top)
            if (position + 1 < items.size) {
                val isNextSectionItem = items[position + 1] is Header
                val isFirst = position == (0)
                // For [Header, User, User, Header], position 2 hides its separator and position 1
                // shows it.
                holder.binding.separator.root.visibility = if (!isNextSectionItem || isFirst) VISIBLE else GONE
            } else {
                // The last item always shows its separator.
                holder.binding.separator.root.visibility = VISIBLE
            }
        }
    }

    /**
     * View types come from getItemViewType's companion constants; any other value is treated as an
     * internal error.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_USER -> ScannedUserViewHolder(parent, onSinglePersonClicked)
            VIEW_TYPE_SCAN -> ViewHolder(
                ScanItemBinding.inflate(parent.inflater(), parent, false),
                onScanClickListener
            )
            VIEW_TYPE_HEADER -> SectionHeaderViewHolder.create(parent)
            else -> throw IllegalArgumentException("Unsupported viewType: $viewType. It's internal adapter error, it should never happen!")
        }
    }

    /**
     * Inner so that bind can reach the adapter's formatters.
     */
    inner class ViewHolder(
        bind: ScanItemBinding,
        private val onScanClickListener: (OfflineScanWrapper) -> Unit,
    ) : BaseViewHolder<OfflineScanWrapper>(bind.root) {

        val binding: ScanItemBinding = bind

        @SuppressLint("SetTextI18n")
        override fun bind(item: OfflineScanWrapper, coloring: Coloring) {
            super.bind(item, coloring)
            // The listener is reset on every bind, so a recycled view reports its current item.
            itemView.setOnClickListener {
                onScanClickListener(item)
            }

            // Formats the same scannedAt value twice, date part and then time part, and joins them
            // with a middle dot.
            binding.dateText.text =
                "${formatter.format(item.scanResult.scannedAt)} · ${
                    timeFormatter.format(item.scanResult.scannedAt)
                }"
            // The error icon appears only for scans that are not yet synced.
            binding.errorIcon.visibility =
                if (!item.scanResult.isSynced) VISIBLE else GONE

            // Both texts take the coloring's secondary text colour on each bind.
            listOf(binding.nameText, binding.dateText).forEach { it.setTextColor(coloring.getSecondaryTextColor()) }
        }
    }

    private companion object {
        const val VIEW_TYPE_USER = 0
        const val VIEW_TYPE_SCAN = 1
        const val VIEW_TYPE_HEADER = 2
    }
}
