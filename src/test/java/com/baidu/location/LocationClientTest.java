package com.baidu.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The location stand-in reports the position set in taotu.location, and fails without it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LocationClientTest {

    private final List<BDLocation> fixes = new ArrayList<BDLocation>();

    @After
    public void clearSetting() {
        System.clearProperty(LocationClient.PROPERTY);
    }

    private LocationClient startClient() {
        final LocationClient client = new LocationClient(RuntimeEnvironment.getApplication());
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                fixes.add(location);
                client.stop();
            }
        });
        client.start();
        client.requestLocation();
        shadowOf(Looper.getMainLooper()).idle();
        return client;
    }

    @Test
    public void reportsTheSetPositionOncePerStart() {
        System.setProperty(LocationClient.PROPERTY, "39.9151,116.4040,北京市,北京市东城区东长安街,近天安门");
        startClient();

        assertEquals(1, fixes.size());
        BDLocation fix = fixes.get(0);
        assertEquals(BDLocation.TypeNetWorkLocation, fix.getLocType());
        assertTrue(fix.hasRadius());
        assertEquals(39.9151, fix.getLatitude(), 1e-9);
        assertEquals(116.4040, fix.getLongitude(), 1e-9);
        assertEquals("北京市", fix.getCity());
        assertEquals("北京市东城区东长安街,近天安门", fix.getAddrStr());
        ArrayList<Poi> pois = (ArrayList<Poi>) fix.getPoiList();
        assertEquals(2, pois.size());
        assertEquals("天安门", pois.get(0).getName());
        assertEquals("故宫博物院", pois.get(1).getName());
    }

    @Test
    public void failsWithoutAPosition() {
        startClient();
        System.setProperty(LocationClient.PROPERTY, "not,a,position,here");
        startClient();

        assertEquals(2, fixes.size());
        for (BDLocation fix : fixes) {
            assertNotEquals(BDLocation.TypeNetWorkLocation, fix.getLocType());
            assertNotEquals(BDLocation.TypeGpsLocation, fix.getLocType());
            assertFalse(fix.hasRadius());
            assertNull(fix.getAddrStr());
            assertNull(fix.getPoiList());
        }
    }
}
