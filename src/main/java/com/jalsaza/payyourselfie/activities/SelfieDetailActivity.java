/*
 * Shows one saved transaction's selfie, reward text and a bar of action buttons, and runs the
 * validation, keep/share, retake and delete steps for it. onCreate binds the views and reads the
 * transaction id and the launching class from the intent. It then rearranges the button bar by
 * detaching views, loads the transaction through DatabaseService and calls bindTransaction.
 * bindTransaction fills in the text and image and may start age or geo validation, whose callbacks
 * save a changed copy and call bindTransaction again. The button handlers move the detached views
 * back in and out, relying on the parents and index captured in onCreate. Sharing copies the image
 * into the public Pictures directory and sends it with a referral link.
 */
package com.jalsaza.payyourselfie.activities;

import android.Manifest;
import android.animation.LayoutTransition;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jalsaza.payyourselfie.PayYourSelfieApp;
import com.jalsaza.payyourselfie.R;
import com.jalsaza.payyourselfie.model.Prompt;
import com.jalsaza.payyourselfie.model.Selfie;
import com.jalsaza.payyourselfie.model.SimpleTransaction;
import com.jalsaza.payyourselfie.model.Transaction;
import com.jalsaza.payyourselfie.service.AppService;
import com.jalsaza.payyourselfie.service.DatabaseService;
import com.jalsaza.payyourselfie.service.LocationService;
import com.jalsaza.payyourselfie.util.IoUtils;
import com.jalsaza.payyourselfie.views.AgeValidationDialog;
import com.jalsaza.payyourselfie.views.GeoValidationDialog;
import com.squareup.otto.Bus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

import javax.inject.Inject;

public class SelfieDetailActivity extends BaseActivity {

    private static final String TAG = SelfieDetailActivity.class.getSimpleName();

