package com.drarinex.ljyh.adapter;

import dagger.internal.Factory;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class WallpaperSubClassAdapter_Factory implements Factory<WallpaperSubClassAdapter> {
    @Override
    public WallpaperSubClassAdapter get() {
        return newInstance();
    }

    public static WallpaperSubClassAdapter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static WallpaperSubClassAdapter newInstance() {
        return new WallpaperSubClassAdapter();
    }

    private static final class InstanceHolder {
        private static final WallpaperSubClassAdapter_Factory INSTANCE = new WallpaperSubClassAdapter_Factory();
    }
}
