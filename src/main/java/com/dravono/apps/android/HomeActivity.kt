package com.dravono.apps.android

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.dravono.apps.core.ui.permissionrequest.PermissionInfoDialogFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import dagger.hilt.android.AndroidEntryPoint

/**
 * The launcher: hosts the app's main screens as tabs (event, people, scan, chat, me).
 */
@AndroidEntryPoint(AppCompatActivity::class)
class HomeActivity : Hilt_HomeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        val tabs = findViewById<BottomNavigationView>(R.id.home_tabs)!!
        tabs.setOnItemSelectedListener { item -> show(item.itemId); true }
        if (savedInstanceState == null) {
            show(tabs.selectedItemId)
            explainNotifications()
        }
    }

    private fun show(tabId: Int) {
        val screen = TABS[tabId]?.invoke() ?: Fragment()
        supportFragmentManager.beginTransaction().replace(R.id.home_content, screen).commit()
    }

    /** Explains why the app notifies before Android asks for the permission (API 33 and up). */
    private fun explainNotifications() {
        if (Build.VERSION.SDK_INT < 33 ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        ) return
        PermissionInfoDialogFragment.newInstance(
            com.valsafen.android.internal.n50.e.POST_NOTIFICATION,
            onRequestSinglePermission = { ActivityCompat.requestPermissions(this, arrayOf(it), 0) },
        ).show(supportFragmentManager, "notifications")
    }

    companion object {
        /** The screen of each tab, by menu item id; a tab without one shows nothing. */
        val TABS: Map<Int, () -> Fragment> = mapOf()
    }
}
