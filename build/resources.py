#!/usr/bin/env python3
"""Build step run by Maven (generate-sources).

1. Puts the classes of the AARs that Maven copied to target/aar on the class path
   (target/classes; Robolectric's own AARs on target/test-classes).
2. Links src/main/res and every AAR's res with Debian's aapt2 into target/resources.apk, writes the
   app's R class and one R class per library package (its R.txt names, the app's final ids).
   Framework resources newer than Debian's framework-res.apk (API 29) come from a small stub
   "android" package whose ids are read from android-all's android.R.
3. Links the test resource package src/test/iconpack (an icon-pack app's appfilter and drawables,
   which the tests install) into target/iconpack.apk.

Usage: resources.py BASEDIR TARGET ANDROID_ALL_JAR
"""
import glob
import hashlib
import io
import os
import re
import shutil
import subprocess
import sys
import zipfile
from xml.etree import ElementTree

BASE, TARGET, ANDROID_ALL = sys.argv[1:4]
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
TEST_AARS = ('monitor-', 'espresso-idling-resource-')
WORK = os.path.join(TARGET, 'aapt')
ANDROID_NS = '{http://schemas.android.com/apk/res/android}'


def run(*args, **kw):
    return subprocess.run(args, check=True, capture_output=True, text=True, **kw).stdout


def inputs_hash():
    h = hashlib.sha1()
    files = sorted(glob.glob(os.path.join(TARGET, 'aar', '*.aar')))
    for top in ('src/main/res', 'src/main/assets', 'src/test/iconpack'):
        for root, _, names in os.walk(os.path.join(BASE, top)):
            files += sorted(os.path.join(root, n) for n in names)
    files += [os.path.join(BASE, 'src/main/AndroidManifest.xml'), __file__]
    for f in files:
        h.update(f.encode())
        with open(f, 'rb') as data:
            h.update(data.read())
    return h.hexdigest()


def unpack_aars():
    """Returns [(name, package, res_dir or None, R.txt text)] for the app's AARs."""
    libs = []
    for aar in sorted(glob.glob(os.path.join(TARGET, 'aar', '*.aar'))):
        name = os.path.basename(aar)[:-4]
        test = name.startswith(TEST_AARS)
        classes = os.path.join(TARGET, 'test-classes' if test else 'classes')
        with zipfile.ZipFile(aar) as z:
            for entry in z.namelist():
                if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                    with zipfile.ZipFile(io.BytesIO(z.read(entry))) as jar:
                        for member in jar.namelist():
                            if not member.endswith('module-info.class'):
                                jar.extract(member, classes)
            if test:
                continue
            package = ElementTree.fromstring(z.read('AndroidManifest.xml')).get('package')
            rtxt = z.read('R.txt').decode() if 'R.txt' in z.namelist() else ''
            res = None
            if any(e.startswith('res/') and not e.endswith('/') for e in z.namelist()):
                res = os.path.join(WORK, 'res', name)
                z.extractall(res, [e for e in z.namelist() if e.startswith('res/')])
                res = os.path.join(res, 'res')
            libs.append((name, package, res, rtxt))
    return libs


def inline_macros(res):
    """aapt2 2.19 knows no <macro>: put each macro's value where @macro/NAME stands."""
    macros = {}
    files = glob.glob(os.path.join(res, '**', '*.xml'), recursive=True)
    for f in files:
        text = open(f, encoding='utf-8').read()
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
            macros[m.group(1)] = m.group(2).strip()
    if not macros:
        return
    for f in files:
        text = open(f, encoding='utf-8').read()
        new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
        for _ in range(3):
            new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], new)
        if new != text:
            open(f, 'w', encoding='utf-8').write(new)


