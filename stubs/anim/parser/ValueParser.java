// Stands in for a renamed internal of the animation library (Lottie) that the anim.parser files
// were cut from: reads one value, numbers times scale.
package anim.parser;

import java.io.IOException;

import json.JsonReader;

public interface ValueParser<V> {
  V parse(JsonReader reader, float scale) throws IOException;
}
