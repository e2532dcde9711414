/*
 * Builds Gson through the same factory chain AppComponent uses and checks the module's rules for
 * key names, booleans and dates.
 */
package com.alnotor.addme.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

import java.util.Date;
import java.util.TimeZone;

public class GsonModuleTest {
    static class Sample {
        String userName;
        /**
         * Each field is named for the form of its JSON value: 1, true, TRUE, 0 and yes.
         */
        boolean one, word, upper, zero, other;
        Boolean boxed;
        Date when;
    }

    private final GsonModule module = new GsonModule();

    /**
     * A new Gson per call, so a default zone set inside a test is in force when the dates test
     * builds it.
     */
    private Gson gson() {
        return GsonFactory.create(module,
                GsonBuilderFactory.create(module, BooleanAdapterFactory.create(module))).get();
    }

    @Test
    public void readsSnakeCaseKeysAndOnlyOneOrTrueAsTrue() {
        Sample sample = gson().fromJson("{\"user_name\":\"ann\",\"one\":\"1\",\"word\":\"true\","
                + "\"upper\":\"TRUE\",\"zero\":\"0\",\"other\":\"yes\",\"boxed\":\"TRUE\"}", Sample.class);
        assertEquals("ann", sample.userName);
        assertTrue(sample.one);
        assertTrue(sample.word);
        // Primitive booleans accept only 1 and lowercase true, yet the boxed field reads TRUE as
        // true, so primitive and boxed values are read by different rules.
        assertFalse(sample.upper);
        assertFalse(sample.zero);
        assertFalse(sample.other);
        assertTrue(sample.boxed);
    }

    @Test
    public void datesAreUtcBothWaysAndUnparseableOnesNull() {
        TimeZone zone = TimeZone.getDefault();
        // Tokyo is nine hours ahead of UTC, so reading the text in the default zone would give a
        // time 32400000 ms smaller than the one asserted.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        try {
            Gson gson = gson();
            Sample sample = gson.fromJson("{\"when\":\"2026-01-02 03:04:05\"}", Sample.class);
            assertEquals(1767323045000L, sample.when.getTime());
            // Writing in UTC gives back the same text, so a round trip does not shift by the zone.
            assertTrue(gson.toJson(sample).contains("\"when\":\"2026-01-02 03:04:05\""));
            // Text that does not parse as a date becomes null instead of failing the whole read.
            assertNull(gson.fromJson("{\"when\":\"yesterday\"}", Sample.class).when);
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
