#!/usr/bin/env python3
"""Resources in one Debian aapt (v1) run: R.java files + resources.ap_ for Robolectric.

Usage: python3 build/resources.py ROOT TARGET      (ROOT=repo root, TARGET=ROOT/app/target)
Inputs:  ROOT/src/main/AndroidManifest.xml, ROOT/src/main/res (first -S: wins), res/ of every unpacked
         AAR in ROOT/deps/target/aar/*/ (test-only ones skipped), ROOT/build/r-packages.txt (extra R packages).
Outputs: TARGET/generated-sources/r/**/R.java, TARGET/resources.ap_,
         TARGET/test-classes/com/android/tools/test_config.properties (Robolectric finds the resources there).
Work:    TARGET/res-work/<aar>/ holds copies of library res that aapt v1 can read (<id> -> <item type=id>,
         aapt2 <macro>s expanded, percent <dimen> -> fraction item, format= dropped on android: attrs in
         declare-styleable, every R.txt id declared up front); TARGET/android-extra.apk declares framework
         resources newer than Debian's framework-res (API 29) with their real ids from Robolectric's
         android-all, passed as a second -I. A stamp skips everything when no input changed.
Pinned ids: values/public.xml in src/main/res (<public type= name= id=>) are honoured by aapt v1 even
         with the app res as the top overlay; aapt places the other resources around the pinned ones.
Needs:   apt-get install aapt android-framework-res; javap; the android-all jar (fetched with mvn if absent).
"""
import glob, hashlib, json, os, re, shutil, subprocess, sys

VERSION = hashlib.sha1(open(__file__, "rb").read()).hexdigest()[:12]  # script edits redo the caches
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
ANDROID_ALL = "org.robolectric:android-all:15-robolectric-14663667-2"
ALL_JAR = os.path.expanduser("~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/"
                             "android-all-15-robolectric-14663667-2.jar")
APP_PACKAGE = "com.dravono.apps.android"


def die(msg):
    sys.exit("resources.py: " + msg)


def run(cmd, **kw):
    p = subprocess.run(cmd, capture_output=True, text=True, **kw)
    if p.returncode:
        sys.stderr.write(p.stdout + p.stderr)
        die("failed: " + " ".join(cmd[:3]) + " ...")
    return p.stdout


def manifest_package(path):
    m = re.search(r'\bpackage\s*=\s*"([^"]+)"', open(path, encoding="utf-8").read())
    return m and m.group(1)


def tree_sig(h, top):
    for d, dirs, files in os.walk(top):
        dirs.sort()
        for f in sorted(files):
            p = os.path.join(d, f)
            h.update(("%s %d\n" % (p, os.stat(p).st_mtime_ns)).encode())


# ---- rewriting one AAR's res into something aapt v1 accepts -----------------------------------
USE_ATTR = re.compile(r'(?<![\w:])android:([A-Za-z_][\w]*)\s*=|name="android:([\w]+)"')
USE_REF = re.compile(r'[@?]android:(\w+)/([\w.]+)|\?android:([A-Za-z_]\w*)(?![\w/])')


def scan_uses(text, uses):
    """Collect framework resources a file refers to: {type: set(name)}."""
    for a, b in USE_ATTR.findall(text):
        uses.setdefault("attr", set()).add(a or b)
    for t, n, a in USE_REF.findall(text):
        if a:
            uses.setdefault("attr", set()).add(a)
        else:
            uses.setdefault(t, set()).add(n)


def styleable_fix(m):
    return re.sub(r'(<attr\b[^>]*name="android:[^"]*"[^>]*?)\s+format="[^"]*"',
                  r'\1', re.sub(r'(<attr\b[^>]*?)\s+format="[^"]*"([^>]*name="android:)', r'\1\2', m.group(0)))


