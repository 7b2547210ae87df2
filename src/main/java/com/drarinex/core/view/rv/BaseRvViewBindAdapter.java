/*
 * Lays header bindings, data rows and footer bindings out as one list, in that order, and maps
 * adapter positions to mData indices. getItemViewType gives each header and footer its own type
 * code, and onCreateViewHolder turns that code back into the stored binding or asks the subclass
 * for a new one. onBindViewHolder fills data rows only. Inserts made through addData are reported
 * by range; other changes redraw everything.
 */
package com.drarinex.core.view.rv;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list adapter over mData with header and footer bindings. Positions given to onShowContent,
 * getItem, getItemViewType2 and the click listener are adapter positions (headers first);
 * getItem and getDataPosition take the headers off.
 */
public abstract class BaseRvViewBindAdapter<T> extends RecyclerView.Adapter<ViewBindingHolder> {
    /**
     * Header rows get type 100000 plus the header index and footers 200000 plus the footer index,
     * so content types from getItemViewType2 must stay out of those ranges.
     */
    private static final int TYPE_HEADER = 100000;
    private static final int TYPE_FOOTER = 200000;

    public Context mContext;
    public RecyclerView recyclerView;
    public ArrayList<T> mData = new ArrayList<>();
    public final int defaultListViewType = 0;
    private final List<ViewBinding> headers = new ArrayList<>();
    private final List<ViewBinding> footers = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public abstract ViewBinding getViewBindByType(int viewType, ViewGroup parent);

    public abstract void onShowContent(ViewBindingHolder holder, int position);

    /** The view type of the content row at this adapter position. */
    public int getItemViewType2(int position) {
        return defaultListViewType;
    }

    public int getHeaderSize() {
        return headers.size();
    }

    /**
     * The binding's root becomes the header row as it is; onShowContent is never called for it, so
     * the caller must fill it.
     */
    public void addHeader(ViewBinding binding) {
        headers.add(binding);
        notifyDataSetChanged();
    }

    public void addFooter(ViewBinding binding) {
        footers.add(binding);
        notifyDataSetChanged();
    }

    /**
     * Turns an adapter position into an mData index: position 3 with 2 headers gives 1, and header
     * positions come out negative.
     */
    public int getDataPosition(int position) {
        return position - headers.size();
    }

    public T getItem(int position) {
        int index = getDataPosition(position);
        return index >= 0 && index < mData.size() ? mData.get(index) : null;
    }

    /** Null clears the list. */
    public void replaceData(Collection<? extends T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setMData(List<T> data) {
        replaceData(data);
    }

    public void clearData() {
        replaceData(null);
    }

    public void addData(Collection<? extends T> newData) {
        addData(mData.size(), newData);
    }

    /** A read-only list from Kotlin comes in here, also where a subclass overrides the above. */
    public void addData(List<? extends T> newData) {
        // The cast picks the Collection overload; without it, this call would resolve to itself.
        addData((Collection<? extends T>) newData);
    }

    public void addData(T data) {
        addData(mData.size(), data);
    }

    public void addData(int index, Collection<? extends T> newData) {
        mData.addAll(index, newData);
        // index counts in mData, so the notice is shifted past the headers: with 2 headers,
        // inserting 3 items at index 0 reports positions 2 to 4.
        notifyItemRangeInserted(headers.size() + index, newData.size());
    }

    public void addData(int position, T data) {
        mData.add(position, data);
        notifyItemInserted(headers.size() + position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return headers.size() + mData.size() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER + position;
        }
        // Anything past the data is a footer. With 2 headers, 3 items and 1 footer, position 5
        // gives 5 - 2 - 3 = 0 and type 200000, while positions 2 to 4 go to getItemViewType2.
        int footer = position - headers.size() - mData.size();
        return footer >= 0 ? TYPE_FOOTER + footer : getItemViewType2(position);
    }

    @NonNull
    @Override
    public ViewBindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        ViewBinding binding;
        // The footer range is tested first because every footer code is also at least TYPE_HEADER.
        if (viewType >= TYPE_FOOTER && viewType - TYPE_FOOTER < footers.size()) {
            binding = footers.get(viewType - TYPE_FOOTER);
        } else if (viewType >= TYPE_HEADER && viewType - TYPE_HEADER < headers.size()) {
            binding = headers.get(viewType - TYPE_HEADER);
        } else {
            // Any other code is taken as a content type, so a fresh binding is inflated for it.
            binding = getViewBindByType(viewType, parent);
        }
        ViewBindingHolder holder = new ViewBindingHolder(binding);
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(position, holder);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewBindingHolder holder, int position) {
        // Header and footer rows are skipped; only the rows between them reach onShowContent,
        // still with the adapter position.
        if (position >= headers.size() && position < headers.size() + mData.size()) {
            onShowContent(holder, position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        mContext = recyclerView.getContext();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ViewBindingHolder viewHolder);
    }
}
