#!/bin/bash
# copies files from scc (not in the start cycle) into the harvest worktree and drops what fails
cd /work/wt-harvest
git checkout -q -f harvest; git reset -q --hard main; git clean -fdq src stubs
SCC=/work/helpers/scc.txt
while read st f; do
  rel=${f#src/main/java/}
  case "$f" in stubs/*) mkdir -p $(dirname $f); cp /work/wt-scc/$f $f; continue;; esac
  grep -qx "$rel" $SCC && continue
  if [ -f src/unbuilt/java/$rel ]; then mkdir -p $(dirname $f); git mv -f src/unbuilt/java/$rel $f; fi
  mkdir -p $(dirname $f); cp /work/wt-scc/$f $f
done < /tmp/harvest_all.txt
# resources: take scc's res wholesale (only added files/values)
cp -rn /work/wt-scc/src/main/res/. src/main/res/ 
cp /work/wt-scc/src/main/res/values/*.xml src/main/res/values/ 2>/dev/null
cp /work/wt-scc/pom.xml pom.xml
git add -A >/dev/null
for i in $(seq 1 25); do
  mvn -B -o compile > /tmp/harvest.log 2>&1
  if grep -q "BUILD SUCCESS" /tmp/harvest.log; then echo "SUCCESS after $i"; exit 0; fi
  files=$( (grep -oE "^\[ERROR\] file:///work/wt-harvest/(src/main/java|stubs/java)/[^:]+\.kt" /tmp/harvest.log | sed 's|.*file:///work/wt-harvest/||'; grep -oE "^\[ERROR\] /work/wt-harvest/(src/main/java|stubs/java)/[^:]+\.java" /tmp/harvest.log | sed 's|.*/work/wt-harvest/||') | sort -u)
  n=$(echo "$files" | grep -c .)
  echo "iter $i: dropping $n"
  if [ "$n" = 0 ]; then echo "no files to drop"; grep ERROR /tmp/harvest.log | head -20; exit 1; fi
  for f in $files; do
    rel=${f#src/main/java/}
    if git cat-file -e main:src/main/java/$rel 2>/dev/null; then git checkout -q main -- $f;   # main's own version back
    elif git cat-file -e main:src/unbuilt/java/$rel 2>/dev/null; then git mv -f $f src/unbuilt/java/$rel; git checkout -q main -- src/unbuilt/java/$rel;
    else git rm -qf $f 2>/dev/null || rm -f $f; fi
  done
done
