package com.drarinex.ljyh.adapter;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class TouGaoAdapter_Factory implements Factory<TouGaoAdapter> {
    private final Provider<TouGaoAdapter.DeleteCallBack> deleteCallBackProvider;

    public TouGaoAdapter_Factory(Provider<TouGaoAdapter.DeleteCallBack> deleteCallBackProvider) {
        this.deleteCallBackProvider = deleteCallBackProvider;
    }

    @Override
    public TouGaoAdapter get() {
        // The callback is fetched anew for every adapter built.
        return newInstance(deleteCallBackProvider.get());
    }

    public static TouGaoAdapter_Factory create(
            Provider<TouGaoAdapter.DeleteCallBack> deleteCallBackProvider) {
        return new TouGaoAdapter_Factory(deleteCallBackProvider);
    }

    public static TouGaoAdapter newInstance(TouGaoAdapter.DeleteCallBack deleteCallBack) {
        return new TouGaoAdapter(deleteCallBack);
    }
}
