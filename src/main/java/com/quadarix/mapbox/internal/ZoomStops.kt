@file:Suppress("UNCHECKED_CAST")

package com.quadarix.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression

// The names ZoomInterpolation uses for the pieces of the label-size zoom curve (base 2, stops at zoom 1, 22,
// 23, 24 and 25).
internal val ZoomExponentialBase = ExponentialBase2.INSTANCE as Expression.ExpressionBuilder.() -> Unit
internal val FirstZoomStop = Stop1Expression.INSTANCE as Expression.ExpressionBuilder.() -> Unit
internal val SecondZoomStop = Stop22OfFactor.INSTANCE as Expression.ExpressionBuilder.() -> Unit
internal val ThirdZoomStop = Stop23OfLabelSizeTwo.INSTANCE as Expression.ExpressionBuilder.() -> Unit
internal val FourthZoomStop = Stop24OfLabelSizeFour.INSTANCE as Expression.ExpressionBuilder.() -> Unit
internal val FifthZoomStop = Stop25OfLabelSizeEight.INSTANCE as Expression.ExpressionBuilder.() -> Unit
