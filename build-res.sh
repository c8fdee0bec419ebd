#!/usr/bin/env bash
# Called by maven-antrun (generate-sources). Needs: aapt + android-framework-res (Debian), unzip.
#  1. explodes every AAR copied by maven-dependency-plugin into target/aars/<name>/
#  2. unzips each AAR's classes.jar (+ libs/*.jar) into target/classes (test-only AARs: target/test-classes)
#  3. runs aapt1 once over app res (copied into target/res-app) + every AAR's res/,
#     producing R.java for every library package (the app keeps its own committed R) and target/resources.ap_
#  4. writes com/android/tools/test_config.properties for Robolectric (binary resources mode)
set -euo pipefail
FRAMEWORK_RES=${1:-/usr/share/android-framework-res/framework-res.apk}
T=target
APP_PKG=$(grep -o 'package="[^"]*"' src/main/AndroidManifest.xml | head -1 | cut -d'"' -f2)

explode() {  # $1 = dir of .aar files, $2 = where their classes go
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d="$T/aars/$(basename "$aar" .aar)"
    if [ ! -f "$d/.done" ] || [ "$aar" -nt "$d/.done" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
      for j in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qq -o "$j" -d "$2" -x 'META-INF/MANIFEST.MF'
      done
      # aapt1 dialect fixes in library values: <id name=".."/> is unknown to aapt1, and a format= on a
      # re-declared android: attr inside <declare-styleable> is taken as a second definition
      if [ -d "$d/res" ]; then
        find "$d/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
          -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
          -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'
      fi
      touch "$d/.done"
    fi
  done
}
mkdir -p "$T/classes" "$T/test-classes"
explode "$T/aar-files/main" "$T/classes"
explode "$T/aar-files/test" "$T/test-classes"

# aapt1 has no "navigation" resource type: move graphs to res/xml and alias them as type "navigation"
if [ -d "$T/res-app/navigation" ]; then
  mkdir -p "$T/res-app/xml" "$T/res-app/values"
  {
    echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
    for f in "$T"/res-app/navigation/*.xml; do
      n=$(basename "$f" .xml); mv "$f" "$T/res-app/xml/$n.xml"
      echo "    <item type=\"navigation\" name=\"$n\">@xml/$n</item>"
    done
    echo '</resources>'
  } > "$T/res-app/values/zz_navigation_aliases.xml"
  rmdir "$T/res-app/navigation"
fi

# aapt1 resolves @id/x only if x is already defined (no forward references, and <public type="id">
# is checked before layouts create their @+id): declare every id the app's XML mentions in values
{
  echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  { grep -rhoE '@\+?id/[A-Za-z0-9_.]+' "$T/res-app" --include='*.xml' | sed -E 's#@\+?id/##'
    grep -rhoE '<public[^>]*type="id"[^>]*>' "$T/res-app" --include='*.xml' | grep -oE 'name="[^"]+"' | cut -d'"' -f2
  } | sort -u | sed 's#.*#    <item type="id" name="&"/>#'
  echo '</resources>'
} > "$T/res-app/values/zz_ids.xml"

# library res dirs (dependency order does not matter much; app res comes first and wins) + packages
S_ARGS=(); PKGS=()
for aar in "$T"/aar-files/main/*.aar; do
  d="$T/aars/$(basename "$aar" .aar)"
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    S_ARGS+=(-S "$d/res")
  fi
  # an R class for every library package (libraries reference their own R.<type>.<name>)
  [ "$pkg" != "$APP_PKG" ] && PKGS+=("$pkg")
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)

rm -rf "$T/generated-sources/aapt"; mkdir -p "$T/generated-sources/aapt"
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml \
  -S "$T/res-app" "${S_ARGS[@]}" \
  -I "$FRAMEWORK_RES" \
  "${ASSETS[@]}" \
  -J "$T/generated-sources/aapt" \
  --extra-packages "$EXTRA" \
  -F "$T/resources.ap_"
# the app keeps its committed R.java (its ids are pinned by res/values/public.xml): drop aapt's copy
rm -f "$T/generated-sources/aapt/$(echo "$APP_PKG" | tr . /)/R.java"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$APP_PKG
PROPS
echo "aapt: $(( ${#S_ARGS[@]} / 2 )) library res dirs, $(echo "$EXTRA" | tr ':' '\n' | wc -l) extra R packages"
