/*
 * Shows the districts of one city as expandable groups, each listing its stores as children with a
 * distance label, and highlights the store whose name matches the one passed in. The constructor
 * picks the first list entry and its first city once, so the adapter only ever shows that city's
 * districts. Every getter then indexes into that districts list by group and child position. Group
 * and child rows reuse views through small holders stored in each view's tag.
 */
package com.eltavex.haoxiangjia.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.model.cart.GeStorePositionInfo;

import java.math.BigDecimal;
import java.util.List;

public class MyExtendableListViewAdapter extends BaseExpandableListAdapter {
    private Context mcontext;
    private List<GeStorePositionInfo.DataBean.ListBean.CitiesBean.DistrictsBean> districts;
    private String nameStore;

    /**
     * Requires a non-empty list whose first entry has at least one city, otherwise the get(0)
     * calls throw. The districts list is stored as getDistricts() returns it, and all later
     * lookups read from it.
     */
    public MyExtendableListViewAdapter(Context mcontext, List<GeStorePositionInfo.DataBean.ListBean> list, String nameStore) {
        this.mcontext = mcontext;
        this.nameStore = nameStore;
        this.districts = list.get(0).getCities().get(0).getDistricts();
    }

    @Override
    public int getGroupCount() {
        return districts.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return districts.get(groupPosition).getStores().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Group and child items are the names only, the same strings the rows display.
        return districts.get(groupPosition).getName();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return districts.get(groupPosition).getStores().get(childPosition).getName();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is its position within its group alone, so the same id recurs in every
        // group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {
        GroupViewHolder viewHolder = null;
        // A null convertView means no recycled row is available, so a fresh row is inflated and
        // its holder attached as the tag; otherwise the tag returns the cached TextView.
        if (convertView == null) {
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_location_partent_elv, viewGroup, false);
            viewHolder = new GroupViewHolder();
            viewHolder.tvTitle = convertView.findViewById(R.id.label_group_normal);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }
        viewHolder.tvTitle.setText(districts.get(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {
        ChildViewHolder viewHolder = null;
        if (convertView == null) {
            // Child rows follow the same inflate-or-reuse pattern, caching the name, distance and
            // background views in one holder.
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_location_child_elv, viewGroup, false);
            viewHolder = new ChildViewHolder();
            viewHolder.tvTitle = convertView.findViewById(R.id.expand_child);
            viewHolder.item_location_dis = convertView.findViewById(R.id.item_location_dis);
            viewHolder.expand_child_bg_ll = convertView.findViewById(R.id.expand_child_bg_ll);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) convertView.getTag();
        }
        // A null or empty nameStore highlights nothing. The else branch must reset the background
        // because rows are recycled, and a reused view would otherwise keep the highlight of the
        // store it showed before.
        if (nameStore != null && !nameStore.equals("")
                && nameStore.equals(districts.get(groupPosition).getStores().get(childPosition).getName())) {
            viewHolder.expand_child_bg_ll.setBackgroundColor(mcontext.getResources().getColor(R.color.color_F2BA87));
        } else {
            viewHolder.expand_child_bg_ll.setBackgroundColor(mcontext.getResources().getColor(R.color.home_bg));
        }
        viewHolder.tvTitle.setText(districts.get(groupPosition).getStores().get(childPosition).getName());
        // This check is always true here, because get(childPosition) on the line above would
        // already have thrown on an empty store list.
        if (!districts.get(groupPosition).getStores().isEmpty()){
            // The distance is rounded half-up to two places and shown in km, e.g. 1.125 becomes
            // 1.13; doubleValue drops trailing zeros, so a distance of 2 shows as 2.0.
            BigDecimal bigDecimal = new BigDecimal(districts.get(groupPosition).getStores().get(childPosition).getDistance());
            double dis = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            viewHolder.item_location_dis.setText("距离 "+dis+"km");
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holders keep the views found once at inflation so later binds skip findViewById.
     */
    static class ChildViewHolder {
        LinearLayout expand_child_bg_ll;
        TextView tvTitle;
        TextView item_location_dis;
    }

    static class GroupViewHolder {
        TextView tvTitle;
    }
}
