#!/usr/bin/env python3
"""Maven's generate-sources step for Android: unpacks the AARs that target/aar holds (classes into
target/classes, resources rewritten for Debian's aapt), runs aapt to make R and target/resources.ap_,
and writes Robolectric's test_config.properties.
Dagger regenerates a @Module's factories (e.g. KoinToDaggerModule_GetMyPathsFactory) even when they are checked
in, and kapt then fails on the duplicate class. So kapt reads the sources through target/kapt-sources, links to
the files of pom.xml's <sources> less those checked-in module factories; with --drop-regenerated (after kapt)
Dagger's copies of them are deleted, and the checked-in ones are compiled."""
import glob, os, re, shutil, subprocess, sys, zipfile

T = 'target'
CLASSES, RES, R_OUT = f'{T}/classes', f'{T}/aar-res', f'{T}/generated-sources/r'
KAPT_SOURCES = f'{T}/kapt-sources'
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
    """Turns resources newer than Debian's aapt into forms it reads."""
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


def module_factory(path):
    """A checked-in <Module>_...Factory.java whose <Module> is a Dagger @Module beside it."""
    name = os.path.basename(path)
    if not (name.endswith('Factory.java') and '_' in name):
        return False
    module = glob.glob(os.path.join(os.path.dirname(path), name.split('_')[0] + '.*'))
    return any('@Module' in open(m, encoding='utf-8').read() for m in module)


def listed_files():
    """(file, path relative to its source root) for each file of pom.xml's <sources>."""
    for root in re.findall(r'<source>([^<]+)</source>', open('pom.xml', encoding='utf-8').read()):
        root = root.replace('${project.build.directory}', T)
        if root == KAPT_SOURCES:
            continue
        base = 'src/main/java' if root.startswith('src/main/java') else root
        for path in [root] if os.path.isfile(root) else glob.glob(f'{root}/**/*.*', recursive=True):
            yield path, os.path.relpath(path, base)


def link_kapt_sources():
    shutil.rmtree(KAPT_SOURCES, ignore_errors=True)
    for path, relative in listed_files():
        link = os.path.join(KAPT_SOURCES, relative)
        if path.endswith(('.kt', '.java')) and not module_factory(path) and not os.path.exists(link):
            os.makedirs(os.path.dirname(link), exist_ok=True)
            os.symlink(os.path.abspath(path), link)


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
    link_kapt_sources()
    os.makedirs(f'{T}/test-classes/com/android/tools', exist_ok=True)
    with open(f'{T}/test-classes/com/android/tools/test_config.properties', 'w') as f:
        f.write(f'android_resource_apk={os.path.abspath(T)}/resources.ap_\n'
                f'android_merged_manifest={os.path.abspath("src/main/AndroidManifest.xml")}\n'
                'android_custom_package=com.m360.android\n')


def drop_regenerated():
    shutil.rmtree(KAPT_SOURCES)
    kapt = f'{T}/generated-sources/kapt/compile'
    for path, relative in listed_files():
        if path.endswith('.java') and module_factory(path):
            generated = os.path.join(kapt, relative)
            if os.path.exists(generated):
                os.remove(generated)


if __name__ == '__main__':
    drop_regenerated() if sys.argv[1:] == ['--drop-regenerated'] else main()
