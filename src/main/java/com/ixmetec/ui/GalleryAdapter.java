/*
 * A RecyclerView grid adapter that shows each Photo as a card. It loads the image from the photo's
 * path through the base class's shared image loader at one fixed decode size, and hands a tinted
 * progress bar to the load listener. Card clicks are sent, by adapter position, to the listener
 * set on the base class.
 */
package com.ixmetec.ui;

import android.graphics.PorterDuff;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.ixmetec.R;

import java.util.List;

public class GalleryAdapter extends PhotosAdapter<GalleryAdapter.ViewHolder> {
    private int mTargetWidth;
    private int mTargetHeight;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageViewAware mImageViewAware;
        public ProgressBar mProgressBar;
        public CardView mCardView;

        public ViewHolder(View v) {
            super(v);
            mImageViewAware = new ImageViewAware((ImageView)v.findViewById(R.id.image_view));
            mProgressBar = (ProgressBar)v.findViewById(R.id.progress_bar);
            // The inflated root itself is cast to CardView, so grid_list_item must have a CardView
            // at its root or this throws ClassCastException.
            mCardView = (CardView) v;
        }
    }

    public GalleryAdapter(int targetWidth, int targetHeight, List<Photo> myDataset) {
        super(myDataset);
        mTargetWidth = targetWidth;
        mTargetHeight = targetHeight;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_list_item, parent, false);
        final ViewHolder vh = new ViewHolder(v);
        // A ProgressBar may have no indeterminate drawable, so the accent tint is applied only
        // when one exists.
        if(vh.mProgressBar.getIndeterminateDrawable() != null) {
            vh.mProgressBar.getIndeterminateDrawable().setColorFilter(parent.getResources().getColor(R.color.colorAccentSolid), PorterDuff.Mode.SRC_IN);
        }
        vh.mCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnItemClickListener != null){
                    // The position is read when the click happens rather than saved at bind time,
                    // so it follows items that have moved. It can be RecyclerView.NO_POSITION
                    // while the holder is being removed.
                    mOnItemClickListener.onItemClick(vh.getAdapterPosition());
                }
            }
        });
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Photo photo = mDataset.get(position);
        String url = photo.path;
        // The decode size comes from the constructor, so every cell asks for the same width and
        // height whatever size it is laid out at.
        ImageSize targetSize = new ImageSize(mTargetWidth, mTargetHeight);

        mImageLoader.displayImage(url, holder.mImageViewAware, mDisplayOptions , targetSize,
                new ProgressImageLoadingListener(holder.mProgressBar),
                null);
    }
}
