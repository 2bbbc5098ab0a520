package com.renvitro.m.shakhsher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.renvitro.m.shakhsher.R;

/**
 * The launcher: opens CatPage for the top-level categories, those under the parent id "0", titled
 * with the app's name, and finishes.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, CatPage.class);
        intent.putExtra("CategoryID", "0");
        intent.putExtra("CatName", getString(R.string.app_name));
        startActivity(intent);
        finish();
    }
}
