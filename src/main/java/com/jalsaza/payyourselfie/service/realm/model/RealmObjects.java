/*
 * Converts between the Realm-prefixed record types and the app's model interfaces, in both
 * directions, using only static methods that keep no state. Each apply method copies a model's
 * scalar fields onto an existing record in place, and each to method builds a new Simple-prefixed
 * model from a record. The to methods follow links by calling one another, for example
 * toTransactionPayout to toTransaction to toSelfie and toReward, which both call toPrompt. Most
 * converters share the same rules: a local id is copied only when it is non-empty, a null
 * timestamp becomes the epoch Date(0), and enums are stored as ints. No apply method writes a link
 * field, so links on a record stay as they were.
 */
package com.jalsaza.payyourselfie.service.realm.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalsaza.payyourselfie.model.Charity;
import com.jalsaza.payyourselfie.model.Message;
import com.jalsaza.payyourselfie.model.MessageSetting;
import com.jalsaza.payyourselfie.model.Payout;
import com.jalsaza.payyourselfie.model.Prompt;
import com.jalsaza.payyourselfie.model.PromptMessage;
import com.jalsaza.payyourselfie.model.PromptSetting;
import com.jalsaza.payyourselfie.model.Reward;
import com.jalsaza.payyourselfie.model.Selfie;
import com.jalsaza.payyourselfie.model.SharingChannel;
import com.jalsaza.payyourselfie.model.SimpleCharity;
import com.jalsaza.payyourselfie.model.SimpleMessage;
import com.jalsaza.payyourselfie.model.SimpleMessageSetting;
import com.jalsaza.payyourselfie.model.SimplePayout;
import com.jalsaza.payyourselfie.model.SimplePrompt;
import com.jalsaza.payyourselfie.model.SimplePromptMessage;
import com.jalsaza.payyourselfie.model.SimplePromptSetting;
import com.jalsaza.payyourselfie.model.SimpleReward;
import com.jalsaza.payyourselfie.model.SimpleSelfie;
import com.jalsaza.payyourselfie.model.SimpleTransaction;
import com.jalsaza.payyourselfie.model.SimpleTransactionPayout;
import com.jalsaza.payyourselfie.model.Transaction;
import com.jalsaza.payyourselfie.model.TransactionPayout;

import java.util.Date;

/**
 * Every method is static and reads only its arguments, so calls can be made in any order and from
 * separate call sites without setup.
 */
public class RealmObjects {

    /* PROMPT */

    public static void applyFromPrompt(@NonNull RealmPrompt destination, @NonNull Prompt source) {
        // The local id is written only when it is non-null and non-empty, so a record that already
        // has one keeps it when the incoming model has none. The remote id on the next step is
        // overwritten even with null.
        String localId = source.getLocalId();
        if (localId != null && localId.length() > 0) {
            destination.setLocalId(localId);
        }
        destination.setRemoteId(source.getRemoteId());
        // A missing timestamp is stored as new Date(0), the Unix epoch (1970-01-01T00:00:00Z), so
        // the record never holds a null date. Unlike applyFromSelfie, this overwrites any date the
        // record already had.
        if (source.getCreatedAt() == null) {
            destination.setCreatedAt(new Date(0));
        } else {
            destination.setCreatedAt(source.getCreatedAt());
        }
        if (source.getUpdatedAt() == null) {
            destination.setUpdatedAt(new Date(0));
        } else {
            destination.setUpdatedAt(source.getUpdatedAt());
        }
        destination.setHeadline(source.getHeadline());
        destination.setDetail(source.getDetail());
        destination.setDescription(source.getDescription());
        destination.setActive(source.isActive());
        destination.setStartDate(source.getStartDate());
        destination.setEndDate(source.getEndDate());
        destination.setMinCountToWin(source.getMinCountToWin());
        destination.setPreferredOrder(source.getPreferredOrder());
        destination.setSponsorName(source.getSponsorName());
        destination.setSmallSponsorImage(source.getSmallSponsorImage());
        destination.setLargeSponsorImage(source.getLargeSponsorImage());
        destination.setAgeValidationRequired(source.isAgeValidationRequired());
        destination.setMinimumAge(source.getMinimumAge());
        destination.setAgeValidationMessage(source.getAgeValidationMessage());
        destination.setGeoValidationRequired(source.isGeoValidationRequired());
        destination.setGeoValidationRadius(source.getGeoValidationRadius());
        destination.setGeoValidationLatitude(source.getGeoValidationLatitude());
        destination.setGeoValidationLongitude(source.getGeoValidationLongitude());
        destination.setPreviewable(source.isPreviewable());
    }

