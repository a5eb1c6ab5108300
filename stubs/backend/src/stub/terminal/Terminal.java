// Stand-in of the mada card terminal for this machine (not a real terminal): the SDK's Wi-Fi mode,
// TCP on loopback. It reads each request frame (STX '0' code LLL payload [0x08 AAA data] 00 03 '2'),
// answers it from the request as the terminal protocol has it, in one write of at most 1024 bytes,
// and keeps the connection open. Transactions (5 K X V G T D) take the 12-digit amount in minor units;
// the outcome is approve, unless next(...) says otherwise or the cents are .51 (decline 01) or .93
// (card timeout 93). Every result goes into a journal (journal(), and 'U' answers the last one).
// A void ('D') carries no sale: it voids the journal's last approved purchase that no void names yet,
// with that sale's amount and RRN (declined when there is none). Reconciliation ('A') answers the
// totals per transaction type of the approved entries since the last reconciliation and closes
// them; 'W' repeats the last reconciliation's document (before any, the totals so far).
// Run alone: java stub.terminal.Terminal [port]   (default 6100)
package stub.terminal;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Terminal {
    /** One transaction as the terminal recorded it. */
    public record Entry(char command, long minorAmount, String statusCode, String rrn, String xml) {
    }

    private final ServerSocket server;
    private final List<Entry> journal = new ArrayList<>();
    private String next;
    private int rrn;
    private int batchStart;
    private String reconciled;

    private Terminal(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::accept, "terminal-accept");
        accept.setDaemon(true);
        accept.start();
    }

    /** Starts the stand-in on a loopback port (0: a free one). */
    public static Terminal start(int port) throws IOException {
        return new Terminal(port);
    }

    public int port() {
        return server.getLocalPort();
    }

    /** The outcome of the next transaction only: approve, decline, cancel, busy or none (no reply). */
    public synchronized void next(String outcome) {
        next = outcome;
    }

    public synchronized List<Entry> journal() {
        return new ArrayList<>(journal);
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread t = new Thread(() -> serve(socket), "terminal-connection");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (socket; InputStream in = socket.getInputStream(); OutputStream out = socket.getOutputStream()) {
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) != -1) {
                frame.write(b);
                byte[] f = frame.toByteArray();
                int n = f.length;
                if (n >= 3 && f[n - 3] == 0 && f[n - 2] == 3 && f[n - 1] == '2') {
                    frame.reset();
                    byte[] reply = answer(f);
                    if (reply != null) {
                        out.write(reply);
                        out.flush();
                    }
                }
            }
        } catch (IOException e) {
            // the app closed the connection
        }
    }

    /** The reply to one frame, or null for none. */
    synchronized byte[] answer(byte[] f) {
        if (f.length < 9 || f[0] != 2 || f[1] != '0') return ascii("AAAAAA");
        char code = (char) f[2];
        int lll = Integer.parseInt(new String(f, 3, 3, StandardCharsets.US_ASCII));
        byte[] payload = new byte[Math.max(0, f.length - 9)];
        System.arraycopy(f, 6, payload, 0, payload.length);
        if (lll != 0 && lll != payload.length + 1 && !hasAdditional(payload)) return ascii("AAAAAA");
        switch (code) {
            case '1', 'Y', 'E', 'F':
                return new byte[]{6};
            case '2':
                return ascii("12024" + "10000001" + "100000000000001");
            case 'U':
                return journal.isEmpty() ? ascii("AAAAAA") : utf8(journal.get(journal.size() - 1).xml());
            case 'A':
                reconciled = reconciliation(journal.subList(batchStart, journal.size()));
                batchStart = journal.size();
                return utf8(reconciled);
            case 'W':
                return utf8(reconciled != null ? reconciled : reconciliation(journal.subList(batchStart, journal.size())));
            case '5', 'K', 'X', 'V', 'G', 'T', 'D':
                return transaction(code, payload);
            default:
                return ascii("AAAAAA");
        }
    }

    private static boolean hasAdditional(byte[] payload) {
        for (byte b : payload) if (b == 8) return true;
        return false;
    }

    private byte[] transaction(char code, byte[] payload) {
        long minor = 0;
        if (payload.length >= 15 && payload[0] == 2) {
            minor = Long.parseLong(new String(payload, 3, 12, StandardCharsets.US_ASCII));
        }
        Entry sale = code == 'D' ? lastSale() : null;
        if (sale != null) minor = sale.minorAmount();
        String outcome = next != null ? next : code == 'D' && sale == null ? "decline"
                : minor % 100 == 51 ? "decline" : minor % 100 == 93 ? "timeout" : "approve";
        next = null;
        if (outcome.equals("none")) return null;
        if (outcome.equals("busy")) return ascii("AAAAAA");
        String status = switch (outcome) {
            case "decline" -> "01";
            case "cancel" -> "02";
            case "timeout" -> "93";
            default -> "00";
        };
        boolean approved = status.equals("00");
        String ref = sale != null ? sale.rrn() : String.format(Locale.ROOT, "%012d", ++rrn);
        String type = type(code);
        String amount = amount(minor);
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<madaTransactionResult>\n"
                + " <TransactionType Arabic=\"\u0634\u0631\u0627\u0621\" English=\"" + type + "\"/>\n"
                + " <Result Arabic=\"" + (approved ? "\u0645\u0642\u0628\u0648\u0644\u0629" : "\u0645\u0631\u0641\u0648\u0636\u0629")
                + "\" English=\"" + (approved ? "APPROVED" : "DECLINED") + "\"/>\n"
                + " <TerminalStatusCode>" + status + "</TerminalStatusCode><ResponseCode>" + (approved ? "000" : "051") + "</ResponseCode>\n"
                + " <Amounts ArabicCurrency=\"\u0631\u064a\u0627\u0644\" EnglishCurrency=\"SAR\"><Amount ArabicName=\"\u0645\u0628\u0644\u063a\" EnglishName=\""
                + type + " AMOUNT\">" + amount + "</Amount></Amounts>\n"
                + " <PerformanceStartDateTime>" + new SimpleDateFormat("ddMMyyyyHHmmss", Locale.ROOT).format(new Date())
                + "</PerformanceStartDateTime>\n"
                + (approved ? " <ApprovalCode>" + ref.substring(6) + "</ApprovalCode>" : "") + "<RRN>" + ref + "</RRN>\n"
                + " <MerchantID>100000000000001</MerchantID><TerminalID>10000001</TerminalID>\n"
                + " <PAN>484783******1234</PAN><CardScheme English=\"mada\"/>\n</madaTransactionResult>";
        journal.add(new Entry(code, minor, status, ref, xml));
        return utf8(xml);
    }

    private static String type(char code) {
        return switch (code) {
            case 'K' -> "REFUND";
            case 'X' -> "PURCHASE WITH CASHBACK";
            case 'V' -> "PRE-AUTHORISATION";
            case 'G' -> "CASH ADVANCE";
            case 'T' -> "ADVICE";
            case 'D' -> "VOID";
            default -> "PURCHASE";
        };
    }

    private static String amount(long minor) {
        return String.format(Locale.ROOT, "%d.%02d", minor / 100, minor % 100);
    }

    /** The journal's last approved purchase that no approved void names, or null. */
    private Entry lastSale() {
        for (int i = journal.size() - 1; i >= 0; i--) {
            Entry e = journal.get(i);
            if (e.command() == '5' && e.statusCode().equals("00") && journal.stream()
                    .noneMatch(v -> v.command() == 'D' && v.statusCode().equals("00") && v.rrn().equals(e.rrn()))) return e;
        }
        return null;
    }

    /** The reconciliation document (as the SDK's ReconciliationResponseHandler reads it) of these entries. */
    private String reconciliation(List<Entry> batch) {
        Map<String, long[]> totals = new LinkedHashMap<>();
        for (Entry e : batch) {
            if (!e.statusCode().equals("00")) continue;
            long[] t = totals.computeIfAbsent(type(e.command()), k -> new long[2]);
            t[0]++;
            t[1] += e.minorAmount();
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<madaReconciliationResult>\n"
                + " <TransactionType English=\"RECONCILIATION\"/><Result Status=\"APPROVED\" English=\"APPROVED\"/>\n"
                + " <MerchantID>100000000000001</MerchantID><TerminalID>10000001</TerminalID>\n"
                + " <PerformanceStartDateTime>" + new SimpleDateFormat("ddMMyyyyHHmmss", Locale.ROOT).format(new Date())
                + "</PerformanceStartDateTime>\n <CardSchemeTotals>\n  <CardScheme CardSchemeEng=\"mada\">\n"
                + "   <Totals EnglishName=\"TERMINAL TOTALS\">\n");
        totals.forEach((type, t) -> xml.append("    <Total TxnTypeEng=\"").append(type).append("\" Count=\"").append(t[0])
                .append("\" TotalAmount=\"").append(amount(t[1])).append("\"/>\n"));
        return xml.append("   </Totals>\n  </CardScheme>\n </CardSchemeTotals>\n</madaReconciliationResult>").toString();
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    private static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws Exception {
        Terminal t = start(args.length > 0 ? Integer.parseInt(args[0]) : 6100);
        System.out.println("Card terminal stand-in on 127.0.0.1:" + t.port());
        Thread.currentThread().join();
    }
}
