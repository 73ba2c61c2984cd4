/*
 * Fills and clears the coin mutation list footer's progress bar. The constructor finds the
 * required view in the footer layout and stores it on the holder, and unbind nulls both
 * references.
 */
package com.privolor.toraccino.adapter;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privolor.toraccino.R;

public class CoinMutationListAdapter$LoadingViewHolder_ViewBinding
  implements Unbinder
{
  private CoinMutationListAdapter.LoadingViewHolder target;
  
  public CoinMutationListAdapter$LoadingViewHolder_ViewBinding(CoinMutationListAdapter.LoadingViewHolder target, View source)
  {
    this.target = target;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.recycler_progressBar, "field 'progressBar'", ProgressBar.class);
  }
  
  public void unbind()
  {
    CoinMutationListAdapter.LoadingViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.progressBar = null;
  }
}
