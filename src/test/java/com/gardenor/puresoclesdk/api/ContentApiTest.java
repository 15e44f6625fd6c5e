/*
 * Robolectric tests of the content API layer: Api and OEmbedApi are initialised with the app's
 * base URLs before each test, then each test calls an ObservableCache or OEmbedApi method, waits
 * for the first value or error with await, and checks the parsed model against the class-wide
 * server's data. They cover the home feed and its image URLs, articles with their body blocks and
 * related lists, search totals per category, 404 errors for unknown ids, the story, social,
 * toaster and movie feeds, and the config and oEmbed calls whose absolute URLs also reach the
 * server.
 */
package com.gardenor.puresoclesdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gardenor.puresoclesdk.api.base.BaseObservable;
import com.gardenor.puresoclesdk.api.classic.Api;
import com.gardenor.puresoclesdk.api.classic.ObservableCache;
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams;
import com.gardenor.puresoclesdk.api.oembed.OEmbedApi;
import com.gardenor.puresoclesdk.model.container.FeedHome;
import com.gardenor.puresoclesdk.model.container.FeedMovies;
import com.gardenor.puresoclesdk.model.container.FeedSocialNewsList;
import com.gardenor.puresoclesdk.model.container.FeedStoryList;
import com.gardenor.puresoclesdk.model.container.FeedToaster;
import com.gardenor.puresoclesdk.model.object.Movie;
import com.gardenor.puresoclesdk.model.object.News;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.puresoclesdk.model.object.NewsBlock;
import com.gardenor.puresoclesdk.model.object.config.Config;
import com.gardenor.puresoclesdk.model.object.search.Search;
import com.gardenor.puresoclesdk.models.oembed.EmbedResponse;
import com.gardenor.puresoclesdk.rx.BaseSubscriber;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.EnumSet;
import java.util.concurrent.atomic.AtomicReference;

import contentserver.ContentServerRule;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.HttpException;
import rx.Observable;

/** The content API, through Api and ObservableCache, against the content server of stubs/. */
@RunWith(RobolectricTestRunner.class)
public class ContentApiTest {

    /**
     * A class rule: one server for all tests, whose port appears in the image URLs checked below.
     */
    @ClassRule
    public static final ContentServerRule sServer = new ContentServerRule();

    @Before
    public void initApis() {
        // the app's own base URLs; the setting sends the calls to the server
        Api.init(RuntimeEnvironment.getApplication(), "https://api.newsportal.example/mobile/v3/",
                "https://mobile.qa.api.newsportal.example/mobile/v3/");
        // OEmbedApi has its own init, needed before OEmbedApi.get() in the last test.
        OEmbedApi.init(RuntimeEnvironment.getApplication());
    }

    /** Subscribes as the screens do, and runs the main looper until onNext or error comes. */
    @SuppressWarnings("unchecked")
    private static <T> T await(Observable<?> observable) throws InterruptedException {
        final AtomicReference<Object> result = new AtomicReference<>();
        observable.subscribe(new BaseSubscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void error(Throwable t) {
                // error is BaseSubscriber's failure hook; storing the Throwable makes it the
                // returned result.
                result.set(t);
            }

            @Override
            public void onNext(Object object) {
                // A later onNext would overwrite the value, but the loop returns as soon as any
                // result is set.
                result.set(object);
            }
        });
        // Idling runs callbacks posted to the main looper; the sleep gives network threads time
        // between rounds.
        for (int i = 0; i < 1000 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return (T) result.get();
    }

    /**
     * Fills the three paging fields the tests vary; every other field keeps the default of a new
     * PureSocleApiRequestParams.
     */
    private static PureSocleApiRequestParams params(long id, int nbMax, int page) {
        PureSocleApiRequestParams params = new PureSocleApiRequestParams();
        params.id = id;
        params.nbMax = nbMax;
        params.page = page;
        return params;
    }

