// Stand-in for Google Mobile Ads' AdSize (an ad service, not served here): the smart banner's height.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public class AdSize {
  public static final AdSize SMART_BANNER = new AdSize();

  /** 32 dp on screens up to 400 dp high, 50 dp up to 720 dp, else 90 dp, in pixels. */
  public int getHeightInPixels(Context context) {
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    float dp = metrics.heightPixels / metrics.density;
    return Math.round((dp <= 400 ? 32 : dp <= 720 ? 50 : 90) * metrics.density);
  }
}
