/*
 * Feeds an expandable list with schedule times grouped under labels. Each label in the key list is
 * a group, and its children are the HorarioVO entries the map holds under that label, shown by
 * their hour. Both collections are kept as given by the constructor, so changes the caller makes
 * to them appear on the next redraw.
 */
package com.solmeren.easytransport.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.solmeren.easytransport.model.HorarioVO;

import java.util.List;
import java.util.Map;

/**
 * Grupos na ordem de chave; os filhos de cada grupo são os horários de mapa.get(grupo).
 */
public class HorarioAdapter extends BaseExpandableListAdapter {

    private List<String> chave;
    private Map<String, List<HorarioVO>> mapa;

    public HorarioAdapter(List<String> chave, Map<String, List<HorarioVO>> mapa){
        this.chave = chave;
        this.mapa = mapa;
    }

    @Override
    public int getGroupCount() {
        return chave.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every key must have a list in the map. A key with no entry makes get return null, and
        // this call then throws.
        return mapa.get(chave.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return chave.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mapa.get(chave.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so rows are not tracked across data
        // changes. A child id also repeats in every group.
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
        if (convertView == null) {
            // Inflated only when no recycled view is offered. The platform row layout's root is a
            // TextView, and the cast below relies on that.
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(chave.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The same reuse rule applies here, and this layout's root is also a TextView.
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(((HorarioVO) getChild(groupPosition, childPosition)).getHora());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children cannot be selected, so tapping a time does nothing.
        return false;
    }
}
