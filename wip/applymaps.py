#!/usr/bin/env python3
import re, sys, os, collections
rows = collections.defaultdict(list)
for mp in ('/work/helpers/maps/bags1/map.tsv', '/work/helpers/maps/bags2/map.tsv'):
    for line in open(mp).read().split('\n')[1:]:
        c = line.split('\t')
        if len(c) < 9: continue
        nm, ar, lang, uses, jr, kr, imps, conf, ev = c[:9]
        if conf == 'low': continue
        rows[(nm, int(ar))].append(dict(lang=lang, jr=jr, kr=kr, imps=[i.strip() for i in re.split(r'[ ,;]+', imps) if i.strip()], ev=ev))
def usable(t): return t and '$' in t or (t and re.match(r'^[\w.]+(\(\))?$', t) and 'OWN' not in t)
def find_end(t, j):
    depth = 1; k = j; q = None
    while k < len(t) and depth:
        ch = t[k]
        if q:
            if ch == '\\': k += 1
            elif ch == q: q = None
        elif ch in '"\'': q = ch
        elif ch == '(': depth += 1
        elif ch == ')': depth -= 1
        k += 1
    return k
def split_args(s):
    depth = 0; args = []; cur = ''; q = None; i = 0
    while i < len(s):
        ch = s[i]
        if q:
            cur += ch
            if ch == '\\': cur += s[i+1]; i += 1
            elif ch == q: q = None
        else:
            if ch in '"\'': q = ch
            if ch in '([{<' and not (ch == '<'): depth += 1
            if ch in ')]}': depth -= 1
            if ch == ',' and depth == 0: args.append(cur.strip()); cur = ''; i += 1; continue
            cur += ch
        i += 1
    if cur.strip(): args.append(cur.strip())
    return args
def pick(key, f, kt):
    cands = [r for r in rows.get(key, []) if r['lang'] in ('both', 'kt' if kt else 'java')]
    if not cands: return None
    base = os.path.basename(f)
    if len(cands) > 1:
        spec = [r for r in cands if base in r['ev']]
        if len(spec) != 1: return None
        return spec[0]
    r = cands[0]
    return r
for f in sys.argv[1:]:
    kt = f.endswith('.kt')
    t = open(f, encoding='utf-8').read(); o = t; imports = set()
    pos = 0
    while True:
        m = re.compile(r'(?<![\w.$])([A-Z]\w*)\.(\w+)\(').search(t, pos)
        if not m: break
        j = m.end(); k = find_end(t, j)
        args = split_args(t[j:k-1])
        r = pick((m.group(1) + '.' + m.group(2), len(args)), f, kt)
        tpl = r and (r['kr'] if kt else r['jr'])
        if r and usable(tpl) and '$' in tpl:
            new = tpl
            if '$@' in new: new = new.replace('$@', ', '.join(args))
            for i in range(len(args), 0, -1): new = new.replace('$' + str(i), args[i-1])
            t = t[:m.start()] + new + t[k:]; imports.update(r['imps']); pos = m.start() + 1
        else:
            pos = m.end()
    # field uses
    def fld(m):
        r = pick((m.group(1) + '.' + m.group(2), -1), f, kt)
        tpl = r and (r['kr'] if kt else r['jr'])
        if r and tpl and usable(tpl) and '$' not in tpl and 'OWN' not in tpl and ' ' not in tpl:
            imports.update(r['imps']); return tpl
        return m.group(0)
    t = re.sub(r'(?<![\w.$])([A-Z]\w*)\.(\w+)\b(?!\s*\()', fld, t)
    if t != o:
        m = re.search(r'^package [\w.]+;?[ \t]*\n', t, re.M)
        have = set(re.findall(r'^import\s+([\w.]+)', t, re.M))
        add = [i for i in sorted(imports) if '.' in i and i not in have]
        if add and m:
            sep = '' if kt else ';'
            t = t[:m.end()] + '\n' + ''.join(f'import {i}{sep}\n' for i in add) + t[m.end():]
        open(f, 'w', encoding='utf-8').write(t)
