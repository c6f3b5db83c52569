/*
 * Flattens a Transaction, its reward, the reward's prompt and its selfie into plain fields, so the
 * data can be written to an Android Parcel, turned into a nested map, and rebuilt as Simple model
 * objects. The Transaction constructor takes the snapshot once. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order. getMap builds user, transaction and
 * selfie entries. getSimpleTransaction rebuilds a detached transaction whose selfie and reward are
 * present only when their ids were captured.
 */
package com.jalsaza.payyourselfie.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class RemotelySaveableTransaction implements Parcelable {

    private String userId;
    /**
     * Holds Transaction.Type's integer value rather than its ordinal, and getSimpleTransaction
     * turns it back with forInteger.
     */
    private int transactionType;
    /**
     * Holds the Status ordinal, so reordering Transaction.Status constants changes what stored or
     * parceled values mean.
     */
    private int transactionStatus;
    private double value;
    private String localId;
    private String remoteId;
    private boolean ageValidated;
    private boolean geoValidated;

    /**
     * The reward fields stay null or 0.0 when the transaction has no reward, and the two prompt
     * ids also stay null when the reward has no prompt.
     */
    private String rewardRemoteId;
    private String rewardLocalId;
    private double rewardAmount;
    private String rewardType;
    private String rewardPromptRemoteId;
    private String rewardPromptLocalId;

    /**
     * Boxed so the Parcel format can carry an absent channel, using a presence byte before the
     * int.
     */
    private Integer shareChannel;
    private String shareURL;

    /**
     * The selfie fields keep their defaults (0, null, 0.0) when the transaction has no selfie.
     */
    private int selfieStatus;
    private String selfieLocalImageURI;
    /**
     * Holds the selfie's local id, and getSimpleSelfie treats null here as no selfie.
     */
    private String pysSelfieId;
    private String selfieRemoteId;
    private String selfieRemoteImageURI;

    private double latitude;
    private double longitude;


    /**
     * Copies each value once into strings and primitives, so later changes to the transaction or
     * its parts do not show here. getType, getStatus and getShareChannel are dereferenced without
     * checks, so the transaction must supply all three.
     */
    public RemotelySaveableTransaction(Transaction transaction) {
        userId = transaction.getUserId();
        transactionType = transaction.getType().getIntegerValue();
        transactionStatus = transaction.getStatus().ordinal();
        value = transaction.getValue();
        localId = transaction.getLocalId();
        remoteId = transaction.getRemoteId();
        ageValidated = transaction.isAgeValidated();
        geoValidated = transaction.isGeoValidated();
        if (transaction.getReward() != null) {
            Reward reward = transaction.getReward();
            rewardRemoteId = reward.getRemoteId();
            rewardLocalId = reward.getLocalId();
            rewardType = reward.getType();
            rewardAmount = reward.getAmount();

            if (reward.getPrompt() != null) {
                Prompt rewardPrompt = reward.getPrompt();
                rewardPromptLocalId = rewardPrompt.getLocalId();
                rewardPromptRemoteId = rewardPrompt.getRemoteId();
            }
        }
        // Stores the channel's ordinal, so the order of the Transaction.Channel constants fixes
        // the meaning of this number.
        shareChannel = transaction.getShareChannel().ordinal();
        shareURL = transaction.getShareUrl();

        if (transaction.getSelfie() != null) {
            Selfie selfie = transaction.getSelfie();
            selfieStatus = selfie.getStatus().ordinal();
            selfieLocalImageURI = selfie.getLocalImageUri();
            selfieRemoteImageURI = selfie.getRemoteImageUri();
            pysSelfieId = selfie.getLocalId();
            selfieRemoteId = selfie.getRemoteId();
            latitude = selfie.getLatitude();
            longitude = selfie.getLongitude();
        }
    }

    /**
     * Builds a fresh map on each call with three top-level keys: user, transaction and selfie.
     * Image URIs, selfie remote id, reward amount, reward type and prompt ids are left out.
     */
    public Map<String, Object> getMap() {
        Map<String, Object> out = new HashMap<>();

        // User
        out.put("user", userId);

        // Transaction
        Map<String, Object> transactionMap = new HashMap<>();
        transactionMap.put("pysTransactionId", localId);
        transactionMap.put("transactionType", transactionType);
        transactionMap.put("status", transactionStatus);
        transactionMap.put("amount", value);
        transactionMap.put("ageValidated", ageValidated);
        transactionMap.put("geoValidated", geoValidated);
        // Optional keys are omitted rather than mapped to null, and the reward is sent by remote
        // id only, so a reward known only locally produces no reward key.
        if (rewardRemoteId != null) transactionMap.put("reward", rewardRemoteId);
        if (shareChannel != null) transactionMap.put("shareChannel", shareChannel);
        if (shareURL != null) transactionMap.put("shareURL", shareURL);

        // Selfie
        Map<String, Object> selfieMap = new HashMap<>();
        // The selfie entry is always added, so with no selfie it holds status 0, a null
        // pysSelfieId and a location of 0.0, 0.0.
        selfieMap.put("status", selfieStatus);
        selfieMap.put("pysSelfieId", pysSelfieId);

        // The location nests as its own map inside the selfie map.
        Map<String, Double> locationMap = new HashMap<>();
        locationMap.put("latitude", latitude);
        locationMap.put("longitude", longitude);
        selfieMap.put("location", locationMap);

        // Assemble Maps
        out.put("transaction", transactionMap);
        out.put("selfie", selfieMap);

        return out;
    }

    // returns the local image Uri
    public String getSelfieLocalImageURI() {
        return selfieLocalImageURI;
    }

    /**
     * Returns the remote image URI captured from the selfie, or null when there was none.
     */
    public String getSelfieRemoteImageURI() {
        return selfieRemoteImageURI;
    }

    public String getLocalId() {
        return localId;
    }

    // basic translation of RemotelySaveableTransaction into a Transaction
    public SimpleTransaction getSimpleTransaction() {
        // Reverses the constructor's encodings: type through forInteger, and status and channel by
        // indexing values() with the stored ordinal.
        SimpleTransaction tx = new SimpleTransaction();
        tx.setLocalId(localId);
        tx.setRemoteId(remoteId);
        tx.setUserId(userId);
        tx.setType(Transaction.Type.forInteger(transactionType));
        // For example, a stored status of 1 yields the second Status constant, while a number
        // outside the enum's range throws ArrayIndexOutOfBoundsException.
        tx.setStatus(Transaction.Status.values()[transactionStatus]);
        tx.setValue(value);
        tx.setAgeValidated(ageValidated);
        tx.setGeoValidated(geoValidated);

        // shareChannel is unboxed here, so this method needs it set.
        Transaction.Channel channel = Transaction.Channel.values()[shareChannel];
        tx.setShareChannel(channel);
        tx.setShareUrl(shareURL);

        // Both helpers return null when the matching id was never captured.
        tx.setSelfie(getSimpleSelfie());
        tx.setReward(getSimpleReward());
        return tx;
    }

    /**
     * Rebuilds the selfie with the transaction's user id, because the selfie's own user id is not
     * captured by the constructor.
     */
    public SimpleSelfie getSimpleSelfie() {
        SimpleSelfie s = null;
        if (pysSelfieId != null) { // only worry about Selfie if it exists via pysId
            s = new SimpleSelfie();
            s.setLocalId(pysSelfieId);
            s.setRemoteId(selfieRemoteId);
            s.setUserId(userId);
            s.setLocalImageUri(selfieLocalImageURI);
            s.setRemoteImageUri(selfieRemoteImageURI);
            // Status comes back by ordinal, so the order of the Selfie.Status constants must stay
            // stable.
            s.setStatus(Selfie.Status.values()[selfieStatus]);
            s.setLatitude(latitude);
            s.setLongitude(longitude);
        }
        return s;
    }

    /**
     * Presence is keyed on the local id here, while getMap keys its reward entry on the remote id.
     */
    private SimpleReward getSimpleReward() {
        SimpleReward r = null;
        if (rewardLocalId != null) {
            r = new SimpleReward();
            r.setLocalId(rewardLocalId);
            r.setRemoteId(rewardRemoteId);
            r.setAmount(rewardAmount);
            r.setType(rewardType);
            // Attaches a prompt object even when the reward had no prompt, and its ids are then
            // null.
            r.setPrompt(getSimplePrompt());
        }
        return r;
    }

    /**
     * Always returns a new SimplePrompt carrying only the two ids, with every other field at
     * SimplePrompt's defaults.
     */
    public SimplePrompt getSimplePrompt() {
        SimplePrompt prompt = new SimplePrompt();
        prompt.setRemoteId(rewardPromptRemoteId);
        prompt.setLocalId(rewardPromptLocalId);
        return prompt;
    }


    /**
     * Parcelable factory that Android uses to rebuild instances through the Parcel constructor and
     * to size arrays.
     */
    public static final Creator<RemotelySaveableTransaction> CREATOR = new Creator<RemotelySaveableTransaction>() {
        @Override
        public RemotelySaveableTransaction createFromParcel(Parcel in) {
            return new RemotelySaveableTransaction(in);
        }

        @Override
        public RemotelySaveableTransaction[] newArray(int size) {
            return new RemotelySaveableTransaction[size];
        }
    };

    /**
     * Must read fields in exactly the order writeToParcel writes them, since any mismatch shifts
     * every later read.
     */
    protected RemotelySaveableTransaction(Parcel in) {
        userId = in.readString();
        transactionType = in.readInt();
        transactionStatus = in.readInt();
        value = in.readDouble();
        localId = in.readString();
        remoteId = in.readString();
        // Booleans are carried as a byte, with any nonzero value meaning true.
        ageValidated = in.readByte() != 0;
        geoValidated = in.readByte() != 0;

        rewardRemoteId = in.readString();
        rewardLocalId = in.readString();
        rewardAmount = in.readDouble();
        rewardType = in.readString();
        rewardPromptRemoteId = in.readString();
        rewardPromptLocalId = in.readString();

        // Reads the presence byte first, where 0 means no channel and no int follows.
        shareChannel = in.readByte() == 0 ? null : in.readInt();
        shareURL = in.readString();

        // The selfie status int is always present because writeToParcel always writes it, even
        // without a selfie.
        selfieStatus = in.readInt();
        selfieLocalImageURI = in.readString();
        pysSelfieId = in.readString();
        selfieRemoteId = in.readString();
        selfieRemoteImageURI = in.readString();

        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here defines the layout that the Parcel constructor reads back.
        dest.writeString(userId);
        dest.writeInt(transactionType); // not type
        dest.writeInt(transactionStatus);
        dest.writeDouble(value);
        dest.writeString(localId);
        dest.writeString(remoteId);
        dest.writeByte((byte) (ageValidated ? 1 : 0));
        dest.writeByte((byte) (geoValidated ? 1 : 0));

        dest.writeString(rewardRemoteId);
        dest.writeString(rewardLocalId);
        dest.writeDouble(rewardAmount);
        dest.writeString(rewardType);
        dest.writeString(rewardPromptRemoteId);
        dest.writeString(rewardPromptLocalId);

        // The presence flag lets a null Integer survive the round trip.
        if (shareChannel == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(shareChannel);
        }
        dest.writeString(shareURL);

        dest.writeInt(selfieStatus);
        dest.writeString(selfieLocalImageURI);
        dest.writeString(pysSelfieId);
        dest.writeString(selfieRemoteId);
        dest.writeString(selfieRemoteImageURI);

        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }
}
