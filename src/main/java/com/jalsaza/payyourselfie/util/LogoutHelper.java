/*
 * Logs the user out. It deletes the local database, clears the app's files directory, calls the
 * API logout, resets the balance and opens the login screen. If the database delete fails, a
 * non-cancelable progress dialog is shown and the delete is tried again 5 seconds later. If that
 * also fails, the dialog is dismissed and the method calls itself, showing a new dialog and
 * waiting again. So it keeps retrying until a delete succeeds.
 */
package com.jalsaza.payyourselfie.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.jalsaza.payyourselfie.R;
import com.jalsaza.payyourselfie.activities.LoginActivity;
import com.jalsaza.payyourselfie.service.ApiService;
import com.jalsaza.payyourselfie.service.AppService;
import com.jalsaza.payyourselfie.service.DatabaseService;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class LogoutHelper {

    public static final String TAG = LogoutHelper.class.getSimpleName();

    private DatabaseService databaseService;
    private AppService appService;
    private ApiService api;

    public LogoutHelper(AppService appService, ApiService apiService, DatabaseService databaseService) {
        this.api = apiService;
        this.databaseService = databaseService;
        this.appService = appService;
    }

    public void logoutFromContext(final Activity context) {
        final boolean didDeleteDatabase = databaseService.deleteDatabase();
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the main thread.
        Handler h = new Handler();
        // After a successful delete the delay is 0, but the cleanup is still posted, so it runs
        // later on the handler's thread rather than inside this call.
        long timeBetweenLogoutAttempts = !didDeleteDatabase ? 5000 : 0;
        // The dialog is indeterminate and cannot be cancelled. It exists only when the first
        // delete failed.
        final ProgressDialog dialog = !didDeleteDatabase ? ProgressDialog.show(context, context.getString(R.string.log_out_progress), null, true,
                false) : null;
        h.postDelayed(new Runnable() {
            public void run() {
                boolean didDeleteDatabaseOnSecondTry = false;
                if (!didDeleteDatabase) {
                    didDeleteDatabaseOnSecondTry = databaseService.deleteDatabase();
                }
                if (didDeleteDatabase || didDeleteDatabaseOnSecondTry) {

                    // If database deleted successfully, go ahead and remove the contents of the files directory.
                    File[] myFiles = context.getFilesDir().listFiles();
                    // Only top-level entries are listed; directories are removed recursively by
                    // commons-io FileUtils.
                    for (int i = 0; i < myFiles.length; i++) {
                        File f = myFiles[i];
                        try {
                            if (f.isDirectory()) {
                                FileUtils.deleteDirectory(f);
                            } else if (f.isFile()) {
                                boolean r = f.delete();
                                if (!r) {
                                    Log.d(TAG, "failed to delete " + f.getAbsolutePath());
                                }
                            }
                        } catch (IOException e) {
                            // A failed delete is logged and the loop moves on, so logout still
                            // continues.
                            Log.e(TAG, "IOException deleting " + f.getAbsolutePath(), e);
                        }
                    }

                    // Log out on the server, then return to the login screen.
                    api.logout(new ApiService.Callback<Void>() {
                        @Override
                        public void done(Void result, Exception exception) {
                            // The exception is not inspected here, so local logout completes
                            // whether or not the server call succeeded.
                            appService.resetBalance();

                            // dialog is null when the database was deleted on the first attempt
                            if(dialog != null) {
                                dialog.dismiss();
                            }
                            
                            Intent intent = new Intent(context.getApplicationContext(), LoginActivity.class);
                            // CLEAR_TOP finishes any activities above an existing LoginActivity in
                            // the task.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);
                        }
                    });
                } else {
                    // Reached only when the first attempt failed, so dialog is non-null here.
                    dialog.dismiss();
                    logoutFromContext(context);
                }
            }
        }, timeBetweenLogoutAttempts);
    }
}
