package com.renvitro.m.shakhsher;

import static com.renvitro.m.shakhsher.Screens.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.Paint;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvitro.m.shakhsher.activity.CatPage;
import com.renvitro.m.shakhsher.pathUrl.PathUrl;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CatPageTest {
    @Before
    public void setUp() throws Exception {
        serve();
        freshPicasso();
    }

    static CatPage page(String id, String name) {
        return open(CatPage.class, intent(id, name));
    }

    static Intent intent(String id, String name) {
        return new Intent().putExtra("CategoryID", id).putExtra("CatName", name);
    }

    /** The page's list once it shows rows and has stayed so for half a second: onResume loads it again. */
    static RecyclerView list(CatPage page, int rows) throws InterruptedException {
        RecyclerView list = page.findViewById(R.id.recyclerview);
        RecyclerView.Adapter<?> shown = null;
        for (int quiet = 0; quiet < 5; quiet = list.getAdapter() == shown ? quiet + 1 : 0) {
            shown = list.getAdapter();
            Thread.sleep(100);
            waitFor(() -> list.getChildCount() == rows);
        }
        return list;
    }

    @Test
    public void startShowsTopLevelCategoriesInTwoColumns() throws Exception {
        CatPage page = start();
        assertEquals("Shakhsher", ((Toolbar) page.findViewById(R.id.toolbar)).getTitle());
        RecyclerView list = list(page, 3);
        assertEquals(List.of("Kitchen", "Garden", "Lighting"), texts(list, R.id.title));
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        for (int i = 0; i < 3; i++) {
            ImageView image = list.getChildAt(i).findViewById(R.id.imageView);
            waitFor(() -> loaded(image));
        }
    }

    @Test
    public void tappedCategoryOpensItsSubcategories() throws Exception {
        RecyclerView top = list(page("0", "Shakhsher"), 3);
        top.getChildAt(0).findViewById(R.id.cardView).performClick();
        CatPage kitchen = open(CatPage.class, started());
        assertEquals("Kitchen", ((Toolbar) kitchen.findViewById(R.id.toolbar)).getTitle());
        assertEquals(List.of("Cookware", "Cups"), texts(list(kitchen, 2), R.id.title));
    }

    @Test
    public void categoryWithoutSubcategoriesListsItsProducts() throws Exception {
        RecyclerView list = list(page("5", "Cups"), 2);
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(List.of("Tea Cup", "Coffee Mug"), texts(list, R.id.title));
        assertEquals(List.of("5.0 JD", "7.5 JD"), texts(list, R.id.price));
        TextView equal = list.getChildAt(0).findViewById(R.id.priceold);
        assertEquals(View.GONE, equal.getVisibility());
        TextView lower = list.getChildAt(1).findViewById(R.id.priceold);
        assertEquals("10.0 JD", lower.getText().toString());
        assertTrue((lower.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        ImageView image = list.getChildAt(1).findViewById(R.id.imageView);
        waitFor(() -> loaded(image));
    }

    @Test
    public void swipeToRefreshAsksTheServerAgain() throws Exception {
        CatPage page = page("1", "Kitchen");
        RecyclerView list = list(page, 2);
        RecyclerView.Adapter<?> shown = list.getAdapter();
        ViewGroup swipe = page.findViewById(R.id.swipeToRefresh);
        long now = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 40; y <= 400; y += 40) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 400, 0));
        // Robolectric draws no frames, so the spinner's animation never reports its end: report it.
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        animationEnd.invoke(swipe.getChildAt(swipe.getChildAt(0) == list ? 1 : 0));
        waitFor(() -> list.getAdapter() != shown && list.getChildCount() == 2);
        assertEquals(List.of("Cookware", "Cups"), texts(list, R.id.title));
    }

    /** Opens the search action of the toolbar's menu, as a tap on it does. */
    static SearchView search(CatPage page) throws InterruptedException {
        Toolbar toolbar = page.findViewById(R.id.toolbar);
        waitFor(() -> page.findViewById(R.id.action_search) != null);
        page.findViewById(R.id.action_search).performClick();
        return (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
    }

    @Test
    public void searchFiltersTheCategoriesUntilClosed() throws Exception {
        CatPage page = page("0", "Shakhsher");
        RecyclerView list = list(page, 3);
        SearchView search = search(page);
        search.setQuery("GAR", false);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals(List.of("Garden"), texts(list, R.id.title));
        search.setQuery("i", false);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(List.of("Kitchen", "Lighting"), texts(list, R.id.title));
        ((Toolbar) page.findViewById(R.id.toolbar)).collapseActionView();
        waitFor(() -> list.getChildCount() == 3);
    }

    @Test
    public void searchFiltersTheProductsOnceTheyShow() throws Exception {
        CatPage page = page("5", "Cups");
        RecyclerView list = list(page, 2);
        SearchView search = search(page);
        search.setQuery("mUg", false);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals(List.of("Coffee Mug"), texts(list, R.id.title));
        ((Toolbar) page.findViewById(R.id.toolbar)).collapseActionView();
        waitFor(() -> list.getChildCount() == 2);
    }

    @Test
    public void searchBeforeAnyListHasLoadedLeavesThePageEmpty() throws Exception {
        PathUrl.MAIN_URL += "gone/";
        CatPage page = page("0", "Shakhsher");
        search(page).setQuery("GAR", false);
        ((Toolbar) page.findViewById(R.id.toolbar)).collapseActionView();
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.recyclerview)).getChildCount());
    }

    @Test
    public void closedPageStopsItsRequestThreads() throws Exception {
        long before = requestThreads();
        ActivityController<CatPage> cups = Robolectric.buildActivity(CatPage.class, intent("5", "Cups")).setup();
        list(cups.get(), 2);
        cups.pause().stop().destroy();
        waitFor(() -> requestThreads() <= before);
    }

    @Test
    public void toolbarBackClosesThePage() throws Exception {
        CatPage page = page("1", "Kitchen");
        Toolbar toolbar = page.findViewById(R.id.toolbar);
        waitFor(() -> toolbar.getMenu().size() > 0);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(page.isFinishing());
    }
}