    @NonNull
    public static Prompt toPrompt(@NonNull RealmPrompt source) {
        // Builds a new SimplePrompt that mirrors applyFromPrompt field for field, so a model
        // written and read back keeps its values. The exceptions are that a null date comes back
        // as the epoch, and setLocalId is not called when the record's local id is empty.
        SimplePrompt destination = new SimplePrompt();
        String localId = source.getLocalId();
        if (localId != null && localId.length() > 0) {
            destination.setLocalId(localId);
        }
        destination.setRemoteId(source.getRemoteId());
        // The same epoch default on the read side means a record whose date was never set reads as
        // Date(0), not null, so callers of toPrompt can compare dates without a null check.
        if (source.getCreatedAt() == null) {
            destination.setCreatedAt(new Date(0));
        } else {
            destination.setCreatedAt(source.getCreatedAt());
        }
        if (source.getUpdatedAt() == null) {
            destination.setUpdatedAt(new Date(0));
        } else {
            destination.setUpdatedAt(source.getUpdatedAt());
        }
        destination.setHeadline(source.getHeadline());
        destination.setDetail(source.getDetail());
        destination.setDescription(source.getDescription());
        destination.setActive(source.isActive());
        destination.setStartDate(source.getStartDate());
        destination.setEndDate(source.getEndDate());
        destination.setMinCountToWin(source.getMinCountToWin());
        destination.setPreferredOrder(source.getPreferredOrder());
        destination.setSponsorName(source.getSponsorName());
        destination.setSmallSponsorImage(source.getSmallSponsorImage());
        destination.setLargeSponsorImage(source.getLargeSponsorImage());
        destination.setAgeValidationRequired(source.isAgeValidationRequired());
        destination.setMinimumAge(source.getMinimumAge());
        destination.setAgeValidationMessage(source.getAgeValidationMessage());
        destination.setGeoValidationRequired(source.isGeoValidationRequired());
        destination.setGeoValidationRadius(source.getGeoValidationRadius());
        destination.setGeoValidationLatitude(source.getGeoValidationLatitude());
        destination.setGeoValidationLongitude(source.getGeoValidationLongitude());
        destination.setPreviewable(source.getPreviewable());
        return destination;
    }

    /* PROMPT SETTING */

    public static void applyFromSetting(@NonNull RealmPromptSetting destination, @NonNull PromptSetting source) {
        // Unlike applyFromPrompt, the remote id and the user id are also guarded. An empty or null
        // value in the source therefore never clears a value already stored on the record.
        if (source.getLocalId() != null && source.getLocalId().length() > 0) {
            destination.setLocalId(source.getLocalId());
        }
        if (source.getRemoteId() != null && source.getRemoteId().length() > 0) {
            destination.setRemoteId(source.getRemoteId());
        }
        if (source.getCreatedAt() == null) {
            destination.setCreatedAt(new Date(0));
        } else {
            destination.setCreatedAt(source.getCreatedAt());
        }
        if (source.getUpdatedAt() == null) {
            destination.setUpdatedAt(new Date(0));
        } else {
            destination.setUpdatedAt(source.getUpdatedAt());
        }
        if (source.getUserId() != null && source.getUserId().length() > 0) {
            destination.setUserId(source.getUserId());
        }
        // The five flags are copied unconditionally. The linked prompt is not written here, so the
        // record keeps whatever prompt it already links to.
        destination.setAgeValidated(source.isAgeValidated());
        destination.setGeoValidated(source.isGeoValidated());
        destination.setCompleted(source.isCompleted());
        destination.setHidden(source.isHidden());
        destination.setInvalidated(source.isInvalidated());
    }

