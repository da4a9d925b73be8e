// Stand-in for the Mapbox Maps SDK v10 style expressions (com.mapbox.maps:android, not served). It builds the
// same nested [operator, args...] form as the real one and can evaluate the few operators the indoor-map SDK
// uses (get, id, zoom, ==, product, match, image, interpolate), so that filters and zoom curves can be read back.
package com.mapbox.maps.extension.style.expressions.generated

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.mapbox.bindgen.Value
import com.mapbox.geojson.Feature
import kotlin.math.pow

/**
 * The tree and its JSON form are built as in the real class, but this stub adds evaluate(), which
 * the real SDK class does not have because the native renderer evaluates expressions there. Only
 * get, id, zoom, image, ==, product, match and interpolate are evaluated here, and any other
 * operator throws UnsupportedOperationException.
 */
class Expression private constructor(
  val operator: String?,
  val arguments: List<Expression>,
  val literalValue: Any?,
) : Value(literalValue) {

  /** The expression in the style-spec JSON form. */
  fun toJson(): String = Gson().toJson(toList())

  private fun toList(): Any? = if (operator == null) literalValue else listOf(operator) + arguments.map { it.toList() }

  override fun toString() = toJson()

  /** Evaluates the expression for [feature] at [zoom], as the renderer would. */
  fun evaluate(feature: Feature?, zoom: Double = 0.0): Any? {
    fun arg(i: Int) = arguments[i].evaluate(feature, zoom)
    return when (operator) {
      null -> literalValue
      "get" -> feature?.properties()?.get(arg(0) as String)?.let { plain(it) }
      "id" -> feature?.id()
      "zoom" -> zoom
      "image" -> arg(0)
      "==" -> same(arg(0), arg(1))
      "product" -> arguments.indices.fold(1.0) { acc, i -> acc * ((arg(i) as? Number)?.toDouble() ?: return null) }
      "match" -> {
        val input = arg(0)
        var i = 1
        while (i + 1 < arguments.size) {
          if (same(input, arg(i))) return arg(i + 1)
          i += 2
        }
        arguments.last().evaluate(feature, zoom)
      }
      "interpolate" -> interpolate(feature, zoom)
      else -> throw UnsupportedOperationException("stand-in does not evaluate $operator")
    }
  }

  private fun interpolate(feature: Feature?, zoom: Double): Double? {
    val type = arguments[0]
    val base = if (type.operator == "exponential") (type.arguments[0].literalValue as Number).toDouble() else 1.0
    val x = (arguments[1].evaluate(feature, zoom) as Number).toDouble()
    val stops = (2 until arguments.size step 2).map {
      (arguments[it].literalValue as Number).toDouble() to arguments[it + 1].evaluate(feature, zoom) as? Number
    }
    if (x <= stops.first().first) return stops.first().second?.toDouble()
    if (x >= stops.last().first) return stops.last().second?.toDouble()
    val upper = stops.indexOfFirst { it.first > x }
    val (x0, y0) = stops[upper - 1]
    val (x1, y1) = stops[upper]
    val t = if (base == 1.0) (x - x0) / (x1 - x0) else (base.pow(x - x0) - 1) / (base.pow(x1 - x0) - 1)
    return (y0 ?: return null).toDouble() + t * ((y1 ?: return null).toDouble() - y0.toDouble())
  }

  open class ExpressionBuilder(private val operator: String) {
    internal val arguments = mutableListOf<Expression>()

    fun addArgument(value: Expression): ExpressionBuilder = apply { arguments.add(value) }
    fun literal(value: String) = addArgument(Expression.literal(value))
    fun literal(value: Double) = addArgument(Expression.literal(value))
    fun literal(value: Long) = addArgument(Expression.literal(value))
    fun literal(value: Boolean) = addArgument(Expression.literal(value))
    fun get(key: String) = addArgument(Expression.get(key))
    fun get(block: ExpressionBuilder.() -> Unit) = addArgument(Expression.get(block))
    fun product(block: ExpressionBuilder.() -> Unit) = addArgument(Expression.product(block))
    fun eq(block: ExpressionBuilder.() -> Unit) = addArgument(Expression.eq(block))
    fun id() = addArgument(Expression.id())
    fun zoom() = addArgument(Expression.zoom())

    /** Adds one input/output pair of an interpolate, step or match. */
    fun stop(block: ExpressionBuilder.() -> Unit) {
      arguments.addAll(ExpressionBuilder("stop").apply(block).arguments)
    }

    fun build() = Expression(operator, arguments.toList(), null)
  }

  class InterpolatorBuilder(operator: String) : ExpressionBuilder(operator) {
    fun exponential(block: ExpressionBuilder.() -> Unit) = addArgument(Expression.exponential(block))
    fun linear() = addArgument(Expression("linear", emptyList(), null))
  }

  companion object {
    private fun op(operator: String, block: ExpressionBuilder.() -> Unit) = ExpressionBuilder(operator).apply(block).build()

    @JvmStatic fun literal(value: String) = Expression(null, emptyList(), value)
    @JvmStatic fun literal(value: Double) = Expression(null, emptyList(), value)
    @JvmStatic fun literal(value: Long) = Expression(null, emptyList(), value)
    @JvmStatic fun literal(value: Boolean) = Expression(null, emptyList(), value)
    @JvmStatic fun get(key: String) = Expression("get", listOf(literal(key)), null)
    @JvmStatic fun get(block: ExpressionBuilder.() -> Unit) = op("get", block)
    @JvmStatic fun image(block: ExpressionBuilder.() -> Unit) = op("image", block)
    @JvmStatic fun product(block: ExpressionBuilder.() -> Unit) = op("product", block)
    @JvmStatic fun match(block: ExpressionBuilder.() -> Unit) = op("match", block)
    @JvmStatic fun eq(block: ExpressionBuilder.() -> Unit) = op("==", block)
    @JvmStatic fun eq(vararg expressions: Expression) = Expression("==", expressions.toList(), null)
    @JvmStatic fun exponential(block: ExpressionBuilder.() -> Unit) = op("exponential", block)
    @JvmStatic fun interpolate(block: InterpolatorBuilder.() -> Unit) =
      InterpolatorBuilder("interpolate").apply(block).build()
    @JvmStatic fun id() = Expression("id", emptyList(), null)
    @JvmStatic fun zoom() = Expression("zoom", emptyList(), null)

    private fun plain(element: JsonElement): Any? = when {
      element.isJsonNull -> null
      element.isJsonPrimitive && element.asJsonPrimitive.isBoolean -> element.asBoolean
      element.isJsonPrimitive && element.asJsonPrimitive.isNumber -> element.asDouble
      element.isJsonPrimitive -> element.asString
      element.isJsonArray -> element.asJsonArray.map { plain(it) }
      else -> element.toString()
    }

    private fun same(a: Any?, b: Any?) =
      if (a is Number && b is Number) a.toDouble() == b.toDouble() else a == b
  }
}
