/*
 * Stand-in for ARouter's Postcard (com.alibaba:arouter-api): the route to one path.
 */
package com.alibaba.android.arouter.facade;

public final class Postcard {
    private final Object target;

    public Postcard(Object target) {
        this.target = target;
    }

    /** The provider registered under the path, or null when there is none (as ARouter). */
    public Object navigation() {
        return target;
    }
}
