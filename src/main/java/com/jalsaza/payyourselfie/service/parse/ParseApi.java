/*
 * Implements the app's ApiService on the Parse SDK, with Facebook sign-in through the Facebook SDK
 * and ParseFacebookUtils. The constructor sets everything up and must run before any other call:
 * it registers the ParseObject subclasses, initializes Parse with keys from string resources, and
 * then initializes Facebook. The account methods (login, Facebook login, signup, logout, refresh)
 * run in the background and report through callbacks, and a successful login links the device
 * installation to the current user for push. The sync and save methods call Parse Cloud functions
 * synchronously, catch ParseException and return an empty list, null or false; the referral and
 * location methods call their cloud functions in the background instead.
 */
package com.jalsaza.payyourselfie.service.parse;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.parse.DeleteCallback;
import com.parse.FindCallback;
import com.parse.FunctionCallback;
import com.parse.GetCallback;
import com.parse.LogInCallback;
import com.parse.LogOutCallback;
import com.parse.Parse;
import com.parse.ParseCloud;
import com.parse.ParseCrashReporting;
import com.parse.ParseException;
import com.parse.ParseFacebookUtils;
import com.parse.ParseFile;
import com.parse.ParseInstallation;
import com.parse.ParseObject;
import com.parse.ParsePush;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.SignUpCallback;
import com.jalsaza.payyourselfie.R;
import com.jalsaza.payyourselfie.model.MessageSetting;
import com.jalsaza.payyourselfie.model.Prompt;
import com.jalsaza.payyourselfie.model.PromptSetting;
import com.jalsaza.payyourselfie.model.ReferralData;
import com.jalsaza.payyourselfie.model.RemotelySaveableTransaction;
import com.jalsaza.payyourselfie.model.Selfie;
import com.jalsaza.payyourselfie.model.SimpleReferralData;
import com.jalsaza.payyourselfie.model.SyncedObject;
import com.jalsaza.payyourselfie.model.Transaction;
import com.jalsaza.payyourselfie.model.User;
import com.jalsaza.payyourselfie.service.ApiService;
import com.jalsaza.payyourselfie.service.AppService;
import com.jalsaza.payyourselfie.service.parse.model.ParseCharity;
import com.jalsaza.payyourselfie.service.parse.model.ParseMessage;
import com.jalsaza.payyourselfie.service.parse.model.ParseMessageSetting;
import com.jalsaza.payyourselfie.service.parse.model.ParsePayout;
import com.jalsaza.payyourselfie.service.parse.model.ParsePrompt;
import com.jalsaza.payyourselfie.service.parse.model.ParsePromptMessage;
import com.jalsaza.payyourselfie.service.parse.model.ParsePromptSetting;
import com.jalsaza.payyourselfie.service.parse.model.ParseReward;
import com.jalsaza.payyourselfie.service.parse.model.ParseSelfie;
import com.jalsaza.payyourselfie.service.parse.model.ParseTransaction;
import com.jalsaza.payyourselfie.service.parse.model.ParseTransactionPayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only the application context; the session lives in the Parse SDK's static current user and
 * installation, so every instance of this class sees the same logged-in state.
 */
public class ParseApi implements ApiService {
    private static final String TAG = ParseApi.class.getSimpleName();

    // The names of the fields that we have added to the User object in Parse.
    public static final String ROW_FIRSTNAME = "firstName";
    public static final String ROW_LASTNAME = "lastName";
    public static final String ROW_ADDRESS = "address1";
    public static final String ROW_CITY = "city";
    public static final String ROW_STATE = "state";
    /**
     * The zip code is stored in the postalCode column. FacebookField repeats several of these
     * column names as literals rather than using these constants, so renaming a column means
     * changing both places.
     */
    public static final String ROW_ZIPCODE = "postalCode";
    public static final String ROW_BIRTHDATE = "birthdate";
    public static final String ROW_EMAIL = "email";
    public static final String ROW_FACEBOOK_ID = "facebookID";
    public static final String ROW_FACEBOOK_LINK = "facebookLink";
    public static final String ROW_ACCOUNT_STATUS = "accountStatus";
    public static final String ROW_GENDER = "gender";
    public static final String ROW_TIMEZONE = "timezone";

