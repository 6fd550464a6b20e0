/*
 * Checks that the main screen reports the device's last GPS fix to the server as the user's
 * latitude and longitude, but only when fine location permission is granted. Without it, the
 * number of location-update requests stays the same and the stored latitude does not become the
 * fix's.
 */
package com.lanlalor.xiubo.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;

/**
 * Location: the main screen locates the device and tells the server where the user is; without
 * the location permission it sends nothing.
 */
public class LocationTest extends MineTestBase {

    /**
     * Counts every location-update request the server has received so far.
     */
    private static long updates() {
        return server.requests().stream().filter(r -> r.contains("/user/profile/updateLocation")).count();
    }

    /** The device's last fix is in Shenzhen. */
    private static void lastFix() {
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(114.06);
        fix.setTime(System.currentTimeMillis());
        // The provider is enabled and given a last known fix, so the app can read a location
        // without waiting for a new one.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    @Test
    public void mainScreenSendsWhereTheUserIs() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        lastFix();
        openMain("10001");
        assertTrue(waitFor(() -> "22.54".equals(profile("10001", "user_lat"))));
        assertTrue("114.06".equals(profile("10001", "user_lng")));
    }

    @Test
    public void withoutThePermissionNothingIsSent() {
        lastFix();
        // The count is taken first, so requests from earlier tests do not matter.
        long sent = updates();
        openMain("10003");
        // Waits long enough for a request to arrive before the count is compared.
        settle(500);
        assertEquals(sent, updates());
        assertFalse("22.54".equals(profile("10003", "user_lat")));
    }
}
