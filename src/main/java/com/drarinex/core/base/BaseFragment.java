/*
 * Inflates the binding class a subclass names as its type argument by calling its static
 * inflate(LayoutInflater, ViewGroup, boolean) through reflection, and returns the binding's root
 * as the fragment's view. initView and initData run again on each view creation, so both must cope
 * with a recreated view.
 */
package com.drarinex.core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * A fragment whose view is its binding B, inflated by reflection. initView() and then initData()
 * run each time the view is created.
 */
public abstract class BaseFragment<B extends ViewBinding> extends Fragment {
    private B binding;

    public B getBinding() {
        return binding;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        try {
            // Passing false leaves attaching the root to the fragment manager.
            binding = (B) TypeArguments.find(getClass(), ViewBinding.class)
                    .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, container, false);
        } catch (ReflectiveOperationException e) {
            // A binding with no such inflate stops view creation with an unchecked error.
            throw new IllegalStateException(e);
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    public abstract void initView();

    public abstract void initData();
}
