/*
 * A list row is either the single loading placeholder or a wrapped person profile.
 */
package com.valsafen.android.internal.personprofile

import com.valsafen.android.internal.common.Identifiable
import com.valsafen.android.internal.model.SimplePersonProfile

sealed class ProfileItem<T : SimplePersonProfile> : Identifiable {

    object LoadingItem : ProfileItem<Nothing>() {

        /**
         * Every LoadingItem shares this one id, its class's canonical name.
         */
        override val id: String
            get() = LoadingItem::class.java.canonicalName!!
    }

    data class Person<T : SimplePersonProfile>(val simpleProfile: T) : ProfileItem<T>() {

        override val id: String = simpleProfile.id
    }
}
