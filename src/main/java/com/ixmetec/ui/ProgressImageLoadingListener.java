/*
 * Image loader callback that shows an optional progress bar and hides the target view while a load
 * is running. When the load fails, completes or is cancelled, it hides the bar and shows the view
 * again. A null bar or a null view is skipped.
 */
package com.ixmetec.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ProgressImageLoadingListener implements ImageLoadingListener {

    private ProgressBar mProgressBar;

    public ProgressImageLoadingListener(ProgressBar progressBar){
        this.mProgressBar = progressBar;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        if(mProgressBar != null) mProgressBar.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the view's layout space, so surrounding items do not
        // shift when the image arrives.
        if(view != null) view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // GONE removes the bar from layout entirely once loading has ended, whatever the outcome.
        if(mProgressBar != null) mProgressBar.setVisibility(View.GONE);
        if(view != null) view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if(mProgressBar != null) mProgressBar.setVisibility(View.GONE);
        if(view != null) view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        if(mProgressBar != null) mProgressBar.setVisibility(View.GONE);
        if(view != null) view.setVisibility(View.VISIBLE);
    }
}
