// Stands in for the renamed content list of the animation library (Lottie): the values read by
// anim.parser.AnimatableParsers, with the flag the caller passed on.
package value;

import java.util.List;

public class ContentList {
  public final List<Object> values;
  public final boolean hidden;

  public ContentList(List<Object> values, boolean hidden) {
    this.values = values;
    this.hidden = hidden;
  }
}
