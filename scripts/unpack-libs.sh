#!/bin/bash
# Unpacks the copied libraries of the libs module: every jar, and the classes.jar of every AAR,
# into target/classes; each AAR's res/ and AndroidManifest.xml are kept under target/aars/<name>.
set -euo pipefail
target="$1"
classes="$target/classes"
mkdir -p "$classes" "$target/aars"
stamp="$target/.unpacked"
if [ -f "$stamp" ] && [ -z "$(find "$target/deps" -newer "$stamp" -print -quit)" ]; then exit 0; fi

# unzip's 11 means that nothing but the excluded signature files was in the jar
unjar() {
  unzip -qo "$1" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' \
    'module-info.class' 'META-INF/versions/*' -d "$classes" || [ $? -eq 11 ]
}

for f in "$target"/deps/*; do
  name=$(basename "$f")
  case "$name" in
    *.jar) unjar "$f" ;;
    *.aar)
      dir="$target/aars/${name%.aar}"
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -qo "$f" -d "$dir"
      if [ -f "$dir/classes.jar" ]; then unjar "$dir/classes.jar"; fi
      for j in "$dir"/libs/*.jar; do
        if [ -f "$j" ]; then unjar "$j"; fi
      done
      ;;
  esac
done
touch "$stamp"
