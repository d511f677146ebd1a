#!/usr/bin/env bash
# Build step run by Maven (antrun, generate-sources): puts the classes of the AAR libraries on the
# main and test class paths, then links the app's resources with theirs through Debian's aapt,
# which writes the R classes and target/resources.ap_ that Robolectric loads.
set -euo pipefail
t=target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar/main" "$t/aar/test" "$t/generated-sources/r" "$t/classes" "$t/test-classes/com/android/tools"
res=(); pkgs=()
for kind in main test; do
  out=$t/classes; [ "$kind" = test ] && out=$t/test-classes
  for f in "$t/aars/$kind"/*.aar; do
    d=$t/aar/$kind/$(basename "$f" .aar)
    unzip -qo "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done
    [ "$kind" = main ] || continue
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    [ -d "$d/res" ] || continue
    # aapt 1 reads no bare <id/> and lacks android:lStar (framework-res is older than the AARs).
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr name="android:lStar"[[:space:]]*/>##g' {} +
    res+=(-S "$d/res")
  done
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$extra"
echo "android_resource_apk=$PWD/$t/resources.ap_" > "$t/test-classes/com/android/tools/test_config.properties"