    /**
     * Extras read in onCreate: the id of the transaction to show, and the full class name of the
     * activity that launched this one.
     */
    public static final String EXTRA_TRANSACTION_ID = "transaction_id";
    public static final String EXTRA_SOURCE_IDENTIFIER = "source_identifier";

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.balance) TextView balance;
    @Bind(R.id.container) View container;
    @Bind(R.id.selfie) ImageView selfie;
    @Bind(R.id.title) TextView title;
    @Bind(R.id.description) TextView description;
    @Bind(R.id.retake) Button retake;
    @Bind(R.id.delete) Button delete;
    @Bind(R.id.done) Button doneButton;
    @Bind(R.id.keep) Button keepButton;
    @Bind(R.id.sharing_encouragement) ViewGroup sharingEncouragementView;
    @Bind(R.id.sharing_close) ImageButton sharingCloseButton;
    @Bind(R.id.sharing_help) ImageButton sharingHelpButton;
    @Bind(R.id.share) Button shareButton;

    @Inject Bus bus;
    @Inject AppService appService;
    @Inject DatabaseService databaseService;
    @Inject LocationService locationService;

    /**
     * Set only by bindTransaction. It stays null when the intent carries no id, and the done,
     * retake, delete and share handlers all read it.
     */
    Transaction transaction;

    /**
     * These references are kept so that views taken out of the layout can later be put back into
     * the same parent.
     */
    private ViewGroup buttonsParentView;
    private ViewGroup sharingEncouragementParentView;
    /**
     * Child position of the encouragement view, recorded before it is detached so onKeepClicked
     * can re-insert it in the same slot.
     */
    private int sharingEncouragementViewIndex;

    /**
     * True only when launched from SelfieActivity. It decides whether the bar offers retake or
     * delete.
     */
    private boolean canRetakeSelfie = false;

    private static final int REQUEST_WRITE_PERMISSION = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_selfie_detail);
        // Binding must follow setContentView, because the fields are looked up in the layout that
        // was just set.
        ButterKnife.bind(this);

        ((PayYourSelfieApp)getApplication()).inject(this);

        // The title needs the bound title view, so this call comes after ButterKnife.bind.
        setupTitle();
        String sourceClassName = getIntent().getStringExtra(EXTRA_SOURCE_IDENTIFIER);
        // The extra is compared with a full class name, so a missing extra gives false and the
        // screen offers delete.
        canRetakeSelfie = SelfieActivity.class.getName().equals(sourceClassName);


        // detach the encouragement view; it is re-added at its original index when the user keeps the selfie
        sharingEncouragementParentView = (ViewGroup) sharingEncouragementView.getParent();
        // The index is taken before removeView, because after removal indexOfChild would return
        // -1.
        sharingEncouragementViewIndex = sharingEncouragementParentView.indexOfChild(sharingEncouragementView);
        sharingEncouragementParentView.removeView(sharingEncouragementView);
        // The view is made visible while detached, so re-adding it later is enough to show it.
        sharingEncouragementView.setVisibility(View.VISIBLE);

        // The bar starts with keep plus one of retake or delete. Done and share are made visible
        // but detached, to be added later by onKeepClicked and by the transition listener.
        buttonsParentView = (ViewGroup) keepButton.getParent();
        doneButton.setVisibility(View.VISIBLE);
        buttonsParentView.removeView(doneButton);
        buttonsParentView.removeView(shareButton);
        retake.setVisibility(View.VISIBLE);

        // Exactly one of delete and retake stays in the bar. onSharingCloseClicked uses the same
        // flag to decide which one to put back.
        if (canRetakeSelfie) {
            buttonsParentView.removeView(delete);
        } else {
            buttonsParentView.removeView(retake);
        }

        LinearLayout buttonContainer = (LinearLayout) buttonsParentView;
        LayoutTransition layoutTransition = buttonContainer.getLayoutTransition();
        // The listener is attached once here and stays for the activity's lifetime, so it fires on
        // every later removal from the bar.
        layoutTransition.addTransitionListener(new LayoutTransition.TransitionListener() {
            @Override
            public void startTransition(LayoutTransition layoutTransition, ViewGroup viewGroup, View view, int transitionType) {
            }

            @Override
            public void endTransition(LayoutTransition layoutTransition, ViewGroup viewGroup, View view, int transitionType) {
                // once retake/delete has been removed, show the share button in its place
                boolean isRetakeOrDelete = view.equals(delete) || view.equals(retake);
                // The share button is added only after the removed button's exit animation has
                // ended. It goes in at index 0, the first slot of the bar.
                if (isRetakeOrDelete && (transitionType == LayoutTransition.DISAPPEARING || transitionType == LayoutTransition.CHANGE_DISAPPEARING)) {
                    buttonsParentView.addView(shareButton, 0);
                }
            }
        });

        // clear the image
        Glide.clear(selfie);

        String transId = getIntent().getStringExtra(EXTRA_TRANSACTION_ID);
        // With an absent or empty id nothing is bound, and the screen shows only the random title.
        if (transId != null && transId.length() > 0) {
            Transaction transaction = databaseService.getTransaction(transId);
            bindTransaction(transaction);
        }
    }

    /**
     * Called once from onCreate and again after each validation result with the saved copy, so it
     * must be safe to repeat. It sets the text, button visibility and image again, and may start
     * the next validation step.
     */
    private void bindTransaction(final Transaction transaction) {
        this.transaction = transaction;

        // A value of 5 formats as "$5.00" with the US currency formatter and is inserted after the
        // prompt headline. No reward, or a value of 0 or less, shows the worthless title and
        // clears the description instead.
        if (transaction.getReward() != null && transaction.getValue() > 0) {
            NumberFormat formatter = NumberFormat.getCurrencyInstance(Locale.US);
            String rateString = formatter.format(transaction.getValue());
            description.setText(getString(R.string.selfie_detail_text, transaction.getReward().getPrompt().getHeadline(), rateString));
        } else {
            title.setText(R.string.selfie_detail_worthless_title);
            description.setText(null);
        }
        // Outside the retake flow the bar shows delete, matching the removal choice made in
        // onCreate.
        if(!canRetakeSelfie) {
            retake.setVisibility(View.GONE);
            delete.setVisibility(View.VISIBLE);
        }

        String imageUrl = getImageUrl(transaction);

        if (!TextUtils.isEmpty(imageUrl)) {
            if (!imageUrl.startsWith("http://") && !imageUrl.startsWith("https://")) {
                File file = new File(imageUrl);
                selfie.setImageURI(Uri.fromFile(file));
            } else {
                Glide.with(this).load(imageUrl).into(selfie);
            }
        }

        initiateValidation(transaction);
    }

    /**
     * Runs at most one step per call, age before geo. The chosen step's callback saves a copy and
     * calls bindTransaction, which calls back here and so reaches the remaining step while
     * needsValidation is still true.
     */
    private void initiateValidation(final Transaction transaction) {
        if (transaction.needsValidation()) {
            // A transaction without a reward has nothing to check, so it is saved with the flag
            // cleared and no dialog is shown.
            if (transaction.getReward() == null) {
                SimpleTransaction t = SimpleTransaction.of(transaction);
                t.setNeedsValidation(false);
                appService.saveTransaction(t);
            }
            else {
                final Prompt prompt = transaction.getReward().getPrompt();
                // Age is checked before geo. A prompt needing both gets the geo dialog only after
                // the age callback rebinds.
                if (!transaction.isAgeValidated() && prompt.isAgeValidationRequired()) {
                    performAgeValidation(transaction, prompt);
                } else if (!transaction.isGeoValidated() && prompt.isGeoValidationRequired()){
                    performGeoValidation(transaction, prompt);
                }
            }
        }
    }

    private void performGeoValidation(final Transaction transaction, final Prompt prompt) {
        // The dialog is shown before the location is read, so it is visible during the
        // asynchronous check.
        final GeoValidationDialog dialog = new GeoValidationDialog(this);
        dialog.show();

        final Location location = locationService.getLocation();

        // With no location the check fails at once, without calling AppService and without saving
        // anything.
        if (location != null) {
            appService.validateLocation(prompt, location.getLatitude(), location.getLongitude(), new AppService.GeoValidationCallback() {
                @Override
                public void onGeoValidationComplete(boolean isValidated) {
                    SimpleTransaction t = SimpleTransaction.of(transaction);
                    t.setGeoValidated(isValidated);
                    // The age flag is worked out again so that a pending age check keeps
                    // needsValidation true, and the following bindTransaction then starts it.
                    boolean needsAgeValidation = prompt.isAgeValidationRequired() && !transaction.isAgeValidated();
                    t.setNeedsValidation(needsAgeValidation);

                    appService.saveTransaction(t);
                    // Rebinding with the saved copy replaces this.transaction, so later saves
                    // carry the updated flags.
                    bindTransaction(t);

                    if (isValidated) {
                        dialog.onValidationSucceeded();
                    } else {
                        dialog.onValidationFailed();
                    }
                }
            });
        } else {
            dialog.onValidationFailed();
        }
    }

    private void performAgeValidation(final Transaction transaction, final Prompt prompt) {
        new AgeValidationDialog(this, prompt, new AgeValidationDialog.OnClickListener() {
            @Override
            public void onOlderClick(AgeValidationDialog dialog) {
                SimpleTransaction t = SimpleTransaction.of(transaction);
                t.setAgeValidated(true);
                // needsValidation stays true only if a geo check is still required, which the next
                // bindTransaction then starts.
                t.setNeedsValidation(prompt.isGeoValidationRequired() && !transaction.isGeoValidated());

                appService.saveTransaction(t);
                bindTransaction(t);

                dialog.dismiss();
            }

            @Override
            public void onYoungerClick(AgeValidationDialog dialog) {
                // A younger user loses the reward. With value 0, no reward and status STARTED,
                // bindTransaction shows the worthless title and initiateValidation stops because
                // needsValidation is false.
                SimpleTransaction t = SimpleTransaction.of(transaction);
                t.setReward(null);
                t.setNeedsValidation(false);
                t.setValue(0);
                t.setAgeValidated(false);
                t.setStatus(Transaction.Status.STARTED);
                appService.saveTransaction(t);

                bindTransaction(t);

                // AppService is told about the prompt only after the stripped transaction has been
                // saved and rebound.
                appService.handleInvalidatedAgePrompt(prompt);

                dialog.dismiss();
            }
        }).show();
    }

    /**
     * The local path wins only if it is non-empty and the file still exists. Otherwise the remote
     * URI is used, which may itself be null or empty, and then bindTransaction loads no image.
     */
    private String getImageUrl(Transaction transaction) {
        // prefer local path
        String imageUrl = transaction.getSelfie().getLocalImageUri();
        if (imageUrl == null || imageUrl.isEmpty()) {
            imageUrl = transaction.getSelfie().getRemoteImageUri();
        } else {
            try {
                File file = new File(imageUrl);
                if (!file.exists()) {
                    // it's been deleted or moved
                    imageUrl = transaction.getSelfie().getRemoteImageUri();
                }
            } catch (Throwable t) {
                // keep the local path
            }
        }

        return imageUrl;
    }

    private void setupTitle() {
        // The array must not be empty, because nextInt(0) throws. With four titles, nextInt(4)
        // picks an index from 0 to 3.
        String[] titles = getResources().getStringArray(R.array.selfie_detail_titles);
        Random rand = new Random();
        title.setText(titles[rand.nextInt(titles.length)]);
    }

    /**
     * Back behaves like done, so leaving by back also saves the transaction.
     */
    @Override
    public void onBackPressed() {
        onDoneClicked();
    }

    /**
     * The first tap attaches the encouragement view, swaps keep for done, and removes retake or
     * delete. If the view is already attached, the tap finishes the activity instead.
     */
    @OnClick(R.id.keep)
    public void onKeepClicked() {
        // indexOfChild returns -1 for a view that is not a child. This is how attachment is tested
        // here and in onSharingCloseClicked.
        boolean sharingEncouragementIsPresent = sharingEncouragementParentView.indexOfChild(sharingEncouragementView) > -1;

        if (!sharingEncouragementIsPresent) {

            // Re-inserted at the index recorded in onCreate, so it returns to its original place
            // among its siblings.
            sharingEncouragementParentView.addView(sharingEncouragementView, sharingEncouragementViewIndex);
            buttonsParentView.addView(doneButton);
            buttonsParentView.removeView(keepButton);

            // hide retake/delete while the encouragement message is shown
            for (View view : Arrays.asList(retake, delete)) {
                // Only the one currently present is removed. Its removal triggers the layout
                // transition whose listener then adds the share button.
                if (buttonsParentView.indexOfChild(view) > -1) {
                    buttonsParentView.removeView(view);
                }
            }
        }
        else {
            finish();
        }
    }

    @OnClick(R.id.done)
    public void onDoneClicked() {
        // this.transaction is saved as it stands, including any changes already made by validation
        // callbacks.
        appService.saveTransaction(transaction);
        finish();
    }

    @OnClick(R.id.sharing_close)
    public void onSharingCloseClicked() {
        boolean sharingEncouragementIsPresent = sharingEncouragementParentView.indexOfChild(sharingEncouragementView) > -1;
        if (sharingEncouragementIsPresent) {
            sharingEncouragementParentView.removeView(sharingEncouragementView);

            // restore the retake/delete and keep buttons that were removed when the user clicked keep
            View viewToAdd = canRetakeSelfie ? retake : delete;
            for (View view : Arrays.asList(viewToAdd, keepButton)) {
                buttonsParentView.addView(view);
            }
            // Taking out share and done returns the bar to its state before keep was tapped.
            for (View view : Arrays.asList(shareButton, doneButton)) {
                buttonsParentView.removeView(view);
            }
        }
    }

    @OnClick(R.id.sharing_help)
    public void onSharingHelpClicked() {
        Intent helpIntent = new Intent(this, WebViewActivity.class);
        // The page address is passed under the key "extra_url".
        helpIntent.putExtra("extra_url", getString(R.string.url_sharing_details));
        startActivity(helpIntent);
    }

    @OnClick(R.id.retake)
    public void onRetakeClicked() {
        // Retake deletes the transaction without asking for confirmation, unlike delete.
        deleteSelfieAndFinish();
    }

    @OnClick(R.id.delete)
    public void onDeleteClicked() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.dialog_confirm_delete_title)
                .setMessage(R.string.dialog_confirm_delete_message)
                .setNegativeButton(R.string.button_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.button_delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The transaction is deleted only from the positive button. Cancel just
                        // closes the dialog.
                        deleteSelfieAndFinish();
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void createDirectoryIfNeeded(String directory)
    {
        File theDir = new File(directory);
        // mkdir creates only the last path element, and its result is not checked. A failure shows
        // up later when createTempFile throws IOException.
        if (!theDir.exists())
        {
            System.out.println("creating directory: " + directory);
            theDir.mkdir();
        }
    }

    @OnClick({R.id.share, R.id.sharing_encouragement_text})
    public void onShareClick() {
        final Selfie selfie = transaction.getSelfie();
        // Without a selfie the last part of the referral string is empty.
        String parameters = selfie != null ? selfie.getLocalId() : "";

        String referralUserId = appService.getUser().getRemoteId();
        // Keeps five characters of a random UUID. For a UUID starting "3f2a9c1e-", the value is
        // "3f2a9".
        String randomValue = UUID.randomUUID().toString().substring(0, 5);

        String referralString = getString(R.string.referral_url, referralUserId, randomValue, parameters);

        // The referral is recorded before the share starts, so it is saved even if the share is
        // later cancelled or fails.
        appService.saveShareTransaction(transaction.getSelfie(), referralString);

        initiateShare(transaction.getSelfie(), referralString);
    }

    private void initiateShare(Selfie selfie, String referralString) {
        // A non-empty local URI selects the file copy. Otherwise the remote image is downloaded
        // first.
        if (selfie.getLocalImageUri().length() > 0) {
            shareLocalSelfie(selfie, referralString);
        } else {
            shareRemoteSelfie(selfie, referralString);
        }
    }

    /**
     * Without write permission this only requests it, and the share does not continue in this
     * call. The loading dialog is dismissed then, and once the download is written or has failed.
     */
    private void shareRemoteSelfie(final Selfie selfie, final String referralString) {
        final AlertDialog dialog = new AlertDialog.Builder(SelfieDetailActivity.this).setView(LayoutInflater.from(this).inflate(R.layout.view_loading_dialog, null))
                .show();

        int hasWriteExternalStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasWriteExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
            dialog.dismiss();
            // This is true after an earlier denial, and then an explanation dialog is shown before
            // the request.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                alertAndRequestWritePermission();
            } else {
                ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_PERMISSION);
            }
        } else {
            // The image is loaded as a Bitmap so it can be written out again as a JPEG file.
            Glide.with(this)
                    .load(selfie.getRemoteImageUri())
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(final Bitmap resource, final GlideAnimation<? super Bitmap> glideAnimation) {

                            File pictureDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                            createDirectoryIfNeeded(pictureDirectory.getAbsolutePath());

                            try {
                                // createTempFile puts a random part between "selfie" and ".jpg",
                                // so repeated shares do not overwrite each other.
                                final File file = File.createTempFile("selfie", ".jpg", pictureDirectory);
                                FileOutputStream output = new FileOutputStream(file);
                                resource.compress(Bitmap.CompressFormat.JPEG, 90, output);
                                output.close();

                                dialog.dismiss();
                                doShare(Uri.fromFile(file), referralString);
                            } catch (IOException e) {
                                e.printStackTrace();
                                // Write errors reuse onLoadFailed, so the dialog closes and the
                                // same failure toast appears.
                                onLoadFailed(e, null);
                            }
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            dialog.dismiss();
                            Toast.makeText(SelfieDetailActivity.this, R.string.selfie_share_failed, Toast.LENGTH_LONG).show();
                        }
                    });
        }
    }

    private void alertAndRequestWritePermission() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.permission_title)
                .setMessage(R.string.write_permission_message)
                .setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // The permission is requested only when the user presses OK. The share is
                        // not restarted from here.
                        ActivityCompat.requestPermissions(SelfieDetailActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_PERMISSION);
                        dialogInterface.dismiss();
                    }
                })
                .show();
    }

    /**
     * Copies the local selfie into the public Pictures directory and shares the copy. Both streams
     * are closed in finally, and on IOException nothing is shared and the user is told.
     */
    private void shareLocalSelfie(Selfie selfie, String referralString) {
        int hasWriteExternalStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasWriteExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                alertAndRequestWritePermission();
            } else {
                ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_PERMISSION);
            }
        } else {
            FileInputStream input = null;
            FileOutputStream output = null;
            // file is assigned on every path that reaches doShare, because the catch block
            // returns.
            File file;
            try {
                String path = selfie.getLocalImageUri();
                input = new FileInputStream(path);
                File pictureDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                createDirectoryIfNeeded(pictureDirectory.getAbsolutePath());
                file = File.createTempFile("selfie", ".jpg", pictureDirectory);
                output = new FileOutputStream(file);
                // A false result from IoUtils.copy becomes an IOException, so the same catch
                // handles it.
                if (!IoUtils.copy(input, output)) {
                    throw new IOException("The selfie could not be copied to " + file);
                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, R.string.selfie_share_failed, Toast.LENGTH_LONG).show();
                return;
            } finally {
                IoUtils.close(input);
                IoUtils.close(output);
            }

            // Runs after finally has closed both streams, so the copy is complete on disk before
            // it is shared.
            doShare(Uri.fromFile(file), referralString);
        }
    }

    private void doShare(Uri fileUri, final String referralString) {
        // EXTRA_STREAM carries a file Uri for the public copy, and EXTRA_TEXT carries the referral
        // link inside the share text.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.selfie_share_subject));
        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.selfie_share_text, referralString));
        share.putExtra(Intent.EXTRA_STREAM, fileUri);
        share.setType("image/*");
        // The chooser lets the user pick the receiving app.
        startActivity(Intent.createChooser(share, getString(R.string.selfie_share_title)));
    }

    /**
     * Used by both retake and confirmed delete. The transaction is removed through AppService
     * before the screen closes.
     */
    private void deleteSelfieAndFinish() {
        appService.deleteTransaction(transaction);
        finish();
    }

    /**
     * Moves a view's layout height from its height at construction to targetHeight.
     */
    private class ResizeAnimation extends Animation {
        final int startHeight;
        final int targetHeight;
        View view;

        public ResizeAnimation(View view, int targetHeight, AnimationListener listener) {
            this.view = view;
            this.targetHeight = targetHeight;
            // The start height is read when the animation is built, so the view should already
            // have been laid out.
            this.startHeight = view.getHeight();
            setAnimationListener(listener);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // For example, going from 200 to 50 with interpolatedTime 0.4 gives 200 + (-150 × 0.4)
            // = 140.
            int newHeight = (int) (startHeight + (targetHeight - startHeight) * interpolatedTime);
            view.getLayoutParams().height = newHeight;
            // requestLayout is needed because changing the height in the layout params alone does
            // not trigger a new layout pass.
            view.requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            // Returning true tells the animation framework that this animation changes the view's
            // bounds.
            return true;
        }
    }
}
