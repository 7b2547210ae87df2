/*
 * A single default Gson instance shared by all callers; the holder class cannot be instantiated.
 */
package com.drarinex.core.utils;

import com.google.gson.Gson;

/** The one shared Gson. */
public final class GSON {
    private static final Gson GSON = new Gson();

    private GSON() {
    }

    public static Gson get() {
        return GSON;
    }
}
