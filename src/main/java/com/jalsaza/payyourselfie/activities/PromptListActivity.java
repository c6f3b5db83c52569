package com.jalsaza.payyourselfie.activities;

public class PromptListActivity extends BaseActivity {
}