    @NonNull
    public static PromptSetting toPromptSetting(@NonNull RealmPromptSetting source) {
        // Reads a setting record into a new SimplePromptSetting. The remote id is copied even when
        // null, while the local id and user id are copied only when non-empty.
        SimplePromptSetting destination = new SimplePromptSetting();
        if (source.getLocalId() != null && source.getLocalId().length() > 0) {
            destination.setLocalId(source.getLocalId());
        }
        destination.setRemoteId(source.getRemoteId());
        if (source.getCreatedAt() == null) {
            destination.setCreatedAt(new Date(0));
        } else {
            destination.setCreatedAt(source.getCreatedAt());
        }
        if (source.getUpdatedAt() == null) {
            destination.setUpdatedAt(new Date(0));
        } else {
            destination.setUpdatedAt(source.getUpdatedAt());
        }
        if (source.getUserId() != null && source.getUserId().length() > 0) {
            destination.setUserId(source.getUserId());
        }
        // The record's prompt link must be present. toPrompt reads its fields immediately, so a
        // null link throws NullPointerException at this point.
        destination.setPrompt(toPrompt(source.getPrompt()));
        destination.setAgeValidated(source.isAgeValidated());
        destination.setGeoValidated(source.isGeoValidated());
        destination.setCompleted(source.isCompleted());
        destination.setHidden(source.isHidden());
        destination.setInvalidated(source.isInvalidated());
        return destination;
    }

    /* PROMPT MESSAGE */

    public static void applyFromMessage(@NonNull RealmPromptMessage destination, @NonNull PromptMessage source) {
        // Overload for prompt messages. It is chosen over the RealmMessage overload by the static
        // types at the call site. The ids are guarded against empty values, while both timestamps
        // fall back to the epoch.
        if (source.getLocalId() != null && source.getLocalId().length() > 0) {
            destination.setLocalId(source.getLocalId());
        }
        if (source.getRemoteId() != null && source.getRemoteId().length() > 0) {
            destination.setRemoteId(source.getRemoteId());
        }
        if (source.getCreatedAt() == null) {
            destination.setCreatedAt(new Date(0));
        } else {
            destination.setCreatedAt(source.getCreatedAt());
        }
        if (source.getUpdatedAt() == null) {
            destination.setUpdatedAt(new Date(0));
        } else {
            destination.setUpdatedAt(source.getUpdatedAt());
        }
        // The channel is stored as its enum ordinal. With constants declared A, B, C, channel B
        // stores 1. Reordering the constants changes what already-stored ints mean, and a null
        // channel in the source throws NullPointerException at ordinal().
        destination.setSharingChannel(source.getSharingChannel().ordinal());
        destination.setMessage(source.getMessage());
    }

    @NonNull
    public static PromptMessage toPromptSharingMessage(@NonNull RealmPromptMessage source) {
        SimplePromptMessage destination = new SimplePromptMessage();
        if (source.getLocalId() != null && source.getLocalId().length() > 0) {
            destination.setLocalId(source.getLocalId());
        }
        destination.setRemoteId(source.getRemoteId());
        if (source.getCreatedAt() == null) {
            destination.setCreatedAt(new Date(0));
        } else {
            destination.setCreatedAt(source.getCreatedAt());
        }
        if (source.getUpdatedAt() == null) {
            destination.setUpdatedAt(new Date(0));
        } else {
            destination.setUpdatedAt(source.getUpdatedAt());
        }
        // Same precondition as toPromptSetting: the message record must link to a prompt, because
        // toPrompt dereferences it.
        destination.setPrompt(toPrompt(source.getPrompt()));
        // Reverses the ordinal. values()[1] picks the second declared constant, and any stored int
        // outside 0 to values().length - 1 throws ArrayIndexOutOfBoundsException.
        destination.setSharingChannel(SharingChannel.values()[source.getSharingChannel()]);
        destination.setMessage(source.getMessage());
        return destination;
    }

