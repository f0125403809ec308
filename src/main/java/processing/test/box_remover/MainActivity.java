/*
 * Starts the game: onCreate makes an empty FrameLayout the content view, then a PFragment attaches
 * a new Box_Remover11 sketch to that frame.
 */
package processing.test.box_remover;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import processing.android.PFragment;

public class MainActivity extends Activity {
  Box_Remover11 sketch;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    FrameLayout frame = new FrameLayout(this);
    setContentView(frame);
    sketch = new Box_Remover11();
    new PFragment(sketch).setView(frame, this);
  }
}
