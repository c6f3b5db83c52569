/*
 * Shows transactions as image tiles with an optional reward value and reports taps to an
 * OnTransactionClickedListener. Each tile's image comes from the transaction's selfie; the local
 * file is preferred, and the remote copy is loaded through Glide if the local file is missing.
 * Item ids come from the local id, so the adapter declares stable ids. clear and addAll change the
 * list without notifying, while addTransaction and removeTransaction notify the exact row they
 * touch.
 */
package com.jalsaza.payyourselfie.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jalsaza.payyourselfie.R;
import com.jalsaza.payyourselfie.model.Transaction;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.ViewHolder> {
    List<Transaction> transactions = new ArrayList<>();
    OnTransactionClickedListener listener;

    public TransactionAdapter(OnTransactionClickedListener listener) {
        super();
        // Stable ids let RecyclerView match rows to transactions across data-set changes;
        // getItemId derives them from each transaction's local id.
        setHasStableIds(true);
        this.listener = listener;
    }

    @Override
    public TransactionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_transaction, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TransactionAdapter.ViewHolder holder, int position) {
        final Transaction transaction = transactions.get(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures the transaction bound now; the listener is reset on each bind because
                // holders are recycled.
                listener.onTransactionClicked(transaction);
            }
        });

        // prefer the local image, falling back to the remote one
        String imageUrl = null;
        if (transaction.getSelfie() != null) {
            imageUrl = transaction.getSelfie().getLocalImageUri();
            if (!TextUtils.isEmpty(imageUrl)) {
                if (!imageUrl.startsWith("file://")) {
                    imageUrl = "file://" + imageUrl;
                }
            } else {
                // An empty local URI falls back to the remote one, which may itself be empty.
                imageUrl = transaction.getSelfie().getRemoteImageUri();
            }
        }
        // load the image if we have one
        if (!TextUtils.isEmpty(imageUrl)) {
            DrawableTypeRequest glideRequest = Glide.with(holder.itemView.getContext())
                    .load(imageUrl);

            glideRequest.listener(new RequestListener() {
                @Override
                public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                    boolean didHandle = false;
                    // Only a missing local file triggers the retry with the remote URI; other
                    // errors return false and Glide handles them as usual. Returning true tells
                    // Glide the failure was dealt with. The retry request has no listener, so it
                    // does not retry again.
                    if (e instanceof FileNotFoundException) {
                        if (transaction != null && transaction.getSelfie() != null) {
                            String remoteImageURLAsString = transaction.getSelfie().getRemoteImageUri();
                            Glide.with(holder.itemView.getContext())
                                    .load(remoteImageURLAsString)
                                    .into(holder.image);
                            didHandle = true;
                        }
                    }
                    return didHandle;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                    return false;
                }
            });

            // The colour shows until the image has loaded.
            glideRequest.placeholder(R.color.material_blue_grey_800)
                    .into(holder.image);
        } else {
            // a recycled row drops the image of the transaction it showed before
            Glide.clear(holder.image);
        }

        // show the value, if we have one
        if (transaction.getValue() > 0.0d) {
            holder.value.setVisibility(View.VISIBLE);
            Context context = holder.itemView.getContext();
            String valueAsString = context.getString(R.string.reward_value, transaction.getValue());
            //noinspection deprecation
            holder.value.setText(Html.fromHtml(valueAsString));
        } else {
            // Zero and negative values hide the field, so a recycled row does not show another
            // transaction's value.
            holder.value.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    @Override
    public long getItemId(int position) {
        // Every transaction needs a non-null local id here; the item id is that string's hashCode.
        return transactions.get(position).getLocalId().hashCode();
    }

    public void clear() {
        // Neither clear nor addAll notifies; ShelfieActivity's database handler follows them with
        // notifyDataSetChanged.
        transactions.clear();
    }

    public void addAll(Collection<Transaction> transactions) {
        this.transactions.addAll(transactions);
    }

    public void addTransaction(Transaction transaction) {
        // Inserts before the first transaction updated strictly later, keeping ascending updatedAt
        // order. With times 1 and 3 present, time 2 goes to index 1, and time 3 goes after the
        // existing 3 at the end.
        int position = transactions.size();
        for (int i = 0; i < transactions.size(); i++) {
            Transaction t = transactions.get(i);
            if (transaction.getUpdatedAt().before(t.getUpdatedAt())) {
                position = i;
                break;
            }
        }
        transactions.add(position, transaction);
        notifyItemInserted(position);
    }

    public void removeTransaction(String id) {
        // Removes only the first transaction whose local id equals id and notifies that row; an
        // unknown id changes nothing.
        for (int i = 0; i < transactions.size(); i++) {
            Transaction t = transactions.get(i);
            if (t.getLocalId().equals(id)) {
                transactions.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView value;

        public ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            value = (TextView) itemView.findViewById(R.id.value);
        }
    }

    public interface OnTransactionClickedListener {
        void onTransactionClicked(Transaction transaction);
    }
}
