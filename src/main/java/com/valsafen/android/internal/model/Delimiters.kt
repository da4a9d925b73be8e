package com.valsafen.android.internal.model

/** A delimiter record; ApiClient.sendDelimiters uploads one line each. */
class Delimiters
