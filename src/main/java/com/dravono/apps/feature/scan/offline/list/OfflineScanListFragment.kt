/*
 * Shows the pending-scans list with sync and delete buttons above it, all built in code rather
 * than from a layout. The fragment asks the view model to refresh on creation. Each rendered state
 * replaces the adapter's items and shows any error as a toast. Taps from the adapter go to two
 * handlers: a scan opens its detail activity, and a person opens through the Navigator. The Hilt
 * module at the end provides the application context as a plain Context.
 */
package com.dravono.apps.feature.scan.offline.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.android.R
import com.dravono.apps.core.ui.base.MvvmFragment
import com.dravono.apps.feature.scan.offline.details.OfflineScansActivity
import com.valsafen.android.internal.c40.i
import com.valsafen.android.internal.i50.l
import com.valsafen.android.internal.navigation.Navigator
import com.valsafen.android.internal.scanlist.OfflineScanWrapper
import com.valsafen.android.internal.scanlist.ScanListRecyclerAdapter
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Inject

/**
 * The pending scans (the scan tab's "see my pending scans"): the people scans found and the scans taken offline, with
 * sync and delete; a scan opens its details, a person their profile.
 */
@AndroidEntryPoint(MvvmFragment::class)
class OfflineScanListFragment : Hilt_OfflineScanListFragment<i<com.valsafen.android.internal.scanlist.ScanListItem>, OfflineScanListViewModel>() {

    @Inject
    lateinit var navigator: Navigator

    /**
     * The adapter belongs to the fragment, not to its views, so a rebuilt RecyclerView gets the
     * same adapter and items.
     */
    private val adapter = ScanListRecyclerAdapter(::onUserClicked, ::onScanClicked)

    override fun createViewModel(): OfflineScanListViewModel = ViewModelProvider(this)[OfflineScanListViewModel::class.java]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Refreshing here runs once per fragment instance, not on each view rebuild.
        viewModel.refresh()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        fun button(text: Int, onClick: () -> Unit) = Button(context).apply { setText(text); setOnClickListener { onClick() } }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(button(R.string.offline_scans_sync, viewModel::syncScans))
            addView(button(R.string.offline_scans_delete, viewModel::deleteOfflineScans))
            addView(RecyclerView(context).apply {
                id = R.id.offline_scans_list
                layoutManager = LinearLayoutManager(context)
                adapter = this@OfflineScanListFragment.adapter
            })
        }
    }

    override fun renderState(state: i<com.valsafen.android.internal.scanlist.ScanListItem>) {
        adapter.items = state.items
        // The toast appears each time a state carrying an error is rendered.
        state.error?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show() }
    }

    private fun onScanClicked(scan: OfflineScanWrapper) =
        startActivity(OfflineScansActivity.newIntent(requireContext(), scan.scanResult))

    /**
     * The event id comes from the person for an EventPerson and from the user for a User, and is
     * null for any other kind. The last argument is true only for a Contact.
     */
    private fun onUserClicked(user: ScannedUser) =
        startActivity(navigator.e(requireContext(), listOf(l(user.id, (user as? ScanListItem.EventPerson)?.person?.eventId ?: (user as? ScanListItem.User)?.user?.eventId, user.userId, user is ScanListItem.Contact)), 0))
}

/** The view models that read resources take the application context. */
@Module
@InstallIn(SingletonComponent::class)
object ScanListContextModule {
    @Provides
    fun context(@ApplicationContext context: Context): Context = context
}
