package com.jalbeza.lw.meadow.preferences;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.preference.ListPreference;
import android.text.TextUtils;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * A list whose dialog lets the user tick several entries. The ticked entry values are stored as
 * one string joined with "," (e.g. "leaves/type1.pack,leaves/type3.pack"); "None" alone means none.
 * It extends ListPreference, not CustomListPreference, so the settings screen handles it only as a
 * multi-choice list.
 */
public class CustomMultiChoiceListPreference extends ListPreference {

	private boolean[] ticked;

	public CustomMultiChoiceListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		final CharSequence[] values = getEntryValues();
		List<String> stored = storedValues();
		ticked = new boolean[values.length];
		for (int i = 0; i < values.length; i++)
			ticked[i] = stored.contains(values[i].toString());

		builder.setMultiChoiceItems(getEntries(), ticked,
				new DialogInterface.OnMultiChoiceClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which, boolean isChecked) {
						ticked[which] = isChecked;
						// "None" excludes the other entries: ticking either side unticks the other.
						boolean none = "None".contentEquals(values[which]);
						for (int i = 0; isChecked && i < values.length; i++)
							if (i != which && (none || "None".contentEquals(values[i]))) {
								ticked[i] = false;
								((AlertDialog) dialog).getListView().setItemChecked(i, false);
							}
					}
				});
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		if (!positiveResult)
			return;
		List<CharSequence> chosen = new ArrayList<CharSequence>();
		CharSequence[] values = getEntryValues();
		for (int i = 0; i < values.length; i++)
			if (ticked[i])
				chosen.add(values[i]);
		// Nothing ticked is stored as "None", the form every reader takes for none.
		String value = chosen.isEmpty() ? "None" : TextUtils.join(",", chosen);
		if (callChangeListener(value))
			setValue(value);
	}

	/** The ticked entries' labels joined with ", "; empty when none is ticked. */
	public String getSummaryEntries() {
		List<String> stored = storedValues();
		List<CharSequence> labels = new ArrayList<CharSequence>();
		CharSequence[] values = getEntryValues();
		for (int i = 0; i < values.length; i++)
			if (stored.contains(values[i].toString()))
				labels.add(getEntries()[i]);
		return TextUtils.join(", ", labels);
	}

	/** The stored string split on "," with each piece trimmed; empty while no value is set. */
	private List<String> storedValues() {
		List<String> stored = new ArrayList<String>();
		if (getValue() != null)
			for (String s : getValue().split(","))
				stored.add(s.trim());
		return stored;
	}
}
