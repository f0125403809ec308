// Stand-in for Processing for Android's PFragment (the engine): hands the sketch the activity and the frame it draws in.
package processing.android;

import android.app.Activity;
import android.view.ViewGroup;
import processing.core.PApplet;

public class PFragment {
  private final PApplet sketch;

  public PFragment(PApplet sketch) { this.sketch = sketch; }

  public void setView(ViewGroup frame, Activity activity) { sketch.initSurface(frame, activity); }
}
