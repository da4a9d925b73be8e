package com.valsafen.android.internal.omid

import com.valsafen.android.api.ads.Omid

/**
 * Open Measurement of the ads; no measurement SDK is bundled, so it holds nothing.
 */
class OmidImpl : Omid
