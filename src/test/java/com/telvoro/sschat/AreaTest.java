/*
 * Drives the app under Robolectric with the Geocoder replaced by the nested shadow, so every
 * location lookup lands in one fixed district. A new member goes from the message tab into the
 * envelope square's lord header, which shows that district and its price. A purchase is tried
 * without coupons and refused. Coupons are then granted through the test backend and the same
 * purchase succeeds. The new holder sets a higher price and opens the notices. The shadow takes
 * effect through the class's Config annotation, so it applies to every test here.
 */
package com.telvoro.sschat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.location.Address;
import android.location.Geocoder;

import com.telvoro.sschat.start.Start;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/** Area lords: a district is bought from the square's lord header, its holder sets it and reads its notices. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = AreaTest.Nanshan.class)
public class AreaTest {

    /** The phone's geocoding service: every place is in Nanshan district (region code 440305). */
    @Implements(Geocoder.class)
    public static class Nanshan {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address a = new Address(Locale.CHINA);
            a.setAdminArea("广东省");
            a.setLocality("深圳市");
            a.setSubLocality("南山区");
            a.setPostalCode("440305");
            a.setLatitude(latitude);
            a.setLongitude(longitude);
            return Collections.singletonList(a);
        }
    }

    @Test
    public void districtIsBoughtOnceTheBuyerHoldsTheCouponsThenItsHolderSetsItsPriceAndReadsItsNotices() {
        String phone = Members.newPhone();
        FeedTest.locate();
        Start start = Members.onMain(phone);
        start.run(Arrays.asList("click tab_message", "wait 1000", "click rl_envelop", "wait 1000", "click headLl", "wait 500"));
        assertEquals("南山区", FeedTest.text(start, "area"));
        assertEquals("100.00", FeedTest.text(start, "price"));
        // without the coupons the purchase is refused
        start.run(Arrays.asList("click 我要成为领主", "wait 500", "click 同意并购买", "wait 500"));
        // The first attempt stops to set a pay password, so the purchase is tapped again and the
        // password typed before the refusal toast can appear.
        EnvelopeTest.setPayPassword(start, phone);
        start.run(Arrays.asList("click 同意并购买", "wait 500"));
        EnvelopeTest.typePayPassword(start);
        assertEquals("幸运券不足", ShadowToast.getTextOfLatestToast());
        // With 100 coupons granted by the backend, the same flow now completes and the holder's
        // settings entry appears.
        start.backend.giveCoupons(phone, 100);
        start.run(Arrays.asList("click 我要成为领主", "wait 500", "click 同意并购买", "wait 500"));
        EnvelopeTest.typePayPassword(start);
        start.run(Arrays.asList("click 去设置我的领地", "wait 500", "type price 200", "click 确定", "wait 500"));
        // The price typed as 200 reads back with two decimals, like the 100.00 shown before the
        // purchase.
        assertEquals("200.00", FeedTest.text(start, "price"));
        assertEquals("设置我的领地", FeedTest.text(start, "confirm"));
        // The lock opens the holder's notices, which list price adjustment entries.
        start.run(Arrays.asList("click lock", "wait 500"));
        assertNotNull(start.find("调整后价格(券)"));
        assertNotNull(start.find("现领主购买价格(券)"));
    }
}
