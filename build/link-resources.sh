#!/usr/bin/env bash
# Unzips the AARs that Maven copied to $1/aar: their classes go into $1/classes, their res/ to aapt.
# Links the app's resources with them against Debian's framework-res.apk ($2), writes R for the app and for
# every library package, and the resource package and test config that Robolectric reads.
set -euo pipefail
T=$1; FRAMEWORK=$2
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
RES=(-S src/main/res); PKGS=()
for aar in "$T"/aar/*.aar; do
  x="$T/aar-x/$(basename "$aar" .aar)"
  rm -rf "$x"; mkdir -p "$x"; unzip -qo "$aar" -d "$x"
  [ -f "$x/classes.jar" ] && unzip -qo "$x/classes.jar" -d "$T/classes" -x 'META-INF/*'
  for j in "$x"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes" -x 'META-INF/*'; done
  [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ] && RES+=(-S "$x/res")
  PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
done
# material-calendarview 1.4.3 names support-v4 classes: point them at the AndroidX ones.
java build/Relocate.java "$T/classes/com/prolificinteractive" "$T/classes/android/support"
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(cd "$T" && pwd)/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_merged_assets=$(pwd)/src/main/assets
android_custom_package=com.albenix.sleepstyle
PROPS
