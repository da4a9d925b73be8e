/*
 * Holds fixed composable lambdas that build a sample exhibitor details view. `lambda-3` renders
 * ExhibitorDetailsViewWithIcon with a hard-coded ExhibitorInfo and passes `lambda-2`, which shows
 * "example text", as its content. `lambda-4` then wraps `lambda-3` in a Surface.
 */
package com.valsafen.android.internal.components

import androidx.compose.ui.Modifier
import com.valsafen.android.internal.a3.i1
import com.valsafen.android.internal.g4.Surface
import com.valsafen.android.internal.g4.Text
import com.valsafen.android.internal.i50.ExhibitorInfo
import com.valsafen.android.internal.l4.Composable

object ExhibitorInfoViewsSingletons {
    val `lambda-1`: @Composable i1.() -> Unit = { }

    val `lambda-2`: @Composable i1.() -> Unit = {
        Text(text = "example text")
    }

    /**
     * The ExhibitorInfo gets null as its last argument, so the sample shows the view with that
     * value absent.
     */
    val `lambda-3`: @Composable () -> Unit  = {
        ExhibitorDetailsViewWithIcon(
            modifier= Modifier,
            exhibitorInfo = ExhibitorInfo(
                "dsa","Test","Super booth","Hello",null
            ), `lambda-2`)
    }

    val `lambda-4`: @Composable () -> Unit = {
        Surface(content = `lambda-3`)
    }
}
