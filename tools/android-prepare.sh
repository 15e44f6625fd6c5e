#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin has
# copied every AAR to target/aar-files/. It
#   1. unzips each AAR's classes.jar (and libs/*.jar) into target/classes, which is on every
#      compile and test class path (Maven itself never puts an AAR on a class path);
#   2. merges app + AAR res/ with Debian's aapt 1 and writes R.java for the manifest package,
#      plus small R classes for every AAR's package and for the extra packages given as $1
#      (colon-separated);
#   0. stages src/main/java, less the files listed in tools/excluded-sources.txt, in
#      target/staged-sources, which both compilers read;
#   3. packages the resources into target/android/resources.ap_ and writes
#      target/test-classes/com/android/tools/test_config.properties so that Robolectric's
#      binary resource mode loads that APK.
# Needs: aapt, android-framework-res (tools/install-build-deps.sh), unzip.
set -euo pipefail
cd "$(dirname "$0")/.."
BASE=$(pwd)
T=$BASE/target
EXTRA=${1:-}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MAX_API=${AAPT_MAX_API:-29}    # aapt 1 from Android 10 knows platform attrs up to API 29
MANIFEST=$BASE/src/main/AndroidManifest.xml

command -v aapt >/dev/null || { echo "aapt missing: run tools/install-build-deps.sh" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: run tools/install-build-deps.sh" >&2; exit 1; }

mkdir -p "$T/classes" "$T/android" "$T/generated-sources/aapt" "$T/test-classes/com/android/tools"

# --- 0. the sources in the build: src/main/java less tools/excluded-sources.txt ---------------
STAGE=$T/staged-sources
rm -rf "$STAGE"; mkdir -p "$STAGE"
cp -r "$BASE/src/main/java/." "$STAGE/"
{ grep -vE '^\s*(#|$)' "$BASE/tools/excluded-sources.txt" || true; } | while read -r f; do
  [ -e "$STAGE/$f" ] || { echo "tools/excluded-sources.txt: no such file: $f" >&2; exit 1; }
  rm -f "$STAGE/$f"
done

# --- 1. unpack the AARs that maven-dependency-plugin copied to target/aar-files ------------
rm -rf "$T/aar"
for f in "$T"/aar-files/*.aar; do
  d="$T/aar/$(basename "$f" .aar)"
  mkdir -p "$d"
  unzip -qo "$f" -d "$d"
done
# --- 2. resources: copy app and AAR res/ (app first: the first -S wins), leaving out folders
#        qualified above API $MAX_API, and rewrite what aapt 1 cannot read (tools/aapt1-compat.pl)
RES_ARGS=()
PKGS=()
rm -rf "$T/android/res"
KNOWN=$T/android/framework-attrs.txt
aapt dump resources "$FW" 2>/dev/null | perl -ne 'print "$1\n" if m{spec resource 0x\w+ android:attr/(\w+):}' > "$KNOWN"
copy_res() {  # SRC_RES_DIR DEST_NAME
  local dst="$T/android/res/$2" d q v
  mkdir -p "$dst"
  for d in "$1"/*/; do
    q=$(basename "$d")
    v=$(echo "$q" | grep -oE -- '-v[0-9]+' | tr -dc '0-9' || true)
    if [ -n "$v" ] && [ "$v" -gt "$MAX_API" ]; then continue; fi
    cp -r "$d" "$dst/"
  done
  perl "$BASE/tools/aapt1-compat.pl" "$dst" "$KNOWN"
  RES_ARGS+=(-S "$dst")
}
[ -d "$BASE/src/main/res" ] && copy_res "$BASE/src/main/res" 000-app
for aar in "$T"/aar/*/; do
  name=$(basename "$aar")
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$T/classes"
  for j in "$aar"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then copy_res "$aar/res" "$name"; fi
  if [ -f "$aar/AndroidManifest.xml" ]; then
    p=$(grep -oE 'package="[^"]+"' "$aar/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && PKGS+=("$p")
  fi
done
# two AARs with the same class: the later unzip silently wins, so say so
for aar in "$T"/aar/*/; do [ -f "$aar/classes.jar" ] && unzip -Z1 "$aar/classes.jar" | { grep '\.class$' || true; } | sed "s|\$| $(basename "$aar")|"; done \
  | sort | awk '{ if ($1 == prev) print "WARNING: " $1 " in " prevaar " and " $2; prev = $1; prevaar = $2 }' >&2
[ -n "$EXTRA" ] && PKGS+=($(echo "$EXTRA" | tr ':,' '  '))

ASSET_ARGS=()
[ -d "$BASE/src/main/assets" ] && ASSET_ARGS=(-A "$BASE/src/main/assets")

# aapt gets a copy of the manifest without attributes newer than API $MAX_API; Robolectric reads
# the original (test_config.properties below)
cp "$MANIFEST" "$T/android/AndroidManifest.xml"
perl "$BASE/tools/aapt1-compat.pl" "$T/android/AndroidManifest.xml" "$KNOWN"

GEN=$T/generated-sources/aapt
rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$T/android/AndroidManifest.xml" -I "$FW" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -J "$GEN" -F "$T/android/resources.ap_"

# One full R for the manifest package; every other package gets an R whose nested classes extend
# it (static fields are found through the superclass, by javac, kotlinc and the JVM alike), in
# place of aapt's --extra-packages, which writes a full multi-MB copy of R per package.
APP_PKG=$(grep -oE 'package="[^"]+"' "$MANIFEST" | head -1 | cut -d'"' -f2)
R_MAIN=$GEN/${APP_PKG//.//}/R.java
sed -i 's/public static final class /public static class /' "$R_MAIN"
TYPES=$(grep -oE 'public static class [A-Za-z_]+' "$R_MAIN" | awk '{print $4}')
for p in $(printf '%s\n' "${PKGS[@]}" | sort -u); do
  [ "$p" = "$APP_PKG" ] && continue
  d=$GEN/${p//.//}; mkdir -p "$d"
  { echo "package $p;"; echo; echo "public final class R {"; echo "    private R() {}"
    for t in $TYPES; do echo "    public static final class $t extends $APP_PKG.R.$t { private $t() {} }"; done
    echo "}"; } > "$d/R.java"
done

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$T/android/resources.ap_
android_custom_package=$APP_PKG
EOF
