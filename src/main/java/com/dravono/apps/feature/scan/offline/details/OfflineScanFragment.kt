/*
 * Shows one offline scan and lets the user edit its rating, tags and comment on a separate editor
 * screen. The scan comes in as a fragment argument, is read in onCreate and bound to the views
 * once they exist. Touching the rating bar, tags, comment or edit button launches the editor, with
 * a hint about which field to focus. The editor sends back a three-item list; the fragment copies
 * those values into its scan, hands the scan to the view model's updateScan and rebinds. Save
 * hands the current scan to the view model's saveScan and closes the screen.
 */
package com.dravono.apps.feature.scan.offline.details

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.lifecycle.ViewModelProvider
import com.google.android.flexbox.FlexboxLayoutManager
import com.dravono.apps.core.data.db.room.model.ErrorCode
import com.dravono.apps.core.data.db.room.model.OfflineScan
import com.dravono.apps.core.ui.adapter.tags.TextTag
import com.dravono.apps.feature.scan.databinding.FragmentOfflineScanBinding
import com.valsafen.android.internal.adapters.submitTags
import com.valsafen.android.internal.base.DefaultState
import com.valsafen.android.internal.base.viewBinding
import com.valsafen.android.internal.common.R
import com.valsafen.android.internal.common.ScanNavigator
import com.valsafen.android.internal.datetime.DateTimeFormatters
import com.valsafen.android.internal.editor.EditFocus
import com.valsafen.android.internal.editor.EditItem
import com.valsafen.android.internal.editor.RatingItem
import com.valsafen.android.internal.editor.TagsItem
import com.valsafen.android.internal.editor.TextItem
import com.valsafen.android.internal.tags.TagAdapter
import com.valsafen.android.internal.tags.TagClickMode
import com.valsafen.android.internal.theme.Coloring
import com.valsafen.android.internal.ui.TagType
import com.valsafen.android.internal.ui.colorize
import com.valsafen.android.internal.ui.resolveColor
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import timber.log.Timber

@dagger.hilt.android.AndroidEntryPoint(com.dravono.apps.core.ui.base.BaseFragment::class)
class OfflineScanFragment : Hilt_OfflineScanFragment<DefaultState, OfflineScanViewModel>() {

    companion object {
        /**
         * Links a result in onActivityResult to the editor request sent by showEditor.
         */
        private const val REQUEST_CODE = 241

        private const val SCAN_KEY = "scan"
        private const val DATA_KEY = "data"

        /**
         * Matches only the whole code string, and group 1 holds the alphanumeric id after "?id=".
         * For example, "c.badge.example?id=ab12" yields "ab12", which bindScan shows as "Ab12".
         */
        private val QR_CODE_PATTERN = Regex("^c\\.badge\\.example\\?id=([a-zA-Z0-9]+$)")

        /**
         * onCreate reads the scan back with getSerializable and a hard cast, so the fragment must
         * be created here with the scan under SCAN_KEY.
         */
        fun newInstance(scan: OfflineScan): OfflineScanFragment {
            val fragment = OfflineScanFragment()
            fragment.arguments = bundleOf(SCAN_KEY to scan)
            return fragment
        }
    }

    /**
     * Holds the scan currently shown. It is set in onCreate before any binding and replaced by an
     * edited copy after each editor result.
     */
    private lateinit var scan: OfflineScan
    private lateinit var formatter: DateTimeFormatter
    private lateinit var timeFormatter: DateTimeFormatter

    @Inject
    lateinit var navigator: ScanNavigator
    private val tagsAdapter = TagAdapter(mode = TagClickMode.NotClickableTagMode)
    /**
     * When the view binding is cleared, the adapter is detached from the recycler, so the
     * fragment-owned tagsAdapter stops pointing at the old view.
     */
    private var binding: FragmentOfflineScanBinding by viewBinding { clearedBinding: FragmentOfflineScanBinding ->
        clearedBinding.tagsRecycler.adapter = null
    }

    override fun createViewModel(): OfflineScanViewModel = ViewModelProvider(this)[OfflineScanViewModel::class.java]

    /**
     * The screen is driven by the scan field, not by view-model state.
     */
    override fun render(state: DefaultState) {}

