// Stand-in for Google Mobile Ads' AdView (an ad service, not served here): a plain view of the banner's size that
// takes taps as a shown banner does, and loads no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
  private AdSize size;

  public AdView(Context context) {
    super(context);
    setClickable(true);
  }

  public void setAdSize(AdSize size) { this.size = size; }

  public void setAdUnitId(String id) {}

  public void loadAd(AdRequest request) {}

  @Override
  protected void onMeasure(int widthSpec, int heightSpec) {
    setMeasuredDimension(MeasureSpec.getSize(widthSpec), size.getHeightInPixels(getContext()));
  }
}
