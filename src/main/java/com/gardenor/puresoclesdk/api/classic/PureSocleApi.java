/*
 * Declares the Retrofit endpoints of the content API, where each method maps to one GET request.
 * The {name} placeholders are filled from the @Path arguments, and @Query arguments are appended
 * to the query string. Relative paths resolve against the base URL of the Retrofit instance that
 * creates the interface, while config carries an absolute URL that Retrofit uses as is. Listing
 * endpoints page with an nb_max item count and a page number placed as path segments. Every method
 * returns an RxJava Observable except widgetNewsList, which returns a Call that the caller
 * executes or enqueues itself.
 */
package com.gardenor.puresoclesdk.api.classic;

import com.gardenor.puresoclesdk.model.container.FeedAudienceList;
import com.gardenor.puresoclesdk.model.container.FeedBirthday;
import com.gardenor.puresoclesdk.model.container.FeedHome;
import com.gardenor.puresoclesdk.model.container.FeedMediaList;
import com.gardenor.puresoclesdk.model.container.FeedMovies;
import com.gardenor.puresoclesdk.model.container.FeedNewsList;
import com.gardenor.puresoclesdk.model.container.FeedPictureList;
import com.gardenor.puresoclesdk.model.container.FeedSocialNewsList;
import com.gardenor.puresoclesdk.model.container.FeedStoryList;
import com.gardenor.puresoclesdk.model.container.FeedToaster;
import com.gardenor.puresoclesdk.model.container.FeedVideoList;
import com.gardenor.puresoclesdk.model.object.News;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.puresoclesdk.model.object.People;
import com.gardenor.puresoclesdk.model.object.config.Config;
import com.gardenor.puresoclesdk.model.object.search.Search;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface PureSocleApi {

    /**
     * Same path as homeHeaderNewsList, but the count is fixed at 20 and the page at 1, so it
     * always asks for the first 20 home items. The Call type lets it run synchronously with
     * execute(), unlike the Observable endpoints.
     */
    @GET("hp/device/{platform}/nb_max/20/page/1")
    Call<FeedHome<NewsBase>> widgetNewsList(@Path("platform") String platform);

    @GET("article/id/{id}")
    Observable<News> article(@Path("id") long id);

    /**
     * Shares the article/id path with article and adds nb_max_articles and page segments. Both map
     * onto News, so the related items come back inside the same type.
     */
    @GET("article/id/{id}/nb_max_articles/{nb_max}/page/{page}")
    Observable<News> relatedArticle(@Path("id") long id,
                                    @Path("nb_max") int nb_max,
                                    @Path("page") int page);

    @GET("photos/nb_max/{nb_max}/page/{page}")
    Observable<FeedMediaList> photos(@Path("nb_max") int nb_max,
                                  @Path("page") int page);

    @GET("videos/nb_max/{nb_max}/page/{page}")
    Observable<FeedMediaList> videos(@Path("nb_max") int nb_max,
                                  @Path("page") int page);

    @GET("audiences/nb_max/{nb_max}/page/{page}")
    Observable<FeedAudienceList> audiences(@Path("nb_max") int nb_max,
                                        @Path("page") int page);

    /**
     * Reads the articles of a tag id, paged like the other list endpoints. tagSocial takes the
     * same tag id for its social feed.
     */
    @GET("tag/id/{id}/nb_max/{nb_max}/page/{page}")
    Observable<FeedNewsList> edito(@Path("id") long id,
                                   @Path("nb_max") int nb_max,
                                   @Path("page") int page);

    @GET("lastyear/nb_max/{nb_max}/page/{page}")
    Observable<FeedNewsList> lastyear(@Path("nb_max") int nb_max,
                                      @Path("page") int page);

    @GET("flash_news/nb_max/{nb_max}/page/{page}")
    Observable<FeedNewsList> flashInfo(@Path("nb_max") int nb_max,
                                      @Path("page") int page);

    /**
     * Caller-chosen variant of widgetNewsList; with nb_max 20 and page 1 it requests the same URL.
     */
    @GET("hp/device/{platform}/nb_max/{nb_max}/page/{page}")
    Observable<FeedHome<NewsBase>> homeHeaderNewsList(@Path("platform") String platform,
                                                 @Path("nb_max") int nb_max,
                                                 @Path("page") int page);

    @GET("birthdays/nb_max/{nb_max}/page/{page}")
    Observable<FeedBirthday> birthdays(@Path("nb_max") int nb_max,
                                       @Path("page") int page);

    /**
     * The entity type is a path segment, so one method serves any type under {entityType}/id/{id}.
     * Retrofit URL-encodes the value and rejects a null String with an IllegalArgumentException.
     */
    @GET("{entityType}/id/{id}")
    Observable<People> people(@Path("entityType") String entityType,
                              @Path("id") long id);

   @GET("{entityType}/id/{id}/nb_max_articles/{nb_max}/page/{page}")
   Observable<FeedNewsList> peopleArticles(@Path("entityType") String entityType,
                                           @Path("id") long id,
                                           @Path("nb_max") int nb_max,
                                           @Path("page") int page);

    @GET("{entityType}/id/{id}/nb_max_videos/{nb_max}/page/{page}")
    Observable<FeedVideoList> peopleVideos(@Path("entityType") String entityType,
                                           @Path("id") long id,
                                           @Path("nb_max") int nb_max,
                                           @Path("page") int page);

    @GET("{entityType}/id/{id}/nb_max_images/{nb_max}/page/{page}")
    Observable<FeedPictureList> peoplePictures(@Path("entityType") String entityType,
                                               @Path("id") long id,
                                               @Path("nb_max") int nb_max,
                                               @Path("page") int page);

    /**
     * The query goes into the path, not the query string, so Retrofit percent-encodes it as a path
     * segment; for example, red car becomes red%20car.
     */
    @GET("search/q/{query}")
    Observable<Search> search(@Path("query") String query);

    /**
     * The parameter order (query, cat, page, nb_max) differs from the URL order. Retrofit binds
     * each argument to its placeholder by name, so the order only matters to callers.
     */
    @GET("search/page/{page}/cat/{cat}/q/{query}/nb_max/{nb_max}")
    Observable<Search> searchCategory(@Path("query") String query,
                                      @Path("cat") String cat,
                                      @Path("page") int page,
                                      @Path("nb_max") int nb_max);


    /**
     * Unlike the other people endpoints, the entity segment here is fixed to people instead of
     * taken from an argument.
     */
    @GET("people/id/{id}/nb_max_movies/{nb_max}/page/{page}")
    Observable<FeedMovies> peopleMovies(@Path("id") long id,
                                        @Path("nb_max") int nb_max,
                                        @Path("page") int page);

    /**
     * The only listing endpoint with no nb_max or page segment.
     */
    @GET("stories")
    Observable<FeedStoryList> stories();

    /**
     * The network ("facebook", "twitter", "youtube"; empty or null for all) is a query parameter,
     * which Retrofit leaves out when null. The same holds for the two endpoints below.
     */
    @GET("topsocialnews/device/{platform}/nb_max/{nb_max}/page/{page}")
    Observable<FeedSocialNewsList> topSocial(@Path("platform") String platform,
                                             @Path("nb_max") int nb_max,
                                             @Path("page") int page,
                                             @Query("network") String network);

    @GET("tag/id/{id}/nb_max_socialnews/{nb_max}/page/{page}")
    Observable<FeedSocialNewsList> tagSocial(@Path("id") long id,
                                             @Path("nb_max") int nb_max,
                                             @Path("page") int page,
                                             @Query("network") String network);

    /**
     * Both personal and network are query parameters, so each is left out of the URL when its
     * argument is null.
     */
    @GET("people/id/{id}/nb_max_socialnews/{nb_max}/page/{page}")
    Observable<FeedSocialNewsList> socialEntities(@Path("id") long id,
                                                  @Path("nb_max") int nb_max,
                                                  @Path("page") int page,
                                                  @Query("personal") String personal,
                                                  @Query("network") String network);

    @GET("crm_toaster/session/{session}")
    Observable<FeedToaster> toaster(@Path("session") int session);

    /**
     * The absolute URL bypasses the base URL. The token is appended as a token query parameter,
     * and a null token drops it from the URL.
     */
    @GET("https://appprofile.example/api/app/{id}/config")
    Observable<Config> config(@Path("id") String id,@Query("token") String token);
}
