package com.drarinex.common.activity;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.drarinex.core.base.ViewModelActivity;
import com.drarinex.core.viewmodel.BaseViewModel;

/**
 * A ViewModelActivity whose content sits under a title bar (getRootBinding(): flLeft, flCenter,
 * flRight). The slots are filled from getLeftView() (default: the back arrow), getCenterView()
 * and getRightView() (default: empty); tapping the left slot finishes the screen.
 */
public abstract class TitleViewModelActivity<VM extends BaseViewModel<?>, B extends ViewBinding>
        extends ViewModelActivity<VM, B> {
    private TitleBarBinding rootBinding;

    public TitleBarBinding getRootBinding() {
        return rootBinding;
    }

    public View getLeftView() {
        return TitleBarBinding.backView(this);
    }

    public View getCenterView() {
        return null;
    }

    public View getRightView() {
        return null;
    }

    @Override
    public void setContentView(View view) {
        rootBinding = TitleBarBinding.create(this, view, getLeftView(), getCenterView(), getRightView());
        rootBinding.flLeft.setOnClickListener(v -> finish());
        super.setContentView(rootBinding.getRoot());
    }
}
