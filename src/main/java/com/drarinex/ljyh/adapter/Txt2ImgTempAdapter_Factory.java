package com.drarinex.ljyh.adapter;

import dagger.internal.Factory;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class Txt2ImgTempAdapter_Factory implements Factory<Txt2ImgTempAdapter> {
    @Override
    public Txt2ImgTempAdapter get() {
        return newInstance();
    }

    public static Txt2ImgTempAdapter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static Txt2ImgTempAdapter newInstance() {
        return new Txt2ImgTempAdapter();
    }

    private static final class InstanceHolder {
        private static final Txt2ImgTempAdapter_Factory INSTANCE = new Txt2ImgTempAdapter_Factory();
    }
}
