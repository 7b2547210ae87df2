/*
 * Stand-in for ARouter's Postcard (com.alibaba:arouter-api): the route to one path.
 */
package com.alibaba.android.arouter.facade;

public final class Postcard {
    private final String path;
    private final Object target;

    public Postcard(String path, Object target) {
        this.path = path;
        this.target = target;
    }

    public String getPath() {
        return path;
    }

    /** The provider registered under the path, or null when there is none (as ARouter). */
    public Object navigation() {
        return target;
    }
}
