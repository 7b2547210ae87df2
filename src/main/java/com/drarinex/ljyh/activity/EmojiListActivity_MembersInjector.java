package com.drarinex.ljyh.activity;

import com.drarinex.ljyh.adapter.WpListImageAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class EmojiListActivity_MembersInjector implements MembersInjector<EmojiListActivity> {
    private final Provider<WpListImageAdapter> adapterProvider;

    public EmojiListActivity_MembersInjector(Provider<WpListImageAdapter> adapterProvider) {
        this.adapterProvider = adapterProvider;
    }

    public static MembersInjector<EmojiListActivity> create(Provider<WpListImageAdapter> adapterProvider) {
        return new EmojiListActivity_MembersInjector(adapterProvider);
    }

    @Override
    public void injectMembers(EmojiListActivity instance) {
        // The provider is queried anew for each activity instance injected.
        injectAdapter(instance, adapterProvider.get());
    }

    public static void injectAdapter(EmojiListActivity instance, WpListImageAdapter adapter) {
        instance.adapter = adapter;
    }
}
