/*
 * Declares the full contract for a web-view-backed ad surface by combining many role interfaces
 * with its own methods. Several supertype methods are redeclared with @Override. Some methods copy
 * the signatures of Android View and WebView methods, such as loading, measuring, layout,
 * navigation and listener setters. Other methods group into matching setter and getter pairs
 * around shared state, such as the request holder, the size info and the click handler.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import javax.annotation.ParametersAreNonnullByDefault;

import g4.AdEventBus;
import g4.AdLifecycleListener;
import ads.video.ClickListener;
import i4.AdListener;

/**
 * Under JSR-305, every parameter declared in this interface counts as non-null unless annotated
 * otherwise, so callers must not pass null urls, scripts or listeners.
 */
@ParametersAreNonnullByDefault
public interface AdWebView extends ClickListener, AdEventEmitter, WebViewContainer, MessageSender, ActivityHolder, SettingsHolder, ScriptRunner,
                                    ViewabilityListener, AdViewSource, AdLifecycleListener, RendererHolder, TrackerHolder, VideoHost, ViewSupplier {

    /**
     * Redeclared from a supertype so that this interface states the return type in one place.
     */
    @Override
    View getView();

    void stopLoading();

    void loadUrlWithListener(String url, MessageHandler listener);

    void setScrollEnabled(boolean enabled);

    void loadScriptWithListener(String script, MessageHandler listener);

    boolean isReady();

    void activate();

    WebViewClient getWebViewClient();

    /**
     * This is the same AdSettings type that applyAdConfig takes as its second argument.
     */
    @Override
    AdSettings getAdSettings();

    void deactivate();

    boolean isDestroyed();

    void setLoadingEnabled(boolean enabled);

    void attachContext(Context context);

    boolean setFlagAt(int id, boolean val);

    void clearState();

    void setAdListener(AdListener adListener);

    void setWebViewListener(WebViewSettings listener);

    void setVisibilityMode(int mode);

    void registerJsBridge(String jsName, BridgeHandler bridge);

    /**
     * Returns WebViewSettings, the same type that setWebViewListener accepts.
     */
    @Override
    WebViewSettings getAdTransport();

    void setRefreshInterval(int interval);

    void setDisplayOverlay(boolean show);

    void setNeedsRefresh(boolean needsRefresh);

    WebView getWebView();

    AdListener getAdEventListener();

    AdListener getInteractionListener();

    Context getAppContext();

    boolean hasPendingLoad();

    AdStateInfo getAdStateInfo();

    void applyAdConfig(AdRequestInfo info, AdSettings settings);

    boolean canGoBack();

    void onAdAttached();

    void destroy();

    @Override
    Activity getActivity();

    void setCookie(String key, String val);

    @Override
    Context getContext();

    int getHeight();

    ViewGroup.LayoutParams getLayoutParams();

    /**
     * Has the same signature as View.getLocationOnScreen, which writes x into index 0 and y into
     * index 1, so callers pass an array of at least two elements.
     */
    void getLocationOnScreen(int[] arr);

    int getMeasuredHeight();

    int getMeasuredWidth();

    ViewParent getParent();

    int getWidth();

    void goBack();

    String getAdIdentifier();

    @Override
    AdEventBus getAdEventBus();

    void setVisible(boolean visible);

    /**
     * Pairs with setAdRequest, which takes the same RequestHolder type.
     */
    RequestHolder getAdRequestHolder();

    void loadData(String data, String mimeType, String encoding);

    /**
     * Uses the same parameter order as WebView.loadDataWithBaseURL, with the base URL first and
     * the history URL last.
     */
    void loadDataWithBaseURL(String baseUrl, String data, String mimeType,
                             String encoding, String historyUrl);

    void loadUrl(String url);

    @Override
    AdRenderer getRenderer();

    void onLoadComplete();

    /**
     * Takes MeasureSpec-encoded ints, as View.measure does, not raw pixel sizes.
     */
    void measure(int widthMeasureSpec, int heightMeasureSpec);

    @Override
    void addJavascriptInterface(String name, JsInterface bridge);

    void setAdSizeHolder(AdSizeInfo sizeHolder);

    @Override
    void setClickHandler(ClickHandler behavior);

    void reset();

    void onPause();

    void onResume();

    @Override
    AdTracker getAdTracker();

    void setAllowClicks(boolean allow);

    @Override
    AdAnalytics getAdAnalytics();

    /**
     * Pairs with setAdSizeHolder, which takes the same AdSizeInfo type.
     */
    AdSizeInfo getAdSizeInfo();

    boolean isFilled();

    @Override
    void setBackgroundColor(int color); // Standard Android method

    void setOnClickListener(View.OnClickListener listener); // Standard Android method

    void setOnTouchListener(View.OnTouchListener listener); // Standard Android method

    void setWebChromeClient(WebChromeClient client); // Standard Android method

    void setWebViewClient(WebViewClient client); // Standard Android method

    boolean isExpanded();

    /**
     * Returns a ClickHandler, the same type that setClickHandler installs.
     */
    @Override
    ClickHandler getAdMetadata();

    void setAdRequest(RequestHolder request);

    void setAdLoadCallback(AdListener loadCallback);

    /**
     * This is the same AdRequestInfo type that applyAdConfig takes as its first argument.
     */
    @Override
    AdRequestInfo getAdRequestInfo();

    void setAdDelegate(AdDelegate delegate);

    AdFuture getAdTask();

    AdSlot getAdSlot();

    void onAdClosed();

    boolean isDetached();

    void setAdBackground(AdBackground background);
}
