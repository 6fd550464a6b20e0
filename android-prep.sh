#!/usr/bin/env bash
# Android build steps that Maven has no plugin for. Called by maven-antrun-plugin
# in generate-sources, after dependency:copy-dependencies copied the AARs.
#   1. AAR classes.jar (+ libs/*.jar): main AARs -> target/classes, test-only AARs (androidx.test:monitor) -> target/test-classes
#   2. copy src/main/java (+ stubs/java) minus the paths in android-exclude.txt -> target/src-subset (the only source root)
#   3. aapt v1: app res + every AAR's res -> target/resources.ap_ and R.java for app + AAR + extra packages
#   4. Robolectric build-system API: target/test-classes/com/android/tools/test_config.properties
set -euo pipefail
B=$(cd "$1" && pwd)            # project basedir
EXTRA_PKGS=${2:-}              # colon-separated extra R packages of the app
ANDROID_ALL=${3:-}             # android-all jar: its android.R$attr gives the ids of attrs newer than API 29
T=$B/target
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$B/src/main/AndroidManifest.xml" | head -1)
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "need: apt-get install -y aapt android-framework-res" >&2; exit 1; }

# ---- 1. AARs ------------------------------------------------------------
rm -rf "$T/aar/x"; mkdir -p "$T/aar/x" "$T/classes" "$T/test-classes"
RES_DIRS=(); PKGS=()
sanitize() { # AAR res is written for aapt2; rewrite what aapt v1 rejects
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
}
explode() { # $1 aar file, $2 where its classes go
  local n x; n=$(basename "$1" .aar); x=$T/aar/x/$n
  mkdir -p "$x"; unzip -q -o "$1" -d "$x"
  for j in "$x/classes.jar" "$x"/libs/*.jar; do
    [ -f "$j" ] && unzip -qq -o "$j" -d "$2"   # keep META-INF/*.kotlin_module (Kotlin needs them)
  done
  rm -f "$2/module-info.class"
  case "$n" in support-*) return;; esac   # old support library: classes only (Fresco 1.x needs its Pools); androidx has the resources
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then sanitize "$x/res"; RES_DIRS+=("$x/res"); fi
  PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
}
for a in "$T"/aar/main/*.aar; do [ -f "$a" ] && explode "$a" "$T/classes"; done
for a in "$T"/aar/test/*.aar; do  # test scope = all AARs; only the ones not already in main
  [ -f "$a" ] && [ ! -f "$T/aar/main/$(basename "$a")" ] && explode "$a" "$T/test-classes"
done

# ---- 2. source subset ---------------------------------------------------
S=$T/src-subset; rm -rf "$S"; mkdir -p "$S"
cp -pr "$B/src/main/java/." "$S/"
[ -d "$B/stubs/java" ] && cp -pr "$B/stubs/java/." "$S/"   # stand-ins for libraries that no registry serves
if [ -f "$B/android-exclude.txt" ]; then
  while IFS= read -r p || [ -n "$p" ]; do
    p=${p%%#*}; p=$(echo "$p" | xargs); [ -z "$p" ] && continue
    # shellcheck disable=SC2086
    (cd "$S" && rm -rf -- $p)           # a path or glob relative to src/main/java
  done < "$B/android-exclude.txt"
fi

# ---- 3. aapt ------------------------------------------------------------
# Debian's framework-res.apk is API 29; androidx >= core 1.5 refers to android:lStar (API 31) etc.
# aapt v1 accepts a second -I package with the same id 0x01 and name "android": build one that
# declares every android.R.attr newer than API 29 at its real id (public.xml), taken from android-all.
FW_EXT=
if [ -n "$ANDROID_ALL" ] && [ "${ANDROID_EXT_STUB:-1}" = 1 ]; then   # ANDROID_EXT_STUB=0: framework-res only
  X=$T/android-ext; rm -rf "$X"; mkdir -p "$X/res/values"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$X/AndroidManifest.xml"
  MAXID=$(aapt dump resources "$FW" 2>/dev/null | sed -n 's/.*spec resource 0x\(0101[0-9a-f]*\) android:attr.*/\1/p' | tail -1)
  javap -constants -cp "$ANDROID_ALL" 'android.R$attr' \
    | sed -n 's/.*public static final int \([A-Za-z0-9_]*\) = \([0-9]*\);/\1 \2/p' \
    | awk -v max=$((16#$MAXID)) '
        BEGIN { print "<resources>" > "'"$X"'/res/values/public.xml"; print "<resources>" }
        $2 > max { printf "  <public type=\"attr\" name=\"%s\" id=\"0x%08x\"/>\n", $1, $2 > "'"$X"'/res/values/public.xml"
                   printf "  <attr name=\"%s\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>\n", $1 }
        END { print "</resources>" > "'"$X"'/res/values/public.xml"; print "</resources>" }' > "$X/res/values/attrs.xml"
  aapt package -f -x -M "$X/AndroidManifest.xml" -S "$X/res" -F "$X/android-ext.apk"
  FW_EXT=$X/android-ext.apk
fi
ALL_PKGS=$(printf '%s\n' "${PKGS[@]}" ${EXTRA_PKGS//:/ } | grep -v "^$APP_PKG\$" | sort -u | paste -sd: -)
ASSETS=; [ -d "$B/src/main/assets" ] && ASSETS=$B/src/main/assets
SARGS=(-S "$B/src/main/res"); for d in "${RES_DIRS[@]}"; do SARGS+=(-S "$d"); done
[ -n "${AAPT_VERBOSE:-}" ] && set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" "${SARGS[@]}" ${ASSETS:+-A "$ASSETS"} -I "$FW" ${FW_EXT:+-I "$FW_EXT"} \
  --extra-packages "$ALL_PKGS" -J "$S" -F "$T/resources.ap_" \
  2> >(grep -v -E 'is beyond type entryCount|entry count inconsistent' >&2)
set +x

# ---- 4. Robolectric test config -----------------------------------------
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.ap_
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_custom_package=$APP_PKG
EOF
echo "android-prep: ${#RES_DIRS[@]} AAR res dirs, R for $APP_PKG:$ALL_PKGS"
