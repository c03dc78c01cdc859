// Stands in for a renamed internal of the animation library (Lottie) that the anim.parser files
// were cut from: animatable floats. This stand-in reads static values only (a bare value or the
// "k" of its object), not keyframe lists.
package anim.parser;

import java.io.IOException;

import com.airbnb.lottie.LottieComposition;

import animatable.AnimatableFloatValue;
import json.JsonReader;
import utils.ValueFactories;

final class KeyframeParsers {
  private static final JsonReader.JsonReaderOptions K = JsonReader.JsonReaderOptions.of("k");

  private KeyframeParsers() {}

  /** isDp: the value is in dp and is scaled to pixels. */
  static AnimatableFloatValue parseFloat(JsonReader reader, LottieComposition composition, boolean isDp)
      throws IOException {
    float scale = isDp ? ValueFactories.defaultFactory() : 1f;
    if (reader.peek() != JsonReader.JsonToken.BEGIN_OBJECT) {
      return new AnimatableFloatValue(ValueParsers.FLOAT.parse(reader, scale));
    }
    Float value = null;
    reader.beginObject();
    while (reader.hasNext()) {
      if (reader.selectName(K) == 0) {
        value = ValueParsers.FLOAT.parse(reader, scale);
      } else {
        reader.skipName();
        reader.skipValue();
      }
    }
    reader.endObject();
    return new AnimatableFloatValue(value);
  }

  static AnimatableFloatValue parseFloatWithoutDp(JsonReader reader, LottieComposition composition)
      throws IOException {
    return parseFloat(reader, composition, false);
  }
}
