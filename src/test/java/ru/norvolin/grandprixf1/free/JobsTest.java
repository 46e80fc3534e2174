/*
 * End-to-end tests run the whole app through AndroidHost. AndroidHost starts the stub data server,
 * launches MainActivity, and plays each startActivityForResult and each result until the top
 * screen waits. A tap therefore passes through the same activity chain and network fetch the app
 * uses on a device. Each test taps labels through open, then checks the top screen's class,
 * visible texts, colours or toasts. The host is made on the first open, and its server is stopped
 * after each test, so every test starts from a fresh app and server. Screens are laid out at
 * 1280x800 landscape.
 */
package ru.norvolin.grandprixf1.free;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.AndroidHost;

/** One test a job, through the app's activities as the app joins them, against the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class JobsTest {

    /**
     * The main screen's visible texts in layout order; assertEquals against host.texts() fails on
     * any extra, missing or reordered label.
     */
    static final List<String> MAIN_MENU = asList("STATISTICS", "FREE", "SEASONS", "GRANDS PRIX", "CIRCUITS",
            "TOTAL", "LATEST RESULT", "STANDINGS", "DRIVERS", "COUNTRIES", "CHASSIS", "ENGINES", "MAIN MENU",
            "SETTINGS");

    AndroidHost host;

    @After
    public void stopServer() {
        // The null check covers a test that fails before its first open; stopping here keeps any
        // server from outliving its test.
        if (host != null) host.server.stop();
    }

    /**
     * The first call starts the host and settles on the main menu, and each label is then tapped
     * and settled in turn, with "back" pressing back. So open() with no labels only starts the
     * app.
     */
    void open(String... labels) throws Exception {
        if (host == null) host = AndroidHost.start();
        for (String label : labels) host.tap(label);
    }

    void assertScreen(Class<? extends Activity> screen, String... texts) {
        assertEquals(screen, host.top().getClass());
        // containsAll ignores order and extra texts, so this checks only that the screen shows at
        // least these labels; the message lists what it does show.
        assertTrue(host.texts() + " lacks " + asList(texts), host.texts().containsAll(asList(texts)));
    }

    int background(int id) {
        // The cast fails on a view whose background is any other drawable or none.
        return ((ColorDrawable) host.top().findViewById(id).getBackground()).getColor();
    }

    int textColor(int id) {
        return ((TextView) host.top().findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void startShowsTheMainMenuOnlyAfterTheHandshake() throws Exception {
        // Built outside the host, nothing answers this activity's first request, so it stays in
        // its state before the handshake: buttons invisible and one started intent carrying
        // "colt_start".
        MainActivity before = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.INVISIBLE, before.findViewById(R.id.btnSeasons).getVisibility());
        assertEquals("colt_start",
                shadowOf(before).getNextStartedActivityForResult().intent.getStringExtra("transfer"));

        // Through the host the handshake completes, and the full menu shows in the default
        // colours.
        open();
        assertEquals(MAIN_MENU, host.texts());
        assertEquals(Color.rgb(18, 52, 66), background(R.id.container));
        assertEquals(Color.rgb(169, 190, 198), textColor(R.id.btnSeasons));
    }

    @Test
    public void menuButtonsOpenTheirMenuPages() throws Exception {
        open("SEASONS");
        assertScreen(MenuActivity.class, "SEASONS", "1950 - 2023", "2023", "24 GRANDS PRIX", "2022");
        // MAIN MENU on a menu page returns to the main screen before DRIVERS is tapped.
        open("MAIN MENU", "DRIVERS");
        assertScreen(MenuActivity.class, "DRIVERS", "A", "B", "A. ALPHA", "WINS", "B. AVERY");
    }

    @Test
    public void latestResultOpensTheWorkScreen() throws Exception {
        open("LATEST RESULT");
        assertScreen(WorkActivity.class, "RESULT", "BAHRAIN GP", "POS", "A. ALPHA", "1:32:10.4", "C. BAKER");
    }

    @Test
    public void totalOpensTheResultScreen() throws Exception {
        open("TOTAL");
        assertScreen(ResultActivity.class, "TOTAL", "OVERVIEW", "Seasons", "74", "Drivers", "775");
    }

    @Test
    public void standingsFillBothChampionshipAndCupTables() throws Exception {
        open("STANDINGS");
        assertScreen(ChampActivity.class, "CHAMPIONSHIP", "A. ALPHA", "250", "ALPHA RACING", "430");
        // Both tables are filled, with two children each.
        assertEquals(2, ((LinearLayout) host.top().findViewById(R.id.champ)).getChildCount());
        assertEquals(2, ((LinearLayout) host.top().findViewById(R.id.cup)).getChildCount());
    }

    @Test
    public void linkWithCode46OpensTheCalendar() throws Exception {
        open("SEASONS", "2023");
        // Tapping 2023 on the seasons page leads to CalendarActivity rather than another menu
        // page.
        assertScreen(CalendarActivity.class, "CALENDAR", "RACE DATE", "BAHRAIN GP", "5 MARCH", "SAUDI ARABIAN GP");
    }

    @Test
    public void filterLinkShowsOnlyTheRowsThatPass() throws Exception {
        open("DRIVERS", "A. ALPHA");
        assertScreen(AdvActivity.class, "GRID:", "RACE:", "ALL", "BAHRAIN GP", "ABU DHABI GP");
        // The row that fails the filter must not be shown.
        assertFalse(host.texts().contains("SAUDI ARABIAN GP"));
    }

    @Test
    public void backWalksTheHistoryAndMainMenuLinkReturns() throws Exception {
        // Back from the calendar returns the seasons page, and back again returns the main menu,
        // walking the history newest first.
        open("SEASONS", "2023", "back");
        assertScreen(MenuActivity.class, "SEASONS", "24 GRANDS PRIX");
        open("back");
        assertEquals(MAIN_MENU, host.texts());
        // The MAIN MENU label on the work screen also returns to the main screen.
        open("LATEST RESULT", "MAIN MENU");
        assertEquals(MAIN_MENU, host.texts());
    }

    @Test
    public void serverUnavailableShowsTheToast() throws Exception {
        open("SEASONS", "2022");
        // Tapping 2022 is expected to fail: one toast, and the seasons page stays on top.
        assertEquals("the server is unavailable", ShadowToast.getTextOfLatestToast());
        assertScreen(MenuActivity.class, "SEASONS", "2022");

        open("MAIN MENU");
        host.server.stop();
        // With the server stopped, TOTAL fails too. The toast count is two across the whole test,
        // and the main menu stays.
        open("TOTAL");
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(MAIN_MENU, host.texts());
    }

    @Test
    public void colourThemeIsSavedAndUsed() throws Exception {
        open("SETTINGS");
        // The settings screen lists 18 theme rows and 7 languages.
        assertEquals(18, ((LinearLayout) host.top().findViewById(R.id.chart_data)).getChildCount());
        assertEquals(7, ((LinearLayout) host.top().findViewById(R.id.language_data)).getChildCount());
        open("ORANGE");
        // Tapping ORANGE saves the theme under SAVED_COLOR_TEXT in color_f1; its leading hex
        // groups match the background colour asserted next.
        String orange = host.top().getSharedPreferences("color_f1", Context.MODE_PRIVATE)
                .getString("SAVED_COLOR_TEXT", "");
        assertTrue(orange.startsWith("030802030802030802030802DEE0E1"));
        assertEquals(0xFF030802, background(R.id.out_0));

        open("MAIN MENU");
        assertEquals(MainActivity.class, host.top().getClass());
        // Back on the main screen, the saved theme replaces the default colours checked in the
        // handshake test.
        assertEquals(0xFF030802, background(R.id.container));
        assertEquals(0xFFFF972C, textColor(R.id.btnSeasons));
    }

    @Test
    public void languageRelabelsScreensAndTranslatesPages() throws Exception {
        // Choosing DEUTSCH relabels the settings screen at once, and then the main screen and the
        // pages opened after it.
        open("SETTINGS", "DEUTSCH");
        assertScreen(ColorActivity.class, "EINSTELLUNGEN", "HAUPTMENÜ", "THEMEN", "SPRACHE");
        open("HAUPTMENÜ");
        assertScreen(MainActivity.class, "SAISONS", "LETZTES ERGEBNIS", "EINSTELLUNGEN");
        open("SAISONS");
        assertScreen(MenuActivity.class, "SAISONS", "HAUPTMENÜ", "2023");
    }
}