    /* REWARD */

    public static void applyFromReward(@NonNull RealmReward destination, @NonNull Reward source) {
        // Copies a reward's ids, timestamps, amount and type. The remote id is overwritten even
        // with null, and the prompt link is left unchanged.
        if (source.getLocalId() != null && source.getLocalId().length() > 0) {
            destination.setLocalId(source.getLocalId());
        }
        destination.setRemoteId(source.getRemoteId());
        if (source.getCreatedAt() == null) {
            destination.setCreatedAt(new Date(0));
        } else {
            destination.setCreatedAt(source.getCreatedAt());
        }
        if (source.getUpdatedAt() == null) {
            destination.setUpdatedAt(new Date(0));
        } else {
            destination.setUpdatedAt(source.getUpdatedAt());
        }
        // Amount and type are passed through as they come, with no ordinal conversion, so the
        // record holds the same values the model returns.
        destination.setAmount(source.getAmount());
        destination.setType(source.getType());
    }

    @NonNull
    public static Reward toReward(@NonNull RealmReward source) {
        SimpleReward destination = new SimpleReward();
        if (source.getLocalId() != null && source.getLocalId().length() > 0) {
            destination.setLocalId(source.getLocalId());
        }
        destination.setRemoteId(source.getRemoteId());
        if (source.getCreatedAt() == null) {
            destination.setCreatedAt(new Date(0));
        } else {
            destination.setCreatedAt(source.getCreatedAt());
        }
        if (source.getUpdatedAt() == null) {
            destination.setUpdatedAt(new Date(0));
        } else {
            destination.setUpdatedAt(source.getUpdatedAt());
        }
        destination.setAmount(source.getAmount());
        destination.setType(source.getType());
        // The reward record must link to a prompt. Unlike toSelfie, there is no null check before
        // calling toPrompt.
        destination.setPrompt(toPrompt(source.getPrompt()));
        return destination;
    }

    /* SELFIE */

    public static void applyFromSelfie(@NonNull RealmSelfie destination, @NonNull Selfie source) {
        // Merges into the record instead of replacing it. The local id, remote id and local image
        // URI are written only when the source has them, so values already on the record survive a
        // partial update.
        String localId = source.getLocalId();
        if (localId != null && localId.length() > 0) {
            destination.setLocalId(localId);
        }
        if (source.getRemoteId() != null) {
            destination.setRemoteId(source.getRemoteId());
        }
        // The source date wins when present. Otherwise the record's existing date is kept, and the
        // epoch is used only when the record has none yet. For example, a record with createdAt T
        // and a source with null keeps T.
        if (source.getCreatedAt() != null) {
            destination.setCreatedAt(source.getCreatedAt());
        } else if (destination.getCreatedAt() == null) {
            destination.setCreatedAt(new Date(0));
        }
        if (source.getUpdatedAt() != null) {
            destination.setUpdatedAt(source.getUpdatedAt());
        } else if (destination.getUpdatedAt() == null) {
            destination.setUpdatedAt(new Date(0));
        }

        // The user id is copied as is, so a null in the source does clear the stored user id,
        // unlike the guarded fields around it.
        destination.setUserId(source.getUserId());

        // An empty string counts as absent. A source with "" leaves an earlier local URI in place,
        // whereas the remote URI on the next step is always overwritten.
        String localImageUri = source.getLocalImageUri();
        if (localImageUri != null && !localImageUri.equals("")) {
            destination.setLocalImageUri(localImageUri);
        }

        destination.setRemoteImageUri(source.getRemoteImageUri());
        // The status is stored as its ordinal and decoded by toSelfie with Selfie.Status.values().
        // Both sides depend on the same declaration order, and a null status throws
        // NullPointerException.
        destination.setStatus(source.getStatus().ordinal());
        destination.setLatitude(source.getLatitude());
        destination.setLongitude(source.getLongitude());
    }

