/*
 * Plain mutable Referral pairing a referrer id with a selfie id. The constructor sets both values,
 * each setter replaces one, and neither checks for null or empty values.
 */
package com.jalsaza.payyourselfie.model;

public class SimpleReferral implements Referral {

    private String referrerId;
    private String selfieId;


    public SimpleReferral(String referrerId, String selfieId) {
        this.referrerId = referrerId;
        this.selfieId = selfieId;
    }

    @Override
    public String getReferrerId() {
        return referrerId;
    }

    public void setReferrerId(String referrerId) {
        this.referrerId = referrerId;
    }

    @Override
    public String getSelfieId() {
        return selfieId;
    }

    public void setSelfieId(String selfieId) {
        this.selfieId = selfieId;
    }
}
