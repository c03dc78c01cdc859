// Stands in for a renamed internal of the animation library (Lottie) that the anim.parser files
// were cut from: a point from an array or an object.
package anim.parser;

import android.graphics.PointF;

import java.io.IOException;

import json.JsonReader;

final class PointParser {
  private static final JsonReader.JsonReaderOptions XY = JsonReader.JsonReaderOptions.of("x", "y");

  private PointParser() {}

  /** [x, y, ...] (further values skipped) or {"x": x, "y": y}, times scale. */
  static PointF parsePoint(JsonReader reader, float scale) throws IOException {
    float x = 0;
    float y = 0;
    if (reader.peek() == JsonReader.JsonToken.BEGIN_ARRAY) {
      reader.beginArray();
      x = (float) reader.nextDouble();
      y = (float) reader.nextDouble();
      while (reader.hasNext()) reader.skipValue();
      reader.endArray();
    } else {
      reader.beginObject();
      while (reader.hasNext()) {
        switch (reader.selectName(XY)) {
          case 0:
            x = (float) reader.nextDouble();
            break;
          case 1:
            y = (float) reader.nextDouble();
            break;
          default:
            reader.skipName();
            reader.skipValue();
        }
      }
      reader.endObject();
    }
    return new PointF(x * scale, y * scale);
  }
}
