/*
 * A custom view that stacks a processed bitmap over an original bitmap, with a separate blend
 * mode, opacity and colour matrix for each layer. Drag distances feed addOpacity,
 * addBrightnessProcessed, addBrightnessOriginal and addContrastProcessed, and each of them clamps
 * its value and rebuilds a Paint. onDraw and getFinalBitmap both go through drawBitmap, and the
 * original must be drawn first because the processed layer reuses the destination rectangle that
 * the original's draw leaves in mRectDst. getFinalBitmap renders at the original's pixel size
 * rather than the view's and adds a watermark in the bottom-right corner.
 */
package com.ixmetec.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.ixmetec.R;

public class PictureView extends View {
    /**
     * Scales drag distances so that a drag across the full width or height changes a value by 2,
     * for example 0 to 1 over half the view.
     */
    private static final int DIFF_VELOCITY = 2;

    /**
     * These values select how mPaint blends the processed layer onto the original, and
     * OVERLAY_MODE_COUNT equals the number of modes.
     */
    public static final int OVERLAY_MODE_CLEAN = 0;
    public static final int OVERLAY_MODE_SCREEN = 1;
    public static final int OVERLAY_MODE_ADD = 2;
    public static final int OVERLAY_MODE_COUNT = 3;

    /**
     * Brightness is clamped to [-1, 1] and becomes a colour offset of brightness * 255. Contrast
     * is clamped to [0, 1] and becomes a channel gain of contrast * 3, so the defaults 0 and 1/3
     * give an offset of 0 and a gain of 1, leaving colours unchanged.
     */
    private float mBrightnessProcessed = 0f;
    private float mContrastProcessed = 1f / 3;
    /**
     * Counterparts for the original layer, applied through mOriginalPaint. Vertical drags change
     * the brightness, and checkBrightnessOriginal reads the contrast.
     */
    private float mBrightnessOriginal = 0f;
    private float mContrastOriginal = 1f / 3;

    // Bitmaps:
    private Bitmap mProcessedBitmap;
    private Bitmap mOriginalBitmap;
    private Paint mPaint;
    private Paint mOriginalPaint;
    private Paint mWatermarkPaint;
    /**
     * Shared between the two draws of a frame: the original's drawBitmap call sets it, and the
     * processed layer's call reuses it.
     */
    private RectF mRectDst;
    private Rect mRectSrc;

    /**
     * Kept in [0, 1] by checkOpacity and turned into mPaint's alpha after the overlay mode scales
     * it.
     */
    private float mOpacity = 1f;
    private int mOverlayMode = OVERLAY_MODE_CLEAN;

    public PictureView(Context context){
        super(context);
        init();
    }

    public PictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PictureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * mPaint draws the processed layer and carries its opacity, blend mode and filter.
     * mOriginalPaint carries the original layer's filter, and mWatermarkPaint is used only for the
     * watermark.
     */
    private void init(){
        mRectDst = new RectF();
        mRectSrc = new Rect();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setAlpha((int)(mOpacity * 255));

        mOriginalPaint = new Paint();
        mOriginalPaint.setAntiAlias(true);
        mOriginalPaint.setDither(true);

        mWatermarkPaint = new Paint();
        mWatermarkPaint.setAntiAlias(true);
        mWatermarkPaint.setDither(true);
    }

    /**
     * Neither setter calls invalidate, so the new bitmap appears only on the next redraw that
     * something else triggers.
     */
    public void setProcessedBitmap(Bitmap bitmap){
        mProcessedBitmap = bitmap;
    }

    public void setOriginalBitmap(Bitmap bitmap){
        mOriginalBitmap = bitmap;
    }

    public Bitmap getOriginalBitmap(){
        return mOriginalBitmap;
    }

