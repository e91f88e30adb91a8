#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for.

Run by maven-antrun-plugin in generate-sources: python3 android_resources.py BASEDIR TARGET FRAMEWORK_APK
1. unpacks each AAR that dependency:copy-dependencies put in TARGET/aar: its classes.jar (and libs/*.jar)
   go straight into TARGET/classes, its res/ is mended where Debian's aapt (API 29) can't link it;
   Robolectric's androidx.test:monitor (TARGET/aar-test) goes to TARGET/aar-test-classes;
2. links the app's res with every AAR's res in one aapt run: R for com.mobile.bizo.reverse and the
   resource file that Robolectric loads (TARGET/reverse.ap_);
3. writes each library's R class from its R.txt, with the ids that aapt assigned.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

base, target, framework = sys.argv[1:4]
APP_PACKAGE = 'com.mobile.bizo.reverse'
unpacked_root = os.path.join(target, 'aar-unpacked')
classes_dir = os.path.join(target, 'classes')
gen_dir = os.path.join(target, 'generated-sources', 'r')


def extract_jar(data, dest):
    with zipfile.ZipFile(data) as jar:
        for entry in jar.namelist():
            # META-INF/services stays: ACRA finds its sender plugins through ServiceLoader.
            if entry.endswith('/') or entry.endswith('module-info.class') or (
                    entry.startswith('META-INF/') and not entry.startswith('META-INF/services/')):
                continue
            jar.extract(entry, dest)


def unpack(aar, dest_root, classes):
    name = os.path.basename(aar)[:-4]
    dest = os.path.join(dest_root, name)
    stamp = os.path.join(dest, '.unpacked')
    if not (os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(aar)):
        shutil.rmtree(dest, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(dest)
        mend_resources(os.path.join(dest, 'res'))
        open(stamp, 'w').close()
    # Every run: the compiler deletes class files it takes for stale, which may be a library's.
    jars = [os.path.join(dest, 'classes.jar')]
    libs = os.path.join(dest, 'libs')
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
    for jar in jars:
        if os.path.exists(jar):
            extract_jar(jar, classes)
    return dest


def mend_resources(res):
    """Rewrites what API 29's aapt can't link in a library's resources."""
    if not os.path.isdir(res):
        return
    for folder in sorted(os.listdir(res)):
        path = os.path.join(res, folder)
        api = re.search(r'-v(\d+)(-|$)', folder)
        if api and int(api.group(1)) >= 30:
            shutil.rmtree(path)
            continue
        for file in os.listdir(path):
            if not file.endswith('.xml'):
                continue
            full = os.path.join(path, file)
            with open(full, encoding='utf-8') as f:
                text = f.read()
            mended = text
            if folder.startswith('values'):
                mended = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', mended)
                mended = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r'\1', mended)
                mended = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', mended)
                mended = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*([0-9.]+%)\s*</dimen>',
                                r'<item name="\1" type="dimen" format="fraction">\2</item>', mended)
            if folder.startswith('layout'):
                mended = mended.replace('"@id/', '"@+id/')
            if mended != text:
                with open(full, 'w', encoding='utf-8') as f:
                    f.write(mended)


def manifest_package(folder):
    manifest = os.path.join(folder, 'AndroidManifest.xml')
    if not os.path.exists(manifest):
        return None
    with open(manifest, encoding='utf-8') as f:
        found = re.search(r'package="([^"]+)"', f.read())
    return found.group(1) if found else None


def read_symbols(path):
    """R.txt lines: 'int type name value' or 'int[] styleable name { ... }'."""
    symbols = {}
    with open(path, encoding='utf-8') as f:
        for line in f:
            parts = line.strip().split(' ', 3)
            if len(parts) == 4:
                symbols[(parts[1], parts[2])] = (parts[0], parts[3])
    return symbols


def write_if_changed(path, text):
    if os.path.exists(path):
        with open(path, encoding='utf-8') as f:
            if f.read() == text:
                return
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as f:
        f.write(text)


def write_library_r(package, names, app_symbols):
    by_type = {}
    for key in sorted(names):
        if key in app_symbols:
            by_type.setdefault(key[0], []).append((key[1],) + app_symbols[key])
    lines = ['/* Written by build/android_resources.py from the library\'s R.txt and aapt\'s ids. */',
             'package %s;' % package, '', 'public final class R {']
    for rtype in sorted(by_type):
        lines.append('  public static final class %s {' % rtype)
        for name, jtype, value in by_type[rtype]:
            lines.append('    public static %s %s = %s;' % (jtype, name, value))
        lines.append('  }')
    lines.append('}')
    write_if_changed(os.path.join(gen_dir, *package.split('.'), 'R.java'), '\n'.join(lines) + '\n')


def main():
    os.makedirs(classes_dir, exist_ok=True)
    libraries = []
    aar_dir = os.path.join(target, 'aar')
    for aar in sorted(os.listdir(aar_dir)) if os.path.isdir(aar_dir) else []:
        if aar.endswith('.aar'):
            libraries.append(unpack(os.path.join(aar_dir, aar), unpacked_root, classes_dir))
    test_dir = os.path.join(target, 'aar-test')
    for aar in sorted(os.listdir(test_dir)) if os.path.isdir(test_dir) else []:
        if aar.endswith('.aar'):
            unpack(os.path.join(test_dir, aar), os.path.join(target, 'aar-test-unpacked'),
                   os.path.join(target, 'aar-test-classes'))

    symbols_dir = os.path.join(target, 'r-symbols')
    os.makedirs(symbols_dir, exist_ok=True)
    os.makedirs(gen_dir, exist_ok=True)
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
               '-M', os.path.join(base, 'src', 'main', 'AndroidManifest.xml'),
               '-S', os.path.join(base, 'src', 'main', 'res')]
    for lib in libraries:
        if os.path.isdir(os.path.join(lib, 'res')):
            command += ['-S', os.path.join(lib, 'res')]
    assets = os.path.join(base, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        command += ['-A', assets]
    raw_gen = os.path.join(target, 'r-raw')
    shutil.rmtree(raw_gen, ignore_errors=True)
    os.makedirs(raw_gen)
    command += ['-I', framework, '-J', raw_gen, '--output-text-symbols', symbols_dir,
                '-F', os.path.join(target, 'reverse.ap_')]
    subprocess.run(command, check=True)
    app_r = os.path.join(*APP_PACKAGE.split('.'), 'R.java')
    with open(os.path.join(raw_gen, app_r), encoding='utf-8') as f:
        write_if_changed(os.path.join(gen_dir, app_r), f.read())

    app_symbols = read_symbols(os.path.join(symbols_dir, 'R.txt'))
    packages = {}
    for lib in libraries:
        package = manifest_package(lib)
        r_txt = os.path.join(lib, 'R.txt')
        if package and package != APP_PACKAGE and os.path.exists(r_txt) and os.path.getsize(r_txt):
            packages.setdefault(package, set()).update(read_symbols(r_txt).keys())
    for package, names in packages.items():
        write_library_r(package, names, app_symbols)


main()
