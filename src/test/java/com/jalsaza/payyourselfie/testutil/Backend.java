package com.jalsaza.payyourselfie.testutil;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.jalsaza.payyourselfie.R;
import com.jalsaza.payyourselfie.service.SyncService;
import com.parse.ParseException;
import com.parse.ParseReset;
import com.parse.ParseUser;

import butterknife.internal.DebouncingOnClickListener;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The test side of the Parse Server stand-in in stubs/parse-server: its REST API with the master
 * key, to make and read the data each test needs, and the waits that the app's background work
 * needs under Robolectric. As a rule it resets Parse after each test, since Parse keeps its state
 * in statics while every test gets a new application.
 */
public class Backend extends ExternalResource {

    private static final String MASTER_KEY = loadSettings().getProperty("MASTER_KEY");

    /**
     * ButterKnife's click listeners share one static switch that a click turns off until the main
     * looper runs again; a test that ended right after a click would leave it off for the next.
     */
    @Override
    protected void before() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @Override
    protected void after() {
        awaitUserRefresh();
        ParseReset.reset();
    }

    /**
     * A sync refreshes the user in the background: this lets that refresh end, and its callback run,
     * within the test that started it (fetches of one user queue behind each other).
     */
    public static void awaitUserRefresh() {
        ParseUser user = ParseUser.getCurrentUser();
        if (user != null) {
            try {
                user.fetch();
            } catch (ParseException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Properties loadSettings() {
        Properties settings = new Properties();
        try (InputStream in = new FileInputStream("stubs/parse-server/server.env")) {
            settings.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return settings;
    }

    private static String serverUrl() {
        try {
            Application app = RuntimeEnvironment.getApplication();
            ApplicationInfo info = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            String url = info.metaData.getString("com.parse.SERVER_URL");
            return url.endsWith("/") ? url : url + "/";
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sends one REST request with the master key and returns the JSON answer. */
    public static JSONObject request(String method, String path, JSONObject body) {
        try {
            Application app = RuntimeEnvironment.getApplication();
            HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl() + path).openConnection();
            connection.setRequestMethod(method);
            connection.setRequestProperty("X-Parse-Application-Id", app.getString(R.string.parseAppID));
            connection.setRequestProperty("X-Parse-Master-Key", MASTER_KEY);
            connection.setRequestProperty("Content-Type", "application/json");
            if (body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (status >= 400) {
                throw new IllegalStateException(method + " " + path + ": " + status + " " + text);
            }
            return new JSONObject(text);
        } catch (Exception e) {
            throw e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
        }
    }

    /** Creates a row of the class from "key", value pairs and returns its objectId. */
    public static String create(String className, Object... fields) {
        return request("POST", className.equals("_User") ? "users" : "classes/" + className, json(fields))
                .optString("objectId");
    }

    public static void update(String className, String objectId, Object... fields) {
        request("PUT", (className.equals("_User") ? "users/" : "classes/" + className + "/") + objectId, json(fields));
    }

    /** The rows of the class that match the where clause made from "key", value pairs. */
    public static JSONArray find(String className, Object... where) {
        try {
            String query = URLEncoder.encode(json(where).toString(), "UTF-8");
            String path = className.equals("_User") ? "users" : "classes/" + className;
            return request("GET", path + "?where=" + query, null).getJSONArray("results");
        } catch (Exception e) {
            throw e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
        }
    }

    /** Signs a new user up on the server and returns its objectId; the password is "secret1". */
    public static String createUser(String email, Object... fields) {
        Object[] all = new Object[fields.length + 6];
        all[0] = "username";
        all[1] = email;
        all[2] = "email";
        all[3] = email;
        all[4] = "password";
        all[5] = "secret1";
        System.arraycopy(fields, 0, all, 6, fields.length);
        return create("_User", all);
    }

    public static String uniqueEmail() {
        return "user" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
    }

    public static JSONObject pointer(String className, String objectId) {
        return json("__type", "Pointer", "className", className, "objectId", objectId);
    }

    public static JSONObject date(long millis) {
        java.text.SimpleDateFormat iso = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        iso.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return json("__type", "Date", "iso", iso.format(new java.util.Date(millis)));
    }

    public static JSONObject json(Object... pairs) {
        try {
            JSONObject object = new JSONObject();
            for (int i = 0; i < pairs.length; i += 2) {
                object.put((String) pairs[i], pairs[i + 1]);
            }
            return object;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds, for at most 20 seconds. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                Thread.sleep(50);
            }
        } catch (AssertionError | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs every SyncService intent that the app has started so far, in order, on this thread. */
    public static void runSyncService() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent intent;
        while ((intent = app.getNextStartedService()) != null) {
            if (SyncService.class.getName().equals(intent.getComponent().getClassName())) {
                Robolectric.buildIntentService(SyncService.class, intent).create().handleIntent().destroy();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
