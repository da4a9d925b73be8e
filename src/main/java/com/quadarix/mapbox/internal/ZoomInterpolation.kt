/*
 * An interpolator builder block that runs an exponential curve over the map zoom through five
 * stops, taking its base and stop values from shared constants.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression

internal object ZoomInterpolation : ((Expression.InterpolatorBuilder) -> Unit) {
    override fun invoke(p1: Expression.InterpolatorBuilder) {
        p1.exponential(ZoomExponentialBase)
        p1.zoom()
        // Stops must be in ascending zoom order, because Mapbox rejects interpolate stops that are
        // out of order.
        p1.stop(FirstZoomStop)
        p1.stop(SecondZoomStop)
        p1.stop(ThirdZoomStop)
        p1.stop(FourthZoomStop)
        p1.stop(FifthZoomStop)
    }
}
