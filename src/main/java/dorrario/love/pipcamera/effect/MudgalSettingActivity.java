/*
 * Shows a preference screen inflated from R.xml.preference above a banner ad, and routes clicks on
 * four keyed preferences to onPreferenceClick. The checkbox keeps a derived "disableLink" flag in
 * default shared preferences and is forced unchecked on the first visit. The other keys open a
 * feedback email chooser, the store page, or WebActivity.
 */
package dorrario.love.pipcamera.effect;

import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

@SuppressWarnings("deprecation")
public class MudgalSettingActivity extends PreferenceActivity implements OnPreferenceClickListener {

	private SharedPreferences preferences;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preference);
		setContentView(R.layout.ad_layout);

		AdView mAdView = findViewById(R.id.ad);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		// use shared preference
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// "firsttimestatus" makes this block run once: the first visit unchecks the checkbox and
		// records the visit, and later visits keep the saved choice.
		if (!preferences.getBoolean("firsttimestatus", false)) {
			final Editor editor = preferences.edit();
			editor.putBoolean("firsttimestatus", true);
			editor.commit();
			final CheckBoxPreference checkbox_preference = (CheckBoxPreference) findPreference("checkbox_preference");
			checkbox_preference.setChecked(false);

		}
		// All four preferences send their clicks to this activity's onPreferenceClick.
		final CheckBoxPreference checkbox_preference = (CheckBoxPreference) findPreference("checkbox_preference");
		checkbox_preference.setOnPreferenceClickListener(this);

		final Preference prefcontactus = findPreference("prefcontactus");
		prefcontactus.setOnPreferenceClickListener(this);
		final Preference prefrateus = findPreference("prefrateus");
		prefrateus.setOnPreferenceClickListener(this);
		final Preference prefpolicy = findPreference("prefpolicy");
		prefpolicy.setOnPreferenceClickListener(this);

	}


	@Override
	public Header onGetNewHeader() {
		return super.onGetNewHeader();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void startWithFragment(final String fragmentName, final Bundle args, final Fragment resultTo, final int resultRequestCode) {
		super.startWithFragment(fragmentName, args, resultTo, resultRequestCode);
	}


	/**
	 * Dispatches on the preference key. For the checkbox, "disableLink" is stored as the inverse
	 * of the saved checkbox value: true when "checkbox_preference" reads false, and false when it
	 * reads true. Returning false leaves the click unconsumed, so the default preference handling
	 * still runs.
	 */
	@Override
	public boolean onPreferenceClick(final Preference pref) {
		final String key = pref.getKey();


		if (key.equals("checkbox_preference")) {


			if (preferences.getBoolean("checkbox_preference", false)) {
				Editor editor = preferences.edit();
				editor.putBoolean("disableLink", false);
				editor.commit();

			} else {
				Editor editor = preferences.edit();
				editor.putBoolean("disableLink", true);
				editor.commit();

			}

		} else if (key.equals("prefcontactus")) {
			sendFeedbackEmail();

		} else if (key.equals("prefrateus")) {
			// If no app can open the market link, the exception is only printed.
			final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		} else if (key.equals("prefpolicy")) {
			startActivity(new Intent(this, WebActivity.class));
		}



		return false;
	}


	/**
	 * Builds an email intent to the feedback address, with the app name in the subject and an
	 * empty body, and shows it through a chooser.
	 */
	private void sendFeedbackEmail() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("message/rfc822");
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@apps.example" });
		intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for " + this.getString(R.string.app_name));
		intent.putExtra(Intent.EXTRA_TEXT, "");
		startActivity(Intent.createChooser(intent, "Choose"));
	}

}