    /**
     * Returns null for a null record instead of failing. This lets toTransaction pass a possibly
     * missing selfie link straight through.
     */
    @Nullable
    public static Selfie toSelfie(@Nullable RealmSelfie source) {
        SimpleSelfie destination = null;

        if (source != null) {
            destination = new SimpleSelfie();

            String localId = source.getLocalId();
            if (localId != null && localId.length() > 0) {
                destination.setLocalId(localId);
            }

            if (source.getRemoteId() != null) {
                destination.setRemoteId(source.getRemoteId());
            }

            if (source.getCreatedAt() == null) {
                destination.setCreatedAt(new Date(0));
            } else {
                destination.setCreatedAt(source.getCreatedAt());
            }
            if (source.getUpdatedAt() == null) {
                destination.setUpdatedAt(new Date(0));
            } else {
                destination.setUpdatedAt(source.getUpdatedAt());
            }
            destination.setUserId(source.getUserId());
            // The prompt link is optional here. A selfie record without one yields a model on
            // which setPrompt is never called.
            if (source.getPrompt() != null) {
                destination.setPrompt(toPrompt(source.getPrompt()));
            }
            if (source.getLocalImageUri() != null) {
                destination.setLocalImageUri(source.getLocalImageUri());
            }
            if (source.getRemoteImageUri() != null) {
                destination.setRemoteImageUri(source.getRemoteImageUri());
            }
            // Decodes the ordinal written by applyFromSelfie. A stored value outside the
            // Selfie.Status range throws ArrayIndexOutOfBoundsException.
            destination.setStatus(Selfie.Status.values()[source.getStatus()]);
            destination.setLatitude(source.getLatitude());
            destination.setLongitude(source.getLongitude());
        }

        return destination;
    }

    /* TRANSACTION */

    public static void applyFromTransaction(@NonNull RealmTransaction destination, @NonNull Transaction source) {
        // Uses the same merge rules as applyFromSelfie. Guarded ids are kept when absent, and the
        // dates keep the record's existing value when the source has none.
        String localId = source.getLocalId();
        if (localId != null && localId.length() > 0) {
            destination.setLocalId(localId);
        }

        if (source.getRemoteId() != null) {
            destination.setRemoteId(source.getRemoteId());
        }

        if (source.getCreatedAt() != null) {
            destination.setCreatedAt(source.getCreatedAt());
        } else if (destination.getCreatedAt() == null) {
            destination.setCreatedAt(new Date(0));
        }

        if (source.getUpdatedAt() != null) {
            destination.setUpdatedAt(source.getUpdatedAt());
        } else if (destination.getUpdatedAt() == null) {
            destination.setUpdatedAt(new Date(0));
        }

        // The user id is copied even when null. The selfie and reward links are not written here.
        destination.setUserId(source.getUserId());
        // The type goes through getIntegerValue, and toTransaction reads it back with
        // Transaction.Type.forInteger. The stored number is therefore whatever that pair defines,
        // not the declaration position that status and share channel rely on.
        destination.setType(source.getType().getIntegerValue());
        destination.setStatus(source.getStatus().ordinal());
        destination.setValue(source.getValue());
        destination.setAgeValidated(source.isAgeValidated());
        destination.setGeoValidated(source.isGeoValidated());
        destination.setNeedsValidation(source.needsValidation());
        // The share channel is stored as its Transaction.Channel ordinal. A null channel in the
        // source throws NullPointerException here.
        destination.setShareChannel(source.getShareChannel().ordinal());
        destination.setShareUrl(source.getShareUrl());
    }

