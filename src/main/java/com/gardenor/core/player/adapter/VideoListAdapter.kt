/*
 * Turns a list of videos into RecyclerView rows and pairs each row with a VideoCellVM kept in
 * itemsVMs by position. View models are created lazily during binding, so itemsVMs can be shorter
 * than items. Selection goes through selectItemVM, which clears the previous cell's flag, sets the
 * new one and records playListIndex. A click selects the row and then notifies the listener.
 */
package com.gardenor.core.player.adapter

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.gardenor.core.player.model.Video
import com.gardenor.core.player.vm.VideoCellVM
import com.gardenor.core.playerwrapper.databinding.VideoListItemBinding

class VideoListAdapter(
    var application: Application,
    var lifecycleOwner: LifecycleOwner,
    var listener: VideoListAdapterListener? = null
) :
    RecyclerView.Adapter<VideoListViewHolder>() {

    var items = mutableListOf<Video>()
    /**
     * Indexed in step with items, but it grows only on bind or insert, so its size can lag behind
     * items.
     */
    var itemsVMs = mutableListOf<VideoCellVM>()

    /**
     * Position of the current selection. The row bound at this index is selected automatically
     * while nothing is selected.
     */
    var playListIndex: Int = 0

    var selectedItemVM: VideoCellVM? = null

    fun add(items: List<Video>) {
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun add(item: Video, index: Int? = null){
        index?.let {
            this.items.add(it, item)
            // A view model is inserted only when one already exists at that slot, which keeps
            // later view models aligned with their videos.
            if (it < itemsVMs.size) itemsVMs.add(it, VideoCellVM(application))
            // Keeps the index on the same video after an insert at or before it. For example,
            // index 2 with an insert at 1 becomes 3.
            if (it <= playListIndex && playListIndex < items.size - 1) playListIndex++
        } ?: this.items.add(item)
        notifyDataSetChanged()
    }

    fun clear() {
        items.clear()
        itemsVMs.clear()
        selectedItemVM = null
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VideoListViewHolder(
            VideoListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            ), lifecycleOwner
        )

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: VideoListViewHolder, position: Int) {
        val vm = run {
            var vm = itemsVMs.getOrNull(position)
            if (vm == null) {
                vm = VideoCellVM(application)
                // VMs are created on first bind and stored by index. Any missing VMs before
                // position are filled in first.
                while (itemsVMs.size < position) itemsVMs.add(VideoCellVM(application))
                itemsVMs.add(position, vm)
            }
            vm
        }

        holder.bind(getItem(position), vm)

        // Restores selection on the first bind of the play-list row, such as after clear() or when
        // that row had no view model yet.
        if (position == playListIndex && selectedItemVM == null) {
            selectItemVM(position)
        }

        holder.binding.root.setOnClickListener {
            changeVideoSelection(position)
            // Selection changes before the listener is told, so the listener sees the updated
            // playListIndex.
            listener?.onVideoClick(getItem(position))
        }
    }

    fun changeVideoSelection(position: Int) {
        // Positions past the end are ignored and leave the selection unchanged.
        if (position >= items.size) return
        selectItemVM(position)
    }

    fun getItem(position: Int) = items[position]

    fun selectItemVM(position: Int) {
        selectedItemVM?.isSelected?.value = false
        // A position with no view model yet leaves nothing selected. playListIndex still moves, so
        // the later bind of that row selects it.
        if (position < itemsVMs.size) {
            selectedItemVM = itemsVMs.getOrNull(position).apply {
                this?.isSelected?.value = true
            }
        } else {
            selectedItemVM = null
        }
        playListIndex = position
    }
}
