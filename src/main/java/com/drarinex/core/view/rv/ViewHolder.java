/*
 * A RecyclerView row holder that caches child views by id in a SparseArray, so each id is searched
 * for in the row only until it is found.
 */
package com.drarinex.core.view.rv;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A plain holder that looks its views up by id once and keeps them. */
public class ViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int id, CharSequence text) {
        // The id must name a TextView, or the cast fails; returning this lets calls be chained.
        TextView view = getView(id);
        view.setText(text);
        return this;
    }
}
