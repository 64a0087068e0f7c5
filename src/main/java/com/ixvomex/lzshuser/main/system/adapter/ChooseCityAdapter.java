/*
 * Supplies a ListView with rows inflated from item_choose_city that have no data bound to them.
 * The row count is fixed at 10, whatever the list holds.
 */
package com.ixvomex.lzshuser.main.system.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixvomex.lzshuser.R;

import java.util.List;

public class ChooseCityAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflate;
    private List<String> list;

    public ChooseCityAdapter(Context context) {
        this.context = context;
        inflate = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Returns 10 no matter what list holds.
        return 10;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View child, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is tagged with an empty holder and a recycled row reuses its tag. Either way
        // the view is returned without any content set.
        if (child == null) {
            holder = new ViewHolder();
            child = inflate.inflate(R.layout.item_choose_city, parent, false);
            child.setTag(holder);
        } else {
            holder = (ViewHolder) child.getTag();
        }
        return child;
    }

    class ViewHolder {
    }
}
