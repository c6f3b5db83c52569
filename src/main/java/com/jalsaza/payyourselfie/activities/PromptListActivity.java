package com.jalsaza.payyourselfie.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jalsaza.payyourselfie.PayYourSelfieApp;
import com.jalsaza.payyourselfie.R;
import com.jalsaza.payyourselfie.adapters.PromptListAdapter;
import com.jalsaza.payyourselfie.model.Prompt;
import com.jalsaza.payyourselfie.model.SimplePromptSetting;
import com.jalsaza.payyourselfie.preferences.SelectedPromptPreference;
import com.jalsaza.payyourselfie.service.AppService;
import com.jalsaza.payyourselfie.service.DatabaseService;

import javax.inject.Inject;

/**
 * The prompts, opened from SelfieActivity's pig: available ones first, then the hidden ones. A tap
 * on a prompt makes it the selected prompt and returns to SelfieActivity; "more" opens its detail;
 * "unhide" makes a hidden prompt available again.
 */
public class PromptListActivity extends BaseActivity implements PromptListAdapter.OnPromptClickListener {
    @Inject
    DatabaseService databaseService;
    @Inject
    AppService appService;
    @Inject
    SelectedPromptPreference selectedPromptPreference;

    RecyclerView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prompt_list);
        ((PayYourSelfieApp) getApplication()).inject(this);

        list = (RecyclerView) findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also shows a prompt hidden on the detail screen under Hidden on the way back.
        refreshPrompts();
    }

    /**
     * getActivePrompts keeps the hidden prompts and gives each its setting, by which the adapter
     * puts it under Available or Hidden.
     */
    private void refreshPrompts() {
        list.setAdapter(new PromptListAdapter(this, databaseService.getActivePrompts(), this));
    }

    @Override
    public void onPromptClicked(Prompt prompt) {
        selectedPromptPreference.set(prompt.getLocalId());
        finish();
    }

    @Override
    public void onMoreClicked(Prompt prompt) {
        Intent intent = new Intent(this, PromptDetailActivity.class);
        intent.putExtra(PromptDetailActivity.EXTRA_PROMPT_ID, prompt.getLocalId());
        startActivity(intent);
    }

    @Override
    public void onUnhideClicked(Prompt prompt) {
        SimplePromptSetting setting = new SimplePromptSetting(prompt.getPromptSetting());
        setting.setHidden(false);
        appService.saveUserPromptSetting(setting);
        refreshPrompts();
    }
}
