/*
 * Turns a JSON point into a PointF scaled by a factor. Array and object forms go to PointParser,
 * and a bare number starts an inline x, y pair.
 */
package anim.parser;

import android.graphics.PointF;

import java.io.IOException;

import json.JsonReader;

public class PointFParser implements ValueParser<PointF> {
  public static final PointFParser INSTANCE = new PointFParser();

  private PointFParser() {}

  @Override
  public PointF parse(JsonReader reader, float scale) throws IOException {
    JsonReader.JsonToken token = reader.peek();
    if (token == JsonReader.JsonToken.BEGIN_ARRAY) {
      return PointParser.parsePoint(reader, scale);
    } else if (token == JsonReader.JsonToken.BEGIN_OBJECT) {
      return PointParser.parsePoint(reader, scale);
    } else if (token == JsonReader.JsonToken.NUMBER) {
      // x and y are the next two numbers times scale, e.g. 3 and 4 with scale 2 give (6, 8); any
      // values left after them in the enclosing container are skipped.
      PointF point =
          new PointF(
              (float) reader.nextDouble() * scale,
              (float) reader.nextDouble() * scale);
      while (reader.hasNext()) {
        reader.skipValue();
      }
      return point;
    } else {
      throw new IllegalArgumentException("Cannot convert json to point. Next token is " + token);
    }
  }
}
