/*
 * Builds the launcher screen: a banner ad, a two-page pager with dot and arrow indicators, a
 * one-time repeating reminder alarm, a storage permission request, and rating or promotion dialogs
 * driven by a run counter. onCreate fixes the order: the counter is incremented, which also sets
 * the preferences field, before showRatingOrPromo reads it. The "alarmset" flag is stored before
 * the alarm is scheduled, so later launches skip scheduling. Dialog choices save flags in default
 * shared preferences that suppress later prompts, and the ad view follows the activity's pause,
 * resume and destroy calls.
 */
package dorrario.love.pipcamera.effect;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;

import dorrario.love.pipcamera.effect.fragment.ImageSourceFragment;
import dorrario.love.pipcamera.effect.fragment.PlaceholderGalleryFragment;
import dorrario.love.pipcamera.effect.customviews.CirclePageIndicator;
import dorrario.love.pipcamera.effect.customviews.ViewPagerArrowIndicator;
import dorrario.love.pipcamera.effect.utils.AdsInitializer;
import dorrario.love.pipcamera.effect.utils.MudgalAlarmReceiver;

public class MudgalLauncherActivity extends AppCompatActivity {
	
	
	/**
	 * Both storage permissions are requested together; onRequestPermissionsResult checks only the
	 * first result, the read permission.
	 */
	private static String[] requiredPermissions = new String[] {
		Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };
	private SharedPreferences preferences;
	private AdView adView;
	
	
	String pendingMessage = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_launcher);
		overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
		//ADS initialization
		setupAds();
		// incrementRunCounter must run before showRatingOrPromo, because it assigns the
		// preferences field that showRatingOrPromo reads.
		incrementRunCounter();
		showRatingOrPromo();
		
		//initialize preference manager.
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		
		//set alarm if not set.
		if(!preferences.getBoolean("alarmset", false)){
			Editor editor = preferences.edit();
			editor.putBoolean("alarmset", true);
			editor.commit();
			scheduleAlarm();
		}

		
		
		setupViewPager();


		// Only write access is checked; when it is missing, both permissions in
		// requiredPermissions are requested.
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			requestStoragePermission(this);
		}
	}


	/**
	 * Opens the settings screen; the View parameter gives it the signature of a click handler.
	 */
	public void setting_Button(View v) {

		startActivity(new Intent(this, MudgalSettingActivity.class));

	}
	private void setupViewPager() {
		final ViewPager viewPager = findViewById(R.id.viewPager);
		CirclePageIndicator indicator = findViewById(R.id.activity_tutorial_indicator);
		// The cast expects the pager to sit in a LinearLayout; its height becomes the pixel height
		// of the img_1 bitmap so the pages fit that image.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
		layoutParams.height = ((BitmapDrawable)getResources().getDrawable(R.drawable.img_1)).getBitmap().getHeight();
		viewPager.setLayoutParams(layoutParams);
		
		ViewPagerArrowIndicator viewPagerArrowIndicator = findViewById(R.id.viewPagerArrowIndicator);

		// The same pager feeds both the arrow and the dot indicators, so all three stay on the
		// same page.
		viewPager.setAdapter(new LauncherPagerAdapter(getSupportFragmentManager()));
		viewPagerArrowIndicator.setViewPager(viewPager);

		indicator.setViewPager(viewPager);
	}
	
	private void requestStoragePermission(Activity activity) {

	    if (ActivityCompat.checkSelfPermission(activity,
	            Manifest.permission.WRITE_EXTERNAL_STORAGE)
	            != PackageManager.PERMISSION_GRANTED) {

	         // Request code 1 is the code that onRequestPermissionsResult matches.
	         ActivityCompat.requestPermissions(activity,
	                requiredPermissions,
	                1);
	    }
	    
	    
	}
	
	
    @Override
    public void onRequestPermissionsResult (
            int requestCode,
            String[] permissions,
            int[] grantResults){

        switch(requestCode){

            case 1: {
                // An empty or denied result shows a toast; a grant needs no further step.
                if(grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                        

                }else{
                	Toast.makeText(this, getString(R.string.permission_not_granted_msg), Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }

    }	
	/**
	 * Schedules a wake-up broadcast to MudgalAlarmReceiver that repeats about every three days,
	 * first at 21:05 of the current day, with seconds and milliseconds left at their current
	 * values. For example, a launch at 14:30:12 sets the first trigger to 21:05:12 the same day.
	 * The inexact repeat lets the system shift each delivery.
	 */
	private void scheduleAlarm() {
		Intent intent = new Intent(this, MudgalAlarmReceiver.class);
		final PendingIntent pIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
		AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

		// set alarm
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		calendar.set(Calendar.HOUR_OF_DAY, 21);
		calendar.set(Calendar.MINUTE, 5);


		alarm.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 3, pIntent);
	}

	/**
	 * Reads appRunCounter, defaulting to 0, and saves one more, so the first launch stores 1.
	 */
	private void incrementRunCounter(){
		// increment launch counter
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		int launch_count = preferences.getInt("appRunCounter", 0) ;
		Editor editor = preferences.edit();
		editor.putInt("appRunCounter", launch_count + 1);
		editor.commit();

	}
	
	/**
	 * The rate prompt takes precedence. Counter 12 shows the rate dialog unless "onRateClicked" is
	 * set, and only in that case falls through to the apps dialog, since 12 is also divisible by
	 * 4. Counter 8 skips the rate prompt because 8 % 3 is 2, and shows the apps dialog unless
	 * "never" is set. Counter 6 can show only the rate dialog.
	 */
	private void showRatingOrPromo(){
		
		int appRunCounter = preferences.getInt("appRunCounter", 0);
		
		if ( ((appRunCounter%3)==0) && (!preferences.getBoolean("onRateClicked", false)) )
			showRateDialog();
		else if(((appRunCounter%4)==0) && (!preferences.getBoolean("never", false)))
			showAppsDialog();
	}
	
	private void setupAds(){
		//initialize mobile ads.
		AdsInitializer.initialize(this);

		// The SDK is initialised first, then a default ad request is loaded into the layout's ad
		// view.
		adView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();

		//load made adsRequest
		adView.loadAd(adRequest);
	}
	
	@Override
	protected void onPause() {
		// The ad view is paused before the activity pauses and destroyed before super.onDestroy,
		// so it follows the activity's lifecycle.
		if (adView != null){
			adView.pause();
		}
		super.onPause();
		overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
	}
	@Override
	protected void onResume() {
		super.onResume();
		if (adView != null){
			adView.resume();
		}
	}
	@Override
	protected void onDestroy() {
		if (adView != null){
			adView.destroy();
		}
		super.onDestroy();
	}
	
	/**
	 * The dialog cannot be dismissed without pressing a button. Only "Love it!" sets
	 * "onRateClicked", which stops future rate prompts. "Later" and "Needs Work" leave the flag
	 * unset, so the prompt returns on the next run count divisible by 3. "Needs Work" opens a
	 * chooser with a feedback email draft.
	 */
	private void showRateDialog() {
		try {


			AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
			
			builder.setIcon(R.drawable.icon);
			builder.setTitle(getResources().getString(R.string.app_name));
			builder.setMessage("We are constantly working to improve this app for you. \nIf you enjoy using "
					+ this.getString(R.string.app_name) + ", please take a moment to rate it. Thank You!");
			builder.setCancelable(false);
			builder.setNegativeButton("Later", new android.content.DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();

				}
			}).setNeutralButton("Needs Work", new android.content.DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setType("message/rfc822");
					intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@apps.example" });
					intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for " + getResources().getString(R.string.app_name));
					MudgalLauncherActivity.this.startActivity(Intent.createChooser(intent, "Choose"));

					dialog.cancel();
				}
			}).setPositiveButton("Love it!", new android.content.DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					//store flag into shared prefernce
					Editor editor = preferences.edit();
					editor.putBoolean("onRateClicked", true);
					editor.commit();
					
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
					dialog.cancel();
					
				}
			});

			AlertDialog alert = builder.create();
			alert.show();
		} catch (Exception e) {

		}
	}
	
	@SuppressLint("NewApi")
	private void showAppsDialog() {
		AlertDialog.Builder builder;
		// The themed builder is used from Honeycomb on, and the plain builder on older releases.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle); 
		} else {
			builder = new AlertDialog.Builder(this);
		}
		builder.setMessage("I'm sure, you would love these free apps, Give it a try!");
		builder.setPositiveButton("Let's Try", new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://apps.example/more"));
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
			}
		});
		builder.setNegativeButton("Not Now", new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		// "Never" stores the flag that showRatingOrPromo checks, while "Not Now" stores nothing,
		// so the offer can return on the next run count divisible by 4 that the rate prompt does
		// not take.
		builder.setNeutralButton("Never", new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				//store data into shared prefernce
				Editor editor = preferences.edit();
				editor.putBoolean("never", true);
				editor.commit();
			}
		});

		builder.create().show();
	}
	

	/**
	 * Pager adapter for the pages shown on the launcher screen.
	 */
    public class LauncherPagerAdapter extends FragmentPagerAdapter {

        public LauncherPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Position 0 is ImageSourceFragment; position 1, the only other position getCount allows,
         * is PlaceholderGalleryFragment.
         */
        @Override
        public Fragment getItem(int position) {
        	
            if(position == 0)
                return new ImageSourceFragment();
            else
                return new PlaceholderGalleryFragment();
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
    

}
