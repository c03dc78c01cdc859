// Stands in for the renamed animatable float of the animation library (Lottie); this stand-in
// keeps the one (static) value read.
package animatable;

public class AnimatableFloatValue {
  public final Float value;

  public AnimatableFloatValue(Float value) {
    this.value = value;
  }
}
