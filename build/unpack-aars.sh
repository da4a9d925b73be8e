#!/usr/bin/env bash
# Unpacks every AAR that deps copied into TARGET/aar-files: the whole AAR into TARGET/aar/NAME/
# (res/, AndroidManifest.xml, R.txt for aapt), its classes.jar and libs/*.jar into TARGET/classes,
# or, for the test-only AARs, into TARGET/test-aar-classes.
set -euo pipefail
target=$1
for f in "$target"/aar-files/*.aar; do
  name=$(basename "$f" .aar)
  dir=$target/aar/$name
  [ "$dir/.done" -nt "$f" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$f" -d "$dir"
  case "$name" in
    androidx.test*|*ui-test*) out=$target/test-aar-classes ;;
    *) out=$target/classes ;;
  esac
  mkdir -p "$out"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 'META-INF/versions/*'
  done
  touch "$dir/.done"
done
