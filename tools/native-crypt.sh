#!/usr/bin/env bash
# Build step run by Maven (antrun, generate-sources): compiles the stand-in for the native library
# "crypt" (stubs/native/crypt.c) into TARGET_DIR/native/libcrypt.so for the JVM that runs the tests.
# Usage: tools/native-crypt.sh TARGET_DIR [JAVA_HOME]
set -euo pipefail
target=$1; base=$(cd "$(dirname "$0")/.." && pwd)
src=$base/stubs/native/crypt.c; out=$target/native/libcrypt.so
[ -f "$out" ] && [ "$out" -nt "$src" ] && exit 0
mkdir -p "$target/native"
jdk=${2:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" -o "$out" "$src"
