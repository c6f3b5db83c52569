/*
 * Shows prompts in two sections, available and then hidden, each under its own header row and left
 * out entirely when it has no prompts. The constructor sorts prompts into the two lists once.
 * getItemViewType, bindPromptViewHolder and getItemCount all walk the same layout: header,
 * available prompts, header, hidden prompts. Prompt rows forward taps on the row and on its button
 * to the OnPromptClickListener, which gets unhide or more depending on the prompt's hidden
 * setting. Sponsor icons load through Glide.
 */
package com.jalsaza.payyourselfie.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalsaza.payyourselfie.R;
import com.jalsaza.payyourselfie.model.Prompt;
import com.jalsaza.payyourselfie.model.Reward;

import java.util.ArrayList;
import java.util.List;

public class PromptListAdapter extends RecyclerView.Adapter {
    private static final String TAG = PromptListAdapter.class.getSimpleName();
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_PROMPT = 1;

    final List<Prompt> availablePrompts = new ArrayList<>();
    final List<Prompt> hiddenPrompts = new ArrayList<>();
    final Context context;
    final LayoutInflater inflater;
    final OnPromptClickListener listener;

    public PromptListAdapter(Context context, List<Prompt> prompts, OnPromptClickListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;

        for (Prompt prompt : prompts) {
            // A prompt without a setting counts as available; only an explicit hidden flag moves
            // it to the hidden section.
            if (prompt.getPromptSetting() != null && prompt.getPromptSetting().isHidden()) {
                hiddenPrompts.add(prompt);
            } else {
                availablePrompts.add(prompt);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always a header: the available header when there are available prompts,
        // otherwise the hidden one.
        if (position == 0) {
            return TYPE_HEADER;
        }
        if (!availablePrompts.isEmpty()) {
            // Example with two available prompts and one hidden: positions 1 and 2 map to
            // available indexes 0 and 1. Position 3 leaves position at 0 below, which is the
            // hidden header, and position 4 maps to hidden index 0.
            position--;
            if (position < availablePrompts.size()) {
                return TYPE_PROMPT;
            }
            position -= availablePrompts.size();
        }

        if (!hiddenPrompts.isEmpty()) {
            if (position == 0) {
                return TYPE_HEADER;
            }
            position--;
            if (position < hiddenPrompts.size()) {
                return TYPE_PROMPT;
            }
        }

        // Reached when position is not below getItemCount.
        throw new IllegalStateException("Unknown item at position: " + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TYPE_HEADER:
                holder = new HeaderViewHolder(inflater.inflate(R.layout.row_prompt_header, parent, false));
                break;
            default:
            // Unknown view types fall through to a prompt row.
            case TYPE_PROMPT:
                holder = new PromptViewHolder(inflater.inflate(R.layout.row_prompt, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                bindHeaderViewHolder((HeaderViewHolder) holder, position);
                break;
            case TYPE_PROMPT:
                bindPromptViewHolder((PromptViewHolder) holder, position);
                break;
        }
    }

    private void bindPromptViewHolder(PromptViewHolder holder, int position) {
        Prompt prompt = null;
        // handle header offsets
        if (!availablePrompts.isEmpty()) {
            // Repeats the offset walk in getItemViewType. onBindViewHolder calls this only for
            // positions that walk marks as prompts.
            position--;
            if (position < availablePrompts.size()) {
                prompt = availablePrompts.get(position);
            }
            position -= availablePrompts.size();
        }

        // check for the correct prompt in the hidden list
        if (prompt == null && !hiddenPrompts.isEmpty()) {
            // Steps over the hidden header: with no available prompts, position 1 becomes hidden
            // index 0.
            position--;
            if (position < hiddenPrompts.size()) {
                prompt = hiddenPrompts.get(position);
            }
        }

        if (prompt != null) {
            final Prompt finalPrompt = prompt;
            // Listeners are reset on every bind because holders are recycled across prompts. Each
            // listener captures the prompt bound now.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPromptClicked(finalPrompt);
                }
            });

            // Hidden prompts offer unhide in place of more, and the button fires the matching
            // callback.
            if (prompt.getPromptSetting() != null && prompt.getPromptSetting().isHidden()) {
                holder.more.setText(R.string.unhide);
                holder.more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onUnhideClicked(finalPrompt);
                    }
                });
            } else {
                holder.more.setText(R.string.more);
                holder.more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onMoreClicked(finalPrompt);
                    }
                });
            }

            // Parity comes from position as the walk above leaves it. For a hidden prompt that is
            // its index in hiddenPrompts, so the first hidden prompt gets bg_even.
            if (position % 2 == 0) {
                holder.itemView.setBackgroundResource(R.color.bg_even);
            } else {
                holder.itemView.setBackgroundResource(R.color.bg_odd);
            }

            holder.title.setText(prompt.getHeadline());
            holder.detail.setText(prompt.getDescription());
            if (prompt.isGeoValidationRequired()) {
                // Marks prompts that require geo validation.
                holder.location.setVisibility(View.VISIBLE);
            } else {
                holder.location.setVisibility(View.GONE);
            }
            if (!prompt.getRewards().isEmpty()) {
                Reward reward = prompt.getRewards().get(0);
                // Only the first reward's amount is shown, formatted by the reward_value string
                // and rendered as HTML.
                holder.value.setText(Html.fromHtml(context.getString(R.string.reward_value, reward.getAmount())));
            } else {
                // Cleared so a recycled row does not keep another prompt's value.
                holder.value.setText(null);
            }

            // handle images
            if (TextUtils.isEmpty(prompt.getSmallSponsorImage())) {
                // Without a sponsor image, the placeholder is set directly. The Glide request in
                // the other branch uses the same drawable while loading and on error.
                holder.icon.setImageResource(R.drawable.ic_pig_placeholder);
            } else {
                // load the sponsor icon if we have one
                Glide.with(context).load(prompt.getSmallSponsorImage())
                        .placeholder(R.drawable.ic_pig_placeholder)
                        .error(R.drawable.ic_pig_placeholder)
                        .into(holder.icon);
            }
        }
    }

    private void bindHeaderViewHolder(HeaderViewHolder holder, int position) {
        // With no available prompts, position 0 is the hidden header, so it gets the hidden title.
        if (position == 0 && !availablePrompts.isEmpty()) {
            holder.title.setText(R.string.header_available);
        } else {
            holder.title.setText(R.string.header_hidden);
        }
    }

    @Override
    public int getItemCount() {
        int size = 0;
        if (!availablePrompts.isEmpty()) {
            // Two available prompts and one hidden give 3 + 2 = 5 rows; with none of either, the
            // list is empty.
            size += availablePrompts.size() + 1; // +1 for header
        }
        if (!hiddenPrompts.isEmpty()) {
            size += hiddenPrompts.size() + 1;
        }
        return size;
    }

    /**
     * Callback interface for clicks on prompt rows and their buttons.
     */
    public interface OnPromptClickListener {
        void onMoreClicked(Prompt prompt);

        void onUnhideClicked(Prompt prompt);

        void onPromptClicked(Prompt prompt);
    }

    class PromptViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        ImageView location;
        TextView title;
        TextView detail;
        TextView value;
        Button more;

        public PromptViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            location = (ImageView) itemView.findViewById(R.id.location);
            title = (TextView) itemView.findViewById(R.id.title);
            detail = (TextView) itemView.findViewById(R.id.detail);
            value = (TextView) itemView.findViewById(R.id.value);
            more = (Button) itemView.findViewById(R.id.more);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // The header layout's root view must itself be a TextView. The font is read from
            // assets each time a header holder is created.
            title = (TextView) itemView;
            title.setTypeface(Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/Roboto-Medium.ttf"));
        }
    }
}
