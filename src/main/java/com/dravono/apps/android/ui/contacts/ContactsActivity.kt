package com.dravono.apps.android.ui.contacts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dravono.apps.android.R
import com.dravono.apps.android.ui.contacts.compose.ContactListView
import com.valsafen.android.internal.coloring.AppColoringManager
import com.valsafen.android.internal.i50.l
import com.valsafen.android.internal.navigation.Navigator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/** The user's contacts (the Me tab's Contacts row): ContactListView over ContactsViewModel; a contact opens their profile. */
@AndroidEntryPoint(AppCompatActivity::class)
class ContactsActivity : Hilt_ContactsActivity() {

    @Inject lateinit var coloringManager: AppColoringManager

    @Inject lateinit var navigator: Navigator

    private val viewModel: ContactsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.me_contacts)
        val list = ContactListView(this)
        setContentView(list)
        coloringManager.coloringUpdates().observe(this, list::setColoring)
        list.bind(
            viewModel.state,
            { tag ->
                viewModel.onTagClicked(tag)
                lifecycleScope.launch { list.setListReorder(true) }
            },
            { contact ->
                val isContact = contact.personProfile is com.valsafen.android.internal.contacts2.Contact
                startActivity(navigator.e(this, listOf(l(contact.id, null, contact.id.takeUnless { isContact }, isContact)), 0))
            },
            viewModel::refresh,
        )
    }

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, ContactsActivity::class.java)
    }
}
