// Part of the stand-in for the LinkVisual media SDK's recorder (startRecordingContent): writes a
// small MPEG-4 file (ISO base media: ftyp, an empty mdat and a moov whose movie and one video track
// last the time recorded). No picture is coded: the stand-in streams none.
package com.aliyun.iotx.linkvisual.media.video.player;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

final class Mp4FileWriter {
    private static final int TIMESCALE = 1000;

    private Mp4FileWriter() {
    }

    static void write(File file, long durationMs) throws IOException {
        int d = (int) durationMs;
        byte[] matrix = concat(i32(0x10000), i32(0), i32(0), i32(0), i32(0x10000), i32(0), i32(0), i32(0), i32(0x40000000));
        byte[] mvhd = box("mvhd", i32(0), i32(0), i32(0), i32(TIMESCALE), i32(d), i32(0x10000), i32(0x01000000),
                new byte[8], matrix, new byte[24], i32(2));
        byte[] tkhd = box("tkhd", i32(3), i32(0), i32(0), i32(1), i32(0), i32(d), new byte[16], matrix, i32(0), i32(0));
        byte[] mdhd = box("mdhd", i32(0), i32(0), i32(0), i32(TIMESCALE), i32(d), i32(0x55C40000));
        byte[] hdlr = box("hdlr", i32(0), i32(0), "vide".getBytes("US-ASCII"), new byte[13]);
        byte[] dinf = box("dinf", box("dref", i32(0), i32(1), box("url ", i32(1))));
        byte[] empty = concat(i32(0), i32(0));
        byte[] stbl = box("stbl", box("stsd", empty), box("stts", empty), box("stsc", empty),
                box("stsz", i32(0), i32(0), i32(0)), box("stco", empty));
        byte[] minf = box("minf", box("vmhd", i32(1), new byte[8]), dinf, stbl);
        byte[] moov = box("moov", mvhd, box("trak", tkhd, box("mdia", mdhd, hdlr, minf)));
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(box("ftyp", "isom".getBytes("US-ASCII"), i32(0x200), "isommp41".getBytes("US-ASCII")));
            out.write(box("mdat"));
            out.write(moov);
        }
    }

    private static byte[] box(String type, byte[]... body) throws IOException {
        byte[] b = concat(body);
        return concat(i32(b.length + 8), type.getBytes("US-ASCII"), b);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }

    private static byte[] i32(int v) {
        return new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
    }
}
