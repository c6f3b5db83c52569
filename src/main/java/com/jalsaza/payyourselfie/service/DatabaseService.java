/*
 * Describes local storage for prompts, messages, settings, selfies, transactions, rewards,
 * charities and payouts. The saveOrUpdate methods return a String local id, which callers such as
 * AppService set on their objects, and the getters look records up by that id. beginTransaction
 * and commitTransaction bracket writes that must be stored together.
 */
package com.jalsaza.payyourselfie.service;

import android.support.annotation.NonNull;

import com.jalsaza.payyourselfie.model.Charity;
import com.jalsaza.payyourselfie.model.Message;
import com.jalsaza.payyourselfie.model.MessageSetting;
import com.jalsaza.payyourselfie.model.Payout;
import com.jalsaza.payyourselfie.model.Prompt;
import com.jalsaza.payyourselfie.model.PromptMessage;
import com.jalsaza.payyourselfie.model.PromptSetting;
import com.jalsaza.payyourselfie.model.Reward;
import com.jalsaza.payyourselfie.model.Selfie;
import com.jalsaza.payyourselfie.model.Transaction;
import com.jalsaza.payyourselfie.model.TransactionPayout;

import java.util.Collection;
import java.util.Date;
import java.util.List;

public interface DatabaseService {
    void beginTransaction();

    void commitTransaction();

    void close();

    String saveOrUpdatePromptMessage(PromptMessage promptMessage);

    String saveOrUpdateMessage(Message message);

    MessageSetting getMessageSetting(String localId);

    PromptSetting getPromptSetting(String localId);

    String saveOrUpdateCharity(Charity charity);

    boolean deleteDatabase();

    Message getMessage(String localId);

    @NonNull
    List<Message> getMessages();

    Transaction getTransaction(String localId);

    @NonNull
    List<Transaction> getTransactions();

    String saveOrUpdateTransaction(Transaction transaction);

    String saveOrUpdateTransactionPayout(TransactionPayout transactionPayout);

    String saveOrUpdatePayout(Payout payout);

    String saveOrUpdateReward(Reward reward);

    String saveOrUpdatePromptSetting(PromptSetting setting);

    List<PromptSetting> createMissingPromptSettings(Collection<Prompt> appPrompts);

    String saveOrUpdateMessageSetting(MessageSetting settingToSave);

    List<MessageSetting> createMissingMessageSettings(Collection<Message> messages);

    Reward getReward(String localId);

    String saveOrUpdateSelfie(Selfie selfie);

    @NonNull
    List<Selfie> getSelfies();

    @NonNull
    List<Charity> getCharities();

    /**
     * The three latest-date getters match the three cutoffs that ApiService.getData takes, and
     * none may return null.
     */
    @NonNull
    Date getLatestAppDataDate();

    @NonNull
    Date getLatestMessageDataDate();

    @NonNull
    Date getLatestUserDataDate();

    /**
     * Looks the setting up by the message's local id, not by the setting's own id.
     */
    MessageSetting getSettingForMessage(String localMessageId);

    /**
     * AppService adds up these transaction values when it computes the balance.
     */
    @NonNull
    List<Transaction> getMonetaryTransactions();

    String saveOrUpdatePrompt(Prompt prompt);

    /**
     * AppService marks each of these READ and queues it for upload.
     */
    List<MessageSetting> getUnreadMessageSettings();

    @NonNull
    List<Prompt> getDisplayPrompts();

    Prompt getPrompt(String localId);

    /**
     * AppService subtracts these payout amounts from the balance.
     */
    @NonNull
    List<Payout> getActivePayouts();

    /**
     * Returns null when the selfie has no share transaction, and AppService creates one only in
     * that case.
     */
    Transaction getShareTransaction(Selfie selfie);

    /**
     * AppService passes each entry to SyncService again.
     */
    @NonNull
    List<Transaction> getUnsyncedTransactions();

    @NonNull
    List<Prompt> getActivePrompts();

    long getUnreadMessageCount();

    PromptSetting getPromptSetting(Prompt prompt);

    Selfie getSelfie(String localId);

    void handleInvalidatedAgePrompt(Prompt prompt);
}
