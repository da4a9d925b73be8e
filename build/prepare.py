#!/usr/bin/env python3
"""Lays out what the app module compiles, then makes R and the resource apk.

usage: prepare.py ROOT TARGET
build/sources/*.txt name the files of src/main/java that the build compiles: one path a line,
relative to src/main/java, a file or a folder (all files below it); a line `!path` leaves a file
or folder out again; `#` starts a comment (`# out: path - reason` lines list what stays out).
They and every source under stubs/ are linked into TARGET/src-main, the module's source directory. build/resources.py then runs aapt.
"""
import os, shutil, subprocess, sys

root, target = os.path.abspath(sys.argv[1]), os.path.abspath(sys.argv[2])
java = os.path.join(root, "src/main/java")
wanted, dropped = set(), set()


def files(rel):
    path = os.path.join(java, rel)
    if os.path.isfile(path):
        return {rel}
    if not os.path.isdir(path):
        sys.exit("build/sources: no such file or folder: " + rel)
    return {os.path.relpath(os.path.join(d, f), java)
            for d, _, fs in os.walk(path) for f in fs if f.endswith((".kt", ".java"))}


lists = os.path.join(root, "build/sources")
for name in sorted(os.listdir(lists)):
    if name.endswith(".txt"):
        for line in open(os.path.join(lists, name)):
            line = line.split("#", 1)[0].strip()
            if line.startswith("!"):
                dropped |= files(line[1:].strip())
            elif line:
                wanted |= files(line)
wanted -= dropped
sources = {rel: os.path.join(java, rel) for rel in wanted}
stubs = os.path.join(root, "stubs")  # stand-ins, under their package paths: all of them are built
for d, _, fs in os.walk(stubs):
    for f in fs:
        if f.endswith((".kt", ".java")):
            sources[os.path.relpath(os.path.join(d, f), stubs)] = os.path.join(d, f)

out = os.path.join(target, "src-main")
have = set()
for d, _, fs in os.walk(out):
    for f in fs:
        rel = os.path.relpath(os.path.join(d, f), out)
        if os.path.islink(os.path.join(d, f)) and os.readlink(os.path.join(d, f)) == sources.get(rel):
            have.add(rel)
        else:
            os.remove(os.path.join(d, f))
for rel in sources.keys() - have:
    os.makedirs(os.path.dirname(os.path.join(out, rel)), exist_ok=True)
    os.symlink(sources[rel], os.path.join(out, rel))
print("prepare: %d source files" % len(sources))
# Every build compiles everything: classes of sources that are gone or renamed must not stay behind.
shutil.rmtree(os.path.join(target, "classes"), ignore_errors=True)
subprocess.run([sys.executable, os.path.join(root, "build/resources.py"), root, target], check=True)
