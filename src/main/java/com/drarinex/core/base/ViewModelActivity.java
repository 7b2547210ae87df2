/*
 * Sets up an activity from its two type arguments: it calls the binding's one-argument inflate
 * through reflection and fetches the view model class from a ViewModelProvider scoped to the
 * activity. Subclasses hook in through getNeedOffsetView, getExtras and
 * updateSystemStatusFontColor. Two dialogs, a loader with text and a translucent full-screen one,
 * are created on first use and reused across show and dismiss calls.
 */
package com.drarinex.core.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.drarinex.core.R;
import com.drarinex.core.ext.ContextExtKt;
import com.drarinex.core.viewmodel.BaseViewModel;

/**
 * A screen built from its binding B and its view model VM, both found by reflection on the type
 * arguments. onCreate: the binding becomes the content, the status bar is styled, the views of
 * getNeedOffsetView() move down by the status bar's height, the VM is created, then
 * getExtras(intent extras) (when there are any), initView() and initData() run.
 */
public abstract class ViewModelActivity<VM extends BaseViewModel<?>, B extends ViewBinding> extends AppCompatActivity {
    private B binding;
    private VM viewModel;
    private Dialog loadingDialog;
    private Dialog emptyLoading;

    public B getBinding() {
        return binding;
    }

    public VM getViewModel() {
        return viewModel;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // If the binding class has no static inflate(LayoutInflater), the reflective error is
            // rethrown unchecked and onCreate stops.
            binding = (B) TypeArguments.find(getClass(), ViewBinding.class)
                    .getMethod("inflate", LayoutInflater.class).invoke(null, getLayoutInflater());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        setContentView(binding.getRoot());
        updateSystemStatusFontColor();
        View[] offsetViews = getNeedOffsetView();
        if (offsetViews != null) {
            int statusBarHeight = ContextExtKt.getStatusBarHeight(this);
            for (View view : offsetViews) {
                // Null entries and views whose layout params carry no margins are passed over.
                if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin += statusBarHeight;
                }
            }
        }
        // The provider is scoped to this activity, so the same view model comes back after a
        // rotation while the binding above is new.
        viewModel = (VM) new ViewModelProvider(this).get(TypeArguments.find(getClass(), BaseViewModel.class));
        Bundle extras = getIntent().getExtras();
        // getExtras is skipped when the intent has no extras, so it never receives null.
        if (extras != null) {
            getExtras(extras);
        }
        initView();
        initData();
    }

    public abstract void initView();

    public abstract void initData();

    protected void getExtras(Bundle extras) {
    }

    /** Views drawn under the status bar that must start below it. */
    protected View[] getNeedOffsetView() {
        return null;
    }

    protected void updateSystemStatusFontColor() {
        ContextExtKt.updateStateFontDarkTColor(this);
    }

    public void setViewVisibility(int visibility, View... views) {
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }

    public void showLoadingDialog() {
        showLoadingDialog("加载中...");
    }

    public void showLoadingDialog(String msg) {
        // The loader is built once; later calls only rewrite its text before showing it.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(R.layout.dialog_loading);
        }
        ((TextView) loadingDialog.findViewById(R.id.tv_text)).setText(msg);
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void showEmptyLoading() {
        if (emptyLoading == null) {
            emptyLoading = new Dialog(this, R.style.translucent);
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
}
