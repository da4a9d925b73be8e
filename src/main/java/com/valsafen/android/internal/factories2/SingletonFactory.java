/*
 * Supplies NoArgDependency objects: create always returns one shared factory, while get and
 * newInstance build a new NoArgDependency on every call.
 */
package com.valsafen.android.internal.factories2;

import com.valsafen.android.internal.gk0.e;
import com.valsafen.android.internal.gk0.h;
import com.valsafen.android.internal.gk0.r;
import com.valsafen.android.internal.gk0.s;

@e
@r
@s
public final class SingletonFactory implements h<NoArgDependency> {
    @Override
    public NoArgDependency get() {
        return newInstance();
    }

    public static SingletonFactory create() {
        return InstanceHolder.getInstance();
    }

    public static NoArgDependency newInstance() {
        return new NoArgDependency();
    }

    /**
     * INSTANCE is set once, when the JVM first initializes this nested class on the first create
     * call.
     */
    private static final class InstanceHolder {
        private static final SingletonFactory INSTANCE = new SingletonFactory();

        static SingletonFactory getInstance() { return INSTANCE; }
    }
}
