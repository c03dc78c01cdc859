// Stands in for a renamed internal of the animation library (Lottie) that the anim.parser files
// were cut from: the list parser that ContentGroupParser calls.
package anim.parser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.airbnb.lottie.LottieComposition;

import json.JsonReader;
import value.ContentList;

final class AnimatableParsers {
  private AnimatableParsers() {}

  /** Each value of an array, or the one value there, read by parser; hidden is kept as given. */
  static ContentList parse(JsonReader reader, LottieComposition composition, float scale,
      ValueParser<?> parser, boolean hidden) throws IOException {
    List<Object> values = new ArrayList<>();
    if (reader.peek() == JsonReader.JsonToken.BEGIN_ARRAY) {
      reader.beginArray();
      while (reader.hasNext()) values.add(parser.parse(reader, scale));
      reader.endArray();
    } else {
      values.add(parser.parse(reader, scale));
    }
    return new ContentList(values, hidden);
  }
}
