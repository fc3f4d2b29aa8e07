#!/usr/bin/env bash
# Build step run by Maven (generate-sources): the sources that the build compiles, the AARs' classes,
# and R plus the resource package made by Debian's aapt for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
# 1. sources: src/main/java and stubs/java, less the files that build/excluded.txt lists
rm -rf $t/app-src && mkdir -p $t/app-src $t/classes
for d in src/main/java stubs/java; do
  [ ! -d $d ] || tar -C $d -cf - --exclude-from=<(grep -v '^#' build/excluded.txt | sed '/^$/d') . | tar -C $t/app-src -xf -
done
# 2. the AARs' classes
mkdir -p $t/aar
for a in $t/aar-files/*.aar; do
  n=$(basename "$a" .aar); [ -d $t/aar/$n ] || unzip -qo "$a" -d $t/aar/$n
done
for d in $t/aar/*/; do
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && { unzip -qo "$j" -d $t/classes -x 'META-INF/*' || [ $? = 11 ]; }
  done
done
# 3. R for the app's package and every package that imports R, and the resources for Robolectric
rm -rf $t/generated-sources/r && mkdir -p $t/generated-sources/r
res=() pkgs=elledor.zsw.baselibrary:elledor.zsw.smartsport
for d in $t/aar/*/; do
  [ -f "$d"AndroidManifest.xml ] || continue
  case "$d" in */com.android.support.*|*/android.arch.*) continue ;; esac  # the old support library: classes only
  if [ -d "$d"res ]; then
    # what Debian's aapt (API 29) can't read: the <id> tag, a format given again for an android: attr,
    # an id that a layout uses before it is declared
    r=$t/aar-res/$(basename "$d"); rm -rf $r; mkdir -p $r; cp -r "$d"res/. $r/
    find $r -path '*/values*/*.xml' -exec sed -i -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
      -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' {} +
    find $r -path '*/layout*/*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
    res+=(-S $r)
  fi
  p=$(grep -o 'package="[^"]*"' "$d"AndroidManifest.xml | head -1 | cut -d'"' -f2)
  pkgs="$pkgs:$p"
done
aapt package -f -m --auto-add-overlay --no-version-vectors -J $t/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" --extra-packages "$pkgs" \
  -I /usr/share/android-framework-res/framework-res.apk -F $t/app.ap_
mkdir -p $t/classes/com/android/tools
cat > $t/classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$t/app.ap_
android_custom_package=com.dhs.tennis
P
