/*
 * Gson model of a reply with a top-level "items" array read into ContentLink objects.
 */
package com.privolor.toraccino.response;

import com.google.gson.annotations.SerializedName;
import com.privolor.toraccino.base.ApiResponse;
import com.privolor.toraccino.model2.ContentLink;

import java.util.List;

public final class ItemListResponse extends ApiResponse {

    @SerializedName("items")
    public List<ContentLink> items;

}
