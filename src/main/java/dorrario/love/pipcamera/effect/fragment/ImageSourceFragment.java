/*
 * Gets a picture from the camera or the gallery as a new file in a temp folder on external
 * storage, then starts MudgalApplyEffectActivity with that file's path. The camera writes straight
 * into a file chosen before it starts, kept in cameraFile until the result arrives. A gallery pick
 * returns content, which is first copied byte for byte into a new file. Results are told apart by
 * request code, and nothing happens unless the result is OK.
 */
package dorrario.love.pipcamera.effect.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import dorrario.love.pipcamera.effect.MudgalApplyEffectActivity;
import dorrario.love.pipcamera.effect.R;
import dorrario.love.pipcamera.effect.utils.DebugLog;

/**
 * Page 0 of the launcher: takes a photo with the camera or picks one from the gallery, as a new
 * file in the temp folder, and opens it in the editor.
 */
public class ImageSourceFragment extends Fragment {

    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;

    /**
     * Set on each camera click and read in onActivityResult, so it names the file of the latest
     * camera request.
     */
    private File cameraFile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View page = inflater.inflate(R.layout.fragment_image_source, container, false);
        page.findViewById(R.id.camera_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraFile = newTempFile();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The file goes out as a content URI whose authority is the package name plus
                // ".provider", which must match a FileProvider declared for that package.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(),
                        getActivity().getPackageName() + ".provider", cameraFile));
                // Lets the camera app write to that URI.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, REQUEST_CAMERA);
            }
        });
        page.findViewById(R.id.gallery_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_GALLERY);
            }
        });
        return page;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            // The camera has already written the file, so no data from the intent is needed.
            openEditor(cameraFile);
        } else if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
            File file = newTempFile();
            try (InputStream in = getActivity().getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                // Copies in 8 KB chunks until read returns no more bytes; the try closes both
                // streams.
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                DebugLog.log("picked image not copied: " + e);
                // On a failed copy the editor is not opened.
                return;
            }
            openEditor(file);
        }
    }

    private File newTempFile() {
        // A folder named by the temp_folder_name string at the root of external storage; mkdirs
        // creates it, or does nothing when it exists.
        File dir = new File(Environment.getExternalStorageDirectory(), getString(R.string.temp_folder_name));
        dir.mkdirs();
        // The current time in milliseconds makes the name: IMG_, then the millis, then .jpg.
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    private void openEditor(File file) {
        Intent intent = new Intent(getActivity(), MudgalApplyEffectActivity.class);
        // The editor gets the absolute path under the key "imagePath".
        intent.putExtra("imagePath", file.getAbsolutePath());
        startActivity(intent);
    }
}
