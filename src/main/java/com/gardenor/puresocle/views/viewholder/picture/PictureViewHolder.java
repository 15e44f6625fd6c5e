/*
 * Loads a media item's image into a picture cell through Glide and lets the caller size the cell.
 * bind and setImageSize are independent of each other, and both act on the image view found once
 * in the constructor.
 */
package com.gardenor.puresocle.views.viewholder.picture;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.data.image.ResizableImage;
import com.gardenor.puresocle.views.viewholder.base.BaseViewHolder;
import com.gardenor.puresoclesdk.model.object.Media;

public class PictureViewHolder extends BaseViewHolder {

    public static final int LAYOUT_ID = R.layout.cell_picture;

    private ImageView imageView;

    public PictureViewHolder(View itemView) {
        super(itemView);

        imageView = (ImageView) itemView.findViewById(R.id.image);
    }

    public void bind(Media media){
        // Lowers the memory category on the shared Glide instance, so the change affects cache
        // size for every Glide request in the app, not just this cell.
        Glide.get(getContext()).setMemoryCategory(MemoryCategory.LOW);
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        Glide.with(getContext())
                .asBitmap()
                .load(new ResizableImage(media.getImage(), 1))
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * A non-positive width falls back to MATCH_PARENT and a non-positive height to WRAP_CONTENT,
     * so (0, 300) gives MATCH_PARENT by 300, applied to both the image view and the whole cell.
     */
    public void setImageSize(int width, int height){
        if(imageView != null){
            width = width > 0 ? width : LinearLayout.LayoutParams.MATCH_PARENT;
            height = height > 0 ? height : LinearLayout.LayoutParams.WRAP_CONTENT;
            imageView.setLayoutParams(new LinearLayout.LayoutParams(width, height));

            width = width > 0 ? width : LinearLayout.LayoutParams.MATCH_PARENT;
            height = height > 0 ? height : LinearLayout.LayoutParams.WRAP_CONTENT;
            itemView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        }
    }
}
