/*
 * Lets a list adapter ask its owner for the next page and report which row was tapped.
 */
package com.privolor.toraccino.adapter;

public interface AdapterCallback {
    void onLoadMore();
    void onItemClick(int position);
}
