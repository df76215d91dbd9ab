/*
 * Runs the app under Robolectric with Geocoder replaced by PlaceBook, a fixed table of three
 * places, so every address lookup gives the same answer. Each test signs up a fresh member and
 * drives the UI with scripted steps through Start.run, then checks the views and screens that
 * result. The two map tests first grant location permission and set a last-known GPS fix, so the
 * picker's nearby list and its search both come from PlaceBook. The region-picker test needs no
 * fix. PartyTest uses the same shadow through its own Config.
 */
package com.telvoro.sschat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.beiyc.titlebar.widget.CommonTitleBar;
import com.telvoro.maplib.ChooseMapActivity;
import com.telvoro.maplib.RouteActivity;
import com.telvoro.sschat.start.Start;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/** The map: a place is chosen on the map or found by search for the square post form; a moment's place opens its route; the region picker. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = MapTest.PlaceBook.class)
public class MapTest {

    /** The phone's geocoding service: a few places in Wuhan, found by name or nearest first. */
    @Implements(Geocoder.class)
    public static class PlaceBook {
        /**
         * Each row holds the feature name, admin area, locality, sub-locality, latitude and
         * longitude, and address() reads them by these positions. The coordinates must be double
         * literals, because an integer there would fail the unboxing cast.
         */
        static final Object[][] PLACES = {
                {"黄鹤楼", "湖北省", "武汉市", "武昌区", 30.5446, 114.3021},
                {"户部巷", "湖北省", "武汉市", "武昌区", 30.5468, 114.2985},
                {"江汉路步行街", "湖北省", "武汉市", "江汉区", 30.5791, 114.2885},
        };

        /**
         * Builds a new Address on every call, so the lookups below can sort and trim their lists
         * freely. The address line joins the four names with no separators between them.
         */
        static Address address(Object[] place) {
            Address a = new Address(Locale.CHINA);
            a.setFeatureName((String) place[0]);
            a.setAdminArea((String) place[1]);
            a.setLocality((String) place[2]);
            a.setSubLocality((String) place[3]);
            // The leading "" turns the expression into String concatenation; adding two Objects
            // would not compile.
            a.setAddressLine(0, place[1] + "" + place[2] + place[3] + place[0]);
            a.setLatitude((double) place[4]);
            a.setLongitude((double) place[5]);
            return a;
        }

        /**
         * Geocoder.isPresent is static, so its shadow is static as well. Answering true lets code
         * that checks for a geocoder go on to the lookups below.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            List<Address> list = new ArrayList<>();
            for (Object[] place : PLACES) list.add(address(place));
            // Orders all places by plain distance in degrees from the query point. From the fix
            // 30.545,114.302, 黄鹤楼 is about 0.0004 away, 户部巷 about 0.0039 (0.0018 and 0.0035 apart)
            // and 江汉路步行街 about 0.037, so that is the order returned.
            list.sort((a, b) -> Double.compare(Math.hypot(a.getLatitude() - latitude, a.getLongitude() - longitude),
                    Math.hypot(b.getLatitude() - latitude, b.getLongitude() - longitude)));
            // A max of zero gives an empty list, and any max above three gives all three places.
            return list.subList(0, Math.min(max, list.size()));
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            List<Address> list = new ArrayList<>();
            // A place matches when the query contains its name, or when its name contains the
            // query's first space-separated word. For example, "江汉路" matches only 江汉路步行街, through
            // the second test. An empty query splits into one empty word, which every name
            // contains, so every place matches.
            for (Object[] place : PLACES) if (name.contains((String) place[0]) || ((String) place[0]).contains(name.split(" ")[0])) list.add(address(place));
            return list.subList(0, Math.min(max, list.size()));
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int max, double south, double west, double north, double east) {
            // The bounding box is ignored, so a bounded search finds the same places as an
            // unbounded one.
            return getFromLocationName(name, max);
        }
    }

    /** A new member on a phone that allows location and has a fix near the Yellow Crane Tower, on the main screen. */
    static Start located(String phone) {
        Application app = RuntimeEnvironment.getApplication();
        // Permission and the fix are set on the application's shadows before sign-up, so every
        // screen opened afterwards already sees them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        // This point lies within 0.0005 degrees of the first PlaceBook row, which therefore comes
        // first in the nearby list.
        here.setLatitude(30.545);
        here.setLongitude(114.302);
        // Stamps the fix with the current time instead of leaving it at zero.
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        return Members.onMain(phone);
    }

    /**
     * Start.find takes the same ids and visible texts as the step scripts; the cast fails if the
     * view found is not a TextView.
     */
    private static String text(Start start, String id) {
        return ((TextView) start.find(id)).getText().toString();
    }

    @Test
    public void placeChosenOnTheMapAndOneFoundBySearchComeBackToThePostForm() {
        Start start = located(Members.newPhone());
        // Opens the square's post form from the message tab and then the place picker on it.
        start.run(Arrays.asList("click tab_message", "wait 1000", "click rl_envelop", "wait 1000", "click iv_send_dynamic", "wait 300",
                "click ll_location", "wait 500", "screen choose-map"));
        assertTrue(start.top() instanceof ChooseMapActivity);
        // the places around the fix are listed, the nearest first; one is chosen and confirmed
        start.run(Arrays.asList("click 户部巷", "wait 300", "click tvConfirm", "wait 300"));
        // The confirmed place name comes back into the post form's location field.
        assertEquals("户部巷", text(start, "tv_location"));

        // a place found by its name on the search screen is chosen in the map and confirmed
        start.run(Arrays.asList("click ll_location", "wait 500", "click tvSearch", "wait 300", "type etSearch 江汉路",
                "click tvConfirm", "wait 500", "screen search-address", "click 江汉路步行街", "wait 500"));
        // Picking a search result returns to the map picker, not to the form, so one more confirm
        // is needed.
        assertTrue(start.top() instanceof ChooseMapActivity);
        start.run(Arrays.asList("click tvConfirm", "wait 300"));
        assertEquals("江汉路步行街", text(start, "tv_location"));
    }

    @Test
    public void momentPostedAtAPlaceChosenOnTheMapOpensTheRouteThere() {
        Start start = located(Members.newPhone());
        start.run(Arrays.asList("click tab_discover", "click rl_circle", "wait 300"));
        ((CommonTitleBar) start.find("titleBar")).getRightImageButton().performClick();
        start.settle();
        start.run(Arrays.asList("click ll_select_photo", "pick start/avatar.png", "type et_content At the lane", "click ll_location",
                "wait 500", "click 户部巷", "wait 300", "click tvConfirm", "wait 300", "click 发表", "wait 500", "click tv_location", "wait 500"));
        assertTrue(start.top() instanceof RouteActivity);
        assertEquals("户部巷", text(start, "firstline"));
        start.run(Arrays.asList("click 导航", "wait 300"));
        // The navigate button starts a chooser, and the intent it wraps in EXTRA_INTENT must carry
        // a geo: URI.
        Intent chooser = shadowOf(start.top()).getNextStartedActivity();
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData().toString().startsWith("geo:"));
    }

    @Test
    public void regionPickerListsTheBackendsAreasAndTheChosenOneIsTheProfilesArea() {
        // No location fix is set here, since picking a region does not use it.
        Start start = Members.onMain(Members.newPhone());
        start.run(Arrays.asList("click tab_mine", "wait 500", "click personal_ll", "wait 500", "click address_ll", "wait 500",
                "click 浙江省", "wait 300", "click 杭州市", "wait 300", "click tvSure"));
        // Confirming with only a province and a city chosen shows a toast and does not close the
        // picker.
        assertEquals("地址还没有选完整哦", ShadowToast.getTextOfLatestToast());
        start.run(Arrays.asList("click 西湖区", "wait 300", "click tvSure", "wait 500"));
        assertNotNull(start.find("浙江省 杭州市 西湖区"));
        start.run(Arrays.asList("back", "wait 300", "click personal_ll", "wait 500"));
        // After leaving and reopening the profile, the saved region is still shown as the three
        // names joined by spaces.
        assertNotNull(start.find("浙江省 杭州市 西湖区"));
    }
}
