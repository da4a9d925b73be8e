/*
 * Hands out MeetingChangeStorage objects through one shared, stateless factory: create() always
 * returns that same factory, and each get() builds a new storage with the no-argument constructor,
 * despite the singleton scope metadata.
 */
package com.valsafen.android.internal.factories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MeetingChangeStorageFactory implements Factory<MeetingChangeStorage> {
  @Override
  public MeetingChangeStorage get() {
    return newInstance();
  }

  public static MeetingChangeStorageFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MeetingChangeStorage newInstance() {
    return new MeetingChangeStorage();
  }

  /**
   * The JVM initializes this holder only on the first create() call, which gives lazy, thread-safe
   * creation of the single factory without locking.
   */
  private static final class InstanceHolder {
    private static final MeetingChangeStorageFactory INSTANCE = new MeetingChangeStorageFactory();
  }
}
