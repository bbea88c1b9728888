/*
 * Shows sticker categories in a navigation drawer and swaps the matching sticker fragment into the
 * content frame when one is picked. onCreate loads category names, sticker counts, drawer titles
 * and icons from resources, builds the drawer list and wires the drawer toggle. Row clicks go
 * through StickerItemClickListener to showCategory, which indexes all of those arrays by the same
 * position. The title is shared state: setTitle records currentTitle, the drawer shows
 * originalTitle while open and restores currentTitle on close, and each change invalidates the
 * menu so onPrepareOptionsMenu can hide content actions.
 */
package dorrario.love.pipcamera.effect;

import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import dorrario.love.pipcamera.effect.adapters.DrawerAdapter;
import dorrario.love.pipcamera.effect.fragment.EmojiStickersFragment;
import dorrario.love.pipcamera.effect.fragment.FlowerStickersFragment;
import dorrario.love.pipcamera.effect.fragment.HeartStickersFragment;
import dorrario.love.pipcamera.effect.fragment.StarStickersFragment;
import dorrario.love.pipcamera.effect.fragment.StickerGridCopyFragment;
import dorrario.love.pipcamera.effect.fragment.StickerGridFragment;
import dorrario.love.pipcamera.effect.customviews.DrawerItem;
import dorrario.love.pipcamera.effect.utils.DebugLog;

public class MudgalChooseStickerActivity extends AppCompatActivity {

	private String[] navItemTitles;
	private TypedArray navItemIcons;

	private DrawerLayout drawerLayout;
	private ListView stickerList;

	private ActionBarDrawerToggle drawerToggle;

	/**
	 * currentTitle follows the selected category through setTitle, while originalTitle keeps the
	 * activity's own title for display while the drawer is open.
	 */
	private CharSequence currentTitle;
	private CharSequence originalTitle;

	private ArrayList<DrawerItem> navItems;
	private DrawerAdapter navAdapter;

