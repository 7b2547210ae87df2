/*
 * Stand-in for ARouter (com.alibaba:arouter-api), which finds its routes by scanning dex files or
 * through its Gradle plugin, neither of which exists here. Only what the app calls: a route table
 * of provider instances that the app fills at start with register(path, provider).
 */
package com.alibaba.android.arouter.launcher;

import com.alibaba.android.arouter.facade.Postcard;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ARouter {
    private static final ARouter INSTANCE = new ARouter();
    private final Map<String, Object> routes = new ConcurrentHashMap<>();

    private ARouter() {
    }

    public static ARouter getInstance() {
        return INSTANCE;
    }

    /** Stand-in only: the app registers each provider under its path at start. */
    public void register(String path, Object provider) {
        routes.put(path, provider);
    }

    public Postcard build(String path) {
        return new Postcard(routes.get(path));
    }
}
