#!/usr/bin/env bash
# Builds the JNI library native-lib (com.galrador.jni.TreatyEngine's native side) for the host
# JVM: stubs/src/main/cpp/*.c -> app/target/native/libnative-lib.so, linked against OpenSSL's libcrypto
# (Debian package libssl-dev). Usage: scripts/native.sh [project root]
set -euo pipefail
root="${1:-$(cd "$(dirname "$0")/.." && pwd)}"
java_home="${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}"
out="$root/app/target/native"
mkdir -p "$out"
gcc -shared -fPIC -O2 -Wall -Wno-deprecated-declarations \
  -I"$java_home/include" -I"$java_home/include/linux" \
  -o "$out/libnative-lib.so" "$root"/stubs/src/main/cpp/*.c -lcrypto
echo "built $out/libnative-lib.so"
