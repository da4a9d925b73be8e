package com.valsafen.android.internal.request

import com.dravono.apps.android.coreapi.fragment.BaseRequest
import javax.inject.Inject

typealias PendingRequest = com.valsafen.android.internal.requests.PendingRequest

class BaseRequestDataConverter @Inject constructor() {
    fun convert(request: BaseRequest): PendingRequest = PendingRequest(request.id, request.date, request.seen, request.message)
}
