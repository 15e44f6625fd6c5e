/*
 * Holds the movies read from the JSON key "movies"; the getter returns them as a raw List of Movie
 * objects.
 */
package com.gardenor.puresoclesdk.model.container;

import com.google.gson.annotations.SerializedName;
import com.gardenor.puresoclesdk.model.object.Movie;

import java.util.List;

public class FeedMovies extends Feed {
	@SerializedName("movies")
	private List<Movie> movies;
	
	public List getMovies() {
		return movies;
	}
}
