/*
 * Lets the user edit a photo passed in the "imagePath" extra: apply filter effects, add caption
 * text with a chosen font, colour and size, drop stickers, then save the result as a PNG and open
 * the share screen. onCreate loads and scales the image first, because the sticker and text setup
 * read the square side length `size` that loadImage computes. Filters run in ApplyFilterTask,
 * always starting from originalBitmap, and only replace what the preview shows. Saving captures
 * the whole sticker container view and writes it in SaveImageTask. Both tasks share the single
 * progressDialog, and savedImagePath carries the written file's path from the background save to
 * the share screen.
 */
package dorrario.love.pipcamera.effect;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import dorrario.love.pipcamera.effect.adapters.FilterAdapter;
import dorrario.love.pipcamera.effect.adapters.FontAdapter;
import dorrario.love.pipcamera.effect.imaging.FilterBitmaps;
import dorrario.love.pipcamera.effect.customviews.StickerView;
import dorrario.love.pipcamera.effect.model.Effect;
import dorrario.love.pipcamera.effect.text.TextFitter;
import dorrario.love.pipcamera.effect.utils.DebugLog;
import dorrario.love.pipcamera.effect.utils.ViewUtils;

/**
 * Handles clicks for the bottom tool buttons and the text editing buttons in the single onClick
 * switch, and receives the chosen sticker through onActivityResult.
 */
