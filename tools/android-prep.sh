#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin
# copied every AAR into target/aar/{main,test}/.
#  0. unzips each AAR (copied by maven-dependency-plugin:copy-dependencies)
#  1. copies AAR classes.jar (+ libs/*.jar) contents into target/classes
#     (main AARs) or target/test-classes (test-scope AARs, e.g. androidx.test:monitor)
#  2. filters AAR res/ for Debian's aapt v1 (framework-res of API 29)
#  3. runs aapt: target/resources.ap_ (binary resources) + R.txt, then tools/gen-r.pl:
#     R.java for the app and every library package into target/generated-sources/aapt
#  4. writes com/android/tools/test_config.properties for Robolectric
#  5. stages src/main/java into generated-sources/app
# Env (set in pom.xml): BASEDIR TARGET APP_PACKAGE R_PACKAGES AAPT FRAMEWORK_RES, and optionally
#   MAIN_AARS     folder of the main *.aar copies   (default $TARGET/aar/main)
#   MAIN_CLASSES  where main AAR classes go         (default $TARGET/classes; 'none': skip)
#   RESOURCES     'no' to skip steps 2-4 (aapt)     (default yes)
set -euo pipefail
TOOLS=$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)
BASEDIR=${BASEDIR:-$(pwd)}
TARGET=${TARGET:-$BASEDIR/target}
MAIN_AARS=${MAIN_AARS:-$TARGET/aar/main}
MAIN_CLASSES=${MAIN_CLASSES:-$TARGET/classes}
RESOURCES=${RESOURCES:-yes}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
# resource folders with an API qualifier above this are dropped (aapt v1 + API 29 framework)
# (default: keep all; their unknown framework references are rewritten by aapt1-filter.pl)
MAX_API=${MAX_API:-999}