def framework_stub():
    """An "android" package holding the android.R resources that framework-res.apk (API 29) lacks."""
    have = set(re.findall(r'android:(\w+/\w+)', run('aapt', 'dump', 'resources', FRAMEWORK)))
    types = {'attr': '<attr name="%s"/>', 'color': '<color name="%s">#ff000000</color>',
             'dimen': '<dimen name="%s">0dp</dimen>', 'string': '<string name="%s">%s</string>',
             'style': '<style name="%s" parent=""/>', 'id': '<item type="id" name="%s"/>',
             'integer': '<integer name="%s">0</integer>', 'bool': '<bool name="%s">false</bool>'}
    values, ids = [], []
    for kind, entry in types.items():
        out = run('javap', '-constants', '-cp', ANDROID_ALL, 'android.R$' + kind)
        for name, value in re.findall(r'public static final int (\w+) = (-?\d+);', out):
            rname = name.replace('_', '.') if kind == 'style' else name
            if f'{kind}/{rname}' in have or f'{kind}/{name}' in have:
                continue
            values.append(entry.replace('%s', rname, 1).replace('%s', rname))
            ids.append(f'<public type="{kind}" name="{rname}" id="0x{int(value) & 0xffffffff:08x}"/>')
    stub = os.path.join(WORK, 'stub')
    os.makedirs(os.path.join(stub, 'res', 'values'), exist_ok=True)
    with open(os.path.join(stub, 'res', 'values', 'values.xml'), 'w') as f:
        f.write('<resources>\n' + '\n'.join(values + ids) + '\n</resources>\n')
    with open(os.path.join(stub, 'AndroidManifest.xml'), 'w') as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    run('aapt2', 'compile', '--dir', os.path.join(stub, 'res'), '-o', os.path.join(stub, 'res.zip'))
    out = os.path.join(stub, 'stub.apk')
    run('aapt2', 'link', '--manifest', os.path.join(stub, 'AndroidManifest.xml'), '-o', out,
        os.path.join(stub, 'res.zip'))
    return out


def parse_symbols(text):
    symbols = {}
    for line in text.splitlines():
        parts = line.split(' ', 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3])
    return symbols


def write_r(package, names, symbols, out):
    classes = {}
    for kind, name in names:
        if (kind, name) in symbols:
            classes.setdefault(kind, []).append((name,) + symbols[(kind, name)])
    lines = [f'package {package};', '', 'public final class R {']
    for kind in sorted(classes):
        lines.append(f'  public static final class {kind} {{')
        for name, jtype, value in classes[kind]:
            lines.append(f'    public static final {jtype} {name} = {value.replace("{", "new int[] {")};')
        lines.append('  }')
    lines.append('}')
    path = os.path.join(out, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w') as f:
        f.write('\n'.join(lines) + '\n')


def main():
    stamp = os.path.join(WORK, 'stamp')
    digest = inputs_hash()
    if os.path.exists(stamp) and open(stamp).read() == digest:
        return
    shutil.rmtree(WORK, ignore_errors=True)
    os.makedirs(WORK)
    libs = unpack_aars()
    compiled = []
    for name, _, res, _ in libs:
        if res:
            inline_macros(res)
            compiled.append(os.path.join(WORK, name + '.zip'))
            run('aapt2', 'compile', '--dir', res, '-o', compiled[-1])
    app_res = os.path.join(BASE, 'src/main/res')
    if os.path.isdir(app_res):
        compiled.append(os.path.join(WORK, 'app.zip'))
        run('aapt2', 'compile', '--dir', app_res, '-o', compiled[-1])
    gen = os.path.join(TARGET, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    symbols_file = os.path.join(WORK, 'R.txt')
    link = ['aapt2', 'link', '-I', FRAMEWORK, '-I', framework_stub(), '--auto-add-overlay', '--no-version-vectors',
            '--manifest', os.path.join(BASE, 'src/main/AndroidManifest.xml'), '-o',
            os.path.join(TARGET, 'resources.apk'), '--java', gen, '--output-text-symbols', symbols_file]
    assets = os.path.join(BASE, 'src/main/assets')
    if os.path.isdir(assets):
        link += ['-A', assets]
    for c in compiled:
        link += ['-R', c]
    run(*link)
    symbols = parse_symbols(open(symbols_file).read())
    for _, package, _, rtxt in libs:
        if rtxt:
            write_r(package, parse_symbols(rtxt).keys(), symbols, gen)
    pack = os.path.join(BASE, 'src/test/iconpack')
    run('aapt2', 'compile', '--dir', os.path.join(pack, 'res'), '-o', os.path.join(WORK, 'iconpack.zip'))
    run('aapt2', 'link', '-I', FRAMEWORK, '--manifest', os.path.join(pack, 'AndroidManifest.xml'),
        '-o', os.path.join(TARGET, 'iconpack.apk'), os.path.join(WORK, 'iconpack.zip'))
    open(stamp, 'w').write(digest)


if __name__ == '__main__':
    try:
        main()
    except subprocess.CalledProcessError as e:
        sys.exit(f'{" ".join(e.cmd[:3])} failed:\n{e.stderr}')
