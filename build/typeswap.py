#!/usr/bin/env python3
"""aapt v1 insists that attr is the package's first type (0x7f01....): a public.xml that pins
another type there (aapt2's layout: anim 0x7f01, attr 0x7f03 or so) makes it abort with
"First type is not attr!". build/res.sh then links with the two type ids exchanged in the pins
and exchanges them back in the linked output with this script.

  typeswap.py pins RES_DIR        rewrite the copied app res's <public> pins; prints "01 AA"
                                  (the two type ids to exchange) or nothing when none is needed
  typeswap.py apply A B FILE...   exchange type ids A and B of package 0x7f in resources.ap_
                                  (resources.arsc and every binary XML) and in R.txt / R.java
"""
import glob
import re
import struct
import sys
import zipfile

PIN = re.compile(r'(<public\b[^>]*\btype="([\w-]+)"[^>]*\bid=")0x7f([0-9a-fA-F]{2})([0-9a-fA-F]{4})"')


def pins(res):
    files = [f for f in glob.glob(f'{res}/values*/*.xml') if '<public' in open(f, encoding='utf-8').read()]
    types = {}  # type id -> set of type names pinned there
    for f in files:
        for m in PIN.finditer(open(f, encoding='utf-8').read()):
            types.setdefault(int(m.group(3), 16), set()).add(m.group(2))
    first = types.get(1, set()) - {'attr'}
    if not first:
        return
    attr_at = [t for t, names in types.items() if 'attr' in names]
    other = attr_at[0] if attr_at else min(t for t in range(2, 256) if t not in types)
    a, b = 1, other

    def swap(m):
        t = int(m.group(3), 16)
        t = b if t == a else a if t == b else t
        return f'{m.group(1)}0x7f{t:02x}{m.group(4)}"'
    for f in files:
        text = open(f, encoding='utf-8').read()
        open(f, 'w', encoding='utf-8').write(PIN.sub(swap, text))
    print(f'{a:02x} {b:02x}')


# ------------------------------------------------------------------ binary files

def swap_id(v, a, b):
    if v >> 24 == 0x7f:
        t = (v >> 16) & 0xff
        if t in (a, b):
            return (v & 0xff00ffff) | ((b if t == a else a) << 16)
    return v


def fix_value(buf, off, a, b):
    """Res_value at off: size u16, res0 u8, dataType u8, data u32"""
    if buf[off + 3] in (0x01, 0x02, 0x07, 0x08):  # reference, attribute, dynamic ones
        struct.pack_into('<I', buf, off + 4, swap_id(struct.unpack_from('<I', buf, off + 4)[0], a, b))


def chunks(buf, start, end):
    while start < end:
        typ, hsize, size = struct.unpack_from('<HHI', buf, start)
        yield start, typ, hsize, size
        start += size


def fix_type_chunk(buf, off, hsize, a, b):
    buf[off + 8] = swap_id(0x7f000000 | buf[off + 8] << 16, a, b) >> 16 & 0xff
    count, entries_start = struct.unpack_from('<II', buf, off + 12)
    for i in range(count):
        eo = struct.unpack_from('<I', buf, off + hsize + 4 * i)[0]
        if eo == 0xffffffff:
            continue
        e = off + entries_start + eo
        esize, flags = struct.unpack_from('<HH', buf, e)
        if flags & 1:  # complex: parent, count, then (name, value) maps
            parent, n = struct.unpack_from('<II', buf, e + 8)
            struct.pack_into('<I', buf, e + 8, swap_id(parent, a, b))
            m = e + esize
            for _ in range(n):
                struct.pack_into('<I', buf, m, swap_id(struct.unpack_from('<I', buf, m)[0], a, b))
                fix_value(buf, m + 4, a, b)
                m += 12
        else:
            fix_value(buf, e + esize, a, b)


def fix_arsc(data, a, b):
    buf = bytearray(data)
    _, hsize, size = struct.unpack_from('<HHI', buf, 0)
    for off, typ, phsize, psize in chunks(buf, hsize, size):
        if typ != 0x0200:  # package
            continue
        type_strings = struct.unpack_from('<I', buf, off + 268)[0]
        groups, rest, current = {}, [], None
        for c, ctyp, chsize, csize in chunks(buf, off + phsize, off + psize):
            if ctyp == 0x0202:  # type spec
                buf[c + 8] = swap_id(0x7f000000 | buf[c + 8] << 16, a, b) >> 16 & 0xff
                current = buf[c + 8]
                groups.setdefault(current, []).append(c)
            elif ctyp == 0x0201:  # type
                fix_type_chunk(buf, c, chsize, a, b)
                groups.setdefault(buf[c + 8], []).append(c)
            else:
                if c == off + type_strings:  # the type names: exchange the two offsets
                    so = c + chsize
                    oa, ob = (struct.unpack_from('<I', buf, so + 4 * (t - 1))[0] for t in (a, b))
                    struct.pack_into('<I', buf, so + 4 * (a - 1), ob)
                    struct.pack_into('<I', buf, so + 4 * (b - 1), oa)
                rest.append(c)
        # keep the type chunks in type id order, after the string pools
        sizes = {c: struct.unpack_from('<I', buf, c + 4)[0] for c in sum(groups.values(), rest)}
        body = b''.join(bytes(buf[c:c + sizes[c]]) for c in rest)
        body += b''.join(bytes(buf[c:c + sizes[c]]) for t in sorted(groups) for c in groups[t])
        buf[off + phsize:off + psize] = body
    return bytes(buf)


def fix_xml(data, a, b):
    buf = bytearray(data)
    if len(buf) < 8 or struct.unpack_from('<H', buf, 0)[0] != 0x0003:
        return data
    _, hsize, size = struct.unpack_from('<HHI', buf, 0)
    for off, typ, chsize, csize in chunks(buf, hsize, size):
        if typ == 0x0180:  # resource map
            for p in range(off + chsize, off + csize, 4):
                struct.pack_into('<I', buf, p, swap_id(struct.unpack_from('<I', buf, p)[0], a, b))
        elif typ == 0x0102:  # start element
            ext = off + chsize
            start, asize, count = struct.unpack_from('<HHH', buf, ext + 8)
            for i in range(count):
                fix_value(buf, ext + start + i * asize + 12, a, b)
        elif typ == 0x0104:  # cdata
            fix_value(buf, off + chsize + 4, a, b)
    return bytes(buf)


def apply(a, b, files):
    for f in files:
        if f.endswith('.ap_'):
            src = zipfile.ZipFile(f)
            items = [(i, src.read(i)) for i in src.infolist()]
            src.close()
            with zipfile.ZipFile(f, 'w') as out:
                for info, data in items:
                    if info.filename == 'resources.arsc':
                        data = fix_arsc(data, a, b)
                    elif info.filename.endswith('.xml'):
                        data = fix_xml(data, a, b)
                    out.writestr(info, data)
        else:  # R.txt, R.java: hex literals
            text = open(f, encoding='utf-8').read()
            text = re.sub(r'0x7f([0-9a-f]{2})([0-9a-f]{4})',
                          lambda m: '0x%08x' % swap_id(int(m.group(0), 16), a, b), text)
            open(f, 'w', encoding='utf-8').write(text)


if __name__ == '__main__':
    if sys.argv[1] == 'pins':
        pins(sys.argv[2])
    elif sys.argv[1] == 'apply':
        apply(int(sys.argv[2], 16), int(sys.argv[3], 16), sys.argv[4:])
    else:
        sys.exit(__doc__)
