#!/usr/bin/env python3
"""Maven's generate-sources step for Android: unpacks the AARs that target/aar holds (classes into
target/classes, resources rewritten for Debian's aapt), runs aapt to make R and target/resources.ap_,
and writes Robolectric's test_config.properties."""
import glob, os, re, shutil, subprocess, zipfile

T = 'target'
CLASSES, RES, R_OUT = f'{T}/classes', f'{T}/aar-res', f'{T}/generated-sources/r'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def unpack(aar, classes=CLASSES):
    name = os.path.basename(aar)[:-4]
    stamp = f'{T}/aar-x/{name}.done'
    res_dir = f'{RES}/{name}'
    with zipfile.ZipFile(aar) as z:
        package = re.search(rb'package="([^"]+)"', z.read('AndroidManifest.xml')).group(1).decode()
        if not os.path.exists(stamp):
            for entry in z.namelist():
                if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                    with zipfile.ZipFile(z.open(entry)) as jar:
                        for c in jar.namelist():
                            if not c.startswith('META-INF/') or c.endswith('.kotlin_module'):
                                jar.extract(c, classes)
                elif entry.startswith('res/') and not entry.endswith('/'):
                    target = os.path.join(res_dir, entry[4:])
                    os.makedirs(os.path.dirname(target), exist_ok=True)
                    data = z.read(entry)
                    if entry.endswith('.xml'):
                        data = rewrite(entry, data.decode('utf-8')).encode('utf-8')
                    with open(target, 'wb') as f:
                        f.write(data)
            os.makedirs(os.path.dirname(stamp), exist_ok=True)
            open(stamp, 'w').close()
    return package, res_dir if os.path.isdir(res_dir) else None


def rewrite(entry, text):
    """Turns resources newer than Debian's aapt into forms it reads (see BUILD.md)."""
    if entry.split('/')[1].startswith('values'):
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<macro\b[^>]*>.*?</macro>|<macro\b[^>]*/>', '', text, flags=re.S)
        text = re.sub(r'<attr\b[^>]*name="android:[^"]*"[^>]*>',
                      lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), text)
        text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
        text = re.sub(r'<declare-styleable\b.*?</declare-styleable>', dedupe_attrs, text, flags=re.S)
    else:
        text = text.replace('"@id/', '"@+id/')
    return text


def dedupe_attrs(match):
    seen = set()

    def keep(attr):
        name = re.search(r'name="([^"]+)"', attr.group(0)).group(1)
        if name in seen:
            return ''
        seen.add(name)
        return attr.group(0)
    return re.sub(r'<attr\b[^>]*?(?:/>|>.*?</attr>)', keep, match.group(0), flags=re.S)


def code_r_packages():
    found = set()
    for path in glob.glob('src/main/java/**/*.*', recursive=True) + glob.glob('stubs/**/*.*', recursive=True):
        with open(path, encoding='utf-8', errors='replace') as f:
            found.update(re.findall(r'import (com\.m360[\w.]*)\.R\b', f.read()))
    return found


def main():
    os.makedirs(CLASSES, exist_ok=True)
    packages, res_dirs = set(code_r_packages()), []
    for aar in sorted(glob.glob(f'{T}/aar/*.aar')):
        package, res_dir = unpack(aar)
        packages.add(package)
        if res_dir:
            res_dirs.append(res_dir)
    for aar in glob.glob(f'{T}/aar-test/*.aar'):
        unpack(aar, f'{T}/test-classes')
    packages.discard('com.m360.android')
    shutil.rmtree(R_OUT, ignore_errors=True)
    os.makedirs(R_OUT)
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', 'src/main/AndroidManifest.xml',
               '-S', 'src/main/res']
    for d in res_dirs:
        command += ['-S', d]
    command += ['--extra-packages', ':'.join(sorted(packages)), '-I', FRAMEWORK, '-J', R_OUT,
                '-F', f'{T}/resources.ap_']
    subprocess.run(command, check=True)
    os.makedirs(f'{T}/test-classes/com/android/tools', exist_ok=True)
    with open(f'{T}/test-classes/com/android/tools/test_config.properties', 'w') as f:
        f.write(f'android_resource_apk={os.path.abspath(T)}/resources.ap_\n'
                f'android_merged_manifest={os.path.abspath("src/main/AndroidManifest.xml")}\n'
                'android_custom_package=com.m360.android\n')


if __name__ == '__main__':
    main()
