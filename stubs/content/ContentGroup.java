// Stands in for the renamed content group of the animation library (Lottie) that
// anim.parser.ContentGroupParser builds.
package content;

import com.airbnb.lottie.LottieComposition;

import value.ContentList;

public class ContentGroup {
  public final LottieComposition composition;
  public final ContentList contents;

  public ContentGroup(LottieComposition composition, ContentList contents) {
    this.composition = composition;
    this.contents = contents;
  }
}
