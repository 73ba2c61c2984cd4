/*
 * Feeds an auto image slider a fixed set of ten local drawables. The slider asks getCount for the
 * page total, and onCreateViewHolder inflates one slide layout wrapped in a SliderViewHolder.
 * onBindViewHolder then picks the drawable from the position alone.
 */
package com.privolor.toraccino.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.privolor.toraccino.R;
import com.privolor.toraccino.model2.ContentLink;

import java.util.List;

public final class SliderAdapter extends com.smarteist.autoimageslider.SliderViewAdapter {

    private List<ContentLink> items;
    private Context context;

    public SliderAdapter(Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public final com.smarteist.autoimageslider.SliderViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // With a null parent, the inflated root's XML layout params are not resolved against the
        // slider container.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.slider_live_layout, null);
        return new SliderViewHolder(v);
    }

    @Override
    public final void onBindViewHolder(com.smarteist.autoimageslider.SliderViewAdapter.ViewHolder viewHolder, int position) {

        SliderViewHolder holder = (SliderViewHolder) viewHolder;

        // A no-op listener still marks the root clickable, so the slide itself receives taps.
        holder.root.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // taps on a slide do nothing
            }
        });

        // Position n binds image_ads(n+1); for example, position 3 binds image_ads4. A position
        // outside 0 to 9 leaves whatever image a reused holder already showed.
        if (position == 0) {
            holder.image.setImageResource(R.drawable.image_ads1);
        } else if (position == 1) {
            holder.image.setImageResource(R.drawable.image_ads2);
        } else if (position == 2) {
            holder.image.setImageResource(R.drawable.image_ads3);
        } else if (position == 3) {
            holder.image.setImageResource(R.drawable.image_ads4);
        } else if (position == 4) {
            holder.image.setImageResource(R.drawable.image_ads5);
        } else if (position == 5) {
            holder.image.setImageResource(R.drawable.image_ads6);
        } else if (position == 6) {
            holder.image.setImageResource(R.drawable.image_ads7);
        } else if (position == 7) {
            holder.image.setImageResource(R.drawable.image_ads8);
        } else if (position == 8) {
            holder.image.setImageResource(R.drawable.image_ads9);
        } else if (position == 9) {
            holder.image.setImageResource(R.drawable.image_ads10);
        }
    }

    @Override
    public final int getCount() {
        // Must match the ten branches in onBindViewHolder; a larger count would show slides this
        // adapter never sets an image on.
        return 10;
    }

    /**
     * Caches the slide's image view and keeps the inflated root so the click listener covers the
     * whole slide.
     */
    final class SliderViewHolder extends com.smarteist.autoimageslider.SliderViewAdapter.ViewHolder {

        ImageView image;
        View root;

        public SliderViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.iv_auto_image_slider);

            root = v;
        }

    }
}
