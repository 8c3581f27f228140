/*
 * A BaseAdapter that keeps its rows in one of two Object lists, chosen once by the edit-mode flag
 * passed to the constructor. Every count, lookup and change goes to that list. getView reuses a
 * recycled row or inflates the subclass's layout, then passes it to the subclass's fillView to
 * bind. The add, remove, clear and sort methods do not notify observers, so callers call
 * notifyDataSetChanged after changing items.
 */
package com.ixmetec.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class EPEListAdapter extends BaseAdapter{
	protected LayoutInflater mInflater;
	private List<Object> mItems;
	private List<Object> mEditModeItems;
	private boolean mIsInEditMode = false;

	protected abstract View fillView(int position, View convertView);
	protected abstract int getLayoutResource();

	/**
	 * Only the list for the chosen mode is allocated, and the flag is never changed later, so
	 * every method below tests the same flag to reach that list.
	 */
	public EPEListAdapter(Context context, boolean isInEditMode) {
		mIsInEditMode = isInEditMode;
		mInflater = LayoutInflater.from(context);
		if(mIsInEditMode) {
			mEditModeItems = new ArrayList<Object>();
		} else {
			mItems = new ArrayList<Object>();
		}
	}

	@Override
	public int getCount() {
		return mIsInEditMode ? mEditModeItems.size() : mItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mIsInEditMode ? mEditModeItems.get(position) : mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are the positions themselves, so an item's id shifts when items are added at the
		// start, removed or sorted.
		return position;
	}

	public void removeItem(int position) {
		if(mIsInEditMode) {
			mEditModeItems.remove(position);
		} else {
			mItems.remove(position);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v;
		if (convertView == null) {
			v = mInflater.inflate(getLayoutResource(), parent, false);
		} else {
			v = convertView;
		}
		v = fillView(position, v);
		return v;
	}

	public void addItem(Object item) {
		if(mIsInEditMode){
			mEditModeItems.add(item);
		} else {
			mItems.add(item);
		}
	}

	public void addItemToStart(Object item) {
		if(mIsInEditMode) {
			mEditModeItems.add(0, item);
		} else {
			mItems.add(0, item);
		}
	}
	
	public void clear() {
		if(mIsInEditMode) {
			mEditModeItems.clear();
		} else {
			mItems.clear();
		}
	}
	
	public void sort(Comparator comparator) {
		Collections.sort(mIsInEditMode ? mEditModeItems : mItems, comparator);
	}

	protected boolean isInEditMode() {
		return mIsInEditMode;
	}
}
