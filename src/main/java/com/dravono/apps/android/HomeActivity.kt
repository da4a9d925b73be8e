package com.dravono.apps.android

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.dravono.apps.feature.people.list.PeopleFragment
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
            val tab = intent.getIntExtra(EXTRA_TAB, tabs.selectedItemId)
            if (tab == tabs.selectedItemId) show(tab) else tabs.selectedItemId = tab
        }
    }

    private fun show(tabId: Int) {
        val screen = TABS[tabId]?.invoke() ?: Fragment()
        supportFragmentManager.beginTransaction().replace(R.id.home_content, screen).setPrimaryNavigationFragment(screen).commit()
    }

    companion object {
        private const val EXTRA_TAB = "tab"

        /** The home at the tab of menu item [tabId]. */
        fun getIntent(context: Context, tabId: Int): Intent = Intent(context, HomeActivity::class.java).putExtra(EXTRA_TAB, tabId)

        /** The screen of each tab, by menu item id; a tab without one shows nothing. */
        val TABS: Map<Int, () -> Fragment> = mapOf(
            R.id.home_tab_event to { com.dravono.apps.feature.community.event.details.EventDetailsFragment() },
            R.id.home_tab_people to { PeopleFragment() },
            R.id.home_tab_me to { com.dravono.apps.android.ui.me.MeFragment() },
            // The scanner in the scan tab's navigation graph, which leads on to the pending scans.
            R.id.home_tab_scan to { androidx.navigation.fragment.NavHostFragment.create(R.xml.scan) },
            R.id.home_tab_chat to { com.dravono.apps.feature.chat.list.ChatListFragment() },
        )
    }
}
