/*
 * Gives app code one shared entry point to the news API that reuses requests that are running or
 * done. Most getters pass their own CacheCache, the params and a maker to process, which drops the
 * entry on forceRefresh, returns the cached observable when there is one, and otherwise builds the
 * request through Api.get() and stores it. The people-content, article and related-article getters
 * skip process and start a new request on every call. Every request goes through commonObservable,
 * whose cache() lets one network call serve every subscriber, including the one CacheCache adds.
 */
package com.gardenor.puresoclesdk.api.classic;

import com.gardenor.puresoclesdk.api.base.BaseObservable;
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

import rx.Observable;

public class ObservableCache extends BaseObservable {

    /**
     * Created lazily by get(); every getter shares this instance's caches.
     */
    private static ObservableCache instance;

    public static ObservableCache get() {
        if (null == instance) {
            instance = new ObservableCache();
        }
        return instance;
    }

    // Home
    private CacheCache<FeedHome<NewsBase>> homeCache;
    /**
     * Photos and videos share the FeedMediaList type but have separate caches, so equal params
     * never return photos for a videos call.
     */
    private CacheCache<FeedMediaList> photosCache;
    private CacheCache<FeedMediaList> videosCache;
    /**
     * Holds the People results of getPeople, keyed by params.
     */
    private CacheCache<People> entityCache;
    // Edito
    private CacheCache<FeedNewsList> editoCache;
    /**
     * Audience lists, filled by getAudiences.
     */
    private CacheCache<FeedAudienceList> audienceListCache;
    // L'an dernier
    private CacheCache<FeedNewsList> lastYearListCache;
    // Recherche // Search
    private CacheCache<Search> searchCache;
    /**
     * Kept apart from searchCache so a category search and a plain search with equal params hashes
     * do not share an entry.
     */
    private CacheCache<Search> searchCategoriesCache;
    // Anniversaires // Birthdays
    private CacheCache<FeedBirthday> birthdaysListCache;
    /**
     * Flash info uses the same FeedNewsList type as edito and last-year lists, each with its own
     * cache.
     */
    private CacheCache<FeedNewsList> flashInfoCache;
    private CacheCache<FeedStoryList> storiesCache;
    // Social
    private CacheCache<FeedSocialNewsList> topSocialCache;
    private CacheCache<FeedSocialNewsList> tagSocialCache;
    /**
     * Social lists for entities, filled by getSocialEntities; top and tag social lists have their
     * own caches.
     */
    private CacheCache<FeedSocialNewsList> socialEntitiesCache;
    // CRM
    private CacheCache<FeedToaster> toasterCache;
    /**
     * Movie lists for a person, filled by getPeopleMovies.
     */
    private CacheCache<FeedMovies> peopleMoviesCache;
    // Other // Autres
    private CacheCache<Config> configCache;


    /**
     * Defers building the request so process calls Api.get() only on a cache miss.
     */
    private interface ObservableMaker<T> {
        /**
         * Creates (not subscribe to) an {@link Observable}.
         */
        Observable<T> createObservable();
    }

    /**
     * One CacheCache per cached feed; the article and people-content getters use none.
     */
    private ObservableCache() {
        homeCache = new CacheCache<>();
        photosCache = new CacheCache<>();
        videosCache = new CacheCache<>();
        entityCache = new CacheCache<>();
        editoCache = new CacheCache<>();
        audienceListCache = new CacheCache<>();
        lastYearListCache = new CacheCache<>();
        searchCache = new CacheCache<>();
        searchCategoriesCache = new CacheCache<>();
        birthdaysListCache = new CacheCache<>();
        flashInfoCache = new CacheCache<>();
        configCache = new CacheCache<>();
        storiesCache = new CacheCache<>();
        topSocialCache = new CacheCache<>();
        tagSocialCache = new CacheCache<>();
        socialEntitiesCache = new CacheCache<>();
        toasterCache = new CacheCache<>();
        peopleMoviesCache = new CacheCache<>();
    }

    /**
     * Synchronized on this instance, so the lookup and put inside process cannot interleave with
     * another getter's.
     */
    synchronized public Observable<FeedHome<NewsBase>> getHome(final PureSocleApiRequestParams pureSocleRequestParams) {
        return process(homeCache, pureSocleRequestParams, new ObservableMaker<FeedHome<NewsBase>>() {
            public Observable<FeedHome<NewsBase>> createObservable() {
                // platform, nbMax and page reach the request; the cache key is still the whole
                // params hash.
                return commonObservable(Api.get().homeHeaderNewsList(pureSocleRequestParams.platform,
                        pureSocleRequestParams.nbMax,
                        pureSocleRequestParams.page));
            }
        });
    }

    synchronized public Observable<FeedMediaList> getPhotos(final PureSocleApiRequestParams pureSocleRequestParams) {
        return process(photosCache, pureSocleRequestParams, new ObservableMaker<FeedMediaList>() {
            public Observable<FeedMediaList> createObservable() {
                return commonObservable(Api.get().photos(pureSocleRequestParams.nbMax,
                        pureSocleRequestParams.page));
            }
        });
    }

