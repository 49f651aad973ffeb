/*
 * Part of the cloud stand-in (see CloudServer): the statistics series it holds for each device, the
 * statistics answers computed from them over the period asked (with a plain PNG bar chart where the
 * app shows an image), and the files it serves for download (a small PDF and a small MP4 video).
 */
package standin.cloud;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

import javax.imageio.ImageIO;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

final class CloudStats {
    private static final long HOUR = 3_600_000L;
    private static final long DAY = 24 * HOUR;
    private static final int DAYS = 800;
    private static final double[] VOLUME_UNITS = {1, 1000, 3.78541};

    private final Map<String, Series> held = new HashMap<>();

    /** One device's history since DAYS ago: an amount per day, single events and hourly climate values. */
    private static final class Series {
        final String kind;
        final long start;
        final double[] daily = new double[DAYS];
        /** time, volume, side (0 cold, 1 warm), trigger of a flush (0 stagnation, 1 temperature, 2 manual, 3 interval) */
        final List<double[]> events = new ArrayList<>();
        final float[] temperature = new float[DAYS * 24];
        final float[] humidity = new float[DAYS * 24];

        Series(Element device) {
            String[] st = device == null ? new String[] {""} : device.getAttribute("st").split(":");
            kind = st[0];
            double mean = st.length > 1 ? Double.parseDouble(st[1]) : 0;
            start = midnight(System.currentTimeMillis()) - (DAYS - 1) * DAY;
            Random random = new Random(device == null ? 0 : device.getAttribute("dg").hashCode());
            for (int day = 0; day < DAYS; day++) {
                double season = Math.sin(2 * Math.PI * (day % 365) / 365.0);
                switch (kind) {
                    case "vol":
                    case "salt":
                        daily[day] = Math.max(0, mean * (1 + 0.25 * season + 0.2 * random.nextGaussian()));
                        break;
                    case "fill":
                    case "flush":
                        for (int n = random.nextInt(kind.equals("fill") ? 4 : 3); n > 0; n--) {
                            double side = kind.equals("flush") ? random.nextInt(2) : 0;
                            double volume = Math.round(mean * (0.7 + 0.6 * random.nextDouble()));
                            events.add(new double[] {start + day * DAY + random.nextInt(24) * HOUR, volume, side, random.nextInt(4)});
                            daily[day] += volume;
                        }
                        break;
                    case "clim":
                        for (int hour = 0; hour < 24; hour++) {
                            double cycle = Math.sin(2 * Math.PI * (hour - 8) / 24.0);
                            temperature[day * 24 + hour] = (float) (mean + 3 * season + 1.5 * cycle + 0.5 * random.nextGaussian());
                            humidity[day * 24 + hour] = (float) (50 + 8 * season - 6 * cycle + 3 * random.nextGaussian());
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        /** The daily amounts of the days starting in [from, to). */
        double sum(long from, long to) {
            double total = 0;
            for (int day = 0; day < DAYS; day++) {
                long time = start + day * DAY;
                total += time >= from && time < to ? daily[day] : 0;
            }
            return total;
        }

        List<double[]> events(long from, long to) {
            List<double[]> list = new ArrayList<>();
            for (double[] event : events) {
                if (event[0] >= from && event[0] < to) {
                    list.add(event);
                }
            }
            return list;
        }
    }

    private Series series(Element device) {
        return held.computeIfAbsent(device == null ? "" : device.getAttribute("dg"), dg -> new Series(device));
    }

    //region sheets (image and value statistics)

    /** The answer of the default, hygiene, HVA and limex statistics for the collection, over the period of "sh". */
    Document sheet(String job, String dclg, Element device, Element request) throws IOException {
        Series s = series(device);
        long now = System.currentTimeMillis();
        long from = parse(request == null ? "" : request.getAttribute("sdt"), now - 400 * DAY);
        long to = parse(request == null ? "" : request.getAttribute("edt"), now) + 1;
        Locale locale = new Locale(request == null || request.getAttribute("lg").isEmpty() ? "en" : request.getAttribute("lg"));
        Document doc = CloudServer.newDocument("sc");
        Element dcl = CloudServer.add(CloudServer.add(doc.getDocumentElement(), "col"), "dcl", "dclg", dclg, "utc", CloudServer.date(new Date(now)));
        Element sh = CloudServer.add(dcl, "sh", "sdt", CloudServer.date(new Date(from)), "edt", CloudServer.date(new Date(to - 1)));
        long today = midnight(now);
        long month = calendar(now, Calendar.MONTH, 0);
        long lastMonth = calendar(now, Calendar.MONTH, -1);
        long year = calendar(now, Calendar.YEAR, 0);
        long lastYear = calendar(now, Calendar.YEAR, -1);
        String monthName = label("MMMM yyyy", month, locale);
        String lastMonthName = label("MMMM yyyy", lastMonth, locale);
        double change = percent(s.sum(year, now), s.sum(lastYear, lastYear + (now - year)));
        int width = size(request, "wdt");
        int height = size(request, "hgt");
        switch (job) {
            case "statDefault": {
                int volu = unit(request, "volu");
                int pmcu = unit(request, "pmcu");
                int pdcu = unit(request, "pdcu");
                set(sh, "pdy", CloudServer.enc(label("dd.MM.yyyy", today - DAY, locale)), "pdc", round(s.sum(today - DAY, today) / VOLUME_UNITS[pdcu]),
                        "pmo", CloudServer.enc(lastMonthName), "pmc", round(s.sum(lastMonth, month) / VOLUME_UNITS[pmcu]),
                        "cmo", CloudServer.enc(monthName), "cmc", round(s.sum(month, now) / VOLUME_UNITS[pmcu]),
                        "vol", String.format(Locale.ROOT, "%.1f", s.sum(from, to) / VOLUME_UNITS[volu]), "dvv", String.format(Locale.ROOT, "%.1f", change),
                        "volu", String.valueOf(volu), "pmcu", String.valueOf(pmcu), "cmcu", String.valueOf(pmcu), "pdcu", String.valueOf(pdcu),
                        "v", chart(s, from, to, 1, width, height));
                break;
            }
            case "statHva": {
                List<double[]> all = s.events(from, to);
                set(sh, "lfv", all.isEmpty() ? "0" : round(all.get(all.size() - 1)[1]), "fvcy", round(s.sum(year, now)),
                        "fvpy", round(s.sum(lastYear, year)), "fccy", String.valueOf(s.events(year, now).size()), "fc", String.valueOf(all.size()),
                        "dvv", String.format(Locale.ROOT, "%.1f", change), "v", chart(s, from, to, 1, width, height));
                break;
            }
            case "statLimex": {
                long week = calendar(now, Calendar.WEEK_OF_YEAR, -1);
                // salt used in kg, and the change of this year's use against the same days last year in percent
                set(sh, "pwk", CloudServer.enc(label("w/yyyy", week, locale)), "pwc", kilos(s.sum(week, week + 7 * DAY)),
                        "pmo", CloudServer.enc(lastMonthName), "pmc", kilos(s.sum(lastMonth, month)),
                        "cmo", CloudServer.enc(monthName), "cmc", kilos(s.sum(month, now)),
                        "scs", kilos(s.sum(from, to)), "dvv", String.format(Locale.ROOT, "%.1f", change), "v", chart(s, from, to, 1, width, height));
                break;
            }
            default: {
                // hygiene: the month of the period's end and the months before it in the period, cold (c) and warm (w) side:
                // flushes by stagnation, temperature, manual and interval, last flush volume, volume, all flushes
                long current = calendar(to - 1, Calendar.MONTH, 0);
                String[][] tags = {{"ccsc", "cctc", "clcv", "ccvo", "cccc", "ccmc", "ctcfc"}, {"pcsc", "pctc", "plcv", "pcvo", "pccc", "pcmc", "ptcfc"},
                        {"cwsc", "cwtc", "clwv", "cwvo", "cwcc", "cwmc", "ctwfc"}, {"pwsc", "pwtc", "plwv", "pwvo", "pwcc", "pwmc", "ptwfc"}};
                for (int set = 0; set < 4; set++) {
                    int[] triggers = new int[4];
                    int flushes = 0;
                    double volume = 0;
                    double last = 0;
                    for (double[] e : s.events(set % 2 == 0 ? current : from, set % 2 == 0 ? to : current)) {
                        if (e[2] == set / 2) {
                            triggers[(int) e[3]]++;
                            flushes++;
                            volume += e[1];
                            last = e[1];
                        }
                    }
                    set(sh, tags[set][0], String.valueOf(triggers[0]), tags[set][1], String.valueOf(triggers[1]),
                            tags[set][2], round(last), tags[set][3], round(volume),
                            tags[set][4], String.valueOf(triggers[2]), tags[set][5], String.valueOf(triggers[3]), tags[set][6], String.valueOf(flushes));
                }
                break;
            }
        }
        return doc;
    }

    private static void set(Element e, String... attributes) {
        for (int i = 0; i + 1 < attributes.length; i += 2) {
            e.setAttribute(attributes[i], attributes[i + 1]);
        }
    }

    private static long parse(String text, long fallback) {
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return text.isEmpty() ? fallback : format.parse(text).getTime();
        } catch (ParseException error) {
            return fallback;
        }
    }

    private static long midnight(long time) {
        return time - Math.floorMod(time, DAY);
    }

    /** The start of the current month, year or week moved by the amount. */
    private static long calendar(long now, int field, int amount) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.GERMANY);
        c.setTimeInMillis(midnight(now));
        if (field == Calendar.WEEK_OF_YEAR) {
            c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
        } else {
            c.set(Calendar.DAY_OF_MONTH, 1);
            if (field == Calendar.YEAR) {
                c.set(Calendar.MONTH, 0);
            }
        }
        c.add(field, amount);
        return c.getTimeInMillis();
    }

