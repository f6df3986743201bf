#!/usr/bin/env python3
"""Writes the small pictures made for the project, one per format, under src/test/resources/pictures/:
a 16x16 picture of four regions (the quadrants around a one-pixel cross of lines) in three colours
(regions 1 and 4 red, 2 blue, 3 green), each with its thumbnail. Files are stored plain.
  pdf/    p (PDF page of the lines), ri (region bitmap: pixel RGB = region number), de (detail json)
  vector/ v (vector lines), ri, de
  svg/    re (regions json: size, paths, colour rows), de; a picture of the app's size, 1024x1024: the same regions
          and lines scaled 64 times (a tap's search radius, RegionFinder.computeFillRadius, is 0 on pictures under 19 wide)
"""
import json, os, re, struct, zlib

OUT = os.path.join(os.path.dirname(__file__), "..", "src/test/resources/pictures")
COLORS = ["E53935", "1E88E5", "43A047"]
PANEL = {1: 0, 2: 1, 3: 2, 4: 0}
DETAIL = {"plans": ["1,4#E53935|2#1E88E5|3#43A047"],
          "center": "1,3.5,3.5,64|2,12.5,3.5,56|3,3.5,12.5,56|4,12.5,12.5,49"}
K = 64  # the SVG picture's scale
SVG_DETAIL = dict(DETAIL, center="|".join("%s,%g,%g,%g" % (b, float(x) * K, float(y) * K, float(s) * K * K)
                                          for b, x, y, s in (c.split(",") for c in DETAIL["center"].split("|"))))

def region(x, y):
    if x == 8 or y == 8:
        return 0
    return (1 if x < 8 else 2) + (0 if y < 8 else 2)

def png(path, pixel):
    raw = b"".join(b"\0" + b"".join(bytes(pixel(x, y)) for x in range(16)) for y in range(16))
    chunk = lambda t, d: struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d))
    with open(path, "wb") as f:
        f.write(b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", 16, 16, 8, 2, 0, 0, 0))
                + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))

def thumb(x, y):
    r = region(x, y)
    return (0, 0, 0) if r == 0 else bytes.fromhex(COLORS[PANEL[r]])

def pdf(path):
    content = b"0 g 8 0 1 16 re f 0 8 16 1 re f"
    objs = [b"<< /Type /Catalog /Pages 2 0 R >>", b"<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            b"<< /Type /Page /Parent 2 0 R /MediaBox [0 0 16 16] /Contents 4 0 R >>",
            b"<< /Length %d >>\nstream\n%s\nendstream" % (len(content), content)]
    out, offsets = b"%PDF-1.4\n", []
    for i, o in enumerate(objs, 1):
        offsets.append(len(out))
        out += b"%d 0 obj\n%s\nendobj\n" % (i, o)
    xref = len(out)
    out += b"xref\n0 5\n0000000000 65535 f \n" + b"".join(b"%010d 00000 n \n" % o for o in offsets)
    out += b"trailer\n<< /Size 5 /Root 1 0 R >>\nstartxref\n%d\n%%%%EOF\n" % xref
    open(path, "wb").write(out)

for fmt in ["pdf", "vector", "svg"]:
    d = os.path.join(OUT, fmt)
    os.makedirs(d, exist_ok=True)
    png(os.path.join(d, "thumb.png"), thumb)
    json.dump(SVG_DETAIL if fmt == "svg" else DETAIL, open(os.path.join(d, "de"), "w"))
    if fmt != "svg":
        png(os.path.join(d, "ri"), lambda x, y: (0, 0, region(x, y)))
pdf(os.path.join(OUT, "pdf", "p"))
open(os.path.join(OUT, "vector", "v"), "w").write(
    '<vector width="16" height="16"><path fillColor="#000000" pathData="M8 0H9V16H8Z M0 8H16V9H0Z"/></vector>\n')
quads = {1: "M0 0H8V8H0Z", 2: "M9 0H16V8H9Z", 3: "M0 9H8V16H0Z", 4: "M9 9H16V16H9Z"}
centers = {int(c.split(",")[0]): c.split(",")[1:] for c in SVG_DETAIL["center"].split("|")}
json.dump({"s": {"w": 16 * K, "h": 16 * K},
           "re": [{"n": PANEL[b], "b": b, "p": re.sub(r"\d+", lambda m: str(int(m.group()) * K), quads[b]),
                   "c": {"x": float(centers[b][0]), "y": float(centers[b][1]), "s": float(centers[b][2])}}
                  for b in (1, 2, 3, 4)],
           "co": ["#E53935|0,3", "#1E88E5|1", "#43A047|2"]},
          open(os.path.join(OUT, "svg", "re"), "w"))
