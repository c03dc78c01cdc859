// kotlin-android-extensions.jar is built against kotlin-compiler-embeddable (org/jetbrains/kotlin/com/intellij/...);
// kotlin-maven-plugin runs the unshaded kotlin-compiler, so map those names back to com/intellij/...
import java.io.*; import java.util.zip.*; import org.objectweb.asm.*; import org.objectweb.asm.commons.*;
public class Unshade {
  public static void main(String[] a) throws IOException {
    Remapper r = new Remapper() { @Override public String map(String n) {
      // Drops the 21-character prefix org/jetbrains/kotlin/, so
      // org/jetbrains/kotlin/com/intellij/psi/PsiElement becomes com/intellij/psi/PsiElement,
      // while every other name passes through unchanged.
      return n.startsWith("org/jetbrains/kotlin/com/intellij/") ? n.substring(21) : n; } };
    try (ZipInputStream in = new ZipInputStream(new FileInputStream(a[0]));
         ZipOutputStream out = new ZipOutputStream(new FileOutputStream(a[1]))) {
      // Copies each entry of the jar named by the first argument into the jar named by the second,
      // in order; only class files are rewritten, so other entries keep their bytes as read.
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        byte[] b = in.readAllBytes();
        if (e.getName().endsWith(".class")) {
          // Flags 0 keep the stack sizes and frames as read, which still hold because only names
          // change, and spare ASM from loading classes to compute frames.
          ClassWriter w = new ClassWriter(0); new ClassReader(b).accept(new ClassRemapper(w, r), 0); b = w.toByteArray(); }
        // A fresh entry carries only the name, so its size and checksum are worked out again for
        // the rewritten bytes.
        out.putNextEntry(new ZipEntry(e.getName())); out.write(b); out.closeEntry();
      }
    }
  }
}