    /**
     * Used for string resources and the login-failure toast, and handed to the Parse and Facebook
     * initializers.
     */
    private final Context context;

    /**
     * Order matters here. Subclasses are registered before Parse.initialize, and Parse is
     * initialized before ParseUser.getCurrentUser is read. ParseFacebookUtils.initialize comes
     * last, after FacebookSdk.sdkInitialize, because it depends on both SDKs being ready.
     */
    @SuppressWarnings("ConstantConditions")
    public ParseApi(Context context) {
        // Keep a reference to the context.
        this.context = context;

        // Enable Crash Reporting
        ParseCrashReporting.enable(context);

        // Register all of our custom subclasses of ParseObject
        ParseObject.registerSubclass(ParseReward.class);
        ParseObject.registerSubclass(ParsePrompt.class);
        ParseObject.registerSubclass(ParsePromptSetting.class);
        ParseObject.registerSubclass(ParseSelfie.class);
        ParseObject.registerSubclass(ParseTransaction.class);
        ParseObject.registerSubclass(ParsePayout.class);
        ParseObject.registerSubclass(ParseMessage.class);
        ParseObject.registerSubclass(ParseMessageSetting.class);
        ParseObject.registerSubclass(ParseTransactionPayout.class);
        ParseObject.registerSubclass(ParseCharity.class);
        ParseObject.registerSubclass(ParsePromptMessage.class);

        // Set up Parse for requests going forward
        String APP_ID = context.getString(R.string.parseAppID);
        String CLIENT_KEY = context.getString(R.string.parseClientKey);
        Parse.initialize(context, APP_ID, CLIENT_KEY);

        // Set up the push notification subscription for the current user.
        if(ParseUser.getCurrentUser() != null) {
            // Links the installation only when a session was restored from the device; otherwise
            // the login paths link it later.
            setupPushSubscription();
        }

        // Initialize the Facebook SDK before executing any other operations (especially ones that deal with authorization or publishing)
        FacebookSdk.sdkInitialize(context);
        // Initialize the Parse/Facebook utility object
        ParseFacebookUtils.initialize(context);
    }

    @Override
    public User getCurrentUser() {
        // Makes no network call. ParseUser.getCurrentUser() is null when no one is logged in, and
        // that null is passed to createUser unchanged.
        return ParseUserUtils.createUser(ParseUser.getCurrentUser());
    }

    @Override
    public void refreshCurrentUser(@NonNull final Callback<User> callback) {
        // Assumes a user is logged in. The refetched user is converted only when the fetch returns
        // one, so on failure the callback gets a null user along with the exception.
        ParseUser parseUser = ParseUser.getCurrentUser();
        parseUser.fetchInBackground(new GetCallback<ParseUser>() {
            @Override
            public void done(ParseUser refreshedParseUser, ParseException e) {
                User user = null;
                if(refreshedParseUser != null) {
                    user = ParseUserUtils.createUser(refreshedParseUser);
                }
                callback.done(user, e);
            }
        });
    }

    @Override
    public void saveUser(User user) {
        // Takes no callback and returns nothing, so the outcome of the update stays inside
        // ParseUserUtils.
        ParseUserUtils.updateParseUser(user);
    }


    @Override
    public void login(String email, String password, @NonNull final Callback<User> callback) {
        // Captured so the toast inside the background callback can use it.
        final Context context = this.context;
        ParseUser.logInInBackground(email, password, new LogInCallback() {
            public void done(ParseUser user, ParseException e) {
                if (user != null) {
                    callback.done(ParseUserUtils.createUser(user), e);
                    // Runs after the caller's callback, so code in that callback cannot count on
                    // the installation already pointing at this user.
                    setupPushSubscription();
                } else {
                    // A failure is reported twice: as a long toast here, and to the callback as a
                    // null user with the ParseException.
                    Toast.makeText(context, R.string.login_failed, Toast.LENGTH_LONG).show();
                    callback.done(null, e);
                }
            }
        });
    }