public class MudgalApplyEffectActivity extends AppCompatActivity
        implements View.OnClickListener  {

    private ImageButton fontButton;
    private ImageButton colorButton;
    private ImageButton editButton;
    /**
     * The four text tool buttons act as a group: each text tool click gives exactly one of them
     * its hover background and the other three their normal backgrounds.
     */
    private ImageButton sizeButton;

    private TextView textView;
    private RelativeLayout textLayout;
    private RelativeLayout shutterText;

    private android.support.v7.widget.Toolbar toolbar;
    private Paint paint;
    private AdView adView;


    private RelativeLayout stickerContainer;
    private StickerView stickerView;

    /**
     * The gallery cell currently shown with its hover icon, and its index, kept so the next click
     * can restore that cell's normal icon.
     */
    private  View selectedView;
    private  int selectedPosition;
    private ImageView previewImage;
    /**
     * The decoded, scaled source image; every filter is applied to this bitmap, so filters never
     * stack on one another.
     */
    private Bitmap originalBitmap;
    private ProgressDialog progressDialog;
    /**
     * Side length in pixels of the square edit area, from ViewUtils.getImageSize; it stays 0 until
     * loadImage runs.
     */
    private int size;
    private String savedImagePath;
    /**
     * Caption size passed to setTextSize; the size dialog keeps it between 20 and 55.
     */
    private int textSize = 30;
    /**
     * Normal gallery icons, indexed by gallery position; entry 0 is the no-filter choice, so the
     * adapter item for position p is p - 1.
     */
    private static final int[] filters = new int[]{
            R.drawable.none,R.drawable.rosy, R.drawable.cute, R.drawable.grace, R.drawable.old,
            R.drawable.paper, R.drawable.elegant, R.drawable.cool, R.drawable.fresh, R.drawable.mirror,
            R.drawable.dazzing,R.drawable.cutetexture, R.drawable.frozen, R.drawable.black_white, R.drawable.cartoon,
            R.drawable.beauty, R.drawable.colorful, R.drawable.glow, R.drawable.bokeh, R.drawable.romantic,
            R.drawable.funny

    };
    /**
     * Highlighted icons at the same indexes as filters, so both arrays must keep the same length
     * and order.
     */
    private static final int[] filterIconsHover = new int[]{
            R.drawable.none_hover, R.drawable.rosy_hover, R.drawable.cute_hover, R.drawable.grace_hover, R.drawable.old_hover,
            R.drawable.paper_hover, R.drawable.elegant_hover, R.drawable.cool_hover, R.drawable.fresh_hover, R.drawable.mirror_hover,
            R.drawable.dazzing_hover, R.drawable.cutetexture_hover, R.drawable.frozen_hover, R.drawable.black_white_hover, R.drawable.cartoon_hover,
            R.drawable.beauty_hover, R.drawable.colorful_hover, R.drawable.glow_hover, R.drawable.bokeh_hover, R.drawable.romantic_hover,
            R.drawable.funny_hover

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_effect);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

        // The order matters: loadImage sets size before setupStickerView and setupTextViews size
        // their layouts, and setupToolbar sets the toolbar field before setupNavigation attaches
        // its listener.
        setupAdView();
        setupToolbar();
        loadImage();
        setupStickerView();
        setupTextViews();
        setupNavigation();
        initProgressDialog();

        int height = getWindowManager().getDefaultDisplay().getHeight();

        // Only screens at least 1920 pixels tall load an ad in setupAdView; here screens 1184
        // pixels tall or shorter also hide the ad view so it takes no space. For example, a height
        // of 1280 keeps the view visible but never requests an ad.
        if (height <= 1184) {

         adView.setVisibility(View.GONE);
        }
    }

    private void initProgressDialog() {

        // Not cancelable, so the user cannot dismiss it while a filter or save task is still
        // running; each task dismisses it when it finishes.
        progressDialog = new ProgressDialog(MudgalApplyEffectActivity.this);
        progressDialog.setCancelable(false);
    }

    private void setupFilterGallery() {
        // A new FilterAdapter and listener are set each time the effect button is pressed.
        Gallery filterGallery = findViewById(R.id.galleryFilter);


        final FilterAdapter filterAdapter = new FilterAdapter(this);

        filterGallery.setAdapter(filterAdapter);
        filterGallery.setAnimationDuration(3000);
        filterGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // Restores the previously highlighted cell to its normal icon before highlighting
                // the new one, so only one cell looks selected.
                if (selectedView != null) {
                    ((ImageView) selectedView).setImageResource(filters[selectedPosition]);
                    selectedView.invalidate();
                }

                ((ImageView) v).setImageResource(filterIconsHover[position]);
                v.invalidate();

                selectedView = v;
                selectedPosition = position;
                // Position 0 shows the untouched original straight away without starting a task.
                if (position == 0) {
                /*
                Show Original image in the editable image view
                 */
                    previewImage.setImageBitmap(originalBitmap);
                } else {
                    // Gallery positions are shifted by one against the adapter's items because
                    // position 0 is the no-filter cell.
                    Effect filter = (Effect) filterAdapter.getItem(position - 1);
                    new ApplyFilterTask(filter).execute();
                }
            }
        });


    }
    private void setupAdView() {
            int height = getWindowManager().getDefaultDisplay().getHeight();
        System.out.println("height of phone................... "+height);
        adView = this.findViewById(R.id.adView);
            // The ad request is built and loaded only for tall displays; shorter ones never load
            // an ad.
            if (height >= 1920) {
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }
    }

    private void setupToolbar() {

        toolbar = findViewById(R.id.tool_bar);

        setSupportActionBar(toolbar);

        // Shows the up arrow; its clicks are routed by setupNavigation and by the
        // android.R.id.home branch of onOptionsItemSelected, and both finish the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    private void setupNavigation() {

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();
            }
        });
    }

    private void setupTextViews() {

        this.paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
        textView = this.findViewById(R.id.text_view);
        // Starts the caption at 30, white, with a faint dark shadow that offsets it 3 pixels right
        // and down, so it stays readable on light photos.
        textView.setTextSize(textSize);
        textView.setTextColor(Color.WHITE);
        int shadowColor = Color.argb(100, 0, 0, 0);
        textView.setShadowLayer(0.01f, 3, 3, shadowColor);
        TextFitter textFitter = new TextFitter(textView, 0, size);
        textFitter.fit();
        textLayout = this.findViewById(R.id.text_layout);
        // The text editing layout is forced to a centered square of side size, matching the image
        // area.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        textLayout.setLayoutParams(params);
        shutterText = this.findViewById(R.id.shutter_text);
        editButton = findViewById(R.id.edit);
        fontButton = findViewById(R.id.font);
        sizeButton = findViewById(R.id.size);
        colorButton = findViewById(R.id.color);

    }

    private void setupStickerView() {

        stickerContainer = findViewById(R.id.sticker_view_container);
        stickerView = this.findViewById(R.id.sticker_view);


        RelativeLayout stickerViewLayout = findViewById(R.id.sticker_view_container);
        ViewGroup.LayoutParams params = stickerViewLayout.getLayoutParams();
        // The sticker container takes the same size by size square as the image, so the bitmap
        // captured from it when saving has those dimensions.
        params.width = size;
        params.height = size;
        stickerViewLayout.setLayoutParams(params);
    }

    private void loadImage() {
        // The path of the image to edit arrives in the "imagePath" extra; without it the preview
        // and originalBitmap stay empty.
        String imagePath = getIntent().getStringExtra("imagePath");


        size = ViewUtils.getImageSize(this);
        previewImage = findViewById(R.id.apply_effect_imageview);
        if (imagePath != null) {
            Uri imageFileUri = Uri.fromFile(new File(imagePath));
            ImageLoader imageLoader = ImageLoader.getInstance();
            // Loads the image synchronously on the main thread, scaled to fit the square edit
            // area.
            ImageSize targetSize = new ImageSize(size, size);
            originalBitmap = imageLoader.loadImageSync(imageFileUri.toString(), targetSize);
            previewImage.setImageBitmap(originalBitmap);
        }
        // Delete all files from the temp folder
        clearTempFolder();

    }  // End of load image method

    /**
     * Deletes the plain files directly inside the temp folder on external storage; subfolders and
     * files inside them are not removed.
     */
    private void clearTempFolder() {

        // Deleting all files in the temp folder

        File dir = new File(Environment.getExternalStorageDirectory() + File.separator + getString(R.string.temp_folder_name));
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                new File(dir, children[i]).delete();
            }
        }
    }

    /**
     * Commits the typed caption: hides the editing layout and the keyboard, then copies the
     * EditText contents into the caption view and makes it visible.
     */
    public void textLayoutClick(View view) {

        InputMethodManager imm;
        EditText editText;
        TextView textView;

        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        editText = this.findViewById(R.id.edit_text);
        textView = this.findViewById(R.id.text_view);

        RelativeLayout textEditLayout = this.findViewById(R.id.text_layout);
        textEditLayout.setVisibility(View.GONE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        textView.setText(editText.getText());
        textView.setVisibility(View.VISIBLE);
        textView.invalidate();
    }

    @Override

    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.menu_activity_apply_effect, menu);

        return true;
    }



    @Override

    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle action bar item clicks here. The action bar will

        // automatically handle clicks on the Home/Up button, so long

        // as you specify a parent activity in AndroidManifest.xml.

        boolean isItemSelected = true;

        int id = item.getItemId();

        // Save: shows the progress dialog with the saving message, captures the sticker container
        // as a bitmap on the UI thread, and hands that bitmap to SaveImageTask so the file write
        // happens off the main thread.
        if (id == R.id.action_done) {
            // Show progress dialog box
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
            progressDialog.setMessage(getResources().getString(R.string.saving_image_msg));

            runOnUiThread(new Runnable() {
                public void run() {
                    Bitmap bitmap = ViewUtils.getBitmapFromView(stickerContainer);
                    new SaveImageTask(bitmap).execute();

                }
            });

        } else if (id == android.R.id.home) {

            finish();

        } else if (id == R.id.action_pro) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://link.example/pro")));
            } catch (ActivityNotFoundException anfe) {
                anfe.printStackTrace();

            }
        }else{
            // Any other item falls back to the default handling, and its result is what this
            // method returns.
            isItemSelected = super.onOptionsItemSelected(item);
        }

        return isItemSelected;
    }

    @Override
    public void onClick(View view) {

        // Looked up on every click because several branches hide the text editing layout or the
        // filter strip.
        RelativeLayout textEditLayout = this.findViewById(R.id.text_layout);
        LinearLayout filterLL = this.findViewById(R.id.filter_gallery);
        InputMethodManager imm;
        EditText editText;
        switch (view.getId()) {
            case R.id.text_button:

                // Toggles the caption area: shutterText and textLayout are shown or hidden
                // together, based on whether shutterText is currently visible.
                if (shutterText.isShown()) {

                    shutterText.setVisibility(View.GONE);
                    textLayout.setVisibility(View.GONE);

                } else {

                    shutterText.setVisibility(View.VISIBLE);
                    textLayout.setVisibility(View.VISIBLE);
                }
                // Opening the text tools always hides the filter strip, so the two panels never
                // show at once.
                filterLL.setVisibility(View.GONE);
                fontButton.setBackgroundResource(R.drawable.font_normal);
                editButton.setBackgroundResource(R.drawable.edit_hover);
                colorButton.setBackgroundResource(R.drawable.color_normal);
                sizeButton.setBackgroundResource(R.drawable.font_size_normal);
                break;

            case R.id.sticker_button:
                // Opens the sticker chooser with request code 103; the chosen sticker comes back
                // through onActivityResult.
                startActivityForResult(new Intent(this, MudgalChooseStickerActivity.class), 103);
                textEditLayout.setVisibility(View.GONE);
                break;
            case R.id.effect_button:
                // The reverse of the text button: hides the caption panels, shows the filter strip
                // and rebuilds its gallery.
                shutterText.setVisibility(View.GONE);
                textLayout.setVisibility(View.GONE);
                filterLL.setVisibility(View.VISIBLE);
                setupFilterGallery();
                break;
            case R.id.text_cancel_btn:
                imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                editText = this.findViewById(R.id.edit_text);
                textEditLayout = this.findViewById(R.id.text_layout);
                textEditLayout.setVisibility(View.GONE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                break;
            case R.id.edit:
                fontButton.setBackgroundResource(R.drawable.font_normal);
                this.editButton.setBackgroundResource(R.drawable.edit_hover);
                colorButton.setBackgroundResource(R.drawable.color_normal);
                sizeButton.setBackgroundResource(R.drawable.font_size_normal);
                // Toggles only the text editing layout, leaving shutterText as it is.
                if (textLayout.isShown()) {

                    textLayout.setVisibility(View.GONE);
                } else {

                    textLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.font:
                fontButton.setBackgroundResource(R.drawable.font_hover);
                editButton.setBackgroundResource(R.drawable.edit_normal);
                colorButton.setBackgroundResource(R.drawable.color_normal);
                sizeButton.setBackgroundResource(R.drawable.font_size_normal);
                // The font, size and colour tools each hide the editing layout before opening
                // their dialog.
                textLayout.setVisibility(View.GONE);
                showFontDialog();
                break;
            case R.id.size:
                fontButton.setBackgroundResource(R.drawable.font_normal);
                editButton.setBackgroundResource(R.drawable.edit_normal);
                colorButton.setBackgroundResource(R.drawable.color_normal);
                sizeButton.setBackgroundResource(R.drawable.font_size_hover);
                textLayout.setVisibility(View.GONE);
                showTextSizeDialog();
                break;
            case R.id.color:
                fontButton.setBackgroundResource(R.drawable.font_normal);
                editButton.setBackgroundResource(R.drawable.edit_normal);
                colorButton.setBackgroundResource(R.drawable.color_hover);
                sizeButton.setBackgroundResource(R.drawable.font_size_normal);
                textLayout.setVisibility(View.GONE);
                // No break follows, so control falls into the default case, which also just
                // breaks.
                showColorDialog();
            default:
                break;
        }

    }


    private void showFontDialog() {

        // The clicked row's position indexes this array directly, so its order must match the rows
        // FontAdapter shows; each name is loaded from the app's assets when chosen.
        final String fonts[] = {"brannbollfet.ttf", "cheri.ttf", "chinrg.ttf", "floralie.ttf", "handsean.ttf", "josheoriginal.ttf",
                "korean_calligraphy.ttf", "simplelife.ttf", "Akronim-Regular.ttf", "Colored Crayons.ttf", "Drift___.ttf",
                "Hot Chocolate Latte.ttf", "LittleLordFontleroyNF.ttf", "MysteryQuest-Regular.ttf", "SnackerComic_PerosnalUseOnly.ttf", "waltograph42.otf"};

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View customDialog = inflater.inflate(R.layout.effect_font_photo_list, null, false);
        ListView fontListView = customDialog.findViewById(R.id.id_list_view);
        fontListView.setAdapter(new FontAdapter(this));
        fontListView.setTextFilterEnabled(true);
        fontListView.setCacheColorHint(0);
        fontListView.requestFocus(0);
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setTitle("Select Font");
        dialog.setContentView(customDialog);
        dialog.setCancelable(true);
        // Anchors the translucent, title-less dialog to the top-left corner of the window.
        dialog.getWindow().getAttributes().gravity = Gravity.TOP | Gravity.LEFT;

        dialog.show();


        fontListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Loads the typeface each time a row is picked and also resets the caption colour
                // to white, so a colour chosen earlier is lost after changing font.
                Typeface typeface = Typeface.createFromAsset(getAssets(), fonts[position]);
                textView.setTypeface(typeface);
                textView.setTextColor(Color.WHITE);
                textView.invalidate();
                dialog.dismiss();

            }

        });

    }


    private void showColorDialog() {

        final AppCompatDialog colorDialog = new AppCompatDialog(this,R.style.AppCompatAlertDialogStyle);
        colorDialog.setContentView(R.layout.choose_color_dialog);
        colorDialog.setTitle("Choose Color");
        final ColorPicker picker = colorDialog.findViewById(R.id.picker);
        SVBar svBar = colorDialog.findViewById(R.id.svbar);
        OpacityBar opacityBar = colorDialog.findViewById(R.id.opacitybar);
        Button cancelButton = colorDialog.findViewById(R.id.cancel_dialog_button);
        Button okButton = colorDialog.findViewById(R.id.ok_dialog_button);
        // Links the saturation/value and opacity bars to the wheel, so getColor returns the
        // combined colour including its alpha.
        picker.addSVBar(svBar);
        picker.addOpacityBar(opacityBar);
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                colorDialog.dismiss();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Applies the picked colour to the caption and records it as the wheel's old
                // centre colour; Cancel closes without changing the caption.
                textView.setTextColor(picker.getColor());
                picker.setOldCenterColor(picker.getColor());
                colorDialog.dismiss();
            }
        });


        colorDialog.show();
    }

    private void showTextSizeDialog() {

        AlertDialog.Builder alertbox = new AlertDialog.Builder(this,R.style.AppCompatAlertDialogStyle);

        alertbox.setTitle("Adjust Text Size");
        final SeekBar seekbar = new SeekBar(this);
        // The bar runs 0 to 35 and maps to sizes 20 to 55 by adding 20; the default size 30 starts
        // the thumb at 10, and progress 15 gives size 35.
        seekbar.setMax(35);
        seekbar.setProgress(textSize - 20);
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The size is applied live while dragging, so the button below only has to close
                // the dialog.
                textSize = progress + 20;
                textView.setTextSize(textSize);
                textView.invalidate();
            }
        });

        alertbox.setView(seekbar);

        // Registered as the negative button but labelled Ok; it only dismisses, since the size is
        // already applied.
        alertbox.setNegativeButton("Ok", new DialogInterface.OnClickListener() {

            // do something when the OK button is clicked

            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
            }

        });
        alertbox.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        DebugLog.log("request code :" + requestCode + "result code : " + resultCode);

        // The check is made against the result code 103, not the request code.
        if (resultCode == 103) {

            int position = data.getIntExtra("position", -1);
            String category = data.getStringExtra("category");

            // Builds a drawable resource name from the category and the 1-based item number, so
            // category "x" with position 2 looks up the drawable named "x3" in this package.
            String imageId = category + (position + 1);
            DebugLog.log("image id : " + imageId);
            int resId = getResources().getIdentifier(imageId, "drawable", getPackageName());
            Bitmap stickerBitmap = BitmapFactory.decodeResource(getResources(), resId);

            // The decoded sticker bitmap is handed to the sticker view, with null as the second
            // argument.
            stickerView.setWaterMark(stickerBitmap, null);
        }
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
        // Swaps the exit animation so leaving the screen plays the reverse of the opening
        // animation set in onCreate.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Sets up the action bar again when the toolbar is not visible on return.
        if (!toolbar.isShown()) {
            setupToolbar();
        }
        if (adView != null) {
            adView.resume();
        }

    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Writes the bitmap as a PNG under the final folder on external storage, then asks the media
     * scanner to index it. Returns true only when the file exists after writing; any exception is
     * printed and leaves the result false. When storage is not mounted it shows a toast on the UI
     * thread, since this runs from SaveImageTask's background thread, and returns false.
     */
    private boolean saveImage(Bitmap bitmap){
        // Creating file in external storage
        boolean isSaved = false;


        try {

            boolean isSDPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

            if (isSDPresent) {

                // Creating the final folder if it does not exist

                File dir = new File(Environment.getExternalStorageDirectory() + File.separator + getString(R.string.final_folder_name));
                if (!dir.exists()) { //Check whether the dir exists || not(returns a boolean value)
                    // Only the final folder itself is created; its parent is the external storage
                    // root.
                    dir.mkdir(); //Creates a dir in the specified path name

                } // End of creating directory if not exist

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes); // Compressing the
                // bitmap

                File file;
                SharedPreferences.Editor editor;
                SharedPreferences spref = PreferenceManager.getDefaultSharedPreferences(this);
                // Getting current filecount from SharedPreferences
                int filecount = spref.getInt("fno", 0);
                String fname = this.getString(R.string.final_file_name) + filecount + ".png";
                editor = spref.edit();
                // Incrementing current file count
                editor.putInt("fno", filecount + 1);
                // The counter is committed before the file is written, so a failed write still
                // uses up its number.
                editor.commit();
                // File creation using file fname...
                file = new File(dir.toString(), fname);

                // Stored in the field before writing, because SaveImageTask.onPostExecute passes
                // it to the share screen.
                savedImagePath = file.getAbsolutePath();
                FileOutputStream fo = new FileOutputStream(file);
                try {
                    fo.write(bytes.toByteArray());

                    // remember close de FileOutput
                    fo.flush();
                } finally {
                    // Closing in finally releases the stream even when the write fails; the
                    // exception still reaches the outer catch.
                    fo.close();
                }
                if (file.exists()) {
                    isSaved = true;
                } else {
                    isSaved = false;
                }
                // Broadcasts a media scan request for the new file so it can be indexed by the
                // system's media store.
                scanMediaFile(savedImagePath);
            } else {

                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(MudgalApplyEffectActivity.this, getString(R.string.no_sdcard_found_msg), Toast.LENGTH_SHORT).show();
                    }
                });

            } // End of SD card exist if cond.


        } catch (Exception e) {
            e.printStackTrace();
        }// End of catch block
        return isSaved;

    }


    private void scanMediaFile(String path) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(new File(path));
        mediaScanIntent.setData(contentUri);
        this.sendBroadcast(mediaScanIntent);
    }  // End of scan method

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Runs saveImage on a background thread for the bitmap captured from the sticker container,
     * then on the UI thread dismisses the progress dialog and opens MudgalShareActivity with the
     * saved path only when saving succeeded.
     */
    private class SaveImageTask extends AsyncTask<Void, Void, Boolean> {
        private Bitmap bitmap;
        public SaveImageTask(Bitmap _bitmap){
            this.bitmap = _bitmap;

        }
        @Override
        protected void onPreExecute(){
            super.onPreExecute();

        }

        @Override
        protected Boolean doInBackground(Void... arg0) {
            boolean isSavedSuccessfully = false;
            try{
                // Exceptions escaping saveImage are caught here as well, so a failure always turns
                // into false instead of crashing the background thread.
                isSavedSuccessfully = MudgalApplyEffectActivity.this.saveImage(bitmap);
            }catch(Exception ex){
                ex.printStackTrace();
            }

            return isSavedSuccessfully;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            super.onPostExecute(result);
            try{
                if (progressDialog != null) {

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                }
                // A false result leaves the user on this screen with no message after the dialog
                // closes.
                if (result) {
                    Intent intent = new Intent(MudgalApplyEffectActivity.this, MudgalShareActivity.class);
                    intent.putExtra("imagePath", savedImagePath);
                    startActivity(intent);
                }
            }catch(Exception ex){
                ex.printStackTrace();
            }
        }
    }
    /**
     * Applies one filter effect to originalBitmap on a background thread and shows the result in
     * the preview, keeping the progress dialog up while it runs.
     */
    public class ApplyFilterTask extends AsyncTask<Void, Void, Bitmap> {
        private Effect filter;
        public ApplyFilterTask(Effect _filter){

            this.filter = _filter;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();


            // Show progress dialog box
            if (!progressDialog.isShowing()) {
                // The message is set only when the dialog is not already showing, so an open
                // dialog keeps its current message.
                progressDialog.setMessage(getString(R.string.apply_effect));
            }

            progressDialog.show();

        }

        @Override
        public Bitmap doInBackground(Void... params) {

            Bitmap resultBitmap = null;
            FilterBitmaps filterBitmaps = null;
            try {

                // Each run wraps the unchanged original, so selecting a filter replaces any
                // earlier one instead of adding to it.
                filterBitmaps = new FilterBitmaps(originalBitmap);
                if (filter != null) {

                    // The effect returns the FilterBitmaps to continue with, which then has
                    // process called on it before getBitmap reads the result.
                    filterBitmaps = filter.apply(filterBitmaps);
                    filterBitmaps.process();
                }

                resultBitmap = filterBitmaps.getBitmap();

            } catch (Exception ex) {

                // On failure the intermediate working bitmap is recycled and cleared, and null is
                // returned so the preview keeps its current image.
                if (filterBitmaps != null && filterBitmaps.workingBitmap != null && !filterBitmaps.workingBitmap.isRecycled()) {
                    filterBitmaps.workingBitmap.recycle();
                    filterBitmaps.workingBitmap = null;
                    System.gc();
                }
                return null;

            } finally {

                if (filterBitmaps != null) {
                    if (filterBitmaps.bitmap != null && filterBitmaps.bitmap.isRecycled()) {
                        filterBitmaps.bitmap.recycle();
                        filterBitmaps.bitmap = null;
                        System.gc();
                    }
                }
            }

            return resultBitmap;
        } // end of do in background method

        @Override
        protected void onPostExecute(Bitmap result) {

            // Delegates to showResult, which holds both the preview update and the dialog
            // dismissal.
            showResult(result);
        }

        protected void showResult(Bitmap result) {

            // The preview is updated only for a non-null result; the progress dialog is dismissed
            // either way.
            if (result != null) {
                super.onPostExecute(result);

                previewImage.setImageBitmap(result);
            }
            if (progressDialog != null) {

                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

            }

        }
    }
}
