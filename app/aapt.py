#!/usr/bin/env python3
"""Packages the app's resources with Debian's aapt (v1), together with the res/ of every unpacked AAR.
Writes R.java for com.valmerix and for each library package (target/generated-sources/r), the
resources.ap_ that Robolectric loads in its default (binary) resource mode, and the
com/android/tools/test_config.properties that points Robolectric at it.
Usage: aapt.py <project root> <aar dir> <module target dir>"""
import glob, os, re, shutil, subprocess, sys

root, aar_dir, target = (os.path.abspath(a) for a in sys.argv[1:4])
manifest = os.path.join(root, 'src/main/AndroidManifest.xml')
assets = os.path.join(root, 'src/main/assets')
gen = os.path.join(target, 'generated-sources/r')
apk = os.path.join(target, 'resources.ap_')
os.makedirs(gen, exist_ok=True)

libs, packages = [], []
for d in sorted(glob.glob(os.path.join(aar_dir, '*', 'res'))):
    lib = os.path.dirname(d)
    if os.path.basename(lib).startswith(('com.android.support', 'android.arch')):
        continue
    m = re.search(r'package="([^"]+)"', open(os.path.join(lib, 'AndroidManifest.xml'), encoding='utf-8').read())
    libs += ['-S', d]
    if m and m.group(1) not in packages and m.group(1) != 'com.valmerix':
        packages.append(m.group(1))
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest,
       '-S', os.path.join(root, 'src/main/res'), *libs,
       '-I', '/usr/share/android-framework-res/framework-res.apk',
       '-J', gen, '-F', apk, '--extra-packages', ':'.join(packages)]
# The app's assets and the libraries' (libphonenumber's metadata...), merged as a build merges them.
merged = os.path.join(target, 'merged-assets')
for d in [assets] + sorted(glob.glob(os.path.join(aar_dir, '*', 'assets'))):
    if os.path.isdir(d):
        shutil.copytree(d, merged, dirs_exist_ok=True)
assets = merged
if os.path.isdir(assets):
    cmd += ['-A', assets]
subprocess.run(cmd, check=True)

# android:lStar (API 31) was taken out of the libraries' styleables for aapt v1; library code still reads
# R.styleable.<name>_android_lStar, so put the attribute back in sorted place and renumber the indexes.
LSTAR = 0x01010647
names = open(os.path.join(aar_dir, 'lstar-styleables.txt')).read().split() \
    if os.path.exists(os.path.join(aar_dir, 'lstar-styleables.txt')) else []
for r in glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True):
    s = o = open(r, encoding='utf-8').read()
    for n in names:
        m = re.search(r'(public static final int\[\] %s = \{)([^}]*)(\};)' % re.escape(n), s)
        if not m or ('%s_android_lStar' % n) in s:
            continue
        ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
        pos = sum(1 for x in ids if x < LSTAR)
        ids.insert(pos, LSTAR)
        s = s[:m.start()] + m.group(1) + ', '.join('0x%08x' % x for x in ids) + m.group(3) + s[m.end():]
        s = re.sub(r'(public static (?:final )?int %s_\w+ = )(\d+);' % re.escape(n),
                   lambda f: f.group(1) + str(int(f.group(2)) + (int(f.group(2)) >= pos)) + ';', s)
        s = s.replace(m.group(1), 'public static final int %s_android_lStar = %d;\n        ' % (n, pos) + m.group(1), 1)
    if s != o:
        open(r, 'w', encoding='utf-8').write(s)

cfg = os.path.join(target, 'test-classes/com/android/tools/test_config.properties')
os.makedirs(os.path.dirname(cfg), exist_ok=True)
open(cfg, 'w').write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_merged_assets=%s\n'
                     'android_custom_package=com.valmerix\n' % (manifest, apk, assets))
