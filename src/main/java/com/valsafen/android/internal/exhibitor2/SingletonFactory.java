/*
 * Supplies new Singleton objects through a factory with no dependencies. The factory itself exists
 * only once, held in a lazily loaded holder.
 */
package com.valsafen.android.internal.exhibitor2;

import com.valsafen.android.internal.gk0.Factory;
import com.valsafen.android.internal.gk0.e;
import com.valsafen.android.internal.gk0.r;
import com.valsafen.android.internal.gk0.s;

@e
@r
@s
public final class SingletonFactory implements Factory<Singleton> {
  @Override
  public Singleton get() {
    // A new Singleton is made on every call. Only the factory is shared, not the product.
    return newInstance();
  }

  public static SingletonFactory create() {
    return SingletonFactory.InstanceHolder.getInstance();
  }

  public static Singleton newInstance() {
    return new Singleton();
  }

  /**
   * INSTANCE is created when the JVM first initializes this holder on create(). Class
   * initialization rules give a single factory without explicit locking.
   */
  private static final class InstanceHolder {
    private static final SingletonFactory INSTANCE = new SingletonFactory();

    static SingletonFactory getInstance() {
      return INSTANCE;
    }
  }
}
