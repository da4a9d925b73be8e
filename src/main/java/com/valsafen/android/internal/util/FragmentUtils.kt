package com.valsafen.android.internal.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.valsafen.android.internal.coloring.Coloring
import com.valsafen.android.internal.links.ExternalLinkOptions
import com.valsafen.android.internal.links.LinkHandler

/** The tag kinds under the name the profile screen uses. */
typealias TagType = com.valsafen.android.internal.ui.TagType

/** Paints the pull-to-refresh spinner in the app's primary colour. */
fun SwipeRefreshLayout.colorize(coloring: Coloring) = setColorSchemeColors(coloring.primaryColor())

/** Whether [permission] is denied and the system no longer asks for it (denied for good). */
fun Activity.hasPermissionDenied(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED &&
        !ActivityCompat.shouldShowRequestPermissionRationale(this, permission)

/** Whether the list shows its first row at its top edge. */
fun RecyclerView.isAtTop(): Boolean = !canScrollVertically(-1)

/** Opens [url] from [fragment] in the app's web view. */
fun LinkHandler.openLink(fragment: Fragment, url: String) =
    openUrl(fragment.requireActivity(), url, ExternalLinkOptions(null, false, null))

fun Context.showToast(message: String, duration: Int) = Toast.makeText(this, message, duration).show()
