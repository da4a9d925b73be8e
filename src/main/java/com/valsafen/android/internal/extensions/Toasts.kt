package com.valsafen.android.internal.extensions

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/** Shows the string as a short toast. */
fun Context.showToast(@StringRes message: Int) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
