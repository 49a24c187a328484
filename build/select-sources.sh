#!/usr/bin/env bash
# Copies src/main/java into TARGET/built-src less the files named in build/stay-out.txt, so that
# kotlinc and javac both compile the same set, and adds the stand-ins of stubs/java.
# Each line of the list: "path/under/src/main/java: reason".
set -euo pipefail
BASE=$1; TARGET=$2
OUT=$TARGET/built-src
rm -rf "$OUT"; mkdir -p "$OUT"
cp -rp "$BASE/src/main/java/." "$OUT/"
sed -E -e 's/^[[:space:]]+//' -e '/^(#|$)/d' -e 's/:.*$//' "$BASE/build/stay-out.txt" | while read -r f; do
  [ -e "$OUT/$f" ] || { echo "stay-out.txt names $f, which is not under src/main/java" >&2; exit 1; }
  rm -f "$OUT/$f"
done
[ -d "$BASE/stubs/java" ] && cp -rp "$BASE/stubs/java/." "$OUT/"
echo "select-sources: $(find "$OUT" -name '*.java' -o -name '*.kt' | wc -l) source files in the build"
