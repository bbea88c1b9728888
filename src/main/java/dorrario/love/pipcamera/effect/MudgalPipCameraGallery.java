package dorrario.love.pipcamera.effect;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

import dorrario.love.pipcamera.effect.adapters.FileGridAdapter;

public class MudgalPipCameraGallery extends AppCompatActivity {

	private String[] imagePaths;
	private String[] imageNames;

	private AdView adView;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pip_camera_gallery);
		setupToolbar();
		setupAds();

		// get the grid view first
		final GridView gridview = findViewById(R.id.gridview);

		// initiate the image paths and names
		loadImagePaths();

		gridview.setAdapter(new FileGridAdapter(this, imagePaths));

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			// function to handle the click of an image in the grid view
			@Override
			public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {

				// The clicked grid position indexes imagePaths, the same array handed to the
				// adapter.
				shareImage(position);

			}
		});
	}


	private void setupToolbar() {
		setSupportActionBar(findViewById(R.id.tool_bar));

		final ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);

	}


	public void shareImage(final int position) {

		final Intent sendIntent = new Intent(Intent.ACTION_SEND);
		// A wildcard type lets any app that accepts a stream appear in the chooser.
		sendIntent.setType("*/*");
		sendIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(imagePaths[position])));
		final String text = "\n\n Share via " + MudgalPipCameraGallery.this.getString(MudgalPipCameraGallery.this.getApplicationInfo().labelRes)
				+ " \n :http://apps.example/share";
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Awesome ZentaImage created using " + getString(R.string.app_name));
		sendIntent.putExtra(Intent.EXTRA_TEXT, text);

		startActivity(Intent.createChooser(sendIntent, "Choose"));

	}


	private void setupAds() {

		// set up ad references.
		adView = findViewById(R.id.adView);
		final AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		finish();
		return true;
	}

	/**
	 * load the image path and names to display the gallery in grid view.
	 */
	private void loadImagePaths() {

		File path = null;
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Toast.makeText(MudgalPipCameraGallery.this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
		} else {
			// create path to the image directory.
			path =
					new File(Environment.getExternalStorageDirectory() + File.separator + getString(R.string.final_folder_name));
			// Creating the folder lets the first run list an empty directory instead of finding
			// nothing.
			path.mkdirs();
		}

		if (path != null && path.isDirectory()) {
			File[] listFile;
			// Create a File object for each image in the directory
			listFile = path.listFiles();
			// listFiles() returns null when the directory cannot be read
			if (listFile == null) {
				listFile = new File[0];
			}

			// initiate the size of the names
			if (imagePaths == null) {
				imagePaths = new String[listFile.length];
				imageNames = new String[listFile.length];
				// now load all the path and names of images into a list
				for (int i = 0; i < listFile.length; i++) {

					imagePaths[i] = listFile[i].getAbsolutePath();
					imageNames[i] = listFile[i].getName();
				}
			} else
				Toast.makeText(MudgalPipCameraGallery.this, "plz save image", Toast.LENGTH_LONG).show();

		}
	}


	@Override
	public void onStart() {
		super.onStart();
	
	}

	@Override
	public void onStop() {
		super.onStop();
		
	}

}
