/*
 * One static source of the current time for date logic.
 */
package com.alnotor.addme.common.util;

import java.util.Date;

public class Clock {
    public static Date now() {
        return new Date();
    }
}
