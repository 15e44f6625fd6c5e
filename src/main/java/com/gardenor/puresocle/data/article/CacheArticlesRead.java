/*
 * Tracks which article ids were read and which had a notification shown, using two in-memory
 * sparse arrays keyed by id with true values. It also caches a badge number taken from
 * preferences. saveAll serializes each array to its own file in the app files directory through
 * SerializableLongSparseArray, keeping at most the 300 highest ids. restoreAll replaces both
 * arrays with the file contents, or with empty arrays when reading fails. Ids added before a
 * restore are therefore lost.
 */
package com.gardenor.puresocle.data.article;

import android.content.Context;

import androidx.collection.LongSparseArray;

import com.gardenor.puresoclesdk.data.preferences.UserPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CacheArticlesRead {

    private static CacheArticlesRead instance;

    public static CacheArticlesRead getInstance(){
        if(instance == null){
            instance = new CacheArticlesRead();
        }
        return instance;
    }

    private final String CACHE_ARTICLE_FILE_NAME = "article_ids_cache.json";
    private final String CACHE_ARTICLE_NOTIFICATION_FILE_NAME = "article_ids_cache_notification.json";


    /**
     * Upper bound on ids written per file by save.
     */
    private static final int NUMBER_SAVE_ARTICLES_IDS_READ = 300;

    private LongSparseArray mCache;
    private LongSparseArray mCacheNotification;

    private int mBadgeNumber;
    private boolean mBadgeNumberGet;

    public CacheArticlesRead() {
        this.mCache = new LongSparseArray();
        this.mCacheNotification = new LongSparseArray();
    }

    public int getBadgeNumber(Context context) {
        // Reads preferences only on the first call; later calls return the field, which
        // setBadgeNumber keeps in step with what it stores.
        if(!mBadgeNumberGet) {
            mBadgeNumber = UserPreferences.getPrefBadgeNumber(context);
            mBadgeNumberGet = true;
        }
        return mBadgeNumber;
    }

    public void setBadgeNumber(Context context, int badgeNumber) {
        mBadgeNumber = badgeNumber;
        UserPreferences.setPrefBadgeNumber(context, mBadgeNumber);
    }

    public void addArticleNotificationShow(long articleId){
        mCacheNotification.put(articleId, true);
    }

    public boolean isNotificationShown(long articleId){
        // An id that was never added reads as false.
        return  (boolean)mCacheNotification.get(articleId,false);
    }

    public LongSparseArray getArticleCache(){
        return mCache;
    }

    public LongSparseArray getNotificationCache(){
        return mCacheNotification;
    }

    public void addArticle(long articleId) {
        // Zero and negative ids are ignored, so isAlreadyRead stays false for them.
        if (articleId <= 0) return;
        mCache.put(articleId, true);
    }

    public boolean isAlreadyRead(long articleId) {
        return (boolean) mCache.get(articleId,false);
    }

    public boolean saveAll(Context context){
        // && short-circuits, so if the read cache fails to save, the notification cache is not
        // written.
        return save(context,CACHE_ARTICLE_FILE_NAME,mCache) &&
               save(context,CACHE_ARTICLE_NOTIFICATION_FILE_NAME,mCacheNotification);
    }

    public boolean save(Context context, String fileName, LongSparseArray cache) {
        File cacheFile = new File(context.getFilesDir(), fileName);
        try {
            // LongSparseArray keeps its keys sorted ascending, so counting back from the last
            // index walks from the highest id. With 350 ids, indices 349 down to 50 are kept; with
            // 10 ids, all are kept.
            int size = Math.min(NUMBER_SAVE_ARTICLES_IDS_READ, cache.size());

            // keep only the highest ids
            LongSparseArray finalCache = new LongSparseArray();
            for (int i = 0; i < size; i++) {
                finalCache.put(cache.keyAt(cache.size()-1 - i), true);
            }
            SerializableLongSparseArray cachingJson = new SerializableLongSparseArray(finalCache);
            // try-with-resources closes the file stream even when writing throws.
            try (FileOutputStream f = new FileOutputStream(cacheFile)) {
                ObjectOutputStream s = new ObjectOutputStream(f);
                s.writeObject( cachingJson);
                s.close();
            }
            return true;
        } catch (Exception e) {
        }
        // Any exception during building or writing makes save return false without rethrowing.
        return false;
    }

    public void restoreAll(Context context){
        // Overwrites both in-memory arrays, discarding entries not yet saved.
        mCache = restore(context,CACHE_ARTICLE_FILE_NAME);
        mCacheNotification = restore(context,CACHE_ARTICLE_NOTIFICATION_FILE_NAME);
    }

    public LongSparseArray restore(Context context, String fileName) {
        // Returned unchanged, and empty, when the file is missing, unreadable or fails the version
        // check.
        LongSparseArray cache = new LongSparseArray();
        File cacheFile = new File(context.getFilesDir(), fileName);
        try {
            try (FileInputStream fi = new FileInputStream(cacheFile)) {
                ObjectInputStream si = new ObjectInputStream(fi);
                SerializableLongSparseArray jsonCache = (SerializableLongSparseArray) si.readObject();
                cache = jsonCache.getSparseArray();
                si.close();
            }
        } catch (Exception e) {

        }
        return cache;
    }
}
