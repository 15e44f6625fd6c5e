/*
 * Shows a list of media as a vertically scrolling slideshow and reports how far the user got.
 * `openMe` packs the media, source, news and store token into an Intent. `onCreate` unpacks them,
 * asks for the next news in the stored list, builds the RecyclerView and applies window insets. A
 * scroll listener does two jobs: it tags each newly revealed picture, and it shrinks the player
 * docked at the top as the first item scrolls away, with the title bar filling the freed space
 * until the close button stops this. Ad views in visible rows follow the activity lifecycle, and
 * `onDestroy` sends the final scroll-percentage event.
 */
package com.gardenor.puresocle.activities.diaporama

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.forEach
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import com.bumptech.glide.util.FixedPreloadSizeProvider
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.gardenor.analytics.TagManager
import com.gardenor.analytics.ga.Category
import com.gardenor.puresocle.R
import com.gardenor.puresocle.activities.base.BaseActivity
import com.gardenor.puresocle.data.store.ParcelableDataStore
import com.gardenor.puresocle.databinding.ActivityVerticalDiaporamaBinding
import com.gardenor.puresocle.firebase.RemoteConfigManager
import com.gardenor.puresocle.glide.MediaPreloader
import com.gardenor.puresocle.performance.PerformanceTrace
import com.gardenor.puresocle.utils.ActivityViewBindingProperty
import com.gardenor.puresocle.utils.BindingCleaner
import com.gardenor.puresocle.utils.BundleManager
import com.gardenor.puresocle.utils.LeakUtil
import com.gardenor.puresoclesdk.api.classic.ObservableCache
import com.gardenor.puresoclesdk.api.classic.PureSocleApiRequestParams
import com.gardenor.puresoclesdk.model.`object`.Media
import com.gardenor.puresoclesdk.model.`object`.News
import com.gardenor.puresoclesdk.model.`object`.NewsBase
import com.gardenor.util.view.ViewUtil
import java.lang.ref.WeakReference
import rx.Subscriber

/**
 * Activity to hold diaporama item
 */
class VerticalDiaporamaActivity : BaseActivity(), BindingCleaner<ActivityVerticalDiaporamaBinding> {
    /**
     * The binding comes from the layout set in `onCreate`, so it must not be read before
     * `setContentView` has run.
     */
    private val binding: ActivityVerticalDiaporamaBinding by ActivityViewBindingProperty(
        ActivityVerticalDiaporamaBinding::class.java,
        R.id.layoutDiaporama
    )

    lateinit var verticalDiaporamaAdapter: VerticalDiaporamaAdapter
    lateinit var layoutManager: LinearLayoutManager
    var currentNews: News? = null
    private var needBar = false
    var isPlayerReady = false
    var videoToLoad: Media? = null
    var oldPercent: Double = 0.0

    /**
     * Highest adapter position already tagged as seen; starting at -1 lets position 0 qualify.
     */
    private var previousLastVisibleItem: Int = -1

    /**
     * Starts at 1 so the first picture counts as seen even with no scrolling.
     */
    private var numberPictureSeen: Int = 1
    private var startTagSend = false
    /**
     * Set once the close button listener is installed, so the listener is attached a single time.
     */
    var hasinit = false
    /**
     * While true, scrolling resizes the docked player; the close button sets it false and the
     * player then moves with the list.
     */
    var doSticky = true

    var token = ""
    private var mediaSize = 0
    val medias = ArrayList<Media>()
    private val imageWidthPixels: Int = 1024

    private val imageHeightPixels: Int = 600

    private val maxPreload: Int = 7

    private var videoHostName: String = ""
    /**
     * Last applied player scale; -1 can never equal a computed scale (0.5 to 1), so the first
     * scroll always applies a layout.
     */
    var oldScale = -1f
    private var newsSubscriber: NewsSubscriber? = null

