// Stands in for the cloud code of the app's Parse backend, which can't be had: the functions that
// service/parse/ParseApi.java calls, worked out from ParseApi, the Parse* model classes and
// RemotelySaveableTransaction.getMap(), working on the server's data. Rows go back as Parse objects,
// which the Android SDK decodes into the registered ParsePrompt ... ParseCharity subclasses; pointers
// whose fields the app reads (a transaction's selfie, a transaction payout's transaction and payout)
// go back fetched.
'use strict';

const crypto = require('crypto');

const MASTER = { useMasterKey: true };

// Transaction.Status ordinals, which Payout rows share.
const STATUS_SUBMITTED = 1;
const STATUS_DELETED = 5;
const ACTIVE_PAYOUT_STATUSES = [0, 1, 2, 3]; // STARTED, SUBMITTED, ACCEPTED, COMPLETED

// The signed-in user; a user id given by the caller must be that user's.
function currentUser(request, userId) {
  if (!request.user) {
    throw new Parse.Error(Parse.Error.INVALID_SESSION_TOKEN, 'A signed-in user is required.');
  }
  if (userId && userId !== request.user.id) {
    throw new Parse.Error(Parse.Error.OPERATION_FORBIDDEN, 'Not the signed-in user.');
  }
  // A bare pointer, so the user's own row is never sent back inside the objects that name it.
  return Parse.User.createWithoutData(request.user.id);
}

async function getRow(className, id, what) {
  try {
    return await new Parse.Query(className).get(id, MASTER);
  } catch (e) {
    throw new Parse.Error(Parse.Error.OBJECT_NOT_FOUND, `Unknown ${what}: ${id}`);
  }
}

function updatedAfter(query, since) {
  if (since) {
    query.greaterThan('updatedAt', since);
  }
  return query;
}

async function appRows(since) {
  const rows = [];
  for (const className of ['Prompt', 'Reward', 'PromptSharingMessage', 'Charity']) {
    rows.push(...(await updatedAfter(new Parse.Query(className), since).findAll(MASTER)));
  }
  return rows;
}

async function userRows(user, since, withPayouts) {
  const queries = [
    new Parse.Query('Selfie').equalTo('user', user),
    new Parse.Query('Transaction').equalTo('user', user).include('selfie'),
    new Parse.Query('UserPromptSetting').equalTo('remoteUser', user),
    new Parse.Query('UserMessageSetting').equalTo('user', user),
  ];
  if (withPayouts) {
    queries.push(
      new Parse.Query('Payout').equalTo('user', user),
      new Parse.Query('TransactionPayout').equalTo('user', user).include(['transaction', 'payout'])
    );
  }
  const rows = [];
  for (const query of queries) {
    rows.push(...(await updatedAfter(query, since).findAll(MASTER)));
  }
  return rows;
}

async function messageRows(since) {
  return updatedAfter(new Parse.Query('Message'), since).findAll(MASTER);
}

// The row of className that the user owns (through ownerKey) with the given value under key (a
// local id, or the row it is a setting for), or a new one.
async function ownedRow(className, ownerKey, user, key, value) {
  let row;
  if (value != null) {
    row = await new Parse.Query(className).equalTo(ownerKey, user).equalTo(key, value).first(MASTER);
  }
  return row || new Parse.Object(className);
}

async function sum(query, key) {
  let total = 0;
  for (const row of await query.findAll(MASTER)) {
    total += row.get(key) || 0;
  }
  return total;
}

// Params: sinceAppDate, sinceUserDate, sinceMessageDate (dates, or null for everything),
// userObjectId, needsPayout (Payout and TransactionPayout rows are sent only when it is set).
Parse.Cloud.define('updatedAppAndUserData', async request => {
  const p = request.params;
  const user = currentUser(request, p.userObjectId);
  return [
    ...(await appRows(p.sinceAppDate)),
    ...(await userRows(user, p.sinceUserDate, !!p.needsPayout)),
    ...(await messageRows(p.sinceMessageDate)),
  ];
});

// Params: sinceDate, userObjectId. The user's rows alone, payouts included.
Parse.Cloud.define('updatedUserDataWithPromise', async request => {
  const p = request.params;
  return userRows(currentUser(request, p.userObjectId), p.sinceDate, true);
});