    @NonNull
    public static Transaction toTransaction(@NonNull RealmTransaction source) {
        // Builds a SimpleTransaction and converts its links recursively. The selfie conversion in
        // turn converts that selfie's prompt.
        SimpleTransaction destination = new SimpleTransaction();

        String localId = source.getLocalId();
        if (localId != null && localId.length() > 0) {
            destination.setLocalId(localId);
        }

        if (source.getRemoteId() != null) {
            destination.setRemoteId(source.getRemoteId());
        }

        if (source.getCreatedAt() == null) {
            destination.setCreatedAt(new Date(0));
        } else {
            destination.setCreatedAt(source.getCreatedAt());
        }

        if (source.getUpdatedAt() == null) {
            destination.setUpdatedAt(new Date(0));
        } else {
            destination.setUpdatedAt(source.getUpdatedAt());
        }

        destination.setUserId(source.getUserId());
        // No guard is needed because toSelfie returns null for a missing selfie. The reward below
        // is checked explicitly because toReward requires a non-null record.
        destination.setSelfie(toSelfie(source.getSelfie()));

        if (source.getReward() != null) {
            destination.setReward(toReward(source.getReward()));
        }

        // forInteger decodes the value written by applyFromTransaction with getIntegerValue.
        // Status and share channel are indexed by ordinal and throw ArrayIndexOutOfBoundsException
        // if out of range.
        destination.setType(Transaction.Type.forInteger(source.getType()));
        destination.setStatus(Transaction.Status.values()[source.getStatus()]);
        destination.setValue(source.getValue());
        destination.setAgeValidated(source.isAgeValidated());
        destination.setGeoValidated(source.isGeoValidated());
        destination.setNeedsValidation(source.isNeedsValidation());
        destination.setShareChannel(Transaction.Channel.values()[source.getShareChannel()]);
        destination.setShareUrl(source.getShareUrl());

        return destination;
    }

    /* MESSAGE */

    public static void applyFromMessage(@NonNull RealmMessage destination, @NonNull Message source) {
        // Overload for plain messages, chosen when the destination is a RealmMessage. The remote
        // id is written only when non-null, but a null date still resets to the epoch.
        String localId = source.getLocalId();
        if (localId != null && localId.length() > 0) {
            destination.setLocalId(localId);
        }
        if (source.getRemoteId() != null) {
            destination.setRemoteId(source.getRemoteId());
        }
        if (source.getCreatedAt() == null) {
            destination.setCreatedAt(new Date(0));
        } else {
            destination.setCreatedAt(source.getCreatedAt());
        }
        if (source.getUpdatedAt() == null) {
            destination.setUpdatedAt(new Date(0));
        } else {
            destination.setUpdatedAt(source.getUpdatedAt());
        }
        destination.setSubject(source.getSubject());
        destination.setBody(source.getBody());
    }

    @NonNull
    public static Message toMessage(@NonNull RealmMessage source) {
        SimpleMessage destination = new SimpleMessage();
        // TextUtils.isEmpty is true for both null and length 0. This is the same test the apply
        // methods write out by hand.
        if (!TextUtils.isEmpty(source.getLocalId())) {
            destination.setLocalId(source.getLocalId());
        }
        destination.setRemoteId(source.getRemoteId());
        if (source.getCreatedAt() == null) {
            destination.setCreatedAt(new Date(0));
        } else {
            destination.setCreatedAt(source.getCreatedAt());
        }
        if (source.getUpdatedAt() == null) {
            destination.setUpdatedAt(new Date(0));
        } else {
            destination.setUpdatedAt(source.getUpdatedAt());
        }
        destination.setSubject(source.getSubject());
        destination.setBody(source.getBody());
        return destination;
    }

    /* MESSAGE SETTING */

    @NonNull
    public static MessageSetting toMessageSetting(@NonNull RealmMessageSetting source) {
        // Reads a message setting, including its linked message. toMessage is called without a
        // null check, so the record must link to a message.
        SimpleMessageSetting destination = new SimpleMessageSetting();
        if (!TextUtils.isEmpty(source.getLocalId())) {
            destination.setLocalId(source.getLocalId());
        }
        destination.setRemoteId(source.getRemoteId());
        if (source.getCreatedAt() == null) {
            destination.setCreatedAt(new Date(0));
        } else {
            destination.setCreatedAt(source.getCreatedAt());
        }
        if (source.getUpdatedAt() == null) {
            destination.setUpdatedAt(new Date(0));
        } else {
            destination.setUpdatedAt(source.getUpdatedAt());
        }
        destination.setMessage(toMessage(source.getMessage()));
        // The status int must be a valid MessageSetting.Status ordinal, as written by
        // applyFromMessageSetting. Otherwise the array index throws.
        destination.setStatus(MessageSetting.Status.values()[source.getStatus()]);
        return destination;
    }

