#!/usr/bin/env bash
# Prepares the app for a Maven + Robolectric build without the Android SDK:
#   1. unpacks every AAR listed by maven-dependency-plugin:build-classpath (Maven can't unpack .aar)
#   2. compiles the app's res/ (and assets/) with the AARs' res/ using Debian's aapt against
#      framework-res.apk: R.java for the app and for every AAR package with a non-empty R.txt, and a
#      resources apk (resources.arsc, compiled res/, assets, binary manifest) that Robolectric reads
#   3. copies the AARs' classes.jar (and libs/*.jar) contents into target/classes (main AARs)
#      and target/test-classes (test-only AARs such as androidx.test:monitor)
# Usage: android-prepare.sh MANIFEST APP_RES BUILD_DIR [APP_ASSETS]
# Env: AAPT (default aapt), ANDROID_JAR (default Debian's framework-res.apk, API 29)
set -euo pipefail
manifest=$1 app_res=$2 build=$3 assets=${4:-}
AAPT=${AAPT:-aapt}
ANDROID_JAR=${ANDROID_JAR:-/usr/share/android-framework-res/framework-res.apk}
command -v "$AAPT" >/dev/null || { echo "error: $AAPT not found (apt-get install aapt)" >&2; exit 1; }
[ -f "$ANDROID_JAR" ] || { echo "error: $ANDROID_JAR missing (apt-get install android-framework-res)" >&2; exit 1; }

extract() { # zip dest
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"
  else (cd "$2" && jar xf "$1"); fi
}
aar_list() { [ -s "$1" ] && tr ':' '\n' < "$1" | grep '\.aar$' || true; }

r_out=$build/generated-sources/r
apk=$build/resources.ap_
rm -rf "$build/aar" "$r_out"
mkdir -p "$build/aar" "$r_out" "$build/classes" "$build/test-classes"

res_args=(-S "$app_res")      # first -S wins: the app's res/ overrides the libraries'
pkgs=()
while read -r f; do
  [ -n "$f" ] || continue
  d=$build/aar/$(basename "$f" .aar)
  extract "$f" "$d"
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then   # library code uses <package>.R
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && extract "$j" "$build/classes"; done
done < <(aar_list "$build/aar-compile.txt")

while read -r f; do
  [ -n "$f" ] || continue
  [ -d "$build/aar/$(basename "$f" .aar)" ] && continue   # already on the main class path
  d=$build/aar/test-$(basename "$f" .aar)
  extract "$f" "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && extract "$j" "$build/test-classes"; done
done < <(aar_list "$build/aar-test.txt")

asset_args=()
[ -n "$assets" ] && [ -d "$assets" ] && asset_args=(-A "$assets")
extra=$(IFS=:; echo "${pkgs[*]}")
cmd=("$AAPT" package -f --auto-add-overlay
     -M "$manifest" "${res_args[@]}" "${asset_args[@]}"
     -I "$ANDROID_JAR"
     -m -J "$r_out" ${extra:+--extra-packages "$extra"}
     -F "$apk")
printf '%q ' "${cmd[@]}" > "$build/aapt-command.txt"; echo >> "$build/aapt-command.txt"
echo "aapt: $(( ${#res_args[@]} / 2 )) res dirs, R packages: ${extra:-none}"
"${cmd[@]}"
