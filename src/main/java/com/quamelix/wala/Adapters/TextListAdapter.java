/*
 * A generic RecyclerView adapter for any item with a title and a description. It inflates
 * text_list_item rows and fills each row from the item at its position. On a row tap it hands that
 * item to the subclass through onItemClick, so subclasses supply only the click behaviour. The
 * list is kept by reference, so edits to it appear after the adapter is notified of them.
 */
package com.quamelix.wala.Adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quamelix.wala.Models.TextItem;
import com.quamelix.wala.R;

import java.util.List;

/**
 * Shows one title-and-description row per item; a row click is passed to onItemClick.
 * The news, tip and FAQ lists differ only in their item type and listener.
 */
public abstract class TextListAdapter<T extends TextItem> extends RecyclerView.Adapter<TextListAdapter.MyViewHolder> {
    private List<T> itemList;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, description;
        /**
         * The whole row, kept so that the click listener covers the full row and not only one of
         * its text views.
         */
        public final View mView;

        public MyViewHolder(View view) {
            super(view);
            mView = view;
            title = (TextView) view.findViewById(R.id.title);
            description = (TextView) view.findViewById(R.id.description);
        }
    }

    public TextListAdapter(List<T> itemList) {
        this.itemList = itemList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.text_list_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Declared final so the anonymous listener below captures this exact item. Each bind
        // replaces the recycled holder's listener, so a tap reports the item the row currently
        // shows.
        final T item = itemList.get(position);
        holder.title.setText(item.getTitle());
        holder.description.setText(item.getDescription());
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Runs on the main thread with the tapped item; each subclass decides what a tap does.
     */
    protected abstract void onItemClick(T item);
}
