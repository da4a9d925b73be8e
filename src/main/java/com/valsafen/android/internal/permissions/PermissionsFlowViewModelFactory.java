/*
 * Builds PermissionsFlowViewModel objects from four deferred dependencies, each held as a c field.
 * The constructor and create only store the four references. get() reads each field and passes the
 * results to newInstance, which calls the PermissionsFlowViewModel constructor, so every call to
 * get() returns a new model. newInstance can also be called directly with dependencies that
 * already exist, without going through the fields.
 */
package com.valsafen.android.internal.permissions;

import com.dravono.apps.maps.compose.PermissionsFlowViewModel;
import com.valsafen.android.internal.flow.FlowContext;
import com.valsafen.android.internal.flow.FlowRepository;
import com.valsafen.android.internal.gk0.h;
import com.valsafen.android.internal.gk0.r;
import com.valsafen.android.internal.gk0.s;
import com.valsafen.android.internal.permissioncheck.PermissionChecker;
import com.valsafen.android.internal.permissioncheck.PermissionProvider;
import com.valsafen.android.internal.yp0.c;

@com.valsafen.android.internal.gk0.e
@r
@s
public final class PermissionsFlowViewModelFactory implements h<PermissionsFlowViewModel> {
  /**
   * These fields are final and set once by the constructor. Nothing is read from them until get()
   * runs.
   */
  private final c<FlowContext> contextProvider;

  private final c<PermissionProvider> permissionProvider;

  private final c<PermissionChecker> permissionCheckerProvider;

  private final c<FlowRepository> flowRepositoryProvider;

  public PermissionsFlowViewModelFactory(c<FlowContext> contextProvider,
      c<PermissionProvider> permissionProvider, c<PermissionChecker> permissionCheckerProvider,
      c<FlowRepository> flowRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.permissionProvider = permissionProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
    this.flowRepositoryProvider = flowRepositoryProvider;
  }

  @Override
  public PermissionsFlowViewModel get() {
    // Java evaluates arguments left to right, so the context is obtained first and the flow
    // repository last. This order matches the model constructor's parameter order.
    return newInstance(contextProvider.get(), permissionProvider.get(), permissionCheckerProvider.get(), flowRepositoryProvider.get());
  }

  public static PermissionsFlowViewModelFactory create(c<FlowContext> contextProvider,
      c<PermissionProvider> permissionProvider, c<PermissionChecker> permissionCheckerProvider,
      c<FlowRepository> flowRepositoryProvider) {
    // This has the same effect as calling the constructor directly; each call creates a separate
    // factory.
    return new PermissionsFlowViewModelFactory(contextProvider, permissionProvider, permissionCheckerProvider, flowRepositoryProvider);
  }

  public static PermissionsFlowViewModel newInstance(FlowContext context, PermissionProvider permissionProvider,
      PermissionChecker permissionChecker, FlowRepository flowRepository) {
    return new PermissionsFlowViewModel(context, permissionProvider, permissionChecker, flowRepository);
  }
}
