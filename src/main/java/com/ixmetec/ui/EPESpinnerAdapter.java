/*
 * A spinner adapter over Album items that shows each album's name, with one layout for the closed
 * spinner and another for its drop-down rows.
 */
package com.ixmetec.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.ixmetec.R;

public class EPESpinnerAdapter extends EPEListAdapter implements SpinnerAdapter {

    public EPESpinnerAdapter(Context context, boolean editMode) { super(context, editMode); }

    @Override
    protected View fillView(int position, View view) {
        // Every item added must be an Album, or this cast throws ClassCastException.
        Album album = (Album)getItem(position);
        TextView textView;
        textView = (TextView)view.findViewById(R.id.text_view);
        textView.setText(album.name);
        return view;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.spinner_item;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View v;
        if (convertView == null) {
            // Both layouts need a TextView with id text_view, because fillView binds that same
            // view for either one.
            v = mInflater.inflate(R.layout.spinner_dropdown_item, parent, false);
        } else {
            v = convertView;
        }
        v = fillView(position, v);
        return v;
    }

}
