package dorrario.love.pipcamera.effect;

import android.app.Application;
import android.content.Context;

import com.b.a.b.d_2;
import com.b.a.b.e_2;

public class MudgalMyApplication extends Application{

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs once per process, before any activity, so the loader is configured before any
        // screen uses it.
        initImageLoader(getApplicationContext());
    }

    public static void initImageLoader(final Context context) {
        // 2 * 1024 * 1024 is 2,097,152.
        final e_2 config = new e_2.a(context)
                .a()
                .a(2 * 1024 * 1024)
                .b(13)
                .b()
                .c();

        d_2.a().a(config);
    }

    @Override
    protected void attachBaseContext(final Context base) {
        super.attachBaseContext(base);
    }
}
