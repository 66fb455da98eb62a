import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

/**
 * Expands the classes of each AAR in a folder (its classes.jar and libs/*.jar) into one class folder.
 * The first copy of a class wins; META-INF/*.kotlin_module files are renamed per AAR, since kotlinc
 * reads them all and two AARs ship the same name. Each AAR's R.txt is kept beside as r-txt/NAME.txt.
 * Usage: java Expand.java AAR_DIR CLASSES_DIR
 */
public class Expand {
    public static void main(String[] args) throws IOException {
        Path aars = Paths.get(args[0]), out = Paths.get(args[1]);
        File[] files = aars.toFile().listFiles((d, n) -> n.endsWith(".aar"));
        if (files == null) return;
        Arrays.sort(files);
        Path stamp = out.resolve("META-INF/aars.expanded");
        String list = Arrays.toString(Arrays.stream(files).map(File::getName).toArray());
        if (Files.exists(stamp) && Files.readString(stamp).equals(list)) return;
        for (File aar : files) {
            String name = aar.getName().replaceAll("\\.aar$", "");
            try (ZipFile zip = new ZipFile(aar)) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (n.equals("R.txt")) {
                        Path r = out.getParent().resolve("r-txt/" + name + ".txt");
                        Files.createDirectories(r.getParent());
                        try (InputStream in = zip.getInputStream(e)) { Files.copy(in, r, StandardCopyOption.REPLACE_EXISTING); }
                    } else if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
                            expand(jar, out, name);
                        }
                    }
                }
            }
        }
        Files.createDirectories(stamp.getParent());
        Files.writeString(stamp, list);
    }

    static void expand(ZipInputStream jar, Path out, String aar) throws IOException {
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            if (e.isDirectory()) continue;
            String n = e.getName();
            if (n.startsWith("META-INF/") && n.endsWith(".kotlin_module")) {
                n = "META-INF/" + aar + "_" + n.substring(n.lastIndexOf('/') + 1);
            }
            Path p = out.resolve(n);
            if (Files.exists(p)) continue;
            Files.createDirectories(p.getParent());
            Files.copy(jar, p);
        }
    }
}
