/*
 * RxJava Function objects that each pull one needed value out of a core API query or mutation
 * result, for use as Rx mapping steps. None holds state, so one object serves every call.
 */
package com.valsafen.android.internal.apollo.mapping

import com.dravono.apps.android.coreapi.CheckSuggestedEventsCountQuery
import com.dravono.apps.android.coreapi.NotificationCounterQuery
import com.dravono.apps.android.coreapi.PlanningsQuery
import com.dravono.apps.android.coreapi.RegisterDeviceIdMutation
import com.dravono.apps.android.coreapi.ResetNotificationCounterMutation
import com.dravono.apps.android.coreapi.SuggestedEventsListQuery
import com.dravono.apps.android.coreapi.UpdateMyVisibilityMutation
import com.dravono.apps.android.coreapi.fragment.EventBasicInfo
import com.dravono.apps.android.coreapi.fragment.SessionBasicInfoWithEvent
import com.valsafen.android.internal.factories.PageInfoMapper
import com.valsafen.android.internal.graphql.ResponseException
import com.valsafen.android.internal.paging.PaginatedList
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

internal object NotificationCountMapper : Function<NotificationCounterQuery.Data, Int> {
    override fun apply(data: NotificationCounterQuery.Data): Int = data.notificationsCount
}

internal object PlanningSessionsMapper : Function<PlanningsQuery.Data, List<SessionBasicInfoWithEvent>> {
    /**
     * Keeps the server's node order; an empty planning list gives an empty list.
     */
    override fun apply(data: PlanningsQuery.Data): List<SessionBasicInfoWithEvent> =
        data.plannings.nodes.map { it.sessionBasicInfoWithEvent }
}

internal object EventBasicInfoMapper : Function<SuggestedEventsListQuery.Data, PaginatedList<EventBasicInfo>> {
    /**
     * The page info, the mapped nodes in server order and the total count are handed to
     * PageInfoMapper together.
     */
    override fun apply(data: SuggestedEventsListQuery.Data): PaginatedList<EventBasicInfo> =
        PageInfoMapper.fromPageInfoBis(
            data.suggestedEvents.pageInfo.pageInfoBis,
            data.suggestedEvents.nodes.map { it.eventBasicInfo },
            data.suggestedEvents.totalCount,
        )
}

internal object SuggestedEventsCountMapper : Function<CheckSuggestedEventsCountQuery.Data, Int> {
    override fun apply(data: CheckSuggestedEventsCountQuery.Data): Int = data.suggestedEventsCount
}

internal object RegisterDeviceIdMapper : Function<RegisterDeviceIdMutation.Data, Completable> {
    /**
     * A false result becomes a failed Completable whose ResponseException carries the whole
     * response data, so callers see the refusal as an error rather than as a value.
     */
    override fun apply(data: RegisterDeviceIdMutation.Data): Completable =
        if (data.registerDeviceId) Completable.complete()
        else Completable.error(ResponseException(data, "Failed to register FCM token. Server returned false."))
}

internal object ResetNotificationCounterMapper : Function<ResetNotificationCounterMutation.Data, Int> {
    /**
     * Returns the counter value the server reports after the reset; it is not a fixed zero.
     */
    override fun apply(data: ResetNotificationCounterMutation.Data): Int = data.resetNotificationCounter
}

internal object UpdateMyVisibilityMapper : Function<UpdateMyVisibilityMutation.Data, Boolean> {
    /**
     * Unlike RegisterDeviceIdMapper, a false result is passed on as a plain value and is not
     * turned into an error.
     */
    override fun apply(data: UpdateMyVisibilityMutation.Data): Boolean = data.updateMyVisibility
}
