package com.drarinex.ljyh.activity;

import com.drarinex.ljyh.adapter.HeadPortraitListAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class HeadSubClassListActivity_MembersInjector implements MembersInjector<HeadSubClassListActivity> {
    private final Provider<HeadPortraitListAdapter> adapterProvider;

    public HeadSubClassListActivity_MembersInjector(Provider<HeadPortraitListAdapter> adapterProvider) {
        this.adapterProvider = adapterProvider;
    }

    public static MembersInjector<HeadSubClassListActivity> create(Provider<HeadPortraitListAdapter> adapterProvider) {
        return new HeadSubClassListActivity_MembersInjector(adapterProvider);
    }

    @Override
    public void injectMembers(HeadSubClassListActivity instance) {
        // Every injection asks the provider again, so each activity gets whatever adapter the
        // binding hands out.
        injectAdapter(instance, adapterProvider.get());
    }

    public static void injectAdapter(HeadSubClassListActivity instance, HeadPortraitListAdapter adapter) {
        instance.adapter = adapter;
    }
}
