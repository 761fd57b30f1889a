#!/usr/bin/env python3
"""Compiles src/main/res with the resources of the libraries' AARs by Debian's aapt (v1).

Writes target/resources.ap_ (the resource apk that Robolectric loads) and, under
target/generated-sources/r, R.java for the app, for com.lorrobex.wbndabc57 and for each library
package that has resources (androidx.cardview's R.java is in src/main/java and stays as it is).
Argument: the folder that holds the unpacked AARs.
"""
import os
import re
import shutil
import subprocess
import sys

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.join(root, 'target')
aars = sys.argv[1]
libres = os.path.join(target, 'aar-res')
gen = os.path.join(target, 'generated-sources', 'r')
for folder in (libres, gen):
    shutil.rmtree(folder, ignore_errors=True)
os.makedirs(gen)
os.makedirs(os.path.join(target, 'assets'), exist_ok=True)

ID = re.compile(r'<id name="([^"]+)"\s*/>')
ANDROID_ATTR = re.compile(r'<attr\b[^>]*name="android:[^>]*>')
FORMAT = re.compile(r'\s+format="[^"]*"')
NEW_ID = re.compile(r'@\+id/([A-Za-z0-9_.]+)')


def read(path):
    with open(path, encoding='utf-8') as f:
        return f.read()


def write(path, text):
    with open(path, 'w', encoding='utf-8') as f:
        f.write(text)


# aapt v1 reads <item type="id"> only, takes no format on an android: attr in a styleable, and
# needs each @+id that a layout names before its first use declared in a values file.
ids = set()
resdirs, packages = [], []
for name in sorted(os.listdir(aars)):
    res = os.path.join(aars, name, 'res')
    if not os.path.isdir(res) or not os.listdir(res):
        continue
    copy = os.path.join(libres, name)
    shutil.copytree(res, copy)
    for folder, _, files in os.walk(copy):
        for file in files:
            path = os.path.join(folder, file)
            if not file.endswith('.xml'):
                continue
            text = read(path)
            ids.update(NEW_ID.findall(text))
            if os.path.basename(folder).startswith('values'):
                text = ID.sub(r'<item type="id" name="\1"/>', text)
                write(path, ANDROID_ATTR.sub(lambda tag: FORMAT.sub('', tag.group(0)), text))
    resdirs.append(copy)
    package = re.search(r'package="([^"]+)"', read(os.path.join(aars, name, 'AndroidManifest.xml'))).group(1)
    if package != 'androidx.cardview':
        packages.append(package)

idres = os.path.join(libres, 'ids', 'values')
os.makedirs(idres)
write(os.path.join(idres, 'ids.xml'), '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n'
      + ''.join('    <item type="id" name="%s"/>\n' % i for i in sorted(ids)) + '</resources>\n')

command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', os.path.join(root, 'src', 'main', 'AndroidManifest.xml'),
           '-I', FRAMEWORK, '-S', os.path.join(root, 'src', 'main', 'res')]
for res in resdirs + [os.path.dirname(idres)]:
    command += ['-S', res]
command += ['--extra-packages', ':'.join(['com.lorrobex.wbndabc57'] + packages),
            '-J', gen, '-F', os.path.join(target, 'resources.ap_')]
subprocess.run(command, check=True)

# The library R files are large; their javadoc only slows the compilers.
for folder, _, files in os.walk(gen):
    for file in files:
        path = os.path.join(folder, file)
        write(path, re.sub(r'/\*\*.*?\*/', '', read(path), flags=re.S))