    synchronized public Observable<FeedMediaList> getVideos(final PureSocleApiRequestParams pureSocleRequestParams) {
        return process(videosCache, pureSocleRequestParams, new ObservableMaker<FeedMediaList>() {
            public Observable<FeedMediaList> createObservable() {
                return commonObservable(Api.get().videos(pureSocleRequestParams.nbMax,
                        pureSocleRequestParams.page));
            }
        });
    }

    /**
     * entityType and id are the only params the request uses.
     */
    synchronized public Observable<People> getPeople(final PureSocleApiRequestParams pureSocleRequestParams) {
        return process(entityCache, pureSocleRequestParams, new ObservableMaker<People>() {
            public Observable<People> createObservable() {
                return commonObservable(Api.get().people(pureSocleRequestParams.entityType, pureSocleRequestParams.id));
            }
        });
    }

    synchronized public Observable<FeedNewsList> getPeopleArticles(final PureSocleApiRequestParams params) {
        // No cache: each call issues a new request, even with identical params.
        return commonObservable(Api.get().peopleArticles(params.entityType, params.id, params.nbMax, params.page));
    }

    synchronized public Observable<FeedPictureList> getPeoplePictures(final PureSocleApiRequestParams params) {
        return commonObservable(Api.get().peoplePictures(params.entityType, params.id, params.nbMax, params.page));
    }

    synchronized public Observable<FeedVideoList> getPeopleVideos(final PureSocleApiRequestParams params) {
        return commonObservable(Api.get().peopleVideos(params.entityType, params.id, params.nbMax, params.page));
    }

    synchronized public Observable<News> getNews(final PureSocleApiRequestParams params) {
        // Not cached, so repeated calls for the same id each fetch again.
        return commonObservable(Api.get().article(params.id));
    }

    synchronized public Observable<News> getRelatedNews(final PureSocleApiRequestParams params) {
        return commonObservable(Api.get().relatedArticle(params.id, params.nbMax, params.page));
    }

    synchronized public Observable<FeedNewsList> getEdito(final PureSocleApiRequestParams pureSocleRequestParams) {
        return process(editoCache, pureSocleRequestParams, new ObservableMaker<FeedNewsList>() {
            public Observable<FeedNewsList> createObservable() {
                return commonObservable(Api.get().edito(pureSocleRequestParams.id, pureSocleRequestParams.nbMax, pureSocleRequestParams.page));
            }
        });
    }

    synchronized public Observable<FeedAudienceList> getAudiences(final PureSocleApiRequestParams pureSocleRequestParams) {
        return process(audienceListCache, pureSocleRequestParams, new ObservableMaker<FeedAudienceList>() {
            public Observable<FeedAudienceList> createObservable() {
                return commonObservable(Api.get().audiences(pureSocleRequestParams.nbMax, pureSocleRequestParams.page));
            }
        });
    }

    synchronized public Observable<FeedNewsList> getLastYear(final PureSocleApiRequestParams pureSocleRequestParams) {
        return process(lastYearListCache, pureSocleRequestParams, new ObservableMaker<FeedNewsList>() {
            public Observable<FeedNewsList> createObservable() {
                return commonObservable(Api.get().lastyear(pureSocleRequestParams.nbMax, pureSocleRequestParams.page));
            }
        });
    }

    synchronized public Observable<Search> getSearch(final PureSocleApiRequestParams pureSocleRequestParams) {
        return process(searchCache, pureSocleRequestParams, new ObservableMaker<Search>() {
            public Observable<Search> createObservable() {
                return commonObservable(Api.get().search(pureSocleRequestParams.query));
            }
        });
    }

    synchronized public Observable<Search> getSearchCategory(final PureSocleApiRequestParams pureSocleRequestParams) {
        return process(searchCategoriesCache, pureSocleRequestParams, new ObservableMaker<Search>() {
            public Observable<Search> createObservable() {
                // page is passed before nbMax here, the reverse of the other paged calls.
                return commonObservable(Api.get().searchCategory(pureSocleRequestParams.query,
                        pureSocleRequestParams.category,
                        pureSocleRequestParams.page,
                        pureSocleRequestParams.nbMax));
            }
        });
    }

    synchronized public Observable<FeedBirthday> getBirthdays(final PureSocleApiRequestParams pureSocleRequestParams) {
        return process(birthdaysListCache, pureSocleRequestParams, new ObservableMaker<FeedBirthday>() {
            public Observable<FeedBirthday> createObservable() {
                return commonObservable(Api.get().birthdays(pureSocleRequestParams.nbMax, pureSocleRequestParams.page));
            }
        });
    }

