/*
 * Tests AlertOverlay and its MapView after a full launch against the stub server. They cover the
 * image group cache, the triangle boundary and view area, label positions, traffic alerts filtered
 * by settings and view area, sprite creation, route measuring and the idle wait.
 */
package com.fenvovel.map60;

import static com.fenvovel.app.android.fido.PointMath.pack;
import static org.junit.Assert.*;

import com.fenvovel.framework.map.features.Feature;
import com.fenvovel.framework.route.RouteSegment;
import com.fenvovel.framework.ui.Group;
import com.fenvovel.serverproxy.ServerProxy;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlertOverlayTest
{
    private AlertOverlay overlay;

    private MapView view;

    @Before
    public void launch() throws Exception
    {
        // Each test gets the overlay and view from a fresh launch.
        overlay = Launch.launch().appState.overlay;
        view = overlay.mapView;
    }

    @Test
    public void imageCacheKeepsTheGroupsItCreates()
    {
        Group group = view.images.getOrCreateGroup(5);
        // getOrCreateGroup caches the group, so a second call and getCachedGroup(5, 0) return the
        // same one. getGroup builds a new object on every call, and id 0 gives null.
        assertSame(group, view.images.getOrCreateGroup(5));
        assertSame(group, view.images.getCachedGroup(5, 0));
        assertNotSame(view.images.getGroup(5), view.images.getGroup(5));
        assertNull(view.images.getOrCreateGroup(0));
    }

    @Test
    public void boundaryIsTheHullOfThePolygonAndItsShiftedCopy()
    {
        // The shifted copy is (-5,-10), (5,-10), (-5,0). Its hull with the original is (-10,-10),
        // (5,-10), (-5,0), (-10,0), which is stored last in ShapeRegistry.shapes. Two points are
        // rejected with IllegalArgumentException.
        new TriangleBoundary(new long[] { pack(-10, -10), pack(0, -10), pack(-10, 0) }, pack(5, 0), 0, 0);
        assertArrayEquals(new long[] { pack(-10, -10), pack(5, -10), pack(-5, 0), pack(-10, 0) },
                (long[]) com.fenvovel.app.android.rogers.ShapeRegistry.shapes.lastElement());
        assertThrows(IllegalArgumentException.class, () -> new TriangleBoundary(new long[2], 0, 0, 0));
        // The screen is 320 x 470 around 0,0; the view reaches half a screen ahead (up).
        assertTrue(overlay.viewArea.contains(0, -400));
        assertFalse(overlay.viewArea.contains(0, 400));
    }

    @Test
    public void featuresOfLabelledTypesGetScreenPositions()
    {
        // Features 11 and 13 get label positions, feature 14 gets none, and the view counts 2
        // points.
        assertArrayEquals(new int[] { 170, 255 }, ((Feature) overlay.getFeature(11)).getLabelPosition());
        assertArrayEquals(new int[] { 210, 175 }, ((Feature) overlay.getFeature(13)).getLabelPosition());
        assertNull(((Feature) overlay.getFeature(14)).getLabelPosition());
        assertEquals(2, view.pointCount);
    }

    private int shownAlerts()
    {
        // addTrafficAlerts appends, so the list is cleared first. Summing categories identifies
        // the shown set as one number.
        view.alerts.clear();
        overlay.addTrafficAlerts();
        int sum = 0;
        for (Object alert : view.alerts)
        {
            sum += ((com.fenvovel.framework.traffic.TrafficAlert) alert).getCategory();
        }
        return sum;
    }

    @Test
    public void alertsFollowTheSwitchesAndTheViewArea()
    {
        // camera 7 and speed trap 8; the camera outside the view would add 7
        assertEquals(15, shownAlerts());
        // User setting 100 at 1 hides the camera (7) and leaves the speed trap (8). Turning off
        // TRAFFIC_SPEED_TRAP then hides that too.
        ServerProxy.getInstance().getUserSettings().put("100", "1");
        assertEquals(8, shownAlerts());
        ServerProxy.getInstance().getFeatureSettings().put("TRAFFIC_SPEED_TRAP", "0");
        assertEquals(0, shownAlerts());
    }

    @Test
    public void spritesAndFocusedViewComeFromTheViewAndDisplay()
    {
        assertNull(overlay.createSprite(3, 0, 0));
        // x 10 maps to screen x 170, half the 320-pixel width plus x. Point (0, 0) gives no
        // sprite.
        MapSprite shown = overlay.createSprite(3, 10, 20);
        assertEquals(170, shown.getScreenX());
        assertSame(view.images.getCachedGroup(3, 0), ((MapSprite) view.sprites.get(0)).image);
        // (0, 400) lies outside the view area, so this sprite is not added to view.sprites. The
        // next call hands back the same object.
        MapSprite hidden = overlay.createSprite(3, 0, 400);
        assertEquals(1, view.sprites.size());
        assertSame(hidden, overlay.createSprite(4, 5, 5));
        overlay.display.currentGroup = new Group();
        overlay.display.currentGroup.focusedView = new com.fenvovel.framework.ui.View();
        assertSame(overlay.display.currentGroup.focusedView, overlay.getFocusedView());
    }

    @Test
    public void measureRouteReturnsTheOffsetFromStartToEnd()
    {
        java.util.Vector segments = new java.util.Vector();
        segments.add(new RouteSegment(new int[] { 1, 2, 5, 5 }));
        segments.add(new RouteSegment(new int[] { 5, 5, 9, -4 }));
        // The offset runs from the first start (1,2) to the last end (9,-4), giving (8,-6).
        assertEquals(pack(8, -6), overlay.measureRoute(segments));
        MapOptions.measureRoutes = false;
        assertEquals(0, overlay.measureRoute(segments));
        // The flag is static and outlives the test, so it is restored here.
        MapOptions.measureRoutes = true;
    }

    @Test
    public void waitForIdleReturnsOnceNoMenuIsShown()
    {
        assertTrue(overlay.waitForIdle());
        overlay.display.getTabPanel().getCurrentView().menus.add("menu");
        overlay.interrupt();
        // A menu on the current tab view plus an interrupt makes the wait give up and return
        // false.
        assertFalse(overlay.waitForIdle());
    }
}
