/*
 * Tests how the feed's location label and the store list follow the device's fix and the answer to
 * the location permission prompt, running the app under Robolectric. Each test sets the fix, the
 * permission or the server's lists before it starts any screen. Tapping the label starts the store
 * list with coordinates, and a pick there comes back to the feed as an activity result. When no
 * fix is taken, the feed and the list use one fixed point (longitude 121.623514, latitude
 * 39.018740) and its store.
 */
package com.eltavex.haoxiangjia.find;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.utils.PfsUtils;
import com.eltavex.haoxiangjia.model.cart.GeStorePositionInfo;
import com.eltavex.haoxiangjia.ui.activity.MainActivity;
import com.eltavex.haoxiangjia.ui.activity.find.FindMoreActivity;
import com.eltavex.haoxiangjia.ui.activity.find.player.CustomFindVideoFragment;
import com.eltavex.haoxiangjia.ui.activity.find.player.FindVideoFragment;
import com.eltavex.haoxiangjia.ui.activity.shop.MapLocationActivity;
import com.eltavex.haoxiangjia.ui.fragment.FindFragment;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** J27: the nearest store on the feed, and picking a store from it. */
public class StoreTest extends FeedBase {

    /** The device's last fix, as the location service would hold it. */
    private static void deviceAt(double longitude, double latitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(longitude);
        fix.setLatitude(latitude);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // Robolectric keeps this as the GPS provider's last known location and hands it to any
        // registered listeners, so the app finds it whether it asks before or after this call.
        shadowOf(manager).simulateLocation(fix);
    }

