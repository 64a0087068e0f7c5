/*
 * ListView adapter for a filter menu, backed by a list of strings. Each item's id is simply its
 * position, and getItem returns the string itself.
 */
package com.ixvomex.lzshuser.main.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Items of the slide-down filter menu; getItem returns the item's text.
 */
public class MenuAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Empty until setItems is called. Any list given to setItems must be non-null, because
     * getCount calls size on it.
     */
    private List<String> items = new ArrayList<>();

    public MenuAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<String> items) {
        // Stores the caller's list itself, then redraws every row.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when the ListView supplies one and inflates only when it is null, so
        // scrolling does not build a new view per row.
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(items.get(position));
        return convertView;
    }
}