    /**
     * There are three outcomes. A Parse error, or no user, gives a generic LoginProviderException.
     * A new user, or an existing one without an email, goes through the Graph "me" request so that
     * profile fields can be filled in. A returning user who already has an email is passed
     * straight through. The boolean given to the callback says whether this login created the
     * Parse user.
     */
    @Override
    public void loginViaFacebook(final Activity activity, @NonNull final ThirdPartyLoginCallback callback) {
        final Resources resources = activity.getResources();
        // The email permission matters because the Graph email becomes the username and is checked
        // against existing accounts.
        List<String> permissions = Arrays.asList("public_profile", "email");
        ParseFacebookUtils.logInWithReadPermissionsInBackground(activity, permissions, new LogInCallback() {
            @Override
            public void done(final ParseUser parseUserFromFacebook, ParseException parseException) {
                if (parseException == null) {
                    if (parseUserFromFacebook == null) {
                        Exception exception =
                                new LoginProviderException(
                                        resources.getString(R.string.uh_oh),
                                        resources.getString(R.string.login_error_generic)
                                );
                        callback.done(null, false, exception);
                    } else if (parseUserFromFacebook.isNew() || TextUtils.isEmpty(parseUserFromFacebook.getEmail())) {
                        // Read once here so that every branch of the nested callback reports the
                        // same value.
                        final boolean isNewParseUser = parseUserFromFacebook.isNew();
                        makeFacebookMeRequestWithParseUser(parseUserFromFacebook, resources, new Callback<ParseUser>() {
                            @Override
                            public void done(ParseUser parseUser, final Exception e) {
                                // Applies only to a brand-new account whose email another user
                                // already holds. Here parseUser is that other, existing account.
                                // The account just created by Facebook login is deleted, and the
                                // callback gets the existing user, true and the
                                // EmailAlreadyExistsException. Any error from the delete itself is
                                // ignored.
                                if(e != null && isNewParseUser && EmailAlreadyExistsException.class.isAssignableFrom(e.getClass())) {
                                    // We have a new user, but an account with their email address already exists,
                                    // so the new ParseUser is deleted.
                                    final User user = ParseUserUtils.createUser(parseUser);
                                    parseUserFromFacebook.deleteInBackground(new DeleteCallback() {
                                        @Override
                                        public void done(ParseException deleteException) {
                                            callback.done(user, true, e);
                                        }
                                    });
                                } else if (e == null && parseUser != null) {
                                    // This is the success path. The Facebook fields were copied
                                    // onto parseUser, so the converted user is passed through the
                                    // same ParseUserUtils.updateParseUser path that saveUser uses
                                    // before the installation is linked.
                                    User user = ParseUserUtils.createUser(parseUser);
                                    ParseUserUtils.updateParseUser(user);
                                    setupPushSubscription();
                                    callback.done(user, isNewParseUser, e);
                                } else {
                                    // The original error, such as an email that another account
                                    // holds, is replaced by a generic one. When there is no error
                                    // either, the callback gets a null user and a null exception.
                                    Exception exception = null;
                                    if(e != null) {
                                        exception = new LoginProviderException(
                                                resources.getString(R.string.uh_oh),
                                                resources.getString(R.string.login_error_generic)
                                        );
                                    }
                                    callback.done(null, false, exception);
                                }
                            }
                        });
                    } else if(!parseUserFromFacebook.isNew()) {
                        // Reached only for an existing user who already has an email, since new
                        // users took the branch above. Both isNew() and parseException are false
                        // or null here, and push is linked after the callback, as in login.
                        User user = ParseUserUtils.createUser(parseUserFromFacebook);
                        callback.done(user, parseUserFromFacebook.isNew(), parseException);
                        setupPushSubscription();
                    }
                } else {
                    // Any ParseException from the Facebook login is replaced by the same generic
                    // message; the original error is not passed on.
                    Exception exception =
                            new LoginProviderException(
                                    resources.getString(R.string.uh_oh),
                                    resources.getString(R.string.login_error_generic)
                            );

                    callback.done(null, false, exception);
                }
            }
        });
    }