    /**
     * Replaces the blend mode and both colour filters with fixed matrices for the chosen mode.
     * Brightness and contrast changed earlier by drags stop showing, but the stored fields are
     * kept and the next add call rebuilds its filter from them. An unknown mode value changes
     * nothing here except the stored mode.
     */
    public void setOverlayMode(int overlayMode){
        mOverlayMode = overlayMode;
        switch (overlayMode){
            case OVERLAY_MODE_CLEAN:{

                mPaint.setXfermode(null);

                float contrast = 1.0f;
                float brightness = 0.f;
                // Each row maps one channel as channel * contrast + brightness, with the offset on
                // a 0..255 scale, so gain 1 and offset 0 leave colours unchanged.
                ColorMatrix cm = new ColorMatrix(new float[]
                        {
                                contrast, 0, 0, 0, brightness,
                                0, contrast, 0, 0, brightness,
                                0, 0, contrast, 0, brightness,
                                0, 0, 0, 1, 0
                        });
                ColorMatrixColorFilter cf = new ColorMatrixColorFilter(cm);
                mOriginalPaint.setColorFilter(cf);


                contrast = 1.0f;
                brightness = 0.0f;
                ColorMatrix processedMatrix = new ColorMatrix(new float[]
                        {
                                contrast, 0, 0, 0, brightness,
                                0, contrast, 0, 0, brightness,
                                0, 0, contrast, 0, brightness,
                                0, 0, 0, 1, 0
                        });
                ColorMatrixColorFilter processedFilter = new ColorMatrixColorFilter(processedMatrix);

                mPaint.setColorFilter(processedFilter);

                break;
            }

            case OVERLAY_MODE_SCREEN:{

                // SCREEN computes src + dst - src*dst, which can only lighten. The matrices below
                // darken the original by 30 per channel and raise the processed layer's gain to
                // 1.2 so that the result does not wash out.
                mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
                float contrast = 1.0f;
                float brightness = -30f;
                ColorMatrix cm = new ColorMatrix(new float[]
                        {
                                contrast, 0, 0, 0, brightness,
                                0, contrast, 0, 0, brightness,
                                0, 0, contrast, 0, brightness,
                                0, 0, 0, 1, 0
                        });
                ColorMatrixColorFilter cf = new ColorMatrixColorFilter(cm);
                mOriginalPaint.setColorFilter(cf);


                contrast = 1.2f;
                brightness = 0.0f;
                ColorMatrix processedMatrix = new ColorMatrix(new float[]
                        {
                                contrast, 0, 0, 0, brightness,
                                0, contrast, 0, 0, brightness,
                                0, 0, contrast, 0, brightness,
                                0, 0, 0, 1, 0
                        });
                ColorMatrixColorFilter processedFilter = new ColorMatrixColorFilter(processedMatrix);

                mPaint.setColorFilter(processedFilter);

                break;
            }

            case OVERLAY_MODE_ADD: {
                // ADD sums the two layers per channel, clamped at full intensity, so both layers
                // are darkened first: the original by 50 per channel, and the processed layer by
                // 100 after a 1.2 gain.
                mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
                float contrast = 1.0f;
                float brightness = -50f;
                ColorMatrix cm = new ColorMatrix(new float[]
                        {
                                contrast, 0, 0, 0, brightness,
                                0, contrast, 0, 0, brightness,
                                0, 0, contrast, 0, brightness,
                                0, 0, 0, 1, 0
                        });
                ColorMatrixColorFilter cf = new ColorMatrixColorFilter(cm);
                mOriginalPaint.setColorFilter(cf);


                contrast = 1.2f;
                brightness = -100.0f;
                ColorMatrix processedMatrix = new ColorMatrix(new float[]
                        {
                                contrast, 0, 0, 0, brightness,
                                0, contrast, 0, 0, brightness,
                                0, 0, contrast, 0, brightness,
                                0, 0, 0, 1, 0
                        });
                ColorMatrixColorFilter processedFilter = new ColorMatrixColorFilter(processedMatrix);

                mPaint.setColorFilter(processedFilter);
                break;
            }
        }

        // Called because the alpha scaling depends on the mode just set. It also triggers the
        // redraw.
        checkOpacity();
    }

    public void addOpacity(float distanceX){
        // For example, distanceX 270 on a 540-pixel-wide view gives 270 / 540 * 2 = 1.0, so a
        // positive distance lowers the opacity and a negative one raises it.
        float opacityDiff = distanceX / getWidth() * DIFF_VELOCITY;
        mOpacity -= opacityDiff;
        checkOpacity();
    }

    public void addBrightnessProcessed(float distanceX){
        float diff = distanceX / getWidth() * DIFF_VELOCITY;
        mBrightnessProcessed -= diff;
        checkBrightnessProcessed();
        // Both paints are reset to full alpha, which overrides the opacity set by checkOpacity
        // until checkOpacity runs again.
        mPaint.setAlpha(255);
        mOriginalPaint.setAlpha(255);
    }

    public void addBrightnessOriginal(float distanceY){
        // Vertical drags scale by the height. For example, distanceY 100 on a 1000-pixel view
        // lowers the brightness by 0.2.
        float diff = distanceY / getHeight() * DIFF_VELOCITY;
        mBrightnessOriginal -= diff;
        checkBrightnessOriginal();
        mPaint.setAlpha(255);
        mOriginalPaint.setAlpha(255);
    }

