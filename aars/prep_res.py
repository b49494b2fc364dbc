#!/usr/bin/env python3
"""Rewrites the unpacked AARs' res/ folders (argv[1]/<group>-<artifact>/res) so that Debian's aapt (v1) accepts
them: aapt2-only tags and forms, API 31+ qualifiers, repeated styleable attributes. The styleables that lose
android:lStar (an API 31 attribute that aapt v1 does not know) are listed in lstar-styleables.txt, so that the
app's aapt step can put the attribute back into the generated R. Idempotent: runs after every unpack."""
import glob, os, re, shutil, sys

root = sys.argv[1]
res_dirs = [d for d in glob.glob(os.path.join(root, '*', 'res'))
            if not os.path.basename(os.path.dirname(d)).startswith(('com.android.support', 'android.arch'))]

macros = {}
for d in res_dirs:
    for f in glob.glob(os.path.join(d, 'values*', '*.xml')):
        for n, v in re.findall(r'<macro name="([^"]+)">(.*?)</macro>', open(f, encoding='utf-8').read(), flags=re.S):
            macros[n] = v.strip()

def dedupe_styleable(m):
    seen = set()
    def one(a):
        n = re.search(r'name="([^"]+)"', a.group(0)).group(1)
        if n in seen:
            return ''
        seen.add(n)
        return a.group(0)
    return re.sub(r'<attr\b[^>]*?/>|<attr\b[^>]*?>.*?</attr>', one, m.group(0), flags=re.S)

lstar = set()
for d in res_dirs:
    for q in glob.glob(os.path.join(d, '*-v3[1-9]*')):   # API 31+ qualifiers: attrs unknown to framework-res
        shutil.rmtree(q, ignore_errors=True)
    for f in glob.glob(os.path.join(d, '**', '*.xml'), recursive=True):
        s = o = open(f, encoding='utf-8').read()
        for m in re.finditer(r'<declare-styleable name="([^"]+)">(.*?)</declare-styleable>', s, flags=re.S):
            if 'name="android:lStar"' in m.group(2):
                lstar.add(m.group(1))
        s = re.sub(r'<macro name="[^"]*">.*?</macro>', '', s, flags=re.S)
        for _ in range(3):
            s = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), s)
        s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
        if os.sep + 'layout' in f:
            s = s.replace('"@id/', '"@+id/')
        s = re.sub(r'<declare-styleable\b.*?</declare-styleable>', dedupe_styleable, s, flags=re.S)
        s = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', s)
        s = re.sub(r'<dimen name="([^"]*)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
        s = s.replace('<attr name="android:lStar"/>', '')
        if s != o:
            open(f, 'w', encoding='utf-8').write(s)
out = os.path.join(root, 'lstar-styleables.txt')
if lstar or not os.path.exists(out):
    old = set(open(out).read().split()) if os.path.exists(out) else set()
    open(out, 'w').write('\n'.join(sorted(lstar | old)) + '\n')
