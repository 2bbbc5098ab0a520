/*
 * Shows categories as cards in a RecyclerView, each with its name and an image loaded by Picasso
 * from PathUrl.MAIN_URL plus the category's image path. onCreateViewHolder inflates list_row_cat
 * and onBindViewHolder fills a holder from the current list. Tapping a card opens CatPage with the
 * category's id and name as extras. setFilter replaces the displayed list with a copy, while the
 * static mOriginalCatModel keeps the list given to the constructor.
 */
package com.renvitro.m.shakhsher.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvitro.m.shakhsher.R;
import com.renvitro.m.shakhsher.activity.CatPage;
import com.renvitro.m.shakhsher.bean.CatModel;
import com.renvitro.m.shakhsher.pathUrl.PathUrl;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class RVAdapterCat
        extends RecyclerView.Adapter<RVAdapterCat.ItemViewHolder> {

    private List<CatModel> mCatModel;
    /**
     * Static, so every RVAdapterCat shares it and it holds the list from the most recent
     * constructor call; filtering never changes it.
     */
    public static List<CatModel> mOriginalCatModel;
    /**
     * Set from the item view's context in bind and read by the click handler and setAnimation, so
     * it is null before the first bind.
     */
    Context c;
    private int lastPosition = -1;

    public RVAdapterCat(List<CatModel> catModel) {
        this.mCatModel = catModel;
        // Both fields point at the same list object passed in, not a copy.
        this.mOriginalCatModel = catModel;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int i) {
        CatModel cat_ = mCatModel.get(i);
        itemViewHolder.bind(cat_);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                             int i) {

        View view = LayoutInflater.from(
                viewGroup.getContext()).inflate(R.layout.list_row_cat
                , viewGroup, false);

        return new ItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Size of the current list, so it follows whatever setFilter last installed.
        return mCatModel.size();
    }


    public class ItemViewHolder
            extends RecyclerView.ViewHolder {
        public TextView name_TextView;
        public ImageView imageView;
        public CardView cv;

        public ItemViewHolder(View view) {
            super(view);

            cv = view.findViewById(R.id.cardView);
            name_TextView = view.findViewById(R.id.title);
            imageView = view.findViewById(R.id.imageView);

        }

        public void bind(CatModel catModel) {
            name_TextView.setText(catModel.getNameCategory());

            // The context is stored before the listener is built because onClick starts the
            // activity through this field.
            c = itemView.getContext();

            // Both values are final so the anonymous listener can capture them for the intent
            // extras "CategoryID" and "CatName".
            final String CategoryID = catModel.getCategoryID();
            final String CatName = catModel.getNameCategory();
            String ImageCat = PathUrl.MAIN_URL + catModel.getImageCategory();

            // Unlike the product rows, no placeholder or error drawable is set, so a failed load
            // leaves the view without a category image.
            Picasso.with(c)
                    .load(ImageCat)
                    .fit()
                    .into(imageView);

            // A recycled card gets a fresh listener on every bind, so a tap always opens the
            // category bound last.
            cv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intentCatPage = new Intent(c, CatPage.class);
                    intentCatPage.putExtra("CategoryID", CategoryID);
                    intentCatPage.putExtra("CatName", CatName);
                    c.startActivity(intentCatPage);
                }
            });
        }
    }

    /**
     * Builds a new ArrayList from the given items and redraws all rows; an empty list shows no
     * rows.
     */
    public void setFilter(List<CatModel> catModels) {
        mCatModel = new ArrayList<>();
        mCatModel.addAll(catModels);
        notifyDataSetChanged();
    }

    private void setAnimation(View viewToAnimate, int position) {
        // Only positions beyond the furthest animated so far slide in from the left: 0, 1 and 2
        // animate on first display, but a revisit of 1 does not.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(c, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }
}
