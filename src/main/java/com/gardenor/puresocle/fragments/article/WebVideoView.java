/*
 * A WebView for article content with JavaScript and DOM storage turned on, which lifts page video
 * into a native fullscreen overlay and sends every clicked link out of the page. When the page
 * asks for a custom view, the Chrome client puts that view, or its focused VideoView, into a black
 * overlay. The overlay is added to the activity's content frame in immersive mode. hideVideoView
 * undoes this when back is pressed, when playback completes or when the page hides the view.
 * Scripts passed to loadJavascript are queued until onDataReady and then run in order on the UI
 * thread. The context must be an Activity, since it is cast to one throughout.
 */
package com.gardenor.puresocle.fragments.article;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.gardenor.puresocle.activities.webview.WebViewActivity;
import com.gardenor.puresocle.data.deeplink.DeepLinkResolver;
import com.gardenor.util.screen.ImmersiveUtil;

import java.net.URLDecoder;
import java.util.LinkedList;

public class WebVideoView extends WebView {

    /**
     * The activity's content frame, looked up once at construction; the video overlay is added to
     * it and removed from it.
     */
    private FrameLayout mRootLayout;
    private FrameLayout mVideoLayout;
    private VideoView mCustomVideoView;
    private WebChromeClient.CustomViewCallback mViewCallback;
    private WebChromeClient mChromeClient;
    private WebSettings mWebSettings;
    /**
     * Set when a custom view is shown and cleared only by hideVideoView; back handling and
     * hideVideoView branch on it.
     */
    private boolean mIsFullscreen = false;
    private boolean mAllowAutomaticNativeFullscreen = false;
    private boolean mIsAutoPlay = false;
    /**
     * Set by destroy so that queued scripts are no longer run on this view.
     */
    private boolean isDestroy=false;
    public WebVideoView(Context context) {
        super(context);
        init();
    }


    public WebVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WebVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        // The activity's window must already exist when this view is constructed.
        mRootLayout = (FrameLayout) ((Activity) getContext()).getWindow().getDecorView().findViewById(android.R.id.content);

