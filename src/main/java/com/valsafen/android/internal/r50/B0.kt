package com.valsafen.android.internal.r50

import android.app.Activity
import android.widget.Toast

/** Shows a short message over the activity. */
fun Activity.B0(message: CharSequence) = Toast.makeText(this, message, Toast.LENGTH_LONG).show()
