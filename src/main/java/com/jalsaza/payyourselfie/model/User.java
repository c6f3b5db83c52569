package com.jalsaza.payyourselfie.model;

import java.util.Date;

/**
 * The signed-in user's account fields, as ParseUserUtils copies them from the Parse user record
 * and the login and payout forms fill them in. Every field may be null.
 */
public class User {
    // The status a user record without an accountStatus reads as: an account in good standing
    private static final int ACCOUNT_STATUS_ACTIVE = 0;

    private String remoteId;
    private String sessionToken;
    private String email;
    private String password;
    private String username;
    private String birthdate;
    private Date birthday;
    private String firstName;
    private String lastName;
    private String address;
    private String city;
    private String state;
    private String zipcode;
    private int accountStatus = ACCOUNT_STATUS_ACTIVE;

    public String getRemoteId() { return remoteId; }

    public void setRemoteId(String remoteId) { this.remoteId = remoteId; }

    public void setSessionToken(String sessionToken) { this.sessionToken = sessionToken; }

    public String getEmail() { return email; }

    public void setEmail(String email) { this.email = email; }

    public void setPassword(String password) { this.password = password; }

    public String getUsername() { return username; }

    public void setUsername(String username) { this.username = username; }

    // The birthdate as the server's string form
    public void setBirthdate(String birthdate) { this.birthdate = birthdate; }

    public Date getBirthday() { return birthday; }

    public void setBirthday(Date birthday) { this.birthday = birthday; }

    public String getFirstName() { return firstName; }

    public void setFirstName(String firstName) { this.firstName = firstName; }

    public String getLastName() { return lastName; }

    public void setLastName(String lastName) { this.lastName = lastName; }

    public String getAddress() { return address; }

    public void setAddress(String address) { this.address = address; }

    public String getCity() { return city; }

    public void setCity(String city) { this.city = city; }

    public String getState() { return state; }

    public void setState(String state) { this.state = state; }

    public String getZipcode() { return zipcode; }

    public void setZipcode(String zipcode) { this.zipcode = zipcode; }

    public void setAccountStatusWithInt(int accountStatus) { this.accountStatus = accountStatus; }

    /**
     * Any account status other than the active one (0, also what a record without the field
     * reads as) locks the user out.
     */
    public boolean isLockedOut() {
        return accountStatus != ACCOUNT_STATUS_ACTIVE;
    }
}
