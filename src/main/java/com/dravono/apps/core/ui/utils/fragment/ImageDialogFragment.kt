/*
 * Shows one image from a Uri in a dialog; the Uri travels in the fragment arguments, so it
 * survives recreation.
 */
package com.dravono.apps.core.ui.utils.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import coil.compose.AsyncImage

/** Shows one picture (a profile picture, an avatar) full width in a dialog. */
class ImageDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Null when the arguments lack the Uri; it is then handed to AsyncImage as is.
        val uri = BundleCompat.getParcelable(requireArguments(), KEY_URI, Uri::class.java)
        return ComposeView(requireContext()).apply {
            setContent {
                // FillWidth scales the image to the dialog width and keeps its aspect ratio: a
                // 1000×500 image shown 300dp wide is 150dp tall.
                AsyncImage(model = uri, contentDescription = null, modifier = Modifier.fillMaxWidth(), contentScale = ContentScale.FillWidth)
            }
        }
    }

    companion object {
        private const val KEY_URI = "uri"

        fun newInstance(uri: Uri) = ImageDialogFragment().apply { arguments = bundleOf(KEY_URI to uri) }
    }
}
