/*
 * Hosts ProgramPlaylistFragment as the content view and passes it the launching intent's extras as
 * its arguments. The fragment can set the activity's title through TitleHost.
 */
package com.dravono.apps.feature.sessions.playlist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.valsafen.android.internal.ui.TitleHost
import dagger.hilt.android.AndroidEntryPoint

/** Hosts the session playlist; its title is the session the playlist shows. */
@AndroidEntryPoint(AppCompatActivity::class)
class ProgramPlaylistActivity : Hilt_ProgramPlaylistActivity(), TitleHost {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation: after a recreation, the fragment manager restores the existing
        // fragment, and a second replace would create a new one.
        if (savedInstanceState == null) {
            // The intent's extras become the fragment's arguments unchanged, so the keys written
            // by ProgramPlaylistArgs.toBundle reach the fragment.
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, ProgramPlaylistFragment().apply { arguments = intent.extras })
                .commit()
        }
    }

    override fun setTitle(title: String) {
        this.title = title
    }

    companion object {
        /**
         * The arguments go in as extras via toBundle, the form onCreate passes on to the fragment.
         */
        fun createIntent(context: Context, args: ProgramPlaylistArgs): Intent =
            Intent(context, ProgramPlaylistActivity::class.java).putExtras(args.toBundle())
    }
}
