package com.drarinex.ljyh.activity;

import androidx.viewbinding.ViewBinding;

import com.drarinex.common.fragment.DownLoadFragment;
import com.drarinex.core.viewmodel.BaseViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for BaseAiImageActivity. It fills the downLoadFragment field after the
 * activity exists, for any view model and binding type.
 */
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class BaseAiImageActivity_MembersInjector<VM extends BaseViewModel<?>, B extends ViewBinding> implements MembersInjector<BaseAiImageActivity<VM, B>> {
    private final Provider<DownLoadFragment> downLoadFragmentProvider;

    public BaseAiImageActivity_MembersInjector(Provider<DownLoadFragment> downLoadFragmentProvider) {
        this.downLoadFragmentProvider = downLoadFragmentProvider;
    }

    public static <VM extends BaseViewModel<?>, B extends ViewBinding> MembersInjector<BaseAiImageActivity<VM, B>> create(
            Provider<DownLoadFragment> downLoadFragmentProvider) {
        return new BaseAiImageActivity_MembersInjector<VM, B>(downLoadFragmentProvider);
    }

    @Override
    public void injectMembers(BaseAiImageActivity<VM, B> instance) {
        // The provider is asked again on every injection, so whether activities share one fragment
        // depends on its binding.
        injectDownLoadFragment(instance, downLoadFragmentProvider.get());
    }

    public static <VM extends BaseViewModel<?>, B extends ViewBinding> void injectDownLoadFragment(
            BaseAiImageActivity<VM, B> instance, DownLoadFragment downLoadFragment) {
        instance.downLoadFragment = downLoadFragment;
    }
}
