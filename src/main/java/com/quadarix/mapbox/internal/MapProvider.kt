package com.quadarix.mapbox.internal

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.quadarix.core.QuadaRix
import com.quadarix.mapbox.MPPointAnnotation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.util.UUID
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

/** Told when a location marker, 2D model or extrusion is clicked. */
fun interface OnMarkerClickListener {
    fun onMarkerClick(annotation: MPPointAnnotation): Boolean
}

/** The start and end markers of a shown route; [onLegMarkerClick] is told true for the start marker. */
class MPRouteRenderer(private val onLegMarkerClick: (Boolean) -> Unit) {
    fun onStartMarkerClick() = onLegMarkerClick(true)
    fun onEndMarkerClick() = onLegMarkerClick(false)
}

/**
 * The SDK's hold on one Mapbox map view: the map, its renderer and style, the selection, route markers,
 * click listener and info window. Style changes run on [uiDispatcher]; view models are prepared on
 * [renderDispatcher].
 */
class MapProvider(
    val mapView: MapView,
    val renderDispatcher: CoroutineDispatcher = Dispatchers.Default,
    val uiDispatcher: CoroutineDispatcher = Dispatchers.Main,
) {
    var mapboxMap: MapboxMap? = mapView.getMapboxMap()
    var mapRenderer: MapRenderer? = null
    var currentStyle: Style? = null
    var styleListener: Style.OnStyleLoaded = Style.OnStyleLoaded { }

    /** The selected location's id and whether its info window is to be shown. */
    var selectedLocation: Pair<String?, Boolean?>? = null
    var startMarkerId: String? = null
    var endMarkerId: String? = null
    var routeRenderer: MPRouteRenderer? = null
    var markerClickListener: OnMarkerClickListener? = null

    var infoWindow: TextView? = null
        private set

    @get:JvmName("styleOrNull")
    val style: Style? get() = getStyle()

    fun getStyle(): Style? = mapboxMap?.getStyle()

    fun getStyle(onStyle: (Style) -> Unit) {
        mapboxMap?.getStyle { onStyle(it) }
    }

    fun getActivity(context: Context): Activity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    /** Shows the location's name above its marker. */
    fun showInfoWindow(id: String, iconId: String, geometry: Geometry, iconPlacement: String?) {
        val point = geometry as? Point ?: return
        val pixel = mapboxMap?.pixelForCoordinate(point) ?: return
        val window = infoWindow ?: TextView(mapView.context).also {
            infoWindow = it
            mapView.addView(it)
        }
        window.tag = id
        window.text = QuadaRix.getLocationById(id)?.name ?: id
        window.x = pixel.x.toFloat()
        window.y = pixel.y.toFloat()
    }

    /** Hit-tests a tap at [point] and tells the marker click listener or the route renderer. */
    fun onMapClick(point: Point): Boolean {
        val map = mapboxMap ?: return false
        val markerId = Ref.ObjectRef<String?>()
        val model2DMarkerId = Ref.ObjectRef<String?>()
        val model3DMarkerId = Ref.ObjectRef<String?>()
        val latch = CountDownLatch(3)
        queryClickFeatures(map, point, this, markerId, latch, model2DMarkerId, model3DMarkerId)
        awaitClickQueries(latch)
        markerId.element = markerId.element ?: model2DMarkerId.element ?: model3DMarkerId.element ?: return false
        dispatchMarkerClick(markerId, this)
        return true
    }

    companion object {
        /** Id of the bottom layer the SDK's layers are stacked on. */
        val uuid: UUID = UUID.randomUUID()
    }
}

/** Calls [onDestroyed] once the activity hosting [mapView] is destroyed, after destroying the map view. */
internal fun handleOnDestroyed(mapView: MapView, activity: Activity?, onDestroyed: () -> Unit) {
    (activity as? LifecycleOwner)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            mapView.onDestroy()
            onDestroyed()
        }
    })
}
