#!/bin/bash
# Called by Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin
# copied every AAR dependency to target/aar/<groupId>.<artifactId>.aar.
#  1. puts each AAR's classes.jar (and libs/*.jar) onto the class path by extracting it into target/classes
#  2. runs Debian's aapt over the app's res + every AAR's res:
#     R.java for the app package and every AAR package -> target/generated-sources/r
#     compiled resource apk -> target/resources.ap_  (read by Robolectric via test_config.properties)
set -euo pipefail
BASE=$(cd "${1:-.}" && pwd)
T="$BASE/target"
AAR="$T/aar"
GEN="$T/generated-sources/r"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

mkdir -p "$T/classes" "$GEN"
res=(); pkgs=()
for a in "$AAR"/*.aar; do
  d=${a%.aar}
  if [ ! -f "$d/.unpacked" ] || [ "$a" -nt "$d/.unpacked" ]; then
    rm -rf "$d" && mkdir -p "$d" && (cd "$d" && jar xf "$a") && touch "$d/.unpacked"
  fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd "$T/classes" && jar xf "$j")
  done
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
rm -rf "$T/classes/META-INF/MANIFEST.MF"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
rm -rf "$GEN" && mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  -S "$BASE/src/main/res" "${res[@]}" -A "$BASE/src/main/assets" \
  --extra-packages "$extra:com.pritedor.manager:com.weltafen.util" \
  -J "$GEN" -F "$T/resources.ap_"
# the app keeps its own Manifest class (Manifest.java) for the permission it declares
rm -f "$GEN/com/pritedor/teacher/Manifest.java"
echo "aapt: $(find "$GEN" -name R.java | wc -l) R.java files, resources.ap_ $(stat -c %s "$T/resources.ap_") bytes"
