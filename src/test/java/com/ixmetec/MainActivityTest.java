/*
 * Drives the real MainActivity under Robolectric against a local FilterServer. Pictures are
 * written into the Pictures folder before the activity starts, so findAlbums sees them. The image
 * loaders and the filter thread run on real threads, so the tests poll with settle, which sleeps
 * briefly and then runs the main-looper work that has come due, for up to 500 rounds. Tests cover
 * the filter group list, listing and opening albums, applying a filter, and drag adjustments with
 * saving.
 */
package com.ixmetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixmetec.ui.Album;
import com.ixmetec.ui.EPESpinnerAdapter;
import com.ixmetec.ui.Photo;
import com.ixmetec.ui.PictureView;
import com.ixmetec.ui.SecondaryButtonsAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;

import filterserver.FilterServer;

@RunWith(RobolectricTestRunner.class)
// Tall enough to show all ten filter groups and an open one without scrolling.
@Config(qualifiers = "h5000dp")
public class MainActivityTest {
    private FilterServer mServer;
    private MainActivity mActivity;

    @Before
    public void startApp() throws IOException {
        mServer = new FilterServer(0);
        System.setProperty("ixmetec.filter_url", mServer.getUrl());
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // One picture sits in Pictures itself and two in Holiday, giving album 0 "Pictures" with
        // one photo and album 1 "Holiday" with two.
        writePicture(new File(pictures, "beach.jpg"), 400, 300);
        writePicture(new File(pictures, "Holiday/hill.jpg"), 60, 80);
        writePicture(new File(pictures, "Holiday/lake.png"), 80, 60);
        mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        System.clearProperty("ixmetec.filter_url");
        mServer.stop();
    }

