package com.valsafen.android.internal.person

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsafen.android.internal.model.ConnectionStatus
import com.valsafen.android.internal.model.ContactInfo

/**
 * Composable singletons for [PersonBasicDetails]
 *
 * This instances of the composables that don't capture anything. They are instantiated only once
 * in the application and shared between all usages.
 */
internal object PersonBasicDetailsViewSingletons {
    //region Lambdas
    val `lambda-1`: @Composable () -> Unit = {
        PersonBasicDetails(
            person = ContactInfo(
                firstName = "FirstName",
                lastName = "LastName",
                position = "Position",
                company = "Company",
                photo = null,
            ),
            status = ConnectionStatus.CONNECTED,
            isPrivate = true,
            modifier = Modifier,
        )
    }
    /**
     * Wraps `lambda-1` in a Surface for the theme's background and content colour. Must stay below
     * `lambda-1`: object properties initialise in order, so reading it earlier would pass null.
     */
    val `lambda-2`: @Composable () -> Unit = {
        Surface(
            content = `lambda-1`,
        )
    }
    //endregion
}
