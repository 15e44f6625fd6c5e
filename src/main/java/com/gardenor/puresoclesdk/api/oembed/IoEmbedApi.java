/*
 * Declares Retrofit GET calls to several providers' oEmbed endpoints, each an absolute URL that
 * ignores the client's base URL. Every call passes the embedded page's address as url plus a
 * maxwidth, both appended as query parameters, and returns an Observable of EmbedResponse. The
 * three Graph calls also take an access_token parameter.
 */
package com.gardenor.puresoclesdk.api.oembed;

import com.gardenor.puresoclesdk.models.oembed.EmbedResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface IoEmbedApi {
    /**
     * Name of the format query parameter; OEmbedApiInterceptor.setFormat adds it with the value
     * json.
     */
    String FORMAT = "format";

    /**
     * Retrofit keeps the format=json already in the URL and appends the arguments after it, giving
     * ?format=json&url=...&maxwidth=...; the url argument is percent-encoded.
     */
    @GET("http://embed.gettyimages.com/oembed?format=json")
    Observable<EmbedResponse> getty (@Query("url") String url,
                                     @Query("maxwidth") int maxWidth);

    @GET("http://www.flickr.com/services/oembed/?format=json")
    Observable<EmbedResponse> flickr (@Query("url") String url,
                                      @Query("maxwidth") int maxWidth);


    @GET("https://embed.spotify.com/oembed/?format=json")
    Observable<EmbedResponse> spotify (@Query("url") String url,
                                       @Query("maxwidth") int maxWidth);


    /**
     * Like vimeo and vine, this URL has no format query of its own, only a .json path suffix.
     */
    @GET("https://api.twitter.com/1/statuses/oembed.json")
    Observable<EmbedResponse> twitter (@Query("url") String url,
                                       @Query("maxwidth") int maxWidth);

    @GET("https://vimeo.com/api/oembed.json")
    Observable<EmbedResponse> vimeo (@Query("url") String url,
                                     @Query("maxwidth") int maxWidth);

    @GET("http://www.youtube.com/oembed?format=json")
    Observable<EmbedResponse> youtube (@Query("url") String url,
                                       @Query("maxwidth") int maxWidth);

    @GET("https://vine.co/oembed.json")
    Observable<EmbedResponse> vine (@Query("url") String url,
                                    @Query("maxwidth") int maxWidth);


    @GET("http://www.dailymotion.com/services/oembed?format=json")
    Observable<EmbedResponse> dailymotion (@Query("url") String url,
                                           @Query("maxwidth") int maxWidth);


    @GET("https://soundcloud.com/oembed?format=json")
    Observable<EmbedResponse> soundcloud (@Query("url") String url,
                                          @Query("maxwidth") int maxWidth);

    /**
     * Graph calls add the access token as an access_token query parameter; a null token leaves it
     * out of the URL.
     */
    @GET("https://graph.facebook.com/v8.0/oembed_post/")
    Observable<EmbedResponse> facebookPost (@Query("url") String url,
                                            @Query("maxwidth") int maxWidth,
                                            @Query("access_token") String accessToken);

    @GET("https://graph.facebook.com/v8.0/oembed_videos/")
    Observable<EmbedResponse> facebookVideo (@Query("url") String url,
                                            @Query("maxwidth") int maxWidth,
                                            @Query("access_token") String accessToken);

    @GET("https://graph.facebook.com/v8.0/instagram_oembed?format=json")
    Observable<EmbedResponse> instagram (@Query("url") String url,
                                         @Query("maxwidth") int maxWidth,
                                         @Query("access_token") String accessToken);

}
