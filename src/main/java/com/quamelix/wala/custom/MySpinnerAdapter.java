/*
 * Spinner adapter over a list of strings. getView draws the closed spinner with
 * simple_spinner_item, and getDropDownView draws the open list with simple_spinner_dropdown_item.
 * Both go through row, which reuses a recycled view when one is offered.
 */
package com.quamelix.wala.custom;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows a list of strings in a spinner, one plain text row each.
 */
public class MySpinnerAdapter extends BaseAdapter {

    private ArrayList<String> items;

    public MySpinnerAdapter(ArrayList<String> items) {
        this.items = items;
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
        // The position doubles as the id, so ids do not stay attached to an item if the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return row(android.R.layout.simple_spinner_item, position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return row(android.R.layout.simple_spinner_dropdown_item, position, convertView, parent);
    }

    private View row(int layout, int position, View convertView, ViewGroup parent) {
        // A recycled view is taken to be a TextView made here earlier. Both platform layouts have
        // a TextView as their root, so the cast holds.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        view.setText(items.get(position));
        return view;
    }
}