    @Test
    public void filterGroupsShowOneOpensAtATimeTapHandsPhotoOn() {
        RecyclerView filters = (RecyclerView) mActivity.findViewById(R.id.filters);
        SecondaryButtonsAdapter adapter = (SecondaryButtonsAdapter) filters.getAdapter();
        final List<Photo> tapped = new ArrayList<Photo>();
        adapter.setOnItemClickListener(new SecondaryButtonsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Photo item) {
                tapped.add(item);
            }

            @Override
            public void onParentItemClick() {
            }
        });
        settle();
        waitForImages(filters);
        String[] titles = {"transform", "paint", "sketch", "cosmic", "canvas", "cubism", "texture", "colorful", "retro", "origin"};
        for (int i = 0; i < titles.length; i++) {
            View group = filters.getChildAt(i);
            assertEquals(titles[i], ((TextView) group.findViewById(R.id.text_view)).getText().toString());
            assertNotNull(((ImageView) group.findViewById(R.id.image_view)).getDrawable());
            assertEquals(View.INVISIBLE, group.findViewById(R.id.locked_icon).getVisibility());
        }

        // Opening transform inserts its seven filters under its header: 10 + 7 items. Child 7 + 4
        // is then the canvas header, which comes after the seven filters and paint, sketch and
        // cosmic. Opening canvas closes transform, giving 10 + 14 items with transform still
        // first.
        filters.getChildAt(0).performClick();
        settle();
        assertEquals(10 + 7, adapter.getItemCount());
        filters.getChildAt(7 + 4).performClick();
        settle();
        assertEquals(10 + 14, adapter.getItemCount());
        assertEquals("transform", ((TextView) filters.getChildAt(0).findViewById(R.id.text_view)).getText().toString());

        // With transform closed, canvas sits at position 4 and its filters follow it, so 4 + 9 is
        // its ninth filter.
        View oil = filters.getChildAt(4 + 9);
        assertEquals("Oil", ((TextView) oil.findViewById(R.id.text_view)).getText().toString());
        // The tap reaches the listener this test installed in place of applyFilter.
        oil.performClick();
        assertEquals(Const.Filter.ART_OIL, tapped.get(0).filter.code);
        assertEquals("canvas", tapped.get(0).parent.title);
    }

    @Test
    public void albumsListedTheirPhotosLoadAndOpen() {
        Spinner albums = (Spinner) mActivity.findViewById(R.id.albums);
        assertEquals("Pictures", ((TextView) albums.getSelectedView()).getText().toString());
        TextView dropDown = (TextView) albums.getAdapter().getDropDownView(1, null, albums);
        assertEquals("Holiday", dropDown.getText().toString());

        albums.setSelection(1);
        RecyclerView photos = (RecyclerView) mActivity.findViewById(R.id.photos);
        settle();
        // Holiday holds two photos.
        assertEquals(2, photos.getChildCount());
        waitForImages(photos);
        for (int i = 0; i < 2; i++) {
            assertEquals(View.GONE, photos.getChildAt(i).findViewById(R.id.progress_bar).getVisibility());
        }

        // Child 1 is lake.png, since hill.jpg sorts first. At 80 x 60 it is under the decode
        // limit, so it opens at full size.
        photos.getChildAt(1).performClick();
        Bitmap opened = ((PictureView) mActivity.findViewById(R.id.picture_view)).getOriginalBitmap();
        assertEquals(80, opened.getWidth());
        assertEquals(60, opened.getHeight());

        // Uses a separate adapter built with true, to check that sorting reorders items: by name,
        // Beach comes before Trip.
        EPESpinnerAdapter editing = new EPESpinnerAdapter(mActivity, true);
        editing.addItem(new Album("Trip"));
        editing.addItem(new Album("Beach"));
        editing.sort(new Comparator<Album>() {
            @Override
            public int compare(Album a, Album b) {
                return a.name.compareTo(b.name);
            }
        });
        assertEquals("Beach", ((Album) editing.getItem(0)).name);
    }

    @Test
    public void photoStyledByTappedFilterIsAddedOverIt() {
        // Opens beach.jpg, the only photo in Pictures, at 400 x 300.
        PictureView pictureView = openFirstPhoto();
        RecyclerView filters = (RecyclerView) mActivity.findViewById(R.id.filters);
        settle();
        // Opens the transform group and taps its first filter.
        filters.getChildAt(0).performClick();
        settle();
        filters.getChildAt(1).performClick();

        // Polls the view's private field through reflection until the worker's result has been
        // posted to the main thread.
        for (int i = 0; i < 500 && ReflectionHelpers.getField(pictureView, "mProcessedBitmap") == null; i++) {
            settle();
        }
        Bitmap styled = ReflectionHelpers.getField(pictureView, "mProcessedBitmap");
        assertEquals(400, styled.getWidth());
        float[] hsv = new float[3];
        Color.colorToHSV(styled.getPixel(200, 150), hsv);
        // transform's first filter is Hell, style new_53: the stand-in tints it to 53 * 37 % 360 degrees.
        assertEquals(53 * 37 % 360, hsv[0], 5);
        assertEquals(PictureView.OVERLAY_MODE_ADD, (int) ReflectionHelpers.getField(pictureView, "mOverlayMode"));
    }

    @Test
    public void dragsChangeOpacityWithinBoundsSaveWritesWatermarkedJpeg() throws IOException {
        PictureView pictureView = openFirstPhoto();
        // A first small brightness change from the start moves the colours only slightly.
        pictureView.addBrightnessProcessed(-1);
        pictureView.addBrightnessOriginal(-1);
        for (String paint : new String[]{"mPaint", "mOriginalPaint"}) {
            ColorMatrix matrix = new ColorMatrix();
            ((ColorMatrixColorFilter) ((Paint) ReflectionHelpers.getField(pictureView, paint)).getColorFilter()).getColorMatrix(matrix);
            assertEquals(1f, matrix.getArray()[0], 0.01f);
            assertEquals(0f, matrix.getArray()[4], 5f);
        }
        // Moving the finger left gives positive distanceX, which lowers mPaint's alpha. The large
        // move right afterwards leaves it clamped at 255.
        drag(pictureView, -100);
        int lowered = ((Paint) ReflectionHelpers.getField(pictureView, "mPaint")).getAlpha();
        assertTrue(lowered < 255 && lowered > 0);
        drag(pictureView, 5000);
        assertEquals(255, ((Paint) ReflectionHelpers.getField(pictureView, "mPaint")).getAlpha());

        // 400 x 300 with the 4:1 watermark: 37.5 high, so 150 wide, at the bottom right.
        assertTrue(shadowOf(pictureView.getFinalBitmap()).getDescription().contains("watermark_new at (250.0,262.5)"));
        mActivity.findViewById(R.id.save).performClick();
        // Only this save has written to the app folder, so exactly one file is expected; it is
        // deleted at the end.
        File[] saved = new File(Const.EXTERNAL_APP_DIR).listFiles();
        assertEquals(1, saved.length);
        assertTrue(ShadowToast.getTextOfLatestToast().contains(saved[0].getPath()));
        // Reads only the JPEG header to check that the saved image keeps the photo's 400 x 300
        // size.
        ImageReader jpeg = ImageIO.getImageReadersByFormatName("jpeg").next();
        jpeg.setInput(ImageIO.createImageInputStream(saved[0]));
        assertEquals(400, jpeg.getWidth(0));
        assertEquals(300, jpeg.getHeight(0));
        saved[0].delete();
    }

    private PictureView openFirstPhoto() {
        RecyclerView photos = (RecyclerView) mActivity.findViewById(R.id.photos);
        settle();
        photos.getChildAt(0).performClick();
        PictureView pictureView = (PictureView) mActivity.findViewById(R.id.picture_view);
        assertNotNull(pictureView.getOriginalBitmap());
        return pictureView;
    }

    /**
     * One finger from the right edge, moved by dx.
     */
    private static void drag(View view, float dx) {
        long now = SystemClock.uptimeMillis();
        // Starts 10 px inside the right edge at mid height, so a left move stays within the view;
        // the two move steps give the detector a scroll.
        float x = view.getWidth() - 10;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, x + dx / 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    /**
     * Lets the main thread run for a moment: layout passes and what the loaders and the filter
     * thread hand to it.
     */
    private static void settle() {
        try {
            // The real sleep gives the worker and loader threads time to run; idleFor then moves
            // the shadow clock on 20 ms and runs the tasks that have come due.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * Settles until the loaders have put an image into each child's image view.
     */
    private static void waitForImages(RecyclerView view) {
        // Up to 500 rounds of settle, at least 10 seconds of sleeping, before the final assertion
        // fails.
        for (int i = 0; i < 500 && !imagesLoaded(view); i++) {
            settle();
        }
        assertTrue(imagesLoaded(view));
    }

    private static boolean imagesLoaded(RecyclerView view) {
        // Only checks children that are currently laid out.
        for (int c = 0; c < view.getChildCount(); c++) {
            if (((ImageView) view.getChildAt(c).findViewById(R.id.image_view)).getDrawable() == null) return false;
        }
        return true;
    }

    private static void writePicture(File file, int width, int height) throws IOException {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 40));
        FileOutputStream out = new FileOutputStream(file);
        // Files named .png get real PNG data, and all others get JPEG, so both branches of
        // listPictures' extension check are exercised.
        bitmap.compress(file.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
    }
}
