// Stands in for a renamed internal of the animation library (Lottie) that the anim.parser files
// were cut from: the value parsers the others share.
package anim.parser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import json.JsonReader;

final class ValueParsers {
  private ValueParsers() {}

  /** A number, or the first number of an array, times scale. */
  static final ValueParser<Float> FLOAT = (reader, scale) -> {
    if (reader.peek() != JsonReader.JsonToken.BEGIN_ARRAY) return (float) reader.nextDouble() * scale;
    reader.beginArray();
    float value = (float) reader.nextDouble() * scale;
    while (reader.hasNext()) reader.skipValue();
    reader.endArray();
    return value;
  };

  /** Any value: numbers (times scale) as Float, strings, booleans, arrays as lists, objects as maps. */
  static final ValueParser<Object> DEFAULT = ValueParsers::readAny;

  private static Object readAny(JsonReader reader, float scale) throws IOException {
    switch (reader.peek()) {
      case NUMBER:
        return (float) reader.nextDouble() * scale;
      case STRING:
        return reader.nextString();
      case BOOLEAN:
        return reader.nextBoolean();
      case BEGIN_ARRAY:
        List<Object> list = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) list.add(readAny(reader, scale));
        reader.endArray();
        return list;
      case BEGIN_OBJECT:
        Map<String, Object> map = new LinkedHashMap<>();
        reader.beginObject();
        while (reader.hasNext()) map.put(reader.nextName(), readAny(reader, scale));
        reader.endObject();
        return map;
      default:
        reader.skipValue();
        return null;
    }
  }
}
