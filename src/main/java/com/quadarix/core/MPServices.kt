package com.quadarix.core

import android.content.Context
import java.io.File

/** The app config's settings, once loaded. */
class ConfigRegistry private constructor() {
    @Volatile
    private var settings: Map<String, String> = emptyMap()

    fun setSettings(settings: Map<String, String>) {
        this.settings = settings
    }

    fun getSetting(key: String): String? = settings[key]

    companion object {
        private val INSTANCE = ConfigRegistry()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}

/** On-disk cache of the providers' last answers, under the app's cache directory. */
class CacheManager private constructor() {
    @Volatile
    var directory: File? = null
        private set

    fun init(context: Context) {
        directory = File(context.cacheDir, "quadarix")
    }

    /** Makes the cache directory; until then nothing is written. */
    fun prepare() {
        directory?.mkdirs()
    }

    fun write(name: String, content: String) {
        directory?.takeIf { it.isDirectory }?.let { File(it, name).writeText(content) }
    }

    fun read(name: String): String? = directory?.let { File(it, name) }?.takeIf { it.isFile }?.readText()

    fun delete(name: String) {
        directory?.let { File(it, name).delete() }
    }

    companion object {
        private val INSTANCE = CacheManager()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}

/** Holds the routing graph and route layers that directions are computed on. */
object MPDirectionsService {
    @Volatile
    private var graph: GraphCollection? = null

    @Volatile
    private var routeLayers: RouteLayerCollection? = null

    @JvmStatic
    fun getGraph() = graph

    @JvmStatic
    fun getRouteLayers() = routeLayers

    @JvmStatic
    fun hasGraph() = graph != null

    @JvmStatic
    fun setGraph(graphs: GraphCollection) {
        graph = graphs
    }

    @JvmStatic
    fun hasRouteLayers() = routeLayers != null

    @JvmStatic
    fun setRouteLayers(layers: RouteLayerCollection) {
        routeLayers = layers
    }
}

object QuadaRix {
    /** A location of the current data set, by id. */
    @JvmStatic
    fun getLocationById(id: String?): MPLocation? =
        id?.let { QuadaRixInternal.current?.currentDataSetCache?.getLocation(it) }
}
