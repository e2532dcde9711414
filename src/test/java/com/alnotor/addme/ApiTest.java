/*
 * Drives the real AddMeService and SessionManager from the app's own graph against the server at
 * base_url, each test a story of calls whose replies are checked in order. A random tag per test
 * instance goes on every registration and is used as the list filter, so accounts from other tests
 * and runs stay out of list results. register saves the new token in the session, and requests
 * then carry it, so the account registered last is the one that acts. Each call is made blocking
 * with toBlocking().single(), so a step is finished before the next assertion.
 */
package com.alnotor.addme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alnotor.addme.model.AddMeService;
import com.alnotor.addme.model.data.ApiResponse;
import com.alnotor.addme.model.data.AuthResponse;
import com.alnotor.addme.model.data.SessionManager;
import com.alnotor.addme.model.data.User;
import com.alnotor.addme.model.data.UserListResponse;
import com.signatic.findfriends.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The API jobs through the app's own graph, against the stand-in server in stubs/. */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {
    private static final String DEVICE = "android";
    private final AddMeApp app = (AddMeApp) RuntimeEnvironment.getApplication();
    private final AddMeService service = app.getComponent().addMeService();
    private final SessionManager session = app.getComponent().sessionManager();
    /**
     * A t plus the first eight characters of a random UUID, such as t3f2a9c1b; it also prefixes
     * every email, so reruns don't collide with addresses already registered.
     */
    private final String tag = "t" + UUID.randomUUID().toString().substring(0, 8);

    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /** Registers a new account with the given fields and logs the session in as it. */
    private int register(String email, String... fields) {
        Map<String, RequestBody> parts = new HashMap<>();
        parts.put("email", text(email));
        parts.put("password", text("secret"));
        parts.put("tags", text(tag));
        // fields is read as name/value pairs, so register(email, "sex", "girl", "age", "25") adds
        // the parts sex=girl and age=25; an odd count throws on the last name.
        for (int i = 0; i < fields.length; i += 2) {
            parts.put(fields[i], text(fields[i + 1]));
        }
        // Every account gets a three-byte PNG part named avatar, which is why the first test can
        // expect a photo URL.
        MultipartBody.Part avatar = MultipartBody.Part.createFormData("avatar", "me.png",
                RequestBody.create(MediaType.parse("image/png"), new byte[] {1, 2, 3}));
        AuthResponse response = service.register(avatar, text(DEVICE), parts).toBlocking().single();
        assertTrue(response.getMessageText(), response.isSuccess());
        // Saving the token before me() is what makes the profile call answer for this new account.
        session.saveAccessToken(response.getToken());
        return me().getId();
    }

    private User me() {
        return service.getMyProfile(null, DEVICE).toBlocking().single().getData();
    }

    private static List<Integer> ids(UserListResponse response) {
        List<Integer> ids = new ArrayList<>();
        for (User user : response.getData()) {
            ids.add(user.getId());
        }
        return ids;
    }

    @Test
    public void accountFromRegistrationToRemoval() {
        String email = tag + "@example.com";
        // checkEmail succeeds while the address is free and fails once it is taken, so it is asked
        // on both sides of register.
        assertTrue(service.checkEmail(email).toBlocking().single().isSuccess());
        int id = register(email, "name", "Ann", "sex", "girl", "age", "24");
        assertFalse(service.checkEmail(email).toBlocking().single().isSuccess());
        assertTrue(me().getPhoto().endsWith("/avatars/" + id));

        // A wrong password comes back as a failed response with a readable message, not as a
        // stream error, which single() would rethrow.
        AuthResponse wrong = service.login(email, "wrong", "push-1", new HashMap<>(), DEVICE)
                .toBlocking().single();
        assertFalse(wrong.isSuccess());
        assertEquals("Wrong email or password", wrong.getMessageText());
        // The map sent with login carries lat as the text 40.5, and the profile read back holds
        // the double 40.5 exactly.
        AuthResponse login = service.login(email, "secret", "push-1", Map.of("lat", "40.5"), DEVICE)
                .toBlocking().single();
        session.saveAccessToken(login.getToken());
        session.saveDeviceToken("push-1");
        session.setCurrentUser(me());
        assertTrue(session.isLoggedIn());
        assertEquals("Ann", session.getCurrentUser().getName());
        assertEquals(40.5, session.getCurrentUser().getLat(), 0);

        // Only caption is sent among the text parts, and the reply already holds the updated user.
        User updated = service.updateProfile(null, text(DEVICE), Map.of("caption", text("Hi")))
                .toBlocking().single().getData();
        assertEquals("Hi", updated.getCaption());
        assertTrue(service.updateToken(DEVICE, "push-2").toBlocking().single().isSuccess());
        // After removeMe the same saved token no longer gets a profile, which shows the account is
        // gone rather than only logged out.
        assertTrue(service.removeMe(DEVICE).toBlocking().single().isSuccess());
        assertFalse(service.getMyProfile(null, DEVICE).toBlocking().single().isSuccess());
    }

    @Test
    public void requestsCarryTheStoredAccessTokenOnlyOnceSaved() {
        // Robolectric gives each test a fresh application with empty preferences, so no token is
        // stored yet and the call fails.
        assertFalse(service.getMyProfile(null, DEVICE).toBlocking().single().isSuccess());
        int id = register(tag + "@example.com");
        assertEquals(id, service.getMyProfile(null, DEVICE).toBlocking().single().getData().getId());
    }

    @Test
    public void browseFiltersOrdersAndPages() {
        // Four accounts with distinct sex and age; the last, me, stays logged in and wants girls
        // up to 30.
        int older = register(tag + "b@example.com", "sex", "girl", "age", "25");
        int popular = register(tag + "c@example.com", "sex", "girl", "age", "40");
        int guy = register(tag + "d@example.com", "sex", "guy", "age", "30");
        int me = register(tag + "a@example.com", "sex", "guy", "sex_pref", "girl", "max_age_pref", "30");
        assertTrue(service.like(popular, null).toBlocking().single().isSuccess());
        // Dropping the token makes getFilterParams send the local default profile, so all four
        // accounts match and the list is newest first.
        session.saveAccessToken(null);
        session.setTagFilter(tag);

        Map<String, String> params = session.getFilterParams();
        assertEquals(List.of(me, guy, popular, older),
                ids(service.getRecentUsers(0, 10, params, DEVICE, 0).toBlocking().single()));
        // The first two arguments act as offset and count: offset 1 skips me and count 2 keeps guy
        // and popular.
        assertEquals(List.of(guy, popular),
                ids(service.getRecentUsers(1, 2, params, DEVICE, 0).toBlocking().single()));
        assertEquals(List.of(), ids(service.getRecentUsers(0, 10, params, DEVICE, 1).toBlocking().single()));
        params.put("sex_pref", "girl");
        params.put("max_age_pref", "30");
        // With the explicit preferences only older remains: guy fails sex_pref girl and popular,
        // at 40, fails max_age_pref 30.
        assertEquals(List.of(older),
                ids(service.getRecentUsers(0, 10, params, DEVICE, 0).toBlocking().single()));

        // Now logged in as a guy who wants girls, the params hold only the tag, yet just the two
        // girls return: the account's own stored preferences apply. popular comes first after
        // being liked once.
        register(tag + "e@example.com", "sex", "guy", "sex_pref", "girl");
        assertEquals(List.of(popular, older), ids(service.getPopularUsers(0, 10,
                session.getFilterParams(), DEVICE, 0).toBlocking().single()));
    }

    @Test
    public void actOnAUser() {
        int other = register(tag + "b@example.com");
        String otherToken = session.getAccessToken();
        int me = register(tag + "a@example.com");
        String myToken = session.getAccessToken();
        // isLiked answers 0 or 1 as an Integer for the current account toward other.
        assertEquals(0, (int) service.isLiked(DEVICE, other).toBlocking().single().getData());
        assertEquals(1, service.like(other, myToken).toBlocking().single().getData().getAmountLike());
        assertEquals(1, (int) service.isLiked(DEVICE, other).toBlocking().single().getData());
        assertEquals(List.of(other), ids(service.usersMeLiked(0, 10, new HashMap<>(), DEVICE, 0)
                .toBlocking().single()));
        assertTrue(service.view(other, myToken).toBlocking().single().isSuccess());
        assertTrue(service.report(other, myToken).toBlocking().single().isSuccess());
        assertTrue(service.fake(other, myToken).toBlocking().single().isSuccess());
        ApiResponse unlock = service.unlockUser(other).toBlocking().single();
        // A new account has no coins, so unlocking fails with a message, not a stream error.
        assertFalse(unlock.isSuccess());
        assertEquals("Not enough coins", unlock.getMessageText());

        // Saving the other account's token switches who the service acts as, without logging in
        // again.
        session.saveAccessToken(otherToken);
        assertEquals(List.of(me), ids(service.usersLikedMe(0, 10, new HashMap<>(), DEVICE, 0)
                .toBlocking().single()));
        assertEquals(List.of(me), ids(service.usersViewedMe(0, 10, new HashMap<>(), DEVICE, 0)
                .toBlocking().single()));
        // Blocking me removes me from other's liked-me list, yet userById still returns my
        // profile.
        assertTrue(service.block(me, otherToken).toBlocking().single().isSuccess());
        assertEquals(List.of(), ids(service.usersLikedMe(0, 10, new HashMap<>(), DEVICE, 0)
                .toBlocking().single()));
        assertEquals(me, service.userById(null, me).toBlocking().single().getData().getId());
    }

    /** The billing stand-in's hook that only a test calls: the store confirms this receipt. */
    private void storeConfirms(String receipt) throws IOException {
        // resolve with a leading slash replaces the whole path of base_url, so the hook sits at
        // /billing/paid on that host whatever path base_url has.
        HttpUrl url = HttpUrl.get(app.getString(R.string.base_url)).resolve("/billing/paid");
        // A plain client is used and the response is closed unread; only that the server recorded
        // the receipt matters.
        new OkHttpClient().newCall(new Request.Builder().url(url)
                .post(new FormBody.Builder().add("receipt", receipt).build()).build()).execute().close();
    }

    @Test
    public void coinsAndPremium() throws IOException {
        int other = register(tag + "b@example.com");
        register(tag + "a@example.com");
        // Free coins are added to the balance, here from 0 to 70; the unlock below costs 10,
        // leaving 60, and records the id as an underscore-prefixed entry.
        assertEquals(70, service.addFreeCoins(DEVICE, 70).toBlocking().single().getData().getCoins());
        User unlocked = service.unlockUser(other).toBlocking().single().getData();
        assertEquals(60, unlocked.getCoins());
        assertEquals("_" + other, unlocked.getUnlockIds());

        // Until storeConfirms has posted the receipt, addCoins refuses it; once confirmed, 60 plus
        // 100 gives 160.
        ApiResponse unpaid = service.addCoins(DEVICE, 100, tag).toBlocking().single();
        assertFalse(unpaid.isSuccess());
        assertEquals("The store has not confirmed this purchase", unpaid.getMessageText());
        storeConfirms(tag);
        assertEquals(160, service.addCoins(DEVICE, 100, tag).toBlocking().single().getData().getCoins());
        // A confirmed receipt pays out only once; the same receipt a second time fails.
        assertFalse(service.addCoins(DEVICE, 100, tag).toBlocking().single().isSuccess());

        assertFalse(service.buyPremium(null, DEVICE, tag + "vip", 1).toBlocking().single().isSuccess());
        storeConfirms(tag + "vip");
        assertFalse(service.buyPremium(null, DEVICE, tag + "vip", 1).toBlocking().single()
                .getData().isPremiumExpired());
        assertTrue(service.cancelPremium(null, DEVICE).toBlocking().single().getData().isPremiumExpired());

        // Featuring costs 50 coins, 160 down to 110, and marks the user as recently purchased.
        User featured = service.featureMe(null, DEVICE).toBlocking().single().getData();
        assertEquals(110, featured.getCoins());
        assertTrue(featured.isRecentlyPurchased());
    }
}
