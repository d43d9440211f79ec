/*
 * Robolectric tests that drive the app through About this App, Full Guidelines and Resources with
 * AppDriver, tapping views by their visible text. They check the navigation destination, the HTML
 * asset a page loaded, the video URI, the opened web view's address, or the intent sent to the
 * browser. Every test starts from home(), which marks onboarding as already shown, so the app
 * opens straight on Home.
 */
package gov.pelraro.ondieh.nccdphp.contraception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AboutAndLinksTest {

    /**
     * Shared starting point for the tutorial tests.
     */
    static AppDriver tutorials() {
        return new AppDriver().home().tap("About this App").tap("Tutorials");
    }

    @Test
    public void anAboutButtonOpensItsPage() throws Exception {
        AppDriver app = new AppDriver().home().tap("About this App").tap("Privacy Policy");
        assertEquals(R.id.privacyPolicy, app.destination());
        // page() also opens the asset, so a missing HTML file fails here too.
        assertEquals("privacyPolicy.html", app.page());
    }

    @Test
    public void whatsNewRunsItsThreePagesBackToAbout() {
        AppDriver app = tutorials().tap("What's New");
        assertEquals(R.id.tutorial1, app.destination());
        app.tap("Next");
        assertEquals(R.id.tutorial2, app.destination());
        app.tap("Next");
        assertEquals(R.id.tutorial3, app.destination());
        // After the third page, Next shows a closing prompt instead of a new destination, so the
        // test checks the screen's texts.
        app.tap("Next");
        assertTrue(app.texts().containsAll(Arrays.asList(
                "You can always review ‘What’s New’ from the Tutorial button in About this App.", "OK")));
        app.tap("OK");
        // OK closes What's New and returns to About.
        assertEquals(R.id.nav_about, app.destination());
    }

    @Test
    public void theTutorialsNextReturnsToAbout() {
        AppDriver app = tutorials().tap("Tutorial");
        assertEquals(R.id.tutorial, app.destination());
        app.tap("Next");
        // The single tutorial page goes straight back to About.
        assertEquals(R.id.nav_about, app.destination());
    }

    @Test
    public void theVideoTutorialPlaysTheClipAndOpensItsTranscript() throws Exception {
        AppDriver app = tutorials().tap("Video Tutorial");
        String clip = shadowOf((VideoView) app.view(R.id.videoView)).getVideoURIString();
        // The clip must be this package's raw videotutorial resource, addressed as an
        // android.resource URI.
        assertEquals("android.resource://" + app.activity.getPackageName() + "/" + R.raw.videotutorial, clip);
        app.tap("Transcript");
        assertEquals(R.id.transcriptWebView, app.destination());
        assertEquals("transcript.html", app.page());
    }

    /**
     * Guideline and resource links open in WebViewActivity, whose content root's first child is
     * the WebView. The instanceof check fails the test if the tap opened anything else.
     */
    static String loadedUrl(AppDriver app) {
        assertTrue(app.activity instanceof WebViewActivity);
        return shadowOf((WebView) ((ViewGroup) app.activity.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl();
    }

    @Test
    public void guidelinesAndResourcesOpenTheirAddresses() {
        assertEquals("https://www.pelraro.gov/reproductivehealth/contraception/mmwr/spr/summary.html",
                loadedUrl(new AppDriver().home().tap("Full Guidelines").tap("SPR Summary")));
        // AppDriver follows only intents for this package, so this external ACTION_VIEW intent
        // stays queued for getNextStartedActivity to read.
        AppDriver app = new AppDriver().home().tap("Resources").tap("Contraceptive Efficacy (opens the browser)");
        Intent browser = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.contraceptivetechnology.org/the-book/take-a-peek/contraceptive-efficacy/", browser.getDataString());
        // The browser intent was not followed, so the activity is still the Resources screen and
        // the next tap happens there.
        assertEquals("https://www.pelraro.gov/std/treatment/", loadedUrl(app.tap("STD Treatment")));
    }
}
