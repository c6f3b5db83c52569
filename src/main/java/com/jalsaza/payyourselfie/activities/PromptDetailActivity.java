package com.jalsaza.payyourselfie.activities;

public class PromptDetailActivity extends BaseActivity {
}
