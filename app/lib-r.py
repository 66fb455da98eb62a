#!/usr/bin/env python3
"""The R classes of the AAR libraries, as an Android build makes them for the app: one R.java per
library package (deps/target/r-txt/NAME.txt and the package of each AAR's manifest), every symbol with
one id shared by all. A resource in the app's table (aapt's RES_AP) keeps the table's id; the rest
get ids of their own after the table's, so that view tags and the like stay apart.
Usage: python3 app/lib-r.py RES_AP AAR_DIR R_TXT_DIR APP_CLASSES OUT_SRC"""
import os, re, subprocess, sys, zipfile

res_ap, aar_dir, rtxt_dir, app_classes, out = sys.argv[1:]
ids, types, next_entry = {}, {}, {}
for line in subprocess.run(['aapt', 'dump', 'resources', res_ap], capture_output=True, text=True).stdout.splitlines():
    m = re.match(r'\s*spec resource 0x(\w+) [^:]+:(\w+)/(\S+):', line)
    if m:
        rid, typ, name = int(m.group(1), 16), m.group(2), m.group(3)
        ids[(typ, name.replace('.', '_'))] = rid
        types[typ] = rid >> 16
        next_entry[typ] = max(next_entry.get(typ, 0), (rid & 0xffff) + 1)


def id_of(typ, name):
    if (typ, name) not in ids:
        if typ not in types:
            types[typ] = max(types.values(), default=0x7f00) + 1
        entry = next_entry.get(typ, 0)
        next_entry[typ] = entry + 1
        ids[(typ, name)] = (types[typ] << 16) | entry
    return ids[(typ, name)]


# The framework's attribute ids, for styleable entries named android_xxx.
android_attrs = {}
for line in subprocess.run(['aapt', 'dump', 'resources', '/usr/share/android-framework-res/framework-res.apk'],
                           capture_output=True, text=True).stdout.splitlines():
    m = re.match(r'\s*spec resource 0x(\w+) android:attr/(\S+):', line)
    if m:
        android_attrs[m.group(2)] = int(m.group(1), 16)

# A library whose resource shares its name with another library's has its own copy in the table
# under a prefix (app/aapt-res.sh): its R takes that one.
OWN = {'androidx.media3.ui': 'media3_'}
packages = {}
for aar in sorted(os.listdir(aar_dir)):
    name = aar[:-4]
    txt = os.path.join(rtxt_dir, name + '.txt')
    if not aar.endswith('.aar') or not os.path.exists(txt):
        continue
    with zipfile.ZipFile(os.path.join(aar_dir, aar)) as z:
        m = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode('utf-8', 'replace'))
    if not m or os.path.exists(os.path.join(app_classes, m.group(1).replace('.', '/'), 'R.class')):
        continue
    packages.setdefault(m.group(1), []).append(txt)

for pkg, txts in packages.items():
    fields, arrays = {}, {}
    for txt in txts:
        for line in open(txt):
            parts = line.split()
            if len(parts) < 4:
                continue
            kind, typ, name = parts[0], parts[1], parts[2]
            if typ != 'styleable':
                own = (typ, OWN.get(pkg, '') + name)
                fields.setdefault(typ, {})[name] = ids[own] if own in ids else id_of(typ, name)
            elif kind == 'int[]':
                arrays[name] = [0] * line.count('0x')
            else:
                fields.setdefault('styleable', {})[name] = int(parts[3])
    for name, entries in arrays.items():
        for field, index in fields.get('styleable', {}).items():
            if field.startswith(name + '_') and index < len(entries):
                attr = field[len(name) + 1:]
                if attr.startswith('android_') and attr[8:] in android_attrs:
                    entries[index] = android_attrs[attr[8:]]
                else:
                    entries[index] = id_of('attr', attr)
    path = os.path.join(out, pkg.replace('.', '/'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w') as f:
        f.write('package %s;\n\npublic final class R {\n' % pkg)
        for typ, names in sorted(fields.items()):
            f.write('    public static final class %s {\n' % typ)
            for name, value in sorted(names.items()):
                f.write('        public static int %s = 0x%x;\n' % (name, value))
            if typ == 'styleable':
                for name, entries in sorted(arrays.items()):
                    values = ', '.join('0x%x' % v for v in entries)
                    f.write('        public static int[] %s = { %s };\n' % (name, values))
            f.write('    }\n')
        f.write('}\n')
print('wrote the R classes of %d library packages' % len(packages))
