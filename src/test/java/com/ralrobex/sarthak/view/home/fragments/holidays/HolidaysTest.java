/*
 * Covers the holidays list through the stub server and the local Room cache. The list is reached
 * from the drawer or the Menu's tile and laid out by hand so its rows exist as child views. It is
 * then compared with the holidays array of the stub's data file. A successful load replaces the
 * stored holidays, shows every row and greys the ones whose date this year has passed. With the
 * server stopped, the cached rows still show and the search box filters them; with no cache and no
 * server, a single retry row appears and loads the list once a server runs again on the same port.
 */
package com.ralrobex.sarthak.view.home.fragments.holidays;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ralrobex.sarthak.AppTestSupport;
import com.ralrobex.sarthak.R;
import com.ralrobex.sarthak.data.modal.Holiday;
import com.ralrobex.sarthak.data.repository.local.db.Database;
import com.ralrobex.sarthak.view.home.Home;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.AttendanceServer;

/** Holidays from the drawer, the cache, the search box and the greyed past ones. */
@RunWith(RobolectricTestRunner.class)
public class HolidaysTest {
    /** The holidays in the data file (each sent for this year). */
    private static final int ALL = 5;
    @Rule
    public AppTestSupport app = new AppTestSupport();

    /**
     * Triggers the drawer item as if it were tapped, waits for Home's holidays fragment to be
     * visible and returns that same instance.
     */
    private Holidays openFromDrawer(Home home) {
        home.navigationView.getMenu().performIdentifierAction(R.id.nav_holiday, 0);
        AppTestSupport.waitFor(() -> home.holidaysFragment.isVisible());
        return home.holidaysFragment;
    }

    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.holidayName);
            // Rows without a name view, such as the retry row, are recorded as a marker so the
            // tests can still count and compare them.
            out.add(name == null ? "<empty row>" : name.getText().toString());
        }
        return out;
    }

    private static List<String> dataFile(String key) throws Exception {
        List<String> out = new ArrayList<>();
        for (JsonElement h : new JsonParser().parse(Files.readString(Paths.get("stubs/server/data.json")))
                .getAsJsonObject().getAsJsonArray("holidays")) {
            // Reads one field of each holiday from the stub data file, so the expected names and
            // dates follow whatever that file lists, in its order.
            out.add(h.getAsJsonObject().get(key).getAsString());
        }
        return out;
    }

    /** The holidays in the app's database (read off the main thread, as Room requires). */
    private static List<Holiday> stored() {
        // Room refuses queries on the main thread, so the DAO call runs on the common pool and
        // join blocks until it returns.
        return CompletableFuture.supplyAsync(() -> Database.instance.getHolidayDao().getAll()).join();
    }

    private static void layOut(RecyclerView list) {
        // A RecyclerView creates its row views only during layout, and a fixed 480 by 4000 pixel
        // size is tall enough for all five rows to be children at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
    }

    @Test
    public void drawerShowsTheServersHolidaysStoresThemAndGreysPastOnes() throws Exception {
        Home home = app.startHome("asha", "asha123");
        // This stored holiday has an id absent from the data file. It must be gone after the load,
        // which shows that the server's list replaces the cache rather than merging into it.
        Holiday stale = new Holiday();
        stale.setHolidayId(99);
        stale.setHolidayName("Old Day");
        stale.setHolidayDate("01 April");
        CompletableFuture.runAsync(() -> Database.instance.getHolidayDao().insertAll(List.of(stale))).join();
        Holidays holidays = openFromDrawer(home);
        AppTestSupport.waitFor(() -> holidays.adapter.items.size() == ALL);
        layOut(holidays.recyclerView);
        assertEquals(dataFile("name"), names(holidays.recyclerView));
        assertEquals(ALL, stored().size());
        assertEquals(0, stored().stream().filter(h -> h.getHolidayId() == 99).count());
        assertEquals(View.GONE, holidays.loading.getVisibility());
        List<String> dates = new ArrayList<>();
        for (String monthDay : dataFile("date")) {
            // Prefixing the current year turns each month-day into an ISO date string. Such
            // strings compare in calendar order, so compareTo against today's string tells past
            // holidays from later ones.
            dates.add(LocalDate.now().getYear() + "-" + monthDay);
        }
        String today = LocalDate.now().toString();
        for (int i = 0; i < dates.size(); i++) {
            View card = holidays.recyclerView.getChildAt(i).findViewById(R.id.holidayItem);
            boolean past = dates.get(i).compareTo(today) < 0;
            // A past holiday's card is drawn on a hardware layer, which is the greying, while
            // today's and later cards have no layer.
            assertEquals(dates.get(i), past ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_NONE, card.getLayerType());
        }
        TextView day = holidays.recyclerView.getChildAt(0).findViewById(R.id.day);
        TextView month = holidays.recyclerView.getChildAt(0).findViewById(R.id.month);
        // The first card splits its date into the day number and a short month name.
        assertEquals("26 Jan", day.getText() + " " + month.getText());
    }

    @Test
    public void withTheServerDownTheMenuTileShowsTheCacheAndTheSearchBoxFiltersIt() throws Exception {
        Home home = app.startHome("asha", "asha123");
        Holidays first = openFromDrawer(home);
        AppTestSupport.waitFor(() -> first.adapter.items.size() == ALL);
        // The first visit fills the cache. Going back to the Menu before the server stops means
        // the second visit can show only what was stored.
        home.onBackPressed();
        AppTestSupport.waitFor(() -> home.menuFragment.isVisible());
        app.server.stop();

        home.menuFragment.requireView().findViewById(R.id.holidays).performClick();
        AppTestSupport.waitFor(() -> AppTestSupport.shown(home) instanceof Holidays);
        Holidays holidays = (Holidays) AppTestSupport.shown(home);
        AppTestSupport.waitFor(() -> holidays.adapter != null && holidays.adapter.items.size() == ALL);
        // the server's refusal arrives at once; give it time to reach the screen
        long end = System.currentTimeMillis() + 500;
        AppTestSupport.waitFor(() -> System.currentTimeMillis() > end);
        layOut(holidays.recyclerView);
        assertEquals(dataFile("name"), names(holidays.recyclerView));
        assertEquals(View.GONE, holidays.loading.getVisibility());

        // Upper-case DAY still matches names written Day, so the filter ignores case, and only two
        // of the five names contain it.
        holidays.searchView.setQuery("DAY", false);
        AppTestSupport.waitFor(() -> holidays.adapter.items.size() == 2);
        layOut(holidays.recyclerView);
        assertEquals(List.of("Republic Day", "Independence Day"), names(holidays.recyclerView));
        // Clearing the query restores the full cached list.
        holidays.searchView.setQuery("", false);
        AppTestSupport.waitFor(() -> holidays.adapter.items.size() == ALL);
    }

    @Test
    public void withNothingCachedAndTheServerDownTheRetryRowLoadsOnceItIsBack() throws Exception {
        Home home = app.startHome("asha", "asha123");
        // The port is kept so the restarted server answers at the same base URL the app already
        // uses.
        int port = java.net.URI.create(app.server.baseUrl()).getPort();
        app.server.stop();
        Holidays holidays = openFromDrawer(home);
        AppTestSupport.waitFor(() -> holidays.adapter.fragment != null && holidays.loading.getVisibility() == View.GONE);
        layOut(holidays.recyclerView);
        // With nothing cached and the request failed, the list holds only the retry row, which has
        // no name view.
        assertEquals(List.of("<empty row>"), names(holidays.recyclerView));

        app.server = new AttendanceServer(port, Paths.get("stubs/server/data.json"), app.stateDir).start();
        // The user logs in again against the new server before retry is tapped.
        app.logIn("asha", "asha123");
        holidays.recyclerView.getChildAt(0).findViewById(R.id.retry).performClick();
        AppTestSupport.waitFor(() -> holidays.adapter.items.size() == ALL);
    }
}
