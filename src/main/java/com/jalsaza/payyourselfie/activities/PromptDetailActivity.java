package com.jalsaza.payyourselfie.activities;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalsaza.payyourselfie.PayYourSelfieApp;
import com.jalsaza.payyourselfie.R;
import com.jalsaza.payyourselfie.model.Prompt;
import com.jalsaza.payyourselfie.model.SimplePromptSetting;
import com.jalsaza.payyourselfie.service.AppService;
import com.jalsaza.payyourselfie.service.DatabaseService;

import javax.inject.Inject;

/**
 * One prompt in full: headline, detail, sponsor and its large image, and the first reward. Hide
 * saves the prompt's setting as hidden and returns to the list.
 */
public class PromptDetailActivity extends BaseActivity {
    /**
     * Local id of the prompt to show.
     */
    public static final String EXTRA_PROMPT_ID = "prompt_id";

    @Inject
    DatabaseService databaseService;
    @Inject
    AppService appService;

    Prompt prompt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prompt_detail);
        ((PayYourSelfieApp) getApplication()).inject(this);

        prompt = databaseService.getPrompt(getIntent().getStringExtra(EXTRA_PROMPT_ID));

        ((TextView) findViewById(R.id.title)).setText(prompt.getHeadline());
        ((TextView) findViewById(R.id.detail)).setText(prompt.getDetail());
        ((TextView) findViewById(R.id.sponsor)).setText(prompt.getSponsorName());
        if (!prompt.getRewards().isEmpty()) {
            ((TextView) findViewById(R.id.value)).setText(Html.fromHtml(getString(R.string.reward_value, prompt.getRewards().get(0).getAmount())));
        }

        ImageView image = (ImageView) findViewById(R.id.image);
        if (TextUtils.isEmpty(prompt.getLargeSponsorImage())) {
            image.setImageResource(R.drawable.ic_pig_placeholder);
        } else {
            Glide.with(this).load(prompt.getLargeSponsorImage())
                    .placeholder(R.drawable.ic_pig_placeholder)
                    .error(R.drawable.ic_pig_placeholder)
                    .into(image);
        }

        findViewById(R.id.hide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHideClicked();
            }
        });
    }

    /**
     * SyncService's save_setting then sends the setting to the server.
     */
    public void onHideClicked() {
        SimplePromptSetting setting = new SimplePromptSetting(databaseService.getPromptSetting(prompt));
        setting.setHidden(true);
        appService.saveUserPromptSetting(setting);
        finish();
    }
}
