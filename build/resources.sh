#!/usr/bin/env bash
# Unpacks the AARs, puts their classes in target/classes and runs aapt once over every res/: it
# makes each R and the resource package that Robolectric reads.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
main=$root/src/main
assets=$target/merged-assets # every AAR's assets, then the app's
rm -rf "$assets"
mkdir -p "$assets" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
args=() packages=()
add_res() { # $1 a folder with res/ and AndroidManifest.xml
    [ -d "$1/res" ] && [ -n "$(ls -A "$1/res")" ] || return 0
    args+=(-S "$1/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1/AndroidManifest.xml" | head -n 1)")
}
for dir in "$root"/stubs/*/; do [ -f "$dir/AndroidManifest.xml" ] && add_res "$dir"; done
while IFS= read -r aar; do
    dir=${aar%.aar}
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && (cd "$target/classes" && unzip -qo "$dir/classes.jar")
    [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$assets/"
    add_res "$dir"
done < <(find "$target/aars" -name '*.aar' | sort)
[ -d "$main/assets" ] && cp -r "$main/assets/." "$assets/"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$main/AndroidManifest.xml" -S "$main/res" "${args[@]}" \
    -A "$assets" -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/app.ap_" ${extra:+--extra-packages "$extra"}
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/app.ap_
android_merged_manifest=$main/AndroidManifest.xml
android_merged_assets=$assets
PROPS
