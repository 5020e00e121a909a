#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aars, puts their classes on the class path and has
# Debian's aapt write R (for the app and every library package) and the resource APK Robolectric loads.
# Usage: android-resources.sh APP_PACKAGE (run from the project folder by Maven).
set -euo pipefail
app_package=$1
target=target
framework=/usr/share/android-framework-res/framework-res.apk

if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f "$framework" ]; then
    apt-get update -qq && apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi

rm -rf "$target/aar" "$target/aar-ids" "$target/generated-sources/r"
mkdir -p "$target/aar" "$target/aar-ids/values" "$target/generated-sources/r" "$target/classes" "$target/test-classes"
resource_args=(-S src/main/res)
extra_packages=()
: > "$target/aar-ids.txt"
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aar/$name"
    unzip -qo "$aar" -d "$dir"
    classes="$target/classes"
    case "$name" in androidx.test.*) classes="$target/test-classes" ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
    done
    if [ -d "$dir/res" ]; then
        # aapt 1 reads neither <id name=".."/> nor format= on android: attributes.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
            -e 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' \
            -e 's/\(<attr name="android:[^"]*"\) format="[^"]*"/\1/g' \
            -e 's/<attr format="[^"]*" \(name="android:\)/<attr \1/g' {} +
        resource_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        extra_packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        awk '$2 == "id" {print $3}' "$dir/R.txt" >> "$target/aar-ids.txt"
    fi
done

# Library layouts name ids before they are declared; declaring them all up front lets aapt link them.
{
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    sort -u "$target/aar-ids.txt" | sed 's/.*/    <item type="id" name="&"\/>/'
    echo '</resources>'
} > "$target/aar-ids/values/ids.xml"
resource_args+=(-S "$target/aar-ids")

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I "$framework" "${resource_args[@]}" \
    --custom-package "$app_package" \
    --extra-packages "$(IFS=:; echo "${extra_packages[*]}")" \
    -J "$target/generated-sources/r" -F "$target/app.ap_"
