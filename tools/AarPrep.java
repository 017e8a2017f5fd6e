// Build step for an Android app built with Maven (no Gradle, no Android SDK): run as a
// single-file Java program (java tools/AarPrep.java key=value ...), JDK only.
//  1. unpacks each AAR that Maven copied into aarDir (main) / testAarDir (all scopes):
//     classes.jar + libs/*.jar -> classes (main) or testClasses (test-only AARs)
//  2. rewrites library res/ for Debian's aapt v1 (aapt2-only syntax, API level of framework-res)
//  3. runs aapt v1 -> resources apk (binary resources for Robolectric) + R.txt
//  4. writes R.java for the app package and for every library package that has an R.txt
//  5. writes a manifest for Robolectric (app manifest + <activity> entries of the AARs) and
//     com/android/tools/test_config.properties into testClasses
//  6. links the app's source list (sources=, paths under srcRoot: a folder stands for its own files,
//     folder/** for its whole tree, or one file) into srcOut, the one source root both compilers read
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AarPrep {
    static Map<String, String> opt = new HashMap<>();
    static String o(String k) { String v = opt.get(k); if (v == null) throw new IllegalArgumentException("missing " + k + "="); return v; }
    static String o(String k, String d) { return opt.getOrDefault(k, d); }
    static void log(String s) { System.out.println("[aar-prep] " + s); }

    // Framework attributes newer than Debian's framework-res.apk (API 29) that AARs list in
    // <declare-styleable>: removed before aapt, put back into R with their real ids
    // (values of android.R.attr.* in android-all 15).
    static final Map<String, Integer> NEWER_FRAMEWORK_ATTRS = Map.of("lStar", 0x01010647);
    static final int FRAMEWORK_API = 29;

    record Aar(String name, Path dir, String pkg, Path rTxt, Path res, Path assets) {}

    public static void main(String[] args) throws Exception {
        for (String a : args) { int i = a.indexOf('='); opt.put(a.substring(0, i), a.substring(i + 1)); }
        Path work = Paths.get(o("work"));
        Files.createDirectories(work);
        List<Aar> main = unpack(Paths.get(o("aarDir")), work.resolve("main"), Paths.get(o("classes")), null);
        Set<String> mainNames = new HashSet<>();
        for (Aar a : main) mainNames.add(a.name());
        List<Aar> test = opt.containsKey("testAarDir")
                ? unpack(Paths.get(o("testAarDir")), work.resolve("test"), Paths.get(o("testClasses")), mainNames)
                : List.of();
        runAapt(main, work);
        writeRobolectricFiles(main, test, work);
        linkSources();
    }

    // ---------------------------------------------------------------- 6. the source list
    static void linkSources() throws IOException {
        if (!opt.containsKey("sources")) return;
        Path root = Paths.get(o("srcRoot")).toAbsolutePath(), out = Paths.get(o("srcOut"));
        Set<Path> wanted = new TreeSet<>();
        for (String entry : o("sources").split("[\\s,]+")) {
            if (entry.isEmpty()) continue;
            boolean deep = entry.endsWith("/**");
            Path f = root.resolve(deep ? entry.substring(0, entry.length() - 3) : entry);
            if (Files.isRegularFile(f)) { wanted.add(root.relativize(f)); continue; }
            if (!Files.isDirectory(f)) throw new IllegalArgumentException("source list: no such file or folder: " + entry);
            try (Stream<Path> s = deep ? Files.walk(f) : Files.list(f)) {
                s.filter(x -> Files.isRegularFile(x) && (x.toString().endsWith(".java") || x.toString().endsWith(".kt")))
                        .forEach(x -> wanted.add(root.relativize(x)));
            }
        }
        if (Files.isDirectory(out)) try (Stream<Path> s = Files.walk(out)) {
            for (Path link : s.filter(Files::isSymbolicLink).collect(Collectors.toList()))
                if (!wanted.contains(out.relativize(link))) Files.delete(link);
        }
        for (Path rel : wanted) {
            Path link = out.resolve(rel.toString());
            if (Files.isSymbolicLink(link)) continue;
            Files.createDirectories(link.getParent());
            Files.createSymbolicLink(link, root.resolve(rel));
        }
        log("sources: " + wanted.size() + " files linked into " + out);
    }

    // ---------------------------------------------------------------- 1. unpack
    static List<Aar> unpack(Path aarDir, Path out, Path classesOut, Set<String> skip) throws IOException {
        List<Aar> result = new ArrayList<>();
        if (!Files.isDirectory(aarDir)) return result;
        List<Path> aars;
        try (Stream<Path> s = Files.list(aarDir)) { aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
        int fresh = 0;
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            if (skip != null && skip.contains(name)) continue;
            Path dir = out.resolve(name);
            Path stamp = dir.resolve(".unpacked");
            Path classesStamp = classesOut.resolve("META-INF/aar-prep/" + name + ".stamp");
            boolean upToDate = Files.exists(stamp); // the file name carries the version: same name, same content
            if (!upToDate) {
                deleteTree(dir);
                unzip(aar, dir, n -> true);
                sanitizeRes(dir.resolve("res"), dir.resolve("res-aapt1"));
                Files.writeString(stamp, "");
                fresh++;
            }
            if (!Files.exists(classesStamp)) {
                Path cj = dir.resolve("classes.jar");
                if (Files.exists(cj)) unzip(cj, classesOut, n -> !n.equals("META-INF/MANIFEST.MF"));
                Path libs = dir.resolve("libs");
                if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) {
                    for (Path j : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList()))
                        unzip(j, classesOut, n -> !n.equals("META-INF/MANIFEST.MF"));
                }
                Files.createDirectories(classesStamp.getParent());
                Files.writeString(classesStamp, "");
            }
            String manifest = Files.exists(dir.resolve("AndroidManifest.xml")) ? Files.readString(dir.resolve("AndroidManifest.xml")) : "";
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
            String pkg = m.find() ? m.group(1) : null;
            Path rTxt = dir.resolve("R.txt");
            Path res = dir.resolve("res-aapt1");
            result.add(new Aar(name, dir, pkg, Files.exists(rTxt) && Files.size(rTxt) > 0 ? rTxt : null,
                    hasFiles(res) ? res : null, hasFiles(dir.resolve("assets")) ? dir.resolve("assets") : null));
        }
        log(out.getFileName() + ": " + result.size() + " AARs (" + fresh + " unpacked now) -> classes in " + classesOut);
        return result;
    }

    // ---------------------------------------------------------------- 2. res for aapt v1
    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
    static void sanitizeRes(Path src, Path dst) throws IOException {
        deleteTree(dst);
        if (!Files.isDirectory(src)) return;
        Map<String, String> macros = new HashMap<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(src)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        for (Path f : files) if (f.toString().endsWith(".xml")) {
            Matcher m = MACRO.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : files) {
            String dirName = f.getParent().getFileName().toString();
            Matcher api = Pattern.compile("-v(\\d+)$").matcher(dirName);
            // alternatives for newer platforms than framework-res.apk: aapt v1 cannot link them;
            // at run time the base (or a lower -vNN) alternative is used instead
            if (api.find() && Integer.parseInt(api.group(1)) > FRAMEWORK_API) continue;
            Path out = dst.resolve(src.relativize(f).toString());
            Files.createDirectories(out.getParent());
            if (!f.toString().endsWith(".xml")) { Files.copy(f, out); continue; }
            String s = Files.readString(f);
            s = s.replaceAll("\\s*<macro name=\"[^\"]+\">[^<]*</macro>", "");          // aapt2 <macro>: expanded below
            for (int i = 0; i < 10 && s.contains("@macro/"); i++) {
                Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(s);
                StringBuilder b = new StringBuilder();
                while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group(0))));
                m.appendTail(b); s = b.toString();
            }
            s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");   // aapt2 <id> shorthand
            s = s.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");  // format on android: attrs
            s = s.replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
            s = s.replaceAll("<dimen name=\"([^\"]+)\">([-0-9.]+%p?)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
            for (String a : NEWER_FRAMEWORK_ATTRS.keySet())
                s = s.replaceAll("\\s*<attr name=\"android:" + a + "\"\\s*/>", "");
            if (dirName.startsWith("layout")) s = s.replace("\"@id/", "\"@+id/");         // forward id references
            Files.writeString(out, s);
        }
    }

    // ---------------------------------------------------------------- 3+4. aapt and R
    static void runAapt(List<Aar> libs, Path work) throws Exception {
        Path manifest = Paths.get(o("manifest"));
        Path apk = Paths.get(o("apk"));
        Path gen = Paths.get(o("gen"));
        List<String> cmd = new ArrayList<>(List.of(o("aapt", "aapt"), "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", manifest.toString(), "-I", o("framework")));
        Path appRes = Paths.get(o("res"));
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        for (Aar a : libs) if (a.res() != null) { cmd.add("-S"); cmd.add(a.res().toString()); }
        Path appAssets = Paths.get(o("assets", "src/main/assets"));
        if (Files.isDirectory(appAssets)) { cmd.add("-A"); cmd.add(appAssets.toString()); }
        for (Aar a : libs) if (a.assets() != null) { cmd.add("-A"); cmd.add(a.assets().toString()); }
        List<String> baseCmd = new ArrayList<>(cmd);
        for (Aar a : libs) if (a.rTxt() != null) baseCmd.add(a.rTxt().toString());   // library R classes follow their R.txt
        String fingerprint = fingerprint(baseCmd, manifest, apk, gen);
        Path fpFile = work.resolve("aapt.fingerprint");
        if (Files.exists(fpFile) && Files.readString(fpFile).equals(fingerprint)) { log("aapt: up to date"); return; }
        Path aaptJava = work.resolve("aapt-java"), sym = work.resolve("aapt-symbols");
        Files.createDirectories(aaptJava); Files.createDirectories(sym); Files.createDirectories(apk.toAbsolutePath().getParent());
        cmd.addAll(List.of("-J", aaptJava.toString(), "--output-text-symbols", sym.toString(), "-F", apk.toString()));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) { System.out.println(out); throw new IllegalStateException("aapt failed (" + cmd.size() + " args): " + String.join(" ", cmd.subList(0, 12)) + " ..."); }
        log("aapt: " + apk + " (" + libs.stream().filter(a -> a.res() != null).count() + " library res dirs)");

        // symbols: type -> name -> value ("0x7f..." or "{ ... }" for styleable arrays)
        Map<String, Map<String, String>> all = new TreeMap<>();
        Map<String, String> kinds = new HashMap<>();
        for (String line : Files.readAllLines(sym.resolve("R.txt"))) {
            String[] t = line.split(" ", 4);
            if (t.length < 4) continue;
            all.computeIfAbsent(t[1], k -> new TreeMap<>()).put(t[2], t[3]);
            kinds.put(t[1] + "/" + t[2], t[0]);
        }
        restoreNewerFrameworkAttrs(libs, all, kinds);
        String appPkg = manifestPackage(manifest);
        int written = writeR(gen, appPkg, all, kinds, null);
        int libCount = 0, missing = 0;
        Set<String> done = new HashSet<>(Set.of(appPkg));
        for (Aar a : libs) {
            if (a.rTxt() == null || a.pkg() == null || !done.add(a.pkg())) continue;
            Map<String, Set<String>> want = new TreeMap<>();
            for (String line : Files.readAllLines(a.rTxt())) {
                String[] t = line.split(" ", 4);
                if (t.length >= 3) want.computeIfAbsent(t[1], k -> new TreeSet<>()).add(t[2]);
            }
            missing += writeR(gen, a.pkg(), all, kinds, want);
            libCount++;
        }
        Files.writeString(fpFile, fingerprint(baseCmd, manifest, apk, gen));
        log("R.java: " + appPkg + " + " + libCount + " library packages -> " + gen
                + (missing > 0 ? " (" + missing + " library symbols have no resource here, e.g. only in -v30+ folders: given placeholder ids)" : ""));
    }

    /** A styleable listing android:X that framework-res lacks was linked without it; put X back, sorted by id as aapt does. */
    static void restoreNewerFrameworkAttrs(List<Aar> libs, Map<String, Map<String, String>> all, Map<String, String> kinds) throws IOException {
        Map<String, String> st = all.getOrDefault("styleable", new TreeMap<>());
        for (Aar a : libs) {
            if (a.rTxt() == null) continue;
            for (String line : Files.readAllLines(a.rTxt())) {
                String[] t = line.split(" ", 4);
                if (t.length < 4 || !t[1].equals("styleable") || !t[0].equals("int")) continue;
                for (Map.Entry<String, Integer> e : NEWER_FRAMEWORK_ATTRS.entrySet()) {
                    String suffix = "_android_" + e.getKey();
                    if (!t[2].endsWith(suffix) || st.containsKey(t[2])) continue;
                    String styleable = t[2].substring(0, t[2].length() - suffix.length());
                    String arr = st.get(styleable);
                    if (arr == null) continue;
                    List<Integer> ids = parseArray(arr);
                    Map<Integer, String> indexNames = new HashMap<>();
                    for (Map.Entry<String, String> f : st.entrySet())
                        if (f.getKey().startsWith(styleable + "_") && kinds.get("styleable/" + f.getKey()).equals("int")
                                && Integer.parseInt(f.getValue()) < ids.size() && isIndexOf(f.getKey(), styleable, st))
                            indexNames.put(ids.get(Integer.parseInt(f.getValue())), f.getKey());
                    ids.add(e.getValue());
                    Collections.sort(ids, Integer::compareUnsigned);
                    indexNames.put(e.getValue(), t[2]);
                    kinds.put("styleable/" + t[2], "int");
                    st.put(styleable, ids.stream().map(i -> String.format("0x%08x", i)).collect(Collectors.joining(", ", "{ ", " }")));
                    for (int i = 0; i < ids.size(); i++) st.put(indexNames.get(ids.get(i)), Integer.toString(i));
                }
            }
        }
    }
    static boolean isIndexOf(String field, String styleable, Map<String, String> st) {
        // ColorStateListItem_alpha belongs to ColorStateListItem unless a longer styleable name matches too
        String rest = field.substring(styleable.length() + 1);
        for (String other : st.keySet())
            if (other.length() > styleable.length() && other.startsWith(styleable + "_") && field.startsWith(other + "_")
                    && !st.get(other).matches("\\d+")) return false;
        return !rest.isEmpty();
    }
    static List<Integer> parseArray(String v) {
        List<Integer> ids = new ArrayList<>();
        for (String s : v.replaceAll("[{}\\s]", "").split(",")) if (!s.isEmpty()) ids.add(Integer.parseUnsignedInt(s.substring(2), 16));
        return ids;
    }

    /** Writes pkg/R.java; want == null: all symbols. Returns the number of wanted symbols not found. */
    static int writeR(Path gen, String pkg, Map<String, Map<String, String>> all, Map<String, String> kinds, Map<String, Set<String>> want) throws IOException {
        StringBuilder b = new StringBuilder("/* Generated by tools/AarPrep.java from aapt's R.txt. Do not edit. */\npackage ")
                .append(pkg).append(";\n\npublic final class R {\n    private R() {}\n");
        int missing = 0, placeholder = 0x7fff0000;
        Set<String> types = new TreeSet<>(want == null ? all.keySet() : want.keySet());
        for (String type : types) {
            b.append("    public static final class ").append(type).append(" {\n        private ").append(type).append("() {}\n");
            Map<String, String> have = all.getOrDefault(type, Map.of());
            Collection<String> names = want == null ? have.keySet() : want.get(type);
            for (String name : names) {
                String v = have.get(name);
                String kind = kinds.get(type + "/" + name);
                if (v == null) {
                    missing++;
                    if (type.equals("styleable")) continue;
                    v = String.format("0x%08x", placeholder++); kind = "int";
                }
                if (kind.equals("int[]")) b.append("        public static final int[] ").append(name).append(" = ").append(v).append(";\n");
                else b.append("        public static final int ").append(name).append(" = ").append(v).append(";\n");
            }
            b.append("    }\n");
        }
        b.append("}\n");
        Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        String text = b.toString();
        if (!Files.exists(f) || !Files.readString(f).equals(text)) Files.writeString(f, text); // unchanged: keep mtime, no recompile
        return missing;
    }

    // ---------------------------------------------------------------- 5. Robolectric
    static void writeRobolectricFiles(List<Aar> main, List<Aar> test, Path work) throws Exception {
        // Robolectric reads a text manifest: the app's, plus the <activity> entries of the AARs
        // (e.g. ComponentActivity from ui-test-manifest for createComposeRule). Providers, services and
        // receivers of the AARs (androidx.startup initializers, WorkManager) are left out on purpose.
        Path appManifest = Paths.get(o("manifest"));
        String appPkg = manifestPackage(appManifest);
        javax.xml.parsers.DocumentBuilderFactory f = javax.xml.parsers.DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        org.w3c.dom.Document doc = f.newDocumentBuilder().parse(appManifest.toFile());
        String ns = "http://schemas.android.com/apk/res/android";
        org.w3c.dom.Element app = (org.w3c.dom.Element) doc.getElementsByTagName("application").item(0);
        Set<String> declared = new HashSet<>();
        org.w3c.dom.NodeList own = app.getElementsByTagName("activity");
        for (int i = 0; i < own.getLength(); i++) {
            String n = ((org.w3c.dom.Element) own.item(i)).getAttributeNS(ns, "name");
            declared.add(n.startsWith(".") ? appPkg + n : n);
        }
        List<Aar> every = new ArrayList<>(main); every.addAll(test);
        for (Aar a : every) {
            Path m = a.dir().resolve("AndroidManifest.xml");
            if (!Files.exists(m)) continue;
            org.w3c.dom.Document lib = f.newDocumentBuilder().parse(m.toFile());
            org.w3c.dom.NodeList acts = lib.getElementsByTagName("activity");
            for (int i = 0; i < acts.getLength(); i++) {
                org.w3c.dom.Element act = (org.w3c.dom.Element) acts.item(i);
                String name = act.getAttributeNS(ns, "name");
                if (name.startsWith(".")) name = a.pkg() + name;
                if (!declared.add(name)) continue;
                org.w3c.dom.Element copy = (org.w3c.dom.Element) doc.importNode(act, true);
                copy.setAttributeNS(ns, "android:name", name);
                // a test-only AAR's theme is not linked into the app's resources: the app theme applies
                if (test.contains(a)) copy.removeAttributeNS(ns, "theme");
                app.appendChild(copy);
            }
        }
        Path merged = work.resolve("robolectric/AndroidManifest.xml");
        Files.createDirectories(merged.getParent());
        StringWriter w = new StringWriter();
        javax.xml.transform.Transformer t = javax.xml.transform.TransformerFactory.newInstance().newTransformer();
        t.transform(new javax.xml.transform.dom.DOMSource(doc), new javax.xml.transform.stream.StreamResult(w));
        String text = w.toString().replace("${applicationId}", appPkg);
        if (!Files.exists(merged) || !Files.readString(merged).equals(text)) Files.writeString(merged, text);
        Path props = Paths.get(o("testClasses")).resolve("com/android/tools/test_config.properties");
        Files.createDirectories(props.getParent());
        Files.writeString(props, "android_merged_manifest=" + merged.toAbsolutePath() + "\n"
                + "android_resource_apk=" + Paths.get(o("apk")).toAbsolutePath() + "\n"
                + "android_custom_package=" + appPkg + "\n");
        log("robolectric: " + props + " (manifest " + merged + ")");
    }

    /** aapt's command line (and the library R.txt files) plus size and time of every file it reads and writes. */
    static String fingerprint(List<String> cmd, Path manifest, Path apk, Path gen) throws IOException {
        StringBuilder b = new StringBuilder(String.join(" ", cmd)).append('\n');
        List<Path> inputs = new ArrayList<>(List.of(manifest, apk, Paths.get(o("framework"))));
        for (int i = 0; i < cmd.size() - 1; i++) if (cmd.get(i).equals("-S") || cmd.get(i).equals("-A")) inputs.add(Paths.get(cmd.get(i + 1)));
        inputs.add(gen);
        for (Path root : inputs) {
            if (!Files.exists(root)) { b.append(root).append(" missing\n"); continue; }
            try (Stream<Path> s = Files.walk(root)) {
                for (Path f : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()))
                    b.append(f).append(' ').append(Files.size(f)).append(' ').append(Files.getLastModifiedTime(f).toMillis()).append('\n');
            }
        }
        try {
            byte[] d = java.security.MessageDigest.getInstance("SHA-256").digest(b.toString().getBytes(StandardCharsets.UTF_8));
            return java.util.HexFormat.of().formatHex(d);
        } catch (java.security.NoSuchAlgorithmException e) { throw new IllegalStateException(e); }
    }

    // ---------------------------------------------------------------- helpers
    static String manifestPackage(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) throw new IllegalStateException("no package= in " + manifest);
        return m.group(1);
    }
    static boolean hasFiles(Path d) throws IOException {
        if (!Files.isDirectory(d)) return false;
        try (Stream<Path> s = Files.walk(d)) { return s.anyMatch(Files::isRegularFile); }
    }
    interface NameFilter { boolean accept(String name); }
    static void unzip(Path zip, Path dest, NameFilter filter) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || !filter.accept(e.getName())) continue;
                Path out = dest.resolve(e.getName()).normalize();
                if (!out.startsWith(dest.normalize())) throw new IOException("bad entry " + e.getName());
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
    static void deleteTree(Path d) throws IOException {
        if (!Files.exists(d)) return;
        try (Stream<Path> s = Files.walk(d)) { for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p); }
    }
}
