package com.drarinex.ljyh.adapter;

import dagger.internal.Factory;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class Img2ImgTempAdapter_Factory implements Factory<Img2ImgTempAdapter> {
    @Override
    public Img2ImgTempAdapter get() {
        return newInstance();
    }

    public static Img2ImgTempAdapter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static Img2ImgTempAdapter newInstance() {
        return new Img2ImgTempAdapter();
    }

    // The holder class delays building the shared factory until create() first runs, relying on
    // class-initialization locking.
    private static final class InstanceHolder {
        private static final Img2ImgTempAdapter_Factory INSTANCE = new Img2ImgTempAdapter_Factory();
    }
}
