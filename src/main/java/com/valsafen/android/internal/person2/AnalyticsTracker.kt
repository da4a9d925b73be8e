/*
 * Turns streams of query results into streams of app models. Each nested flow wraps an upstream
 * flow, and when it is collected it collects that upstream with a paired collector. The collector
 * converts every value through a converter reached via the shared tracker and passes the result
 * straight downstream. Nothing runs until collect is called, and values keep the upstream order.
 */
package com.valsafen.android.internal.person2

import com.dravono.apps.android.chatapi.PublicChannelsQuery
import com.dravono.apps.android.coreapi.SessionAtCommunityLevelQuery
import com.dravono.apps.android.coreapi.SessionAtEventLevelQuery
import com.dravono.apps.android.coreapi.SessionExhibitorsAtCommunityLevelQuery
import com.valsafen.android.internal.discussion.Discussion
import com.valsafen.android.internal.exhibitor.Exhibitor
import com.valsafen.android.internal.session.SessionDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AnalyticsTracker {

    /**
     * A [Flow] that converts [PublicChannelsQuery.Data] to [Discussion].
     */
    class DiscussionsFlow(
        private val upstream: Flow<PublicChannelsQuery.Data>,
        private val tracker: AnalyticsTracker,
    ) : Flow<Discussion?> {
        /**
         * Every collect call starts a fresh upstream collection with its own emitter, so two
         * collectors of the same flow each trigger the upstream separately.
         */
        override suspend fun collect(collector: FlowCollector<Discussion?>) {
            upstream.collect(DiscussionsEmitter(collector, tracker))
        }

        class DiscussionsEmitter(
            private val collector: FlowCollector<Discussion?>,
            private val tracker: AnalyticsTracker,
        ) : FlowCollector<PublicChannelsQuery.Data> {
            /**
             * Runs once per upstream value, suspending until the downstream collector has taken
             * the converted result.
             */
            override suspend fun emit(value: PublicChannelsQuery.Data) {
                // Only the first public channel is turned into a discussion
                val discussion = value.publicChannels.firstOrNull()
                    ?.let {
                        tracker.channelConverter.convert(it.channel.channelFragment)
                    }

                // Null is still emitted when there are no public channels, so downstream sees
                // every upstream update, including an empty one.
                collector.emit(discussion)
            }
        }
    }

    /**
     * A [Flow] that converts [SessionAtCommunityLevelQuery.Data] to [SessionDetails].
     */
    class SessionDetailsFlow(
        private val upstream: Flow<SessionAtCommunityLevelQuery.Data>,
        private val tracker: AnalyticsTracker,
    ) : Flow<SessionDetails> {
        override suspend fun collect(collector: FlowCollector<SessionDetails>) {
            upstream.collect(SessionDetailsEmitter(collector, tracker))
        }

        class SessionDetailsEmitter(
            private val collector: FlowCollector<SessionDetails>,
            private val tracker: AnalyticsTracker,
        ) : FlowCollector<SessionAtCommunityLevelQuery.Data> {
            override suspend fun emit(value: SessionAtCommunityLevelQuery.Data) {
                // One upstream value gives exactly one session model.
                val sessionDetails = tracker.sessionConverter.convertAtCommunityLevel(value)

                collector.emit(sessionDetails)
            }
        }
    }

    /**
     * A [Flow] that converts [SessionAtEventLevelQuery.Data] to [SessionDetails].
     */
    class EventSessionDetailsFlow(
        private val upstream: Flow<SessionAtEventLevelQuery.Data>,
        private val tracker: AnalyticsTracker,
        private val eventId: String,
    ) : Flow<SessionDetails> {
        /**
         * The event id given at construction is passed to every emitter, so all values from this
         * flow are converted for that one event.
         */
        override suspend fun collect(collector: FlowCollector<SessionDetails>) {
            upstream.collect(EventSessionDetailsEmitter(collector, tracker, eventId))
        }

        class EventSessionDetailsEmitter(
            private val collector: FlowCollector<SessionDetails>,
            private val tracker: AnalyticsTracker,
            private val eventId: String
        ) : FlowCollector<SessionAtEventLevelQuery.Data> {
            override suspend fun emit(value: SessionAtEventLevelQuery.Data) {
                // Unlike the community-level path, this conversion also takes the event id.
                val sessionDetails = tracker.sessionConverter.convertAtEventLevel(value, eventId)

                collector.emit(sessionDetails)
            }
        }
    }

    /**
     * A [Flow] that converts [SessionExhibitorsAtCommunityLevelQuery.Data] to a list of [Exhibitor] objects.
     */
    class ExhibitorsFlow(
        private val upstream: Flow<SessionExhibitorsAtCommunityLevelQuery.Data>,
        private val tracker: AnalyticsTracker,
    ) : Flow<List<Exhibitor>> {
        override suspend fun collect(collector: FlowCollector<List<Exhibitor>>) {
            upstream.collect(ExhibitorsEmitter(collector, tracker))
        }

        class ExhibitorsEmitter(
            private val collector: FlowCollector<List<Exhibitor>>,
            private val tracker: AnalyticsTracker,
        ) : FlowCollector<SessionExhibitorsAtCommunityLevelQuery.Data> {
            override suspend fun emit(value: SessionExhibitorsAtCommunityLevelQuery.Data) {
                // Null entries are dropped before mapping, so the list can be shorter than the raw
                // one. For example, three entries with one null give two exhibitors.
                val exhibitors = value.session.exhibitorList.filterNotNull().map {
                    // The two extra arguments are always null here, and only the basic exhibitor
                    // info is passed.
                    tracker.exhibitorConverter.convert(it.basicExhibitorInfo, null, null)
                }

                // A session without exhibitors still emits an empty list rather than skipping the
                // value.
                collector.emit(exhibitors)
            }
        }
    }
}
