// Stands in for a renamed internal of the animation library (Lottie) that the anim.parser files
// were cut from: a point value kept whole under "k" or split into "x" and "y".
package anim.parser;

import android.graphics.PointF;

import java.io.IOException;

import com.airbnb.lottie.LottieComposition;

import animatable.AnimatablePointValue;
import json.JsonReader;

final class SplitPointParser {
  private static final JsonReader.JsonReaderOptions NAMES = JsonReader.JsonReaderOptions.of("k", "x", "y");

  private SplitPointParser() {}

  static AnimatablePointValue<PointF, PointF> parse(JsonReader reader, LottieComposition composition)
      throws IOException {
    PointF point = null;
    PointF split = new PointF();
    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          point = PointFParser.INSTANCE.parse(reader, 1f);
          break;
        case 1:
          split.x = KeyframeParsers.parseFloat(reader, composition, false).value;
          break;
        case 2:
          split.y = KeyframeParsers.parseFloat(reader, composition, false).value;
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();
    return new AnimatablePointValue<>(point != null ? point : split);
  }
}
