/*
 * Holder idiom: the nested class builds the one instance the private constructor allows, when it
 * is first accessed.
 */
package com.mivorio.dev660614.app799215;

public final class InstanceHolder {
    private InstanceHolder() { }

    static final class InstanceHolderInner {
        public static final InstanceHolder instance = new InstanceHolder();
    }
}
