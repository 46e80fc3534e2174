/*
 * Unit tests build a real MainActivity under Robolectric, set its fields directly, and call
 * editTransfer, editLastMarker and onActivityResult with hand-built intents. They then read back
 * transfer, linksString, started intents and toasts. Each test gets a fresh activity whose startup
 * request is already consumed, so any started intent a test sees comes from its own calls.
 */
package ru.norvolin.grandprixf1.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** MainActivity's history: the transfer edits, the cap, and what a failed result does. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    MainActivity main;

    @Before
    public void createMenu() {
        // setup() runs create through resume, so the activity has already made its startup request
        // before any test runs.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Taking that request off the queue here keeps it from answering the
        // getNextStartedActivityForResult checks later in a test.
        shadowOf(main).getNextStartedActivityForResult(); // the "colt_start" handshake
    }

    /**
     * Puts nine zero fields between head and tail, so link("1^a", "b") gives
     * "1^a^0^0^0^0^0^0^0^0^0^b" and tests spell out only the fields they care about.
     */
    static String link(String head, String tail) {
        return head + "^0^0^0^0^0^0^0^0^0^" + tail;
    }

    /** A screen's good result: the padded link it opened, with its level fields. */
    Intent result(String page) {
        return new Intent().putExtra("transfer", link(page + "^0^0^0", "0^0^0^0")).putExtra("level_2", "7").putExtra("level_3", "8");
    }

    @Test
    public void editTransferAppliesEachModeOnce() {
        main.level_2 = "7";
        main.level_3 = "8";
        // Each pair is an input and its expected transfer. Third field 1 takes 7^8 and clears the
        // tail. Field 2 keeps 3^4 and only the last tail field, 17. Field 3 takes 7^8 and clears
        // only the last tail field. Field 4 is left as it is. Every result ends with third field
        // 4.
        String[][] cases = {
                {link("1^p^1^3^4", "14^15^16^17"), link("1^p^4^7^8", "0^0^0^0")},
                {link("1^p^2^3^4", "14^15^16^17"), link("1^p^4^3^4", "0^0^0^17")},
                {link("1^p^3^3^4", "14^15^16^17"), link("1^p^4^7^8", "14^15^16^0")},
                {link("1^p^4^3^4", "14^15^16^17"), link("1^p^4^3^4", "14^15^16^17")},
        };
        for (String[] c : cases) {
            main.transfer = c[0];
            main.editTransfer();
            assertEquals(c[1], main.transfer);
        }
    }

    @Test
    public void editLastMarkerKeepsTheScrollFieldsInTheNewestEntry() {
        // Two entries joined by '#', with the newest last.
        main.linksString = link("1^a^4^0^0", "0^0^0^0") + "#" + link("2^b^4^0^0", "0^0^0^0");
        main.transfer = link("7^c^1^30^1", "140^150^160^1");
        // Only the newest entry changes: it keeps its own 2^b^4 and takes 30^1 and the tail
        // 140^150^160^1 from transfer, while transfer's leading 7^c^1 is not copied.
        main.editLastMarker();
        assertEquals(link("1^a^4^0^0", "0^0^0^0") + "#" + link("2^b^4^30^1", "140^150^160^1"), main.linksString);
    }

    @Test
    public void historyKeepsTheNewest100Entries() {
        // Sends 101 good results, i from 0 to 100, which is one more than the history holds.
        for (int i = 0; i <= 100; i++) main.onActivityResult(111, Activity.RESULT_OK, result("1^menu/" + i));
        String[] links = main.linksString.split("#");
        // menu/0 is dropped, so menu/1 is first and menu/100 last. Each entry is stored with third
        // field 4 and zero fourth and fifth fields, even though the results carried level fields 7
        // and 8.
        assertEquals(100, links.length);
        assertEquals(link("1^menu/1^4^0^0", "0^0^0^0"), links[0]);
        assertEquals(link("1^menu/100^4^0^0", "0^0^0^0"), links[99]);
    }

    @Test
    public void failureRetriesThePreviousEntryThenShowsTheToast() {
        main.onActivityResult(111, Activity.RESULT_OK, result("1^menu/a"));
        main.onActivityResult(111, Activity.RESULT_OK, result("2^total/b"));
        while (shadowOf(main).getNextStartedActivityForResult() != null) continue;

        // A cancelled result with request code 2 is expected to relaunch ThreadActivity on the
        // entry before the newest, with no toast.
        main.onActivityResult(2, Activity.RESULT_CANCELED, null);
        ShadowActivity.IntentForResult retry = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ThreadActivity.class.getName(), retry.intent.getComponent().getClassName());
        assertEquals(link("1^menu/a^4^0^0", "0^0^0^0"), retry.intent.getStringExtra("transfer"));
        assertNull(ShadowToast.getTextOfLatestToast());

        // A cancelled result with request code 111 ends the retries instead: a toast, the main
        // menu buttons shown, and nothing further started.
        main.onActivityResult(111, Activity.RESULT_CANCELED, null);
        assertEquals("the server is unavailable", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnSeasons).getVisibility());
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }
}
