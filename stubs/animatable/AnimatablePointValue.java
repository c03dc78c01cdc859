// Stands in for the renamed animatable point of the animation library (Lottie); this stand-in
// keeps the one (static) value read. K is the keyframe type, A the animated type.
package animatable;

public class AnimatablePointValue<K, A> {
  public final K value;

  public AnimatablePointValue(K value) {
    this.value = value;
  }
}
