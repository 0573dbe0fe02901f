/*
 * Shows one web page in a WebView, swaps it for an offline panel when a main-frame load fails, and
 * loads a banner ad and one interstitial ad at startup. onCreate binds the views, starts the ads,
 * installs the WebView client and wires the two panel buttons. The isErrorOccurred flag is shared
 * by the client callbacks: onPageStarted clears it, onReceivedError sets it, and onPageFinished
 * restores the page only while it is clear. Back walks the WebView history first, then asks for
 * confirmation; confirming shows the stored interstitial if one loaded, otherwise finishes at
 * once.
 */
package com.garlarel.user;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class MainActivity extends AppCompatActivity {

    private WebView myWebView;
    private LinearLayout noInternetLayout;
    /**
     * Set only by main-frame errors; onPageFinished also fires after a failed load, so without
     * this flag the offline panel would be hidden again.
     */
    private boolean isErrorOccurred = false;
    private Button btnRetry, btnWifiSettings;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        myWebView = findViewById(R.id.myWebView);
        noInternetLayout = findViewById(R.id.noInternetLayout);
        btnRetry = findViewById(R.id.btnRetry);
        btnWifiSettings = findViewById(R.id.btnWifiSettings);

        // Start with the page visible; the offline panel appears only after a reported main-frame
        // error.
        noInternetLayout.setVisibility(View.GONE);
        myWebView.setVisibility(View.VISIBLE);

        // --- AD INITIALIZE ---
        MobileAds.initialize(this, initializationStatus -> {});

        // Banner Ad banane ke liye code
        mAdView = findViewById(R.id.adView); // XML wali ID yahan aayegi

        // Google 'AdRequest' ka istemal karta hai ye batane ke liye ki ad mangani hai

        // Ad ko load karein
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);
        // Requested up front so an ad may be ready when the user confirms exit; the result arrives
        // asynchronously through AdLoadCallback.
        loadInterstitialAd();

        WebSettings webSettings = myWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportMultipleWindows(false);

        // --- WEBVIEW CLIENT (WHATSAPP & ERROR HANDLING) ---
        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // URLs with these schemes, or containing these host strings anywhere, go to an
                // external app through ACTION_VIEW instead of loading here; for example a tel:
                // link opens whichever app handles tel: URIs.
                if (url.startsWith("whatsapp://") || url.contains("api.whatsapp.com") || url.contains("wa.me") || url.startsWith("tel:") || url.startsWith("mailto:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(MainActivity.this, "WhatsApp install nahi hai", Toast.LENGTH_SHORT).show();
                        // Returning true even when no app handles the link keeps the WebView from
                        // trying to load the unsupported scheme itself.
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                isErrorOccurred = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!isErrorOccurred) {
                    myWebView.setVisibility(View.VISIBLE);
                    noInternetLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Failed sub-resources such as images or scripts are ignored; only a failure of
                // the page itself switches to the offline panel.
                if (request.isForMainFrame()) {
                    isErrorOccurred = true;
                    myWebView.setVisibility(View.GONE);
                    noInternetLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        myWebView.loadUrl("https://dashboard.example/net/user_dashboard.php");

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noInternetLayout.setVisibility(View.GONE);
                myWebView.setVisibility(View.VISIBLE);
                // The reload clears the error flag through onPageStarted; if it fails again,
                // onReceivedError shows the panel once more.
                myWebView.reload();
            }
        });

        btnWifiSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        });
    }

    /**
     * Package-private so AdLoadCallback can set and clear it; null means no ad to show on exit.
     */
    InterstitialAd mInterstitialAd;

    private void loadInterstitialAd() {
        InterstitialAd.load(this, "ca-app-pub-3940256099942544/1033173712",
                new AdRequest.Builder().build(), new AdLoadCallback(this));
    }

    @Override
    public void onBackPressed() {
        // The exit dialog appears only when the WebView has no earlier page to return to.
        if (myWebView.canGoBack()) {
            myWebView.goBack();
        } else {
            showExitDialog();
        }
    }

    private void showExitDialog() {
        new AlertDialog.Builder(this)
                .setTitle("Exit App")
                .setMessage("Kya aap waqai app band karna chahte hain?")
                .setNegativeButton("Nahi", null)
                .setPositiveButton("Haan", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Null when loading failed or has not finished yet, so the activity closes
                        // right away; otherwise AdContentCallback finishes it after the ad.
                        if (mInterstitialAd != null) {
                            mInterstitialAd.show(MainActivity.this);
                        } else {
                            finish(); // Agar ad nahi aa raha to direct band kar dega
                        }
                    }
                })
                .create()
                .show();
    }
}
