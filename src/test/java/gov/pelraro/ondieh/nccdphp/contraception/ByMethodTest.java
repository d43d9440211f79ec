/*
 * Checks the "MEC by Method" flow: each method family opens its own recommendation destination and
 * shows only its own methods for a chosen condition. table() walks from home through the method
 * and condition to the table. rows() reads the table back as the condition title followed by a
 * fixed count of texts, so the expected lists also pin down the order of methods and categories.
 * Barrier tables also carry a BarrierHeader item decoration, and method rows open clarification
 * pages and the matching SPR section.
 */
package gov.pelraro.ondieh.nccdphp.contraception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ByMethodTest {

    /**
     * The condition label must be one that the chosen method's condition list shows.
     */
    static AppDriver table(String method, String condition) {
        return new AppDriver().home().tap("MEC by Method").tap(method).tap(condition).tap("View Recommendations");
    }

    static List<String> rows(AppDriver app, String title, int cells) {
        List<String> texts = app.texts();
        // Returns cells + 1 texts starting at the first occurrence of title; for example rows(app,
        // "Breastfeeding", 8) gives the title and eight texts after it. The title must appear in
        // the texts, since indexOf returns -1 otherwise.
        return texts.subList(texts.indexOf(title), texts.indexOf(title) + cells + 1);
    }

    @Test
    public void progestinOnlyShowsItsThreeMethods() {
        AppDriver app = table("Progestin-Only Methods (POP)", "Rheumatoid arthritis");
        assertEquals(R.id.recommendationsPOP, app.destination());
        // Three methods with two categories each: 1 + 3 × 2 = 10 texts, with DMPA's initiation
        // shown as "2/3".
        assertEquals(Arrays.asList("Rheumatoid arthritis", "Implants", "1", "1", "DMPA", "2/3", "2", "POP", "1", "1"),
                rows(app, "Rheumatoid arthritis", 9));
        assertTrue(app.view(R.id.keybutton).isShown());
    }

    @Test
    public void intrauterineAndCombinedShowTheirMethodsOnly() {
        // The History button right after the last row shows that no other method rows follow; it
        // is counted as the seventh text after the title.
        assertEquals(Arrays.asList("Distorted uterine cavity", "Cu-IUD", "4", "4", "LNG-IUD", "4", "4", "History"),
                rows(table("Intrauterine Contraception (IC)", "Distorted uterine cavity"), "Distorted uterine cavity", 7));
        // A single method, CHCs, followed by the History button: four texts after the title.
        assertEquals(Arrays.asList("Valvular heart disease", "CHCs", "4", "4", "History"),
                rows(table("Combined Hormonal Contraceptives (CHC)", "Valvular heart disease"), "Valvular heart disease", 4));
    }

    @Test
    public void barrierShowsItsHeaderAndAClarification() {
        AppDriver app = table("Barrier Methods", "Allergy to latex");
        assertEquals(R.id.recommendationsBarrier, app.destination());
        // Barrier methods show one category each, so six texts follow the title for three methods.
        assertEquals(Arrays.asList("Allergy to latex", "Condom", "3", "Spermicide", "1", "Diaphragm/ Cap", "3"),
                rows(app, "Allergy to latex", 6));
        RecyclerView table = ((ViewGroup) app.view(R.id.recommendations_layout)).getChildAt(0).findViewById(R.id.recommendation_table);
        // The header is drawn by the first item decoration of the table, not as a row, so it does
        // not appear among the texts.
        assertTrue(table.getItemDecorationAt(0) instanceof BarrierHeader);

        List<String> texts = app.tap("Condom").texts();
        assertTrue(texts.containsAll(Arrays.asList("Allergy to latex", "Condom", "Category 3",
                "Sample clarification: does not apply to condoms or caps made without latex.")));
    }

    @Test
    public void fertilityAwarenessShowsSymptomAndCalendarMethods() {
        AppDriver app = table("Fertility Awareness-Based Methods (FAB)", "Reproductive tract infections");
        assertEquals(R.id.recommendationsFAB, app.destination());
        // These categories are letters rather than numbers, one per method.
        assertEquals(Arrays.asList("Reproductive tract infections", "Symptom-based methods", "D", "Calendar-based methods", "A"),
                rows(app, "Reproductive tract infections", 4));
    }

    @Test
    public void emergencyContraceptionShowsItsFourMethods() {
        AppDriver app = table("Emergency Contraception (ECP)", "Breastfeeding");
        assertEquals(R.id.recommendationsECP, app.destination());
        // Four methods with one category each: eight texts after the title.
        assertEquals(Arrays.asList("Breastfeeding", "Cu-IUD", "1", "UPA", "2", "LNG", "1", "COC", "1"),
                rows(app, "Breastfeeding", 8));
    }

    @Test
    public void anEmergencyCuIudRowOpensTheEmergencySprSection() {
        // Cu-IUD also appears in other tables; reached from the emergency table, its SPR link must
        // lead to the emergency section.
        AppDriver app = table("Emergency Contraception (ECP)", "Pregnancy").tap("Cu-IUD").tap("SPR for this method");
        assertTrue(app.texts().contains("SPR: Emergency Contraception (IUDs and ECPs)"));
    }

    @Test
    public void lactationalOpensItsPage() throws Exception {
        // This method goes straight to a web view page with no condition list or table in between.
        AppDriver app = new AppDriver().home().tap("MEC by Method").tap("Lactational Amenorrhea Method");
        assertEquals(R.id.mecByMethodWebView, app.destination());
        assertEquals("lactational.html", app.page());
    }
}
