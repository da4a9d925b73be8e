package com.quadarix.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.quadarix.core.MPLabelType

/**
 * Holds expression fragments for map layers, keyed by the feature property names they read.
 */
internal class MapRenderer {

    /**
     * Emits only the property name, not a get, so the caller must read the value itself.
     */
    val strokeColorGetter: Expression.ExpressionBuilder.() -> Unit = {
        literal("strokeColor")
    }

    val strokeWidthGetter: Expression.ExpressionBuilder.() -> Unit = {
        literal("strokeWidth")
    }

    val strokeOpacityGetter: Expression.ExpressionBuilder.() -> Unit = {
        literal("strokeOpacity")
    }

    /**
     * Stroke, 2D model, label and polygon layers all use the same sortKey property.
     */
    val strokeSortKeyGetter: Expression.ExpressionBuilder.() -> Unit = {
        literal("sortKey")
    }

    /**
     * Unlike the plain name getters, this wraps the name in get and reads the value itself.
     */
    val iconImageExpression: Expression.ExpressionBuilder.() -> Unit = {
        get { literal("model2DImageID") }
    }

    val model2DSortKeyGetter: Expression.ExpressionBuilder.() -> Unit = {
        literal("sortKey")
    }

    val model2DBearingGetter: Expression.ExpressionBuilder.() -> Unit = {
        literal("model2DBearing")
    }

    /**
     * Base-2 exponential over zoom, from 0 at zoom 0 to model2DScale at 22, then doubling each
     * level. With model2DScale 1.5, zoom 24 gives 6.0, and zoom 21 gives about 0.75.
     */
    val modelScaleExpression: Expression.InterpolatorBuilder.() -> Unit = {
        exponential { literal(2.0) }
        zoom()
        stop { literal(0.0); literal(0.0) }
        stop { literal(22.0); get { literal("model2DScale") } }
        stop { literal(23.0); product { literal(2.0); get { literal("model2DScale") } } }
        stop { literal(24.0); product { literal(4.0); get { literal("model2DScale") } } }
        stop { literal(25.0); product { literal(8.0); get { literal("model2DScale") } } }
    }

    val iconOpacityGetter: Expression.ExpressionBuilder.() -> Unit = {
        literal("iconOpacity")
    }

    val iconPlacementGetter: Expression.ExpressionBuilder.() -> Unit = {
        literal("iconPlacement")
    }

    // Floating labels show their text, all other label types show nothing
    val formatLabelExpression: Expression.ExpressionBuilder.() -> Unit = {
        get { literal("labelType") }
        literal(MPLabelType.FLOATING.typeValue)
        get { literal("formattedLabel") }
        literal("")
    }

    val labelSizeGetter: Expression.ExpressionBuilder.() -> Unit = {
        literal("labelSize")
    }

    val LabelHaloBlurGetter: Expression.ExpressionBuilder.() -> Unit = {
        literal("labelHaloBlur")
    }

    val LabelHaloWidthGetter: Expression.ExpressionBuilder.() -> Unit = {
        literal("labelHaloWidth")
    }

    val labelSortKeyGetter: Expression.ExpressionBuilder.() -> Unit = {
        literal("sortKey")
    }

    val LabelHaloColorGetter: Expression.ExpressionBuilder.() -> Unit = {
        literal("labelHaloColor")
    }

    val labelColorGetter: Expression.ExpressionBuilder.() -> Unit = {
        literal("labelColor")
    }

    val labelOpacityGetter: Expression.ExpressionBuilder.() -> Unit = {
        literal("labelOpacity")
    }

    // A value of 0 is replaced by a very large width
    val zoomRangeMatch: Expression.ExpressionBuilder.() -> Unit = {
        get { literal("labelMinWidth") }
        literal(0.0)
        literal(9.999999999E9)
        get { literal("labelMaxWidth") }
    }

    val labelAnchorGetter: Expression.ExpressionBuilder.() -> Unit = {
        literal("labelAnchor")
    }

    val labelOffsetGetter: Expression.ExpressionBuilder.() -> Unit = {
        literal("labelOffSet")
    }

    /**
     * Reads the value itself, like iconImageExpression.
     */
    val iconIdImageExpression: Expression.ExpressionBuilder.() -> Unit = {
        get { literal("iconId") }
    }

    /**
     * Same curve as modelScaleExpression, applied to the z property. With z of 10, zoom 23 gives
     * 20 and zoom 25 gives 80.
     */
    val labelZoomInterpolator: Expression.InterpolatorBuilder.() -> Unit = {
        exponential { literal(2.0) }
        zoom()
        stop { literal(0.0); literal(0.0) }
        stop { literal(22.0); get { literal("z") } }
        stop { literal(23.0); product { literal(2.0); get { literal("z") } } }
        stop { literal(24.0); product { literal(4.0); get { literal("z") } } }
        stop { literal(25.0); product { literal(8.0); get { literal("z") } } }
    }

    val flatLabelCondition: Expression.ExpressionBuilder.() -> Unit = {
        get { literal("labelType") }
        literal(MPLabelType.FLAT.typeValue)
    }

    val formattedLabelGetter: Expression.ExpressionBuilder.() -> Unit = {
        literal("formattedLabel")
    }

    val polygonStrokeWidthGetter: Expression.ExpressionBuilder.() -> Unit = {
        literal("strokeWidth")
    }

    val polygonStrokeOpacityGetter: Expression.ExpressionBuilder.() -> Unit = {
        literal("strokeOpacity")
    }

    val polygonSortKeyGetter: Expression.ExpressionBuilder.() -> Unit = {
        literal("sortKey")
    }

    val fillColorGetter: Expression.ExpressionBuilder.() -> Unit = {
        literal("fillColor")
    }

    val fillOpacityGetter: Expression.ExpressionBuilder.() -> Unit = {
        literal("fillOpacity")
    }

}
