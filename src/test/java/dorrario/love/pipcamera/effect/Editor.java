package dorrario.love.pipcamera.effect;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * Test helper: mounts storage, writes a picture file and opens the editor with it.
 */
public class Editor {

    /** FileProvider caches the storage roots of an earlier test: each test needs its own. */
    public static void forgetProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** A size x size picture, one colour per quarter, as the app's camera or gallery pick leaves it. */
    public static File pictureFile(int size) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Bitmap picture = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        int[] colors = {0xffe53935, 0xff43a047, 0xff1e88e5, 0xfffdd835};
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                picture.setPixel(x, y, colors[(x * 2 / size) + 2 * (y * 2 / size)] - (x + y) % 32);
            }
        }
        File file = new File(Environment.getExternalStorageDirectory(), "picture.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The editor, started as the launcher starts it, with a picture of the screen's width. */
    public static ActivityController<MudgalApplyEffectActivity> open() throws Exception {
        int size = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
        return open(pictureFile(size));
    }

    public static ActivityController<MudgalApplyEffectActivity> open(File picture) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MudgalApplyEffectActivity.class);
        intent.putExtra("imagePath", picture.getAbsolutePath());
        ActivityController<MudgalApplyEffectActivity> controller =
                Robolectric.buildActivity(MudgalApplyEffectActivity.class, intent).setup().visible();
        ShadowLooper.idleMainLooper();
        return controller;
    }
}
