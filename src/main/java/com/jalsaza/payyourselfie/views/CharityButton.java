/*
 * A frame layout holding one TextView that shows a charity's category above its organization name
 * and, once loaded, the charity's graphic at its left. setCharity sets the styled text at once and
 * then starts an asynchronous Glide load, whose callback attaches the drawable.
 */
package com.jalsaza.payyourselfie.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jalsaza.payyourselfie.R;
import com.jalsaza.payyourselfie.model.Charity;

public class CharityButton extends FrameLayout {

    @Bind(R.id.button) TextView button;

    public CharityButton(Context context) {
        this(context, null);
    }

    public CharityButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CharityButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with attachToRoot true adds the layout as this view's child, which ButterKnife
        // then searches for the button id.
        LayoutInflater.from(context).inflate(R.layout.view_charity_button, this, true);
        ButterKnife.bind(this);
    }

    public void setCharity(Charity charity) {
        String category = charity.getCategory();
        String orgName = charity.getOrganizationName();

        // For category "Health" and name "Food Bank" the label is "Health\n(Food Bank)". The spans
        // below cover indices 0 to 6, so only the first line becomes 1.5 times larger and bold.
        String label = String.format("%s\n(%s)", category, orgName);
        SpannableString s = new SpannableString(label);
        s.setSpan(new RelativeSizeSpan(1.5f), 0, category.length(), 0);
        s.setSpan(new StyleSpan(Typeface.BOLD), 0, category.length(), 0);

        button.setText(s);

        int graphicSize = getResources().getDimensionPixelSize(R.dimen.charity_image);

        // The graphic is requested as a square with the charity_image size in pixels.
        // onResourceReady places it left of the text at its own intrinsic bounds.
        Glide.with(getContext())
                .load(charity.getGraphicUrl())
                .override(graphicSize, graphicSize)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        button.setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null);
                    }
                });
    }
}