    companion object {
        /**
         * When `isOnePicture` is enabled, only `medias[0]` is sent, so the list must hold at least
         * one item in that case. The token is attached only if non-empty.
         */
        fun openMe(context: Context, medias: ArrayList<Media>, source: String?, news: News?, token: String) {
            val i =
                    Intent(context, VerticalDiaporamaActivity::class.java)
            val mediasForActivity =
                    if (RemoteConfigManager.isOnePicture) {
                        // only send first media
                        arrayListOf(medias[0])
                    } else {
                        medias
                    }
            val bundle = BundleManager().attachParcelableList(mediasForActivity).attachSource(source)

            news?.let {
                bundle.attachNews(it)
            }
            if (!TextUtils.isEmpty(token)) {
                bundle.attachStoreToken(token)
            }
            bundle.into(i)
            // NEW_TASK allows starting from a non-activity context; CLEAR_TOP reuses an existing
            // instance of this activity in the task instead of stacking a new one.
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(i)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        PerformanceTrace.SLIDESHOW.startTrace {}
        super.onCreate(savedInstanceState)

        // The order matters: `getBundleData` fills `medias`, `token` and `currentNews`.
        // `requestNextNews` needs `currentNews`, and the adapter in `initRecycler` needs `medias`
        // and `token`.
        setContentView(R.layout.activity_vertical_diaporama)
        getBundleData()
        requestNextNews()
        initRecycler()
        setupUI()
    }

    override fun onResume() {
        // Only rows currently attached to the RecyclerView are visited, so ads in recycled or
        // off-screen rows are not resumed here.
        binding.recyclerVerticalDiapo.forEach { view ->
                view.findViewById<FrameLayout>(R.id.bannerLayoutNativeDiapo)
                    ?.let { ViewUtil.findView(it, AdManagerAdView::class.java) as AdManagerAdView? }
                    ?.resume()
        }
        super.onResume()
    }

    override fun onPause() {
        binding.recyclerVerticalDiapo.forEach { view ->
            view.findViewById<FrameLayout>(R.id.bannerLayoutNativeDiapo)
                ?.let { ViewUtil.findView(it, AdManagerAdView::class.java) as AdManagerAdView? }
                ?.pause()
        }
        super.onPause()
    }

    override fun onDestroy() {
        binding.recyclerVerticalDiapo.forEach { view ->
            view.findViewById<FrameLayout>(R.id.bannerLayoutNativeDiapo)
                ?.let { ViewUtil.findView(it, AdManagerAdView::class.java) as AdManagerAdView? }
                ?.destroy()
        }
        // Unsubscribing first stops a late `onNext` from touching the adapter during teardown.
        newsSubscriber?.unsubscribe()
        // The tag is sent in `onDestroy`, so it reflects the furthest picture reached over the
        // activity's whole life.
        tagEnd()
        LeakUtil.destroy(binding.layoutDiaporama)
        super.onDestroy()
    }

    private fun initRecycler() {
            // Preloading is registered before the adapter is set, so the preloader's scroll
            // listener runs ahead of the sticky-player listener.
            initPreloadingMedias()
            verticalDiaporamaAdapter = VerticalDiaporamaAdapter(
                    WeakReference(this),
                    medias,
                    null,
                    token,
                    (binding.root.findViewById<View>(R.id.playerContainerViewDiapo)) as FrameLayout
            )

            layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            with(binding.recyclerVerticalDiapo) {
                layoutManager = this@VerticalDiaporamaActivity.layoutManager
                adapter = verticalDiaporamaAdapter
                layoutAnimation = AnimationUtils.loadLayoutAnimation(
                    this@VerticalDiaporamaActivity,
                    R.anim.layout_animation_fall_down
                )
                scheduleLayoutAnimation()
            }
            // Keep at most one recycled view of type 4
            binding.recyclerVerticalDiapo.recycledViewPool.setMaxRecycledViews(4, 1)
            initListenerAndStickyNative()
    }

    private fun initPreloadingMedias() {
        // Preload media images while scrolling
        val sizeProvider = FixedPreloadSizeProvider<Media>(imageWidthPixels, imageHeightPixels)
        // The preloader shares the same `medias` list as the adapter, so it picks up later
        // additions to that list.
        val mediaPreloader = MediaPreloader(this, medias)
        val preloader = RecyclerViewPreloader<Media>(this, mediaPreloader, sizeProvider, maxPreload)
        binding.recyclerVerticalDiapo.addOnScrollListener(preloader)
        // A cache size of 0 sends detached rows straight to the recycled pool instead of keeping
        // them bound.
        binding.recyclerVerticalDiapo.setItemViewCacheSize(0)
        binding.recyclerVerticalDiapo.setHasFixedSize(false)
    }

    private fun initListenerAndStickyNative() {
        // `onScrolled` runs for every scroll step and also after layout changes, so the early
        // return below keeps repeated events from causing relayouts.
        binding.recyclerVerticalDiapo.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Position just above the last visible item
                var nextNativePosition = layoutManager.findLastVisibleItemPosition() - 1
                if (nextNativePosition >= 0 && nextNativePosition > previousLastVisibleItem ) {
                    // Only adapter view type 1 is tagged. The realigned index turns the adapter
                    // position into a media index for the seen count.
                    if (verticalDiaporamaAdapter.getItemViewType(nextNativePosition) == 1) {
                        var positionMedia = verticalDiaporamaAdapter.getRealignedIndex(nextNativePosition)
                        numberPictureSeen = Math.max(positionMedia + 1, numberPictureSeen)
                        tagPictureSeen(medias[nextNativePosition], currentNews?.entity?.name ?: "")
                        previousLastVisibleItem = nextNativePosition
                    }
                }

                val playerContainer = (binding.root.findViewById<View>(R.id.playerContainerViewDiapo)) as ViewGroup
                // The player is taken to be the container's second child; when it is absent, all
                // resizing below is skipped.
                val playerView = playerContainer.getChildAt(1)

                val titleBarContainer = (binding.root.findViewById<View>(R.id.title_bar)) as ViewGroup
                if (playerView != null) {
                    val heightParent = (playerView.parent as View).height
                    val widthParent = (playerView.parent as View).width

                    val positionStart = IntArray(2)
                    // `offsetStart` is the list's top on screen and `offsetEnd` is the first
                    // visible child's top. `offsetEnd - offsetStart` is 0 at rest and becomes
                    // negative as that child scrolls up.
                    binding.recyclerVerticalDiapo.getLocationOnScreen(positionStart)
                        val offsetStart = positionStart[1]

                    binding.recyclerVerticalDiapo.getChildAt(0).getLocationOnScreen(positionStart)
                    val offsetEnd = positionStart[1]

                    if (!hasinit) {
                        // Close restores the player to its container's full size, collapses the
                        // title bar to zero, places the container, brings the back button above it
                        // and turns off sticky resizing.
                        titleBarContainer.findViewById<View>(R.id.close).setOnClickListener {
                            (playerView.layoutParams as FrameLayout.LayoutParams)?.apply {
                                playerView.layoutParams.width = widthParent
                                playerView.layoutParams.height = heightParent
                                playerView.layoutParams = this
                            }
                            (titleBarContainer.layoutParams as FrameLayout.LayoutParams)?.apply {
                                width = 0
                                height = 0
                                leftMargin = 0
                                titleBarContainer.layoutParams = this
                            }

                            (playerView.parent as View).y = if (layoutManager.findFirstVisibleItemPosition() > 0) {
                                (-(playerView.parent as View).width).toFloat()
                            } else {
                                (offsetEnd - offsetStart).toFloat()
                            }
                            binding.backDiaporama.bringToFront()
                            doSticky = false
                        }
                        hasinit = true
                    }

                    if (doSticky) {
                        // When the first item is off screen, the scale is fixed at 0.5. Otherwise
                        // the scrolled distance is clamped to 0..300 px and divided by 600; for
                        // example, 150 px gives 1 - 150/600 = 0.75, and 300 px or more gives 0.5.
                        var percentScroll = if (layoutManager.findFirstVisibleItemPosition() > 0) {
                            0.5f
                        } else {
                            1f - Math.max(
                                    Math.min(
                                            (-offsetEnd + offsetStart).toDouble(),
                                            300.0
                                    ), 0.0
                            ).toFloat() / 600f
                        }
                        // An unchanged scale returns early, so no layout request is made.
                        if (percentScroll == oldScale) {
                            return
                        }

                        oldScale = percentScroll
                        (playerView.layoutParams as FrameLayout.LayoutParams).apply {
                            // The player keeps the container's aspect ratio, scaled to
                            // `percentScroll` of its width and height.
                            playerView.layoutParams.width = ((widthParent) * percentScroll).toInt()
                            playerView.layoutParams.height = (heightParent * percentScroll).toInt()
                            playerView.layoutParams = this
                        }
                        ((titleBarContainer.layoutParams as FrameLayout.LayoutParams) as FrameLayout.LayoutParams).apply {
                            // The title bar takes the remaining width beside the player: at 0.75
                            // of a 1000 px container, the player is 750 px wide and the bar is 250
                            // px, offset 750 px from the left.
                            titleBarContainer.layoutParams.width =
                                    widthParent - (((widthParent) * percentScroll).toInt())
                            titleBarContainer.layoutParams.height =
                                    ((heightParent * percentScroll).toInt())
                            ((titleBarContainer.layoutParams as FrameLayout.LayoutParams) as FrameLayout.LayoutParams).leftMargin =
                                    (((widthParent) * percentScroll).toInt())
                            titleBarContainer.layoutParams = this
                        }
                    } else {
                        (playerView.parent as View).y = if (layoutManager.findFirstVisibleItemPosition() > 0) {
                            (-(playerView.parent as View).width).toFloat()
                        }else {
                            (offsetEnd - offsetStart).toFloat()
                        }
                    }
                }
            }
        })
    }

    private fun setupUI() {
        // System bar insets become margins on the root, and returning CONSUMED stops child views
        // from applying them again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updateLayoutParams<ViewGroup.MarginLayoutParams>() {
                topMargin = insets.top
                bottomMargin = insets.bottom
                leftMargin = insets.left
                rightMargin = insets.right
            }
            WindowInsetsCompat.CONSUMED
        }
        // On API 35 and later, the status bar icons are set to their light-background appearance.
        if (Build.VERSION.SDK_INT >= 35) {
            WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
                true
        }
        binding.backDiaporama.setOnClickListener { finish() }
    }

    private fun getBundleData() {
        BundleManager().apply {
            // `mediaSize` is captured here, before any later additions through the adapter, and is
            // the denominator of the final percentage.
            medias.addAll(from(this@VerticalDiaporamaActivity).extractParcelableList())
            mediaSize = medias.size
            token = from(this@VerticalDiaporamaActivity).extractStoreToken()
            currentNews = from(this@VerticalDiaporamaActivity).extractNews() as News?
        }
    }

    private fun getNextNews(bundle: BundleManager): NewsBase? {
        // The store is looked up by the token carried in the Intent; a missing or empty store
        // means there is no next news.
        val currentStore: List<Parcelable>? =
                ParcelableDataStore.getInstance().getData(bundle.extractStoreToken())
        if (currentStore != null && !currentStore.isEmpty()) {
            currentNews ?: return null
            var indexCurrent = -1
            // The loop stops on the element whose id matches `currentNews`; if none matches, the
            // index ends at the last element.
            for (element in currentStore) {
                indexCurrent++
                if ((element is NewsBase && element.id == currentNews?.id))
                    break
            }
            // The element after the match is returned. With store [A, B, C] and current B, the
            // index goes 1 → 2 and C is returned; if the current news is last or not found, the
            // result is null.
            if (++indexCurrent < currentStore.size)
                return currentStore[indexCurrent] as NewsBase
        }
        return null
    }

    private fun requestNextNews() {
        val nextNews = getNextNews(BundleManager().from(this))
        nextNews?.let {
            val subscriber = NewsSubscriber()
            // The subscriber is kept so `onDestroy` can unsubscribe it.
            newsSubscriber = subscriber
            ObservableCache.get().getNews(
                    PureSocleApiRequestParams().apply { id = it.id }).subscribe(
                    subscriber
            )
        }
    }

    private fun tagEnd() {
        // Integer division gives a whole percentage: 3 pictures seen out of 12 gives 300 / 12 =
        // 25%.
        var calcNumberPictureSeen: Int = ( (numberPictureSeen * 100) / mediaSize )
        TagManager.ga()
                .event(Category.UX, "scroll_view_diapo")
                .label( "$calcNumberPictureSeen%" )
                .tag()
        TagManager.fa()
                .event("scroll_view_diapo")
                .param("Scroll_percent", "$calcNumberPictureSeen%")
                .param("Entity_ID", currentNews?.id?.toString() ?: "")
                .param("Entity_Title", currentNews?.title?.toString() ?: "")
                .tag()
    }

    /**
     * Receives the next news fetched in `requestNextNews`. Errors are only printed, so the
     * slideshow simply shows no next news.
     */
    inner class NewsSubscriber : Subscriber<News>() {
        override fun onCompleted() {}
        override fun onError(e: Throwable) {
            e.printStackTrace()
        }

        override fun onNext(news: News) {
            // The fetched news is handed to the adapter to be appended after the current media.
            verticalDiaporamaAdapter.addNextNews(news)
        }
    }


    private fun tagPictureSeen(media: Media, nameStar: String) {

        // These are GA custom dimensions keyed by index, sent with a Photo screen view.
        SparseArray<String>().apply {
            put(
                    9,
                    nameStar
            )
            put(
                    26,
                    media.id.toString()
            )
            put(
                    27,
                    media.legend ?: ""
            )
            put(28, "Article")
            put(54, "With_Verticaldiapo")
        }.let {
            TagManager.ga()
                    .screen("Photo")
                    .customDimens(it)
                    .tag()
        }

        // The same picture view is also sent as a Firebase Analytics screen event with named
        // parameters.
        TagManager.fa()
                .screenBuilder("Photo", null)
                .param("Star_Associated", nameStar)
                .param("Entity_ID", media.id.toString())
                .param("Entity_Title", media.legend ?: "")
                .param("From", "Article")
                .tag()
    }

    /**
     * Nothing is released here; the view hierarchy is cleaned up in `onDestroy` through
     * `LeakUtil`.
     */
    override fun onDestroyBinding(binding: ActivityVerticalDiaporamaBinding) {}
}