	/**
	 * Both arrays are indexed by drawer position and handed to the category fragment as its
	 * arguments.
	 */
	private String[] categoryNames;
	private int[] stickerCounts;
	private ActionBar actionBar;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_sticker_dailog);
		overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

		// Load Data
		categoryNames = getResources().getStringArray(R.array.stickers_categories);
		DebugLog.log("array length : " + categoryNames.length);
		stickerCounts = getResources().getIntArray(R.array.num_of_stickers);
		// Both titles start as the activity title, before any category has been chosen.
		originalTitle = currentTitle = this.getTitle();
		navItemTitles = getResources().getStringArray(R.array.nav_drawer_items);
		navItemIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);


		drawerLayout = findViewById(R.id.drawer_layout);
		stickerList = findViewById(R.id.list);

		// Each drawer entry pairs a title with the icon resource at the same index; getResourceId
		// yields -1 when that icon entry is missing.
		navItems = new ArrayList<DrawerItem>();
		navItems.add(new DrawerItem(navItemTitles[0], navItemIcons.getResourceId(0, -1), true, "64"));
		navItems.add(new DrawerItem(navItemTitles[1], navItemIcons.getResourceId(1, -1), true, "30"));
		navItems.add(new DrawerItem(navItemTitles[2], navItemIcons.getResourceId(2, -1), true, "20"));
		navItems.add(new DrawerItem(navItemTitles[3], navItemIcons.getResourceId(3, -1), true, "117"));
		navItems.add(new DrawerItem(navItemTitles[4], navItemIcons.getResourceId(4, -1), true, "66"));

		// The typed array is released here, so every icon ID must already have been read above and
		// navItemIcons must not be used after this point.
		navItemIcons.recycle();

		stickerList.setOnItemClickListener(new StickerItemClickListener());

		navAdapter = new DrawerAdapter(getApplicationContext(), navItems);
		stickerList.setAdapter(navAdapter);

		actionBar = getSupportActionBar();
		actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.primary)));
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);

		// The toggle drives the action bar home icon and swaps the title as the drawer opens and
		// closes.
		drawerToggle =
				new ActionBarDrawerToggle(this, drawerLayout, R.drawable.ic_drawer, R.string.app_name, R.string.app_name) {

					@Override
					public void onDrawerClosed(final View drawerView) {
						actionBar.setTitle(currentTitle);
						// triggers onPrepareOptionsMenu()
						invalidateOptionsMenu();
					}

					@Override
					public void onDrawerOpened(final View drawerView) {
						actionBar.setTitle(originalTitle);
						// triggers onPrepareOptionsMenu()
						invalidateOptionsMenu();
					}
				};

		drawerLayout.setDrawerListener(drawerToggle);

		// On a fresh start category 0 is shown; after recreation the fragment manager brings back
		// the fragment that was showing, so none is added again.
		if (savedInstanceState == null) {
			showCategory(0);
		}

		// showCategory closes the drawer, so this call comes last to leave the drawer open when
		// the screen appears.
		drawerLayout.openDrawer(Gravity.LEFT);
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		final MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main, menu);
		return true;
	}


	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// Pass the event to the drawer toggle; if it returns
		// true, then it has handled the app icon touch event
		if (drawerToggle.onOptionsItemSelected(item)) {
			return true;
		}

		// The pro item opens a web page; if no activity can handle the view intent the exception
		// is only printed, and the click still counts as handled.
		if (item.getItemId() == R.id.action_pro) {
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://apps.example/pro")));
			} catch (final ActivityNotFoundException anfe) {
				anfe.printStackTrace();

			}
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(final Menu menu) {
		// If the nav drawer is open, hide action items related to the content
		// view
		final boolean isOpen = drawerLayout.isDrawerOpen(stickerList);
		menu.findItem(R.id.action_settings).setVisible(!isOpen);
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Maps a drawer position to a fragment class and gives it a bundle with "category" and
	 * "totalStickers" taken from the resource arrays at that position. For example, position 1
	 * creates EmojiStickersFragment with categoryNames[1] and stickerCounts[1], and the title
	 * becomes navItemTitles[1]. Positions outside 0 to 5 leave fragment null and only log an
	 * error; each array must hold an entry at the position or the lookup throws.
	 */
	private void showCategory(final int position) {
		// Create the sticker fragment for the chosen category
		Fragment fragment = null;
		switch (position) {

		case 0:

			fragment = new HeartStickersFragment();
			Bundle bundle = new Bundle();
			bundle.putString("category", categoryNames[position]);
			bundle.putInt("totalStickers", stickerCounts[position]);
			fragment.setArguments(bundle);




			break;

		case 1:


			fragment = new EmojiStickersFragment();
			bundle = new Bundle();
			bundle.putString("category", categoryNames[position]);
			bundle.putInt("totalStickers", stickerCounts[position]);
			fragment.setArguments(bundle);



			break;


		case 2:

			fragment = new StickerGridFragment();
			bundle = new Bundle();
			bundle.putString("category", categoryNames[position]);
			bundle.putInt("totalStickers", stickerCounts[position]);
			fragment.setArguments(bundle);


			break;

		case 3:

			fragment = new FlowerStickersFragment();
			bundle = new Bundle();
			bundle.putString("category", categoryNames[position]);
			bundle.putInt("totalStickers", stickerCounts[position]);
			fragment.setArguments(bundle);


			break;


		case 4:


			fragment = new StarStickersFragment();
			bundle = new Bundle();
			bundle.putString("category", categoryNames[position]);
			bundle.putInt("totalStickers", stickerCounts[position]);
			fragment.setArguments(bundle);



			break;


		case 5:

			fragment = new StickerGridCopyFragment();
			bundle = new Bundle();
			bundle.putString("category", categoryNames[position]);
			bundle.putInt("totalStickers", stickerCounts[position]);
			fragment.setArguments(bundle);

			break;




		default:
			break;
		}


		if (fragment != null) {
			// replace removes whatever fragment sits in frame_container, so only one category is
			// shown at a time.
			getFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();

			// Highlight the selected item, update the title, and close the
			// drawer
			stickerList.setItemChecked(position, true);
			stickerList.setSelection(position);
			setTitle(navItemTitles[position]);
			drawerLayout.closeDrawer(stickerList);
		} else {
			Log.e("MainActivity", "Error in creating fragment");
		}
	}

	/**
	 * Passes the clicked row position unchanged to showCategory, so the drawer order must match
	 * the cases in showCategory.
	 */
	private class StickerItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {

			showCategory(position);

		}

	}

	/**
	 * Records the title so onDrawerClosed can restore it after the open drawer showed
	 * originalTitle.
	 */
	@Override
	public void setTitle(final CharSequence title) {
		currentTitle = title;
		getSupportActionBar().setTitle(currentTitle);
	}

	@Override
	protected void onPostCreate(final Bundle savedInstanceState) {

		super.onPostCreate(savedInstanceState);
		// Syncing here, after the drawer state has been restored, makes the toggle indicator match
		// whether the drawer is open.
		drawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(final Configuration newConfig) {

		super.onConfigurationChanged(newConfig);
		// The toggle needs the new configuration to refresh its indicator, for example after a
		// rotation.
		drawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Sets the exit animations, pairing scale and translate the other way round from the entry
		// pair set in onCreate.
		overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
	}
}