def rewrite_aar(aar_dir, out, uses):
    res = os.path.join(aar_dir, "res")
    shutil.rmtree(out, ignore_errors=True)
    texts = {}
    for d, _, files in os.walk(res):
        for f in files:
            src = os.path.join(d, f)
            dst = os.path.join(out, os.path.relpath(src, res))
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            if f.endswith(".xml"):
                texts[dst] = open(src, encoding="utf-8").read()
            else:
                try:
                    os.link(src, dst)
                except OSError:
                    shutil.copy2(src, dst)
    macros = {}
    macro_re = re.compile(r'\s*<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
    for p, t in texts.items():
        if "<macro" in t:
            macros.update((n, v.strip()) for n, v in macro_re.findall(t))
            texts[p] = macro_re.sub("", t)
    for _ in range(5):  # macros may name other macros
        macros = {n: re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), v)
                  for n, v in macros.items()}
    for p, t in texts.items():
        if macros and "@macro/" in t:
            t = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], t)
        if os.path.basename(os.path.dirname(p)).startswith("values"):
            t = re.sub(r"<id(\s+name=)", r'<item type="id"\1', t).replace("</id>", "</item>")
            t = re.sub(r'<dimen(\s+name="[^"]+")\s*>\s*([\d.]+%p?)\s*</dimen>',
                       r'<item type="dimen" format="fraction"\1>\2</item>', t)
            t = re.sub(r"<declare-styleable\b.*?</declare-styleable>", styleable_fix, t, flags=re.S)
        scan_uses(t, uses)
        with open(p, "w", encoding="utf-8") as f:
            f.write(t)
    rtxt = os.path.join(aar_dir, "R.txt")
    ids = {l.split()[2] for l in open(rtxt) if l.startswith("int id ")} if os.path.exists(rtxt) else set()
    for p, t in texts.items():  # ids the values files already declare
        if os.path.basename(os.path.dirname(p)).startswith("values"):
            for tag in re.findall(r'<item\b[^>]*\btype="id"[^>]*>', t):
                ids.discard(re.search(r'\bname="([^"]+)"', tag).group(1))
    ids = sorted(ids)
    if ids:
        os.makedirs(os.path.join(out, "values"), exist_ok=True)
        with open(os.path.join(out, "values", "aapt1_ids.xml"), "w") as f:
            f.write("<resources>\n%s</resources>\n" % "".join('  <item type="id" name="%s"/>\n' % i for i in ids))


def prepare_aar(aar_dir, work):
    """Cached rewrite of one AAR: returns (res dir or None, uses)."""
    name = os.path.basename(aar_dir)
    out, meta = os.path.join(work, name), os.path.join(work, name + ".json")
    key = "%s %d" % (VERSION, os.stat(aar_dir).st_mtime_ns)
    if os.path.exists(meta):
        m = json.load(open(meta))
        if m["key"] == key:
            return m["res"], m["uses"]
    uses, res = {}, None
    if os.path.isdir(os.path.join(aar_dir, "res")) and os.listdir(os.path.join(aar_dir, "res")):
        rewrite_aar(aar_dir, out, uses)
        res = out
    uses = {t: sorted(n) for t, n in uses.items()}
    json.dump({"key": key, "res": res, "uses": uses}, open(meta, "w"))
    return res, uses


# ---- framework resources newer than Debian's framework-res ------------------------------------
XML_FOR = {"attr": '<attr name="%s"/>', "color": '<color name="%s">#00000000</color>',
           "dimen": '<dimen name="%s">0dp</dimen>', "string": '<string name="%s"></string>',
           "style": '<style name="%s" parent=""/>', "bool": '<bool name="%s">false</bool>',
           "integer": '<integer name="%s">0</integer>', "drawable": '<drawable name="%s">#00000000</drawable>'}


