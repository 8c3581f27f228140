/*
 * Boots the app on Robolectric's simulated device and dumps its screen as indented text. The
 * server's port is known only after it binds, so its URL goes into the ixmetec.filter_url property
 * before MainActivity is built. The main looper is then stepped so queued work can land before
 * print walks the view tree.
 */
package com.ixmetec;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixmetec.ui.Album;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import filterserver.FilterServer;

/**
 * The app's start under Robolectric, not a test: README names the command. It starts the
 * stand-in filter server, puts the pictures of -Dpictures=DIR into the device's Pictures folder,
 * launches MainActivity and prints its views with their texts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h5000dp")
public class ShowScreen {

    @Test
    public void show() throws IOException, InterruptedException {
        FilterServer server = new FilterServer(0);
        System.setProperty("ixmetec.filter_url", server.getUrl());
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Without -Dpictures, the folder "pictures" under the working directory is used; a missing
        // folder copies nothing.
        copy(new File(System.getProperty("pictures", "pictures")), pictures);

        // setup() takes the activity through create, start and resume, so its layout exists before
        // the views are read.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This waits about one second in all. The real sleep gives other threads, such as the
        // server's, time to answer, and idleFor runs the main-thread tasks that fall due within
        // each 20 ms of looper time.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        System.out.println("Filter server: " + server.getUrl());
        print(activity.findViewById(android.R.id.content), "");
        server.stop();
    }

    private static void copy(File from, File to) throws IOException {
        File[] files = from.listFiles();
        // listFiles gives null for a missing path or a plain file, so in that case nothing is
        // created at the target.
        if (files == null) return;
        to.mkdirs();
        for (File file : files) {
            if (file.isDirectory()) copy(file, new File(to, file.getName()));
            else Files.copy(file.toPath(), new File(to, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /**
     * Walks the tree in preorder, two spaces deeper per level; a view that is not VISIBLE is
     * skipped along with its whole subtree.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String line = indent + view.getClass().getSimpleName();
        if (view.getId() != View.NO_ID) line += " #" + view.getResources().getResourceEntryName(view.getId());
        // Buttons and other TextView subclasses print their text here too.
        if (view instanceof TextView) line += " \"" + ((TextView) view).getText() + "\"";
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) line += " [image]";
        if (view instanceof Spinner) {
            line += " albums:";
            for (int i = 0; i < ((Spinner) view).getCount(); i++) {
                // Each item must be an Album, or the cast throws.
                line += " \"" + ((Album) ((Spinner) view).getItemAtPosition(i)).name + "\"";
            }
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
