/*
 * Runs filterArt against a local FilterServer started afresh for each test. The system property
 * points Const.filterUrl at it and is cleared afterwards, so no later test reaches a stopped
 * server. The test checks the id rules: an upload returns an id, passing that id with no bitmap
 * restyles the stored picture under the same id, and an unknown id reaches the caller as an
 * IOException.
 */
package com.ixmetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

import filterserver.FilterServer;

@RunWith(RobolectricTestRunner.class)
public class FilterArtTest {
    private FilterServer mServer;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port.
        mServer = new FilterServer(0);
        System.setProperty("ixmetec.filter_url", mServer.getUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty("ixmetec.filter_url");
        mServer.stop();
    }

    @Test
    public void uploadGivesIdThatLaterCallsReuse() throws IOException {
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GRAY);
        Const.Filter hell = Const.Filter.newInstance(RuntimeEnvironment.getApplication(), Const.Filter.ART_HELL);
        Const.Filter ocean = Const.Filter.newInstance(RuntimeEnvironment.getApplication(), Const.Filter.ART_OCEAN);

        String id = hell.filterArt(picture, "");
        assertFalse(id.isEmpty());
        byte[] hellResult = result(id);

        // No picture at all: the id alone must bring the stored one back.
        assertEquals(id, ocean.filterArt(null, id));
        // The second filter writes its result under the same id, replacing the first, so the bytes
        // differ.
        assertFalse(Arrays.equals(hellResult, result(id)));
        assertTrue(result(id).length > 0);

        try {
            ocean.filterArt(null, "never-sent");
            fail("an unknown id must reach the caller");
        } catch (IOException expected) {
        }
    }

    private byte[] result(String id) throws IOException {
        // Builds the result URL the same way MainActivity.applyFilter does.
        InputStream in = new URL(new URL(Const.filterUrl()), "results/" + id + ".jpg").openStream();
        byte[] bytes = in.readAllBytes();
        in.close();
        return bytes;
    }
}
