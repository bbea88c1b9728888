/*
 * Opens a fixed privacy-policy page in a WebView with JavaScript enabled, and through the nested
 * client keeps every link the page follows inside that same WebView.
 */
package dorrario.love.pipcamera.effect;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebActivity extends AppCompatActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity);
        WebView browser = findViewById(R.id.webView1);
        browser.getSettings().setJavaScriptEnabled(true);
        browser.setWebViewClient(new InAppWebViewClient());
        browser.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        browser.loadUrl("http://privacy.example/privacy-policy.html");
    }

    private class InAppWebViewClient extends WebViewClient {
        private InAppWebViewClient() {
        }

        /**
         * Loading the URL here and returning true keeps navigation in this WebView instead of
         * passing it to another app.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

}
