/*
 * Pages through a fixed set of seven onboarding drawables in imageResIds order, with one inflated
 * view per page. instantiateItem builds each page, adds it to the container and returns the view
 * itself as the page key. That is why isViewFromObject compares by identity and destroyItem can
 * cast the key back to a View to remove it.
 */
package com.privolor.toraccino.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.privolor.toraccino.R;

public final class OnboardingPagerAdapter extends PagerAdapter {


    public Integer[] imageResIds = {
            R.drawable.onboarding_2,
            R.drawable.onboarding_3,
            R.drawable.onboarding_4,
            R.drawable.onboarding_5,
            R.drawable.onboarding_6,
            R.drawable.onboarding_7,
            R.drawable.onboarding_1
    };


    private LayoutInflater inflater;
    private Context context;

    public OnboardingPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return imageResIds.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View itemView = inflater.inflate(R.layout.image_onboard_layout, null);
        ProgressBar loading = itemView.findViewById(R.id.loading);
        ImageView imageView = itemView.findViewById(R.id.imageView);

        imageView.setImageResource(imageResIds[position]);

        // The image is a local resource set right away, so the page's loading spinner is hidden at
        // once.
        loading.setVisibility(View.GONE);

        container.addView(itemView, 0);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }
}
