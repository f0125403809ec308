// Stand-in for Processing for Android's PApplet (the engine, which no registry here serves): only the members that
// Box_Remover11 and MainActivity call. It draws through android.graphics into a Bitmap of the sketch's size, shows it
// in a View whose touches set the mouse state, and runs a frame every 1000/60 ms on the main looper.
package processing.core;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

public class PApplet {
  public static final int CORNER = 0, CENTER = 3, PORTRAIT = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
  public int width, height, mouseX, mouseY;
  public boolean mousePressed;
  private Activity activity;
  private Bitmap bitmap;
  private Canvas canvas;
  private final Paint paint = new Paint();
  private int rectMode = CORNER;
  private long startTime;

  public void settings() {}
  public void setup() {}
  public void draw() {}
  public void mousePressed() {}
  public void onCreate(Bundle savedInstanceState) {}

  /** Processing's desktop launcher: on Android the activity starts the sketch, so nothing runs here. */
  public static void main(String[] args) {}

  /** Sizes the sketch, adds its view to the frame, then runs settings(), onCreate(), setup() and a draw() each frame. */
  public void initSurface(ViewGroup frame, Activity activity) {
    this.activity = activity;
    startTime = SystemClock.uptimeMillis();
    settings();
    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    canvas = new Canvas(bitmap);
    View view = new View(activity) {
      @Override protected void onDraw(Canvas c) { c.drawBitmap(bitmap, 0, 0, null); }

      @Override public boolean onTouchEvent(MotionEvent e) {
        mouseX = (int) e.getX();
        mouseY = (int) e.getY();
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
          mousePressed = true;
          mousePressed();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP) {
          mousePressed = false;
        }
        return true;
      }
    };
    frame.addView(view);
    onCreate(null);
    setup();
    Handler handler = new Handler(Looper.getMainLooper());
    handler.post(new Runnable() {
      @Override public void run() {
        draw();
        view.invalidate();
        handler.postDelayed(this, 1000 / 60);
      }
    });
  }

  public Activity getActivity() { return activity; }

  public void fullScreen() {
    DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
    width = metrics.widthPixels;
    height = metrics.heightPixels;
  }

  public void orientation(int which) { activity.setRequestedOrientation(which); }

  public int millis() { return (int) (SystemClock.uptimeMillis() - startTime); }

  public int color(int gray) { return color(gray, gray, gray); }

  public int color(int r, int g, int b) { return 0xFF000000 | r << 16 | g << 8 | b; }

  public void background(int gray) { canvas.drawColor(color(gray)); }

  /** A value 0..255 is a grey, as in Processing; any other is an ARGB colour. */
  public void fill(int c) { paint.setColor(c >= 0 && c <= 255 ? color(c) : c); }

  public void fill(int r, int g, int b) { paint.setColor(color(r, g, b)); }

  /** Shapes here are never outlined. */
  public void noStroke() {}

  public void rectMode(int mode) { rectMode = mode; }

  public void rect(float x, float y, float w, float h) {
    if (rectMode == CENTER) {
      x -= w / 2;
      y -= h / 2;
    }
    canvas.drawRect(x, y, x + w, y + h, paint);
  }

  public void textAlign(int align) { paint.setTextAlign(align == CENTER ? Paint.Align.CENTER : Paint.Align.LEFT); }

  public void textSize(float size) { paint.setTextSize(size); }

  public void text(String s, float x, float y) { canvas.drawText(s, x, y, paint); }

  public void text(int n, float x, float y) { text(str(n), x, y); }

  /** The colour drawn at (x, y), 0 outside the sketch. */
  public int get(int x, int y) { return x < 0 || y < 0 || x >= width || y >= height ? 0 : bitmap.getPixel(x, y); }

  public PFont createFont(String name, float size) { return new PFont(Typeface.create(name, Typeface.NORMAL)); }

  public float random(float low, float high) { return low + (float) Math.random() * (high - low); }

  public static int round(float n) { return Math.round(n); }

  public static void println(Object what) { System.out.println(what); }

  public static String str(int n) { return String.valueOf(n); }

  public static int parseInt(String s) { return Integer.parseInt(s.trim()); }

  public static String[] concat(String[] a, String[] b) {
    String[] both = Arrays.copyOf(a, a.length + b.length);
    System.arraycopy(b, 0, both, a.length, b.length);
    return both;
  }

  /** Writes the lines to the file of that name in the activity's files folder. */
  public void saveStrings(String name, String[] lines) {
    try {
      Files.write(file(name), Arrays.asList(lines));
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /** The lines of the file of that name in the activity's files folder, or null when it can't be read. */
  public String[] loadStrings(String name) {
    try {
      return Files.readAllLines(file(name)).toArray(new String[0]);
    } catch (IOException e) {
      return null;
    }
  }

  private Path file(String name) { return new File(activity.getFilesDir(), name).toPath(); }
}
