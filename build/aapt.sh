#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class paths and has aapt make R and the resource APK.
# Usage: aapt.sh <folder of .aar files> <target folder> <framework-res.apk>
set -euo pipefail
aars=$1; target=$2; framework=$3
base=$(cd "$(dirname "$0")/.." && pwd)
r="$target/generated-sources/r"
mkdir -p "$target/classes" "$target/test-aar-classes" "$target/aar" "$target/empty-sourcepath" "$r"
res=(); pkgs=()
for aar in "$aars"/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aar/$name"
    case "$name" in androidx.*) out="$target/test-aar-classes";; *) out="$target/classes";; esac
    if [ ! -f "$dir/.done" ]; then
        rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && { unzip -q -o "$jar" -d "$out" -x 'META-INF/*' || [ $? -eq 11 ]; }
        done
        touch "$dir/.done"
    fi
    [ "$out" = "$target/classes" ] || continue
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    pkgs+=("$(tr '\n' ' ' < "$dir/AndroidManifest.xml" | sed -n 's/.*package="\([^"]*\)".*/\1/p')")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    -S "$base/src/main/res" "${res[@]}" --extra-packages "$extra" -J "$r" -F "$target/resources.apk"
# the project keeps its own com.bravavex.Manifest
rm -f "$r/com/bravavex/Manifest.java"
