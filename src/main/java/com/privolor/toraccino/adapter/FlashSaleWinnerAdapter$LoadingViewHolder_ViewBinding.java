/*
 * Fills and clears the two footer views of the flash sale winner list. The constructor finds the
 * required progress bar and progress layout in the footer layout and stores both on the holder,
 * and unbind nulls them along with the target.
 */
package com.privolor.toraccino.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privolor.toraccino.R;

public class FlashSaleWinnerAdapter$LoadingViewHolder_ViewBinding
  implements Unbinder
{
  private FlashSaleWinnerAdapter.LoadingViewHolder target;
  
  public FlashSaleWinnerAdapter$LoadingViewHolder_ViewBinding(FlashSaleWinnerAdapter.LoadingViewHolder target, View source)
  {
    this.target = target;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.recycler_progressBar, "field 'progressBar'", ProgressBar.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.recycler_progressBar_layout, "field 'progressLayout'", LinearLayout.class);
  }
  
  public void unbind()
  {
    FlashSaleWinnerAdapter.LoadingViewHolder target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.progressBar = null;
    target.progressLayout = null;
  }
}
