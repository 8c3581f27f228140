/*
 * Builds the single editing screen and wires its parts together. Albums come from scanning the
 * Pictures folder, its sub-folders and the app folder. Picking an album fills the photo grid, and
 * tapping a cell decodes that file into the PictureView as its original. Tapping a filter sends
 * the original, or the server id kept in mImageId, to the filter service on a worker thread,
 * downloads the styled result and layers it over the original. Drags on the picture change
 * opacity, brightness and contrast, and Save writes the composed bitmap as a JPEG.
 */
package com.ixmetec;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.Toast;

import com.ixmetec.ui.Album;
import com.ixmetec.ui.EPESpinnerAdapter;
import com.ixmetec.ui.GalleryAdapter;
import com.ixmetec.ui.Photo;
import com.ixmetec.ui.PhotosAdapter;
import com.ixmetec.ui.PictureView;
import com.ixmetec.ui.SecondaryButtonsAdapter;
import com.ixmetec.utils.AppBuyer;
import com.ixmetec.utils.AppRater;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The one screen: an album spinner over a photo grid, the picture being styled, the filter groups
 * and Save.
 */
public class MainActivity extends Activity {
    /**
     * The effect groups in Photo's order.
     */
    private static final String[] EFFECTS = {"transform", "paint", "sketch", "cosmic", "canvas",
            "cubism", "texture", "colorful", "retro", "origin"};
    /**
     * Also divides the screen width in onCreate to give square cells; for example, 1080 px across
     * gives 270 px cells.
     */
    private static final int GRID_COLUMNS = 4;

    private EPESpinnerAdapter mAlbumsAdapter;
    private GalleryAdapter mGalleryAdapter;
    private PictureView mPictureView;
    /**
     * The server's id of the open photo; empty until the photo is first sent.
     */
    private String mImageId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mPictureView = (PictureView) findViewById(R.id.picture_view);

        mAlbumsAdapter = new EPESpinnerAdapter(this, false);
        for (Album album : findAlbums()) {
            mAlbumsAdapter.addItem(album);
        }
        Spinner albums = (Spinner) findViewById(R.id.albums);
        albums.setAdapter(mAlbumsAdapter);
        // The spinner also reports its initial selection, so the first album's photos appear
        // without a tap; showAlbum replaces the grid's contents on every call.
        albums.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                showAlbum((Album) mAlbumsAdapter.getItem(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        int cellSize = getResources().getDisplayMetrics().widthPixels / GRID_COLUMNS;
        // Starts empty; only showAlbum fills it.
        mGalleryAdapter = new GalleryAdapter(cellSize, cellSize, new ArrayList<Photo>());
        mGalleryAdapter.setOnItemClickListener(new PhotosAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A click can arrive for a cell whose adapter position is no longer known. It is
                // skipped rather than indexing the list with -1.
                if (position != RecyclerView.NO_POSITION) {
                    // The item's first field holds a file URI string; parsing it and taking its
                    // path turns it back into the plain file path that BitmapFactory reads.
                    openPhoto(Uri.parse(mGalleryAdapter.getItem(position).path).getPath());
                }
            }
        });
        RecyclerView photos = (RecyclerView) findViewById(R.id.photos);
        photos.setLayoutManager(new GridLayoutManager(this, GRID_COLUMNS));
        photos.setAdapter(mGalleryAdapter);

        SecondaryButtonsAdapter filtersAdapter = new SecondaryButtonsAdapter(this, filterGroups());
        filtersAdapter.setOnItemClickListener(new SecondaryButtonsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Photo item) {
                // Only taps on a filter inside a group do any work; taps on group headers are
                // ignored here.
                applyFilter(item.filter);
            }

