#!/usr/bin/env bash
# Maven's generate-sources step: unpacks the AARs that Maven copied to target/aar, builds assets/hoa.os from
# src/main/db/hoa.sql, merges the libraries' manifest entries, links all resources with Debian's aapt (v1) into
# R.java and target/resources.ap_, and writes the config Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
rm -rf "$T/aar-x" "$T/assets" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/assets" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"
res=() pkgs=() parts=() perms=()
for f in "$T"/aar/*.aar; do
  n=$(basename "$f" .aar); d=$T/aar-x/$n
  unzip -qo "$f" -d "$d"
  case $n in monitor|espresso-idling-resource) out=$T/test-classes ;; *) out=$T/classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done
  parts+=("$(sed -n '/<application>/,/<\/application>/p' "$d/AndroidManifest.xml" | sed '1d;$d')")
  perms+=("$(grep '<uses-permission' "$d/AndroidManifest.xml" || true)")
  [ -d "$d/res" ] || continue
  # aapt v1 does not read <id name=""/>, nor format= on android: attributes
  find "$d/res" -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[^/]*/>#<item type="id" name="\1"/>#g;
    s#(<attr name="android:[^"]*") format="[^"]*"#\1#g; s#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
  # nor an @id/x before its @+id/x: declare the layouts' ids up front
  ids=$(grep -rhoE '@\+id/\w+' "$d/res" | sort -u | sed -E 's#@\+id/(.*)#<item type="id" name="\1"/>#' || true)
  [ -z "$ids" ] || echo "<resources>$ids</resources>" > "$d/res/values/aapt-ids.xml"
  res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  unzip -p "$d/classes.jar" | grep -a "${p//.//}/R\\$" >/dev/null && pkgs+=("$p")
done
app=galsatro.home.workout.no.equipment
printf '%s\n' "${parts[@]}" | sed "s/\${applicationId}/$app/g" > "$T/lib-entries.xml"
printf '%s\n' "${perms[@]}" | sort -u > "$T/lib-perms.xml"
awk -v f="$T/lib-entries.xml" -v g="$T/lib-perms.xml" '/<\/application>/ { while ((getline l < f) > 0) print l }
  /<application/ { while ((getline l < g) > 0) print l } { print }' \
  src/main/AndroidManifest.xml > "$T/AndroidManifest.xml"
cp -r src/main/assets/. "$T/assets/"
sqlite3 -bail "$T/assets/hoa.os" < src/main/db/hoa.sql
aapt package -f -m --auto-add-overlay -M "$T/AndroidManifest.xml" -S src/main/res "${res[@]}" -A "$T/assets" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$T/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$app
EOF