        mWebSettings = getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        // Cached responses are used when present, even if expired, and the network is used only
        // otherwise.
        mWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setPluginState(WebSettings.PluginState.ON);
        mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        mChromeClient = new WebChromeClient() {

            public boolean onConsoleMessage(ConsoleMessage cm) {
                // Returning true marks each console message as handled, so the default handler
                // does not log it.
                return true;
            }

            @Override
            public View getVideoLoadingProgressView() {
                // An indeterminate spinner is shown while the page's video is loading.
                ProgressBar progressBar= new ProgressBar(getContext());
                progressBar.setIndeterminate(true);
                return progressBar;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);

                // For a finishing activity no overlay is built and the fullscreen state is left
                // unchanged.
                if (((Activity) getContext()).isFinishing()) {
                    return;
                }
                ((Activity) getContext()).setVolumeControlStream(AudioManager.STREAM_MUSIC);
                mIsFullscreen = true;
                mViewCallback = callback;
                if (view instanceof FrameLayout) {

                    // A video wants to be shown
                    FrameLayout frameLayout = (FrameLayout) view;
                    View focusedChild = frameLayout.getFocusedChild();
                    // A focused VideoView is taken out of the page's frame and placed alone in the
                    // overlay, and its completion closes the overlay; any other frame is moved in
                    // whole.
                    if (focusedChild instanceof VideoView) {
                        VideoView videoView = (VideoView) focusedChild;
                        frameLayout.removeView(videoView);
                        setupVideoLayout(videoView);
                        mCustomVideoView = videoView;
                        mCustomVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                hideVideoView();
                            }
                        });
                    } else {
                        setupVideoLayout(view);
                    }
                }
            }

            @Override
            public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
                // The requested orientation is ignored, and the view is shown as in the
                // two-argument form.
                onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                hideVideoView();
            }
        };

        setWebChromeClient(mChromeClient);

        // Use this web client
        setWebViewClient(new AsyncWebViewClient());

        // Long presses are consumed, so no text selection or context menu appears.
        setLongClickable(false);
        setHapticFeedbackEnabled(false);
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }
    /**
     * Set only in onDataReady and never reset, so scripts that arrive afterwards run at once.
     */
    boolean isPageFinished=false;
    public void onDataReady(){
        // Posting runs the drain on the UI thread after messages already queued. Example: scripts
        // a and b arrive before the data is ready and are queued as [a, b], then run as a and then
        // b here; a script arriving later runs directly.
        post(new Runnable() {
            @Override
            public void run() {
                isPageFinished=true;

            while (urls.size()>0){
                String javaScriptString=urls.poll();
                // The queue is still emptied after destroy, so skipped scripts are discarded, not
                // kept.
                if(!isDestroy)
                evaluateJavascript(javaScriptString,null);
            }


            }
        });

    }
    /**
     * First-in first-out queue of script strings waiting for onDataReady.
     */
    LinkedList<String> urls=new LinkedList<>();
    public void loadJavascript(String s) {
        toString();
        if(isPageFinished) {
            evaluateJavascript(s,null);
        }else{
            urls.add(s);
        }
    }


    public void hideVideoView() {
        // Does nothing when no video is fullscreen, so repeated calls from the back key, from
        // completion and from the page act only once.
        if (isFullscreen()) {

            if(mCustomVideoView!=null)
            mCustomVideoView.stopPlayback();

            // Hide the surface view and remove it
            mRootLayout.removeView(mVideoLayout);

            // Call back to finish the video player activity / close the custom view
            mViewCallback.onCustomViewHidden();
            ((Activity)getContext()).setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);

            // Cleared only after the overlay is gone, the page has been told and the volume stream
            // is restored, and just before immersive mode is left.
            mIsFullscreen = false;
            ImmersiveUtil.unsetImmersiveFullscreenMode((Activity)getContext());

        }
    }

    private void setupVideoLayout(View view) {
        ImmersiveUtil.setImmersiveFullscreenMode((Activity)getContext(),true);
        // The overlay handles the back key itself, so back closes the video before the activity
        // sees the key.
        mVideoLayout = new FrameLayout(getContext()) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {

                // Only the key release acts, so one press closes the video once.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    hideVideoView();
                    return true;
                }
                return super.dispatchKeyEvent(event);
            }
        };
        mVideoLayout.setBackgroundResource(android.R.color.black);
        // Add the video


        mVideoLayout.addView(view);


        // Full size and centered, and added last so it covers the activity content.
        FrameLayout.LayoutParams layoutParameters = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParameters.gravity = Gravity.CENTER;

        mRootLayout.addView(mVideoLayout, layoutParameters);

        mIsFullscreen = true;
    }

    public boolean isFullscreen() {
        return mIsFullscreen;
    }

    /**
     * Back closes a fullscreen video first; only when no video is shown does it clear the page and
     * finish the given activity.
     */
    public void handleBackPress(Activity context) {

        if (isFullscreen())
            hideVideoView();
        else {
            loadUrl("");
            context.finish();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Set after super.destroy, so a drain that was already posted skips its scripts.
        isDestroy=true;

    }

    public void setAllowAutomaticNativeFullscreen(boolean allowAutomaticNativeFullscreen) {
        this.mAllowAutomaticNativeFullscreen = allowAutomaticNativeFullscreen;
    }

    public boolean isAutoPlaying() {
        return mIsAutoPlay;
    }

    public void setAutoPlaying(boolean isAutoPlay) {
        this.mIsAutoPlay = isAutoPlay;
    }

    /**
     * Both overloads, one taking the request and one the plain URL, pass to handleUrl, so every
     * clicked link follows the same rules.
     */
    private class AsyncWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            return handleUrl(url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleUrl(url);
        }

        private boolean handleUrl(String url) {
            // Returning false lets the WebView load a null or empty URL itself; every other URL
            // returns true and never navigates this view.
            if (url == null || url.isEmpty()) return false;

            Uri uri = Uri.parse(url);

            // The share groups are checked in this order and the first match wins. Each hands the
            // link to its app when installed and otherwise to the browser, swallows launch
            // failures and returns true either way.
            if (isWhatsAppUrl(uri, url)) {
                try {
                    if (isPackageInstalled("com.whatsapp")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setPackage("com.whatsapp");
                        getContext().startActivity(intent);
                    } else {
                        // Fallback to browser if app is not installed
                        String fallbackUrl = url;
                        // The app-scheme send prefix is swapped for the web send endpoint and the
                        // query is kept, so a send link ending in ?text=hi opens the same message
                        // in the browser.
                        if (url.startsWith("whatsapp://send")) {
                            fallbackUrl = url.replace("whatsapp://send", "https://api.whatsapp.com/send");
                        }
                        openInBrowser(fallbackUrl);
                    }
                } catch (Exception e) {
                    // Ignore if no app can handle this
                }
                return true;
            }

            if (isTwitterUrl(uri, url)) {
                // This group shares plain text with ACTION_SEND instead of viewing the link.
                String text = buildTwitterMessage(uri, url);
                try {
                    if (isPackageInstalled("com.twitter.android")) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, text);
                        intent.setPackage("com.twitter.android");
                        getContext().startActivity(intent);
                    } else {
                        // Fallback to browser
                        openInBrowser(url);
                    }
                } catch (Exception e) {
                    // Ignore
                }
                return true;
            }

            if (isFacebookUrl(uri, url)) {
                try {
                    if (isPackageInstalled("com.facebook.katana")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setPackage("com.facebook.katana");
                        getContext().startActivity(intent);
                    } else {
                        // Fallback to browser
                        openInBrowser(url);
                    }
                } catch (Exception e) {
                    // Ignore
                }
                return true;
            }

            if (isLinkedInUrl(uri, url)) {
                try {
                    if (isPackageInstalled("com.linkedin.android")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setPackage("com.linkedin.android");
                        getContext().startActivity(intent);
                    } else {
                        // Fallback to browser
                        openInBrowser(url);
                    }
                } catch (Exception e) {
                    // Ignore
                }
                return true;
            }

            // Any other link opens as an in-app deep link when the resolver accepts it, and
            // otherwise in WebViewActivity.
            if (!DeepLinkResolver.openLocalDeepLink((Activity) getContext(), url)) {
                WebViewActivity.openMe(getContext(), uri);
            }
            return true;
        }

        private boolean isPackageInstalled(String packageName) {
            try {
                // getPackageInfo throws NameNotFoundException for a package the package manager
                // cannot find, which counts as not installed.
                getContext().getPackageManager().getPackageInfo(packageName, 0);
                return true;
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        private boolean openInBrowser(String url) {
            try {
                // The system chooses the handler; handleUrl ignores the boolean result.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                getContext().startActivity(intent);
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        private boolean isWhatsAppUrl(Uri uri, String url) {
            String scheme = uri.getScheme();
            // Schemes are compared case-insensitively and a null scheme never matches; prefix and
            // substring checks are case-sensitive.
            return "whatsapp".equalsIgnoreCase(scheme) ||
                   url.startsWith("https://api.whatsapp.com/") ||
                   url.startsWith("https://wa.me/");
        }

        private boolean isTwitterUrl(Uri uri, String url) {
            String scheme = uri.getScheme();
            return "twitter".equalsIgnoreCase(scheme) ||
                   "x".equalsIgnoreCase(scheme) ||
                   url.contains("twitter.com/intent/tweet") ||
                   url.contains("x.com/intent/tweet");
        }

        private boolean isFacebookUrl(Uri uri, String url) {
            String scheme = uri.getScheme();
            return "fb".equalsIgnoreCase(scheme) ||
                   "facebook".equalsIgnoreCase(scheme) ||
                   url.contains("facebook.com/sharer") ||
                   url.contains("facebook.com/dialog/share");
        }

        private boolean isLinkedInUrl(Uri uri, String url) {
            String scheme = uri.getScheme();
            // The host substrings match any URL that contains them, not only share endpoints.
            return "linkedin".equalsIgnoreCase(scheme) ||
                   url.contains("linkedin.com/") ||
                   url.contains("lnkd.in/");
        }

        /**
         * Example: text=Hello and url=U give "Hello U"; only url gives U alone; neither gives the
         * whole original URL. A decode failure keeps whatever was appended before it.
         */
        private String buildTwitterMessage(Uri uri, String originalUrl) {
            String text = uri.getQueryParameter("text");
            String shareUrl = uri.getQueryParameter("url");

            StringBuilder sb = new StringBuilder();
            try {
                if (text != null) {
                    sb.append(URLDecoder.decode(text, "UTF-8"));
                }
                if (shareUrl != null) {
                    if (sb.length() > 0) sb.append(" ");
                    sb.append(URLDecoder.decode(shareUrl, "UTF-8"));
                }
            } catch (Exception e) {
                // Ignore decode errors
            }

            // If no text/url parameters, use the original URL as fallback
            if (sb.length() == 0 && originalUrl != null) {
                sb.append(originalUrl);
            }

            return sb.toString();
        }
    }

}
