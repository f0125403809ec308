// Stand-in for Processing for Android's PFont (the engine): the typeface that createFont() made.
package processing.core;

import android.graphics.Typeface;

public class PFont {
  final Typeface typeface;

  PFont(Typeface typeface) { this.typeface = typeface; }
}
