#!/usr/bin/env python3
"""Developer helper (not run by the build): prints the flat <dependency> list for pom.xml.

Reads lines from stdin:   main G:A:V   (app library you use directly)
                          test G:A:V   (test library)
                          pin  G:A:V   (force this version wherever G:A appears)
Walks the POMs in ~/.m2 (fetching missing ones with mvn), takes the highest version of every G:A
(or the pinned one), names KMP libraries by their -android/-jvm variant, and marks AARs with
<type>aar</type>. Pin whole families (all androidx.lifecycle:*, all compose) to one version:
Gradle keeps them aligned through module metadata that Maven does not read."""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET

M2 = os.path.expanduser('~/.m2/repository')
NS = '{http://maven.apache.org/POM/4.0.0}'
EX = '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'

def vkey(v):
    return [(1, int(p), '') if p.isdigit() else (0, 0, p) for p in re.split(r'[.-]', v)]

def pom_path(g, a, v):
    return f"{M2}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"

def fetch(gavs):
    gavs = [x for x in gavs if not os.path.exists(pom_path(*x))]
    if not gavs:
        return
    d = tempfile.mkdtemp()
    deps = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                   f'<type>pom</type>{EX}</dependency>' for g, a, v in gavs)
    open(d + '/pom.xml', 'w').write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                                    f'<groupId>p</groupId><artifactId>p</artifactId><version>1</version><dependencies>{deps}</dependencies></project>')
    subprocess.run(['mvn', '-B', '-q', '-fae', 'dependency:resolve'], cwd=d, capture_output=True)
    for g, a, v in gavs:
        if not os.path.exists(pom_path(g, a, v)):
            print(f'WARN: no POM for {g}:{a}:{v}', file=sys.stderr)

def read(g, a, v):
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        return None
    t = ET.parse(p).getroot()
    text = lambda e, n: (e.findtext(NS + n) or '').strip()
    deps = []
    for d in t.findall(f'{NS}dependencies/{NS}dependency'):
        if (text(d, 'scope') or 'compile') not in ('compile', 'runtime') or text(d, 'optional') == 'true':
            continue
        dv = text(d, 'version').strip('[]()').split(',')[0]
        if dv and not dv.startswith('$'):
            deps.append((text(d, 'groupId'), text(d, 'artifactId'), dv))
    return text(t, 'packaging') or 'jar', deps

def closure(roots, pins):
    ver = {(g, a): pins.get((g, a), v) for g, a, v in roots}
    info, changed = {}, True
    while changed:
        changed = False
        fetch([(g, a, v) for (g, a), v in ver.items()])
        for (g, a), v in list(ver.items()):
            if (g, a, v) in info:
                continue
            info[(g, a, v)] = r = read(g, a, v)
            for dg, da, dv in (r[1] if r else []):
                dv = pins.get((dg, da), dv)
                if (dg, da) not in ver or ((dg, da) not in pins and vkey(dv) > vkey(ver[(dg, da)])):
                    ver[(dg, da)] = dv
                    changed = True
    return ver, info

def main():
    roots = {'main': [], 'test': []}
    pins = {}
    for line in sys.stdin:
        line = line.split('#')[0].split()
        if not line:
            continue
        g, a, v = line[1].split(':')
        if line[0] == 'pin':
            pins[(g, a)] = v
        else:
            roots[line[0]].append((g, a, v))
    main_ver, info = closure(roots['main'], pins)
    all_ver, info2 = closure(roots['main'] + roots['test'], {**pins, **main_ver})
    info.update(info2)
    for scope, items in (('main', sorted(main_ver.items())),
                         ('test', sorted(kv for kv in all_ver.items() if kv[0] not in main_ver))):
        for (g, a), v in items:
            r = info.get((g, a, v))
            if r is None:
                print(f'    <!-- no POM: {g}:{a}:{v} -->')
                continue
            packaging, deps = r
            if packaging == 'pom' or any(dg == g and da in (a + '-android', a + '-jvm') for dg, da, _ in deps):
                continue  # KMP root or BOM-like: its -android/-jvm variant is listed instead
            if a in ('kotlin-stdlib-jdk7', 'kotlin-stdlib-jdk8', 'kotlin-stdlib-common'):
                continue  # empty since Kotlin 1.8
            t = '<type>aar</type>' if packaging == 'aar' else ''
            sc = '<scope>test</scope>' if scope == 'test' else ''
            print(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}{sc}{EX}</dependency>')

main()