    /**
     * Fetches the Facebook profile and completes with one of these: NoEmailException for an empty
     * email value; EmailAlreadyExistsException together with the first account that holds that
     * email; the raw ParseException from the lookup; a generic LoginException for unreadable JSON
     * or a Graph error; or parseUser with the Facebook fields merged in. When the response carries
     * neither data nor an error, parseUser comes back unchanged.
     */
    private void makeFacebookMeRequestWithParseUser(final ParseUser parseUser, final Resources resources, final Callback<ParseUser> callback) {
        GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(final JSONObject jsonObject, GraphResponse response) {
                if (jsonObject != null) {
                    try {
                        // getString throws JSONException when the key is absent, so a profile with
                        // no email key ends in the generic LoginException. NoEmailException covers
                        // only a present but empty value.
                        final String email = jsonObject.getString("email");
                        // Repeats the caller's test. A user who is neither new nor missing an
                        // email gets the fields merged without a duplicate check.
                        if (parseUser.isNew() || TextUtils.isEmpty(parseUser.getEmail())) {
                            if(TextUtils.isEmpty(email)) {
                                Exception error =
                                        new NoEmailException(
                                                resources.getString(R.string.uh_oh),
                                                resources.getString(R.string.no_email));
                                callback.done(null, error);
                            } else {
                                ParseQuery<ParseUser> query = ParseUser.getQuery();
                                query.whereEqualTo("email", email);
                                query.findInBackground(new FindCallback<ParseUser>() {
                                    @Override
                                    public void done(List<ParseUser> objects, ParseException e) {
                                        if (e != null) {
                                            callback.done(null, e);
                                        } else if (objects.size() > 0) {
                                            String format = resources.getString(R.string.login_exists);
                                            String errorMessage = String.format(format, email);
                                            Exception exception =
                                                    new EmailAlreadyExistsException(
                                                            resources.getString(R.string.uh_oh),
                                                            errorMessage
                                                    );
                                            ParseUser firstParseUser = objects.get(0);
                                            callback.done(firstParseUser, exception);
                                        } else {
                                            ParseUser user = updateParseUserWithJSON(parseUser, jsonObject);
                                            callback.done(user, null);
                                        }
                                    }
                                });
                            }
                        } else {
                            ParseUser user = updateParseUserWithJSON(parseUser, jsonObject);
                            callback.done(user, null);
                        }
                    } catch (JSONException e) {
                        Log.d(TAG, "Error parsing returned user data. ", e);
                        Exception ex =
                                new LoginException(
                                        resources.getString(R.string.uh_oh),
                                        resources.getString(R.string.login_error_generic)
                                );
                        callback.done(null, ex);
                    }
                } else if (response.getError() != null) {
                    // The category only changes the log message; all three categories lead to the
                    // same generic LoginException.
                    switch (response.getError().getCategory()) {
                        case LOGIN_RECOVERABLE:
                            Log.d(TAG, "Authentication error: ", response.getError().getException());
                            break;
                        case TRANSIENT:
                            Log.d(TAG, "Transient error. Try again. ", response.getError().getException());
                            break;
                        case OTHER:
                            Log.d(TAG, "Some other error: ", response.getError().getException());
                            break;
                    }
                    Exception ex =
                            new LoginException(
                                    resources.getString(R.string.uh_oh),
                                    resources.getString(R.string.login_error_generic)
                            );
                    callback.done(null, ex);
                } else {
                    callback.done(parseUser, null);
                }
            }
        });
        // Returns at once; onCompleted runs when the Graph response arrives.
        request.executeAsync();
    }

    /**
     * Fills only the columns the Parse user has no value for yet, so existing values are kept. A
     * key missing from the JSON is logged and skipped without stopping the loop. For example, with
     * firstName already set and JSON holding first_name and a timezone of -5, only timezone is
     * written, handed to ParseUserUtils with Integer as its type. The same Parse user object is
     * changed and returned.
     */
    private ParseUser updateParseUserWithJSON(ParseUser parseUser, JSONObject jsonObject) {
        for (FacebookField facebookField : FacebookField.values()) {
            try {
                Object value = jsonObject.get(facebookField.facebookFieldName);
                if (parseUser.get(facebookField.parseFieldName) == null
                        && !TextUtils.isEmpty(String.valueOf(value))) {
                    ParseUserUtils.safeSet(parseUser, facebookField.parseFieldName, value, facebookField.parseType);
                }
            } catch (JSONException e) {
                Log.e(TAG, "JSON Parsing Error: ", e);
            }
        }
        // Covers an email column that holds an empty string rather than null, which the loop above
        // leaves alone because get() is non-null.
        try {
            String email = jsonObject.getString(FacebookField.EMAIL.facebookFieldName);
            if (TextUtils.isEmpty(parseUser.getEmail())) {
                parseUser.setEmail(email);
            }
        } catch (JSONException e) {
            Log.e(TAG, "JSON Parsing Error: ", e);
        }
        if (!TextUtils.isEmpty(parseUser.getEmail())) {
            // The username follows the email, just as signup uses the email as the username.
            parseUser.setUsername(parseUser.getEmail());
        }
        return parseUser;
    }

    /**
     * Maps each Graph profile key to its Parse column and the type its value is stored as. ID is
     * stored as a Long, TIMEZONE as an Integer, and the rest as Strings.
     */
    private enum FacebookField {

        EMAIL ("email", "email", String.class),
        FIRST_NAME ("first_name", "firstName", String.class),
        LAST_NAME ("last_name", "lastName", String.class),
        GENDER ("gender", "gender", String.class),
        ID ("id", "facebookID", Long.class),
        LINK ("link", "facebookLink", String.class),
        TIMEZONE ("timezone", "timezone", Integer.class);

        private static final Map<String, String> facebookFieldNameToParseFieldName = new HashMap<>();
        static {
            FacebookField[] facebookFields = FacebookField.values();
            for(FacebookField facebookField : facebookFields) {
                facebookFieldNameToParseFieldName.put(
                        facebookField.facebookFieldName,
                        facebookField.parseFieldName
                );
            }
        }

        private final String facebookFieldName;
        private final String parseFieldName;
        /**
         * A raw Class given to ParseUserUtils as the target type for the JSON value.
         */
        private final Class parseType;

        FacebookField(String facebookFieldName,
                      String parseFieldName,
                      Class parseType) {
            this.facebookFieldName = facebookFieldName;
            this.parseFieldName = parseFieldName;
            this.parseType = parseType;
        }
    }



    /**
     * Sets the installation's owner to the current user and saves it without waiting, then
     * subscribes to push in the background. It is called from the constructor when a session
     * exists, and after each successful password or Facebook login.
     */
    private void setupPushSubscription() {
        ParseInstallation parseInstallation = ParseInstallation.getCurrentInstallation();
        ParseUser currentUser = ParseUser.getCurrentUser();
        parseInstallation.put("owner", currentUser);
        parseInstallation.saveInBackground();
        ParsePush.subscribeInBackground("");
    }

    /**
     * Uses the email as both the username and the email column, and stores the birthdate and
     * postal code in custom columns. The callback receives only the error.
     */
    @Override
    public void signup(String email, String password, Date birthdate, String zipcode, @NonNull final Callback<Void> callback) {
        ParseUser pu = new ParseUser();
        pu.setUsername(email);
        pu.setPassword(password);
        pu.put(ROW_EMAIL, email);
        pu.put(ROW_BIRTHDATE, birthdate);
        pu.put(ROW_ZIPCODE, zipcode);

        pu.signUpInBackground(new SignUpCallback() {
            @Override
            public void done(ParseException e) {
                callback.done(null, e);
            }
        });
    }

    @Override
    public void logout(@NonNull final Callback<Void> callback) {
        ParseUser.logOutInBackground(new LogOutCallback() {
            @Override
            public void done(ParseException e) {
                // Only the error is passed on; the callback's value is always null.
                callback.done(null, e);
            }
        });
    }

    @Override
    public void updateUserReferral(String referringUserId, @NonNull final Callback<Void> callback) {
        // The referring user's id is sent to the cloud function as senderID. The function's return
        // value is dropped.
        Map<String, Object> params = new HashMap<>();
        params.put("senderID", referringUserId);

        ParseCloud.callFunctionInBackground("updateUserReferral", params, new FunctionCallback<Object>() {

            @Override
            public void done(Object o, ParseException e) {
                callback.done(null, e);
            }
        });
    }

    @Override
    public void getReferralData(String referrerId, String selfieId, @NonNull final Callback<ReferralData> callback) {
        Map<String,Object> params = new HashMap<>();
        params.put("userId", referrerId);
        params.put("pysId", selfieId);
        // Reads the returned map by the keys name and url, and either can be null in the
        // SimpleReferralData. A failed call gives a null result together with the exception.
        ParseCloud.callFunctionInBackground("getReferralData", params, new FunctionCallback<HashMap<String, Object>>() {
            @Override
            public void done(HashMap<String, Object> rd, ParseException e) {
                ReferralData referralData = null;
                if(rd != null) {
                    String fullName = (String) rd.get("name");
                    String selfieURL = (String) rd.get("url");
                    referralData = new SimpleReferralData(fullName, selfieURL);
                }
                callback.done(referralData, e);
            }
        });
    }

    /**
     * Blocks on the cloud call, so it must run off the main thread. Without a logged-in user it
     * returns an empty list and makes no call. Only elements that implement SyncedObject are kept,
     * and the rest are dropped silently. A ParseException is printed and also gives an empty list,
     * so callers cannot tell a failure from a sync with no changes.
     */
    @NonNull
    @Override
    public List<SyncedObject> getData(Date sinceAppDate, Date sinceUserDate, Date sinceMsgDate) {
        List<SyncedObject> responseList = new ArrayList<>();
        if(getCurrentUser() != null) {
            try {
                Map<String, Object> map = new HashMap<>();
                map.put("sinceAppDate", sinceAppDate);
                map.put("sinceUserDate", sinceUserDate);
                map.put("sinceMessageDate", sinceMsgDate);
                map.put("userObjectId", getCurrentUser().getRemoteId());
                map.put("needsPayout", "needsPayout");
                List<Object> functionResponse = ParseCloud.callFunction("updatedAppAndUserData", map);
                for (Object object : functionResponse) {
                    if (object instanceof SyncedObject) {
                        responseList.add((SyncedObject) object);
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
                // Exceptions mean lost data. Sorry.
                responseList = new ArrayList<>();
            }
        }
        return responseList;
    }

    /**
     * Filters and handles failure the same way as getData, against updatedUserDataWithPromise with
     * a single since-date. It reads getCurrentUser().getRemoteId() directly, so it needs a
     * logged-in user.
     */
    @NonNull
    @Override
    public List<SyncedObject> getUserDataSinceDate(Date sinceUserDate) {
        List<SyncedObject> responseList = new ArrayList<>();
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("sinceDate", sinceUserDate);
            map.put("userObjectId", getCurrentUser().getRemoteId());
            List<Object> functionResponse = ParseCloud.callFunction("updatedUserDataWithPromise", map);
            for (Object o : functionResponse) {
                if (o instanceof SyncedObject) {
                    responseList.add((SyncedObject) o);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
            // Exceptions mean lost data. Sorry.
            responseList = new ArrayList<>();
        }
        return responseList;
    }

    /**
     * Blocks. It sends transaction.getMap() to transactionInsertOrUpdate and returns the
     * function's result as a Transaction. If the selfie has no remote image yet, its local file is
     * uploaded afterwards. A failed upload makes the method return null even though the cloud call
     * has already saved the transaction.
     */
    @Override
    public Transaction insertOrUpdateTransaction(RemotelySaveableTransaction transaction) {
        Transaction responseTransaction = null;
        try {
            responseTransaction = ParseCloud.callFunction("transactionInsertOrUpdate", transaction.getMap());
            // A null and an empty remote URI both count as not yet uploaded.
            if(transaction.getSelfieRemoteImageURI() == null || transaction.getSelfieRemoteImageURI().length() == 0) {
                uploadSelfieImage(responseTransaction.getSelfie(), transaction.getSelfieLocalImageURI());
            }
        } catch (ParseException e) {
            e.printStackTrace();
            responseTransaction = null;
        }
        return responseTransaction;
    }

    /**
     * Identifies the setting by the current user's id and the prompt's id, and sends only the
     * hidden flag. A ParseException is printed and gives null.
     */
    @Override
    public PromptSetting insertOrUpdateUserPromptSetting(PromptSetting promptSetting) {
        PromptSetting responseSetting = null;
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("user", getCurrentUser().getRemoteId());
            map.put("prompt", promptSetting.getPrompt().getRemoteId());
            map.put("hidden", promptSetting.isHidden());
            responseSetting = ParseCloud.callFunction("userPromptSettingsInsertOrUpdate", map);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return responseSetting;
    }

    @Override
    public MessageSetting updateMessageSetting(MessageSetting messageSetting) {
        MessageSetting responseSetting = null;
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("user", getCurrentUser().getRemoteId());
            map.put("message", messageSetting.getMessage().getRemoteId());
            // The status is sent as its enum ordinal, so reordering that enum changes what the
            // server receives.
            map.put("status", messageSetting.getStatus().ordinal());
            responseSetting = ParseCloud.callFunction("userMessageSettingsInsertOrUpdate", map);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return responseSetting;
    }

    /**
     * Blocks. Success means only that the payout function returned something non-null. A
     * ParseException is logged and reported as false.
     */
    @Override
    public boolean requestPayout(String charityUID) {
        boolean payoutDidSucceed = false;
        try {
            Map<String,Object> params = new HashMap<>();
            params.put("charity", charityUID);
            Object returnvalue= ParseCloud.callFunction("payout", params);
            if(returnvalue!=null){
                payoutDidSucceed = true;
            }
            else{
                payoutDidSucceed = false;
            }
        } catch (ParseException e) {
            Log.e(TAG, "Payout failed", e);
        }
        return payoutDidSucceed;
    }

    @Override
    public void validateLocation(Prompt prompt, double latitude, double longitude, final AppService.GeoValidationCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("promptId", prompt.getRemoteId());
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        // The callback gets true only when there is no error and the function returns exactly the
        // string YES.
        ParseCloud.callFunctionInBackground("promptValidation", map, new FunctionCallback<String>() {

            @Override
            public void done(String value, ParseException e) {
                callback.onGeoValidationComplete(e == null && value.equals("YES"));
            }
        });
    }

    /**
     * Runs synchronously and must stay off the main thread. It returns null when the local path is
     * empty or the file does not exist. A file that can't be read fails as a failed upload does.
     */
    private ParseSelfie uploadSelfieImage(Selfie selfieObject, String selfieLocalImageURL) throws ParseException {
        ParseSelfie returnSelfie = null;

        // Verify that this local image URI exists.
        if(TextUtils.isEmpty(selfieLocalImageURL) || !new File(selfieLocalImageURL).exists()) {
            // No local image to upload.
            returnSelfie = null;
        } else {
            ParseFile file = null;
            InputStream stream = null;
            try {
                stream = new FileInputStream(selfieLocalImageURL);
                byte[] bytesimage = IOUtils.toByteArray(stream);
                // The bytes are uploaded with the image/jpeg type whatever the file holds, and
                // save() blocks until the upload finishes.
                file = new ParseFile(bytesimage, "image/jpeg");
                file.save();
            } catch (IOException e) {
                // Wrapping keeps ParseException as the only checked exception, which
                // insertOrUpdateTransaction catches.
                throw new ParseException(e);
            } finally {
                // Runs on both success and failure; closeQuietly ignores the null stream left when
                // opening failed.
                IOUtils.closeQuietly(stream);
            }
            // Only an object whose class is exactly ParseSelfie is updated in place. Any other
            // Selfie, subclasses included, is copied into a new ParseSelfie.
            if(selfieObject.getClass().equals(ParseSelfie.class)) {
                returnSelfie = (ParseSelfie) selfieObject;
            } else {
                returnSelfie = new ParseSelfie();
            }
            returnSelfie.setLocalId(selfieObject.getLocalId());
            returnSelfie.setStatus(selfieObject.getStatus());
            returnSelfie.setUser(ParseUser.getCurrentUser());
            returnSelfie.setLocation(selfieObject.getLatitude(), selfieObject.getLongitude());
            returnSelfie.setImage(file);
            if (selfieObject.getPrompt() != null) {
                // Looks up the prompt synchronously by remote id so the selfie points at the
                // stored ParsePrompt. ParseQuery.get throws a ParseException when no object has
                // that id.
                ParseQuery<ParsePrompt> query = ParseQuery.getQuery(ParsePrompt.class);
                ParsePrompt rp = query.get(selfieObject.getPrompt().getRemoteId());
                returnSelfie.setPrompt(rp);
            }
            // Saved last, once the image and prompt are attached. This is the method's second
            // blocking network write, after the file save.
            returnSelfie.save();
        }
        return returnSelfie;
    }
}
