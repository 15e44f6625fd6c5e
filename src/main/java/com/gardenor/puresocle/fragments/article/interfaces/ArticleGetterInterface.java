/*
 * Supplies a News object and a list of Media objects looked up by an integer position.
 */
package com.gardenor.puresocle.fragments.article.interfaces;

import com.gardenor.puresoclesdk.model.object.Media;
import com.gardenor.puresoclesdk.model.object.News;

import java.util.ArrayList;

public interface ArticleGetterInterface {
    News getNews();
    ArrayList<Media> getMedias(int position);
}
