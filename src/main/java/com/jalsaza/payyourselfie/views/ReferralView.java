/*
 * Shows a referral. Once inflated from XML, its widgets are bound; bind then puts the referrer's
 * name into the title and loads their selfie into the image with Glide.
 */
package com.jalsaza.payyourselfie.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalsaza.payyourselfie.R;
import com.jalsaza.payyourselfie.model.ReferralData;

public class ReferralView extends LinearLayout {

    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.image)
    ImageView image;

    public ReferralView(Context context) {
        this(context, null);
    }

    public ReferralView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReferralView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Widgets are bound here instead of in the constructors because the children exist only
        // after inflation finishes, so bind cannot be called before this point.
        ButterKnife.bind(this);
    }

    public void bind(ReferralData referral) {
        // A null or empty name or URL leaves the title or image as the layout set it.
        if (!TextUtils.isEmpty(referral.getName())) {
            title.setText(getContext().getString(R.string.onboarding_3_title_personal, referral.getName()));
        }

        if (!TextUtils.isEmpty(referral.getSelfieUrl())) {
            Glide.with(getContext()).load(referral.getSelfieUrl()).placeholder(R.drawable.sample_selfie).into(image);
        }
    }
}
