/*
 * Drives the game end to end under Robolectric. launch() starts the activity named by the
 * package's launch intent, keeps its sketch in s and runs a few frames. Each test then taps window
 * positions, advances the main looper frame by frame and reads the sketch's fields and pixels.
 * Every test calls launch() first, because the helpers rely on activity and s.
 */
package processing.test.box_remover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import com.google.android.gms.ads.AdSize;
import java.io.File;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each job of the game, played through MainActivity as the launcher starts it, with touches on its window. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
  private Activity activity;
  private Box_Remover11 s;

  private void launch() throws Exception {
    Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage("processing.test.box_remover");
    // The class comes from the manifest's launcher entry, and the cast below requires it to be
    // MainActivity.
    Class<? extends Activity> main = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    activity = Robolectric.buildActivity(main, intent).setup().get();
    s = ((MainActivity) activity).sketch;
    // Lets the first draw() calls paint the screen before any pixel is read or tap made.
    frames(3);
  }

  /**
   * PApplet reposts its frame every 1000/60 = 16 ms, so moving the looper clock 16 ms × n runs
   * about n draw() calls.
   */
  private void frames(int n) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16L * n)); }

  private void touch(int action, float x, float y) {
    // The decor view hit-tests the whole window, so a view above the sketch can take the touch.
    activity.getWindow().getDecorView()
        .dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
  }

  /**
   * A frame runs while pressed and again after release, so draw() sees the press before the caller
   * checks state.
   */
  private void tap(float x, float y) {
    touch(MotionEvent.ACTION_DOWN, x, y);
    frames(1);
    touch(MotionEvent.ACTION_UP, x, y);
    frames(1);
  }

  /** Taps a screen button below its label, where only the button's own colour is. */
  private void tapButton(float centreY) { tap(s.width / 2f, s.height * (centreY + 0.035f)); }

  /** Taps the first box's lower left corner, below the pause button where the box starts under it. */
  private void removeBox() { tap(s.firkanter[0].xstart + 10, s.firkanter[0].ystart + 120); }

  /** A tap in the play area right of SCORE and above where boxes start (125 px), so no box passes under it. */
  private void tapClear() { tap(s.width - 10, 110); }

  /**
   * The y is passed in because the pause button's place depends on pladsforneden.
   */
  private void tapPause(float y) { tap(s.width - 40, y); }

  private void dieInLevel2() {
    tapButton(0.494f);
    removeBox();
    tapClear();
    // Waits at most 1800 frames, which is 28.8 s.
    for (int i = 0; i < 1800 && !s.dod; i++) frames(1);
    assertTrue(s.dod);
  }

  @Test
  public void startShowsMenuWithBannerSpace() throws Exception {
    launch();
    assertEquals(AdSize.SMART_BANNER.getHeightInPixels(activity), s.pladsforneden);
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    assertTrue(s.menu);
    // tapButton(0.494f) taps at 0.529 of the height, the same point where this grey 253 is found.
    assertEquals(s.color(253), s.get(s.width / 2, (int) (s.height * 0.529f)));
    assertEquals(0, s.highScore);
  }

  @Test
  public void playLevel() throws Exception {
    launch();
    tapButton(0.494f);
    assertTrue(s.start);
    assertEquals(s.color(2), s.get(s.width - 130, s.height - s.pladsforneden - 35));
    removeBox();
    assertEquals(1, s.score);
    assertEquals(2, s.level);
    assertTrue(s.nytlevel2);
    // A tap 5 px above the banner leaves nytlevel2 set; only tapClear clears it.
    tap(s.width / 2f, s.height - s.pladsforneden - 5);
    assertTrue(s.nytlevel2);
    tapClear();
    assertFalse(s.nytlevel2);
    assertEquals(2, s.firkanter.length);
    assertEquals(0.05f, s.extrafart, 1e-6f);
  }

  @Test
  public void bonusBoxScoresFive() throws Exception {
    launch();
    // Gives 600 × 16 = 9600 ms of millis() before play starts.
    frames(600);
    tapButton(0.494f);
    tapClear();
    for (int i = 0; i < 90 && !s.superfirkant; i++) frames(1);
    assertTrue(s.superfirkant);
    // One from the bottom starts inside the banner, which takes the taps there.
    while (s.ys + 5 > s.height - s.pladsforneden) frames(1);
    tap(s.xs + 50, s.ys + 5);
    assertFalse(s.superfirkant);
    // The bonus tap adds 5, plus 1 more when fjernfirkanter[0] is false.
    assertEquals(s.fjernfirkanter[0] ? 5 : 6, s.score);
  }

  @Test
  public void deathSavesHighScore() throws Exception {
    launch();
    dieInLevel2();
    frames(1);
    // 0.664 + 0.035 = 0.699, the point that tapButton(0.664f) taps.
    assertEquals(s.color(253), s.get(s.width / 2, (int) (s.height * 0.699f)));
    assertTrue(s.score > 0);
    assertEquals(s.score, s.highScore);
    assertTrue(new File(activity.getFilesDir(), "\\sdcard\\highScore.txt").exists());
    int saved = s.score;
    // A fresh sketch must read highScore back from the saved file.
    launch();
    assertTrue(s.menu);
    assertEquals(saved, s.highScore);
  }

  @Test
  public void deadScreenWaitsThenRestartsOrExits() throws Exception {
    launch();
    dieInLevel2();
    // Right after death this tap is ignored; after 100 frames (1.6 s), the same tap restarts at
    // level 1.
    tapButton(0.664f);
    assertTrue(s.dod);
    frames(100);
    tapButton(0.664f);
    assertFalse(s.dod || s.menu);
    assertTrue(s.start);
    assertEquals(1, s.level);
    assertEquals(0, s.score);
    tapClear();
    for (int i = 0; i < 1800 && !s.dod; i++) frames(1);
    frames(100);
    tapButton(0.795f);
    assertTrue(s.menu);
    assertFalse(s.dod || s.start);
  }

  @Test
  public void pauseResumesOrExits() throws Exception {
    launch();
    tapButton(0.494f);
    // This tap lands above the pause button's area, so pause stays false.
    tapPause(s.height - 2 * s.pladsforneden - 2);
    assertFalse(s.pause);
    removeBox();
    tapPause(s.height - s.pladsforneden - 30);
    assertTrue(s.pause);
    tapButton(0.546875f);
    assertTrue(s.start);
    assertEquals(1, s.score);
    tapPause(s.height - s.pladsforneden - 30);
    tapButton(0.677f);
    assertTrue(s.menu);
    assertFalse(s.start || s.pause);
    assertEquals(0, s.score);
  }
}