    public void addContrastProcessed(float distanceY){
        float diff = distanceY / getHeight() * DIFF_VELOCITY;
        mContrastProcessed -= diff;
        checkContrastProcessed();
    }

    /**
     * Clamps mOpacity and then applies the mode factor. In SCREEN or ADD mode an opacity of 1
     * gives an alpha of (int)(255 * 0.8) = 204, while CLEAN gives 255.
     */
    private void checkOpacity(){
        // Check ranges
        if(mOpacity > 1){
            mOpacity = 1;
        }else if(mOpacity < 0){
            mOpacity = 0;
        }

        // Set opacity
        float localOpacity = mOpacity;

        switch (mOverlayMode){
            case OVERLAY_MODE_CLEAN:{
                localOpacity = mOpacity;
                break;
            }
            case OVERLAY_MODE_SCREEN:{
                localOpacity = mOpacity * 0.8f;
                break;
            }
            case OVERLAY_MODE_ADD:{
                localOpacity = mOpacity * 0.8f;
                break;
            }
        }

        // The cast truncates toward zero, so an opacity of 0.5 in CLEAN mode gives 127.
        mPaint.setAlpha((int)(255 * localOpacity));
        invalidate();
    }

    private void checkBrightnessProcessed(){
        if(mBrightnessProcessed > 1f){
            mBrightnessProcessed = 1f;
        }else if(mBrightnessProcessed < -1f){
            mBrightnessProcessed = -1f;
        }

        // For example, contrast 0.5 and brightness 0.2 give a gain of 1.5 and an offset of 51 on
        // every colour channel. Alpha passes through unchanged.
        float contrast = mContrastProcessed * 3;
        float brightness = mBrightnessProcessed * 255;

        ColorMatrix cm = new ColorMatrix(new float[]
                {
                        +contrast, 0, 0, 0, brightness,
                        0, +contrast, 0, 0, brightness,
                        0, 0, +contrast, 0, brightness,
                        0, 0, 0, 1, 0
                });

        ColorMatrixColorFilter cf = new ColorMatrixColorFilter(cm);

        mPaint.setColorFilter(cf);
        invalidate();

        Log.d("TESTBR", "BrightnessProcessed: " + mBrightnessProcessed);
        Log.d("TESTBR", "BrightnessOriginal: " + mBrightnessOriginal);
        Log.d("TESTBR", "Contrast: " + mContrastProcessed);
    }

    private void checkBrightnessOriginal(){
        if(mBrightnessOriginal > 1f){
            mBrightnessOriginal = 1f;
        }else if(mBrightnessOriginal < -1f){
            mBrightnessOriginal = -1f;
        }

        // The gain comes from mContrastOriginal, which nothing in this class changes, so the
        // original layer keeps a gain of 1 (1/3 * 3).
        float contrast = mContrastOriginal * 3;
        float brightness = mBrightnessOriginal * 255;

        ColorMatrix cm = new ColorMatrix(new float[]
                {
                        +contrast, 0, 0, 0, brightness,
                        0, +contrast, 0, 0, brightness,
                        0, 0, +contrast, 0, brightness,
                        0, 0, 0, 1, 0
                });

        ColorMatrixColorFilter cf = new ColorMatrixColorFilter(cm);

        mOriginalPaint.setColorFilter(cf);
        invalidate();

        Log.d("TESTBR", "BrightnessProcessed: " + mBrightnessProcessed);
        Log.d("TESTBR", "BrightnessOriginal: " + mBrightnessOriginal);
        Log.d("TESTBR", "Contrast: " + mContrastProcessed);
    }

    private void checkContrastProcessed(){

        // The lower bound is 0, so the gain ranges from 0 (every channel reduced to the brightness
        // offset alone) up to 3.
        if(mContrastProcessed > 1f){
            mContrastProcessed = 1f;
        }else if(mContrastProcessed < -0f){
            mContrastProcessed = 0f;
        }

        float contrast = mContrastProcessed * 3;
        // The current brightness is folded into the same matrix, because setColorFilter replaces
        // the previous filter.
        float brightness = mBrightnessProcessed * 255;

        ColorMatrix cm = new ColorMatrix(new float[]
                {
                        +contrast, 0, 0, 0, brightness,
                        0, +contrast, 0, 0, brightness,
                        0, 0, +contrast, 0, brightness,
                        0, 0, 0, 1, 0
                });

        ColorMatrixColorFilter cf = new ColorMatrixColorFilter(cm);

        mPaint.setColorFilter(cf);
        invalidate();

        Log.d("TESTBR", "Brightness: " + mBrightnessProcessed);
        Log.d("TESTBR", "Contrast: " + mContrastProcessed);
    }

