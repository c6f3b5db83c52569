/*
 * Lists messages in a RecyclerView below one header row at adapter position 0, so message i sits
 * at position i + 1. Each method converts between adapter positions and indexes into messages.
 * Selection state is a sparse boolean array keyed by adapter position, and a selected row is drawn
 * activated. clear and addAll do not notify the view, so callers must.
 */
package com.jalsaza.payyourselfie.adapters;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsaza.payyourselfie.R;
import com.jalsaza.payyourselfie.model.Message;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {
    private static final int ITEM_HEADER = 0;
    private static final int ITEM_ITEM = 1;

    /**
     * Holds only the positions currently selected. Deselecting deletes the key rather than storing
     * false, so its size is the selected count.
     */
    private SparseBooleanArray selectedItems;
    private List<Message> messages = new ArrayList<>();

    public MessageAdapter() {
        selectedItems = new SparseBooleanArray();
    }

    public void toggleSelection(int pos) {
        // Rejects the header at 0 and positions past the last message; with three messages, only 1
        // to 3 toggle.
        if (pos < 1 || pos > messages.size()) {
            return;
        }

        if (selectedItems.get(pos, false)) {
            selectedItems.delete(pos);
        } else {
            selectedItems.put(pos, true);
        }
        notifyItemChanged(pos);
    }

    public void clearSelections() {
        selectedItems.clear();
        notifyDataSetChanged();
    }

    public int getSelectedItemCount() {
        return selectedItems.size();
    }

    public List<Integer> getSelectedItems() {
        // Keys come back in ascending order, because SparseBooleanArray keeps them sorted.
        List<Integer> items = new ArrayList<Integer>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            items.add(selectedItems.keyAt(i));
        }
        return items;
    }

    public Message getItem(int pos) {
        // Returns null for the header row instead of a message.
        return pos == 0 ? null : messages.get(pos - 1);
    }

    public void clear() {
        messages.clear();
    }

    public boolean addAll(Collection<Message> messages) {
        return this.messages.addAll(messages);
    }

    public void remove(int pos) {
        // Position 0 is the header and is never removed.
        if (pos != 0) {
            messages.remove(pos - 1);
            notifyItemRemoved(pos);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? ITEM_HEADER : ITEM_ITEM;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = null;
        switch (viewType) {
            case ITEM_HEADER:
                v = inflater.inflate(R.layout.row_message_header, parent, false);
                break;
            case ITEM_ITEM:
                v = inflater.inflate(R.layout.row_message, parent, false);
                break;
        }
        return new MessageViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        if (getItemViewType(position) != ITEM_HEADER) {
            // Position 3 reads messages[2]. The even and odd backgrounds alternate by this message
            // index, so the first message gets the even style.
            int adjPosition = position - 1;
            Message message = messages.get(adjPosition);
            holder.subject.setText(message.getSubject());
            holder.body.setText(message.getBody());

            if (adjPosition % 2 == 0) {
                holder.itemView.setBackgroundResource(R.drawable.selectable_even);
            } else {
                holder.itemView.setBackgroundResource(R.drawable.selectable_odd);
            }

            // Looked up by adapter position, the same key toggleSelection stores.
            holder.itemView.setActivated(selectedItems.get(position, false));
        }
    }

    @Override
    public int getItemCount() {
        return messages.size() + 1; // add 1 for the header row
    }

    public boolean isEmpty() {
        return messages.isEmpty();
    }

    /**
     * Header and message layouts share this holder; subject and body are bound only on message
     * rows.
     */
    static class MessageViewHolder extends RecyclerView.ViewHolder {
        TextView subject;
        TextView body;

        public MessageViewHolder(View itemView) {
            super(itemView);
            subject = (TextView) itemView.findViewById(R.id.subject);
            body = (TextView) itemView.findViewById(R.id.body);
        }
    }
}
