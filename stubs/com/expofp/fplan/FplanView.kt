// Stand-in for the ExpoFP floor-plan SDK (com.expofp:fplan, not served by Maven Central): a plain view
// in place of the plan renderer. It loads the plan's URL, reports loaded or error, keeps the selected
// booth or exhibitor and reports selections, and runs the location provider while it is open (keeping
// its last position and error).
package com.expofp.fplan

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import com.expofp.common.Location
import com.expofp.common.LocationProvider
import com.expofp.common.LocationProviderListener
import java.net.HttpURLConnection
import java.net.URL

/** Details of a selected element; [type] is "booth", "exhibitor" or "route". */
data class Details(val type: String?, val name: String?)

class Route(val distance: String?, val time: Int)

class Bookmark(val name: String?, val bookmarked: Boolean)

class FloorPlanBoothBase(val id: String?, val name: String?)

/** The plan's events. */
interface FplanEventsListener {
    fun onFpConfigured()
    fun onFpConfigError(errorCode: Int, description: String?)
    fun onMessageReceived(message: String?)
    fun onDirection(route: Route?)
    fun onBookmarkClick(bookmark: Bookmark?)
    fun onDetails(details: Details?)
    fun onExhibitorCustomButtonClick(externalId: String?, buttonNumber: Int, buttonUrl: String?)
    fun onBoothClick(fpBoothBase: FloorPlanBoothBase?)
}

/** What the plan is opened with: its location provider and its events listener. */
class Settings {
    var locationProvider: LocationProvider? = null
        private set
    var eventsListener: FplanEventsListener? = null
        private set

    fun withLocationProvider(provider: LocationProvider?) = apply { locationProvider = provider }
    fun withEventsListener(listener: FplanEventsListener?) = apply { eventsListener = listener }
}

class FplanView(context: Context) : FrameLayout(context) {
    private val main = Handler(Looper.getMainLooper())
    private val label = TextView(context).also { addView(it) }
    /** What the plan was opened with, or null before init and after destroy. */
    var settings: Settings? = null
        private set

    /** The selected element, or null. */
    var selection: Details? = null
        private set

    /** The last position the location provider reported, or null. */
    var currentPosition: Location? = null
        private set

    /** The last error the location provider reported, or null. */
    var locationError: String? = null
        private set

    fun init(url: String, settings: Settings) {
        this.settings = settings
        Thread {
            val error: Pair<Int, String?>? = try {
                val connection = URL(url).openConnection() as HttpURLConnection
                try {
                    val code = connection.responseCode
                    if (code in 200..299) null else code to connection.responseMessage
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                -1 to e.message
            }
            main.post {
                val listener = settings.eventsListener
                if (error == null) {
                    label.text = url
                    listener?.onFpConfigured()
                } else {
                    listener?.onFpConfigError(error.first, error.second)
                }
            }
        }.start()
        settings.locationProvider?.start(object : LocationProviderListener {
            override fun onLocationChanged(location: Location) {
                main.post { currentPosition = location }
            }

            override fun onStarted() {}
            override fun onStopped() {}
            override fun onError(reason: String) {
                main.post { locationError = reason }
            }
            override fun onMessage(reason: String) {}
        })
    }

    fun selectBooth(name: String) = select(Details("booth", name))

    fun selectExhibitor(name: String) = select(Details("exhibitor", name))

    fun clear() = select(null)

    fun destroy() {
        settings?.locationProvider?.stop()
        settings = null
    }

    private fun select(details: Details?) {
        if (details == selection) return
        selection = details
        label.text = details?.name
        settings?.eventsListener?.onDetails(details)
    }
}
