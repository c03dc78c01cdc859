// Stands in for a renamed internal of the image library (Glide) that file.loader was cut from:
// what a loader hands back, yielding the loaded data.
package engine;

public interface LoadData<T> {
  T getData();
}
