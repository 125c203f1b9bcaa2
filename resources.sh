#!/usr/bin/env bash
# Resource step of the Maven build (generate-sources). Unpacks the AARs that Maven copied to
# target/aar (their classes into target/classes), pins every resource that src/main/res defines
# to its id in the committed R.java, and links src/main/res, the libraries' res, the manifest and
# src/main/assets with Debian's aapt2 into target/resources.ap_, the apk that Robolectric loads.
# aapt2 writes the libraries' R classes to target/generated-sources/r; the app's own R is the
# committed one.
set -euo pipefail
cd "$(dirname "$0")"
base=$(pwd)
out=$base/target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$out/aar-unpacked" "$out/flat" "$out/public" "$out/generated-sources/r"
mkdir -p "$out/classes" "$out/flat" "$out/public/values" "$out/generated-sources/r" \
    "$out/classes/com/android/tools" "$out/aar-unpacked"

overlays=()
packages=()
for aar in "$out"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$out/aar-unpacked/$name
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out/classes"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        aapt2 compile --dir "$dir/res" -o "$out/flat/$name.zip"
        overlays+=(-R "$out/flat/$name.zip")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

# "type name" of each resource src/main/res defines: files by folder, values by tag.
defined=$(
    find src/main/res -mindepth 2 -type f | sed -E 's#src/main/res/([a-z]+)[^/]*/([^.]+)\..*#\1 \2#'
    grep -ohE '<(string|color|string-array|integer-array|array|style|dimen|bool|integer) name="[^"]+"' \
        src/main/res/values*/*.xml | sed -E 's/<([a-z]+-)?(array|[a-z]+) name="([^"]+)"/\2 \3/; s/\./_/g'
)
{
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    awk -v defined="$defined" '
        BEGIN { n = split(defined, d, "\n"); for (i = 1; i <= n; i++) have[d[i]] = 1 }
        /static final class/ { type = $5 }
        /public static final int/ {
            name = $5; id = $7; sub(";", "", id)
            if (type == "id" || ((type " " name) in have))
                printf "    <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, name, id
        }' src/main/java/com/pelnoza/avocado/R.java
    echo '</resources>'
} > "$out/public/values/public.xml"

aapt2 compile --dir src/main/res -o "$out/flat/app.zip"
aapt2 compile "$out/public/values/public.xml" -o "$out/flat"
aapt2 link -o "$out/resources.ap_" -I "$framework" --manifest src/main/AndroidManifest.xml \
    -A src/main/assets "${overlays[@]}" -R "$out/flat/app.zip" -R "$out/flat/values_public.arsc.flat" \
    --auto-add-overlay --java "$out/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
rm "$out/generated-sources/r/com/pelnoza/avocado/R.java"

cat > "$out/classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.pelnoza.avocado
EOF
