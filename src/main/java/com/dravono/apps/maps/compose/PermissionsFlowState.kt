/*
 * Closed set of permissions-flow states; only the blocked dialog carries data, the blocked
 * permissions, and the end state carries whether the provider is on.
 */
package com.dravono.apps.maps.compose

import com.valsafen.android.internal.blockedpermissions.BlockedPermissions

internal sealed class PermissionsFlowState {
    object IdleState : PermissionsFlowState()
    object UnavailableState : PermissionsFlowState()
    object ResetState : PermissionsFlowState()
    data class PermissionsBlockedDialog(val blockedPermissions: BlockedPermissions) : PermissionsFlowState()
    object WaitingState : PermissionsFlowState()
    data class End(val providerOn: Boolean = false) : PermissionsFlowState()
}
