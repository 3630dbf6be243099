#!/bin/bash
# Copies src/main/java to <copy>, leaving out the first commit's files listed in pending.txt
# (one path a line, relative to src/main/java), which don't compile yet.
set -euo pipefail
root="$1"; copy="$2"
rm -rf "$copy"; mkdir -p "$copy"
cp -a "$root/src/main/java/." "$copy/"
while IFS= read -r f || [ -n "$f" ]; do
  [ -n "$f" ] && rm -f "$copy/$f"
done < "$root/pending.txt"
