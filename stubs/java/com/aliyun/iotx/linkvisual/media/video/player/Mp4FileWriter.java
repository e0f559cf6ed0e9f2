// Part of the stand-in for the LinkVisual media SDK's recorder (startRecordingContent): writes a
// real, playable MPEG-4 file (ISO base media, one H.264 Baseline video track). The picture is coded
// losslessly as I_PCM macroblocks, so no encoder is needed; one frame is stored for each second
// recorded, so the file's duration is the time recorded.
package com.aliyun.iotx.linkvisual.media.video.player;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

final class Mp4FileWriter {
    /** Coded picture size, whole macroblocks. */
    static final int WIDTH = 160;
    static final int HEIGHT = 96;
    private static final int TIMESCALE = 1000;
    private static final int FRAME_MS = 1000;

    private Mp4FileWriter() {
    }

    static void write(File file, Bitmap frame, long durationMs) throws IOException {
        Bitmap scaled = Bitmap.createScaledBitmap(frame, WIDTH, HEIGHT, true);
        int[] argb = new int[WIDTH * HEIGHT];
        scaled.getPixels(argb, 0, WIDTH, 0, 0, WIDTH, HEIGHT);
        write(file, argb, durationMs);
    }

    /** argb: WIDTH x HEIGHT pixels, row by row. */
    static void write(File file, int[] argb, long durationMs) throws IOException {
        byte[][] yuv = toYuv420(argb, WIDTH, HEIGHT);

        byte[] sps = nal(3, 7, sps(WIDTH, HEIGHT));
        byte[] pps = nal(3, 8, pps());
        // Consecutive IDR pictures must differ in idr_pic_id, so two codings alternate.
        byte[][] idr = {nal(3, 5, idrSlice(yuv, 0)), nal(3, 5, idrSlice(yuv, 1))};

        int frames = (int) Math.max(1, (durationMs + FRAME_MS - 1) / FRAME_MS);
        int lastMs = (int) (durationMs - (long) (frames - 1) * FRAME_MS);

        ByteArrayOutputStream mdatBody = new ByteArrayOutputStream();
        int[] sizes = new int[frames];
        for (int i = 0; i < frames; i++) {
            byte[] sample = idr[i % 2];
            writeInt(mdatBody, sample.length);
            mdatBody.write(sample, 0, sample.length);
            sizes[i] = sample.length + 4;
        }

        byte[] ftyp = box("ftyp", concat(ascii("isom"), int32(0x200), ascii("isom"), ascii("iso2"), ascii("avc1"), ascii("mp41")));
        long mdatOffset = ftyp.length + 8;
        byte[] moov = moov(sps, pps, sizes, frames, lastMs, durationMs, mdatOffset);

        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(ftyp);
            out.write(int32(mdatBody.size() + 8));
            out.write(ascii("mdat"));
            mdatBody.writeTo(out);
            out.write(moov);
        } finally {
            out.close();
        }
    }

    // ---------------------------------------------------------------- picture

    /** BT.601 limited range, 4:2:0; samples kept in 1..255 (PCM samples may not be 0). */
    static byte[][] toYuv420(int[] argb, int w, int h) {
        byte[] y = new byte[w * h];
        byte[] u = new byte[(w / 2) * (h / 2)];
        byte[] v = new byte[(w / 2) * (h / 2)];
        for (int j = 0; j < h; j++) {
            for (int i = 0; i < w; i++) {
                int c = argb[j * w + i];
                int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                y[j * w + i] = (byte) clamp(16 + ((66 * r + 129 * g + 25 * b + 128) >> 8));
            }
        }
        for (int j = 0; j < h / 2; j++) {
            for (int i = 0; i < w / 2; i++) {
                int r = 0, g = 0, b = 0;
                for (int dy = 0; dy < 2; dy++) {
                    for (int dx = 0; dx < 2; dx++) {
                        int c = argb[(2 * j + dy) * w + 2 * i + dx];
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                    }
                }
                r /= 4;
                g /= 4;
                b /= 4;
                u[j * (w / 2) + i] = (byte) clamp(128 + ((-38 * r - 74 * g + 112 * b + 128) >> 8));
                v[j * (w / 2) + i] = (byte) clamp(128 + ((112 * r - 94 * g - 18 * b + 128) >> 8));
            }
        }
        return new byte[][]{y, u, v};
    }

    private static int clamp(int x) {
        return x < 1 ? 1 : (x > 255 ? 255 : x);
    }

    // ---------------------------------------------------------------- H.264

    private static byte[] sps(int w, int h) {
        BitWriter bw = new BitWriter();
        bw.u(8, 66);          // profile_idc: Baseline
        bw.u(8, 0xC0);        // constraint_set0_flag, constraint_set1_flag
        bw.u(8, 30);          // level_idc 3.0
        bw.ue(0);             // seq_parameter_set_id
        bw.ue(0);             // log2_max_frame_num_minus4
        bw.ue(2);             // pic_order_cnt_type
        bw.ue(1);             // max_num_ref_frames
        bw.u(1, 0);           // gaps_in_frame_num_value_allowed_flag
        bw.ue(w / 16 - 1);    // pic_width_in_mbs_minus1
        bw.ue(h / 16 - 1);    // pic_height_in_map_units_minus1
        bw.u(1, 1);           // frame_mbs_only_flag
        bw.u(1, 1);           // direct_8x8_inference_flag
        bw.u(1, 0);           // frame_cropping_flag
        bw.u(1, 0);           // vui_parameters_present_flag
        bw.trailingBits();
        return bw.toBytes();
    }

    private static byte[] pps() {
        BitWriter bw = new BitWriter();
        bw.ue(0);             // pic_parameter_set_id
        bw.ue(0);             // seq_parameter_set_id
        bw.u(1, 0);           // entropy_coding_mode_flag: CAVLC
        bw.u(1, 0);           // bottom_field_pic_order_in_frame_present_flag
        bw.ue(0);             // num_slice_groups_minus1
        bw.ue(0);             // num_ref_idx_l0_default_active_minus1
        bw.ue(0);             // num_ref_idx_l1_default_active_minus1
        bw.u(1, 0);           // weighted_pred_flag
        bw.u(2, 0);           // weighted_bipred_idc
        bw.se(0);             // pic_init_qp_minus26
        bw.se(0);             // pic_init_qs_minus26
        bw.se(0);             // chroma_qp_index_offset
        bw.u(1, 0);           // deblocking_filter_control_present_flag
        bw.u(1, 0);           // constrained_intra_pred_flag
        bw.u(1, 0);           // redundant_pic_cnt_present_flag
        bw.trailingBits();
        return bw.toBytes();
    }

    private static byte[] idrSlice(byte[][] yuv, int idrPicId) {
        BitWriter bw = new BitWriter();
        bw.ue(0);             // first_mb_in_slice
        bw.ue(7);             // slice_type: I (all slices of the picture)
        bw.ue(0);             // pic_parameter_set_id
        bw.u(4, 0);           // frame_num
        bw.ue(idrPicId);      // idr_pic_id
        bw.u(1, 0);           // no_output_of_prior_pics_flag
        bw.u(1, 0);           // long_term_reference_flag
        bw.se(0);             // slice_qp_delta
        int mbW = WIDTH / 16, mbH = HEIGHT / 16;
        byte[] y = yuv[0], u = yuv[1], v = yuv[2];
        for (int my = 0; my < mbH; my++) {
            for (int mx = 0; mx < mbW; mx++) {
                bw.ue(25);    // mb_type: I_PCM
                bw.alignZero();
                for (int j = 0; j < 16; j++) {
                    for (int i = 0; i < 16; i++) {
                        bw.u(8, y[(my * 16 + j) * WIDTH + mx * 16 + i] & 0xff);
                    }
                }
                for (byte[] plane : new byte[][]{u, v}) {
                    for (int j = 0; j < 8; j++) {
                        for (int i = 0; i < 8; i++) {
                            bw.u(8, plane[(my * 8 + j) * (WIDTH / 2) + mx * 8 + i] & 0xff);
                        }
                    }
                }
            }
        }
        bw.trailingBits();
        return bw.toBytes();
    }

    /** NAL header plus the payload with emulation prevention bytes. */
    private static byte[] nal(int refIdc, int type, byte[] rbsp) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(rbsp.length + 16);
        out.write((refIdc << 5) | type);
        int zeros = 0;
        for (byte b : rbsp) {
            int x = b & 0xff;
            if (zeros >= 2 && x <= 3) {
                out.write(3);
                zeros = 0;
            }
            out.write(x);
            zeros = x == 0 ? zeros + 1 : 0;
        }
        return out.toByteArray();
    }

    static final class BitWriter {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private int cur;
        private int count;

        void bit(int b) {
            cur = (cur << 1) | (b & 1);
            if (++count == 8) {
                out.write(cur);
                cur = 0;
                count = 0;
            }
        }

        void u(int bits, int value) {
            for (int i = bits - 1; i >= 0; i--) {
                bit(value >> i);
            }
        }

        void ue(int value) {
            int x = value + 1;
            int len = 32 - Integer.numberOfLeadingZeros(x);
            for (int i = 0; i < len - 1; i++) {
                bit(0);
            }
            u(len, x);
        }

        void se(int value) {
            ue(value <= 0 ? -2 * value : 2 * value - 1);
        }

        void alignZero() {
            while (count != 0) {
                bit(0);
            }
        }

        void trailingBits() {
            bit(1);
            alignZero();
        }

        byte[] toBytes() {
            return out.toByteArray();
        }
    }

    // ---------------------------------------------------------------- MP4 boxes

    private static byte[] moov(byte[] sps, byte[] pps, int[] sizes, int frames, int lastMs, long durationMs, long mdatOffset) throws IOException {
        int duration = (int) durationMs;
        byte[] unity = concat(int32(0x00010000), int32(0), int32(0), int32(0), int32(0x00010000), int32(0), int32(0), int32(0), int32(0x40000000));
        byte[] mvhd = box("mvhd", concat(int32(0), int32(0), int32(0), int32(TIMESCALE), int32(duration),
                int32(0x00010000), int16(0x0100), int16(0), new byte[8], unity, new byte[24], int32(2)));
        byte[] tkhd = box("tkhd", concat(int32(0x000003), int32(0), int32(0), int32(1), int32(0), int32(duration),
                new byte[8], int16(0), int16(0), int16(0), int16(0), unity, int32(WIDTH << 16), int32(HEIGHT << 16)));
        byte[] mdhd = box("mdhd", concat(int32(0), int32(0), int32(0), int32(TIMESCALE), int32(duration), int16(0x55C4), int16(0)));
        byte[] hdlr = box("hdlr", concat(int32(0), int32(0), ascii("vide"), new byte[12], ascii("VideoHandler"), new byte[1]));
        byte[] vmhd = box("vmhd", concat(int32(1), int16(0), new byte[6]));
        byte[] dinf = box("dinf", box("dref", concat(int32(0), int32(1), box("url ", int32(1)))));

        byte[] avcC = box("avcC", concat(new byte[]{1, sps[1], sps[2], sps[3], (byte) 0xFF, (byte) 0xE1},
                int16(sps.length), sps, new byte[]{1}, int16(pps.length), pps));
        byte[] compressor = new byte[32];
        byte[] avc1 = box("avc1", concat(new byte[6], int16(1), int16(0), int16(0), new byte[12], int16(WIDTH), int16(HEIGHT),
                int32(0x00480000), int32(0x00480000), int32(0), int16(1), compressor, int16(0x0018), int16(0xFFFF), avcC));
        byte[] stsd = box("stsd", concat(int32(0), int32(1), avc1));
        byte[] stts = frames > 1 && lastMs != FRAME_MS
                ? box("stts", concat(int32(0), int32(2), int32(frames - 1), int32(FRAME_MS), int32(1), int32(lastMs)))
                : box("stts", concat(int32(0), int32(1), int32(frames), int32(frames > 1 ? FRAME_MS : lastMs)));
        byte[] stsc = box("stsc", concat(int32(0), int32(1), int32(1), int32(frames), int32(1)));
        ByteArrayOutputStream sz = new ByteArrayOutputStream();
        for (int s : sizes) {
            writeInt(sz, s);
        }
        byte[] stsz = box("stsz", concat(int32(0), int32(0), int32(frames), sz.toByteArray()));
        byte[] stco = box("stco", concat(int32(0), int32(1), int32((int) mdatOffset)));
        byte[] stbl = box("stbl", concat(stsd, stts, stsc, stsz, stco));
        byte[] minf = box("minf", concat(vmhd, dinf, stbl));
        byte[] mdia = box("mdia", concat(mdhd, hdlr, minf));
        byte[] trak = box("trak", concat(tkhd, mdia));
        return box("moov", concat(mvhd, trak));
    }

    private static byte[] box(String type, byte[] body) {
        return concat(int32(body.length + 8), ascii(type), body);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }

    private static byte[] ascii(String s) {
        byte[] b = new byte[s.length()];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) s.charAt(i);
        }
        return b;
    }

    private static byte[] int32(int v) {
        return new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
    }

    private static byte[] int16(int v) {
        return new byte[]{(byte) (v >>> 8), (byte) v};
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        byte[] b = int32(v);
        out.write(b, 0, 4);
    }
}