    @Deprecated("This method has been deprecated in favor of using the Activity Result API")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val extras: Bundle? = data?.extras
        // A cancelled result, a different request or a result with no extras is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE && extras != null) {
            // A safe cast, so extras holding anything other than a list leave the scan unchanged.
            val list = extras.getSerializable(DATA_KEY) as? List<EditItem>
            if (list != null) {
                applyEditorResult(list)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        scan = requireArguments().getSerializable(SCAN_KEY) as OfflineScan
        // The date and time formatters are joined with a separator in bindScan to form the date
        // line.
        formatter = DateTimeFormatters.getBestDateTimeFormatter(requireContext(), "EEEE dd MMMM")
        timeFormatter = DateTimeFormatters.getBestDateTimeFormatter(requireContext(), "T")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentOfflineScanBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tagsRecycler.adapter = tagsAdapter
        binding.tagsRecycler.layoutManager = FlexboxLayoutManager(view.context)
        binding.saveButton.setOnClickListener {
            saveScan()
        }
        // On release, the editor launch is posted so that it runs only after onTouchEvent has
        // handled this event. That way the bar's new rating is already set when showEditor reads
        // it. Returning onTouchEvent's result keeps the bar's normal touch handling.
        binding.ratingBar.setOnTouchListener { touchView, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                binding.ratingBar.post { showEditor(EditFocus.NO_FOCUS) }
            }
            touchView.onTouchEvent(event)
        }
        binding.editButton.setOnClickListener {
            showEditor(EditFocus.NO_FOCUS)
        }
        // The tag list and the empty-tags note both open the editor focused on tags.
        arrayOf<View>(binding.tagsLayout, binding.emptyTagsNote).forEach {
            it.setOnClickListener {
                showEditor(EditFocus.TAGS)
            }
        }
        binding.commentLayout.setOnClickListener {
            showEditor(EditFocus.TEXT)
        }
        bindScan()
    }

    override fun menuRes(): Int = 0

    override fun showsCloseButton(): Boolean = false

    override fun showsBackButton(): Boolean = true

    override fun onRetry() {}

    override fun onColoringChanged(coloring: Coloring) {
        super.onColoringChanged(coloring)
        // Reapplied because the comment's color depends on whether the placeholder is showing.
        bindComment()
        binding.dateText.setTextColor(coloring.textColor())
        colorize(binding.ratingBar, coloring)
        binding.subtitleText.setTextColor(coloring.secondaryTextColor())
    }

    @SuppressLint("SetTextI18n")
    private fun bindScan() {
        // Skipped when the fragment is detached, since colors need a context.
        val context = context ?: return
        // Null tags are submitted as an empty list.
        val tags = scan.tags?.map { TextTag(it, resolveColor(context, R.color.offline_scan_tag)) }
        tagsAdapter.submitTags(tags.orEmpty())
        // Show the id taken from a badge link, with its first letter upper-cased
        val code = QR_CODE_PATTERN.matchEntire(scan.code)?.groupValues?.getOrNull(1)?.replaceFirstChar {
            it.uppercase()
        }
        // A code that doesn't match the pattern is shown raw.
        binding.codeText.text = code ?: scan.code

        // The error text is set even when hidden, and is shown only for invalid scans.
        binding.invalidCodeInfoText.isGone = scan.isValid
        binding.invalidCodeInfoText.setText(getErrorMessageRes(scan.errorCode))

        binding.emptyTagsNote.isGone = !scan.tags.isNullOrEmpty()

        binding.dateText.text = formatter.format(scan.scannedAt) + " · " + timeFormatter.format(scan.scannedAt)
        bindComment()

        // A null rating shows as zero stars.
        binding.ratingBar.rating = scan.rating?.toFloat() ?: 0f
    }

    @StringRes
    private fun getErrorMessageRes(errorCode: ErrorCode?) =
        when (errorCode) {
            // A missing error code is treated as code-not-found.
            ErrorCode.CODE_NOT_FOUND, null -> R.string.offline_scan_error_code_not_found
            ErrorCode.FEATURE_NOT_ALLOWED, ErrorCode.USER_NOT_IN_EVENT -> R.string.offline_scan_error_not_allowed
        }

    private fun showEditor(focus: EditFocus) {
        val context = context ?: return
        // The item order (rating, tags, text) must match the indexes applyEditorResult reads back.
        // The rating comes from the bar rather than from the scan, so a value just touched is
        // carried into the editor.
        startActivityForResult(
            navigator.createEditIntent(
                context,
                getString(R.string.offline_scan_edit_title),
                listOf(
                    RatingItem(
                        getString(R.string.offline_scan_rating),
                        binding.ratingBar.rating,
                        1f,
                        isFocused = focus == EditFocus.NO_FOCUS
                    ),
                    TagsItem(
                        getString(R.string.offline_scan_tags),
                        getString(R.string.offline_scan_tags_hint),
                        TagType.USER_TAGS,
                        scan.tags,
                        focus == EditFocus.TAGS
                    ),
                    TextItem(
                        getString(R.string.offline_scan_comment),
                        getString(R.string.offline_scan_comment_placeholder),
                        scan.comment,
                        isFocused = focus == EditFocus.TEXT
                    ),
                )
            ),
            REQUEST_CODE,
        )
    }

    private fun bindComment() {
        val context = context ?: return
        val comment = scan.comment
        // A null or blank comment shows the placeholder string in the placeholder color instead.
        if (comment.isNullOrBlank()) {
            binding.commentText.text = getString(R.string.offline_scan_comment_placeholder)
            binding.commentText.setTextColor(resolveColor(context, R.color.offline_scan_comment_placeholder))
        } else {
            binding.commentText.text = comment
            binding.commentText.setTextColor(appTheme().coloring().textColor())
        }
    }

    /**
     * Saves the scan including any edits already applied from the editor, then leaves the screen.
     */
    private fun saveScan() {
        val model = viewModel()
        model.saveScan(scan)
        close()
    }

    private fun applyEditorResult(data: List<EditItem>) {
        // Guards the fixed index reads below against a list of any other length.
        if (data.size != 3) {
            Timber.w("Expecting data of size 3, actual size: ${data.size}")
            return
        }

        // Each cast is safe, so an item of the wrong type makes its field null. For example, if
        // data[1] is not a TagsItem, tags become null and the empty-tags note appears.
        val rating = data[0] as? RatingItem
        val tags = data[1] as? TagsItem
        val text = data[2] as? TextItem
        scan = scan.copy(
            comment = text?.text,
            tags = tags?.tags,
            rating = rating?.rating
        )
        val model = viewModel()
        // The view model gets the edited copy before the views are rebound from it.
        model.updateScan(scan)
        bindScan()
    }
}