def extra_framework_apk(target, uses):
    have_f = os.path.join(target, "framework-res.names")
    if not os.path.exists(have_f):
        out = run(["aapt", "dump", "resources", FRAMEWORK])
        open(have_f, "w").write("\n".join(sorted(set(re.findall(r"resource 0x01\w+ android:(\w+/[\w.]+):", out)))))
    have = set(open(have_f).read().split())
    missing = {t: sorted(n for n in ns if "%s/%s" % (t, n) not in have) for t, ns in uses.items()}
    missing = {t: ns for t, ns in missing.items() if ns}
    apk = os.path.join(target, "android-extra.apk")
    key = hashlib.sha1(json.dumps(missing, sort_keys=True).encode()).hexdigest()
    if os.path.exists(apk) and open(apk + ".key").read() == key:
        return apk
    if not os.path.exists(ALL_JAR):
        run(["mvn", "-q", "dependency:get", "-Dartifact=" + ANDROID_ALL])
    ids = {}
    for t in missing:
        out = subprocess.run(["javap", "-constants", "-cp", ALL_JAR, "android.R$" + t],
                             capture_output=True, text=True).stdout
        ids[t] = dict(re.findall(r"int (\w+) = (-?\d+);", out))
    work = os.path.join(target, "android-extra")
    shutil.rmtree(work, ignore_errors=True)
    os.makedirs(os.path.join(work, "res", "values"))
    defs, pubs, unknown = [], [], []
    for t, ns in sorted(missing.items()):
        for n in ns:
            v = ids[t].get(n.replace(".", "_"))
            if v is None or t not in XML_FOR and t != "id":
                unknown.append("@android:%s/%s" % (t, n))
                continue
            defs.append(XML_FOR.get(t, '<item type="id" name="%s"/>') % n)
            pubs.append('<public type="%s" name="%s" id="0x%08x"/>' % (t, n, int(v) & 0xffffffff))
    if unknown:
        print("resources.py: not in android-all, left out: " + " ".join(unknown), file=sys.stderr)
    open(os.path.join(work, "res", "values", "values.xml"), "w").write(
        "<resources>\n  %s\n  %s\n</resources>\n" % ("\n  ".join(defs), "\n  ".join(pubs)))
    open(os.path.join(work, "AndroidManifest.xml"), "w").write(
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    run(["aapt", "package", "-f", "-x", "-M", os.path.join(work, "AndroidManifest.xml"),
         "-S", os.path.join(work, "res"), "-I", FRAMEWORK, "-F", apk])
    open(apk + ".key", "w").write(key)
    return apk


def main():
    if len(sys.argv) != 3:
        die("usage: resources.py ROOT TARGET")
    root, target = (os.path.abspath(a) for a in sys.argv[1:])
    manifest = os.path.join(root, "src/main/AndroidManifest.xml")
    app_res = os.path.join(root, "src/main/res")
    rpk = os.path.join(root, "build/r-packages.txt")
    aars = sorted(glob.glob(os.path.join(root, "deps/target/aar/*/")))
    if not os.path.exists(manifest):
        die("missing %s (the app's manifest)" % manifest)
    if not os.path.exists(FRAMEWORK) or not shutil.which("aapt"):
        die("needs: apt-get install -y aapt android-framework-res")
    ap_, gen = os.path.join(target, "resources.ap_"), os.path.join(target, "generated-sources/r")
    props = os.path.join(target, "test-classes/com/android/tools/test_config.properties")
    work, stamp = os.path.join(target, "res-work"), os.path.join(target, "res-work/.stamp")

    h = hashlib.sha1(VERSION.encode())
    for f in (manifest, rpk):
        h.update(("%s %d\n" % (f, os.stat(f).st_mtime_ns if os.path.exists(f) else 0)).encode())
    tree_sig(h, app_res)
    for a in aars:
        h.update(("%s %d\n" % (a, os.stat(a).st_mtime_ns)).encode())
    sig = h.hexdigest()
    if all(map(os.path.exists, (ap_, gen, props, stamp))) and open(stamp).read() == sig:
        return
    os.makedirs(work, exist_ok=True)

    packages, res_dirs, uses = [], [], {}
    for a in aars:
        name = os.path.basename(a.rstrip("/"))
        if name.startswith("androidx.test") or "ui-test" in name:
            continue  # test-only libraries
        res, u = prepare_aar(a.rstrip("/"), work)
        if res:
            res_dirs.append(res)
        for t, ns in u.items():
            uses.setdefault(t, set()).update(ns)
        rtxt = os.path.join(a, "R.txt")
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            packages.append(manifest_package(os.path.join(a, "AndroidManifest.xml")))
    app_ids = set()  # ids the app pins in public.xml: aapt v1 wants them defined in values
    if os.path.isdir(app_res):
        for d, _, files in os.walk(app_res):
            for f in files:
                if f.endswith(".xml"):
                    t = open(os.path.join(d, f), encoding="utf-8").read()
                    scan_uses(t, uses)
                    for tag in re.findall(r'<public\b[^>]*\btype="id"[^>]*>', t):
                        app_ids.add(re.search(r'\bname="([^"]+)"', tag).group(1))
    ids_dir = os.path.join(work, "app-ids")
    os.makedirs(os.path.join(ids_dir, "values"), exist_ok=True)
    with open(os.path.join(ids_dir, "values", "ids.xml"), "w") as f:
        f.write("<resources>\n%s</resources>\n" % "".join('  <item type="id" name="%s"/>\n' % i for i in sorted(app_ids)))
    scan_uses(open(manifest, encoding="utf-8").read(), uses)
    extra = extra_framework_apk(target, uses)

    if os.path.exists(rpk):
        packages += [l.split("#")[0].strip() for l in open(rpk) if l.split("#")[0].strip()]
    app_pkg = manifest_package(manifest)
    packages = sorted({p for p in packages if p and p != app_pkg})

    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", manifest,
           "-I", FRAMEWORK, "-I", extra]
    for d in ([app_res] if os.path.isdir(app_res) else []) + [ids_dir] + res_dirs:
        cmd += ["-S", d]
    cmd += ["-J", gen, "--extra-packages", ":".join(packages), "--min-sdk-version", "24",
            "--target-sdk-version", "35", "-F", ap_]
    p = subprocess.run(cmd, capture_output=True, text=True)
    # warnings about the extra framework ids (beyond Debian's framework-res) are harmless
    noise = re.compile(r"0x01[0-9a-f]{6}|#01[0-9a-f]{6}|entry count inconsistent|larger than entry count|^\s*$")
    for l in (p.stdout + p.stderr).splitlines():
        if not noise.search(l):
            print(l, file=sys.stderr)
    if p.returncode:
        die("aapt package failed (rc %d)" % p.returncode)

    os.makedirs(os.path.dirname(props), exist_ok=True)
    with open(props, "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_merged_assets=%s\n"
                "android_custom_package=%s\n" % (manifest, ap_, os.path.join(root, "src/main/assets"), APP_PACKAGE))
    open(stamp, "w").write(sig)


if __name__ == "__main__":
    main()
