/*
 * Shows the preferences screen. The activity styles its action bar and hosts a PreferenceFragment
 * that inflates the settings resource and wires its listeners. Changing the layout entry updates
 * BaseActivity.themeId at once and raises a static flag. When the activity is destroyed, that flag
 * relaunches the app's launch activity so screens built with the old layout are rebuilt. The
 * share, rate and update entries each send an intent pointing at the app's store page.
 */
package ralvoro.videoplayer.xvideo.xx.videos.xplayer.app;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.widget.TextView;

import ralvoro.videoplayer.xvideo.xx.videos.xplayer.BaseActivity;
import ralvoro.videoplayer.xvideo.xx.videos.xplayer.R;

// Implementation of the application preferences
public class SettingsActivity extends PreferenceActivity {
	
	/**
	 * Static so the nested static fragment can set it; it is cleared before relaunching, so one
	 * change causes one restart.
	 */
	private static boolean restartRequired;
	
	/**
	 * The action bar is styled before super.onCreate. Any failure, such as the platform title view
	 * not being found, is swallowed. Because the background is set before the text colour, a
	 * missing title view still leaves the new background in place.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			try {
				actionBar.setDisplayHomeAsUpEnabled(true);
				actionBar.setDisplayShowTitleEnabled(true);
				int id = getResources().getIdentifier("action_bar_title", "id", "android");
				TextView abTitle = (TextView) findViewById(id);
				actionBar.setBackgroundDrawable(new ColorDrawable(0xFFF2F2F2));
				abTitle.setTextColor(Color.BLACK);
			} catch (Exception ignored) {}
		}

		super.onCreate(savedInstanceState);
		// Puts a new settings fragment into the activity's root content view.
		getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
	}

	public void onDestroy() {
		super.onDestroy();
		if (restartRequired) {
			restartRequired = false;
			// With FLAG_ACTIVITY_CLEAR_TOP, if the launch activity is already in the task, the
			// activities above it are closed instead of a second copy being stacked.
			Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
			mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Required to make preference changes go in effect
			startActivity(mStartActivity);
		}
	}

	/**
	 * The action-bar up arrow just closes this screen.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public static final class SettingsFragment extends PreferenceFragment {
		@Override
		public final void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			addPreferencesFromResource(R.xml.settings);

			// Display current layout name as ListPreference summary
			final String[] listItems = getResources().getStringArray(R.array.entries_layout);
			final ListPreference layoutPreference = (ListPreference) findPreference("layout");
			// The stored value is an index into entries_layout; for example, a value of "2" shows
			// listItems[2] as the summary. The values and the entries array must therefore stay
			// aligned.
			int selectedId = Integer.valueOf(layoutPreference.getValue());
			layoutPreference.setSummary(listItems[selectedId]);
			layoutPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
				@Override
				public boolean onPreferenceChange(Preference preference, Object selectedItem) {
					// selectedItem is the new value before it is saved; returning true lets the
					// preference persist it.
					int selectedId = Integer.valueOf(selectedItem.toString());
					restartRequired = true;
					BaseActivity.themeId = selectedId;
					layoutPreference.setSummary(listItems[selectedId]);
					return true;
				}
			});

			Spannable string = new SpannableString(getString(R.string.settings_video_viewer_summary));
			string.setSpan(new ForegroundColorSpan(Color.WHITE), 0, string.length(), 0);

			final Preference sharePreference = findPreference("share_app");
			sharePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				@Override
				public boolean onPreferenceClick(Preference preference) {
					Intent sendIntent = new Intent(Intent.ACTION_SEND);
					sendIntent.setType("text/plain");
					sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.settings_share_app_summary));
					// The shared text is the store link built from this app's package name.
					sendIntent.putExtra(Intent.EXTRA_TEXT, "https://market.android.com/details?id=" + getActivity().getPackageName());
					startActivity(Intent.createChooser(sendIntent, getString(R.string.settings_share_app)));
					// Returning false leaves the click unmarked as handled, so the preference's
					// default click handling still runs.
					return false;
				}
			});

			final Preference ratePreference = findPreference("rate_app");
			ratePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				@Override
				public boolean onPreferenceClick(Preference preference) {
					String url = "https://market.android.com/details?id=" + getActivity().getPackageName();
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(i);
					return false;
				}
			});
			final Preference checkForUpdatePreference = findPreference("check_for_update");
			checkForUpdatePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				@Override
				public boolean onPreferenceClick(Preference preference) {
					// Check for update opens the same store page as rate.
					String url = "https://market.android.com/details?id=" + getActivity().getPackageName();
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(i);
					return false;
				}
			});
		}
	}
}
