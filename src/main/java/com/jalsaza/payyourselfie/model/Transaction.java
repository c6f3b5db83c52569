package com.jalsaza.payyourselfie.model;

import android.support.annotation.NonNull;

/* Represents an actual transaction in the database */
public interface Transaction extends SyncedObject {

    public static enum Type {

        UNKNOWN(-1),
        PROMPT(0),
        SHARE(1),
        REFERRAL(2),
        DEBIT(3);

        private final int integerValue;

        Type(int value) { this.integerValue = value; }

        public int getIntegerValue() { return integerValue; }

        /**
         * Takes the first constant whose integer matches, so the integers must stay distinct. Any
         * value without a match, e.g. 7, returns UNKNOWN, as -1 does.
         */
        public static Type forInteger(int value) {
            Type type = UNKNOWN;

            for(Type candidateType : values()) {
                if (candidateType.getIntegerValue() == value) {
                    type = candidateType;
                    break;
                }
            }

            return type;
        }

    }

    /**
     * Constants carry no explicit values, so renaming or reordering them changes their name() and
     * ordinal().
     */
    public static enum Channel {
        FACEBOOK,
        TWITTER,
        EMAIL,
        TEXT_MESSAGE,
        PINTEREST,
        INSTAGRAM,
        OTHER,
        ANDROID
    }

    public static enum Status {
        STARTED,
        SUBMITTED,
        ACCEPTED,
        COMPLETED,
        REJECTED,
        DELETED
    }

    // The user ID the transaction belongs to
    String getUserId();

    // The selfie the transaction is associated with
    Selfie getSelfie();

    // The reward associated with the transaction
    Reward getReward();

    // The type of transaction
    @NonNull Type getType();

    // The fulfillment status of the transaction
    @NonNull Status getStatus();

    // The value of the transaction
    double getValue();

    // Whether the associated user's age has been validated against this transaction
    boolean isAgeValidated();

    // Whether the associated user's location has been validated against this transaction
    boolean isGeoValidated();

    // Whether the transaction needs to be validated
    boolean needsValidation();

    // The channel the user shared the Selfie over
    @NonNull Channel getShareChannel();

    // The specific URL the Selfie was shared to
    @NonNull String getShareUrl();
}
