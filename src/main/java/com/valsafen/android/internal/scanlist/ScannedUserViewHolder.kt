/*
 * Row holder for scanned users that hands the parent view and click callback straight to the
 * generic PersonViewHolder.
 */
package com.valsafen.android.internal.scanlist

import android.view.ViewGroup
import com.dravono.apps.feature.scan.offline.list.ScannedUser
import com.valsafen.android.internal.person.PersonViewHolder

class ScannedUserViewHolder(
    parent: ViewGroup,
    onSinglePersonClicked: (ScannedUser) -> Unit,
) : PersonViewHolder<ScannedUser>(parent, onSinglePersonClicked)
