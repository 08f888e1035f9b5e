/*
 * Shows the wallpaper settings screen backed by the shared preferences file "wallpaper-prefs",
 * keeping each summary in step with its stored value and showing a banner once one loads. onCreate
 * wires up the file, inflates the preferences, binds the banner container and then calls
 * initializePreferences. That method caches the preferences, fills summaries from stored values
 * and disables the quantity, size and speed settings for butterflies or leaves set to "None".
 * Later edits go through onSharedPreferenceChanged, while the water and rain switches use their
 * own listener, which keeps at most one of them on.
 */
package com.jalbeza.lw.meadow.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.SwitchPreference;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.camocode.android.ads.AdsManager;
import com.camocode.android.crosspromo.AdLocations;
import com.camocode.android.crosspromo.DownloadAdsRx;
import com.jalbeza.lw.meadow.Const;
import com.jalbeza.lw.meadow.R;
import com.jalbeza.lw.meadow.preferences.CustomListPreference;
import com.jalbeza.lw.meadow.preferences.CustomMultiChoiceListPreference;
import com.google.android.gms.ads.AdListener;

/** Preference Activity with Custom preferences defined in xml files.
 *  Users can tune rain, particles, butterflies and leaves and toggle water or rain.
 */

public class WallpaperPreferenceActivity extends PreferenceActivity
		implements OnSharedPreferenceChangeListener, Const,
		       com.jalbeza.lw.opengllw.Const{

	/**
	 * Assigned in initializePreferences; each field is null until then, so the update, enable and
	 * disable methods depend on that method having run.
	 */
	CustomListPreference backgroundPreference;
	CustomListPreference scrollPreference;
	CustomListPreference rainDensityPreference;
	CustomListPreference rainSizePreference;
	CustomListPreference rainSpeedPreference;
	CustomListPreference particleQuantityPreference;
	CustomListPreference particleSpeedPreference;
	CustomListPreference particleSizePreference;
	CustomListPreference butterfliesQuantityPreference;
	CustomListPreference butterfliesSizePreference;
	CustomListPreference butterfliesSpeedPreference;
	CustomListPreference leavesQuantityPreference;
	CustomListPreference leavesSizePreference;
	CustomListPreference leavesSpeedPreference;
	CustomMultiChoiceListPreference butterfliesPreference;
	CustomMultiChoiceListPreference leavesPreference;
	/**
	 * The "wallpaper-prefs" file chosen in onCreate; read for summaries and written by the switch
	 * listener.
	 */
	SharedPreferences prefs;

	/**
	 * Filled by the generated binding when ButterKnife.bind runs, and made visible only after a
	 * banner finishes loading.
	 */
	@BindView(R.id.bannerContainer)
	RelativeLayout bannerContainer;

	private AdsManager adsManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		adsManager = new AdsManager(this);
		// Name and mode are set before addPreferencesFromResource so that the inflated preferences
		// read and persist their values in this file rather than the default one.
		getPreferenceManager().setSharedPreferencesName("wallpaper-prefs");
		getPreferenceManager().setSharedPreferencesMode(Context.MODE_MULTI_PROCESS);
		addPreferencesFromResource(R.xml.wallpapper_settings);
		// The layout is set after the preferences are added, and it must be in place before
		// ButterKnife.bind so that bannerContainer can be found.
		setContentView(R.layout.lists_preferences);

		ButterKnife.bind(this);

		// prefs has to be assigned before initializePreferences, which reads stored values from
		// it.
		prefs = getPreferenceManager().getSharedPreferences();
		prefs.registerOnSharedPreferenceChangeListener(this);

		initializePreferences();

		// Hands the "recommendedApps" category and this activity to DownloadAdsRx; the created
		// instance isn't kept.
		PreferenceCategory appslist = (PreferenceCategory) getPreferenceScreen().findPreference("recommendedApps");
		new DownloadAdsRx(appslist, this, AdLocations.wallapaper_settings);

		enableAdmob(bannerContainer);
	}

	@Override
	protected void onDestroy() {
		adsManager.onDestroy(this);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Stops listening while paused, and onResume registers again, so changes stored in the
		// meantime don't refresh summaries on this screen.
		prefs.unregisterOnSharedPreferenceChangeListener(this);
    	adsManager.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		prefs.registerOnSharedPreferenceChangeListener(this);
		adsManager.onResume(this);
	}

	private void enableAdmob(final RelativeLayout layout){
		// Returns without loading anything when there's no container.
		if(layout == null) return;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adsManager.loadAdmobBanner(WallpaperPreferenceActivity.this, layout, new AdListener(){
					@Override
					public void onAdFailedToLoad(int i) {
						super.onAdFailedToLoad(i);
						Log.d("AdsManager", "Admob banner failed to load: " + i);
					}

					@Override
					public void onAdLoaded() {
						super.onAdLoaded();
						// The container is shown only after a successful load, so a failed load
						// only logs the error code and leaves the visibility the layout gave it.
						layout.setVisibility(View.VISIBLE);
					}
				});
			}
		});
	}


	private void initializePreferences() {

		backgroundPreference = (CustomListPreference) getPreferenceScreen()
				.findPreference("prefs_background");
		scrollPreference = (CustomListPreference) getPreferenceScreen()
				.findPreference("prefs_scrolling");
		rainDensityPreference = (CustomListPreference) getPreferenceScreen()
				.findPreference("prefs_rain_density");
		rainSizePreference = (CustomListPreference) getPreferenceScreen()
				.findPreference("prefs_rain_size");
		rainSpeedPreference = (CustomListPreference) getPreferenceScreen()
				.findPreference("prefs_rain_speed");
		particleQuantityPreference = (CustomListPreference) getPreferenceScreen()
				.findPreference("prefs_particle_quantity");
		particleSpeedPreference = (CustomListPreference) getPreferenceScreen()
				.findPreference("prefs_particle_speed");
		particleSizePreference = (CustomListPreference) getPreferenceScreen()
				.findPreference("prefs_particle_size");
		butterfliesPreference = (CustomMultiChoiceListPreference) getPreferenceScreen()
				.findPreference("prefs_butterflies");
		butterfliesQuantityPreference = (CustomListPreference) getPreferenceScreen()
				.findPreference("prefs_butterflies_quantity");
		butterfliesSpeedPreference = (CustomListPreference) getPreferenceScreen()
				.findPreference("prefs_butterflies_speed");
		butterfliesSizePreference = (CustomListPreference) getPreferenceScreen()
				.findPreference("prefs_butterflies_size");
		leavesPreference = (CustomMultiChoiceListPreference) getPreferenceScreen()
				.findPreference("prefs_leaves");
		leavesQuantityPreference = (CustomListPreference) getPreferenceScreen()
				.findPreference("prefs_leaves_quantity");
		leavesSpeedPreference = (CustomListPreference) getPreferenceScreen()
				.findPreference("prefs_leaves_speed");
		leavesSizePreference = (CustomListPreference) getPreferenceScreen()
				.findPreference("prefs_leaves_size");

		// Background shows its entry label, while the summaries below show the raw stored string
		// and fall back to each key's default when nothing is stored yet, for example "on touch"
		// for scrolling.
		backgroundPreference.setSummary(backgroundPreference.getEntry());
		scrollPreference.setSummary(prefs.getString("prefs_scrolling", "on touch"));

		// A null or empty selection text is shown as "None".
		if (butterfliesPreference.getSummaryEntries() != null && !butterfliesPreference.getSummaryEntries().equals("")){
			butterfliesPreference.setSummary(butterfliesPreference.getSummaryEntries());
		}
		else{
			butterfliesPreference.setSummary("None");
		}

		if (leavesPreference.getSummaryEntries() != null && !leavesPreference.getSummaryEntries().equals("")){
			leavesPreference.setSummary(leavesPreference.getSummaryEntries());
		}
		else{
			leavesPreference.setSummary("None");
		}

		rainDensityPreference.setSummary(prefs.getString("prefs_rain_density", "medium"));
		rainSpeedPreference.setSummary(prefs.getString("prefs_rain_speed", "normal"));
		rainSizePreference.setSummary(prefs.getString("prefs_rain_size", "medium"));
		particleQuantityPreference.setSummary(prefs.getString(
				"prefs_particle_quantity", "medium"));
		particleSpeedPreference.setSummary(prefs.getString(
				"prefs_particle_speed", "medium"));
		particleSizePreference.setSummary(prefs.getString(
				"prefs_particle_size", "normal"));

		butterfliesQuantityPreference.setSummary(prefs.getString(
				"prefs_butterflies_quantity", "medium"));
		butterfliesSpeedPreference.setSummary(prefs.getString(
				"prefs_butterflies_speed", "medium"));
		butterfliesSizePreference.setSummary(prefs.getString(
				"prefs_butterflies_size", "normal"));

		// A missing key reads as "None", so a fresh install starts with butterfly quantity, speed
		// and size disabled; trim makes a padded " None " count as well.
		if(prefs.getString("prefs_butterflies", "None").trim().equals("None")) {
			butterfliesPreference.setValue("None");
			disableButterfliesPrefs();
		}

		leavesQuantityPreference.setSummary(prefs.getString(
				"prefs_leaves_quantity", "medium"));
		leavesSpeedPreference.setSummary(prefs.getString(
				"prefs_leaves_speed", "medium"));
		leavesSizePreference.setSummary(prefs.getString(
				"prefs_leaves_size", "normal"));

		if(prefs.getString("prefs_leaves", "None").trim().equals("None")) {
			leavesPreference.setValue("None");
			disableLeavesPrefs();
		}

		waterPreference = (SwitchPreference) getPreferenceScreen()
				.findPreference("prefs_water");
		rainPreference = (SwitchPreference) getPreferenceScreen()
				.findPreference("prefs_rain");

		// Both switches read as off when nothing is stored.
		waterPreference.setChecked(prefs.getBoolean("prefs_water", false));
		rainPreference.setChecked(prefs.getBoolean("prefs_rain", false));

		// Only these two switches use the change listener, and every other preference is handled
		// by onSharedPreferenceChanged.
		waterPreference.setOnPreferenceChangeListener(prefsCheckBoxListener);
		rainPreference.setOnPreferenceChangeListener(prefsCheckBoxListener);
	}

	private void disableButterfliesPrefs() {
		butterfliesQuantityPreference.setEnabled(false);
		butterfliesSizePreference.setEnabled(false);
		butterfliesSpeedPreference.setEnabled(false);
	}

	private void disableLeavesPrefs() {
		leavesQuantityPreference.setEnabled(false);
		leavesSizePreference.setEnabled(false);
		leavesSpeedPreference.setEnabled(false);
	}

	SwitchPreference waterPreference, rainPreference;

	// Water and rain are mutually exclusive: enabling one switches the other off.
	private OnPreferenceChangeListener prefsCheckBoxListener = new OnPreferenceChangeListener() {

		// Example: turning water on gives newValue true, so the rain switch is unchecked. Turning
		// a switch off leaves the other one alone, so both can end up off. The new value is also
		// written directly, and returning true lets the switch accept it.
		@Override
		public boolean onPreferenceChange(Preference preference, Object newValue) {
			if (preference.getKey().equals("prefs_water"))
				if (newValue.toString().equals("true")) {
					rainPreference.setChecked(false);
				}

			if (preference.getKey().equals("prefs_rain"))
				if (newValue.toString().equals("true")) {
					waterPreference.setChecked(false);
				}

			SharedPreferences.Editor edit = prefs.edit();
			edit.putBoolean(preference.getKey(), Boolean.valueOf(newValue.toString()));
			edit.apply();

			return true;
		}
	};

	/**
	 * Makes the label whose entry value matches newValue, ignoring case, the summary, and leaves
	 * the summary empty when nothing matches. entryValues must be at least as long as entries,
	 * because both arrays are read with the same index.
	 */
	private void setLabelForCutomListPreferenece(Preference preference, Object newValue) {

		CharSequence[] entryValues = ((ListPreference) preference)
				.getEntryValues();
		CharSequence[] entries = ((ListPreference) preference).getEntries();

		String entryLabelForNewValue = "";
		for (int ctr = 0; ctr < entries.length; ctr++) {
			CharSequence label = entries[ctr];
			CharSequence value = entryValues[ctr];

			Log.i("opengllw", "Setting: " + label + " value: " + value);

			if (value.toString().equalsIgnoreCase(newValue.toString())) {
				entryLabelForNewValue = label.toString();
				break;
			}
		}

		preference.setSummary(entryLabelForNewValue);
	}

	private void updateCustomListPreference(String key){
		CustomListPreference pref = (CustomListPreference) findPreference(key);
		// The summary shows the selected entry's label, and the "None" checks below compare the
		// value exactly, without trimming.
		String value = pref.getValue().toString();
		pref.setSummary(pref.getEntry());
		Log.d("opengllw", "New value of " + key + ": " + value);

		if (key.equals("prefs_butterflies")) {
			if (value.equals("None")) {
				disableButterfliesPrefs();
			} else {
				enableButterfliesPrefs();
			}
		}

		if (key.equals("prefs_leaves")) {
			if (value.equals("None")) {
				disableLeavesPrefs();
			} else {
				enableLeavesPrefs();
			}
		}
	}

	private void updateCustomMultiChoiceListPreference(String key){
		CustomMultiChoiceListPreference pref = (CustomMultiChoiceListPreference) findPreference(key);
		// Unlike initializePreferences, a null or empty summary text is set as is, with no "None"
		// fallback.
		pref.setSummary(pref.getSummaryEntries());
		String value = pref.getValue().toString();
		Log.d("opengllw", "New value of " + key + ": " + value);

		if (key.equals("prefs_butterflies")) {
			// Trimmed so that a padded "None" still disables the dependent settings; any other
			// selection enables them.
			if (value.trim().equals("None")) {
				disableButterfliesPrefs();
			} else {
				enableButterfliesPrefs();
			}
		}

		if (key.equals("prefs_leaves")) {
			if (value.trim().equals("None")) {
				disableLeavesPrefs();
			} else {
				enableLeavesPrefs();
			}
		}
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		final SharedPreferences.Editor edit = prefs.edit();
		// findPreference returns null for keys that aren't on this screen, and null fails both
		// instanceof checks. Such keys, and the two switches, change nothing here.
		Preference pref = findPreference(key);

		if (pref instanceof CustomListPreference) {
			updateCustomListPreference(key);
		}

		// Checked separately rather than with else, so a preference that matches both types goes
		// through both updates.
		if (pref instanceof  CustomMultiChoiceListPreference){
			updateCustomMultiChoiceListPreference(key);
		}

		edit.apply();
	}

	/**
	 * Counterpart of disableButterfliesPrefs, called when the butterfly selection is anything
	 * other than "None".
	 */
	private void enableButterfliesPrefs() {
		butterfliesQuantityPreference.setEnabled(true);
		butterfliesSizePreference.setEnabled(true);
		butterfliesSpeedPreference.setEnabled(true);
	}

	/**
	 * Counterpart of disableLeavesPrefs, called when the leaves selection is anything other than
	 * "None".
	 */
	private void enableLeavesPrefs() {
		leavesQuantityPreference.setEnabled(true);
		leavesSizePreference.setEnabled(true);
		leavesSpeedPreference.setEnabled(true);
	}


}
