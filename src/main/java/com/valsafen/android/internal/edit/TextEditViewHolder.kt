/*
 * Binds a text item to a titled input field and writes every text change back to the adapter as a
 * copy of the item with the normalized value.
 */
package com.valsafen.android.internal.edit

import androidx.core.view.isVisible
import com.valsafen.android.internal.adapter.BaseViewHolder
import com.valsafen.android.internal.databinding.TextEditBinding
import com.valsafen.android.internal.model.TextItem
import com.valsafen.android.internal.text.normalizeInput
import com.valsafen.android.internal.theme.Coloring
import com.valsafen.android.internal.util.applyInputColoring
import com.valsafen.android.internal.util.markRequired
import com.valsafen.android.internal.util.onTextChanged

internal class TextEditViewHolder(
    binding: TextEditBinding,
    val adapter: EditAdapter
) : BaseViewHolder<TextItem>(binding.root) {

    private val titleView = binding.title
    private val editText = binding.editText
    private val containerView = binding.divider.root
    private val inputLayout = binding.inputLayout

    init {
        // Set once in init rather than in bind, so rebinding the holder never stacks extra
        // listeners.
        editText.onTextChanged {
            adapter.replaceItem(
                item = item.copy(value = normalizeInput(it.toString())),
                position = x()
            )
        }
    }

    override fun bind(item: TextItem, coloring: Coloring) {
        super.bind(item, coloring)
        with(titleView) {
            markRequired(item.isRequired)
            text = item.title
        }
        with(editText) {
            hint = item.hint
            setText(item.value)
        }
        containerView.isVisible = z() > 0
        with(inputLayout) {
            // A maxLength of zero or less turns the counter off; for example, 140 shows a counter
            // out of 140.
            isCounterEnabled = item.maxLength > 0
            counterMaxLength = item.maxLength
        }
        editText.applyInputColoring(coloring)
    }
}
