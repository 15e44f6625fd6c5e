package com.gardenor.core.recycler.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.core.R;
import com.gardenor.core.recycler.delegates.EasyRecyclerContainerDefaultImpl;
import com.gardenor.core.recycler.models.DataContainer;
import com.gardenor.core.recycler.views.EasyRecyclerContainerView;

import java.util.HashSet;
import java.util.Set;

/**
 * Adapter of a recycler container. It shows the scrollable header (a banner) first, then the
 * container's items, real data and inserted elements, and, once a load has ended with no data, one
 * empty cell inflated from {@link #getErrorLayoutId()}. Subclasses give the view type of each item
 * (a layout id by default), its cell and holder, and bind it.
 */
public abstract class EasyAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final EasyRecyclerContainerView<T> mContainerView;
    protected final LayoutInflater mInflater;
    private final Set<Integer> mHeaderViewTypes = new HashSet<>();

    public EasyAdapter(@NonNull EasyRecyclerContainerView<T> containerView) {
        mContainerView = containerView;
        mInflater = LayoutInflater.from(containerView.getContext());
    }

    public int getHeaderCount() {
        return mContainerView.getScrollableHeader() != null ? 1 : 0;
    }

    private boolean hasEmptyCell() {
        return mContainerView.isEmptyPageLoaded() && mContainerView.getContainers().isEmpty();
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + mContainerView.getContainers().size() + (hasEmptyCell() ? 1 : 0);
    }

    /**
     * The container at the given index of the list; inserted elements are not of type T.
     */
    @SuppressWarnings("unchecked")
    private DataContainer<T> getContainer(int index) {
        return mContainerView.getContainers().get(index);
    }

    @Override
    public int getItemViewType(int position) {
        final int index = position - getHeaderCount();
        if (index < 0) {
            final int viewType = getScrollableHeaderViewType(position);
            mHeaderViewTypes.add(viewType);
            return viewType;
        } else if (index < mContainerView.getContainers().size()) {
            return getDataViewType(getContainer(index), position);
        }
        return R.id.easy_recycler_empty_view_type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mHeaderViewTypes.contains(viewType)) {
            return new RecyclerView.ViewHolder(onCreateScrollableHeaderView(parent, viewType)) { };
        } else if (viewType == R.id.easy_recycler_empty_view_type) {
            return new RecyclerView.ViewHolder(mInflater.inflate(getErrorLayoutId(), parent, false)) { };
        }
        return onCreateViewHolder(onCreateCellView(parent, viewType), parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final int index = position - getHeaderCount();
        if (index < 0) {
            onBindScrollableHeader(holder, position);
        } else if (index < mContainerView.getContainers().size()) {
            onBindData(holder, getContainer(index), holder.getItemViewType(), EasyRecyclerContainerDefaultImpl.getDataIndex(mContainerView.getContainers(), index));
        }
    }

    /**
     * Whether the item spans all the columns of a grid: the header and the empty cell do.
     */
    public boolean isFullLine(int position) {
        final int index = position - getHeaderCount();
        return index < 0 || index >= mContainerView.getContainers().size();
    }

    /**
     * View type of an item: {@link #getDataViewType(Object, int)} for real data,
     * {@link #getInsertViewType(Object, int)} for an inserted element.
     */
    protected int getDataViewType(DataContainer<T> container, int position) {
        return container.isRealData() ? getDataViewType(container.getData(), position) : getInsertViewType(container.getData(), position);
    }

    protected int getDataViewType(Object data, int position) {
        return 0;
    }

    protected int getInsertViewType(Object insertedElement, int position) {
        return 0;
    }

    protected abstract View onCreateCellView(ViewGroup parent, int viewType);

    protected abstract RecyclerView.ViewHolder onCreateViewHolder(View cell, ViewGroup parent, int viewType);

    /**
     * Binds real data through {@link #onBindData(RecyclerView.ViewHolder, Object, int, int)}, an
     * inserted element through {@link #onBindInsertData(RecyclerView.ViewHolder, Object, int, int)};
     * position is the index in the loaded data (-1 for an inserted element).
     */
    protected void onBindData(RecyclerView.ViewHolder holder, DataContainer<T> container, int viewType, int position) {
        if (container.isRealData()) {
            onBindData(holder, container.getData(), viewType, position);
        } else {
            onBindInsertData(holder, container.getData(), position, viewType);
        }
    }

    protected void onBindData(RecyclerView.ViewHolder holder, Object data, int viewType, int dataPosition) {
    }

    protected void onBindInsertData(RecyclerView.ViewHolder holder, Object data, int position, int viewType) {
    }

    protected int getScrollableHeaderViewType(int position) {
        return R.id.easy_scrollable_ban_header_view_type;
    }

    /**
     * The scrollable header of the container itself, so that item decorations see the banner as
     * the list's first child.
     */
    protected View onCreateScrollableHeaderView(ViewGroup parent, int viewType) {
        final View header = mContainerView.getScrollableHeader();
        if (header.getParent() instanceof ViewGroup) {
            ((ViewGroup) header.getParent()).removeView(header);
        }
        header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return header;
    }

    protected void onBindScrollableHeader(RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * Layout of the empty cell.
     */
    protected abstract int getErrorLayoutId();
}
