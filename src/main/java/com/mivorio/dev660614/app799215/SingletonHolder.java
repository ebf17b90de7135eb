/*
 * The only instance is created by the private constructor during the nested holder's class
 * initialization.
 */
package com.mivorio.dev660614.app799215;

public final class SingletonHolder {
    private SingletonHolder() { }

    static final class SingletonHolderInner {
        public static final SingletonHolder instance = new SingletonHolder();
    }
}
