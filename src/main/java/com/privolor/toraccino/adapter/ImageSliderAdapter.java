/*
 * Feeds an image slider from a list of URL strings, inflating one slide layout per page. Binding
 * turns each entry into a full URL and has Picasso load it into the slide's ImageView. Entries not
 * beginning with "http" get the server upload folder put in front; the rest load as given. The
 * slide count follows the public imageUrls list.
 */
package com.privolor.toraccino.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.privolor.toraccino.R;

import java.util.List;

public final class ImageSliderAdapter extends com.smarteist.autoimageslider.SliderViewAdapter {

    public List<String> imageUrls;
    private Context context;

    public ImageSliderAdapter(Context context, List<String> imageUrls) {
        this.imageUrls = imageUrls;
        this.context = context;
    }


    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.slider_layout, null);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        final ImageViewHolder holder = (ImageViewHolder) viewHolder;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Relative paths point to the upload folder on the admin server
        if (!imageUrls.get(position).startsWith("http")) {
            loadImage("https://admin.example/assets/upload/" + imageUrls.get(position), holder.imageView);
        }else {
            loadImage(imageUrls.get(position), holder.imageView);
        }
    }

    private void loadImage(String imageUrl, ImageView imageView) {
        if(imageUrl==null) {
            return;
        }
        // Picasso.get() returns its shared instance, and into() loads in the background, then sets
        // the image on the view.
        Picasso.get()
                .load(imageUrl)
                .into(imageView, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
    }

    /**
     * Holds the slide's ImageView, looked up once when the view is inflated.
     */
    final class ImageViewHolder extends ViewHolder {
        ImageView imageView;
        View itemView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_auto_image_slider);
            this.itemView = itemView;
        }
    }
}
