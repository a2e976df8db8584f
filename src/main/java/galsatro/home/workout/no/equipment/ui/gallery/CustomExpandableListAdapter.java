/*
 * Backs an ExpandableListView. Group titles come from an ordered list, and each group's children
 * come from a map keyed by that title. A group row shows an icon, the title and a count taken from
 * two parallel lists, and a child row shows one string. Nothing is cached, so the lists are read
 * again on every call. After changing them, notifyDataSetChanged is needed.
 */
package galsatro.home.workout.no.equipment.ui.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import galsatro.home.workout.no.equipment.R;

import java.util.HashMap;
import java.util.List;

/**
 * Group g is workout g+1, so it takes icon and this week's count at g+1 (index 0 is the full body).
 */
public class CustomExpandableListAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<String> expandableListTitle;
    /**
     * Every title in expandableListTitle needs an entry here. Otherwise getChildrenCount and
     * getChild call a method on a null list and throw. Titles that are equal share one child list.
     */
    private HashMap<String, List<String>> expandableListDetail;
    /**
     * Both lists are read at groupPosition + 1, so each needs one more entry than there are
     * groups. With six groups, indexes 1 to 6 are read and index 0 never is.
     */
    private List<Integer> iconListGroup;
    private List<Integer> listCount;

    public CustomExpandableListAdapter(Context context, List<String> expandableListTitle,
                                       HashMap<String, List<String>> expandableListDetail,
                                       ExpandableListView expandableListView,
                                       List<Integer> iconListGroup, List<Integer> listCount) {
        this.context = context;
        this.expandableListTitle = expandableListTitle;
        this.expandableListDetail = expandableListDetail;
        this.iconListGroup = iconListGroup;
        this.listCount = listCount;
    }

    @Override
    public int getGroupCount() {
        return expandableListTitle.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return expandableListDetail.get(expandableListTitle.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return expandableListTitle.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return expandableListDetail.get(expandableListTitle.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled group row has all three views overwritten, so it keeps nothing from the group
        // it showed before. The count Integer becomes its decimal text through string
        // concatenation.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_group, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.imgGroup)).setImageResource(iconListGroup.get(groupPosition + 1));
        ((TextView) convertView.findViewById(R.id.listTitle)).setText((String) getGroup(groupPosition));
        ((TextView) convertView.findViewById(R.id.txtCount)).setText("" + listCount.get(groupPosition + 1));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Child rows show only their string. They are inflated from list_item and reused in
            // the same way as group rows.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.expandedListItem)).setText((String) getChild(groupPosition, childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets taps on a child reach the list's child click listener.
        return true;
    }
}
