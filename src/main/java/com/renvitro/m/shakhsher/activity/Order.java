/*
 * Shows the details of one product, chosen by the Product_id extra. onCreate binds the text views
 * and the image slider, then calls loadproduct. When a network is up, loadproduct fetches the
 * product as a single JSON object, fills the slider with its images and fills each labelled detail
 * row. Tapping a slide opens PhotoViwer with that image's full URL. loadproduct creates the Volley
 * queue, and onDestroy stops it if it exists.
 */
package com.renvitro.m.shakhsher.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.renvitro.m.shakhsher.R;
import com.renvitro.m.shakhsher.pathUrl.PathUrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The slider and page-change callbacks this class implements are empty; taps on slides are handled
 * by per-slide listeners set in loadproduct.
 */
public class Order extends AppCompatActivity implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {
    ImageView imageViewexitback;
    String Product_idss;
    JSONObject itemss;
    /**
     * These are the detail rows; loadproduct hides any optional row whose field comes back as
     * null.
     */
    TextView txtname, txtPrice, txtuid, txtco, txtbrand, txtpriceold, txtMaterial, txtweight,
            txtColorName, txtDimensions, txtDiameter, txtGuaranty, txtPacking,txtnote,txtvideo;
    SliderLayout mSlider;
    /**
     * url_maps is created in onCreate; urlss holds the current product's absolute image URLs, at
     * the same indexes as the slides.
     */
    HashMap<String, String> url_maps;
    List<String> urlss;
    RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        url_maps = new HashMap<String, String>();
        imageViewexitback = findViewById(R.id.exitback);
        imageViewexitback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        txtname = findViewById(R.id.name);
        txtPrice = findViewById(R.id.price);
        txtuid = findViewById(R.id.uid);
        txtco = findViewById(R.id.co);
        txtbrand = findViewById(R.id.brand);
        txtpriceold = findViewById(R.id.priceold);
        txtMaterial = findViewById(R.id.Material);
        txtweight = findViewById(R.id.weight);
        txtColorName = findViewById(R.id.ColorName);
        txtDimensions = findViewById(R.id.Dimensions);
        txtDiameter = findViewById(R.id.Diameter);
        txtGuaranty = findViewById(R.id.Guaranty);
        txtPacking = findViewById(R.id.Packing);
        txtnote = findViewById(R.id.note);
        txtvideo = findViewById(R.id.video);
        Bundle extras = getIntent().getExtras();
        // This extra must be present, because it is appended to the product URL.
        Product_idss = extras.getString("Product_id");
        mSlider = findViewById(R.id.slider);
        loadproduct();
    }



    @Override
    public void onSliderClick(BaseSliderView slider) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkinfo = connectivityManager.getActiveNetworkInfo();
        return (networkinfo != null && networkinfo.isConnected());
    }

    /**
     * When offline, nothing is loaded and no queue is made, so the page stays as the layout
     * defines it.
     */
    private void loadproduct() {
        if (isNetworkAvailable()) {
            // Clears the slides from any earlier load before new ones are added.
            mSlider.removeAllSliders();
            String url = PathUrl.MAIN_URL+PathUrl.ProductsbyID+"/"+Product_idss;
            Log.i("lliii", url);
            // Each call makes a new queue, and onDestroy stops the most recent one.
            queue = Volley.newRequestQueue(this);
            StringRequest getRequestss = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String responses) {
                    try {
                        // The custom indicator view comes from this activity's own layout.
                        mSlider.setCustomIndicator(findViewById(R.id.custom_indicator2));
                        itemss = new JSONObject(responses);
                        JSONArray jsonDataset = itemss.getJSONArray("ProductImageColor");
                        urlss = new ArrayList<String>();
                        for (int i = 0; i < jsonDataset.length(); i++) {
                            JSONObject item = jsonDataset.getJSONObject(i);
                            // Image paths from the server are relative and get MAIN_URL in front,
                            // so "img/a.jpg" becomes MAIN_URL + "img/a.jpg".
                            urlss.add(PathUrl.MAIN_URL + item.getString("Image"));
                        }

                        for (int i = 0; i < urlss.size(); i++) {

                            final DefaultSliderView sliderView = new DefaultSliderView(Order.this);
                            // A final copy of the index lets each click listener pick the URL of
                            // its own slide, because the changing loop variable cannot be
                            // captured.
                            final int finalI = i;

                            sliderView.image(urlss.get(i))
                                    .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                                        @Override
                                        public void onSliderClick(BaseSliderView slider) {
                                            Intent i = new Intent(Order.this, PhotoViwer.class);
                                            i.putExtra("imageurl", urlss.get(finalI));
                                            startActivity(i);
                                        }
                                    });
                            mSlider.addSlider(sliderView);
                        }
                        txtname.setText(itemss.getString("NameAr"));
                        // Prices are shown exactly as the server sends them, with a " JD" suffix.
                        txtPrice.setText(itemss.getString("NewPrice") + " JD");
                        // The prices are compared as strings: "5.0" against "5.0" leaves the old
                        // price unset, while "5.0" against "6.0" shows "6.0 JD" struck through.
                        if (!itemss.getString("NewPrice").equals(itemss.getString("OldPrice"))) {
                            txtpriceold.setText(itemss.getString("OldPrice") + " JD");
                            txtpriceold.setPaintFlags(txtpriceold.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                        }
                        // The item number is always shown; the rows after it are optional.
                        txtuid.setText("رقم الصنف :  " + itemss.getString("UniqueID"));
                        // getString returns the text "null" for a JSON null, so a row is hidden
                        // whenever its value contains those letters anywhere.
                        if (!itemss.getString("CountryOrigin").contains("null")) {
                            txtco.setText("بلد المنشأ :  " + itemss.getString("CountryOrigin"));
                        } else {
                            txtco.setVisibility(View.GONE);
                        }
                        if (!itemss.getString("Brand").contains("null")) {
                            txtbrand.setText("الماركة :  " + itemss.getString("Brand"));
                        } else {
                            txtbrand.setVisibility(View.GONE);
                        }
                        if (!itemss.getString("CountryOrigin").contains("null")) {
                            txtco.setText("بلد المنشأ :  " + itemss.getString("CountryOrigin"));
                        } else {
                            txtco.setVisibility(View.GONE);
                        }
                        if (!itemss.getString("Brand").contains("null")) {
                            txtbrand.setText("الماركة :  " + itemss.getString("Brand"));
                        } else {
                            txtbrand.setVisibility(View.GONE);
                        }
                        if (!itemss.getString("Material").contains("null")) {
                            txtMaterial.setText("المادة :  " + itemss.getString("Material"));
                        } else {
                            txtMaterial.setVisibility(View.GONE);
                        }
                        if (!itemss.getString("weight").contains("null")) {
                            txtweight.setText("الوزن :  " + itemss.getString("weight"));
                        } else {
                            txtweight.setVisibility(View.GONE);
                        }
                        if (!itemss.getString("ColorName").contains("null")) {
                            txtColorName.setText("اللون :  " + itemss.getString("ColorName"));
                        } else {
                            txtColorName.setVisibility(View.GONE);
                        }
                        if (!itemss.getString("Dimensions").contains("null")) {
                            txtDimensions.setText("الابعاد :  " + itemss.getString("Dimensions"));
                        } else {
                            txtDimensions.setVisibility(View.GONE);
                        }
                        if (!itemss.getString("Diameter").contains("null")) {
                            txtDiameter.setText("القطر :  " + itemss.getString("Diameter"));
                        } else {
                            txtDiameter.setVisibility(View.GONE);
                        }
                        if (!itemss.getString("Guaranty").contains("null")) {
                            txtGuaranty.setText("الكفالة :  " + itemss.getString("Guaranty"));
                        } else {
                            txtGuaranty.setVisibility(View.GONE);
                        }
                        if (!itemss.getString("Packing").contains("null")) {
                            txtPacking.setText("التعبئة :  " + itemss.getString("Packing"));
                        } else {
                            txtPacking.setVisibility(View.GONE);
                        }
                        if (!itemss.getString("Note").contains("null")) {
                            txtnote.setText("الملاحظات :  " + itemss.getString("Note"));
                        } else {
                            txtnote.setVisibility(View.GONE);
                        }
                        if (!itemss.getString("Video").contains("null")) {
                            // The video value is shown as plain text and is not played.
                            txtvideo.setText("الفيديو :  " + itemss.getString("Video"));
                        } else {
                            txtvideo.setVisibility(View.GONE);
                        }

                    } catch (JSONException e) {
                        // A malformed response or a missing key stops the filling at that point;
                        // rows already set keep their values, and the rest stay as the layout
                        // defines them.
                        e.printStackTrace();
                    }


                }
            }, new Response.ErrorListener() {
                // Request errors are ignored, which leaves the page unfilled.
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
            queue.add(getRequestss);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // queue is only set after an online load, which is why it is checked for null here.
        if (queue != null) queue.stop();
    }
}
