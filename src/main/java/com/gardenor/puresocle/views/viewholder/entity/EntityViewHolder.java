/*
 * Binds an Entity to a people row: a rounded avatar loaded through Glide, the name, and a birthday
 * that is reformatted for display or hidden. Each bind stores the entity as the row view's tag and
 * keeps the caller's source string. A single listener per holder reads both when the row is tapped
 * and opens the person screen. Static inflate helpers create row views that are not attached to
 * any parent.
 */
package com.gardenor.puresocle.views.viewholder.entity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.people.PeopleActivity;
import com.gardenor.puresocle.data.image.ResizableImage;
import com.gardenor.puresocle.glide.RoundedBitmapImageViewTarget;
import com.gardenor.puresocle.utils.DateUtils;
import com.gardenor.puresocle.views.viewholder.base.BaseViewHolder;
import com.gardenor.puresoclesdk.model.object.Entity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class EntityViewHolder extends BaseViewHolder {
    public static final int LAYOUT_ID = R.layout.cell_people;

    /**
     * Shared by every holder; it parses birthdays written as year-month-day, as in the example
     * beside it.
     */
    public static final SimpleDateFormat birthDayformat = new SimpleDateFormat("yyyy-MM-dd", Locale.FRENCH); //"1988-02-29"

    private ImageView imageView;
    public TextView textViewTitle;
    public TextView textViewDate;

    /**
     * Kept from the latest bind because the click listener is created once per holder and must
     * pass the current row's source.
     */
    private String mSource;

    public EntityViewHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView.findViewById(R.id.image);
        textViewTitle = (TextView) itemView.findViewById(R.id.title);
        textViewDate = (TextView) itemView.findViewById(R.id.date);
    }

    public void bind(Entity entity) {
        bind(entity, null);
    }

    public void bind(Entity entity, String source) {
        if (entity == null) {
            return;
        }

        mSource = source;
        if (!TextUtils.isEmpty(entity.getImage())) {
            ResizableImage resizableImage = new ResizableImage(entity.getImage(), 1);
            Glide.with(getContext())
                    .asBitmap()
                    .load(resizableImage)
                    .into(new RoundedBitmapImageViewTarget(imageView));
        } else {
            // Holders are recycled, so without this clear a row for an entity with no image would
            // keep the previous entity's avatar.
            Glide.with(imageView).clear(imageView);
        }

        if (!TextUtils.isEmpty(entity.getName())) {
            textViewTitle.setText(entity.getName());
        }

        if (!TextUtils.isEmpty(entity.getBirthday())) {
            textViewDate.setVisibility(View.VISIBLE);
            try {
                // The parsed date's milliseconds are divided by 1000 before DateUtils formats them
                // with a day, full month name and year pattern.
                String dateFormatted = DateUtils.msToFormattedDate(birthDayformat.parse(entity.getBirthday()).getTime() / 1000, "dd MMMM yyyy");
                textViewDate.setText(dateFormatted);
            } catch (ParseException e) {
                // If parsing fails, the date view is hidden so no previous text shows.
                textViewDate.setVisibility(View.GONE);
                e.printStackTrace();
            }
        } else {
            textViewDate.setVisibility(View.GONE);
        }

        // The tag carries the entity to the click listener, which reads its id and type when the
        // row is tapped.
        itemView.setTag(entity);
        itemView.setOnClickListener(itemClickListener);
    }


    public static View inflate(Context context) {
        return inflate(context, R.layout.cell_people);
    }

    public static View inflate(Context context, int layoutId) {
        // With a null parent, the layout parameters of the root in XML are not applied, and the
        // caller attaches the view later.
        return LayoutInflater.from(context).inflate(layoutId, null, false);
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The context is cast to Activity, so rows must be inflated with an Activity context;
            // the row image is passed along for the screen being opened.
            PeopleActivity.openMe((Activity) v.getContext(), imageView, ((Entity) itemView.getTag()).getId(), ((Entity) itemView.getTag()).getType(), mSource);
        }
    };

}
