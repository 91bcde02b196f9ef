#!/usr/bin/env bash
# Run by the Maven build (generate-sources): unpacks each AAR and puts its classes on the class path
# (target/classes), then has Debian's aapt make the R classes of the app, of the live-event module and
# of each library, and the linked resource package that Robolectric loads; makes the content server
# stand-in's self-signed key pair for https on localhost whenever target/localhost.p12 is missing, and its certificate, which
# the test device trusts.
set -euo pipefail
target=target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/generated-sources/aapt"
# unzip, where an archive without the entries asked for (exit 11) is no error
extract() { unzip -qqo "$@" || [ $? = 11 ]; }
res_args=()
packages=(com.selrodor.live)
for file in "$target"/aar/*.aar; do
  aar="${file%.aar}"
  rm -rf "$aar" && extract "$file" classes.jar 'libs/*.jar' 'res/*' AndroidManifest.xml -d "$aar"
  [ ! -f "$aar/classes.jar" ] || extract "$aar/classes.jar" -d "$target/classes"
  for lib in "$aar"/libs/*.jar; do [ ! -f "$lib" ] || extract "$lib" -d "$target/classes"; done
  if [ -d "$aar/res" ]; then
    # what aapt2 reads and Debian's aapt (version 1) does not: <id/> tags, formats on android: attrs,
    # ids used before the line that declares them
    find "$aar/res" -name '*.xml' -exec sed -i -E \
      -e 's/<id name=/<item type="id" name=/' \
      -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/' \
      -e 's/"@id\//"@+id\//g' {} +
    res_args+=(-S "$aar/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -A src/main/assets -S src/main/res "${res_args[@]}" -I "$framework" \
  --extra-packages "$extra" -J "$target/generated-sources/aapt" -F "$target/resources.ap_"
if [ ! -f "$target/localhost.p12" ]; then
  keytool -genkeypair -alias localhost -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost \
    -ext SAN=dns:localhost -keystore "$target/localhost.p12" -storetype PKCS12 -storepass localhost
  keytool -exportcert -rfc -alias localhost -keystore "$target/localhost.p12" -storepass localhost \
    -file "$target/localhost.crt"
fi
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.volleyballworld.android.app
PROPS
