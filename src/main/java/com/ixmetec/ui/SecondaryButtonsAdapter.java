/*
 * Binds a list of PhotoParent groups, each holding Photo children, to an expandable RecyclerView.
 * Each group row shows the image of its cover child, and each child row shows its own image, label
 * and lock state. Expanding a group collapses the one tracked in mLastExpanded, so one group
 * tracked as open at a time. Child clicks and group expand or collapse events are forwarded to the
 * OnItemClickListener, if one is set.
 */
package com.ixmetec.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ixmetec.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SecondaryButtonsAdapter extends ExpandableRecyclerAdapter<SecondaryButtonsAdapter.MyParentViewHolder, SecondaryButtonsAdapter.MyChildViewHolder>  {

    private ArrayList<PhotoParent> mDataset;
    private LayoutInflater mInflater;
    protected ImageLoader mImageLoader;
    protected DisplayImageOptions mDisplayOptions;
    protected OnItemClickListener mOnItemClickListener;
    private Context mContext;

    /**
     * Adapter position of the group last expanded, or -1 when none is tracked.
     */
    private int mLastExpanded = -1;

    public SecondaryButtonsAdapter(Context context, ArrayList<PhotoParent> _dataset){
        super(_dataset);
        mContext = context;
        mDataset = _dataset;
        mInflater = LayoutInflater.from(context);
        mImageLoader = ImageLoader.getInstance();
        // Options for the image loader: no delay, reset before loading, disk cache but no memory
        // cache, a 500 ms fade-in, and downsampling by powers of two.
        mDisplayOptions = new DisplayImageOptions.Builder()
                .delayBeforeLoading(0)
                .resetViewBeforeLoading(true)
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .displayer(new FadeInBitmapDisplayer(500))
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .build();

        setExpandCollapseListener(new ExpandCollapseListener() {
            @Override
            public void onListItemExpanded(int position) {

                // Collapsing the previously expanded group before recording the new one keeps one
                // group open at a time.
                if(mLastExpanded != -1){
                    collapseParent(mLastExpanded);
                }

                mLastExpanded = position;

                if(mOnItemClickListener != null)
                    mOnItemClickListener.onParentItemClick();
            }

            @Override
            public void onListItemCollapsed(int position) {

                // Cleared only when the collapsed group is the tracked one, so collapsing another
                // group leaves the tracked position intact.
                if(position == mLastExpanded){
                    mLastExpanded = -1;
                }

                if(mOnItemClickListener != null)
                    mOnItemClickListener.onParentItemClick();
            }
        });
    }

    /**
     * A group row. coverIndex picks which child supplies the row's image. setPhotos must be called
     * before the group is bound, because getChildItemList returns the stored list as is.
     */
    public static class PhotoParent implements ParentListItem {
        public String title;
        public int coverIndex = 0;
        public boolean locked = false;
        private List mPhotos;

        public PhotoParent(String _title, int _coverIndex, boolean _locked){
            this.title = _title;
            this.coverIndex = _coverIndex;
            this.locked = _locked;
        }

        public void setPhotos(List<Photo> photos){
            mPhotos = photos;
        }

        @Override
        public List getChildItemList() {
            return mPhotos;
        }

        @Override
        public boolean isInitiallyExpanded() {
            // Every group starts collapsed, which matches mLastExpanded starting at -1.
            return false;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    public ArrayList<PhotoParent> getDataset(){
        return mDataset;
    }

    /**
     * Holds the group row's views. The row's root view must be a CardView, because the constructor
     * casts it.
     */
    public static class MyParentViewHolder extends ParentViewHolder {
        public ImageView mImageView;
        public TextView mTextView;
        public ImageView mLockedIcon;
        public ProgressBar mProgressBar;
        public CardView mCardView;

        public MyParentViewHolder(View v) {
            super(v);
            mImageView = (ImageView) v.findViewById(R.id.image_view);
            mTextView = (TextView)v.findViewById(R.id.text_view);
            mLockedIcon = (ImageView)v.findViewById(R.id.locked_icon);
            mProgressBar = (ProgressBar)v.findViewById(R.id.progress_bar);
            mCardView = (CardView)v;
        }
    }

    public static class MyChildViewHolder extends ChildViewHolder {
        public ImageView mImageView;
        public ImageView mLockedIcon;
        public ProgressBar mProgressBar;
        public TextView mTextView;
        public CardView mCardView;

        public MyChildViewHolder(View v) {
            super(v);
            mImageView = (ImageView) v.findViewById(R.id.image_view);
            mLockedIcon = (ImageView)v.findViewById(R.id.locked_icon);
            mProgressBar = (ProgressBar)v.findViewById(R.id.progress_bar);
            mTextView = (TextView)v.findViewById(R.id.text_view);
            mCardView = (CardView)v;
        }
    }

    // Create new views (invoked by the layout manager)
    @Override
    public MyParentViewHolder onCreateParentViewHolder(ViewGroup parent) {
        View v = mInflater.inflate(R.layout.secondary_buttons_parent_item, parent, false);
        MyParentViewHolder vh = new MyParentViewHolder(v);

        // Tints the spinner with the accent colour. SRC_IN keeps the drawable's shape and replaces
        // its colour.
        if(vh.mProgressBar.getIndeterminateDrawable() != null)
            vh.mProgressBar.getIndeterminateDrawable().setColorFilter(parent.getResources().getColor(R.color.colorAccentSolid), PorterDuff.Mode.SRC_IN);

        return vh;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public MyChildViewHolder onCreateChildViewHolder(ViewGroup parent) {
        View v = mInflater.inflate(R.layout.secondary_buttons_item, parent, false);
        MyChildViewHolder vh = new MyChildViewHolder(v);

        if(vh.mProgressBar.getIndeterminateDrawable() != null)
            vh.mProgressBar.getIndeterminateDrawable().setColorFilter(parent.getResources().getColor(R.color.colorAccentSolid), PorterDuff.Mode.SRC_IN);

        return vh;
    }

    @Override
    public void onBindParentViewHolder(MyParentViewHolder holder, int position, ParentListItem parentObject) {
        PhotoParent parentItem = (PhotoParent) parentObject;
        // coverIndex must be a valid index into the child list. With the default of 0, the group
        // shows its first photo.
        Photo coverChild = (Photo) parentItem.getChildItemList().get(parentItem.coverIndex);

        // Type 0 items show their filter icon, others a plain resource image
        if(coverChild.type == Photo.TYPE_PATH) {
            // Picasso loads the filter's icon resource into the view. Other types set their
            // resource id directly.
            Picasso.with(mContext).load(coverChild.filter.iconResId).into(holder.mImageView);
        }else{
            holder.mImageView.setImageResource(coverChild.resourceId);
        }

        holder.mTextView.setText(parentItem.title);

        if(parentItem.locked) {
            holder.mLockedIcon.setVisibility(View.VISIBLE);
        }else{
            holder.mLockedIcon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onBindChildViewHolder(MyChildViewHolder holder, int position, final Object childObject) {

        // A new click listener is attached on every bind because holders are recycled. Each
        // listener captures the childObject it was bound with.
        holder.mCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick((Photo) childObject);
            }
        });

        Photo item = (Photo) childObject;

        if(item.type == Photo.TYPE_PATH) {
            Picasso.with(mContext).load(item.filter.iconResId).into(holder.mImageView);
        }else{
            holder.mImageView.setImageResource(item.resourceId);
        }
        // The label always comes from item.filter, so every Photo needs a non-null filter whatever
        // its type.
        holder.mTextView.setText(item.filter.label);

        // A locked child shows the lock icon in place of its label. INVISIBLE keeps both views'
        // layout space, so the row does not resize.
        if(item.locked) {
            holder.mLockedIcon.setVisibility(View.VISIBLE);
            holder.mTextView.setVisibility(View.INVISIBLE);
        }else{
            holder.mLockedIcon.setVisibility(View.INVISIBLE);
            holder.mTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * onParentItemClick fires on both expand and collapse, without a position.
     */
    public interface OnItemClickListener {
        public void onItemClick(Photo item);
        public void onParentItemClick();
    }
}
