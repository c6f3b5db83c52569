/*
 * Converts between the Parse SDK's user object and the app's User model. createUser copies the
 * Parse user's built-in fields and custom columns into a new User. updateParseUser goes the other
 * way: it writes each non-null User field onto the Parse user cached as current, then saves in the
 * background. safeSet stores one value on a given Parse user, first converting it through its
 * string form to Integer or Long when asked. Both directions use the same ParseApi column
 * constants, so a renamed column must change in one place only.
 */
package com.jalsaza.payyourselfie.service.parse;

import android.util.Log;

import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SaveCallback;
import com.jalsaza.payyourselfie.model.User;

public class ParseUserUtils {

    /**
     * Log tag used when the background save in updateParseUser reports an error.
     */
    private static final String TAG = ParseUserUtils.class.getSimpleName();

    /**
     * Creates an api user object from a parse object.
     *
     * @param pUser the parse user object to be converted.
     *
     * @return the newly created api user.
     */
    public static User createUser( ParseUser pUser ) {
        // A null Parse user yields null rather than an empty User, so callers must check the
        // result.
        User user = null;

        if( pUser != null ) {
            user = new User();
            user.setRemoteId( pUser.getObjectId() );
            user.setSessionToken( pUser.getSessionToken() );
            user.setEmail( pUser.getEmail() );
            user.setUsername( pUser.getUsername() );
            // The birthdate is read both as a string and as a date.
            user.setBirthdate( pUser.getString( ParseApi.ROW_BIRTHDATE ) );
            user.setBirthday( pUser.getDate( ParseApi.ROW_BIRTHDATE ) );
            user.setFirstName( pUser.getString( ParseApi.ROW_FIRSTNAME ) );
            user.setLastName( pUser.getString( ParseApi.ROW_LASTNAME ) );
            user.setAddress( pUser.getString( ParseApi.ROW_ADDRESS ) );
            user.setCity( pUser.getString( ParseApi.ROW_CITY ) );
            user.setState( pUser.getString( ParseApi.ROW_STATE ) );
            user.setZipcode( pUser.getString( ParseApi.ROW_ZIPCODE ) );
            // getInt yields 0 when the column is absent, so a user with no stored status gets
            // whatever setAccountStatusWithInt makes of 0.
            user.setAccountStatusWithInt( pUser.getInt( ParseApi.ROW_ACCOUNT_STATUS ) );
        }

        return( user );
    }

    /**
     * For the current parse user, copy any provided values from the provided user object.
     *
     * @param user the user to take the new values from.
     */
    public static void updateParseUser( User user ) {
        // Updates the user the SDK holds as current, not a user looked up by the argument's remote
        // id.
        ParseUser puser = ParseUser.getCurrentUser();

        // Each field is written only when non-null, so a partial User leaves the other columns as
        // they were; only the Date birthday is written back, never the string birthdate.
        if( user.getEmail() != null ) {
            puser.setEmail( user.getEmail() );
        }
        if( user.getUsername() != null ) {
            puser.setUsername( user.getUsername() );
        }
        if( user.getBirthday() != null ) {
            puser.put( ParseApi.ROW_BIRTHDATE, user.getBirthday() );
        }
        if( user.getFirstName() != null ) {
            puser.put( ParseApi.ROW_FIRSTNAME, user.getFirstName()  );
        }
        if( user.getLastName() != null ) {
            puser.put( ParseApi.ROW_LASTNAME, user.getLastName()  );
        }
        if( user.getAddress() != null ) {
            puser.put( ParseApi.ROW_ADDRESS, user.getAddress()  );
        }
        if( user.getCity() != null ) {
            puser.put( ParseApi.ROW_CITY, user.getCity()  );
        }
        if( user.getState() != null ) {
            puser.put( ParseApi.ROW_STATE, user.getState()  );
        }
        if( user.getZipcode() != null ) {
            puser.put( ParseApi.ROW_ZIPCODE, user.getZipcode()  );
        }

        // Save the update in the background.
        puser.saveInBackground( new SaveCallback() {
            public void done( ParseException e ) {
                if( e != null ) {
                    Log.e( TAG, "Failed to save user", e );
                }
            }
        });
    }

    /**
     * Does nothing unless both key and value are non-null. The value is converted through
     * String.valueOf: with Integer.class, 42L becomes Integer 42; with any other class type it is
     * stored as the string "42". Text that is not a number makes valueOf throw
     * NumberFormatException.
     */
    public static void safeSet( ParseUser parseUser, String key, Object value, Class classType ) {
        if( key != null && value != null ) {
            Object desiredValue = String.valueOf( value );

            if( classType.equals( Integer.class ) ) {
                desiredValue = Integer.valueOf( String.valueOf( value ) );
            } else if( classType.equals( Long.class ) ) {
                desiredValue = Long.valueOf( String.valueOf( value ) );
            }

            parseUser.put( key, desiredValue );
        }
    }
}