    private static String label(String pattern, long time, Locale locale) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(time));
    }

    private static double percent(double now, double before) {
        return before <= 0 ? 0 : 100 * (now - before) / before;
    }

    private static String round(double value) {
        return String.valueOf(Math.round(value));
    }

    private static String kilos(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static int unit(Element request, String name) {
        int index = request == null || request.getAttribute(name).isEmpty() ? 0 : Integer.parseInt(request.getAttribute(name));
        return index >= 0 && index < VOLUME_UNITS.length ? index : 0;
    }

    private static int size(Element request, String name) {
        int value = request == null || request.getAttribute(name).isEmpty() ? 0 : Integer.parseInt(request.getAttribute(name));
        return Math.max(16, Math.min(value <= 1 ? 400 : value, 2000));
    }

    /** A plain PNG of the monthly amounts (times the scale) in [from, to), as Base64: this year's bars dark, earlier ones light. */
    private static String chart(Series s, long from, long to, double scale, int width, int height) throws IOException {
        List<double[]> months = new ArrayList<>();
        double max = 1;
        for (long month = calendar(from, Calendar.MONTH, 0); month < to; month = calendar(month + 32 * DAY, Calendar.MONTH, 0)) {
            double value = s.sum(Math.max(month, from), Math.min(calendar(month + 32 * DAY, Calendar.MONTH, 0), to)) * scale;
            months.add(new double[] {value, month >= calendar(System.currentTimeMillis(), Calendar.YEAR, 0) ? 1 : 0});
            max = Math.max(max, value);
        }
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, height);
        g.setColor(new Color(0xDDDDDD));
        for (int line = 1; line <= 4; line++) {
            g.drawLine(0, height - 1 - line * (height - 2) / 4, width, height - 1 - line * (height - 2) / 4);
        }
        int slot = Math.max(1, width / Math.max(1, months.size()));
        for (int i = 0; i < months.size(); i++) {
            int bar = (int) Math.round(months.get(i)[0] / max * (height - 4));
            g.setColor(months.get(i)[1] > 0 ? new Color(0x1565C0) : new Color(0x90CAF9));
            g.fillRect(i * slot + slot / 6, height - 1 - bar, Math.max(1, slot * 2 / 3), bar);
        }
        g.setColor(Color.DARK_GRAY);
        g.drawLine(0, height - 1, width, height - 1);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    //endregion

    //region range statistics (chart series)

    /**
     * Temperature (t 1) and humidity (t 2) of a climate sensor, or fill cycles (t 1) of a filling device,
     * for the last week (rtyp 1, days), month (rtyp 2, days) or year (rtyp 3, weeks or months).
     */
    Document range(Element device, String stat, String period) {
        Series s = series(device);
        long now = System.currentTimeMillis();
        long today = midnight(now);
        Document doc = CloudServer.newDocument("sc");
        Element dcl = CloudServer.add(CloudServer.add(doc.getDocumentElement(), "col"), "dcl", "dclg", "");
        Element sh = CloudServer.add(dcl, "sh");
        Element sths = CloudServer.add(sh, "sths");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        List<long[]> buckets = new ArrayList<>();
        if (period.equals("3")) {
            for (int i = 11; i >= 0 && s.kind.equals("fill"); i--) {
                buckets.add(new long[] {calendar(now, Calendar.MONTH, -i), i == 0 ? now : calendar(now, Calendar.MONTH, 1 - i)});
            }
            for (int i = 51; i >= 0 && !s.kind.equals("fill"); i--) {
                buckets.add(new long[] {today - (7 * i + 6) * DAY, today - (7 * i - 1) * DAY});
            }
        } else {
            for (int i = period.equals("2") ? 29 : 6; i >= 0; i--) {
                buckets.add(new long[] {today - i * DAY, today - (i - 1) * DAY});
            }
        }
        if (s.kind.equals("clim")) {
            float[] values = stat.equals("2") ? s.humidity : s.temperature;
            double min = Double.MAX_VALUE;
            double max = -Double.MAX_VALUE;
            double total = 0;
            int count = 0;
            for (long[] bucket : buckets) {
                double sum = 0;
                int n = 0;
                for (long time = bucket[0]; time < bucket[1] && time < now; time += HOUR) {
                    int index = (int) ((time - s.start) / HOUR);
                    if (index >= 0 && index < values.length) {
                        sum += values[index];
                        n++;
                        min = Math.min(min, values[index]);
                        max = Math.max(max, values[index]);
                    }
                }
                total += sum;
                count += n;
                CloudServer.add(sths, "sth", "v", n == 0 ? "" : String.format(Locale.ROOT, "%.1f", sum / n), "dt", format.format(new Date(bucket[0])));
            }
            set(sh, "min", String.format(Locale.ROOT, "%.1f", count == 0 ? 0 : min), "max", String.format(Locale.ROOT, "%.1f", count == 0 ? 0 : max),
                    "avg", String.format(Locale.ROOT, "%.1f", count == 0 ? 0 : total / count));
        } else {
            for (long[] bucket : buckets) {
                StringBuilder fills = new StringBuilder();
                for (double[] event : s.events(bucket[0], bucket[1])) {
                    fills.append(fills.length() == 0 ? "" : ",").append(Math.round(event[1]));
                }
                CloudServer.add(sths, "sth", "v", fills.length() == 0 ? "0" : fills.toString(), "dt", format.format(new Date(bucket[0])));
            }
            long year = calendar(now, Calendar.YEAR, 0);
            long lastYear = calendar(now, Calendar.YEAR, -1);
            List<double[]> all = s.events(0, now + 1);
            set(sh, "cmv", round(s.sum(calendar(now, Calendar.MONTH, 0), now)), "crc", String.valueOf(s.events(year, now + 1).size()),
                    "cwv", round(s.sum(today - 6 * DAY, now)), "cyv", round(s.sum(year, now)), "lfv", all.isEmpty() ? "0" : round(all.get(all.size() - 1)[1]),
                    "lrc", String.valueOf(s.events(lastYear, year).size()), "lyv", round(s.sum(lastYear, year)));
        }
        return doc;
    }

    //endregion

    //region files

    /** A one-page PDF 1.4 document under the given title (standard Helvetica, no embedded data). */
    byte[] pdf(String title) {
        String text = "BT /F1 24 Tf 72 720 Td (" + title + ") Tj /F1 12 Tf 0 -40 Td (Water installation devices: mounting, connection and first start.) Tj ET";
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** An MP4 (ISO base media) video of eight JPEG frames, one per second, of a bar filling up. */
    byte[] video() throws IOException {
        int width = 160;
        int height = 120;
        List<byte[]> frames = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(0xE3F2FD));
            g.fillRect(0, 0, width, height);
            g.setColor(new Color(0x1565C0));
            g.fillRect(10, height - 10 - (i + 1) * 12, width - 20, (i + 1) * 12);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "jpg", out);
            frames.add(out.toByteArray());
        }
        int duration = frames.size() * 1000;
        byte[] ftyp = box("ftyp", "isom".getBytes(StandardCharsets.US_ASCII), ints(512), "isomiso2mp41".getBytes(StandardCharsets.US_ASCII));
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        int[] sizes = new int[frames.size() + 2];
        sizes[0] = 0;
        sizes[1] = frames.size();
        for (int i = 0; i < frames.size(); i++) {
            data.write(frames.get(i));
            sizes[i + 2] = frames.get(i).length;
        }
        byte[] mdat = box("mdat", data.toByteArray());
        byte[] matrix = ints(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000);
        byte[] entry = box("jpeg", new byte[6], shorts(1, 0, 0), new byte[12], shorts(width, height), ints(0x480000, 0x480000, 0), shorts(1),
                new byte[32], shorts(0x18, 0xFFFF));
        byte[] stbl = box("stbl",
                box("stsd", ints(0, 1), entry),
                box("stts", ints(0, 1, frames.size(), 1000)),
                box("stsc", ints(0, 1, 1, frames.size(), 1)),
                box("stsz", ints(0), ints(sizes)),
                box("stco", ints(0, 1, ftyp.length + 8)));
        byte[] minf = box("minf", box("vmhd", ints(1), shorts(0, 0, 0, 0)), box("dinf", box("dref", ints(0, 1), box("url ", ints(1)))), stbl);
        byte[] mdia = box("mdia", box("mdhd", ints(0, 0, 0, 1000, duration), shorts(0x55C4, 0)),
                box("hdlr", ints(0, 0), "vide".getBytes(StandardCharsets.US_ASCII), ints(0, 0, 0), "Video\0".getBytes(StandardCharsets.US_ASCII)), minf);
        byte[] tkhd = box("tkhd", ints(3, 0, 0, 1, 0, duration, 0, 0), shorts(0, 0, 0, 0), matrix, ints(width << 16, height << 16));
        byte[] mvhd = box("mvhd", ints(0, 0, 0, 1000, duration, 0x10000), shorts(0x100, 0), ints(0, 0), matrix, new byte[24], ints(2));
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        file.write(ftyp);
        file.write(mdat);
        file.write(box("moov", mvhd, box("trak", tkhd, mdia)));
        return file.toByteArray();
    }

    private static byte[] box(String type, byte[]... parts) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            body.write(part);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(ints(8 + body.size()));
        out.write(type.getBytes(StandardCharsets.US_ASCII));
        body.writeTo(out);
        return out.toByteArray();
    }

    private static byte[] ints(int... values) {
        byte[] out = new byte[values.length * 4];
        for (int i = 0; i < values.length; i++) {
            for (int b = 0; b < 4; b++) {
                out[i * 4 + b] = (byte) (values[i] >>> (24 - 8 * b));
            }
        }
        return out;
    }

    private static byte[] shorts(int... values) {
        byte[] out = new byte[values.length * 2];
        for (int i = 0; i < values.length; i++) {
            out[i * 2] = (byte) (values[i] >>> 8);
            out[i * 2 + 1] = (byte) values[i];
        }
        return out;
    }

    //endregion
}
