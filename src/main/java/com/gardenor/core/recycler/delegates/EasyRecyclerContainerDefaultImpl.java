package com.gardenor.core.recycler.delegates;

import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.core.recycler.adapters.EasyAdapter;
import com.gardenor.core.recycler.models.DataContainer;

import java.util.List;

/**
 * Position arithmetic shared by the recycler containers and their adapters: the adapter shows the
 * scrollable headers first, then the containers, real data and inserted elements mixed.
 */
public final class EasyRecyclerContainerDefaultImpl {

    private EasyRecyclerContainerDefaultImpl() {
    }

    /**
     * Adapter position of a container, or -1 when it is not in the list.
     */
    public static int getAdapterIndex(RecyclerView.Adapter<?> adapter, List<? extends DataContainer> containers, DataContainer container) {
        int index = containers.indexOf(container);
        if (index < 0) {
            return -1;
        }
        return adapter instanceof EasyAdapter ? index + ((EasyAdapter<?>) adapter).getHeaderCount() : index;
    }

    /**
     * Index in the loaded data of the container at the given index, i.e. the number of real
     * containers before it; -1 for an inserted element.
     */
    public static int getDataIndex(List<? extends DataContainer> containers, int containerIndex) {
        if (!containers.get(containerIndex).isRealData()) {
            return -1;
        }
        int dataIndex = 0;
        for (int i = 0; i < containerIndex; i++) {
            if (containers.get(i).isRealData()) {
                dataIndex++;
            }
        }
        return dataIndex;
    }
}
