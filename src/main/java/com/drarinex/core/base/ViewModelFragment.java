/*
 * Adds a view model to BaseFragment. onCreate fetches it from a ViewModelProvider scoped to this
 * fragment before the view exists, so initView and initData can already use getViewModel. The
 * translucent full-screen dialog is built on first show and reused after that.
 */
package com.drarinex.core.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.drarinex.core.R;
import com.drarinex.core.viewmodel.BaseViewModel;

/**
 * A BaseFragment with its view model VM (created for the fragment by reflection on VM) and a
 * full-screen loader (dialog_empty_loading).
 */
public abstract class ViewModelFragment<B extends ViewBinding, VM extends BaseViewModel<?>> extends BaseFragment<B> {
    private VM viewModel;
    private Dialog emptyLoading;

    public VM getViewModel() {
        return viewModel;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = (VM) new ViewModelProvider(this).get(TypeArguments.find(getClass(), BaseViewModel.class));
    }

    public void showEmptyLoading() {
        if (emptyLoading == null) {
            // requireActivity throws when the fragment is not attached, so the loader can be shown
            // only while it is attached.
            emptyLoading = new Dialog(requireActivity(), R.style.translucent);
            emptyLoading.setContentView(R.layout.dialog_empty_loading);
            emptyLoading.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        emptyLoading.show();
    }

    public void dismissEmptyLoading() {
        if (emptyLoading != null) {
            emptyLoading.dismiss();
        }
    }

    public void dismissEmptyLoading(long delayMillis) {
        // The dismiss is posted on the binding's root, so this needs the view to exist; it runs
        // after delayMillis.
        getBinding().getRoot().postDelayed(this::dismissEmptyLoading, delayMillis);
    }
}
