# Writes the app's open_source_licenses.json (the licence plugin's format) from the libraries deps/ resolves
# and their POMs in the local Maven repository (a licence taken from the parent POM where the POM has none).
# Usage (from the top): (cd deps && mvn -B -o -q dependency:list -DincludeScope=runtime -DoutputFile=/tmp/deps.txt)
#   python3 app/licenses-json.py /tmp/deps.txt src/main/assets/open_source_licenses.json
import json, os, re, sys, xml.etree.ElementTree as ET
M2 = os.path.expanduser('~/.m2/repository')
def pom(g, a, v):
    p = os.path.join(M2, *g.split('.'), a, v, f'{a}-{v}.pom')
    if not os.path.exists(p): return None
    t = ET.parse(p).getroot()
    for e in t.iter():
        if '}' in e.tag: e.tag = e.tag.split('}', 1)[1]
    return t
def txt(t, path):
    e = t.find(path); return e.text.strip() if e is not None and e.text else None
items = []
for line in open(sys.argv[1]):
    m = re.match(r'\s+([^:\s]+):([^:]+):[^:]+:([^:]+):(compile|runtime)', line)
    if not m or m.group(1).startswith(('androidx.', 'android.arch.')): continue
    g, a, v = m.groups()[:3]
    t = pom(g, a, v)
    if t is None: continue
    item = {'project': txt(t, 'name') or a, 'description': txt(t, 'description'), 'version': v,
            'developers': [d for d in (txt(x, 'name') for x in t.findall('developers/developer')) if d],
            'url': txt(t, 'url'), 'year': txt(t, 'inceptionYear'), 'licenses': [], 'dependency': f'{g}:{a}:{v}'}
    p = t
    while p is not None and not item['licenses']:
        item['licenses'] = [{'license': txt(l, 'name'), 'license_url': txt(l, 'url')} for l in p.findall('licenses/license')]
        par = p.find('parent')
        p = pom(txt(par, 'groupId'), txt(par, 'artifactId'), txt(par, 'version')) if par is not None else None
    items.append(item)
items.sort(key=lambda i: (i['project'] or '').lower())
open(sys.argv[2], 'w').write('[\n' + ',\n'.join(json.dumps(i, ensure_ascii=False) for i in items) + '\n]\n')
print(len(items), sum(1 for i in items if i['licenses'] and i['licenses'][0]['license'] and i['licenses'][0]['license_url']))
