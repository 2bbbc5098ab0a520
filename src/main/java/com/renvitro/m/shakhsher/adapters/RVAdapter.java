/*
 * Shows product entries as cards in a RecyclerView, one row per CountryModel, with the name, the
 * current price in JD and, when it differs, the old price struck through. Each card also gets an
 * image loaded by Picasso from PathUrl.MAIN_URL plus the item's image path. The RecyclerView calls
 * onCreateViewHolder to inflate list_row and onBindViewHolder to fill a holder from the current
 * list. Tapping a card starts the Order activity with the product id. setFilter swaps in a copy of
 * a new list and redraws every row, while the static mOriginalCountryModel keeps the list given to
 * the constructor.
 */
package com.renvitro.m.shakhsher.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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
import com.renvitro.m.shakhsher.activity.Order;
import com.renvitro.m.shakhsher.bean.CountryModel;
import com.renvitro.m.shakhsher.pathUrl.PathUrl;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class RVAdapter
        extends RecyclerView.Adapter<RVAdapter.ItemViewHolder> {

    /**
     * The list currently on screen; the positions the RecyclerView passes in index into it, and
     * setFilter replaces it.
     */
    private List<CountryModel> mCountryModel;
    /**
     * Static, so it is shared by every RVAdapter and holds the list given to the most recently
     * built adapter; setFilter leaves it untouched, so callers can filter against the full list.
     */
    public static List<CountryModel> mOriginalCountryModel;
    /**
     * Context taken from the item view in bind, so it is null until at least one row has been
     * bound; the click handler and setAnimation read it.
     */
    Context c;
    /**
     * Highest position animated so far; starting at -1 lets position 0 be the first to qualify.
     */
    private int lastPosition = -1;

    public RVAdapter(List<CountryModel> countryModel) {
        this.mCountryModel = countryModel;
        // Both fields point at the same list object passed in, so until setFilter runs the
        // displayed and original lists are one list.
        this.mOriginalCountryModel = countryModel;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int i) {
        CountryModel country_ = mCountryModel.get(i);
        itemViewHolder.bind(country_);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                            int i) {

        View view = LayoutInflater.from(
                viewGroup.getContext()).inflate(R.layout.list_row
                , viewGroup, false);

        // A fresh row shows a local loading drawable resized to 250x500 at once; bind later
        // replaces it with the product image.
        ImageView imageView = view.findViewById(R.id.imageView);

        Picasso.with(viewGroup.getContext())
                .load(R.drawable.load_image)
                .resize(250, 500)
                .into(imageView);

        return new ItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Counts the current list, so after setFilter it reports the filtered size, and an empty
        // list gives zero rows.
        return mCountryModel.size();
    }


    public class ItemViewHolder
            extends RecyclerView.ViewHolder {
        public TextView name_TextView, pricetxt, priceold_txt;
        public ImageView imageView;
        public CardView cv;

        public ItemViewHolder(View view) {
            super(view);

            cv = view.findViewById(R.id.cardView);
            name_TextView = view.findViewById(R.id.title);
            pricetxt = view.findViewById(R.id.price);
            priceold_txt = view.findViewById(R.id.priceold);
            imageView = view.findViewById(R.id.imageView);

        }

        public void bind(CountryModel countryModel_) {
            name_TextView.setText(countryModel_.getNameproduct());

            // Exact double comparison: 5.0 against 5.0 hides the old price, while 5.0 against 7.5
            // shows "7.5 JD".
            if (countryModel_.getPriceproduct() != countryModel_.getPriceproductold()) {
                priceold_txt.setVisibility(View.VISIBLE);
                priceold_txt.setText(countryModel_.getPriceproductold() + " JD");
                // ORing keeps the view's existing paint flags and adds strike-through on top.
                priceold_txt.setPaintFlags(priceold_txt.getPaintFlags()| Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                // Holders are recycled, so a row that earlier showed an old price would keep it
                // unless it is cleared and hidden here.
                priceold_txt.setText("");
                priceold_txt.setVisibility(View.GONE);
            }

            // The double is concatenated directly, so 5.0 is shown as "5.0 JD".
            pricetxt.setText(countryModel_.getPriceproduct() + " JD");
            c = itemView.getContext();

            // Declared final so the anonymous click listener below can capture it.
            final String Product_id = countryModel_.getProduct_id();
            String Image_product = PathUrl.MAIN_URL + countryModel_.getImage_product();

            // The loader drawable shows while the URL loads and errorload shows on failure; fit()
            // scales the image to the view's size.
            Picasso.with(c)
                    .load(Image_product)
                    .error(R.drawable.errorload)
                    .placeholder(R.drawable.loaderan)
                    .fit()
                    .into(imageView);

            // Each bind sets a new listener on the recycled card, replacing the old one, so a tap
            // always opens the product bound last.
            cv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intentOrder = new Intent(c, Order.class);
                    intentOrder.putExtra("Product_id", Product_id);
                    c.startActivity(intentOrder);
                }
            });
        }
    }

    /**
     * Copies the given items into a new ArrayList, so later changes to the caller's list object do
     * not alter the display; notifyDataSetChanged then rebinds all rows.
     */
    public void setFilter(List<CountryModel> countryModels) {
        mCountryModel = new ArrayList<>();
        mCountryModel.addAll(countryModels);
        notifyDataSetChanged();
    }

    private void setAnimation(View viewToAnimate, int position) {
        // Animates only rows beyond the furthest one animated so far: scrolling down through 0, 1
        // and 2 animates each, but going back to 1 does not.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(c, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }
}
