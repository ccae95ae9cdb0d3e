/*
 * Exposes one shared Otto Bus created at class load; the private constructor prevents other
 * instances.
 */
package com.daltavia.utils;

import com.squareup.otto.Bus;

/**
 * 应用唯一的事件总线，在主线程上 post（Otto 默认的 ThreadEnforcer.MAIN）。
 */
public class AppBus {
    private static final Bus BUS = new Bus();

    private AppBus() {
    }

    public static Bus getInstance() {
        return BUS;
    }
}
