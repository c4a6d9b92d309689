/*
 * Binds a list of History values to RecyclerView rows. onCreateViewHolder inflates a
 * donation_list_item row, and MyViewHolder looks up its three text views once. onBindViewHolder
 * then copies the title, venue and date of the item at each position into those views. The list is
 * kept by reference, so getItemCount and binding read whatever it holds at that moment.
 */
package com.quamelix.wala.Adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quamelix.wala.Models.History;
import com.quamelix.wala.R;

import java.util.List;

/**
 * Shows one row per past event, in the event row layout: title, venue and date.
 */
public class HistoryListAdapter extends RecyclerView.Adapter<HistoryListAdapter.MyViewHolder> {
    /**
     * Stored as given, not copied, and it must not be null, because getItemCount calls size() on
     * it.
     */
    private List<History> historyList;

    /**
     * Holds the row's text views so that binding a recycled row does not repeat the findViewById
     * lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView event, venue, date;

        public MyViewHolder(View view) {
            super(view);
            event = (TextView) view.findViewById(R.id.dEvent);
            venue = (TextView) view.findViewById(R.id.dVenue);
            date = (TextView) view.findViewById(R.id.dDate);
        }
    }

    public HistoryListAdapter(List<History> historyList) {
        this.historyList = historyList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so the row's layout params are resolved.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.donation_list_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        History history = historyList.get(position);
        holder.event.setText(history.getTitle());
        holder.venue.setText(history.getVenue());
        holder.date.setText(history.getDate());
    }

    @Override
    public int getItemCount() {
        return historyList.size();
    }
}
