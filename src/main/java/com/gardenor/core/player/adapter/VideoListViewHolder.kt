/*
 * Holds one video row's binding and connects it to a VideoCellVM. bind assigns the view model and
 * starts it with the video. It then flushes pending bindings and sets the lifecycle owner so
 * LiveData updates reach the views.
 */
package com.gardenor.core.player.adapter

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.gardenor.core.player.model.Video
import com.gardenor.core.player.vm.VideoCellVM
import com.gardenor.core.playerwrapper.databinding.VideoListItemBinding

class VideoListViewHolder(
    val binding: ViewDataBinding,
    var lifecycleOwner: LifecycleOwner
) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(video: Video, vm: VideoCellVM?) {
        (binding as VideoListItemBinding).run {
            this.vm = vm
            this.vm?.start(video)
            this.executePendingBindings()
            this.setLifecycleOwner(lifecycleOwner)
        }
    }
}
