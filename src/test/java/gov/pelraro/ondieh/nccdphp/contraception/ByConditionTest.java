/*
 * Checks the "MEC by Condition" flow: picking conditions and sub-conditions, the limit of three
 * picks, search filtering, the recommendation tables and the clarification page a method row
 * opens. pick() opens the condition list from home and taps labels in order, so a sub-condition
 * label must follow the condition it belongs to. cell() reads a single table cell back from the
 * laid-out views, which lets tests assert on colours, backgrounds and spans rather than only on
 * texts. MainActivity.selectedlist is read directly to see which picks were kept.
 */
package gov.pelraro.ondieh.nccdphp.contraception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spanned;
import android.text.style.SuperscriptSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ByConditionTest {

    /**
     * With no arguments this only opens the unfiltered condition list, as the search test uses it.
     */
    static AppDriver pick(String... conditions) {
        AppDriver app = new AppDriver().home().tap("MEC by Condition");
        for (String condition : conditions) {
            app.tap(condition);
        }
        return app;
    }

    /** The category cell of row `row` of the table of pick `table`. */
    static TextView cell(AppDriver app, int table, int row, int id) {
        // The table index counts picks in the order they were made, so a condition with a
        // sub-condition still counts as one table.
        View tableView = ((ViewGroup) app.view(R.id.recommendations_layout)).getChildAt(table);
        // Rows are taken by RecyclerView child index, so this only works for rows that are laid
        // out; everyTableShowsAllItsRows checks that all of them are.
        return ((RecyclerView) tableView.findViewById(R.id.recommendation_table)).getChildAt(row).findViewById(id);
    }

    @Test
    public void picksShowTheirTablesColouredByCategory() {
        AppDriver app = pick("Age", "Menarche to <18 years", "Breastfeeding", "Diabetes").tap("View Recommendations");
        assertEquals(R.id.recommendations4, app.destination());
        List<String> texts = app.texts();
        int age = texts.indexOf("Age Menarche to <18 years");
        // Eighteen texts follow the title: six methods, each with an initiation and a continuation
        // category, for example DMPA with "2†" and "2".
        assertEquals(Arrays.asList("Cu-IUD", "2", "2", "LNG-IUD", "2", "2", "Implants", "1", "1", "DMPA", "2†", "2",
                "POP", "1", "1", "CHCs", "1", "1"), texts.subList(age + 1, age + 19));
        // "-" and "__equal" leave the initiation cell alone on its row
        int breastfeeding = texts.indexOf("Breastfeeding");
        // Thirteen texts: five methods show one category and POP shows two, so 5 × 2 + 3 = 13.
        assertEquals(Arrays.asList("Cu-IUD", "1", "LNG-IUD", "1", "Implants", "1", "DMPA", "2", "POP", "1", "1", "CHCs", "3"),
                texts.subList(breastfeeding + 1, breastfeeding + 14));
        // Breastfeeding is the second table and row 5 is CHCs; its continuation cell must be
        // hidden, which is why only "3" follows "CHCs" above.
        assertEquals(View.GONE, cell(app, 1, 5, R.id.contnumber).getVisibility());

        // Row 0 of the Age table is Cu-IUD with initiation "2", so it must get two_color; row 2 is
        // Implants with continuation "1", so it must get one_color.
        assertEquals(app.activity.getColor(R.color.two_color), ((ColorDrawable) cell(app, 0, 0, R.id.initnumber).getBackground()).getColor());
        assertEquals(app.activity.getColor(R.color.one_color), ((ColorDrawable) cell(app, 0, 2, R.id.contnumber).getBackground()).getColor());
        // The initiation cell of row 1 in the Diabetes table must have a GradientDrawable
        // background instead of the flat ColorDrawable seen above.
        assertTrue(cell(app, 2, 1, R.id.initnumber).getBackground() instanceof GradientDrawable);
        // Row 3 is DMPA, whose "2†" must keep the dagger as exactly one superscript span.
        Spanned dagger = (Spanned) cell(app, 0, 3, R.id.initnumber).getText();
        assertEquals(1, dagger.getSpans(0, dagger.length(), SuperscriptSpan.class).length);
        assertTrue(app.view(R.id.keybutton).isShown());
    }

    @Test
    public void everyTableShowsAllItsRows() {
        // Three picks, each with a different depth of sub-conditions: Smoking with two levels,
        // Migraine headaches with one and Obesity with none.
        AppDriver app = pick("Smoking", "Age ≥35 years", "≥15 cigarettes per day", "Migraine headaches", "With aura", "Obesity")
                .tap("View Recommendations");
        ViewGroup tables = app.view(R.id.recommendations_layout);
        assertEquals(3, tables.getChildCount());
        for (int i = 0; i < tables.getChildCount(); i++) {
            RecyclerView table = tables.getChildAt(i).findViewById(R.id.recommendation_table);
            // Child count equal to item count means no row was left unbound or recycled away.
            assertEquals(table.getAdapter().getItemCount(), table.getChildCount());
        }
    }

    @Test
    public void theConditionListIsItsOwnAfterAMethodList() {
        // Visiting a method's condition list and backing out twice must not leave that list in
        // place of the condition list.
        AppDriver app = new AppDriver().home().tap("MEC by Method").tap("Fertility Awareness-Based Methods (FAB)")
                .back().back().tap("MEC by Condition");
        assertTrue(app.texts().contains("Obesity"));
        assertFalse(app.texts().contains("Life stage"));
    }

    @Test
    public void aFourthPickIsRefused() {
        // The first three taps fill the limit, so the Age sub-condition pick is the fourth and
        // must be refused with a toast.
        AppDriver app = pick("Obesity", "Diabetes", "Breastfeeding", "Age", "18 to 45 years");
        assertEquals("You can only select 3 conditions", ShadowToast.getTextOfLatestToast());
        // Only the three accepted ids stay, in the order they were picked.
        assertEquals(Arrays.asList("109", "119", "120"), MainActivity.selectedlist);
        List<String> texts = app.tap("View Recommendations").texts();
        assertTrue(texts.containsAll(Arrays.asList("Obesity", "Diabetes", "Breastfeeding")));
        assertFalse(texts.contains("Age 18 to 45 years"));
    }

    @Test
    public void picksTickedAgainAfterASearchAreHeldOnce() {
        // Six taps that make three picks, so the limit is reached before the search.
        AppDriver app = pick("Obesity", "Age", "Menarche to <18 years", "Smoking", "Age ≥35 years", "<15 cigarettes per day");
        SearchView search = app.view(R.id.condition_search_view);
        search.setQuery("o", false);
        app.idle();
        // Ticking the same picks again in the filtered list must neither add them twice nor count
        // toward the limit.
        app.tap("Obesity").tap("Age").tap("Menarche to <18 years").tap("Smoking").tap("Age ≥35 years").tap("<15 cigarettes per day");
        assertEquals(Arrays.asList("109", "101", "107"), MainActivity.selectedlist);
        // No toast at all was shown during the test, including the limit toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchKeepsConditionsWhoseOwnOrSubConditionNameMatches() {
        AppDriver app = pick();
        SearchView search = app.view(R.id.condition_search_view);
        // Upper-case "SMOK" must still match "Smoking", so the filter ignores case.
        search.setQuery("SMOK", false);
        // The texts are read only after idling, once the query has been applied to the list.
        app.idle();
        assertTrue(app.texts().contains("Smoking"));
        assertFalse(app.texts().contains("Obesity"));
        // "aura" only matches the sub-condition "With aura", so its parent Migraine headaches must
        // stay and Smoking must go.
        search.setQuery("aura", false);
        app.idle();
        assertTrue(app.texts().contains("Migraine headaches"));
        assertFalse(app.texts().contains("Smoking"));
    }

    @Test
    public void aMethodRowOpensItsClarificationOrSaysThereIsNone() {
        AppDriver app = pick("Age", "Menarche to <18 years").tap("View Recommendations").tap("DMPA");
        assertEquals(R.id.clarification, app.destination());
        List<String> texts = app.texts();
        assertTrue(texts.containsAll(Arrays.asList("Age Menarche to <18 years", "DMPA", "Category 2†", "SPR for this method")));
        // The clarification text is the entry right after the "Comment" label.
        assertTrue(texts.get(texts.indexOf("Comment") + 1).startsWith("Sample clarification: DMPA"));
        app.tap("Evidence");
        assertTrue(app.texts().get(app.texts().indexOf("Comment") + 1).startsWith("Sample evidence: DMPA"));
        app.tap("SPR for this method");
        assertTrue(app.texts().contains("SPR: Injectables"));

        // Two backs leave the SPR page and the clarification page and return to the Age table.
        app.back().back().tap("CHCs");
        assertTrue(app.texts().contains("No clarifications found for this condition and method."));
    }

    @Test
    public void theKeyButtonOpensTheKeyPage() throws Exception {
        AppDriver app = pick("Obesity").tap("View Recommendations").tap("Key");
        assertEquals(R.id.key, app.destination());
        // page() names the file the web view loaded, which is why the test declares Exception.
        assertEquals("key.html", app.page());
    }
}