    /**
     * Produces an image at the original bitmap's full resolution, independent of the view's size.
     * mOriginalBitmap must be set, because its size is read before the null check.
     */
    public Bitmap getFinalBitmap(){
        Bitmap finalBitmap = Bitmap.createBitmap(mOriginalBitmap.getWidth(), mOriginalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(finalBitmap);

        if(mOriginalBitmap != null) {
            drawBitmap(canvas, mOriginalBitmap, mOriginalPaint, true, true);
        }

        if(mProcessedBitmap != null) {
            // With setDst false, the processed bitmap is stretched into the rectangle the original
            // just set, which is the full output size, so the two layers align pixel for pixel.
            drawBitmap(canvas, mProcessedBitmap, mPaint, false, true);
        }

        // Drawn last so that it sits on top of both layers.
        drawWatermark(canvas);

        return finalBitmap;
    }

    private void drawWatermark(Canvas canvas){

        // The resource is decoded again on every export.
        Bitmap watermark = BitmapFactory.decodeResource(getResources(), R.drawable.watermark_new);
        float watermarkRatio = ((float)watermark.getWidth()) / ((float)watermark.getHeight());

        int parentWidth = mOriginalBitmap.getWidth();
        int parentHeight = mOriginalBitmap.getHeight();

        // For example, a 1000x800 original and a 400x100 watermark (ratio 4) give a height of 100
        // and a width of 400, which is within the 500 limit, so the destination is
        // (600,700,1000,800). A 400x1000 original instead hits the 200 cap and ends up 200x50.
        float maxWidth = parentWidth / 2f;
        float height = parentHeight * 0.125f;
        float width = height * watermarkRatio;

        if(width > maxWidth){
            width = maxWidth;
            height = width / watermarkRatio;
        }

        Rect srcRect = new Rect(0, 0, watermark.getWidth(), watermark.getHeight());
        RectF dstRect = new RectF(parentWidth - width, parentHeight - height, parentWidth, parentHeight);

        canvas.drawBitmap(watermark, srcRect, dstRect, mWatermarkPaint);
    }

    /**
     * Draws bitmap either fitted into the view or at its own pixel size. setDst decides whether
     * this call writes mRectDst or reuses the rectangle from the previous call, and forFinal
     * selects the pixel-size path used for export.
     */
    private void drawBitmap(Canvas canvas, Bitmap bitmap, Paint paint, boolean setDst, boolean forFinal){

        float pictureViewRatio = ((float)getWidth()) / ((float)getHeight());
        float bitmapRatio = ((float)bitmap.getWidth()) / ((float)bitmap.getHeight());

        float targetWidth;
        float targetHeight;

        // Fits the bitmap inside the view without cropping. For example, a 1080x1920 view (ratio
        // 0.5625) and a 2000x1000 bitmap (ratio 2) give 1080x540.
        if(pictureViewRatio < bitmapRatio){

            targetWidth = getWidth();
            targetHeight = targetWidth / bitmapRatio;
        }else{

            targetHeight = getHeight();
            targetWidth = targetHeight * bitmapRatio;
        }

        if(forFinal){
            if(setDst){
                // For export the target size computed above is ignored, and the bitmap maps one to
                // one onto its own pixel grid.
                mRectDst.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            }
            mRectSrc.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            canvas.drawBitmap(bitmap, mRectSrc, mRectDst, paint);
        }else{
            if(setDst){
                // Centres the fitted size in the view. The 1080x540 example above becomes
                // (0,690,1080,1230).
                mRectDst.set(getWidth()/2f - targetWidth/2f, getHeight()/2f - targetHeight/2f, getWidth()/2f + targetWidth/2f, getHeight()/2f + targetHeight/2f);
            }
            mRectSrc.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            canvas.drawBitmap(bitmap, mRectSrc, mRectDst, paint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The original is drawn twice: first unfiltered with a null paint, then again through
        // mOriginalPaint's colour filter on top. Both calls set mRectDst, which the processed
        // layer then reuses.
        if(mOriginalBitmap != null) {
            drawBitmap(canvas, mOriginalBitmap, null, true, false);
            drawBitmap(canvas, mOriginalBitmap, mOriginalPaint, true, false);
        }

        if(mProcessedBitmap != null) {
            drawBitmap(canvas, mProcessedBitmap, mPaint, false, false);
        }
    }
}
