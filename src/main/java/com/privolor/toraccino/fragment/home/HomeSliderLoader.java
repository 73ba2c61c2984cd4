/*
 * Fetches the banner list asynchronously through Retrofit and hands it to HomeFragment. A
 * successful response with items is serialized with Gson and stored under banner_data in
 * CachePrefs.prefs, the key HomeFragment reads when its cached banners are still current. Then
 * showSliderItems is called. An error body whose status is unauthorized sends the fragment to
 * login, and other errors and network failures leave the slider and cache as they were.
 */
package com.privolor.toraccino.fragment.home;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.privolor.toraccino.activity.main.MainActivity;
import com.privolor.toraccino.base.ResultStatus;
import com.privolor.toraccino.model2.ContentLink;
import com.privolor.toraccino.retrofit.RetrofitClient;
import com.privolor.toraccino.retrofit.ServicesAPI;
import com.privolor.toraccino.response.ItemListResponse;
import com.privolor.toraccino.util.CachePrefs;

import org.json.JSONObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class HomeSliderLoader extends ResultStatus {
    HomeFragment homeFragment;
    private MainActivity mainActivity;

    /**
     * The context must be a MainActivity, or the cast throws ClassCastException.
     */
    public HomeSliderLoader(HomeFragment fragment, Context activity){
        this.homeFragment = fragment;
        this.mainActivity = (MainActivity) activity;
    }

    public void loadSliders(){
        ServicesAPI services = RetrofitClient.createService(ServicesAPI.class);
        final Call<ItemListResponse> callAsync = services.getSliderList();
        callAsync.enqueue(new Callback<ItemListResponse>() {
            @Override
            public void onResponse(Call<ItemListResponse> call, Response<ItemListResponse> response) {
                // The error body is parsed as JSON only to look for an unauthorized status;
                // unparsable bodies are printed and ignored.
                if (!response.isSuccessful()) {
                    try {
                        JSONObject object = new JSONObject(response.errorBody().string());
                        String status = object.getString("status");
                        if(status.equals("unauthorized")){
                            homeFragment.redirectToLogin();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return ;
                }

                List<ContentLink> contentList = response.body().items;
                // A body without items is neither cached nor shown, so the previous cache stays in
                // use.
                if(contentList!=null) {
                    ItemListResponse data = response.body();
                    String itemString = new Gson().toJson(data);
                    // cache the banner data
                    SharedPreferences.Editor editor = CachePrefs.prefs.edit();
                    editor.putString("banner_data", itemString);
                    // commit writes synchronously, so the cache is saved before the slider is
                    // filled.
                    editor.commit();
                    homeFragment.showSliderItems(response.body().items);
                }
            }

            @Override
            public void onFailure(Call<ItemListResponse> call, Throwable throwable) {

            }
        });
    }
}
