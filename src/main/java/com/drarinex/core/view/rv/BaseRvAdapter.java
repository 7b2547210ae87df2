/*
 * Lets subclasses build a RecyclerView adapter that only names a layout per view type and fills a
 * ViewHolder per position. Each holder gets one click listener when it is created, and binding
 * goes straight to onShowContent. replaceData swaps the whole list and redraws every row.
 */
package com.drarinex.core.view.rv;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;

/** A list adapter over mData with layouts by id (no binding), holders of type ViewHolder and item clicks. */
public abstract class BaseRvAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    public ArrayList<T> mData = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public abstract int getLayoutId(int viewType);

    public abstract void onShowContent(ViewHolder holder, int position);

    /**
     * Returns null for any position outside mData instead of throwing.
     */
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /** Null clears the list. */
    public void replaceData(Collection<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attach false gives the row the parent's layout params, while
        // RecyclerView does the attaching itself.
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(getLayoutId(viewType), parent, false));
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time, so a row moved since binding reports where it is
            // now; NO_POSITION, as while a removal is pending, drops the click.
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(position, holder);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        onShowContent(holder, position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ViewHolder viewHolder);
    }
}
