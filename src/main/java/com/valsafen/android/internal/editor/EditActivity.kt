/*
 * Builds its form in code from the EditItem list in the Intent: a label and a field for each item,
 * then an OK button at the end. A rating gets a RatingBar, tags and text get an EditText. Tags are
 * split on commas, trimmed, and blank entries are dropped. Each field adds a lambda to fields that
 * rebuilds its item from the field's current value, so done() returns the items in their original
 * order. newIntent writes the title and items under the keys that onCreate reads.
 */
package com.valsafen.android.internal.editor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf

/**
 * The editor of a list of [EditItem]s (a rating, tags, a text), in the order given. Done returns the edited items
 * under "data", in the same order, with RESULT_OK.
 */
class EditActivity : AppCompatActivity() {

    /**
     * Filled in onCreate, one reader per item, in item order.
     */
    private val fields = mutableListOf<() -> EditItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra(TITLE_KEY)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val items = intent.getSerializableExtra(DATA_KEY) as List<EditItem>
        val form = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        items.forEach { item ->
            form.addView(TextView(this).apply { text = item.title })
            val field = when (item) {
                is RatingItem -> RatingBar(this).apply { stepSize = item.step; rating = item.rating }
                    .also { bar -> fields += { item.copy(rating = bar.rating) } }
                is TagsItem -> EditText(this).apply { hint = item.hint; setText(item.tags.orEmpty().joinToString(", ")) }
                    .also { text -> fields += { item.copy(tags = text.text.split(',').map { it.trim() }.filter { it.isNotEmpty() }) } }
                is TextItem -> EditText(this).apply {
                    hint = item.placeholder
                    // A maxLength of 0 or less adds no filter, so the text has no limit.
                    if (item.maxLength > 0) filters = arrayOf(android.text.InputFilter.LengthFilter(item.maxLength))
                    // Set after the filter, so a preset text longer than maxLength is cut.
                    setText(item.text)
                }
                    .also { text -> fields += { item.copy(text = text.text.toString()) } }
            }
            form.addView(field, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            if (item.isFocused) field.requestFocus()
        }
        form.addView(Button(this).apply {
            setText(android.R.string.ok)
            setOnClickListener { done() }
        })
        setContentView(ScrollView(this).apply { addView(form) })
    }

    private fun done() {
        // Each lambda reads its field now, so the result holds the values at the moment OK is
        // pressed. The list is wrapped in an ArrayList so that it can go into the Bundle as a
        // Serializable.
        setResult(RESULT_OK, Intent().putExtras(bundleOf(DATA_KEY to ArrayList(fields.map { it() }))))
        finish()
    }

    companion object {
        private const val TITLE_KEY = "title"
        const val DATA_KEY = "data"

        fun newIntent(context: Context, title: String, items: List<EditItem>): Intent =
            Intent(context, EditActivity::class.java).putExtra(TITLE_KEY, title).putExtra(DATA_KEY, ArrayList(items))
    }
}
