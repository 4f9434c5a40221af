#!/usr/bin/env bash
# Rewrites pom.xml's TEMPORARY compiler lists: <excludes> gets every file now under src/main/java,
# <testExcludes> every test but BuildSmokeTest. Run from anywhere: bash build/excludes.sh
set -euo pipefail
cd "$(dirname "$0")/.."
python3 - <<'PY'
import pathlib, re
pom = pathlib.Path('pom.xml'); s = pom.read_text()
def listing(root, tag, skip=()):
    files = sorted(str(f.relative_to(root)) for f in pathlib.Path(root).rglob('*.java') if f.name not in skip)
    return ''.join(f'            <{tag}>{f}</{tag}>\n' for f in files), len(files)
for root, tag, block, skip in (('src/main/java', 'exclude', 'excludes', ()),
                               ('src/test/java', 'testExclude', 'testExcludes', ('BuildSmokeTest.java',))):
    body, n = listing(root, tag, skip)
    s = re.sub(rf'( *<{block}>\n).*?( *</{block}>)', lambda m: m.group(1) + body + m.group(2), s, flags=re.S)
    print(f'{block}: {n} files')
pom.write_text(s)
PY
