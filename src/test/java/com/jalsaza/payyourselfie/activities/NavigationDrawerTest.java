/*
 * Tests the navigation drawer of the screens built on NavigationActivity, with a fresh user signed
 * in before each test. open() and bus() are package-visible and are reused by
 * MessageListActivityTest. Taps are followed by a main-looper idle and a read of the next started
 * intent, so each result is the intent that tap produced. The logout test seeds local rows and
 * files, runs two syncs, and then checks what logout clears and which balance it posts.
 */
package com.jalsaza.payyourselfie.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.jalsaza.payyourselfie.R;
import com.jalsaza.payyourselfie.events.BalanceUpdatedEvent;
import com.jalsaza.payyourselfie.model.SimpleCharity;
import com.jalsaza.payyourselfie.service.AppService;
import com.jalsaza.payyourselfie.testutil.Backend;
import com.parse.ParseUser;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The drawer of NavigationActivity's screens with a signed-in user on the Parse Server stand-in:
 * each entry's destination, the web page screen, help's three actions and logout.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationDrawerTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void signIn() throws Exception {
        String email = Backend.uniqueEmail();
        Backend.createUser(email);
        ParseUser.logIn(email, "secret1");
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // A null intent leaves Robolectric to supply a default one. visible() attaches the window
        // so clicks on drawer entries are delivered.
        T activity = Robolectric.buildActivity(screen, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps the drawer entry; returns what it started, or null. */
    private static Intent tap(NavigationActivity activity, int entry) {
        activity.findViewById(entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when the tap only closed the drawer or went back without starting anything.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> expected, String url, Intent started) {
        assertEquals(expected.getName(), started.getComponent().getClassName());
        assertEquals(url, started.getStringExtra("extra_url"));
    }

    static Intent page(String url) {
        // Builds the intent that WebViewNavigationActivity reads its page address from, under the
        // key "extra_url".
        return new Intent().putExtra("extra_url", url);
    }

    @Test
    public void eachDrawerEntryOpensItsScreen() {
        String blog = RuntimeEnvironment.getApplication().getString(R.string.url_blog);
        String faq = RuntimeEnvironment.getApplication().getString(R.string.url_faq);

        // The screen's own entry only closes the drawer; any other replaces the screen.
        HelpActivity help = open(HelpActivity.class, null);
        // Tapping the screen's own entry starts nothing and leaves it running. The first other
        // entry finishes it, and later taps still report their starts.
        assertNull(tap(help, R.id.menu_help));
        assertFalse(help.isFinishing());
        assertOpens(ShelfieActivity.class, null, tap(help, R.id.menu_selfies));
        assertTrue(help.isFinishing());
        assertOpens(PayoutActivity.class, null, tap(help, R.id.menu_payout));
        assertOpens(MessageListActivity.class, null, tap(help, R.id.menu_inbox));
        assertOpens(WebViewNavigationActivity.class, blog, tap(help, R.id.menu_blog));
        assertOpens(WebViewNavigationActivity.class, faq, tap(help, R.id.menu_faqs));
        // Home goes back to the selfie screen underneath.
        assertNull(tap(help, R.id.menu_home));
        // From another screen, the help entry does start HelpActivity.
        assertOpens(HelpActivity.class, null, tap(open(MessageListActivity.class, null), R.id.menu_help));

        // The web page screen shows its URL in the drawer's content; its own page's entry only closes the drawer.
        WebViewNavigationActivity faqPage = open(WebViewNavigationActivity.class, page(faq));
        // The WebView is expected as the first child of the content container.
        WebView webView = (WebView) ((ViewGroup) faqPage.findViewById(R.id.content)).getChildAt(0);
        assertEquals(faq, shadowOf(webView).getLastLoadedUrl());
        assertNull(tap(faqPage, R.id.menu_faqs));
        assertFalse(faqPage.isFinishing());
        assertOpens(WebViewNavigationActivity.class, blog, tap(faqPage, R.id.menu_blog));
        assertTrue(faqPage.isFinishing());
    }

    @Test
    public void helpContactsSupportAndOpensTermsAndPrivacy() {
        HelpActivity help = open(HelpActivity.class, null);

        help.findViewById(R.id.contact).performClick();
        Intent chooser = shadowOf(help).getNextStartedActivity();
        // The contact action wraps a SENDTO mailto intent in a chooser titled with
        // email_chooser_title.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(help.getString(R.string.email_chooser_title), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:support@company.example", email.getDataString());
        assertEquals(help.getString(R.string.email_support_subject), email.getStringExtra(Intent.EXTRA_SUBJECT));

        // Idles between clicks so whatever the previous click posted has run before the next
        // click.
        shadowOf(Looper.getMainLooper()).idle();
        help.findViewById(R.id.terms).performClick();
        assertOpens(WebViewActivity.class, "http://www.company.example/terms-of-use/", shadowOf(help).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        help.findViewById(R.id.privacy).performClick();
        assertOpens(WebViewActivity.class, "http://www.company.example/privacy-policy/", shadowOf(help).getNextStartedActivity());
    }

    /** Records the balances posted on the app's bus. */
    public static class Balances {
        final List<Double> posted = new ArrayList<>();

        @Subscribe
        public void onBalance(BalanceUpdatedEvent event) {
            posted.add(event.balance);
        }
    }

    static Bus bus(NavigationActivity activity) throws Exception {
        // Reads AppService's private "bus" field by reflection, so test subscribers share the
        // app's bus. A rename of that field makes this throw NoSuchFieldException.
        Field bus = AppService.class.getDeclaredField("bus");
        bus.setAccessible(true);
        return (Bus) bus.get(activity.appService);
    }

    @Test
    public void logoutFromHelpRightAfterASyncThatBroughtNothing() throws Exception {
        HelpActivity activity = open(HelpActivity.class, null);
        SimpleCharity charity = new SimpleCharity();
        // An active charity stored locally gives logout something to clear from the database.
        charity.setActive(true);
        activity.databaseService.saveOrUpdateCharity(charity);
        File folder = new File(activity.getFilesDir(), "selfies");
        folder.mkdirs();
        // One file goes inside the "selfies" folder and one in the files root, and logout is
        // expected to delete both.
        Files.write(new File(folder, "a.jpg").toPath(), new byte[] {1});
        Files.write(new File(activity.getFilesDir(), "b.jpg").toPath(), new byte[] {2});
        Balances balances = new Balances();
        bus(activity).register(balances);
        // One sync takes what the server has, with a prompt as its newest row; the next brings nothing
        // and posts no balance, and the logout right after it still ends.
        Backend.create("Prompt", "challengeHeadline", "Drawer", "active", true);
        activity.appService.sync();
        Backend.runSyncService();
        // Balances from the first sync are discarded, so the list holds only what the empty second
        // sync and the logout post.
        balances.posted.clear();
        activity.appService.sync();
        Backend.runSyncService();

        activity.findViewById(R.id.menu_logout).performClick();
        // Logout finishes asynchronously. peekNextStartedActivity leaves the intent in place for
        // the read below.
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // CLEAR_TOP lets the login screen replace the stack of drawer screens.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertNull(ParseUser.getCurrentUser());
        assertTrue(activity.databaseService.getCharities().isEmpty());
        assertFalse(folder.exists());
        assertFalse(new File(activity.getFilesDir(), "b.jpg").exists());
        // Exactly one balance of 0.0 is expected, posted by logout, since the second sync posts
        // none.
        assertEquals(List.of(0.0), balances.posted);
    }
}