if [ "$RESOURCES" != no ]; then
  command -v "$AAPT" >/dev/null || { echo "android-prep: '$AAPT' not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
  [ -f "$FRAMEWORK_RES" ] || { echo "android-prep: $FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }
fi

GEN=$TARGET/generated-sources/aapt
RESF=$TARGET/aar-res
XMAIN=$(dirname "$MAIN_AARS")/x-main
XTEST=$TARGET/aar/x-test
mkdir -p "$TARGET/test-classes"

# ---- 0. unzip each copied AAR into its own folder --------------------------
unzip_aars() { # $1 = folder of *.aar, $2 = folder for the unzipped ones
  [ -d "$1" ] || return 0
  local f d
  for f in "$1"/*.aar; do
    [ -f "$f" ] || continue
    d="$2/$(basename "$f" .aar)"
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"; fi
  done
}
unzip_aars "$MAIN_AARS" "$XMAIN"
unzip_aars "$TARGET/aar/test" "$XTEST"

# ---- 1. classes ----------------------------------------------------------
extract_classes() { # $1 = aar dir, $2 = dest
  local jar
  for jar in "$1/classes.jar" "$1"/libs/*.jar; do
    [ -f "$jar" ] || continue
    # keep META-INF/*.kotlin_module (kotlinc needs them for top-level/extension functions)
    # unzip exits 11 when an -x pattern matches nothing: that is fine
    rc=0; unzip -qo "$jar" -d "$2" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 'META-INF/versions/*' 2>/dev/null || rc=$?
    [ $rc -eq 0 ] || [ $rc -eq 1 ] || [ $rc -eq 11 ] || { echo "unzip $jar failed ($rc)" >&2; exit 1; }
  done
}
if [ "$MAIN_CLASSES" != none ]; then
  mkdir -p "$MAIN_CLASSES"
  for d in "$XMAIN"/*/; do [ -d "$d" ] && extract_classes "$d" "$MAIN_CLASSES"; done
fi
for d in "$XTEST"/*/; do [ -d "$d" ] && extract_classes "$d" "$TARGET/test-classes"; done
if [ "$RESOURCES" = no ]; then
  echo "android-prep: $(ls -d "$XMAIN"/*/ 2>/dev/null | wc -l) main AARs -> $MAIN_CLASSES"
  exit 0
fi

# ---- 2. resources: filter for aapt v1 -------------------------------------
# public resources ("type/name") of the API-29 framework-res.apk
KNOWN=$TARGET/aapt-framework-public.txt
if [ ! -s "$KNOWN" ]; then
  "$AAPT" dump resources "$FRAMEWORK_RES" | sed -n 's/.*spec resource 0x[0-9a-f]* android:\([a-z]*\/[A-Za-z0-9_.]*\): flags=0x4[0-9a-f]*.*/\1/p' | sort -u > "$KNOWN"
fi
rm -rf "$RESF"; mkdir -p "$RESF"
# app res, staged: aapt v1 knows no 'navigation' resource type ("invalid resource
# directory name ... navigation"), so res/navigation/*.xml become res/xml/*.xml,
# @navigation/ references become @xml/, and R.navigation is re-added to R.java below.
APPRES=$TARGET/app-res
rm -rf "$APPRES"; cp -r "$BASEDIR/src/main/res" "$APPRES"
NAV_NAMES=()
for nd in "$APPRES"/navigation*; do
  [ -d "$nd" ] || continue
  xd="$APPRES/xml${nd#$APPRES/navigation}"; mkdir -p "$xd"
  for f in "$nd"/*.xml; do
    [ -e "$xd/$(basename "$f")" ] && { echo "android-prep: $f clashes with res/xml" >&2; exit 1; }
    mv "$f" "$xd/"; NAV_NAMES+=("$(basename "$f" .xml)")
  done
  rmdir "$nd"
done
find "$APPRES" -name '*.xml' -print0 | xargs -0 -r sed -i 's#@navigation/#@xml/#g'
RES_ARGS=(-S "$APPRES")
PKGS=(); RTXT=()
for d in "$XMAIN"/*/; do
  [ -d "$d" ] || continue
  name=$(basename "$d")
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && PKGS+=("$pkg") && RTXT+=("$pkg=$d/R.txt")
  fi
  [ -d "$d/res" ] || continue
  mkdir -p "$RESF/$name"
  for rd in "$d"/res/*/; do
    [ -d "$rd" ] || continue
    q=$(basename "$rd")
    api=$(echo "$q" | sed -n 's/.*-v\([0-9][0-9]*\)$/\1/p')
    if [ -n "$api" ] && [ "$api" -gt "$MAX_API" ]; then continue; fi
    cp -r "$rd" "$RESF/$name/"
  done
  RES_ARGS+=(-S "$RESF/$name")
done
# rewrite aapt2-only syntax / post-API-29 attrs (see tools/aapt1-filter.pl)
mkdir -p "$APPRES/values"
find "$RESF" "$APPRES" -name '*.xml' -print0 | perl "$TOOLS/aapt1-filter.pl" "$KNOWN" "$APPRES/values/zz_aapt1_compat_attrs.xml"

# ---- 3. aapt ----------------------------------------------------------------
ASSETS=()
[ -d "$BASEDIR/src/main/assets" ] && ASSETS=(-A "$BASEDIR/src/main/assets")
rm -rf "$GEN"; mkdir -p "$GEN"
# no --extra-packages: aapt v1 writes ~2.3 MB of javadoc per R.java (69 MB, 9 s for 30
# packages); R.txt + tools/gen-r.pl gives the same ids in compact per-library R classes.
# (-m -J is still needed, else aapt writes no R.txt; its R.java is thrown away)
rm -rf "$TARGET/aapt-j"; mkdir -p "$TARGET/aapt-j"
"$AAPT" package -f -m -J "$TARGET/aapt-j" --auto-add-overlay --no-crunch \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  "${RES_ARGS[@]}" "${ASSETS[@]}" \
  --output-text-symbols "$TARGET" \
  -F "$TARGET/resources.ap_"
rm -rf "$TARGET/aapt-j"
NAV=$(printf '%s\n' "${NAV_NAMES[@]}" | sed '/^$/d' | sort -u | paste -sd, -)
perl "$TOOLS/gen-r.pl" "$GEN" "${R_PACKAGES:-$APP_PACKAGE}" "$TARGET/R.txt" "$NAV" "${RTXT[@]}"

# ---- 4. Robolectric build-system config ------------------------------------
CFG=$TARGET/test-classes/com/android/tools
mkdir -p "$CFG"
{
  echo "android_merged_manifest=$BASEDIR/src/main/AndroidManifest.xml"
  echo "android_resource_apk=$TARGET/resources.ap_"
  [ -d "$BASEDIR/src/main/assets" ] && echo "android_merged_assets=$BASEDIR/src/main/assets"
  echo "android_custom_package=$APP_PACKAGE"
} > "$CFG/test_config.properties"
# ---- 5. sources -----------------------------------------------------------------
STAGE=$TARGET/generated-sources/app
rm -rf "$STAGE"; mkdir -p "$STAGE"
(cd "$BASEDIR/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | sort) \
  | (cd "$BASEDIR/src/main/java" && tar -cf - -T -) | tar -xf - -C "$STAGE"
echo "android-prep: $(find "$STAGE" -type f | wc -l) sources staged"
echo "android-prep: $(ls -d "$XMAIN"/*/ | wc -l) main AARs, $(find "$GEN" -name R.java | wc -l) R.java files"
