/*
 * Wraps a ViewBinding as a RecyclerView row, using its root as the item view. getViewBinding casts
 * it to whatever binding type the caller names, so naming the wrong type fails with a
 * ClassCastException where the caller uses it.
 */
package com.drarinex.core.view.rv;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** A RecyclerView holder on a binding's root that keeps the binding. */
public class ViewBindingHolder extends RecyclerView.ViewHolder {
    public final ViewBinding viewBinding;

    public ViewBindingHolder(ViewBinding viewBinding) {
        super(viewBinding.getRoot());
        this.viewBinding = viewBinding;
    }

    @SuppressWarnings("unchecked")
    public <T extends ViewBinding> T getViewBinding() {
        return (T) viewBinding;
    }

    public <T extends View> T findViewById(int id) {
        return itemView.findViewById(id);
    }
}
