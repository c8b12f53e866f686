package dralalio.launcher.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): `mvn -B test -Dtest=HomeStart -Dsurefire.failIfNoSpecifiedTests=false`.
 * Installs the apps named in -Dapps (label list, comma separated), presses Home, prints the texts on
 * screen and saves a picture of it as target/home.png. Not a test: its name keeps it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeStart {

    @Test
    public void start() throws Exception {
        for (String label : System.getProperty("apps", "Camera,Clock,Maps").split(",")) {
            InstalledApps.install("com.example." + label.trim().toLowerCase().replace(' ', '_'), label.trim());
        }
        Activity home = InstalledApps.pressHome();
        System.out.println("The servers' stand-ins (stubs/servers) answer at " + System.getProperty("launcher.servers"));
        InstalledApps.openAllApps(home);
        View root = home.getWindow().getDecorView();
        System.out.println("Home screen (" + home.getClass().getName() + ") shows:");
        for (TextView view : InstalledApps.texts(root)) {
            System.out.println("  " + view.getText());
        }
        Bitmap picture = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        // The window shows the wallpaper; with none set, the device shows black behind it.
        canvas.drawColor(Color.BLACK);
        root.draw(canvas);
        File file = new File(System.getProperty("user.dir"), "target/home.png");
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file);
    }
}
