/*
 * Checks logic in User, ApiResponse and AppInfo on objects read with a plain Gson, without the
 * module's rules, so dates here use Gson's default form. Times are built relative to now, so the
 * results hold on whatever day the tests run. The labels test compares against the app's own
 * string resources, so it follows the resources if their text changes.
 */
package com.alnotor.addme.model.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.signatic.findfriends.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ModelTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Gson gson = new Gson();

    /** A user whose given date field lies the given minutes before now (Gson's own date form). */
    private User userAt(String field, long minutesAgo) {
        Date date = new Date(System.currentTimeMillis() - minutesAgo * 60 * 1000);
        // toJson(date) already yields a quoted string, so it is put in unquoted; for online_at and
        // 20 minutes this reads as {"online_at":"…"} with that date.
        return gson.fromJson(String.format("{\"%s\":%s}", field, gson.toJson(date)), User.class);
    }

    @Test
    public void timeSinceOnlineAndRecentPurchase() {
        // As asserted, 3 minutes read now, 20 minutes 15 m, 3h10 3h and 50 hours 2d.
        assertEquals("now", userAt("online_at", 3).getTimeSinceOnline());
        assertEquals("15 m", userAt("online_at", 20).getTimeSinceOnline());
        assertEquals("3h", userAt("online_at", 3 * 60 + 10).getTimeSinceOnline());
        assertEquals("2d", userAt("online_at", 50 * 60).getTimeSinceOnline());

        // The recent-purchase window ends somewhere between one and seven hours, and a user
        // without purchased_at is simply not recent.
        assertTrue(userAt("purchased_at", 60).isRecentlyPurchased());
        assertFalse(userAt("purchased_at", 7 * 60).isRecentlyPurchased());
        assertFalse(new User().isRecentlyPurchased());
    }

    @Test
    public void labelsComeFromTheStringResources() {
        User user = new User();
        // The asserted pairs fix which resource each argument picks; the number in a resource name
        // need not equal the argument.
        assertEquals(context.getString(R.string.moment), user.getOnlineTimeLabel(2, context));
        assertEquals(context.getString(R.string.hour_6), user.getOnlineTimeLabel(360, context));
        assertEquals(context.getString(R.string.day_10), user.getOnlineTimeLabel(7, context));
        assertEquals(context.getString(R.string.male), user.getSexLabel("guy", context));
        assertEquals(context.getString(R.string.female), user.getSexLabel("girl", context));
        // A null sex gives the combined label, not an error.
        assertEquals(context.getString(R.string.male_n_female), user.getSexLabel(null, context));
    }

    @Test
    public void messagesJoinLineByLine() {
        // Messages join in order with newlines, and duplicates are kept.
        assertEquals("Bad email\nBad email\nNo name", gson.fromJson(
                "{\"message\":[\"Bad email\",\"Bad email\",\"No name\"]}", ApiResponse.class)
                .getMessageText());
        // An empty message list gives null, not an empty string.
        assertNull(gson.fromJson("{\"message\":[]}", ApiResponse.class).getMessageText());
    }

    @Test
    public void versionStatusIsOneOnlyForThisAppVersionInReview() {
        String app = "\"app_package\":\"" + context.getPackageName() + "\"";
        // The test app's version name is 1.0, so only this case returns 1; 0.9 fails on the
        // version, and in_review false fails despite a matching version.
        assertEquals(1, gson.fromJson("{" + app + ",\"app_version\":\"1.0\",\"in_review\":true}",
                AppInfo.class).getVersionStatus(context));
        assertEquals(0, gson.fromJson("{" + app + ",\"app_version\":\"0.9\",\"in_review\":true}",
                AppInfo.class).getVersionStatus(context));
        assertEquals(0, gson.fromJson("{" + app + ",\"app_version\":\"1.0\",\"in_review\":false}",
                AppInfo.class).getVersionStatus(context));
    }
}
