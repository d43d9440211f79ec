package gov.pelraro.ondieh.nccdphp.contraception

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

import com.adobe.mobile.Analytics

import java.util.HashMap

/**
 * Shows an HTML page from assets/html. The SPR page shows the document under "SPRDocument", the
 * by-method page the one named by "byMethodType", any other destination its "document" argument.
 * A page opens a PDF through MainActivity.WebViewJavaScriptInterface, named Android.
 */
class WebPageFragment : Fragment() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        MainActivity.showBottomToolBarButtons(true)
        val view = inflater.inflate(R.layout.fragment_web_page, container, false)
        val document = when (NavHostFragment.findNavController(this).currentDestination?.id) {
            R.id.sprWebView -> MainActivity.myBundle.getString("SPRDocument")
            R.id.mecByMethodWebView -> MainActivity.myBundle.getString("byMethodType") + ".html"
            else -> arguments?.getString("document")
        }
        val webView = view.findViewById<WebView>(R.id.webview)
        webView.settings.javaScriptEnabled = true
        webView.addJavascriptInterface(MainActivity.WebViewJavaScriptInterface(requireActivity()), "Android")
        webView.loadUrl("file:///android_asset/html/$document")

        val datamap = HashMap<String, Any>()
        datamap["gov.pelraro.contraception"] = "Contraception"
        Analytics.trackState("Page Screen: $document", datamap)
        return view
    }
}
