#!/usr/bin/env bash
# Stand-in setting for the backend: a self-signed certificate for the five backend host names
# (backend.p12, used by the stand-in server) and a trust store holding it (truststore.p12, given
# to the app's JVM), made once into the folder given as $1.
set -euo pipefail
dir=$1
[ -f "$dir/truststore.p12" ] && exit 0
mkdir -p "$dir"
names=$(awk '$1 == "127.0.0.1" { printf "%sdns:%s", sep, $2; sep="," }' "$(dirname "$0")/hosts")
keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname CN=backend \
  -ext "SAN=$names" -storetype PKCS12 -keystore "$dir/backend.p12" -storepass changeit -keypass changeit
keytool -exportcert -alias backend -keystore "$dir/backend.p12" -storepass changeit -file "$dir/backend.cer"
keytool -importcert -noprompt -alias backend -file "$dir/backend.cer" -storetype PKCS12 \
  -keystore "$dir/truststore.p12" -storepass changeit
