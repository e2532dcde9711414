/*
 * Exercises SessionManager on the app's graph and, through restarted(), on a second graph over the
 * same preferences, showing which state persists and which comes back as a default. Robolectric
 * gives each test a fresh app, so every test starts from empty preferences and the default
 * profile.
 */
package com.alnotor.addme.model.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alnotor.addme.AddMeApp;
import com.alnotor.addme.di.AppComponent;
import com.alnotor.addme.di.ApplicationModule;
import com.alnotor.addme.di.GsonModule;
import com.alnotor.addme.di.NetworkModule;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {
    private final AddMeApp app = (AddMeApp) RuntimeEnvironment.getApplication();
    private final SessionManager session = app.getComponent().sessionManager();

    private static User user(String json) {
        return new Gson().fromJson(json, User.class);
    }

    /** The session as the next start of the app builds it, over the same stored preferences. */
    private SessionManager restarted() {
        return new AppComponent(new ApplicationModule(app), new GsonModule(),
                new NetworkModule("http://unused/", "http://unused/")).sessionManager();
    }

    @Test
    public void firstStartHasDefaultProfileAndLoginKeepsUserAcrossStarts() {
        assertEquals("guy_n_girl", session.getCurrentUser().getSexPref());
        assertEquals("Global", session.getCurrentUser().getCountryPref());
        assertFalse(session.isLoggedIn());

        session.setCurrentUser(user("{\"id\":7,\"email\":\"ann@example.com\"}"));
        session.saveAccessToken("token-7");
        SessionManager next = restarted();
        assertTrue(next.isLoggedIn());
        assertEquals("ann@example.com", next.getCurrentUser().getEmail());
        // The first-start profile reads Global, but the restored user reads All.
        assertEquals("All", next.getCurrentUser().getCountryPref());
    }

    @Test
    public void newLikesAndVisitorsCountSinceTheirLastSave() {
        session.setCurrentUser(user("{\"like_me_ids\":\"_1_2_3\",\"view_me_ids\":\"_4\"}"));
        // Without a token the new-likes count stays 0, even with likes in the user.
        assertEquals(0, session.getNewLikesCount());
        session.saveAccessToken("token");
        // _1_2_3 holds three ids, so three likes are new; _4 makes one visitor.
        assertEquals(3, session.getNewLikesCount());
        assertEquals(1, session.getNewVisitorsCount());
        session.saveLikesCount();
        session.saveVisitorsCount();
        session.setCurrentUser(user("{\"like_me_ids\":\"_1_2_3_5\",\"view_me_ids\":\"_4_6_8\"}"));
        // After saving three likes and one visitor, _1_2_3_5 has four ids, giving 1 new, and
        // _4_6_8 has three, giving 2 new.
        assertEquals(1, session.getNewLikesCount());
        assertEquals(2, session.getNewVisitorsCount());
    }

    @Test
    public void filterParamsSendTheLocalProfileOnlyWithoutLogin() {
        session.setTagFilter("music");
        Map<String, String> params = session.getFilterParams();
        assertEquals("guy_n_girl", params.get("sex_pref"));
        // Logged out, the default profile's preferences are sent as text, with min_age_pref as 18.
        assertEquals("18", params.get("min_age_pref"));
        assertEquals("music", params.get("tags"));

        session.saveAccessToken("token");
        // Once a token is saved, only the tag filter is sent.
        assertEquals(Map.of("tags", "music"), session.getFilterParams());
    }

    @Test
    public void locationParamsOnlyForAUserWithALocation() {
        // The default user has no location, so no lat or lng keys are sent.
        assertTrue(session.getLocationParams().isEmpty());
        session.setCurrentUser(user("{\"lat\":40.5,\"lng\":-74.25}"));
        // Coordinates are sent as the text of their doubles, so -74.25 stays -74.25.
        assertEquals(Map.of("lat", "40.5", "lng", "-74.25"), session.getLocationParams());
    }

    @Test
    public void appInfoIsKeptAcrossStartsAndDecidesAds() {
        // Before any app info is set, no ads are shown.
        assertFalse(session.shouldShowAds());
        // The one true flag enables ads, and the info survives the restart because it is stored in
        // preferences.
        session.setAppInfo(new AppInfo(false, true, false, false, "", "", ""));
        SessionManager next = restarted();
        assertTrue(next.getAppInfo().isEnableAds());
        assertTrue(next.shouldShowAds());

        next.saveAccessToken("token");
        next.setCurrentUser(user("{\"is_premium_expired\":false}"));
        // A logged-in user whose premium has not expired sees no ads; once it has expired, ads
        // return.
        assertFalse(next.shouldShowAds());
        next.setCurrentUser(user("{\"is_premium_expired\":true}"));
        assertTrue(next.shouldShowAds());
    }

    @Test
    public void clearSessionLogsOutToTheDefaultProfile() {
        session.setCurrentUser(user("{\"email\":\"ann@example.com\",\"like_me_ids\":\"_1\"}"));
        session.saveAccessToken("token");
        session.saveLikesCount();
        session.setTagFilter("music");
        // clearSession drops the token, user, tag filter and login, and since the restarted
        // session is not logged in either, the clearing reaches storage.
        session.clearSession();
        assertFalse(session.isLoggedIn());
        assertNull(session.getAccessToken());
        assertNull(session.getCurrentUser().getEmail());
        assertFalse(session.getFilterParams().containsKey("tags"));
        assertFalse(restarted().isLoggedIn());
    }
}
