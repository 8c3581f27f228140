/*
 * A shared base for RecyclerView adapters over a list of Photo items. It holds the list, an
 * optional click listener, the image-loader singleton, and one set of display options that
 * subclasses use when binding.
 */
package com.ixmetec.ui;

import android.support.v7.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

public abstract class PhotosAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<Photo> mDataset;
    protected OnItemClickListener mOnItemClickListener;
    protected ImageLoader mImageLoader;
    protected DisplayImageOptions mDisplayOptions;

    public PhotosAdapter(List<Photo> myDataset) {
        // The caller's list is kept by reference, so changes made through addItem or clear, or by
        // the caller, show up on both sides. Neither method notifies the RecyclerView.
        mDataset = myDataset;
        // The singleton must have been configured with init before any bind asks it to display an
        // image.
        mImageLoader = ImageLoader.getInstance();
        // Each load waits 100 ms and clears the view first. It skips the memory cache but uses the
        // disk cache, fades in over 500 ms, and scales to exactly the requested size.
        mDisplayOptions = new DisplayImageOptions.Builder()
                .delayBeforeLoading(100)
                .resetViewBeforeLoading(true)
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .displayer(new FadeInBitmapDisplayer(500))
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();
    }

    public static interface OnItemClickListener {
        public void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public Photo getItem(int position) {
        return mDataset.get(position);
    }

    public void addItem(Photo item) {
        mDataset.add(item);
    }

    public void clear() {
        mDataset.clear();
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