    /**
     * Writes only the ids, timestamps and status. The linked message is not touched, so it must
     * already be set on the record for toMessageSetting to succeed.
     */
    public static void applyFromMessageSetting(@NonNull RealmMessageSetting destination, @NonNull MessageSetting source) {
        String localId = source.getLocalId();
        if (localId != null && localId.length() > 0) {
            destination.setLocalId(localId);
        }

        if (source.getRemoteId() != null) {
            destination.setRemoteId(source.getRemoteId());
        }

        if (source.getCreatedAt() == null) {
            destination.setCreatedAt(new Date(0));
        } else {
            destination.setCreatedAt(source.getCreatedAt());
        }

        if (source.getUpdatedAt() == null) {
            destination.setUpdatedAt(new Date(0));
        } else {
            destination.setUpdatedAt(source.getUpdatedAt());
        }

        // Stored as an ordinal, for example the first declared MessageSetting.Status stores 0. A
        // null status throws NullPointerException.
        destination.setStatus(source.getStatus().ordinal());
    }

    /* PAYOUT */

    @NonNull
    public static Payout toPayout(@NonNull RealmPayout source) {
        // Builds a SimplePayout with no links to follow, so only the status index can fail here.
        SimplePayout destination = new SimplePayout();
        if (!TextUtils.isEmpty(source.getLocalId())) {
            destination.setLocalId(source.getLocalId());
        }
        destination.setRemoteId(source.getRemoteId());
        if (source.getCreatedAt() == null) {
            destination.setCreatedAt(new Date(0));
        } else {
            destination.setCreatedAt(source.getCreatedAt());
        }
        if (source.getUpdatedAt() == null) {
            destination.setUpdatedAt(new Date(0));
        } else {
            destination.setUpdatedAt(source.getUpdatedAt());
        }
        // A payout's stored status is decoded with Transaction.Status, so the int written by
        // applyFromPayout has to be an ordinal of that enum.
        destination.setStatus(Transaction.Status.values()[source.getStatus()]);
        destination.setAmount(source.getAmount());
        return destination;
    }

    /* CHARITY */

    @NonNull
    public static Charity toCharity(@NonNull RealmCharity source) {
        // Copies the charity fields directly. There are no enum indexes or links, so apart from
        // the timestamp defaults every value passes through unchanged.
        SimpleCharity destination = new SimpleCharity();
        if (!TextUtils.isEmpty(source.getLocalId())) {
            destination.setLocalId(source.getLocalId());
        }
        destination.setRemoteId(source.getRemoteId());
        if (source.getCreatedAt() == null) {
            destination.setCreatedAt(new Date(0));
        } else {
            destination.setCreatedAt(source.getCreatedAt());
        }
        if (source.getUpdatedAt() == null) {
            destination.setUpdatedAt(new Date(0));
        } else {
            destination.setUpdatedAt(source.getUpdatedAt());
        }
        destination.setActive(source.isActive());
        destination.setCategory(source.getCategory());
        destination.setGraphicUrl(source.getGraphicUrl());
        destination.setOrganizationName(source.getOrganizationName());

        return destination;
    }

