#!/usr/bin/env bash
# Puts each AAR's classes.jar on the class path (target/classes) and links the app's res with every
# AAR's res through aapt into the R classes (target/r) and the resource apk that Robolectric reads.
set -e
cd target
mkdir -p classes r aar-x
res=() pkgs=()
for aar in aar/*.aar; do
  dir=aar-x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d classes
  if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
  fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J r -F app.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
