// Stand-in for the app's API server, which can't be had here. It keeps its data in memory,
// serves the main host's paths under /api/ and the app info (from settings.json) under /alt/.
// Its billing stand-in finds every store receipt unpaid, unless a test's own call to
// POST /billing/paid marks that receipt paid; a paid receipt is used up by one purchase.
const crypto = require('crypto');
const express = require('express');
const multer = require('multer');
const settings = require('./settings.json');

// The fields a client may set, with their types and the values a new account starts with.
const FIELDS = {
  name: '', email: '', password: '', age: 18, sex: 'guy', sex_pref: 'guy_n_girl', caption: '',
  tags: '', snapchat: '', kik: '', instagram: '', lat: 0, lng: 0, country: '', country_pref: 'All',
  min_age_pref: 18, max_age_pref: 99, distance_pref: 100000, online_time_pref: 15800,
  has_snapchat_pref: false, has_kik_pref: false, has_instagram_pref: false,
  has_avatar_pref: false, accept_pushnotification: true, in_review: false,
};
const users = new Map();
const tokens = new Map();
const avatars = new Map();
const paidReceipts = new Set();
let nextId = 1;

const date = d => (d ? d.toISOString().slice(0, 19).replace('T', ' ') : null);
const ids = list => list.map(id => '_' + id).join('');
const add = (list, id) => {
  if (!list.includes(id)) list.push(id);
};
const byEmail = email => [...users.values()].find(u => u.email === email);
const ok = (res, data, extra) => res.json({ success: true, data, message: [], ...extra });
const fail = (res, message) => res.json({ success: false, data: null, message: [message] });

function assign(user, fields) {
  for (const [key, initial] of Object.entries(FIELDS)) {
    if (fields[key] === undefined) continue;
    const value = String(fields[key]);
    user[key] = typeof initial === 'number' ? Number(value)
      : typeof initial === 'boolean' ? value === '1' || value === 'true' : value;
  }
}

// The user as the app's User reads it.
function view(user) {
  const { password, deviceToken, lists, onlineAt, purchasedAt, premiumUntil, ...shown } = user;
  return {
    ...shown, like_me_ids: ids(lists.likeMe), me_like_ids: ids(lists.meLike),
    view_me_ids: ids(lists.viewMe), unlock_ids: ids(lists.unlocked), is_actived: true,
    online_at: date(onlineAt), purchased_at: date(purchasedAt),
    premium_exp_date: date(premiumUntil), is_premium_expired: !(premiumUntil > new Date()),
  };
}

function newToken(user) {
  const token = crypto.randomBytes(16).toString('hex');
  tokens.set(token, user.id);
  return token;
}

function saveAvatar(req, user) {
  const file = (req.files || [])[0];
  if (!file) return;
  avatars.set(user.id, file);
  user.photo = user.thumbnail = `${req.protocol}://${req.get('host')}/api/avatars/${user.id}`;
}

// The caller: the user of the Bearer token, or of the token parameter.
function caller(req) {
  const bearer = /^Bearer (.+)$/.exec(req.get('Authorization') || '');
  const user = users.get(tokens.get(bearer ? bearer[1] : req.query.token || (req.body || {}).token));
  if (user) user.onlineAt = new Date();
  return user;
}

const me = handle => (req, res) => {
  const user = caller(req);
  user ? handle(req, res, user) : fail(res, 'Please log in first');
};
const withTarget = handle => me((req, res, user) => {
  const other = users.get(Number(req.query.id));
  other ? handle(req, res, user, other) : fail(res, 'No such user');
});
const paid = handle => me((req, res, user) => (paidReceipts.delete(req.body.receipt)
  ? handle(req, res, user) : fail(res, 'The store has not confirmed this purchase')));

function page(req, res, list) {
  const skip = Number(req.query.skip) || 0;
  ok(res, list.slice(skip, skip + (Number(req.query.take) || 20)).map(view));
}

// Other users matching the sex and age preferences sent, or the caller's own, and in_review
// (the last one sent: a profile sent as filter has an in_review of its own before it).
const browse = order => (req, res) => {
  const user = caller(req), inReview = [].concat(req.query.in_review).pop() === '1';
  const pref = key => (req.query[key] !== undefined ? req.query[key] : user && user[key]);
  const sexPref = pref('sex_pref') || 'guy_n_girl', tag = req.query.tags;
  const list = [...users.values()].filter(u => u !== user
    && !(user && user.lists.blocked.includes(u.id))
    && (sexPref === 'guy_n_girl' || u.sex === sexPref)
    && u.age >= Number(pref('min_age_pref') || 0) && u.age <= Number(pref('max_age_pref') || 999)
    && u.in_review === inReview
    && (!tag || u.tags.split(',').includes(tag)));
  page(req, res, list.sort(order));
};

const mine = list => me((req, res, user) => page(req, res, user.lists[list]
  .map(id => users.get(id)).filter(u => u && !user.lists.blocked.includes(u.id))));

