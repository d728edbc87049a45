package dravevio.frenchlearn;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app under Robolectric, its host here (README: mvn -q test -Dtest=AppStart): runs the
 * translation stand-in from stubs/ and points the app's setting at it, opens MainActivity and
 * writes target/start-home.png, then translates -Dtext (default "bonjour merci") from French to
 * Arabic on the Translate tab and writes target/start-translate.png. Surefire's default includes
 * leave it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {

    private static void screenshot(MainActivity activity, String path) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + path);
    }

    @Test
    public void start() throws Exception {
        HttpServer stub = MainActivityTest.startTranslationStub();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        screenshot(activity, "target/start-home.png");

        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_translate);
        shadowOf(Looper.getMainLooper()).idle();
        String text = System.getProperty("text", "bonjour merci");
        ((EditText) activity.findViewById(R.id.edtIn)).setText(text);
        ((Spinner) activity.findViewById(R.id.spDest)).setSelection(1);
        activity.findViewById(R.id.btnTranslate).performClick();
        EditText out = activity.findViewById(R.id.edtOut);
        MainActivityTest.idleUntil(() -> out.length() > 0);
        System.out.println("Translated \"" + text + "\" to \"" + out.getText() + "\"");
        screenshot(activity, "target/start-translate.png");
        stub.stop(0);
    }
}
