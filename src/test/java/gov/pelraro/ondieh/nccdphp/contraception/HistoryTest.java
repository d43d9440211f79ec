/*
 * Checks the history list of picks, which both the condition and method flows feed. Each View
 * Recommendations adds an entry, with the newest first, and tapping an entry rebuilds only that
 * pick's table in the right destination. Going back must keep the earlier tables as they were, and
 * a pick that was unticked before viewing must not be listed.
 */
package gov.pelraro.ondieh.nccdphp.contraception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @Test
    public void beforeAnyPickHistorySaysSo() {
        AppDriver app = new AppDriver().home().tap("MEC by Method").tap("History");
        // With nothing viewed yet the list shows this message instead of entries.
        assertTrue(app.texts().contains("No history yet. The conditions you pick will be listed here."));
    }

    @Test
    public void picksAreListedNewestFirstAndEachOpensItsOwnTable() {
        AppDriver app = new AppDriver().home().tap("MEC by Condition").tap("Smoking").tap("Age ≥35 years")
                .tap("<15 cigarettes per day").tap("View Recommendations");
        // Two backs return home from the condition table so the method flow can start there.
        app.back().back().tap("MEC by Method").tap("Barrier Methods").tap("Allergy to latex").tap("View Recommendations");
        // The first three texts are the History heading and the two entries, newest first; the
        // Smoking entry is labelled with its last sub-condition only.
        List<String> newestFirst = Arrays.asList("History", "Allergy to latex", "Smoking <15 cigarettes per day");
        assertEquals(newestFirst, app.tap("History").texts().subList(0, 3));

        app.tap("Smoking <15 cigarettes per day");
        assertEquals(R.id.recommendations4, app.destination());
        List<String> texts = app.texts();
        // The table title holds the full pick path, while the history entry above is shortened.
        assertEquals(Arrays.asList("Smoking Age ≥35 years <15 cigarettes per day", "Cu-IUD"),
                texts.subList(texts.indexOf("Recommendations") + 1, texts.indexOf("Recommendations") + 3));
        assertFalse(texts.contains("Allergy to latex"));

        // Back from the rebuilt table returns to the history list in the same order.
        assertEquals(newestFirst, app.back().texts().subList(0, 3));
        app.tap("Allergy to latex");
        assertEquals(R.id.recommendationsBarrier, app.destination());
        // Index 0 is skipped; from index 1 the barrier table rows must be followed directly by the
        // History and Key buttons.
        assertEquals(Arrays.asList("Allergy to latex", "Condom", "3", "Spermicide", "1", "Diaphragm/ Cap", "3", "History", "Key"),
                app.texts().subList(1, 10));
    }

    @Test
    public void recommendationsKeepTheirTablesAfterBack() {
        AppDriver app = new AppDriver().home().tap("MEC by Condition").tap("Obesity").tap("Diabetes").tap("View Recommendations")
                .tap("History").tap("Obesity").tap("Key").back();
        // Returning from the key page must not build the Obesity table a second time.
        assertEquals(1, Collections.frequency(app.texts(), "Obesity"));
        assertFalse(app.texts().contains("Diabetes"));
        // Two more backs pass the history list and reach the first table, which must still hold
        // both picks, each once.
        List<String> texts = app.back().back().texts();
        assertEquals(1, Collections.frequency(texts, "Obesity"));
        assertTrue(texts.contains("Diabetes"));
    }

    @Test
    public void anUntickedPickLeavesHistory() {
        AppDriver app = new AppDriver().home().tap("MEC by Condition").tap("Age")
                .tap("Menarche to <18 years").tap("Menarche to <18 years").tap("Obesity").tap("View Recommendations");
        List<String> texts = app.tap("History").texts();
        assertTrue(texts.contains("Obesity"));
        assertFalse(texts.contains("Age Menarche to <18 years"));
    }
}
