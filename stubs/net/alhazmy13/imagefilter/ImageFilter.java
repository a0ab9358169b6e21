// Stand-in for the net.alhazmy13 image-filter library: computes each effect directly on the pixels.
package net.alhazmy13.imagefilter;

import android.graphics.Bitmap;

public final class ImageFilter {
    public enum Filter { GRAY, RELIEF, AVERAGE_BLUR, NEON, PIXELATE, TV, INVERT, BLOCK, OLD, SHARPEN, LIGHT, LOMO, HDR, GAUSSIAN_BLUR, SOFT_GLOW, SKETCH, MOTION_BLUR, GOTHAM }

    private static final double[] EDGE = {-1, -1, -1, -1, 8, -1, -1, -1, -1};

    private ImageFilter() {
    }

    public static Bitmap applyFilter(Bitmap bitmap, Filter filter, Object... params) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] p = new int[w * h], o = new int[w * h], e = p;
        bitmap.getPixels(p, 0, w, 0, 0, w, h);
        double a0 = num(params, 0), a1 = num(params, 1), a2 = num(params, 2);
        double[] k;
        switch (filter) {
            case RELIEF: e = conv(p, w, h, new double[] {-1, -1, 0, -1, 0, 1, 0, 1, 1}, 3, 1, 128); break;
            case SHARPEN: e = conv(p, w, h, new double[] {0, -1, 0, -1, 5, -1, 0, -1, 0}, 3, 1, 0); break;
            case AVERAGE_BLUR: e = blur(p, w, h, box((int) a0)); break;
            case GAUSSIAN_BLUR: e = blur(p, w, h, gauss(a0)); break;
            case MOTION_BLUR: k = box((int) a0); e = conv(p, w, h, k, k.length, (int) a1, 0); break;
            case HDR: case SOFT_GLOW: e = blur(p, w, h, gauss(3)); break;
            case NEON: case SKETCH: e = conv(p, w, h, EDGE, 3, 1, 0); break;
            default:
        }
        for (int y = 0, i = 0; y < h; y++) {
            for (int x = 0; x < w; x++, i++) {
                int q = p[i], t = e[i], s = Math.max(1, (int) a0);
                double r = q >> 16 & 255, g = q >> 8 & 255, b = q & 255, l = lum(q), f;
                switch (filter) {
                    case GRAY: o[i] = rgb(q, l, l, l); break;
                    case NEON: f = lum(t) / 128; o[i] = rgb(q, f * a0, f * a1, f * a2); break;
                    case PIXELATE:
                        t = p[Math.min(h - 1, y / s * s + s / 2) * w + Math.min(w - 1, x / s * s + s / 2)];
                        o[i] = rgb(q, t >> 16 & 255, t >> 8 & 255, t & 255); break;
                    case TV: f = y % 2 == 0 ? 1 : 0.5; o[i] = rgb(q, r * f, g * f, b * f); break;
                    case INVERT: o[i] = rgb(q, 255 - r, 255 - g, 255 - b); break;
                    case BLOCK: f = l > 127 ? 255 : 0; o[i] = rgb(q, f, f, f); break;
                    case OLD:
                        o[i] = rgb(q, .393 * r + .769 * g + .189 * b, .349 * r + .686 * g + .168 * b,
                                .272 * r + .534 * g + .131 * b); break;
                    case LIGHT:
                        f = Math.hypot(x - a0, y - a1);
                        f = f < a2 ? 150 * (1 - f / a2) : 0;
                        o[i] = rgb(q, r + f, g + f, b + f); break;
                    case LOMO:
                        f = Math.hypot(x - w / 2.0, y - h / 2.0);
                        f = f <= a0 ? 1 : a0 * a0 / (f * f);
                        o[i] = rgb(q, r * f, g * f, b * f); break;
                    case HDR:
                        o[i] = rgb(q, ex(r, t >> 16 & 255, 1.5), ex(g, t >> 8 & 255, 1.5), ex(b, t & 255, 1.5)); break;
                    case SOFT_GLOW:
                        o[i] = rgb(q, scr(r, t >> 16 & 255, a0), scr(g, t >> 8 & 255, a0), scr(b, t & 255, a0)); break;
                    case SKETCH: f = 255 - 3 * lum(t); o[i] = rgb(q, f, f, f); break;
                    case GOTHAM: o[i] = rgb(q, got(r, l, -10), got(g, l, 0), got(b, l, 20)); break;
                    default: o[i] = t;
                }
            }
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(o, 0, w, 0, 0, w, h);
        return out;
    }

    private static double num(Object[] a, int i) {
        return a != null && a.length > i ? ((Number) a[i]).doubleValue() : 0;
    }

    private static int cl(int v, int n) {
        return v < 0 ? 0 : v >= n ? n - 1 : v;
    }

    private static int c(double v) {
        return v < 0 ? 0 : v > 255 ? 255 : (int) (v + .5);
    }

    // Pixel with q's alpha and the given (clamped) channels.
    private static int rgb(int q, double r, double g, double b) {
        return q & 0xFF000000 | c(r) << 16 | c(g) << 8 | c(b);
    }

    private static double lum(int q) {
        return .299 * (q >> 16 & 255) + .587 * (q >> 8 & 255) + .114 * (q & 255);
    }

    private static double ex(double v, double t, double a) {
        return v + a * (v - t);
    }

    // Screen-blend v with t, mixed in by a.
    private static double scr(double v, double t, double a) {
        return v + a * (255 - (255 - v) * (255 - t) / 255 - v);
    }

    private static double got(double v, double l, double bias) {
        return (l + .4 * (v - l) - 128) * 1.4 + 128 + bias;
    }

    private static double[] box(int s) {
        double[] k = new double[Math.max(1, s)];
        java.util.Arrays.fill(k, 1.0 / k.length);
        return k;
    }

    private static double[] gauss(double sg) {
        sg = Math.max(sg, .1);
        int r = (int) Math.ceil(3 * sg);
        double[] k = new double[2 * r + 1];
        double s = 0;
        for (int i = 0; i < k.length; i++) {
            s += k[i] = Math.exp(-(i - r) * (i - r) / (2 * sg * sg));
        }
        for (int i = 0; i < k.length; i++) {
            k[i] /= s;
        }
        return k;
    }

    // Separable blur: 1-D kernel k along x, then along y.
    private static int[] blur(int[] p, int w, int h, double[] k) {
        return conv(conv(p, w, h, k, k.length, 1, 0), w, h, k, 1, 1, 0);
    }

    // Weighted sum over a kernel kw wide (k.length/kw high), x offsets times sx, coordinates clamped.
    private static int[] conv(int[] p, int w, int h, double[] k, int kw, int sx, double add) {
        int[] o = new int[p.length];
        int kh = k.length / kw;
        for (int y = 0, i = 0; y < h; y++) {
            for (int x = 0; x < w; x++, i++) {
                double r = add, g = add, b = add;
                for (int j = 0; j < k.length; j++) {
                    int q = p[cl(y + j / kw - kh / 2, h) * w + cl(x + (j % kw - kw / 2) * sx, w)];
                    r += k[j] * (q >> 16 & 255);
                    g += k[j] * (q >> 8 & 255);
                    b += k[j] * (q & 255);
                }
                o[i] = rgb(p[i], r, g, b);
            }
        }
        return o;
    }
}
