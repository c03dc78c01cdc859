/*
 * Builds a content group from the reader's current value. hidden is set when the next token opens
 * an object, the content list is parsed with the default factory and value parser, and the list
 * goes into a new ContentGroup with the composition.
 */
package anim.parser;

import java.io.IOException;

import com.airbnb.lottie.LottieComposition;

class ContentGroupParser {
  static content.ContentGroup parse(
      json.JsonReader reader, LottieComposition composition)
      throws IOException {
    boolean hidden = reader.peek() == json.JsonReader.JsonToken.BEGIN_OBJECT;
    value.ContentList contentList =
            anim.parser.AnimatableParsers.parse(
                reader,
                composition,
                utils.ValueFactories.defaultFactory(),
                anim.parser.ValueParsers.DEFAULT,
                hidden);
    return new content.ContentGroup(composition, contentList);
  }
}
