/*
 * Binds a list of Donation records to rows of the donation_list_item layout in a RecyclerView,
 * filling title, start date, location and start time, and loading each image URL through Picasso.
 * The fragment builds it with its list, listener and context. onCreateViewHolder inflates a row,
 * MyViewHolder caches its child views, and onBindViewHolder fills them by position and attaches a
 * click handler that hands the bound Donation to the listener. The list is stored by reference, so
 * getItemCount and binding read whatever the caller's list holds at that moment.
 */
package com.quamelix.wala.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quamelix.wala.Models.Donation;
import com.quamelix.wala.R;
import com.quamelix.wala.activities.DonationFragment;
import com.quamelix.wala.application.MainApplication;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DonationListAdapter extends  RecyclerView.Adapter<DonationListAdapter.MyViewHolder>{
    private List<Donation> donationList;
    private DonationFragment.OnListFragmentInteractionListener mListener;
    private Context context;

    /**
     * Looks up each child view once per inflated row, so binding a recycled row does not search
     * the view tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView event, venue, date,time;
        public ImageView image;
        public final View mView;

        public MyViewHolder(View view) {
            super(view);
            mView = view;
            event = (TextView) view.findViewById(R.id.dEvent);
            date = (TextView) view.findViewById(R.id.dDate);
            time = (TextView) view.findViewById(R.id.dTime);
            venue = (TextView) view.findViewById(R.id.dVenue);
            image = (ImageView) view.findViewById(R.id.dImage);

            Typeface.createFromAsset(MainApplication.getInstance().getAssets(), "fonts/segoeui.ttf");
        }
    }
    /**
     * The listener may be null; the click handler checks for that before use.
     */
    public DonationListAdapter(List<Donation> donationList, DonationFragment.OnListFragmentInteractionListener listener, Context cont) {
        this.donationList = donationList;
        mListener = listener;
        context=cont;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.donation_list_item, parent, false);

        return new MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Final so the click handler below captures the item bound now; rebinding the row to
        // another position installs a new handler for the new item.
        final Donation donation = donationList.get(position);
        holder.event.setText(donation.getTitle());
        holder.date.setText(donation.getStart_date());
        holder.venue.setText(donation.getLocation());
        holder.time.setText(donation.getStart_time());
        // Picasso loads asynchronously into the ImageView, so the picture can appear after the
        // text fields are already set.
        Picasso.with(context).load(donation.getImage_url()).into(holder.image);

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // Notify the active callbacks interface (the activity, if the
                    // fragment is attached to one) that an item has been selected.
                    mListener.onListFragmentInteraction(donation);
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        return donationList.size();
    }
}