// Params as RemotelySaveableTransaction.getMap() builds them: user (id), transaction (pysTransactionId,
// transactionType, status, amount, ageValidated, geoValidated, and reward (id), shareChannel, shareURL
// when known), selfie (status, pysSelfieId, location {latitude, longitude}). Rows are matched by the
// user and their local ids; the Transaction goes back with its Selfie.
Parse.Cloud.define('transactionInsertOrUpdate', async request => {
  const p = request.params;
  const user = currentUser(request, p.user);
  const t = p.transaction || {};
  const s = p.selfie || {};

  const transaction = await ownedRow('Transaction', 'user', user, 'pysTransactionId', t.pysTransactionId);
  transaction.set({
    user,
    pysTransactionId: t.pysTransactionId,
    transactionType: t.transactionType,
    status: t.status,
    amount: t.amount,
    ageValidated: t.ageValidated,
    geoValidated: t.geoValidated,
  });
  if (t.shareChannel != null) {
    transaction.set('shareChannel', t.shareChannel);
  }
  if (t.shareURL != null) {
    transaction.set('shareURL', t.shareURL);
  }
  let reward;
  if (t.reward) {
    reward = await getRow('Reward', t.reward, 'reward');
    transaction.set('reward', reward);
  }

  // Without a local selfie id there is no selfie.
  if (s.pysSelfieId != null) {
    const selfie = await ownedRow('Selfie', 'user', user, 'pysSelfieId', s.pysSelfieId);
    selfie.set({ user, pysSelfieId: s.pysSelfieId, status: s.status });
    if (s.location) {
      selfie.set('location', new Parse.GeoPoint(s.location.latitude, s.location.longitude));
    }
    // The selfie was taken for the prompt the reward belongs to.
    if (reward && reward.get('prompt')) {
      selfie.set('prompt', reward.get('prompt'));
    }
    await selfie.save(null, MASTER);
    transaction.set('selfie', selfie);
  }
  await transaction.save(null, MASTER);
  return transaction;
});

// Params: user (id), prompt (id), hidden. One UserPromptSetting per user and prompt.
Parse.Cloud.define('userPromptSettingsInsertOrUpdate', async request => {
  const p = request.params;
  const user = currentUser(request, p.user);
  const prompt = await getRow('Prompt', p.prompt, 'prompt');
  const setting = await ownedRow('UserPromptSetting', 'remoteUser', user, 'remotePrompt', prompt);
  setting.set({ remoteUser: user, remotePrompt: prompt, hidden: !!p.hidden });
  return setting.save(null, MASTER);
});

// Params: user (id), message (id), status (MessageSetting.Status ordinal). One UserMessageSetting per
// user and message.
Parse.Cloud.define('userMessageSettingsInsertOrUpdate', async request => {
  const p = request.params;
  const user = currentUser(request, p.user);
  const message = await getRow('Message', p.message, 'message');
  const setting = await ownedRow('UserMessageSetting', 'user', user, 'message', message);
  setting.set({ user, message, status: p.status });
  return setting.save(null, MASTER);
});

// Params: charity (id). Pays the signed-in user's balance (the amounts of their transactions that are
// not deleted, less their active payouts) to the charity, as a new Payout row, which goes back.
Parse.Cloud.define('payout', async request => {
  const user = currentUser(request);
  const charity = await getRow('Charity', request.params.charity, 'charity');
  const earned = await sum(
    new Parse.Query('Transaction').equalTo('user', user).notEqualTo('status', STATUS_DELETED),
    'amount'
  );
  const paid = await sum(
    new Parse.Query('Payout').equalTo('user', user).containedIn('status', ACTIVE_PAYOUT_STATUSES),
    'amount'
  );
  const balance = earned - paid;
  if (!(balance > 0)) {
    throw new Parse.Error(Parse.Error.VALIDATION_ERROR, 'There is no balance to pay out.');
  }
  const payout = new Parse.Object('Payout');
  payout.set({ user, charity, amount: balance, status: STATUS_SUBMITTED, pysId: crypto.randomUUID() });
  return payout.save(null, MASTER);
});

// Params: promptId, latitude, longitude. "YES" when the point lies within the prompt's
// geoValidationRadius (in miles) of its location, else "NO".
Parse.Cloud.define('promptValidation', async request => {
  const p = request.params;
  const prompt = await getRow('Prompt', p.promptId, 'prompt');
  const location = prompt.get('location');
  const radius = prompt.get('geoValidationRadius') || 0;
  if (!location) {
    return 'NO';
  }
  return location.milesTo(new Parse.GeoPoint(p.latitude, p.longitude)) <= radius ? 'YES' : 'NO';
});

// Params: userId (the referring user), pysId (the local id of that user's selfie). Answers before
// sign-in, too: { name: the user's full name, url: the selfie's image URL, "" when there is none }.
Parse.Cloud.define('getReferralData', async request => {
  const p = request.params;
  const user = await getRow(Parse.User, p.userId, 'user');
  const selfie = await new Parse.Query('Selfie')
    .equalTo('user', Parse.User.createWithoutData(user.id))
    .equalTo('pysSelfieId', p.pysId)
    .first(MASTER);
  const image = selfie && selfie.get('image');
  return {
    name: [user.get('firstName'), user.get('lastName')].filter(Boolean).join(' '),
    url: image ? image.url() : '',
  };
});

// Params: senderID (the referring user's id). Records the referring user on the signed-in user.
Parse.Cloud.define('updateUserReferral', async request => {
  const user = currentUser(request);
  const referrer = await getRow(Parse.User, request.params.senderID, 'user');
  user.set('referringUser', Parse.User.createWithoutData(referrer.id));
  await user.save(null, MASTER);
});
