/*
 * Binds a Movie to a filmography row: its title, a director line, and a poster whose URL is
 * rewritten to the cell's pixel size before Glide loads it. Tapping the row opens the movie in the
 * first partner app listed in resources when that app is installed, or otherwise opens the app's
 * store page. In both cases an analytics event is logged only when a People was supplied.
 */
package com.gardenor.puresocle.views.viewholder.movie;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.core.deeplink.manager.DeepLinkingManager;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.data.deeplink.DeepLinkResolver;
import com.gardenor.puresocle.views.viewholder.base.BaseViewHolder;
import com.gardenor.puresoclesdk.model.object.Movie;
import com.gardenor.puresoclesdk.model.object.People;
import com.gardenor.util.application.AppsUtil;
import com.gardenor.util.screen.ScreenUtil;

public class MovieViewHolder extends BaseViewHolder {
    public static final int LAYOUT_ID = R.layout.cell_movie;

    private ImageView imageView;
    public TextView textViewTitle;
    public TextView textViewDirector;

    public MovieViewHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView.findViewById(R.id.image);
        textViewTitle = (TextView) itemView.findViewById(R.id.title);
        textViewDirector = (TextView) itemView.findViewById(R.id.director);
    }

    public void bind(Movie movie) {
        bind(movie, null, null);
    }

    /**
     * people may be null; the click path checks for it, and without it no analytics event is sent.
     */
    public void bind(Movie movie, People people, String source) {
        textViewTitle.setText(movie.getTitle());
        textViewDirector.setText(getContext().getString(R.string.movie_of) + " " + movie.getDirector());

        // The poster box is 153 by 203 density-independent pixels converted to pixels; at density
        // 2.0 this gives 306 by 406.
        int imageSizeWidth = (int) (153 * ScreenUtil.getDensity(imageView.getContext()));
        int imageSizeHeight = (int) (203 * ScreenUtil.getDensity(imageView.getContext()));

        // Fills the size placeholder in the image URL, so at density 2.0 the segment becomes
        // r_306_406/.
        String newImagePath = movie.getImage().replace("r_[WBFORMAT]/", "r_" + imageSizeWidth + "_" + imageSizeHeight + "/");
        // RESOURCE caches the decoded, transformed image on disk rather than the original
        // download.
        RequestOptions myOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).fitCenter();

        Glide.with(getContext())
                .load(newImagePath)
                .apply(myOptions)
                .into(imageView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read on each tap; the first entry of partner_apps is the package name that is
                // checked and then opened or looked up in the store.
                String packageNameAlloCiné = getContext().getResources().getStringArray(R.array.partner_apps)[0];
                if (AppsUtil.isAppInstalled(getContext(), packageNameAlloCiné)) {
                    ((DeepLinkResolver) DeepLinkingManager.get().getDeepLinkingResolver()).openAllocine(getContext()
                            , "movie"
                            , String.valueOf(movie.getId()));

                    if (people != null) {
                        // Custom dimensions 24 and 25 carry the person's name and id.
                        TagManager.ga().event(Category.UX, "AlloCine").label("OpenAC_Filmography")
                                .customDimens(24, people.getName())
                                .customDimens(25, String.valueOf(people.getId()))
                                .tag();
                    }
                } else {
                    AppsUtil.launchPlayStore(getContext(), packageNameAlloCiné);

                    if (people != null) {
                        TagManager.ga().event(Category.UX, "AlloCine").label(" Store_Filmography")
                                .customDimens(24, people.getName())
                                .customDimens(25, String.valueOf(people.getId()))
                                .tag();
                    }
                }
            }
        });
    }
}