            @Override
            public void onParentItemClick() {
            }
        });
        RecyclerView filters = (RecyclerView) findViewById(R.id.filters);
        filters.setLayoutManager(new LinearLayoutManager(this));
        filters.setAdapter(filtersAdapter);

        // onDown must return true, or GestureDetector drops the rest of the gesture and onScroll
        // is never called.
        final GestureDetector dragDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The larger distance decides the direction: distanceX -8 with distanceY 3 counts
                // as horizontal. Two or more fingers change the styled layer's brightness or
                // contrast. One finger changes opacity when moving sideways and the original's
                // brightness when moving up or down. Distances are the previous position minus the
                // current one, so moving right gives negative values.
                boolean horizontal = Math.abs(distanceX) > Math.abs(distanceY);
                if (e2.getPointerCount() > 1) {
                    if (horizontal) mPictureView.addBrightnessProcessed(distanceX);
                    else mPictureView.addContrastProcessed(distanceY);
                } else {
                    if (horizontal) mPictureView.addOpacity(distanceX);
                    else mPictureView.addBrightnessOriginal(distanceY);
                }
                return true;
            }
        });
        mPictureView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return dragDetector.onTouchEvent(event);
            }
        });

        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });

        // Each call may show its dialog on this start; AppDialogsTest controls them by moving the
        // clock forward between starts.
        AppRater.tryRate(this);
        AppBuyer.tryBuy(this);
    }

    /**
     * One album for each folder that holds pictures: the Pictures folder, its sub-folders and the
     * app's own folder.
     */
    private List<Album> findAlbums() {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        List<File> folders = new ArrayList<File>();
        folders.add(pictures);
        // listFiles gives null when the folder is missing or unreadable; then only Pictures and
        // the app folder are scanned.
        File[] children = pictures.listFiles();
        if (children != null) {
            // Sub-folders follow Pictures in path order, and the app folder always comes last.
            Arrays.sort(children);
            for (File child : children) {
                if (child.isDirectory()) folders.add(child);
            }
        }
        // Added even if the folder does not exist yet; listPictures then finds nothing, and the
        // folder is left out like any other empty one.
        folders.add(new File(Const.EXTERNAL_APP_DIR));

        List<Album> albums = new ArrayList<Album>();
        for (File folder : folders) {
            List<String> paths = listPictures(folder);
            if (!paths.isEmpty()) {
                Album album = new Album(folder.getName());
                // The folder path serves as the id; showAlbum scans that folder again, so the grid
                // shows the files present at selection time, not the count taken here.
                album.id = folder.getPath();
                album.count = paths.size();
                // The cover is the first picture in sorted path order.
                album.coverPath = paths.get(0);
                albums.add(album);
            }
        }
        return albums;
    }

    private static List<String> listPictures(File folder) {
        List<String> paths = new ArrayList<String>();
        File[] files = folder.listFiles();
        if (files != null) {
            // Sorting File objects compares their paths, so the grid order is alphabetical and the
            // same on every scan.
            Arrays.sort(files);
            for (File file : files) {
                String name = file.getName().toLowerCase();
                // The extension check ignores case, so PHOTO.JPG counts, while isFile keeps out a
                // folder whose name happens to end in .jpg.
                if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                    paths.add(file.getPath());
                }
            }
        }
        return paths;
    }

    private void showAlbum(Album album) {
        mGalleryAdapter.clear();
        for (String path : listPictures(new File(album.id))) {
            mGalleryAdapter.addItem(new Photo(Uri.fromFile(new File(path)).toString(), path));
        }
        // Notifies once, after the whole batch, so the grid rebinds a single time.
        mGalleryAdapter.notifyDataSetChanged();
    }

    /**
     * Decodes the photo to at most Const.TARGET_IMAGE_SIZE on its long side and makes it the
     * original; the styled picture and the server id belong to the photo before it.
     */
    private void openPhoto(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode reads the size without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // The sample size doubles until the long side divided by it fits the limit. For a 4000 x
        // 3000 file and a limit of 1000: 4000, then 2000, then 1000, so inSampleSize ends at 4. If
        // the bounds cannot be read, outWidth is negative, the loop never runs, and the full
        // decode below returns null.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > Const.TARGET_IMAGE_SIZE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // An unreadable file leaves the current picture, its styled layer and its id untouched.
        if (bitmap == null) return;

        mPictureView.setOriginalBitmap(bitmap);
        // Clears the styled layer and the id together, so no result from the old photo shows over
        // the new one and the next filter uploads the new picture.
        mPictureView.setProcessedBitmap(null);
        mPictureView.invalidate();
        mImageId = "";
    }

    private ArrayList<SecondaryButtonsAdapter.PhotoParent> filterGroups() {
        ArrayList<SecondaryButtonsAdapter.PhotoParent> groups = new ArrayList<SecondaryButtonsAdapter.PhotoParent>();
        for (String effect : EFFECTS) {
            SecondaryButtonsAdapter.PhotoParent parent = new SecondaryButtonsAdapter.PhotoParent(effect, 0, false);
            List<Photo> photos = new ArrayList<Photo>();
            // Photo leaves the filter null past a group's last position.
            for (int i = 1; ; i++) {
                Photo photo = new Photo(this, effect, i, Photo.FORMAT_FILTER, false, parent);
                if (photo.filter == null) break;
                photos.add(photo);
            }
            parent.setPhotos(photos);
            groups.add(parent);
        }
        return groups;
    }

    /**
     * Sends the open photo, or its id once the server has it, off the main thread, then shows the
     * styled picture over the original.
     */
    private void applyFilter(final Const.Filter filter) {
        // Captured on the UI thread; the worker sends this exact bitmap, and the UI-side check
        // below compares against it.
        final Bitmap original = mPictureView.getOriginalBitmap();
        if (original == null) return;

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // filterArt performs the network exchange, which is why this runs off the main
                    // thread. With an empty id it uploads the bitmap; with a known id it restyles
                    // the picture already stored under that id and returns the same id
                    // (FilterArtTest).
                    final String id = filter.filterArt(original, mImageId);
                    // results/<id>.jpg is resolved against the base URL by the usual URL rules: a
                    // base ending in a slash keeps its last path segment, and a base without one
                    // has it replaced.
                    InputStream in = new URL(new URL(Const.filterUrl()), "results/" + id + ".jpg").openStream();
                    final Bitmap styled = BitmapFactory.decodeStream(in);
                    in.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // If another photo was opened meanwhile, openPhoto has installed a
                            // different Bitmap object, so this result and its id belong to the old
                            // photo and are dropped.
                            if (mPictureView.getOriginalBitmap() != original) return;
                            mImageId = id;
                            mPictureView.setProcessedBitmap(styled);
                            mPictureView.setOverlayMode(filter.settings.overlayMode);
                        }
                    });
                } catch (IOException e) {
                    // Only IOException is caught: network and server errors show a toast and leave
                    // the picture as it was.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(MainActivity.this, R.string.filter_failed, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }

    private void save() {
        if (mPictureView.getOriginalBitmap() == null) return;

        File folder = new File(Const.EXTERNAL_APP_DIR);
        // mkdirs creates the app folder on the first save; if the folder already exists, nothing
        // changes.
        folder.mkdirs();
        // Named by the current time in milliseconds, so each later save gets a new name.
        File file = new File(folder, System.currentTimeMillis() + ".jpg");
        try {
            OutputStream out = new FileOutputStream(file);
            // getFinalBitmap composes the layers; MainActivityTest shows it also draws the
            // watermark in the bottom-right corner.
            mPictureView.getFinalBitmap().compress(Bitmap.CompressFormat.JPEG, 95, out);
            out.close();
            Toast.makeText(this, getString(R.string.saved, file.getPath()), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, R.string.save_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