    synchronized public Observable<FeedNewsList> getFlashInfo(final PureSocleApiRequestParams pureSocleRequestParams) {
        return process(flashInfoCache, pureSocleRequestParams, new ObservableMaker<FeedNewsList>() {
            public Observable<FeedNewsList> createObservable() {
                return commonObservable(Api.get().flashInfo(pureSocleRequestParams.nbMax, pureSocleRequestParams.page));
            }
        });
    }

    synchronized public Observable<FeedStoryList> getStories(final PureSocleApiRequestParams pureSocleRequestParams) {
        return process(storiesCache, pureSocleRequestParams, new ObservableMaker<FeedStoryList>() {
            public Observable<FeedStoryList> createObservable() {
                // No params reach the request, yet the key is params.getHash(), so params with
                // different hashes keep separate cached copies of the same stories feed.
                return commonObservable(Api.get().stories());
            }
        });
    }

    synchronized public Observable<FeedSocialNewsList> getTopSocial(final PureSocleApiRequestParams pureSocleRequestParams) {
        return process(topSocialCache, pureSocleRequestParams, new ObservableMaker<FeedSocialNewsList>() {
            public Observable<FeedSocialNewsList> createObservable() {
                return commonObservable(Api.get().topSocial(pureSocleRequestParams.platform, pureSocleRequestParams.nbMax,
                        pureSocleRequestParams.page, pureSocleRequestParams.network));
            }
        });
    }

    synchronized public Observable<FeedSocialNewsList> getTagSocial(final PureSocleApiRequestParams pureSocleRequestParams) {
        return process(tagSocialCache, pureSocleRequestParams, new ObservableMaker<FeedSocialNewsList>() {
            public Observable<FeedSocialNewsList> createObservable() {
                return commonObservable(Api.get().tagSocial(pureSocleRequestParams.id, pureSocleRequestParams.nbMax,
                        pureSocleRequestParams.page, pureSocleRequestParams.network));
            }
        });
    }

    synchronized public Observable<FeedSocialNewsList> getSocialEntities(final PureSocleApiRequestParams pureSocleRequestParams) {
        return process(socialEntitiesCache, pureSocleRequestParams, new ObservableMaker<FeedSocialNewsList>() {
            public Observable<FeedSocialNewsList> createObservable() {
                // personal and network are passed along with id, nbMax and page.
                return commonObservable(Api.get().socialEntities(pureSocleRequestParams.id, pureSocleRequestParams.nbMax,
                        pureSocleRequestParams.page, pureSocleRequestParams.personal, pureSocleRequestParams.network));
            }
        });
    }

    synchronized public Observable<FeedToaster> getToaster(final PureSocleApiRequestParams pureSocleRequestParams) {
        return process(toasterCache, pureSocleRequestParams, new ObservableMaker<FeedToaster>() {
            public Observable<FeedToaster> createObservable() {
                // session is the only params field the request uses.
                return commonObservable(Api.get().toaster(pureSocleRequestParams.session));
            }
        });
    }

    synchronized public Observable<FeedMovies> getPeopleMovies(final PureSocleApiRequestParams pureSocleRequestParams) {
        return process(peopleMoviesCache, pureSocleRequestParams, new ObservableMaker<FeedMovies>() {
            public Observable<FeedMovies> createObservable() {
                return commonObservable(Api.get().peopleMovies(pureSocleRequestParams.id, pureSocleRequestParams.nbMax,
                        pureSocleRequestParams.page));
            }
        });
    }

    synchronized public Observable<Config> config(final String id, final String token) {
        // The key comes from a default-constructed params object; id and token are never placed in
        // it, so they play no part in the cache key.
        final PureSocleApiRequestParams fakeParams = new PureSocleApiRequestParams();
        return process(configCache, fakeParams, new ObservableMaker<Config>() {
            public Observable<Config> createObservable() {
                return commonObservable(Api.get().config(id, token));
            }
        });
    }

    @Override
    protected <T> Observable<T> commonObservable(Observable<T> observable) {
        // cache() on top of the base pipeline makes the single subscription CacheCache adds and
        // every later subscriber share one request and its result.
        return super.commonObservable(observable).cache();
    }

    public <T> Observable<T> process(CacheCache<T> cache, IApiRequestParams params, ObservableMaker<T> maker) {
        // Removing both tiers first means the lookup below misses and a new request is always
        // built.
        if (params.forceRefresh()) {
            cache.remove(params);
        }

        // A hit may still be in flight in the temporary tier or already have emitted in the
        // definitive tier; callers get the stored observable either way.
        if (cache.contains(params)) {
            return cache.get(params);
        } else {
            // Example: a first getHome whose params hash is 42 misses, so the request is built and
            // stored; a second call with hash 42 before the reply gets the same temporary
            // observable, and after the first item it gets the definitive copy.
            final Observable<T> result = maker.createObservable();
            // put subscribes right away, so the request runs even if the caller never subscribes.
            cache.put(params, result);
            return result;
        }
    }

}