const app = express();
const api = express.Router();
const upload = multer().any();
app.use(express.urlencoded({ extended: false }));
app.use('/api', api);
app.get('/alt/android_version_apps.php', (req, res) => res.json({ find_friends: settings.find_friends }));
app.post('/billing/paid', (req, res) => {
  paidReceipts.add(req.body.receipt);
  ok(res, null);
});

api.get('/avatars/:id', (req, res) => {
  const file = avatars.get(Number(req.params.id));
  file ? res.type(file.mimetype).send(file.buffer) : res.sendStatus(404);
});
api.get('/checkEmail', (req, res) => (byEmail(req.query.email)
  ? fail(res, 'This email is already registered') : ok(res, null)));
api.post('/register', upload, (req, res) => {
  if (!req.body.email) return fail(res, 'An email is required');
  if (byEmail(req.body.email)) return fail(res, 'This email is already registered');
  const user = { ...FIELDS, id: nextId++, coins: 0, amount_like: 0, photo: '', thumbnail: '',
    onlineAt: new Date(), lists: { likeMe: [], meLike: [], viewMe: [], unlocked: [], blocked: [],
      reportedBy: [], fakeBy: [] } };
  assign(user, req.body);
  saveAvatar(req, user);
  users.set(user.id, user);
  ok(res, view(user), { token: newToken(user) });
});
api.post('/login', (req, res) => {
  const user = byEmail(req.body.email);
  if (!user || user.password !== req.body.password) return fail(res, 'Wrong email or password');
  assign(user, req.body);
  user.deviceToken = req.body.device_token;
  user.onlineAt = new Date();
  ok(res, view(user), { token: newToken(user) });
});

api.get('/users/me', me((req, res, user) => ok(res, view(user))));
api.post('/users/updateProfile', upload, me((req, res, user) => {
  assign(user, req.body);
  saveAvatar(req, user);
  ok(res, view(user));
}));
api.post('/users/updateToken', me((req, res, user) => {
  user.deviceToken = req.body.device_token;
  ok(res, view(user));
}));
api.get('/users/removeMe', me((req, res, user) => {
  users.delete(user.id);
  ok(res, null);
}));
api.get('/users/userById', withTarget((req, res, user, other) => ok(res, view(other))));

api.get('/users/recentWithTime', browse((a, b) => b.onlineAt - a.onlineAt));
api.get('/users/popularWithTime', browse((a, b) => b.amount_like - a.amount_like));
api.get('/users/usersLikedMe', mine('likeMe'));
api.get('/users/usersMeLiked', mine('meLike'));
api.get('/users/usersViewedMe', mine('viewMe'));

api.get('/users/like', withTarget((req, res, user, other) => {
  if (!user.lists.meLike.includes(other.id)) {
    user.lists.meLike.push(other.id);
    add(other.lists.likeMe, user.id);
    other.amount_like++;
  }
  ok(res, view(other));
}));
api.get('/users/isLiked', withTarget((req, res, user, other) => ok(res, user.lists.meLike.includes(other.id) ? 1 : 0)));
// Records the caller's act on the user of the id parameter in the list that is given.
const record = pick => withTarget((req, res, user, other) => {
  const [owner, list, id] = pick(user, other);
  add(owner.lists[list], id);
  ok(res, null);
});
api.get('/users/view', record((user, other) => [other, 'viewMe', user.id]));
api.get('/users/block', record((user, other) => [user, 'blocked', other.id]));
api.get('/users/report', record((user, other) => [other, 'reportedBy', user.id]));
api.get('/users/fake', record((user, other) => [other, 'fakeBy', user.id]));
api.get('/users/unlockUser', withTarget((req, res, user, other) => {
  if (user.coins < settings.unlock_price) return fail(res, 'Not enough coins');
  user.coins -= settings.unlock_price;
  add(user.lists.unlocked, other.id);
  ok(res, view(user));
}));

const addCoins = (req, res, user) => {
  user.coins += Number(req.body.coins) || 0;
  ok(res, view(user));
};
api.post('/users/addFreeCoins', me(addCoins));
api.post('/users/addCoins', paid(addCoins));
api.post('/users/buyPremium', paid((req, res, user) => {
  user.premiumUntil = new Date();
  user.premiumUntil.setUTCMonth(user.premiumUntil.getUTCMonth() + (Number(req.body.months) || 1));
  ok(res, view(user));
}));
api.post('/users/cancelPremium', me((req, res, user) => {
  user.premiumUntil = null;
  ok(res, view(user));
}));
api.post('/users/buyGlobal', me((req, res, user) => {
  if (user.coins < settings.feature_price) return fail(res, 'Not enough coins');
  user.coins -= settings.feature_price;
  user.purchasedAt = new Date();
  ok(res, view(user));
}));

const port = Number(process.env.PORT) || settings.port;
app.listen(port, '127.0.0.1', () => console.log(`API stand-in on http://127.0.0.1:${port}/`));
