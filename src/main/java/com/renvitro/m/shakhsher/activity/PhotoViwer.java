/*
 * Shows one image full screen in a zoomable PhotoView, which Picasso loads from the imageurl extra
 * that Order passes, with a back button that closes the screen.
 */
package com.renvitro.m.shakhsher.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.PhotoView;
import com.renvitro.m.shakhsher.R;
import com.squareup.picasso.Picasso;

public class PhotoViwer extends AppCompatActivity {
    ImageView imageViewexitback;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_viwer);
        Bundle extras = getIntent().getExtras();
        String image = extras.getString("imageurl");
        PhotoView photoView = findViewById(R.id.photo_view);
        // Picasso loads in the background and fills the view once the image arrives.
        Picasso.with(this).load(image).into(photoView);
        imageViewexitback = findViewById(R.id.exitback);
        imageViewexitback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
    }
}