    /** The user answers the app's location permission prompt. */
    private static void answerPrompt(Activity screen, boolean allow) {
        ShadowActivity.PermissionsRequest prompt = shadowOf(screen).getLastRequestedPermission();
        // Fails if the app's last request was not fine location; with no request at all, prompt is
        // null and the test fails there.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, prompt.requestedPermissions[0]);
        if (allow) {
            // The grant goes into the shadow before the result is delivered, so a permission check
            // the app makes in its callback already passes; a refusal grants nothing.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // The result goes straight to the activity, as the system would deliver it once the dialog
        // closes.
        screen.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions,
                new int[]{allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }

    private static String storeLabel(FindFragment find) {
        return text(find.getView(), R.id.frag_find_location);
    }

    @Test
    public void theFeedShowsTheStoreNearestTheFixAndTheStoreListPicksOne() {
        // The fix is set before the app starts, so it is already known when the feed asks for it.
        deviceAt(121.64421, 38.92166);
        MainActivity main = startApp();
        FindFragment find = feed(main);
        // The label switches to the nearest store only after this grant.
        answerPrompt(main, true);
        waitFor("the nearest store", () -> "人民路店".equals(storeLabel(find)));

        find.getView().findViewById(R.id.frag_find_location_LL).performClick();
        Intent intent = nextStarted();
        assertEquals(".ui.activity.shop.MapLocationActivity", started(intent));
        // The map screen receives the fix's longitude, checked to within 1e-6.
        assertEquals(121.64421, intent.getDoubleExtra("longitude", 0), 1e-6);
        Activity map = start(intent);
        View screen = map.getWindow().getDecorView();
        waitFor("the store list", () -> texts(screen).contains("星海广场店"));
        // The map screen's point label names the same nearest store the feed showed.
        assertEquals("人民路店", text(screen, R.id.map_location_point));

        // the first store of the second district: 沙河口区 / 星海广场店
        ExpandableListView list = map.findViewById(R.id.expend_list);
        // Turns (group 1, child 0) into a flat index that counts each group header and the
        // children of expanded groups above it; with group 0 collapsed this is 2.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0));
        list.performItemClick(list.getChildAt(flat), flat, 0);
        assertEquals(true, map.isFinishing());
        // The list reports a pick with result code 1 and puts the store in "storeDetails".
        assertEquals(1, shadowOf(map).getResultCode());
        GeStorePositionInfo.DataBean.ListBean.CitiesBean.DistrictsBean.StoresBean store =
                (GeStorePositionInfo.DataBean.ListBean.CitiesBean.DistrictsBean.StoresBean)
                        shadowOf(map).getResultIntent().getSerializableExtra("storeDetails");
        assertEquals("星海广场店", store.getName());

        // the picked store comes back to the feed, which shows and keeps it
        shadowOf(main).receiveResult(intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals("星海广场店", storeLabel(find));
        // The picked store is also saved as JSON under "store_detail" in the "system" preferences,
        // and this store's id is "1".
        assertEquals("1", new Gson().fromJson(PfsUtils.readString("system", "store_detail"),
                GeStorePositionInfo.DataBean.ListBean.CitiesBean.DistrictsBean.StoresBean.class).getId());
    }

    @Test
    public void withoutAFixTheFeedUsesTheFixedPointAndTheStoreListToo() {
        // With the permission already granted and no fix simulated, no prompt appears and the
        // fixed point is used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = startApp();
        FindFragment find = feed(main);
        waitFor("the store at the fixed point", () -> "星海广场店".equals(storeLabel(find)));

        find.getView().findViewById(R.id.frag_find_location_LL).performClick();
        Intent intent = nextStarted();
        assertEquals(121.623514, intent.getDoubleExtra("longitude", 0), 1e-6);
        assertEquals(39.018740, intent.getDoubleExtra("latitude", 0), 1e-6);
        View screen = start(intent).getWindow().getDecorView();
        waitFor("the nearest store on the list", () -> "星海广场店".equals(text(screen, R.id.map_location_point)));
    }

    // The older feed pages ask for the permission themselves, so a grant starts their location.
    // (Their video pages have no view binding, so the server's feed is left empty.)
    @Test
    public void theOlderFeedPagesTakeTheFixOnceThePromptIsGranted() {
        // Every change to the server's lists in these tests is made while holding its lock.
        synchronized (server) {
            serverList("videos").clear();
        }
        deviceAt(121.64421, 38.92166);
        // Both older pages are hosted in turn in a FindMoreActivity and start on the fixed point's
        // store.
        for (Fragment old : new Fragment[]{new FindVideoFragment(), new CustomFindVideoFragment()}) {
            FragmentActivity host = (FragmentActivity) start(new Intent(RuntimeEnvironment.getApplication(), FindMoreActivity.class));
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, old).commitNow();
            waitFor("the store at the fixed point", () -> "星海广场店".equals(text(old.getView(), R.id.frag_find_location)));
            answerPrompt(host, true);
            waitFor("the nearest store", () -> "人民路店".equals(text(old.getView(), R.id.frag_find_location)));
            // Takes the grant away again, so the second page starts without it and has to prompt
            // for it itself.
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    @Test
    public void withNoStoreFoundTheStoreListStaysEmpty() {
        synchronized (server) {
            serverList("stores").clear();
        }
        // The store list is started with no extras and with an empty store list on the server.
        Activity map = Robolectric.buildActivity(MapLocationActivity.class).setup().get();
        settle();
        // With no stores, the list has no groups, so its count is 0.
        assertEquals(0, ((ExpandableListView) map.findViewById(R.id.expend_list)).getCount());
    }

    @Test
    public void aRefusedPermissionIsToldAndTheFixedPointIsUsed() {
        // This fix points somewhere else; the last check shows it is never used.
        deviceAt(123.46115, 41.80292);
        MainActivity main = startApp();
        FindFragment find = feed(main);
        answerPrompt(main, false);
        assertEquals("未开启定位权限,请手动到设置去开启权限", ShadowToast.getTextOfLatestToast());
        idle(6000);
        waitFor("the store at the fixed point", () -> "星海广场店".equals(storeLabel(find)));
        // the device's fix was not taken
        find.getView().findViewById(R.id.frag_find_location_LL).performClick();
        // After the refusal the fixed point's longitude is sent on, not the fix's 123.46115.
        assertEquals(121.623514, nextStarted().getDoubleExtra("longitude", 0), 1e-6);
    }
}