    @Test
    public void homeFeedParsesIntoItsModels() throws Exception {
        PureSocleApiRequestParams params = params(0, 5, 1);
        params.platform = "android";
        // The feed type comes from the assignment, through await's generic return.
        FeedHome<NewsBase> home = await(ObservableCache.get().getHome(params));

        assertEquals(5, home.getNews().size());
        assertEquals(1001, home.getNews().get(0).getId());
        // The first tag's theme colour shows that nested objects are parsed.
        assertEquals("#212121", home.getNews().get(0).getTags().get(0).getTheme().getTitleColor());
        assertEquals(2, home.getTeasers().size());
        assertEquals(1006, home.getSponso().getNews().get(0).getId());
        assertEquals(1002, home.getHomeNewsToaster().getNews().get(0).getId());
        assertEquals(5, home.getEntities().size());
        // image URLs point at the server, which answers with its placeholder image
        String image = home.getNews().get(0).getMedias().get(0).getImage();
        // Image URLs carry the server's address, so the prefix includes the rule's port; the
        // message prints the URL when it does not.
        assertTrue(image, image.startsWith("http://127.0.0.1:" + sServer.getPort() + "/img/"));
        Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(image.replace("[WBFORMAT]", "300_200")).build()).execute();
        assertEquals("image/png", response.header("Content-Type"));
        // Closing the response releases its connection.
        response.close();
    }

    @Test
    public void articleComesWithItsBody() throws Exception {
        News news = await(ObservableCache.get().getNews(params(1001, 0, 0)));

        assertEquals("Léa Martin", news.getEntity().getName());
        assertEquals("Claire", news.getAuthor().getFirstname());
        assertEquals(NewsBlock.Type.HEADER_IMAGE, news.getBody().get(0).getType());
        // These indexes are positions in article 1001's block list, so reordering the server data
        // breaks them.
        assertEquals("youtube", news.getBody().get(5).getSocial().getType());
        assertEquals(2, news.getBody().get(4).getMedias().size());
        assertEquals(1005, news.getPeopleRelatedArticles().get(0).getId());

        // the two richest articles hold every block type between them
        EnumSet<NewsBlock.Type> types = EnumSet.noneOf(NewsBlock.Type.class);
        News other = await(ObservableCache.get().getNews(params(1002, 0, 0)));
        // Collects the block types of both articles; comparing with allOf fails when a
        // NewsBlock.Type is added without server data that uses it.
        for (NewsBlock block : news.getBody()) types.add(block.getType());
        for (NewsBlock block : other.getBody()) types.add(block.getType());
        assertEquals(EnumSet.allOf(NewsBlock.Type.class), types);

        // With one result per page, page 2 of article 1001's related list holds exactly one
        // article, 1009.
        News related = await(ObservableCache.get().getRelatedNews(params(1001, 1, 2)));
        assertEquals(1, related.getPeopleRelatedArticles().size());
        assertEquals(1009, related.getPeopleRelatedArticles().get(0).getId());
    }

    @Test
    public void searchCountsResultsPerCategory() throws Exception {
        PureSocleApiRequestParams params = new PureSocleApiRequestParams();
        params.query = "lea";
        Search search = await(ObservableCache.get().getSearch(params));

        assertEquals(2, search.articles.stats.founds);
        // The stats count and the result list are separate fields; here both are 2.
        assertEquals(2, search.articles.results.size());
        assertEquals(1, search.people.stats.founds);
        assertEquals("Léa Martin", search.entities.results.get(0).getName());
        assertEquals(2, search.photos.stats.founds);
        assertEquals(0, search.videos.stats.founds);

        params = params(0, 1, 2);
        params.query = "Léa Martin";
        params.category = "photos";
        // The category call fills only the photos category, leaving articles null; with one result
        // per page, page 2 holds photo 5002 while founds still reports the total of 2.
        Search photos = await(ObservableCache.get().getSearchCategory(params));
        assertEquals(2, photos.photos.stats.founds);
        assertEquals(5002, photos.photos.results.get(0).getId());
        assertNull(photos.articles);
    }

    @Test
    public void unknownIdEndsInTheErrorPath() throws Exception {
        // await hands back the Throwable, here the HttpException from the server's 404.
        HttpException error = await(ObservableCache.get().getNews(params(999, 0, 0)));
        assertEquals(404, error.code());

        PureSocleApiRequestParams people = params(999, 0, 0);
        // The people call also takes the entity type; an unknown id gives the same 404.
        people.entityType = "people";
        error = await(ObservableCache.get().getPeople(people));
        assertEquals(404, error.code());
    }

    @Test
    public void storiesSocialToasterAndMoviesComeFromTheirEndpoints() throws Exception {
        FeedStoryList stories = await(ObservableCache.get().getStories(new PureSocleApiRequestParams()));
        assertEquals(4, stories.getStories().size());
        assertEquals("Léa Martin", stories.getStories().get(0).entity.getName());

        PureSocleApiRequestParams top = params(0, 10, 1);
        top.platform = "android";
        top.network = "twitter";
        // The cast fixes await's type parameter, since the result is used inline instead of
        // assigned.
        assertEquals(8002, ((FeedSocialNewsList) await(ObservableCache.get().getTopSocial(top))).getSocialNews().get(0).getId());

        PureSocleApiRequestParams tag = params(912, 10, 1);
        assertEquals(2, ((FeedSocialNewsList) await(ObservableCache.get().getTagSocial(tag))).getSocialNews().size());

        PureSocleApiRequestParams entity = params(102, 10, 1);
        entity.personal = "102";
        entity.network = "youtube";
        assertEquals(8003, ((FeedSocialNewsList) await(ObservableCache.get().getSocialEntities(entity))).getSocialNews().get(0).getId());

        PureSocleApiRequestParams session = new PureSocleApiRequestParams();
        session.session = 3;
        assertEquals("Suivez vos stars", ((FeedToaster) await(ObservableCache.get().getToaster(session))).getToaster().getTitle());

        FeedMovies movies = await(ObservableCache.get().getPeopleMovies(params(101, 30, 1)));
        assertEquals(2, movies.getMovies().size());
        // Movie images keep the size placeholder for the client to fill.
        assertTrue(((Movie) movies.getMovies().get(0)).getImage().contains("r_[WBFORMAT]/"));
    }

    @Test
    public void configAndOEmbedFollowTheSettingPastTheirAbsoluteUrls() throws Exception {
        Config config = await(ObservableCache.get().config("42", "token"));
        assertEquals(4, config.conf.tags.size());
        assertEquals("#C2185B", config.getSkin().colorOn);

        // BaseObservable.create wraps the oEmbed call so await can subscribe to it like the cached
        // calls.
        EmbedResponse embed = await(BaseObservable.create(
                OEmbedApi.get().youtube("https://www.youtube.com/watch?v=x6001", 640)));
        // The returned HTML contains the requested video URL, so the request reached the server
        // with its parameter.
        assertTrue(embed.getHtml(), embed.getHtml().contains("https://www.youtube.com/watch?v=x6001"));
        assertEquals(640, embed.getWidth());
        // A width of 640 gives a height of 360, a 16:9 ratio.
        assertEquals(360, embed.getHeight());
    }
}
