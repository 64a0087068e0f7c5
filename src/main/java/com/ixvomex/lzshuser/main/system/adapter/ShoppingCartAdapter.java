/*
 * Drives a shopping-cart ExpandableListView from five placeholder strings, with every group
 * showing the same shared child list. manageItem flips an edit flag and rebinds every row. In edit
 * mode each child shows a delete icon that removes its entry from the shared list. Child rows also
 * reset their checkbox and pick a rounded-bottom or plain white background depending on whether
 * they are last in their group.
 */
package com.ixvomex.lzshuser.main.system.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvomex.lzshuser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车 ExpandableListView adapter
 */
public class ShoppingCartAdapter extends BaseExpandableListAdapter {

    /**
     * Shared by all groups: getChildrenCount and getChild ignore groupPosition, so each group
     * lists the same entries. Removing one entry removes it from every group.
     */
    private List<String> child;
    private List<String> group;
    private boolean isManage;
    private LayoutInflater inflater;

    public ShoppingCartAdapter(Context context) {
        child = new ArrayList<>();
        group = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        // Fills both lists with the strings "0" to "4", giving five groups of five children each.
        for (int i = 0; i < 5; i++) {
            child.add("" + i);
            group.add("" + i);
        }
    }

    /**
     * 切换编辑状态
     */
    public void manageItem() {
        // Each call inverts the flag, so two calls return to the starting mode. getManageStatus
        // reports the current one.
        isManage = !isManage;
        notifyDataSetChanged();
    }

    /**
     * 返回编辑状态
     */
    public boolean getManageStatus() {
        return isManage;
    }


    @Override
    public int getGroupCount() {
        return group.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The same count for every group, taken from the one shared child list.
        return child.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return group.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return child.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are the plain group and child positions, so deleting a child gives every later child
        // a new id.
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_shopping_cart_group, parent, false);
            holder = new GroupViewHolder();
            holder.cbGroup = convertView.findViewById(R.id.cb_group);
            convertView.setTag(holder);
        } else {
            holder = (ShoppingCartAdapter.GroupViewHolder) convertView.getTag();
        }
        // A new listener is set on each bind, replacing the one attached when the view was last
        // used.
        holder.cbGroup.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        ChildViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_shopping_cart_child, parent, false);
            holder = new ChildViewHolder();
            holder.llItem = convertView.findViewById(R.id.ll_item);
            holder.cbChild = convertView.findViewById(R.id.cb_child);
            holder.ivDelete = convertView.findViewById(R.id.iv_delete);
            holder.tvTitle = convertView.findViewById(R.id.tv_title);
            holder.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
        } else {
            holder = (ShoppingCartAdapter.ChildViewHolder) convertView.getTag();
        }
        // Shows "商品名称" followed by the child's string, for example "商品名称3" for the entry "3".
        holder.tvTitle.setText("商品名称" + child.get(childPosition));
        if (isManage) {
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // childPosition is the one captured at bind time. notifyDataSetChanged rebinds
                    // every row, so each delete icon gets a position that matches the shortened
                    // list.
                    child.remove(childPosition);
                    notifyDataSetChanged();
                }
            });
        } else {
            holder.ivDelete.setVisibility(View.GONE);
        }
        // Every bind clears the child checkbox, so a recycled view never shows a tick left over
        // from an earlier row.
        holder.cbChild.setChecked(false);
        // The last child in a group gets no divider and rounded bottom corners. Other children
        // show a divider over a plain white background.
        if (isLastChild) {
            holder.divider.setVisibility(View.GONE);
            holder.llItem.setBackgroundResource(R.drawable.corner_white_bottom);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
            holder.llItem.setBackgroundColor(Color.WHITE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private class GroupViewHolder {

        CheckBox cbGroup;
    }

    private class ChildViewHolder {

        LinearLayout llItem;
        CheckBox cbChild;
        ImageView ivDelete;
        TextView tvTitle;
        View divider;
    }
}
