// Stands in for a renamed internal of the image library (Glide) that file.loader was cut from:
// the load options (none are read by file.loader).
package options;

public class LoadOptions {}
