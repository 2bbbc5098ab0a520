/*
 * Shows the child categories of one category, named by the CategoryID and CatName extras, and
 * falls back to that category's products when it has none. loadDataCAt fetches subcategories into
 * a two-column grid. When the server returns an empty array it calls loadData, which fetches
 * products into a one-column list and sets isproduct. The search action filters whichever list is
 * showing, with isproduct choosing between the two. Both loaders share one Volley queue that
 * loadDataCAt creates and onDestroy stops, so loadData can only run after loadDataCAt has made it.
 */
package com.renvitro.m.shakhsher.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.renvitro.m.shakhsher.R;
import com.renvitro.m.shakhsher.adapters.RVAdapter;
import com.renvitro.m.shakhsher.adapters.RVAdapterCat;
import com.renvitro.m.shakhsher.bean.CatModel;
import com.renvitro.m.shakhsher.bean.CountryModel;
import com.renvitro.m.shakhsher.pathUrl.PathUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CatPage extends AppCompatActivity  implements SearchView.OnQueryTextListener {
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Both are read from the launching intent's extras in onCreate, and Cat_id is appended to both
     * request URLs.
     */
    String Cat_id,CatName;
    private RecyclerView recyclerview;
    private RVAdapterCat adapter;
    private RVAdapter productAdapter;
    private RequestQueue queue;
    /**
     * item, itemss, cM and cMs hold the element being parsed in the latest response loop; as
     * fields they keep the last parsed entry after the loop ends.
     */
    JSONObject item,itemss;
    /**
     * These are the full, unfiltered results; the adapters are built over these lists, and
     * collapsing the search view passes them back to setFilter to restore everything.
     */
    private List<CatModel> catModel = new ArrayList<>();
    private List<CountryModel> countryModel = new ArrayList<>();
    CatModel cM;
    CountryModel cMs;
    /**
     * Becomes true when a product response arrives and is never set back to false in this class,
     * so from then on searches go to productAdapter.
     */
    boolean isproduct = false;
    CoordinatorLayout coordinatorLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cat_page);
        // getExtras returns null when the intent carries no extras, so whoever starts this page
        // must supply CategoryID and CatName.
        Bundle extras = getIntent().getExtras();
        Cat_id = extras.getString("CategoryID");
        CatName = extras.getString("CatName");
        Toolbar mToolBar = findViewById(R.id.toolbar);
        mToolBar.setTitle(CatName);
        setSupportActionBar(mToolBar);
        mToolBar.setNavigationIcon(R.drawable.ic_action_back);
        coordinatorLayout = findViewById(R.id.coordinat);
        mSwipeRefreshLayout=findViewById(R.id.swipeToRefresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        // Pull-to-refresh sends the category request again, and the spinner is hidden at once
        // rather than when the response arrives, because the request runs asynchronously.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDataCAt();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setHasFixedSize(true);
        // This is the first load; onResume also loads, so every return to the page fetches the
        // list again.
        loadDataCAt();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadDataCAt();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The first loadDataCAt call, which onCreate makes, creates the queue before this runs.
        queue.stop();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The method returns true for every item, so each one counts as handled, including items
        // that are not matched here.
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                break;
            // The query and collapse listeners are attached only when the search item is selected
            // through this path, so filtering starts after that.
            case R.id.action_search:
                SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
                searchView.setOnQueryTextListener(this);
                MenuItemCompat.setOnActionExpandListener(item, new MenuItemCompat.OnActionExpandListener() {
                    @Override
                    public boolean onMenuItemActionExpand(MenuItem item) {
                        //When SearchView is Expanded...
                        return true; // Return true to expand action view
                    }

                    @Override
                    public boolean onMenuItemActionCollapse(MenuItem item) {
                        //When SearchView is Collapsed, restore the full list
                        if (isproduct == true) {
                            productAdapter.setFilter(countryModel);
                        } else if (adapter != null) {
                            adapter.setFilter(catModel);
                        }
                        return true; // Return true to collapse action view

                    }
                });
                break;
            default:
                break;
        }

        return true;
    }
    @Override
    public boolean onQueryTextChange(String newText) {
        // The product list wins when isproduct is set; adapter stays null until a category
        // response with entries arrives, so typing before that filters nothing.
        if (isproduct == true) {
            final List<CountryModel> filteredModelList = filterProducts(countryModel, newText);
            productAdapter.setFilter(filteredModelList);
        }else if (adapter != null) {
            final List<CatModel> filteredModelList = filter(catModel, newText);
            adapter.setFilter(filteredModelList);
        }
        return true;
    }
    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling, since filtering
        // already runs on each keystroke.
        return false;
    }
    /**
     * Keeps the models whose product name contains the query, ignoring case and keeping the
     * original order; for example, the query "Cup" keeps "Tea cup" and "CUPS", and an empty query
     * keeps every model.
     */
    private List<CountryModel> filterProducts(List<CountryModel> models, String query) {
        query = query.toLowerCase();

        final List<CountryModel> filteredModelList = new ArrayList<>();
        for (CountryModel model : models) {
            // A null name from getNameproduct would make this throw and end the filtering.
            final String text = model.getNameproduct().toLowerCase();
            if (text.contains(query)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }
    /**
     * Same matching as filterProducts, applied to the category name.
     */
    private List<CatModel> filter(List<CatModel> models, String query) {
        query = query.toLowerCase();

        final List<CatModel> filteredModelList = new ArrayList<>();
        for (CatModel model : models) {
            final String text = model.getNameCategory().toLowerCase();
            if (text.contains(query)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }
    /**
     * Each call resets the grid layout and sends a fresh request for the subcategories of Cat_id.
     */
    private void loadDataCAt() {
        { RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
            recyclerview.setLayoutManager(mLayoutManager);
            // The URL is MAIN_URL + CategorySub + "/" + Cat_id, so with Cat_id "7" the path ends
            // in "/7".
            String url = PathUrl.MAIN_URL+PathUrl.CategorySub+"/"+Cat_id;
            Log.i("hjo",url);
            // One request queue serves every load of the page, until the page is destroyed.
            if (queue == null) queue = Volley.newRequestQueue(this);
            StringRequest getRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        // The list is cleared before parsing so that a repeat load replaces the
                        // previous results instead of appending to them.
                        catModel.clear();
                        JSONArray dataArray = new JSONArray(response);
                        if (dataArray.length() > 0) {
                            for (int i = 0; i < dataArray.length(); i++) {
                                item = dataArray.getJSONObject(i);
                                // Each element must have all six keys; a missing key throws
                                // JSONException, and the catch drops the rest of the response,
                                // leaving catModel partly filled and no new adapter set.
                                cM = new CatModel(
                                        item.getString("CategoryID"),
                                        item.getString("NameAr"),
                                        item.getString("DescriptionAr"),
                                        item.getString("Image"),
                                        item.getString("Orders"),
                                        item.getString("ParentID")
                                );
                                catModel.add(cM);
                            }
                            // Each load builds a new adapter over the same list, and the adapter
                            // field lets the search code reach it.
                            adapter = new RVAdapterCat(catModel);
                            recyclerview.setAdapter(adapter);
                        } else {
                            // No subcategories: show the category's products instead
                            loadData();
                        }
                    } catch (JSONException e) {
                    }
                }
            }, new Response.ErrorListener() {
                // Request errors are ignored, so the page keeps whatever it last showed.
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
            queue.add(getRequest);
        }
    }

    /**
     * The device counts as offline when there is no active network or it is not connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkinfo = connectivityManager.getActiveNetworkInfo();
        return (networkinfo != null && networkinfo.isConnected());
    }

    /**
     * Switches to a one-column list and, only when online, requests the products of Cat_id; when
     * offline the layout manager is still replaced but nothing is fetched.
     */
    private void loadData() {
        { RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            recyclerview.setLayoutManager(mLayoutManager);
            if (isNetworkAvailable()) {
                String urls = PathUrl.MAIN_URL+PathUrl.Products+"/"+Cat_id;
                StringRequest getRequestss = new StringRequest(Request.Method.GET, urls, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String responses) {
                        try {
                            // This is set before parsing, so search switches to products even if
                            // parsing then fails.
                            isproduct = true;
                            // The list is cleared first so that reloads replace the products
                            // instead of adding to them.
                            countryModel.clear();
                            JSONArray dataArrays = new JSONArray(responses);
                            for (int i = 0; i < dataArrays.length(); i++) {
                                // The two prices are read with getDouble, which accepts numbers or
                                // numeric strings; every other key is read as a string.
                                itemss = dataArrays.getJSONObject(i);
                                cMs = new CountryModel(
                                        itemss.getString("ProductID"),
                                        itemss.getString("NameAr"),
                                        itemss.getString("Image"),
                                        itemss.getDouble("NewPrice"),
                                        itemss.getDouble("OldPrice"),
                                        itemss.getString("CountryOrigin"),
                                        itemss.getString("UniqueID"),
                                        itemss.getString("Brand"),
                                        itemss.getString("Guaranty"),
                                        itemss.getString("Dimensions"),
                                        itemss.getString("Packing"),
                                        itemss.getString("weight"),
                                        itemss.getString("ColorName"),
                                        itemss.getString("Diameter"),
                                        itemss.getString("Material"),
                                        itemss.getString("Video"),
                                        itemss.getString("Note")
                                );
                                countryModel.add(cMs);
                            }
                        } catch (JSONException e) {
                        }
                        // The adapter is built outside the try, so after a parse error the list
                        // still shows the products read before the failure.
                        productAdapter = new RVAdapter(countryModel);
                        recyclerview.setAdapter(productAdapter);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
                // Uses the queue created by loadDataCAt, which is the only caller of this method.
                queue.add(getRequestss);
            }
        }


    }
}
