/*
 * Shows the page named by the intent's "url" extra in a WebView with JavaScript enabled.
 */
package gov.pelraro.ondieh.nccdphp.contraception;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public class WebViewActivity extends AppCompatActivity {

    public String locale = Locale.getDefault().getLanguage();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_resources);
        String url = getIntent().getStringExtra("url");
        WebView webview = new WebView(this);
        webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webview.getSettings().setJavaScriptEnabled(true);
        // Replaces the layout set at the start of onCreate, so the WebView fills the activity.
        setContentView(webview);
        webview.loadUrl(url);
    }

}
