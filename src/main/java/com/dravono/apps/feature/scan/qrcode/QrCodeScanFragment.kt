/*
 * Shows the camera preview with the scan sheet composed over it and turns each decoded QR text
 * into a scan request to the view model. onViewCreated subscribes the view model and observes its
 * effects first, then binds the camera at once if the permission is held, or after the permission
 * request grants it. The analyzer decodes frames on a single background thread and posts each new
 * text to the main thread, where onCodeDecoded adds an event id and calls scan. The view model
 * answers through onEffect, which starts activities or shows dialogs in childFragmentManager.
 */
package com.dravono.apps.feature.scan.qrcode

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.dravono.apps.data.model.PersonContext
import com.dravono.apps.feature.people.PeopleCarouselActivity
import com.dravono.apps.feature.qualifiers.QualificationFormActivity
import com.dravono.apps.feature.scan.dialog.ScanError
import com.dravono.apps.feature.scan.offline.OfflineQrScanFragment
import com.dravono.apps.feature.scan.dialog.ScanErrorFragment
import com.dravono.apps.feature.scan.dialog.ScanErrorFragmentArgs
import com.dravono.apps.feature.scan.qrcode.ui.ProfileScanComponentComposeView
import com.valsafen.android.internal.d30.r as PersonMode
import com.valsafen.android.internal.eventstorage.SelectedEventStorage
import com.valsafen.android.internal.i50.k
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.Executors
import javax.inject.Inject

/**
 * The scan tab. The camera's analyzer hands each decoded QR code to [onCodeDecoded]; the scan's effects open
 * the link or the error screen, and the sheet after a found scan is drawn over the screen.
 */
@AndroidEntryPoint(Fragment::class)
class QrCodeScanFragment : Hilt_QrCodeScanFragment(), OfflineQrScanFragment.EventListener {

    /**
     * Scoped to this fragment, so the scan state and its effects outlive the view when it is
     * recreated.
     */
    private val viewModel: QrCodeScanViewModel by viewModels()

    @Inject
    lateinit var selectedEventStorage: SelectedEventStorage

