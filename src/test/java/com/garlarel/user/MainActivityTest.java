/*
 * Tests MainActivity under Robolectric. Each test gets a freshly set-up activity, takes its
 * WebView, its offline layout and the WebViewClient set on that WebView, then calls the client's
 * callbacks directly with hand-built requests, so no page is ever fetched. Assertions check which
 * of the two views is visible, which intents were started, toasts, the exit dialog, and whether
 * the activity is finishing. The exit-ad tests work through the activity's mInterstitialAd field
 * and the FullScreenContentCallback attached to it.
 */
package com.garlarel.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The URL the activity must load first; the error tests also reuse it as the main-frame URL.
     */
    private static final String DASHBOARD = "https://dashboard.example/net/user_dashboard.php";

    private MainActivity activity;
    private WebView webView;
    private View offline;
    private WebViewClient client;

    @Before
    public void start() {
        // setup() runs the create, start and resume steps, so the first load and the ad load have
        // already happened before any test body runs.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = activity.findViewById(R.id.myWebView);
        offline = activity.findViewById(R.id.noInternetLayout);
        // Taken after setup, because the client is only set on the WebView during the activity's
        // start-up.
        client = shadowOf(webView).getWebViewClient();
    }

    @Test
    public void opensTheDashboardWithTheWebViewShown() {
        assertEquals(DASHBOARD, shadowOf(webView).getLastLoadedUrl());
        WebSettings settings = webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertFalse(settings.supportMultipleWindows());
        assertOnline();
    }

    @Test
    public void bannerIsAskedForAnAd() {
        assertEquals("Ad", ((TextView) activity.findViewById(R.id.adView)).getText().toString());
    }

    @Test
    public void exitAdIsLoadedAndAFailedLoadClearsIt() {
        // InterstitialAd.load answers onAdLoaded at once, so after setup the field must already
        // hold an ad whose callback is an AdContentCallback.
        assertTrue(activity.mInterstitialAd.getFullScreenContentCallback() instanceof AdContentCallback);
        new AdLoadCallback(activity).onAdFailedToLoad(new LoadAdError());
        assertNull(activity.mInterstitialAd);
    }

    @Test
    public void outsideLinksOpenInAnotherAppAndOthersStayInTheWebView() {
        // The wa.me link lies outside the dashboard host, so the client must return true and hand
        // it to ACTION_VIEW; the dashboard page that follows must return false and start nothing.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://wa.me/911234567890", true)));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://wa.me/911234567890"), started.getData());

        assertFalse(client.shouldOverrideUrlLoading(webView, request("https://dashboard.example/net/a.php", true)));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void outsideLinkWithNoAppToTakeItShowsAToast() {
        // With checkActivities(true), Robolectric will not start an intent that no activity
        // resolves. The tel: link therefore finds no handler, and the client must still return
        // true and show the toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(webView, request("tel:+911234567890", true)));
        assertEquals("WhatsApp install nahi hai", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mainFrameErrorShowsTheOfflineScreenUntilTheNextGoodLoad() {
        // Only the request's main-frame flag is read here, so the error argument can be null. The
        // steps that follow show that onPageFinished alone keeps the offline screen, and only a
        // new onPageStarted clears the error.
        client.onReceivedError(webView, request(DASHBOARD, true), null);
        assertOffline();
        client.onPageFinished(webView, DASHBOARD);
        assertOffline();
        client.onPageStarted(webView, DASHBOARD, null);
        client.onPageFinished(webView, DASHBOARD);
        assertOnline();
    }

    @Test
    public void subResourceErrorChangesNothing() {
        // The same error with isForMainFrame false must leave the WebView showing.
        client.onReceivedError(webView, request("https://dashboard.example/logo.png", false), null);
        assertOnline();
    }

    @Test
    public void retryShowsTheWebViewAndReloads() {
        client.onReceivedError(webView, request(DASHBOARD, true), null);
        // Retry must both switch the views back and call reload exactly once.
        activity.findViewById(R.id.btnRetry).performClick();
        assertOnline();
        assertEquals(1, shadowOf(webView).getReloadInvocations());
    }

    @Test
    public void wifiSettingsButtonOpensWifiSettings() {
        activity.findViewById(R.id.btnWifiSettings).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void backGoesToThePreviousPageWithoutTheDialog() {
        // With history, back must call goBack and show no dialog; the dialog tests rely on
        // Robolectric's default of false here.
        shadowOf(webView).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void exitDialogNahiKeepsTheAppRunning() {
        AlertDialog dialog = backToExitDialog();
        assertEquals("Exit App", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText());
        assertEquals("Kya aap waqai app band karna chahte hain?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText());
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void exitDialogHaanShowsTheAdAndFinishesOnceItIsDismissed() {
        // A one-slot array lets the anonymous subclass record the call, since a captured local
        // must be effectively final.
        InterstitialAd[] shown = {null};
        InterstitialAd ad = new InterstitialAd() {
            @Override
            public void show(Activity showingActivity) {
                shown[0] = this;
            }
        };
        // The ad borrows the activity's own callback, and its overridden show() does not dismiss,
        // so the test can see that the activity is not finishing until dismissal is fired by hand.
        ad.setFullScreenContentCallback(activity.mInterstitialAd.getFullScreenContentCallback());
        activity.mInterstitialAd = ad;
        click(backToExitDialog(), DialogInterface.BUTTON_POSITIVE);
        assertSame(ad, shown[0]);
        assertFalse(activity.isFinishing());
        ad.getFullScreenContentCallback().onAdDismissedFullScreenContent();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adThatFailsToShowFinishesTheActivity() {
        // A failure to show must finish the activity just as a dismissal does.
        activity.mInterstitialAd.getFullScreenContentCallback().onAdFailedToShowFullScreenContent(new AdError());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitDialogHaanWithNoAdFinishesAtOnce() {
        // A null field means there is no ad, so choosing Haan must finish the activity without
        // waiting.
        activity.mInterstitialAd = null;
        click(backToExitDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    /**
     * Robolectric reports no back history by default, so back must open the exit dialog, which is
     * then the latest dialog.
     */
    private AlertDialog backToExitDialog() {
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return (AlertDialog) dialog;
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Idling the main looper runs the work posted by the click, such as the dismissal and the
        // listener, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertOnline() {
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.GONE, offline.getVisibility());
    }

    private void assertOffline() {
        assertEquals(View.GONE, webView.getVisibility());
        assertEquals(View.VISIBLE, offline.getVisibility());
    }

    /**
     * Only the URL and the main-frame flag vary; every request is a GET with a gesture, no
     * redirect and no headers.
     */
    private static WebResourceRequest request(String url, boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
