/*
 * Checks how Const.Filter.newInstance maps a code to a label, icon and overlay mode, and how Photo
 * maps an effect name and position to a filter. Unknown codes fall back to default values but keep
 * the requested code. Unknown positions or names give no filter at all, which is what
 * MainActivity.filterGroups relies on to end each group.
 */
package com.ixmetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.ixmetec.ui.Photo;
import com.ixmetec.ui.PictureView;
import com.ixmetec.ui.SecondaryButtonsAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FilterTest {
    private final Context mContext = RuntimeEnvironment.getApplication();

    @Test
    public void codeGivesLabelIconAndOverlayUnknownFallsBackToDiablo() {
        Const.Filter beach = Const.Filter.newInstance(mContext, Const.Filter.ART_SANDY_BEACH);
        assertEquals("Sandy Beach", beach.label);
        assertEquals(R.drawable.art_41, beach.iconResId);
        assertEquals(PictureView.OVERLAY_MODE_ADD, beach.settings.overlayMode);

        // 7 stands for any code without an entry of its own.
        Const.Filter unknown = Const.Filter.newInstance(mContext, 7);
        assertEquals("Diablo", unknown.label);
        assertEquals(R.drawable.art_00, unknown.iconResId);
        assertEquals(7, unknown.code);
        assertEquals(PictureView.OVERLAY_MODE_ADD, unknown.settings.overlayMode);
    }

    @Test
    public void effectAndPositionPickFilterUnknownGivesNone() {
        SecondaryButtonsAdapter.PhotoParent parent = new SecondaryButtonsAdapter.PhotoParent("canvas", 0, false);
        assertEquals(Const.Filter.ART_SANDY_BEACH, filterOf("canvas", 3, parent).code);
        assertEquals(Const.Filter.ART_HELL, filterOf("transform", 1, parent).code);
        assertEquals(Const.Filter.ART_DAEMON, filterOf("origin", 14, parent).code);

        // transform has seven filters (MainActivityTest counts 10 + 7), so 8 is past the end; 0 is
        // before the first; and effect names are matched case-sensitively.
        assertNull(filterOf("transform", 8, parent));
        assertNull(filterOf("canvas", 0, parent));
        assertNull(filterOf("Canvas", 3, parent));
    }

    private Const.Filter filterOf(String effect, int position, SecondaryButtonsAdapter.PhotoParent parent) {
        return new Photo(mContext, effect, position, Photo.FORMAT_FILTER, false, parent).filter;
    }
}
