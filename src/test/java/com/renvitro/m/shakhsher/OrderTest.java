package com.renvitro.m.shakhsher;

import static com.renvitro.m.shakhsher.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.renvitro.m.shakhsher.activity.Order;
import com.renvitro.m.shakhsher.activity.PhotoViwer;
import com.renvitro.m.shakhsher.pathUrl.PathUrl;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    @Before
    public void setUp() throws Exception {
        serve();
        freshPicasso();
    }

    static Order order(Intent intent) throws InterruptedException {
        Order order = open(Order.class, intent);
        TextView name = order.findViewById(R.id.name);
        waitFor(() -> name.length() > 0);
        return order;
    }

    static TextView view(Activity screen, int id) {
        return screen.findViewById(id);
    }

    static String text(Activity screen, int id) {
        return view(screen, id).getText().toString();
    }

    static int slides(Order order) {
        return ((ViewGroup) order.findViewById(R.id.custom_indicator2)).getChildCount();
    }

    /** Jumps the slider to a slide and taps the view that its pager holds for it. */
    static Intent tapSlide(SliderLayout slider, int position) throws Exception {
        ViewPagerEx pager = slider.findViewById(com.daimajia.slider.library.R.id.daimajia_slider_viewpager);
        slider.setCurrentPosition(position, false);
        Field item = ViewPagerEx.LayoutParams.class.getDeclaredField("position");
        item.setAccessible(true);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View slide = pager.getChildAt(i);
            if (item.getInt(slide.getLayoutParams()) == pager.getCurrentItem()) slide.performClick();
        }
        return started();
    }

    @Test
    public void tappedProductShowsItsDetails() throws Exception {
        RecyclerView products = CatPageTest.list(CatPageTest.page("5", "Cups"), 2);
        products.getChildAt(1).findViewById(R.id.cardView).performClick();
        Order order = order(started());
        assertEquals("Coffee Mug", text(order, R.id.name));
        assertEquals("7.5 JD", text(order, R.id.price));
        assertEquals("10 JD", text(order, R.id.priceold));
        assertTrue((view(order, R.id.priceold).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("رقم الصنف :  CM-102", text(order, R.id.uid));
        assertEquals("بلد المنشأ :  Turkey", text(order, R.id.co));
        assertEquals("المادة :  زجاج", text(order, R.id.Material));
        assertEquals("الملاحظات :  هدية", text(order, R.id.note));
        for (int id : new int[] {R.id.brand, R.id.Guaranty, R.id.Dimensions, R.id.Packing, R.id.Diameter, R.id.video}) {
            assertEquals(View.GONE, view(order, id).getVisibility());
        }
        assertEquals(1, slides(order));
    }

    @Test
    public void equalPricesLeaveTheOldPriceAlone() throws Exception {
        Order order = order(new Intent().putExtra("Product_id", "101"));
        assertEquals("5 JD", text(order, R.id.price));
        assertEquals("", text(order, R.id.priceold));
        assertEquals(0, view(order, R.id.priceold).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        assertEquals("الماركة :  Shakhsher", text(order, R.id.brand));
        assertEquals(View.VISIBLE, view(order, R.id.brand).getVisibility());
    }

    @Test
    public void tappedSlideOpensItsImage() throws Exception {
        Order order = order(new Intent().putExtra("Product_id", "103"));
        assertEquals(3, slides(order));
        SliderLayout slider = order.findViewById(R.id.slider);
        assertEquals(PathUrl.MAIN_URL + "img/orange.png", tapSlide(slider, 0).getStringExtra("imageurl"));
        Intent photo = tapSlide(slider, 1);
        assertEquals(PhotoViwer.class.getName(), photo.getComponent().getClassName());
        assertEquals(PathUrl.MAIN_URL + "img/red.png", photo.getStringExtra("imageurl"));
        ImageView image = open(PhotoViwer.class, photo).findViewById(R.id.photo_view);
        waitFor(() -> loaded(image));
    }

    @Test
    public void exitbackClosesTheDetailsAndThePhoto() throws Exception {
        Order order = open(Order.class, new Intent().putExtra("Product_id", "101"));
        order.findViewById(R.id.exitback).performClick();
        assertTrue(order.isFinishing());
        PhotoViwer photo = open(PhotoViwer.class, new Intent().putExtra("imageurl", PathUrl.MAIN_URL + "img/red.png"));
        photo.findViewById(R.id.exitback).performClick();
        assertTrue(photo.isFinishing());
    }

    @Test
    public void closedDetailsStopTheirRequestThreads() throws Exception {
        long before = requestThreads();
        ActivityController<Order> order = Robolectric.buildActivity(Order.class, new Intent().putExtra("Product_id", "101")).setup();
        waitFor(() -> text(order.get(), R.id.name).length() > 0);
        order.pause().stop().destroy();
        waitFor(() -> requestThreads() <= before);
    }

    @Test
    public void offlineTheDetailsKeepTheirLayoutText() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Order order = open(Order.class, new Intent().putExtra("Product_id", "103"));
        Thread.sleep(300);
        waitFor(() -> true);
        assertEquals("", text(order, R.id.name));
        assertEquals(View.VISIBLE, view(order, R.id.video).getVisibility());
        assertEquals(0, slides(order));
    }
}