    /** The camera's analyzer: each QR code it decodes is scanned. */
    val analyzer = QrCodeAnalyzer(::onCodeDecoded)
    /**
     * A single thread runs every frame in turn, so the analyzer's reader and its last-text fields
     * are only touched from one thread. It belongs to the fragment rather than the view, so a
     * recreated view binds to the same executor; onDestroy shuts it down.
     */
    private val analyzerExecutor = Executors.newSingleThreadExecutor()
    /**
     * Set in onCreateView and read later by bindCamera's listener, so bindCamera must only run
     * after onCreateView.
     */
    private lateinit var previewView: PreviewView
    /**
     * Registered while the fragment is being constructed, as registerForActivityResult requires.
     * If the permission is denied, nothing is bound and the preview stays empty.
     */
    private val cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) bindCamera()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply {
            previewView = PreviewView(context)
            addView(previewView)
            // Added after the preview, so the sheet is drawn above the camera image.
            addView(ProfileScanComponentComposeView(context))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.subscribe()
        // Observed with the view's lifecycle, so effects stop being delivered once the view is
        // destroyed.
        viewModel.effects.observe(viewLifecycleOwner, ::onEffect)
        if (ContextCompat.checkSelfPermission(view.context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            bindCamera()
        } else {
            cameraPermission.launch(Manifest.permission.CAMERA)
        }
    }

    /** Binds the back camera's preview and the QR analyzer (latest frame only) to the screen while it is shown. */
    private fun bindCamera() {
        val owner = viewLifecycleOwner
        val providerFuture = ProcessCameraProvider.getInstance(requireContext())
        providerFuture.addListener({
            val provider = providerFuture.get()
            val camera = CameraSelector.DEFAULT_BACK_CAMERA
            // The listener runs later on the main executor, so the owner captured when bindCamera
            // was called may already be destroyed by then; in that case, or on a device without a
            // back camera, nothing is bound.
            if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED || !provider.hasCamera(camera)) return@addListener
            val preview = Preview.Builder().build().also { it.setSurfaceProvider(previewView.surfaceProvider) }
            // KEEP_ONLY_LATEST drops frames that arrive while a decode is still running, so the
            // analyzer never works through a backlog of old frames.
            val analysis = ImageAnalysis.Builder().setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()
            analysis.setAnalyzer(analyzerExecutor, analyzer)
            // Bound to the view's lifecycle, so the camera starts and stops with the view and is
            // unbound once the view is destroyed.
            provider.bindToLifecycle(owner, camera, preview, analysis)
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Shut down only when the fragment itself is destroyed: a task already queued may still
        // finish, but no new frames are accepted.
        analyzerExecutor.shutdown()
    }

    /** A QR code's content as the camera decoded it, scanned at the event the screen was opened for, else the selected one. */
    fun onCodeDecoded(content: String?) =
        viewModel.scan(content, (arguments?.getString(ARG_EVENT_ID) ?: selectedEventStorage.getSelectedEventId()).orEmpty())

    /**
     * Runs on the main thread for each effect and maps it to a toast, an activity or a dialog in
     * childFragmentManager.
     */
    private fun onEffect(effect: ScanResult2) {
        when (effect) {
            is ScanResult2.ShowMessage -> Toast.makeText(requireContext(), effect.message, Toast.LENGTH_SHORT).show()
            is ScanResult2.ScanEffect.OpenUniversalLink -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(effect.link)))
            is ScanResult2.ScanEffect.RedirectToError -> {
                // Both error results carry a redirect URL and the scanned content; the result's
                // type alone chooses the ScanError, for example ScanNotAvailable gives
                // SCAN_NOT_AVAILABLE.
                val (scan, redirectUrl, content) = when (val result = effect.result) {
                    is ScanResult3.UnknownCode -> Triple(ScanError.UNKNOWN_CODE, result.redirectUrl, result.content)
                    is ScanResult3.ScanNotAvailable -> Triple(ScanError.SCAN_NOT_AVAILABLE, result.redirectUrl, result.content)
                }
                // Shown in childFragmentManager with the class name as its tag.
                ScanErrorFragment.newInstance(ScanErrorFragmentArgs(scan, redirectUrl, content, null))
                    .show(childFragmentManager, ScanErrorFragment::class.java.name)
            }
            is ScanResult2.ScanEffect.OpenQualificationForm -> startActivity(
                QualificationFormActivity.createIntent(requireContext(), PersonMode.b(effect.eventId), effect.connectionId)
            )
            is ScanResult2.ScanEffect.ShowOfflineScanDialog -> OfflineQrScanFragment.newInstance(effect.offlineScan)
                .show(childFragmentManager, OfflineQrScanFragment::class.java.name)
            is ScanResult2.ScanEffect.OpenProfile ->
                startActivity(PeopleCarouselActivity.getIntent(requireContext(), listOf(effect.redirection.toPersonEntity()), 0))
        }
    }

    /** The offline dialog was closed without a choice: the camera goes on scanning. */
    override fun onOfflineScanDismissed() = Unit

    companion object {
        /**
         * onCodeDecoded reads this key from the arguments; when it is missing, the selected
         * event's id is used, and when both are null, the scan gets an empty string as the event
         * id.
         */
        const val ARG_EVENT_ID = "eventId"
    }
}

/** The profile a scan leads to: the event's person, the recorded contact or the user. */
private fun ProfileTarget.toPersonEntity(): k = when (this) {
    is ProfileTarget.EventPerson -> k.b(person.eventPersonId, "", PersonContext.Event(person.eventId))
    is ProfileTarget.ConnectionContact2 -> k.a(contact.connectionId, contact.eventId)
    is ProfileTarget.User -> k.c(person.userId, person.eventId, person.contactInfo, null)
}
