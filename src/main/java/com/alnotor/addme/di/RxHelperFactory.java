/*
 * Returns the object that NetworkModule.provideRxHelper creates, a new one on every get call, and
 * raises NullPointerException with the message below if the module returns null.
 */
package com.alnotor.addme.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RxHelperFactory implements Factory<rx.g.b_2> {
    private final NetworkModule module;

    public RxHelperFactory(NetworkModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public rx.g.b_2 get() {
        return Preconditions.checkNotNull(
                module.provideRxHelper(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<rx.g.b_2> create(NetworkModule module) {
        return new RxHelperFactory(module);
    }
}
