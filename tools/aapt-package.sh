#!/bin/bash
# Runs Debian's aapt (API 29) once for the app and all unpacked AARs (target/aar/<name>/):
#  - R.java for the app package and for every AAR's package (androidx.appcompat.R, ...)
#  - a resources apk (-F) that Robolectric loads (android_resource_apk in test_config.properties)
# usage: [R_MODE=rtxt|extra-packages] [EXTRA_PACKAGES=p1:p2] aapt-package.sh MANIFEST APP_RES_DIR AAR_DIR R_OUT_DIR APK_OUT
#   EXTRA_PACKAGES: more packages that get a full copy of the app's R (e.g. old package names the code imports)
set -euo pipefail
manifest=$1 appres=$2 aardir=$3 rdir=$4 apk=$5
mode=${R_MODE:-rtxt}
here=$(cd "$(dirname "$0")" && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$framework" ] || {
  echo "aapt or framework-res.apk missing: apt-get install aapt android-framework-res" >&2; exit 1; }

# skip when nothing changed since the last run (inputs: manifest, app res, the .aar files, these tools, mode)
stamp="$(dirname "$apk")/aapt.stamp"
sig=$( { find "$manifest" "$appres" "$(dirname "$appres")/assets" "$here" -type f -printf '%p %s %T@\n'; \
         find "$aardir" -maxdepth 1 -name '*.aar' -printf '%p %s %T@\n'; echo "$mode ${EXTRA_PACKAGES:-}"; } | sort | md5sum)
if [ -f "$apk" ] && [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$sig" ]; then
  echo "aapt: up to date"; exit 0
fi
rm -f "$stamp"   # written again only after a successful run

# aapt1 (API 29) rejects some AAPT2-era syntax used in AndroidX values files; patch the unpacked copies:
#  <id name="x"/>                        -> <item type="id" name="x"/>
#  <attr format="float" name="android:y"/> -> <attr name="android:y"/>   (framework attr re-declared with a format)
find "$aardir" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'
#  layouts that refer to an id declared further down the same file (aapt2 allows it): "@id/x" -> "@+id/x"
find "$aardir" \( -path '*/res/layout*' -o -path '*/res/xml*' \) -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#="@id/#="@+id/#g'

args=(package -f --auto-add-overlay -M "$manifest" -I "$framework" -S "$appres")
# the app's assets (file:///android_asset/...) go into the resources apk too
assets=$(dirname "$appres")/assets
[ -d "$assets" ] && args+=(-A "$assets")
pkgs=()
for d in "$aardir"/*/; do
  d=${d%/}
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
  [ -d "$d/res" ] && args+=(-S "$d/res")
done
rm -rf "$rdir"; mkdir -p "$rdir" "$(dirname "$apk")"
args+=(-m -J "$rdir" -F "$apk")
if [ "$mode" = extra-packages ]; then
  # every library package gets a full copy of the app's R (simple; ~2 MB of source per package)
  extra=$(printf '%s\n' "${pkgs[@]}" ${EXTRA_PACKAGES:+${EXTRA_PACKAGES//:/ }} | sort -u | paste -sd: -)
  args+=(--extra-packages "$extra")
  echo "aapt ${args[*]}" > "$(dirname "$apk")/aapt-command.txt"
  aapt "${args[@]}"
else
  # rtxt (default): app R only, then each library's R.java holds just the symbols of its own R.txt
  # (what the Android Gradle plugin does; far less source for javac)
  symdir=$(dirname "$apk")/aapt-symbols; mkdir -p "$symdir"
  args+=(--output-text-symbols "$symdir")
  [ -n "${EXTRA_PACKAGES:-}" ] && args+=(--extra-packages "$EXTRA_PACKAGES")
  echo "aapt ${args[*]}" > "$(dirname "$apk")/aapt-command.txt"
  aapt "${args[@]}"
  # one R.java per library package, from the R.txt of the AAR(s) with that package
  declare -A rtxts=()
  for d in "$aardir"/*/; do
    [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ] || continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    rtxts[$pkg]="${rtxts[$pkg]:-} ${d}R.txt"
  done
  for pkg in "${!rtxts[@]}"; do
    out="$rdir/${pkg//.//}/R.java"
    [ -f "$out" ] && continue          # never overwrite the app's own R
    mkdir -p "$(dirname "$out")"
    # shellcheck disable=SC2086
    awk -v pkg="$pkg" -f "$here/r-from-rtxt.awk" "$symdir/R.txt" ${rtxts[$pkg]} > "$out" 2>> "$symdir/missing.txt"
  done
fi
echo "$sig" > "$stamp"
