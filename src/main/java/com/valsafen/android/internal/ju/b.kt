package com.valsafen.android.internal.ju

typealias b<T> = com.valsafen.android.internal.livedata.SingleLiveEvent<T>