    /**
     * The payout counterpart of toPayout. The local id is written when non-empty, the remote id
     * when non-null, and both timestamps always, with the epoch replacing null.
     */
    public static void applyFromPayout(@NonNull RealmPayout destination, @NonNull Payout source) {
        String localId = source.getLocalId();
        if (localId != null && localId.length() > 0) {
            destination.setLocalId(localId);
        }

        if (source.getRemoteId() != null) {
            destination.setRemoteId(source.getRemoteId());
        }

        if (source.getCreatedAt() == null) {
            destination.setCreatedAt(new Date(0));
        } else {
            destination.setCreatedAt(source.getCreatedAt());
        }

        if (source.getUpdatedAt() == null) {
            destination.setUpdatedAt(new Date(0));
        } else {
            destination.setUpdatedAt(source.getUpdatedAt());
        }

        // The ordinal stored here is what toPayout indexes into Transaction.Status. A null status
        // throws NullPointerException.
        destination.setStatus(source.getStatus().ordinal());
        destination.setAmount(source.getAmount());
    }

    @NonNull
    public static TransactionPayout toTransactionPayout(@NonNull RealmTransactionPayout source) {
        // Both links are optional and each is converted only when present. The transaction branch
        // recurses through toTransaction into its selfie, reward and their prompts.
        SimpleTransactionPayout destination = new SimpleTransactionPayout();
        if (!TextUtils.isEmpty(source.getLocalId())) {
            destination.setLocalId(source.getLocalId());
        }
        destination.setRemoteId(source.getRemoteId());
        if (source.getCreatedAt() == null) {
            destination.setCreatedAt(new Date(0));
        } else {
            destination.setCreatedAt(source.getCreatedAt());
        }
        if (source.getUpdatedAt() == null) {
            destination.setUpdatedAt(new Date(0));
        } else {
            destination.setUpdatedAt(source.getUpdatedAt());
        }
        destination.setValue(source.getValue());
        if (source.getPayout() != null) {
            destination.setPayout(toPayout(source.getPayout()));
        }
        if (source.getTransaction() != null) {
            destination.setTransaction(toTransaction(source.getTransaction()));
        }
        // The status uses Transaction.Status ordinals, as in toPayout, and must be within that
        // enum's range.
        destination.setStatus(Transaction.Status.values()[source.getStatus()]);
        return destination;
    }

    /**
     * Writes the ids, timestamps, value and status only. The payout and transaction links on the
     * record stay as they are.
     */
    public static void applyFromTransactionPayout(@NonNull RealmTransactionPayout destination, @NonNull TransactionPayout source) {
        String localId = source.getLocalId();
        if (localId != null && localId.length() > 0) {
            destination.setLocalId(localId);
        }

        if (source.getRemoteId() != null) {
            destination.setRemoteId(source.getRemoteId());
        }

        if (source.getCreatedAt() == null) {
            destination.setCreatedAt(new Date(0));
        } else {
            destination.setCreatedAt(source.getCreatedAt());
        }

        if (source.getUpdatedAt() == null) {
            destination.setUpdatedAt(new Date(0));
        } else {
            destination.setUpdatedAt(source.getUpdatedAt());
        }

        destination.setValue(source.getValue());

        destination.setStatus(source.getStatus().ordinal());

    }

    /**
     * Charity version of the apply pattern. Both dates are always overwritten, with the epoch for
     * null. Unlike applyFromSelfie, this does not keep a date already on the record.
     */
    public static void apply(@NonNull RealmCharity destination, @NonNull Charity source) {
        String localId = source.getLocalId();
        if (localId != null && localId.length() > 0) {
            destination.setLocalId(localId);
        }

        // The remote id is written only when non-null, so a charity model without one leaves the
        // record's existing remote id in place.
        if (source.getRemoteId() != null) {
            destination.setRemoteId(source.getRemoteId());
        }

        if (source.getCreatedAt() != null) {
            destination.setCreatedAt(source.getCreatedAt());
        } else {
            destination.setCreatedAt(new Date(0));
        }

        if (source.getUpdatedAt() != null) {
            destination.setUpdatedAt(source.getUpdatedAt());
        } else {
            destination.setUpdatedAt(new Date(0));
        }

        destination.setActive(source.isActive());
        destination.setCategory(source.getCategory());
        destination.setGraphicUrl(source.getGraphicUrl());
        destination.setOrganizationName(source.getOrganizationName());
    }
}
