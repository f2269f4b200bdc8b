#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars: their classes go onto the class path
# (target/classes), their res/ into aapt. aapt v1 rejects three forms in some AAR resources,
# rewritten here. Then one aapt call builds R (final ids) for the app and each library package,
# and the resource APK that Robolectric loads.
set -euo pipefail
T=target
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r"
res=() pkgs=()
for aar in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes" -x 'META-INF/*'
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's/"@id\//"@+id\//g' {} +
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
python3 build/bindings.py src/main/res "$T/generated-sources/r"
