package com.garlarel.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the README says (`mvn -q test -Dtest=Launch`): the launcher activity that the
 * manifest names is created as Android creates it, then what its screen shows is printed. The suite
 * leaves this class out; it is no test.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.garlarel.user");
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        WebView webView = activity.findViewById(R.id.myWebView);
        System.out.println("Started " + activity.getClass().getName());
        System.out.println("WebView: " + shown(webView));
        System.out.println("Offline screen: " + shown(activity.findViewById(R.id.noInternetLayout)));
        System.out.println("WebView asked to load: " + shadowOf(webView).getLastLoadedUrl());
    }

    private static String shown(View view) {
        return view.getVisibility() == View.VISIBLE ? "visible" : "hidden";
    }
}
