/*
 * Launches the app as the home screen would and prints the text of its first screen. It resolves
 * the manifest's MAIN/LAUNCHER activity, builds that activity through its lifecycle with a window
 * attached, and lets pending main-looper work run. It then walks the decor view tree depth first
 * and prints each visible, non-empty text.
 */
package com.jalsaza.payyourselfie;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsaza.payyourselfie.testutil.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command (mvn test -Dtest=StartApp, with the backend up): launches the app in
 * Robolectric through the manifest's MAIN/LAUNCHER activity and prints what its first screen shows.
 * Its name keeps it out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void start() throws Exception {
        // Limiting the intent to the app's own package makes resolveActivity answer from this
        // manifest only.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        // asSubclass throws ClassCastException if the launcher entry names a class that is not an
        // Activity.
        Class<? extends Activity> activityClass =
                Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // visible() attaches the window, so views are laid out and getGlobalVisibleRect can report
        // a non-empty area when print walks them.
        Activity activity = Robolectric.buildActivity(activityClass, launcher).setup().visible().get();
        // Runs whatever the activity posted while starting, so the printed screen includes that
        // work.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("== " + RuntimeEnvironment.getApplication().getString(R.string.app_name)
                + ": " + activity.getClass().getSimpleName() + " shows:");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden or fully clipped view returns before its children are visited, so a hidden
        // group prints none of its descendants.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // TextViews with empty text, such as blank fields, are left out.
            if (text.length() > 0) {
                System.out.println("   " + text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
