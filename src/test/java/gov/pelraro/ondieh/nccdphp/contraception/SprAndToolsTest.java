/*
 * Checks the SPR screens and Provider Tools: buttons that open HTML pages, method buttons that
 * open a list of sub-buttons, and the PDF viewer. Page tests compare the file name the web view
 * loaded. PDF tests check that the viewer shows one rendered page with enough dark pixels in its
 * top third to hold text.
 */
package gov.pelraro.ondieh.nccdphp.contraception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SprAndToolsTest {

    /** The PDF viewer shows one page with dark (text) pixels on it. */
    static void assertShowsOnePdfPage(AppDriver app) {
        ViewGroup pages = app.view(R.id.pdfpages);
        assertEquals(1, pages.getChildCount());
        Bitmap page = ((BitmapDrawable) ((ImageView) pages.getChildAt(0)).getDrawable()).getBitmap();
        int dark = 0;
        // Every second pixel in each direction across the top third is sampled; a 600 × 900 page
        // gives 300 × 150 = 45,000 samples.
        for (int x = 0; x < page.getWidth(); x += 2) {
            for (int y = 0; y < page.getHeight() / 3; y += 2) {
                // Only the red channel is compared, so any pixel with red below 100 counts as
                // dark.
                if (Color.red(page.getPixel(x, y)) < 100) {
                    dark++;
                }
            }
        }
        assertTrue(dark > 50);
    }

    @Test
    public void aMainButtonOpensItsPage() throws Exception {
        AppDriver app = new AppDriver().home().tap("SPR: Selected Practice Recommendations")
                .tap("When Women Can Stop Using Contraceptives");
        assertEquals(R.id.sprWebView, app.destination());
        assertEquals("sprText_whenWomenCanStop.html", app.page());
    }

    @Test
    public void aMethodsSubButtonsFollowSprJsonAndOpenTheirPages() throws Exception {
        AppDriver app = new AppDriver().home().tap("SPR: Selected Practice Recommendations").tap("Implants");
        List<String> texts = app.texts();
        assertTrue(texts.contains("SPR: Implants"));
        // The sub-buttons must come directly after the heading, in this order.
        assertEquals("Initiation", texts.get(texts.indexOf("SPR: Implants") + 1));
        assertEquals("Bleeding problems", texts.get(texts.indexOf("SPR: Implants") + 2));
        assertFalse(texts.contains("Follow-up"));
        app.tap("Bleeding problems");
        assertEquals("sprText_implant_bleeding.html", app.page());
    }

    @Test
    public void aPdfLinkInAnSprPageOpensTheViewer() {
        AppDriver app = new AppDriver().home().tap("SPR: Selected Practice Recommendations")
                .tap("How to Be Reasonably Certain a Woman Is Not Pregnant");
        // The object the page script reaches as "Android" is taken from Robolectric's web view
        // shadow and called directly, as a PDF link in the page would.
        Object pageInterface = shadowOf((WebView) app.view(R.id.webview)).getJavascriptInterface("Android");
        ((MainActivity.WebViewJavaScriptInterface) pageInterface).openPDFViewer("how_to_be_reasonably_certain.pdf");
        // Idling lets the fragment change run before the fragment manager is queried.
        app.idle();
        assertTrue(((FragmentActivity) app.activity).getSupportFragmentManager()
                .findFragmentById(R.id.sprwebview) instanceof pdfviewer);
        assertShowsOnePdfPage(app);
    }

    @Test
    public void aProviderToolsButtonShowsItsPdf() {
        AppDriver app = new AppDriver().home().tap("Provider Tools").tap("Figure 3");
        assertEquals(R.id.pdfviewer, app.destination());
        // The document path is handed over through MainActivity.myBundle under the "pdfdoc" key.
        assertEquals("pdfs/figure3.pdf", MainActivity.myBundle.getString("pdfdoc"));
        assertShowsOnePdfPage(app);
    }
}
