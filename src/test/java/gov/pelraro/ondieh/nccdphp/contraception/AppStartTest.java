/*
 * Checks the app's start and home screen under Robolectric by driving it through AppDriver, which
 * taps visible texts and exposes the current activity, its texts and the navigation destination. A
 * first start must run the onboarding pages into MainActivity, and Skip must jump to the last
 * page. A second start in the same test must open home directly. HOME lists the home button labels
 * in the order the last test pairs them with their expected destinations.
 */
package gov.pelraro.ondieh.nccdphp.contraception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import gov.pelraro.ondieh.nccdphp.contraception.onboard.OnboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * The closing sentence that both onboarding paths must show next to the OK button before home
     * opens.
     */
    private static final String CLOSING = "You can always review 'What's New' in About this App.";
    private static final List<String> HOME = Arrays.asList("MEC by Condition", "MEC by Method",
            "SPR: Selected Practice Recommendations", "About this App", "Full Guidelines", "Provider Tools", "Resources");

    @Test
    public void firstLaunchRunsTheOnboardingPagesIntoHome() {
        AppDriver app = new AppDriver().start();
        assertTrue(app.activity instanceof OnboardActivity);
        assertTrue(app.texts().contains("What's New"));
        app.tap("Next");
        assertTrue(app.texts().contains("Pick up to three conditions"));
        app.tap("Next").tap("Next");
        // Passing the texts as the message prints what the screen actually showed if the closing
        // page is not reached after two more Next taps.
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList(CLOSING, "OK")));
        app.tap("OK");
        assertTrue(app.activity instanceof MainActivity);
        assertTrue(app.texts().containsAll(HOME));
    }

    @Test
    public void skipShowsTheLastPageWithItsClosingText() {
        AppDriver app = new AppDriver().start().tap("Skip");
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList(CLOSING, "OK")));
        app.tap("OK");
        assertTrue(app.activity instanceof MainActivity);
    }

    @Test
    public void laterLaunchOpensHome() {
        // The first start is only there to use up the first launch within this test; the second
        // start is the one checked and must skip onboarding.
        new AppDriver().start();
        AppDriver app = new AppDriver().start();
        assertTrue(app.activity instanceof MainActivity);
        assertTrue(app.texts().containsAll(HOME));
    }

    @Test
    public void eachHomeButtonOpensItsScreen() {
        AppDriver app = new AppDriver().home();
        // Parallel to HOME: screens[i] is the destination expected after tapping HOME.get(i), so
        // both lists must keep the same order and length.
        int[] screens = {R.id.mecByConditionFragment, R.id.mecByMethodButtonsFragment, R.id.sprmain, R.id.nav_about,
                R.id.nav_guidelines, R.id.frag_tools, R.id.resources_frag};
        for (int i = 0; i < screens.length; i++) {
            app.tap(HOME.get(i));
            assertEquals(HOME.get(i), screens[i], app.destination());
            // Going back after each button must land on nav_home again, otherwise the next label
            // would be tapped on the wrong screen.
            app.back();
            assertEquals(R.id.nav_home, app.destination());
        }
        // History is reached from inside the SPR screen, not from home, so it is checked after the
        // loop.
        app.tap("SPR: Selected Practice Recommendations").tap("History");
        assertEquals(R.id.history, app.destination());
    }
}
