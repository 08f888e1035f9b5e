/*
 * Drives the settings activity through its list view and dialogs, as a user taps them, and checks
 * summaries, stored values and which preferences are enabled. setUp builds a fresh activity for
 * each test. click finds a preference's row and clicks it, and tapRows clicks rows of the dialog
 * that click opened; both idle the main looper so the click handlers have run before the asserts.
 * Values are read back from the "wallpaper-prefs" store that the screen writes.
 */
package com.jalbeza.lw.meadow.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.DialogPreference;
import android.preference.Preference;
import android.preference.SwitchPreference;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings screen (jobs 9 to 12), driven as a user taps it. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperPreferenceActivityTest {

    /**
     * The list preferences that must open with a non-empty summary.
     */
    private static final String[] LISTS = {"prefs_background", "prefs_scrolling",
            "prefs_rain_density", "prefs_rain_speed", "prefs_rain_size", "prefs_particle_quantity",
            "prefs_particle_speed", "prefs_particle_size", "prefs_butterflies",
            "prefs_butterflies_quantity", "prefs_butterflies_speed", "prefs_butterflies_size",
            "prefs_leaves", "prefs_leaves_quantity", "prefs_leaves_speed", "prefs_leaves_size"};

    private WallpaperPreferenceActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(WallpaperPreferenceActivity.class).setup().get();
    }

    private Preference pref(String key) {
        return activity.findPreference(key);
    }

    /** Taps the preference's row in the settings list. */
    private void click(String key) {
        ListView list = activity.getListView();
        ListAdapter adapter = list.getAdapter();
        // The row is found by comparing each adapter item with the preference by identity; a key
        // with no row in the list clicks nothing.
        for (int i = 0; i < adapter.getCount(); i++)
            if (adapter.getItem(i) == pref(key))
                list.performItemClick(null, i, i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps rows of the preference's open list dialog. */
    private AlertDialog tapRows(String key, int... rows) {
        // The dialog exists only after click has opened it, so tapRows must follow a click on the
        // same key.
        AlertDialog dialog = (AlertDialog) ((DialogPreference) pref(key)).getDialog();
        // Row numbers are positions in the dialog's entry list, so 0 is the first entry.
        for (int row : rows)
            dialog.getListView().performItemClick(null, row, row);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /**
     * The _quantity, _speed and _size preferences under the prefix (for example
     * prefs_leaves_quantity) must all match the expected enabled state.
     */
    private void assertDependentsEnabled(String prefix, boolean enabled) {
        for (String item : new String[] {"_quantity", "_speed", "_size"})
            assertEquals(prefix + item, enabled, pref(prefix + item).isEnabled());
    }

    @Test
    public void opensWithSummariesDependentsDisabledAndNoBanner() {
        for (String key : LISTS)
            assertTrue(key, pref(key).getSummary().length() > 0);
        for (String key : new String[] {"prefs_water", "prefs_rain", "prefs_particle", "recommendedApps"})
            assertNotNull(key, pref(key));
        // On a fresh store the leaves and butterflies dependents start disabled, and the banner
        // container exists but is hidden.
        assertDependentsEnabled("prefs_leaves", false);
        assertDependentsEnabled("prefs_butterflies", false);
        assertNotNull(activity.bannerContainer);
        assertEquals(View.GONE, activity.bannerContainer.getVisibility());
    }

    @Test
    public void changedListShowsTheEntryLabel() {
        // Row 1 is the second background entry, and its label becomes the summary once it is
        // chosen.
        click("prefs_background");
        tapRows("prefs_background", 1);
        assertEquals("Background 2", pref("prefs_background").getSummary().toString());
    }

    @Test
    public void tickedLeafTypesAreStoredInOneString() {
        SharedPreferences prefs = activity.getSharedPreferences("wallpaper-prefs", 0);
        click("prefs_leaves");
        // None is ticked; tick Type 1 and Type 3 (which unticks None), press OK.
        AlertDialog dialog = tapRows("prefs_leaves", 2, 4);
        // Row 0 is None; ticking a type cleared it through the exclusion in the multi-choice click
        // listener.
        assertFalse(dialog.getListView().isItemChecked(0));
        // Only the positive button stores the ticks, because onDialogClosed returns early on any
        // other close.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The values are stored in entry order joined with ",", while the summary joins the entry
        // labels with ", ".
        assertEquals("leaves/type1.pack,leaves/type3.pack", prefs.getString("prefs_leaves", null));
        assertEquals("Type 1, Type 3", pref("prefs_leaves").getSummary().toString());
        assertDependentsEnabled("prefs_leaves", true);

        click("prefs_leaves");
        // Ticking None unticks the types.
        tapRows("prefs_leaves", 0).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Ticking None cleared both types, so None alone is stored and the dependents are disabled
        // again.
        assertEquals("None", prefs.getString("prefs_leaves", null));
        assertEquals("None", pref("prefs_leaves").getSummary().toString());
        assertDependentsEnabled("prefs_leaves", false);
    }

    @Test
    public void waterAndRainExcludeEachOther() {
        // Each click toggles a switch, and turning water or rain on turns the other off. The final
        // read uses a default of true, so a missing prefs_water key fails the assert just as a
        // stored true would.
        SwitchPreference water = (SwitchPreference) pref("prefs_water");
        SwitchPreference rain = (SwitchPreference) pref("prefs_rain");
        click("prefs_rain");
        assertTrue(rain.isChecked());
        click("prefs_water");
        assertTrue(water.isChecked());
        assertFalse(rain.isChecked());
        click("prefs_rain");
        assertTrue(rain.isChecked());
        assertFalse(water.isChecked());
        assertFalse(activity.getSharedPreferences("wallpaper-prefs", 0).getBoolean("prefs_water", true));
    }
}
