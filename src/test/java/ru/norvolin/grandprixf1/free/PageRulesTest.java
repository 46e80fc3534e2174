/*
 * Screen-level tests bypass the server and the host. open writes the page lines to f1.txt in the
 * app's files directory, pads the transfer with zero fields, and builds the activity through
 * resume, so one screen reads exactly the given lines. Lines come from pages under stubs/pages/s/,
 * often edited to reach a rule. The edits show that a malformed page closes the screen and that a
 * cell without text shows no stale text. They also show that AdvActivity's filter labels fall back
 * when no row passes, that a header field splits the standings tables, and that a short word list
 * leaves text untranslated.
 */
package ru.norvolin.grandprixf1.free;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.AndroidHost;

/** The page reader's rules: its error paths, AdvActivity's default filter labels, the championship split, translation. */
@RunWith(RobolectricTestRunner.class)
public class PageRulesTest {

    /**
     * The path is relative to the working directory, like the paths AndroidHost uses.
     */
    static final String PAGES = "stubs/pages/s/";

    /** Opens a screen on the given page lines the way ThreadActivity leaves them, as f1.txt. */
    static <T extends Activity> T open(Class<T> screen, String transfer, List<String> lines) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Files.write replaces any earlier f1.txt, so each open sees only its own lines.
        Files.write(new File(app.getFilesDir(), "f1.txt").toPath(), lines, StandardCharsets.UTF_8);
        // A short transfer such as "1^menu/season/1" gets a run of zero fields after it, so every
        // field past the ones given reads as 0.
        Intent intent = new Intent(app, screen).putExtra("transfer", transfer + "^0^0^0^0^0^0^0^0^0^0^0^0^0^0^0^0^0");
        // setup() runs create through resume, so a screen that rejects its page is already
        // finishing when this returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static List<String> page(String path) throws Exception {
        return Files.readAllLines(Paths.get(PAGES + path + ".txt"));
    }

    @Test
    public void malformedPagesCloseTheScreen() throws Exception {
        List<String> withEmptyLine = new ArrayList<>(page("menu/season/1"));
        // A single empty line at index 3 is enough to close the screen.
        withEmptyLine.add(3, "");
        assertTrue(open(MenuActivity.class, "1^menu/season/1", withEmptyLine).isFinishing());

        List<String> tagPastColumns = new ArrayList<>(page("total/info/5"));
        tagPastColumns.set(0, "3#1");
        // Replacing the header with 3#1 closes the work screen. The next line opens the unedited
        // page to show that the edit caused this, not the page itself.
        assertTrue(open(WorkActivity.class, "2^total/info/5", tagPastColumns).isFinishing());
        assertFalse(open(WorkActivity.class, "2^total/info/5", page("total/info/5")).isFinishing());
    }

    @Test
    public void cellWithoutTextShowsNoTextLeftByAnEarlierCell() throws Exception {
        List<String> work = new ArrayList<>(page("total/info/5"));
        work.set(4, work.get(4) + "#2%100%2");
        work.set(5, work.get(5) + "#3%100#6#4");
        List<String> workTexts = AndroidHost.texts(open(WorkActivity.class, "2^total/info/5", work));
        assertEquals(workTexts.toString(), 1, Collections.frequency(workTexts, "TIME"));
        assertFalse(workTexts.toString(), workTexts.contains("100"));

        List<String> adv = new ArrayList<>(page("driver/alpha"));
        adv.set(4, adv.get(4) + "#2%100%2");
        adv.set(5, adv.get(5).replaceFirst("\\$", "#3%100#6#4\\$"));
        List<String> advTexts = AndroidHost.texts(open(AdvActivity.class, "7^driver/alpha^1^0^0^1^15", adv));
        assertEquals(advTexts.toString(), 1, Collections.frequency(advTexts, "RACE"));
        assertTrue(advTexts.toString(), advTexts.contains("BAHRAIN GP"));
        assertFalse(advTexts.toString(), advTexts.contains("100"));
    }

    @Test
    public void advancedPageWithNoPassingRowShowsDefaultFilterLabels() throws Exception {
        // Each case pairs a transfer whose filters no row of driver/alpha passes with the labels
        // expected after GRID: and RACE:.
        String[][] cases = {
                {"7^driver/alpha^1^0^0^0^15", "ALL", "ALL"},
                {"9^driver/2^1^0^0^21^15^22^17", ">20", "NC"},
                {"9^driver/alpha^1^0^0^22^15^21^17", "NQ", ">15"},
        };
        for (String[] c : cases) {
            AdvActivity adv = open(AdvActivity.class, c[0], page("driver/alpha"));
            List<String> texts = AndroidHost.texts(adv);
            // indexOfSubList needs the label directly after GRID: in layout order, not just
            // somewhere on the screen.
            assertTrue(texts.toString(), Collections.indexOfSubList(texts, asList("GRID:", c[1])) >= 0);
            assertTrue(texts.toString(), Collections.indexOfSubList(texts, asList("RACE:", c[2])) >= 0);
            assertFalse(texts.contains("BAHRAIN GP"));
        }
    }

    @Test
    public void headerThirdFieldSplitsChampionshipFromCupRows() throws Exception {
        List<String> lines = new ArrayList<>(page("total/info/6"));
        // With header 4#2#1 the split gives the champ table one child and the cup table three.
        lines.set(0, "4#2#1");
        ChampActivity champ = open(ChampActivity.class, "43^total/info/6", lines);
        assertEquals(1, ((LinearLayout) champ.findViewById(R.id.champ)).getChildCount());
        assertEquals(3, ((LinearLayout) champ.findViewById(R.id.cup)).getChildCount());
    }

    @Test
    public void shortWordListLeavesTheLineUntranslated() throws Exception {
        // The reference list has two words but the language list only one, so the screen is
        // expected to keep both English labels. commit writes synchronously, before the screen
        // reads the preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences("language_f1", 0).edit()
                .putString("SAVED_NUMBER_TEXT", "1")
                .putString("SAVED_REFERENCE_TEXT", "%SEASONS^%MAIN MENU%")
                .putString("SAVED_LANGUAGE_TEXT", "%SAISONS")
                .commit();
        List<String> texts = AndroidHost.texts(open(MenuActivity.class, "1^menu/season/1", page("menu/season/1")));
        assertTrue(texts.toString(), texts.containsAll(asList("SEASONS", "MAIN MENU")));
        assertFalse(texts.contains("SAISONS"));
    }
}
