/*
 * Keeps a bounded history of decoded barcode results in an XML document and opens entries through
 * a launcher or platform intents. A scan enters through addScanResult, which casts the parsed
 * result by type, appends an "e" element with a "c" child holding titles and type-specific
 * attributes, trims the oldest entries, opens the new entry and saves the file. The in-memory
 * items list mirrors the "e" children of the list element in document order, oldest first, and
 * every add or remove changes both together. listItems builds display rows whose payload is an
 * index into items, and openItem and removeItem take that index back, so rows must be rebuilt
 * after a removal shifts later indices down. Each open method gives the ResultActionLauncher the
 * first chance and falls back to an intent or dialog depending on its answer.
 */
package app.qrcode.history;

import android.content.Context;
import android.graphics.Bitmap;

import app.res2.ResourceIds;
import app.qrcode.history.scan.ScanResult2;
import app.crypto.AesEncryptor;

import com.google.zxing.Result;

import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.CalendarParsedResult;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.GeoParsedResult;
import com.google.zxing.client.result.ISBNParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.ProductParsedResult;
import com.google.zxing.client.result.SMSParsedResult;
import com.google.zxing.client.result.TelParsedResult;
import com.google.zxing.client.result.TextParsedResult;
import com.google.zxing.client.result.URIParsedResult;
import com.google.zxing.client.result.WifiParsedResult;

import app.util.ArrayUtils;
import app.util.DateTimeUtils;
import app.util.ImageRequest;
import app.util.IntentUtils;
import app.util.ListUtils;
import app.util.MathUtils;
import app.util.StringUtils;
import app.intent.option.StorageType;
import app.util2.PathUtil;
import app.util2.XmlHelper;

import de.zentedor.tools.ui.FormDialog;
import de.zentedor.tools.ui.ResultListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public final class HistoryStore {
    /**
     * Directory, file name and storage type are passed to PathUtil to locate the history file;
     * getInstance fixes them, the two-argument constructor leaves them null.
     */
    private final String directory;

    private final String fileName;
    private final StorageType storage;
    /**
     * DOM tree that holds all entries; every add, rename or remove edits it in place and save
     * writes the whole tree out.
     */
    private final Document document;
    /**
     * Entry elements in document order, oldest at index 0 and newest last; indices here are the
     * payloads handed out by listItems.
     */
    private final List<Node> items = new ArrayList<>();
    private final Node root;
    /**
     * Parent element of all entry elements; removals must detach from here and from items together
     * so the two stay in step.
     */
    private final Node listNode;
    /**
     * Upper bound on stored entries; addEntry and setMaxItems drop from the front of items once
     * the count goes beyond it.
     */
    private int maxItems = 64;
    /**
     * Launcher consulted before every fallback; getInstance compares it by reference to decide
     * whether the cached store can be reused.
     */
    private ResultActionLauncher filter;
    /**
     * When true, buildItem tags each row with the platform delete drawable id.
     */
    private boolean deleteMode = false;
    /** Told when a text or Wi-Fi result's dialog closes. */
    private ResultListener dialogListener = null;
    /**
     * Built lazily by getCipher and shared by all instances, so every store encrypts and decrypts
     * Wi-Fi passwords with the same spec.
     */
    private static AesEncryptor.CipherSpec cipherSpec = null;

    /**
     * Cached store returned by getInstance until a different launcher is passed.
     */
    private static HistoryStore instance = null;

    public HistoryStore(Context context, ResultActionLauncher filter,
                         String directory, String fileName, StorageType storage) {
        this.directory = directory;
        this.fileName = fileName;
        this.storage = storage;
        this.filter = filter;
        // Asks PathUtil with create set; a null file or unparsable content falls back to a new
        // empty document below.
        File file = getFile(context, true);
        Document document = file != null ? XmlHelper.parseFile(file) : null;
        if (document != null) {
            this.document = document;
        } else {
            XmlHelper.DocumentNode documentNode = XmlHelper.createXml();
            this.document = documentNode != null ? documentNode.getDocument() : null;
        }
        this.root = XmlHelper.getRoot(this.document);
        // This tests the local parsed document, not the field, so only a loaded file is scanned
        // for existing entries; a new document gets a freshly appended list element instead.
        if (document != null) {
            this.listNode = XmlHelper.findChild(this.root, "list");
            // Loads existing entries in file order, which keeps the oldest first as addEntry
            // relies on when trimming.
            for (Node node : XmlHelper.findChildren(this.listNode, "e")) {
                this.items.add(node);
            }
        } else {
            this.listNode = XmlHelper.appendElement(this.document, this.root, "list");
        }
    }

    public HistoryStore(Context context, ResultActionLauncher callback) {
        // Passes null for directory, file name and storage; getInstance uses the other constructor
        // with fixed values.
        this(context, callback, null, null, null);
    }

    /**
     * Returns null unless the object is an instance of the class, so addScanResult skips a case
     * whose parsed result has an unexpected type instead of throwing ClassCastException.
     */
    private static <T extends ParsedResult> T cast(ParsedResult object, Class<T> clazz) {
        if (object != null && clazz != null && clazz.isInstance(object)) {
            return clazz.cast(object);
        }
        return null;
    }

    private ImageRequest<Integer> buildItem(Node node, Integer index) {
        // Reads the display title from "tl", which renameUri may have changed, rather than the
        // scanned value kept in "tlc".
        Node found = XmlHelper.findChild(node, "c");
        String name = XmlHelper.getAttribute(found, "tl", "");
        // Format version defaults to 1 when "vs" is missing; version 1 keeps the raw "n" text,
        // later versions parse it as a compact timestamp.
        int version = XmlHelper.getInt(found, "vs", 1);
        String timestamp = XmlHelper.getAttribute(found, "n", "");
        if (version > 1) {
            Date date = DateTimeUtils.parseCompact(timestamp);
            // Only version 2 entries get the current offset added before formatting; writeTitles
            // writes version 3, which is formatted as parsed. For example a version 2 stamp with
            // an offset of 3600000 ms is shown one hour later.
            if (version <= 2) {
                long offset = DateTimeUtils.currentOffsetMillis(false);
                date = new Date(date.getTime() + offset);
            }
            // Style 1 is DateFormat.LONG for the date and 3 is DateFormat.SHORT for the time, in
            // the default locale.
            timestamp = SimpleDateFormat.getDateTimeInstance(1, 3).format(date);
        }
        // Both branches give the same name, date text and index payload; the delete branch also
        // stores the platform delete drawable id through setSampleSize.
        if (!this.deleteMode) {
            ImageRequest<Integer> request = new ImageRequest<Integer>();
            request.setName(name);
            request.setAlias(timestamp);
            request.setPayload(index);
            return request;
        }
        final ImageRequest<Integer> request2 = new ImageRequest<Integer>();
        request2.setName(name);
        request2.setAlias(timestamp);
        request2.setPayload(index);
        request2.setSampleSize(android.R.drawable.ic_delete);
        return request2;
    }

    public static final HistoryStore getInstance(Context context, ResultActionLauncher callback) {
        // Reuses the cached store only while the same launcher object is passed; any other
        // launcher, even an equal one, reloads the file into a new store.
        if (instance==null || instance.filter!=callback) {
            instance = new HistoryStore(
                    context,
                    callback,
                    "qrcode", "history.xml", StorageType.stInternalSd
            );
        }
        return instance;
    }

    /**
     * create is true only when loading in the constructor; save passes false.
     */
    private File getFile(Context context, boolean create) {
        return PathUtil.getFileByType(
                context,
                this.directory,
                this.fileName,
                create,
                this.storage
        );
    }

    private static List<String> newList() {
        return new ArrayList<String>();
    }

    // Appends a new entry and drops the oldest ones beyond max_items.
    private static Node addEntry(Document document, List<Node> list, Node node, int max_items, ItemType item_type) {
        // Returns the "c" child that callers fill with titles and data; a null type adds nothing
        // and returns null.
        Node contextNode = null;
        if (item_type != null) {
            Node entryNode = XmlHelper.appendElement(document, node, "e");
            // The type is stored as its ordinal, so openEntry and renameUri read it back with
            // ItemType.fromId.
            XmlHelper.setAttribute(document, entryNode, "t", item_type.getId());
            contextNode = XmlHelper.appendElement(document, entryNode, "c");
            list.add(entryNode);
            // Trimming from index 0 removes the oldest entries and never the one just appended, so
            // callers can still open list.size() - 1. With the default limit of 64, adding a 65th
            // entry drops the first.
            while (list.size() > max_items) {
                XmlHelper.removeChild(node, list.remove(0));
            }
        }
        return contextNode;
    }

    private boolean openEntry(Context context,
                              List<Node> list,
                              int index) {
        boolean handled = false;
        // An out-of-range index returns false without touching the document.
        if (ListUtils.hasIndex(list, index)) {
            Node node = list.get(index);
            // A missing or unknown "t" maps to atUnknown, which has no case below, so such entries
            // are never handled.
            ItemType item_type = ItemType.fromId(XmlHelper.getInt(node, "t", 0));
            Node contextNode = XmlHelper.findChild(node, "c");
            final int version = XmlHelper.getInt(contextNode, "vs", 1);
            // Since version 2 the scanned values are kept in "tlc"/"nc"
            String title = XmlHelper.getAttribute(contextNode, version > 1 ? "tlc" : "tl");
            String subTitle = XmlHelper.getAttribute(contextNode, version > 1 ? "nc" : "n");

            // Each open method gets the launcher plus title and subtitle already chosen by version
            // and returns whether the entry was dealt with; for several types a null launcher
            // counts as handled.
            switch (item_type) {
                case atAddressbook:
                    handled = openAddressbook(context, contextNode,
                            filter, title, subTitle, version);
                    break;
                case atCalendar:
                    handled = openCalendar(context, contextNode,
                            filter, title, subTitle, version);
                    break;
                case atUri:
                    handled = openUri(context, contextNode,
                            filter, title, subTitle, version);
                    break;
                case atText:
                    handled = openText(context, contextNode,
                            filter, title, subTitle, version);
                    break;
                case atGeo:
                    handled = openGeo(context, contextNode,
                            filter, title, subTitle, version);
                    break;
                case atSms:
                    handled = openSms(context, contextNode,
                            filter, title, subTitle, version);
                    break;
                case atEmail:
                    handled = openEmail(context, contextNode,
                            filter, title, subTitle, version);
                    break;
                case atIsbn:
                    handled = openIsbn(context, contextNode,
                            filter, title, subTitle, version);
                    break;
                case atProduct:
                    handled = openProduct(context, contextNode,
                            filter, title, subTitle, version);
                    break;
                case atPhone:
                    handled = openPhone(context, contextNode,
                            filter, title, subTitle, version);
                    break;
                case atWifi:
                    handled = openWifi(context, contextNode,
                            filter, title, subTitle, version);
                    break;
            }
        }
        return handled;
    }

    /**
     * tlc and nc keep the scanned values used when opening, tl is the display title renameUri may
     * overwrite, n is the creation timestamp and vs 3 marks the layout that openEntry and
     * buildItem check.
     */
    private static void writeTitles(Document document, Node contextNode, String detail, String subTitle) {
        XmlHelper.setAttribute(document, contextNode, "tlc", detail);
        XmlHelper.setAttribute(document, contextNode, "nc", subTitle);

        XmlHelper.setAttribute(document, contextNode, "tl", detail);
        XmlHelper.setAttribute(document, contextNode, "n", DateTimeUtils.nowTimestamp());
        XmlHelper.setAttribute(document, contextNode, "vs", 3);
    }

    private static void writeList(Document document, Node contextNode, String entityName, List<String> values) {
        writeEntries(document, contextNode, entityName, values, null);
    }

    private static void writeEntries(Document document,
                                     Node contextNode,
                                     String entityName,
                                     List<String> values,
                                     List<String> attrs) {
        // A null list writes no child element at all, while an empty list writes an empty one.
        if (values != null) {
            Node sub = XmlHelper.appendElement(document, contextNode, entityName);
            for (int i = 0; i < ListUtils.sizeOf(values); i++) {
                Node subSub = XmlHelper.appendElement(document, sub, "e");
                // Pairs each value with its type by index; the attrs list is read at the same
                // position even when it is null, as writeList passes.
                XmlHelper.setAttribute(document, subSub, "v", ListUtils.getOrNull(values, i));
                XmlHelper.setAttribute(document, subSub, "vt", ListUtils.getOrNull(attrs, i));
            }
        }
    }

    /**
     * Appends to the given lists instead of replacing them; passing both lists keeps them the same
     * length because each "e" adds one item to each.
     */
    private static void readEntries(Node node, String subName, List<String> values, List<String> attrs) {
        List<Node> found = XmlHelper.findChildren(XmlHelper.findChild(node, subName), "e");
        for (int i = 0; i < found.size(); i++) {
            Node item = found.get(i);
            if (values != null) {
                values.add(XmlHelper.getAttribute(item, "v"));
            }
            if (attrs != null) {
                attrs.add(XmlHelper.getAttribute(item, "vt"));
            }
        }
    }

    private static List<String> readList(Node node, String childName) {
        List<String> values = newList();
        readEntries(node, childName, values, null);
        return values;
    }

    // Each add method stores a new entry and opens it right away.
    private boolean addGeo(Context context, List<Node> list, double latitude, double longitude, double altitude) {
        // Title is latitude and longitude joined with ", ", for example 52.5 and 13.4 give "52.5,
        // 13.4"; altitude is stored but not shown in the title.
        Node node = addEntry(this.document, list, this.listNode, this.maxItems, ItemType.atGeo);
        writeTitles(this.document, node,
                StringUtils.joinWithSeparator(", ", new String[]{"" + latitude, "" + longitude}), null);
        XmlHelper.setAttribute(this.document, node, "lat", latitude);
        XmlHelper.setAttribute(this.document, node, "long", longitude);
        XmlHelper.setAttribute(this.document, node, "alt", altitude);
        // Opens the entry by reading it back from the document, so what was written is exactly
        // what is opened.
        return openEntry(context, list, list.size() - 1);
    }

    private boolean addIsbn(Context context, List<Node> list, String isbn) {
        Node node = addEntry(this.document, list, this.listNode, this.maxItems, ItemType.atIsbn);
        writeTitles(this.document, node, isbn, null);
        return openEntry(context, list, list.size() - 1);
    }

    private boolean addEmail(Context context, List<Node> list, String title, String subTitle, String text) {
        // Address goes to the title, subject to the subtitle and the message body to "v", matching
        // the arguments openEmail reads.
        Node node = addEntry(this.document, list, this.listNode, this.maxItems, ItemType.atEmail);
        writeTitles(this.document, node, title, subTitle);
        XmlHelper.setAttribute(this.document, node, "v", text);
        return openEntry(context, list, list.size() - 1);
    }

    private boolean addCalendar(Context context, List<Node> list, String title, String subTitle,
                                Date startDate, Date endDate, String summary) {
        Node node = addEntry(this.document, list, this.listNode, this.maxItems, ItemType.atCalendar);
        writeTitles(this.document, node, title, subTitle);
        // Dates are stored as millisecond values that openCalendar turns back into Date objects.
        XmlHelper.setAttribute(this.document, node, "start", DateTimeUtils.toMillis(startDate));
        XmlHelper.setAttribute(this.document, node, "end", DateTimeUtils.toMillis(endDate));
        // The summary argument is what addScanResult fills with the event location.
        XmlHelper.setAttribute(this.document, node, "v", summary);
        return openEntry(context, list, list.size() - 1);
    }

    private boolean addAddressbook(Context context, List<Node> list, String name, String nickName,
                                   List<String> addresses, List<String> addressTypes,
                                   List<String> phones, List<String> phoneTypes,
                                   List<String> emails, List<String> emailTypes) {
        Node node = addEntry(this.document, list, this.listNode, this.maxItems, ItemType.atAddressbook);
        // The organization from addScanResult arrives as nickName and becomes the subtitle.
        writeTitles(this.document, node, name, nickName);
        // Each group is written as parallel value and type entries that openAddressbook reads back
        // with readEntries.
        writeEntries(this.document, node, "addr", addresses, addressTypes);
        writeEntries(this.document, node, "phone", phones, phoneTypes);
        writeEntries(this.document, node, "email", emails, emailTypes);
        return openEntry(context, list, list.size() - 1);
    }

    private boolean addSms(Context context, List<Node> list, List<String> phones, String body) {
        Node node = addEntry(this.document, list, this.listNode, this.maxItems, ItemType.atSms);
        // Subject and body arrive already joined, and the numbers go into a "phone" list without
        // types.
        writeTitles(this.document, node, body, null);
        writeList(this.document, node, "phone", phones);
        return openEntry(context, list, list.size() - 1);
    }

    private boolean addPhone(Context context, List<Node> list, String phoneNumber) {
        Node node = addEntry(this.document, list, this.listNode, this.maxItems, ItemType.atPhone);
        writeTitles(this.document, node, phoneNumber, null);
        return openEntry(context, list, list.size() - 1);
    }

    // The wifi password is stored encrypted
    private boolean addWifi(Context context, List<Node> list, String ssid, String encryption, String password) {
        Node node = addEntry(this.document, list, this.listNode, this.maxItems, ItemType.atWifi);
        writeTitles(this.document, node, ssid, null);
        XmlHelper.setAttribute(this.document, node, "enc", encryption);
        // Encryption here and decryption in openWifi must use the same getCipher spec and
        // createCipherConfig settings, otherwise stored passwords cannot be read back.
        XmlHelper.setAttribute(this.document, node, "pw", getCipher().encrypt(context, createCipherConfig(), password));
        return openEntry(context, list, list.size() - 1);
    }

    private boolean addProduct(Context context, List<Node> list, String product) {
        Node node = addEntry(this.document, list, this.listNode, this.maxItems, ItemType.atProduct);
        writeTitles(this.document, node, product, null);
        return openEntry(context, list, list.size() - 1);
    }

    private boolean addText(Context context, List<Node> list, String text) {
        Node node = addEntry(this.document, list, this.listNode, this.maxItems, ItemType.atText);
        writeTitles(this.document, node, text, null);
        return openEntry(context, list, list.size() - 1);
    }

    private boolean addUri(Context context, List<Node> list, String uri) {
        Node node = addEntry(this.document, list, this.listNode, this.maxItems, ItemType.atUri);
        writeTitles(this.document, node, uri, null);
        return openEntry(context, list, list.size() - 1);
    }

    private boolean save(Context context) {
        // Writes the whole document without asking PathUtil to create the file; the result reports
        // whether XmlHelper saved it.
        return XmlHelper.saveFile(this.document, getFile(context, false));
    }

    private boolean removeAt(Context context, int index) {
        // The index is a position in items, as carried in the payload of rows from listItems.
        if (!ListUtils.hasIndex(this.items, index)) {
            return false;
        }
        // Removes the node from the document and then from items so both keep the same order; the
        // method returns true whatever save reports.
        XmlHelper.removeChild(this.listNode, this.items.get(index));
        this.items.remove(index);
        save(context);
        return true;
    }

    private static boolean openUrl(Context context, ResultActionLauncher filter, String url) {
        // Any URL ending in ".pdf" always goes to viewUriString. Other URLs, including null, count
        // as handled when there is no launcher or searchProduct returns true, and only a false
        // from the launcher leads to viewUriString.
        if ((url==null || !url.endsWith(".pdf")) &&
                (filter==null || filter.searchProduct(context, url))) {
            return true;
        }
        return IntentUtils.viewUriString(context, url);
    }

    private static boolean openSms(Context context, Node node, ResultActionLauncher filter, String title, String body, int version) {
        // Version 1 entries kept the text in the subtitle, later ones in the title.
        String text = version > 1 ? title : body;
        String[] phoneNumbers = ListUtils.toStringArrayOrNull(readList(node, "phone"));
        // A null launcher or a true from composeEmail ends here; only a false sends the text to
        // the numbers through sendSmsTo.
        return (filter == null || filter.composeEmail(context, phoneNumbers, text)) ||
                IntentUtils.sendSmsTo(context, text, phoneNumbers);
    }

    private static boolean openIsbn(Context context, Node node, ResultActionLauncher filter, String title, String body, int version) {
        // Version 1 entries have the scanned value in the subtitle.
        if (version <= 1) {
            title = body;
        }
        // If the launcher declines, the ISBN is appended to a fixed book search URL and passed
        // through openUrl, which consults the launcher again.
        if (filter != null && filter.openWifiSettings(context, title)) {
            return true;
        }
        return openUrl(context, filter, "http://books.google.de/books?isbn=" + title);
    }

    private static boolean openProduct(Context context, Node node, ResultActionLauncher filter, String title, String body, int version) {
        if (version <= 1) {
            title = body;
        }
        // A declined product ID is appended to a fixed web search URL and handed to openUrl.
        if (filter != null && filter.openWebSearch(context, title)) {
            return true;
        }
        return openUrl(context, filter, "http://www.google.de/#q=" + title);
    }

    private static boolean openPhone(Context context, Node node, ResultActionLauncher filter, String phoneNumber, String subTitle, int version) {
        // Dials through the intent only when a launcher exists and returns false; with no launcher
        // the entry counts as handled without dialing.
        if (filter != null && !filter.dialNumber(context, phoneNumber)) {
            return IntentUtils.dialPhone(context, phoneNumber);
        }
        return true;
    }

    private static boolean openEmail(Context context, Node node, ResultActionLauncher filter, String title, String body, int version) {
        // Title is the address, body the subject and text the message, as addEmail stored them.
        String text = XmlHelper.getAttribute(node, "v");
        // Same pattern as openPhone: a null launcher returns true, and only a refusing launcher
        // triggers sendEmail.
        if (filter != null && !filter.sendSms(context, title, body, text)) {
            return IntentUtils.sendEmail(context, title, body, text, true);
        }
        return true;
    }

    private boolean openWifi(Context context, Node node, ResultActionLauncher filter, String ssid, String title, int version) {
        boolean isOk;
        if (version <= 1) {
            ssid = title;
        }
        final String encryption = XmlHelper.getAttribute(node, "enc");
        String password = XmlHelper.getAttribute(node, "pw");
        // Decrypted with the same shared spec and config used when the entry was added.
        password = getCipher().decrypt(context, createCipherConfig(), password);
        // With no launcher the result is true and no dialog appears.
        isOk = filter == null || filter.saveContact(context, ssid, encryption, password);
        // A refusing launcher makes the network details, including the decrypted password, show in
        // a fullscreen dialog whose closing is reported to dialogListener.
        if (!isOk) {
            FormDialog dialog = new FormDialog();
            dialog.setMessage("SSID: " + ssid + "\r\nEncryption: " + encryption + "\r\nPassword: " + password);
            dialog.setOkButton();
            dialog.showFullscreen(context, dialogListener);
        }
        // Always true, whether the launcher took the entry, the dialog was shown or neither.
        return true;
    }

    private static boolean openAddressbook(Context context, Node node, ResultActionLauncher filter, String name, String nickName, int version) {
        List<String> addrValues = newList();
        List<String> addrTypes = newList();
        // Each read fills a value list and a type list of equal length, so the mapped type lists
        // below line up with their values.
        readEntries(node, "addr", addrValues, addrTypes);
        List<String> phoneValues = newList();
        List<String> phoneTypes = newList();
        readEntries(node, "phone", phoneValues, phoneTypes);
        List<String> emailValues = newList();
        List<String> emailTypes = newList();
        readEntries(node, "email", emailValues, emailTypes);
        // A launcher that saves the entry ends here; otherwise the type strings are mapped for the
        // contact intent.
        if (filter != null) {
            if (filter.saveAddressBookEntry(context, name, nickName, addrValues, addrTypes, phoneValues, phoneTypes, emailValues, emailTypes)) {
                return true;
            }
        }
        List<IntentUtils.PostalType> postalTypeList = new ArrayList<IntentUtils.PostalType>(addrTypes.size());
        Iterator<String> addrTypeIterator = addrTypes.iterator();
        while (addrTypeIterator.hasNext()) {
            String type = addrTypeIterator.next();
            // Case-insensitive mapping: "work" gives pttWork, "Home" gives pttHome, anything else
            // including null gives pttOther.
            postalTypeList.add(StringUtils.equalsIgnoreCase(type, "WORK") ? IntentUtils.PostalType.pttWork : StringUtils.equalsIgnoreCase(type, "HOME") ? IntentUtils.PostalType.pttHome : IntentUtils.PostalType.pttOther);
        }
        List<IntentUtils.PhoneType> phoneTypeList = new ArrayList<IntentUtils.PhoneType>(phoneTypes.size());
        Iterator<String> phoneTypeIterator = phoneTypes.iterator();
        while (phoneTypeIterator.hasNext()) {
            String type = phoneTypeIterator.next();
            // Matches WORK, HOME, FAX (mapped to fax work), MAIN, MOBILE or MOBIL, PAGER (work
            // pager) and MMS ignoring case; any other string gives ptOther. For example "mobil"
            // yields ptMobile and "cell" yields ptOther.
            phoneTypeList.add(StringUtils.equalsIgnoreCase(type, "WORK") ? IntentUtils.PhoneType.ptWork : StringUtils.equalsIgnoreCase(type, "HOME") ? IntentUtils.PhoneType.ptHome : StringUtils.equalsIgnoreCase(type, "FAX") ? IntentUtils.PhoneType.ptFaxWork : StringUtils.equalsIgnoreCase(type, "MAIN") ? IntentUtils.PhoneType.ptMain : !(StringUtils.equalsIgnoreCase(type, "MOBILE") || StringUtils.equalsIgnoreCase(type, "MOBIL")) ? StringUtils.equalsIgnoreCase(type, "PAGER") ? IntentUtils.PhoneType.ptWorkPager : StringUtils.equalsIgnoreCase(type, "MMS") ? IntentUtils.PhoneType.ptMms : IntentUtils.PhoneType.ptOther : IntentUtils.PhoneType.ptMobile);
        }
        List<IntentUtils.EmailType> emailTypeList = new ArrayList<IntentUtils.EmailType>(emailTypes.size());
        Iterator<String> emailTypeIterator = emailTypes.iterator();
        while (emailTypeIterator.hasNext()) {
            String type = emailTypeIterator.next();
            // WORK, HOME and MOBILE or MOBIL, ignoring case, get their own types; everything else
            // gets etOther.
            emailTypeList.add(StringUtils.equalsIgnoreCase(type, "WORK") ? IntentUtils.EmailType.etWork : StringUtils.equalsIgnoreCase(type, "HOME") ? IntentUtils.EmailType.etHome : !(StringUtils.equalsIgnoreCase(type, "MOBILE") || StringUtils.equalsIgnoreCase(type, "MOBIL")) ? IntentUtils.EmailType.etOther : IntentUtils.EmailType.etMobile);
        }
        // The insert intent is sent only when a launcher exists and refused; with no launcher the
        // mapped lists are built and true is returned without any intent.
        if (filter != null) {
            return IntentUtils.insertContactIntent(context, name, nickName, addrValues, null, null, null, postalTypeList, phoneValues, phoneTypeList, emailValues, emailTypeList);
        }
        return true;
    }

    private static boolean openGeo(Context context, Node node, ResultActionLauncher filter, String title, String body, int version) {
        // Missing coordinates default to 0.0, so an entry without them opens at latitude 0,
        // longitude 0.
        final double latitude = XmlHelper.getDouble(node, "lat", 0.0);
        final double longitude = XmlHelper.getDouble(node, "long", 0.0);
        final double altitude = XmlHelper.getDouble(node, "alt", 0.0);
        // A null launcher or one that accepts returns true; only a refusal opens the map intent,
        // which takes latitude and longitude but not altitude.
        if (filter == null || filter.openGeoLocation(
                context, latitude, longitude, altitude
        ))
        {
            return true;
        }
        return IntentUtils.openMapLocation(context, latitude, longitude);
    }

    private static boolean openCalendar(Context context, Node node, final ResultActionLauncher filter, String title, String body, int version) {
        // A missing start or end becomes 0 milliseconds, the Unix epoch.
        final Date startDate = new Date(XmlHelper.getLong(node, "start", 0L));
        final Date endDate = new Date(XmlHelper.getLong(node, "end", 0L));
        final String summary = XmlHelper.getAttribute(node, "v");
        // The launcher is called only when present; a refusal falls back to the calendar intent,
        // and no launcher counts as handled.
        if (filter != null && !filter.addCalendarEvent(context, title, body, startDate, endDate, summary))
        {
            return IntentUtils.createCalendarEventFromDates(context, title, body, startDate, endDate, summary);
        }
        return true;
    }


    private boolean openUri(Context context, Node node, ResultActionLauncher filter, String title, String body, int version) {
        // Version 1 kept the URI in the subtitle.
        final String uri = version > 1 ? title : body;
        // If searchBook declines or there is no launcher, openUrl decides, and with a null
        // launcher it returns true for any URL not ending in ".pdf".
        if (filter != null && filter.searchBook(context, uri))
            return true;

        return openUrl(context, filter, uri);
    }

    private boolean openText(Context context, Node node, ResultActionLauncher filter, String title, String text, int version) {
        final String fulltext = version > 1 ? title : text;
        // No launcher or an accepting openUri ends here, so the dialog appears only after a
        // refusal.
        if (filter == null || filter.openUri(context, fulltext))
            return true;

        // Non-empty text counts as handled even with a null context, where no dialog is shown;
        // empty or null text returns false.
        if (StringUtils.isNotEmpty(fulltext)) {
            if (context != null) {
                FormDialog dialog = new FormDialog();
                dialog.setMessage(fulltext);
                dialog.setOkButton();
                dialog.showFullscreen(context, dialogListener);
            }
            return true;
        }

        return false;
    }

    private static AesEncryptor.CipherSpec getCipher() {
        // Built once on first use and then returned on every call, so all instances share one spec
        // made from AES-256 CBC with PKCS7 padding, two fixed strings and two string resource ids.
        if (cipherSpec == null) {
            cipherSpec = new AesEncryptor.CipherSpec(
                    AesEncryptor.CipherMode.cmCBC,
                    AesEncryptor.KeySize.ks256,
                    AesEncryptor.PaddingMode.pmPKCS7,
                    "R8EOfqqXPc8J4iXB6COXvZK0uOVgsIaQ9IgwGdBCTss=",
                    "dc5YfRm/Zso+k3wZ5xDAZQ==",
                    ResourceIds.cs_zxing_string_qr_history_wifi_crypt_password,
                    ResourceIds.cs_zxing_string_qr_history_wifi_crypt_vector
            );
        }
        return cipherSpec;
    }

    private static AesEncryptor createCipherConfig() {
        // A new configuration on each call: AES-256 CBC with zero padding, the key used without
        // hashing and no IV stored with the ciphertext; addWifi and openWifi both pass it.
        AesEncryptor properties = new AesEncryptor();
        properties.setKeySize(AesEncryptor.KeySize.ks256);
        properties.setCipherMode(AesEncryptor.CipherMode.cmCBC);
        properties.setPaddingMode(AesEncryptor.PaddingMode.pmZeros);
        properties.setHashKey(false);
        properties.setIncludeIv(false);
        return properties;
    }

    public final List<ImageRequest<Integer>> listItems(SortOrder sortOrder) {
        final List<ImageRequest<Integer>> result = new ArrayList<ImageRequest<Integer>>();
        // otAscending lists oldest first; any other order, including otDescending, lists newest
        // first. Each row keeps its index in items, so the same entry gets the same payload in
        // either order.
        switch (sortOrder) {
            case otAscending:
                for (int i = 0; i < this.items.size(); i++) {
                    result.add(buildItem(this.items.get(i), i));
                }
                break;

            default:
                for (int i2 = this.items.size()-1; i2 >= 0; i2--) {
                    result.add(buildItem(this.items.get(i2), i2));
                }
                break;
        }
        return result;
    }

    public final void setMaxItems(int max_items) {
        // Clamps to at least 1, so 0 or a negative value keeps only the newest entry; for example
        // 10 entries and a limit of 3 drop the first 7. Nothing is saved here, so the trimmed
        // document is written on the next save.
        this.maxItems = MathUtils.max(max_items, 1);
        while (this.items.size() > this.maxItems) {
            XmlHelper.removeChild(this.listNode, this.items.remove(0));
        }
    }

    public final void renameUri(Context context, String touri, String newDescription) {
        boolean res = false;
        // Scans from newest to oldest and stops after the first URI entry whose scanned value
        // matches ignoring case, so older duplicates keep their title.
        for (int i=this.items.size()-1; !res && i>=0; i--) {
            final Node node = this.items.get(i);
            if (ItemType.fromId(XmlHelper.getInt(node, "t", 0)) == ItemType.atUri) {
                final Node xmlList = XmlHelper.findChild(node, "c");
                if (StringUtils.equalsIgnoreCase(touri, XmlHelper.getAttribute(xmlList, "tlc"))) {
                    // Only the display title changes; "tlc" still holds the URI used when the
                    // entry is opened.
                    XmlHelper.setAttribute(document, xmlList, "tl", newDescription);
                    res = true;
                }
            }
        }
        // The file is written only when an entry matched.
        if (res) {
            save(context);
        }
    }

    public final boolean isDeleteMode() {
        return this.deleteMode;
    }

    public final boolean addScanResult(final Context context,
                                       final Result result,
                                       final ScanResult2 scanResult,
                                       final Bitmap preview) {
        boolean handled = false;
        // Without both a raw result and a parsed scan result nothing is stored and false is
        // returned.
        if (result != null && scanResult != null) {
            final ParsedResultType resultType = scanResult.getResultType();
            final ParsedResult resultValue = scanResult.getParsedResult();
            switch (resultType) {
                case ADDRESSBOOK: {
                    AddressBookParsedResult value = cast(resultValue, AddressBookParsedResult.class);
                    if (value != null) {
                        // The first name becomes the title and the organization the subtitle; the
                        // other arrays are turned into lists for writeEntries.
                        handled = addAddressbook(context, this.items,
                                ArrayUtils.stringAt(value.getNames(), 0), value.getOrg(),
                                ArrayUtils.toList(value.getAddresses()),
                                ArrayUtils.toList(value.getAddressTypes()),
                                ArrayUtils.toList(value.getPhoneNumbers()),
                                ArrayUtils.toList(value.getPhoneTypes()),
                                ArrayUtils.toList(value.getEmails()),
                                ArrayUtils.toList(value.getEmailTypes()));
                    }
                    break;
                }
                case EMAIL_ADDRESS: {
                    EmailAddressParsedResult value = cast(resultValue, EmailAddressParsedResult.class);
                    if (value != null) {
                        handled = addEmail(context, this.items,
                                value.getEmailAddress(), value.getSubject(),
                                value.getBody());
                    }
                    break;
                }
                case TEL: {
                    TelParsedResult value = cast(resultValue, TelParsedResult.class);
                    if (value != null) {
                        handled = addPhone(context, this.items,
                                value.getNumber());
                    }
                    break;
                }
                case URI: {
                    URIParsedResult value = cast(resultValue, URIParsedResult.class);
                    if (value != null) {
                        handled = addUri(context, this.items,
                                value.getURI());
                    }
                    break;
                }
                case GEO: {
                    GeoParsedResult value = cast(resultValue, GeoParsedResult.class);
                    if (value != null) {
                        handled = addGeo(context, this.items,
                                value.getLatitude(), value.getLongitude(), value.getAltitude());
                    }
                    break;
                }
                case SMS: {
                    SMSParsedResult value = cast(resultValue, SMSParsedResult.class);
                    if (value != null) {
                        // Subject and body are joined by one space to form the stored text.
                        String body = StringUtils.joinWithSeparator(
                                " ",
                                new String[]{value.getSubject(), value.getBody()}
                        );
                        handled = addSms(context, this.items,
                                ArrayUtils.toList(value.getNumbers()),
                                body);
                    }
                    break;
                }
                case CALENDAR: {
                    CalendarParsedResult value = cast(resultValue, CalendarParsedResult.class);
                    if (value != null) {
                        // Summary becomes the title, description the subtitle and location the "v"
                        // attribute.
                        handled = addCalendar(context, this.items,
                                value.getSummary(), value.getDescription(),
                                value.getStart(), value.getEnd(),
                                value.getLocation());
                    }
                    break;
                }
                case TEXT: {
                    TextParsedResult value = cast(resultValue, TextParsedResult.class);
                    if (value != null) {
                        handled = addText(context, this.items,
                                value.getText());
                    }
                    break;
                }
                case ISBN: {
                    ISBNParsedResult value = cast(resultValue, ISBNParsedResult.class);
                    if (value != null) {
                        handled = addIsbn(context, this.items,
                                value.getISBN());
                    }
                    break;
                }
                case PRODUCT: {
                    ProductParsedResult value = cast(resultValue, ProductParsedResult.class);
                    if (value != null) {
                        handled = addProduct(context, this.items,
                                value.getProductID());
                    }
                    break;
                }
                case WIFI: {
                    WifiParsedResult value = cast(resultValue, WifiParsedResult.class);
                    if (value != null) {
                        handled = addWifi(context, this.items,
                                value.getSsid(), value.getNetworkEncryption(),
                                value.getPassword());
                    }
                    break;
                }
                // Result types without a case here are not stored and return false.
                default:
                    break;
            }
        }
        // The new entry is already in the document even when opening it returned false; in that
        // case it is written by the next save instead of now.
        if (handled) {
            save(context);
        }
        return handled;
    }

    public final void setDialogListener(ResultListener listener) {
        this.dialogListener = listener;
    }

    public final boolean removeItem(Context context, ImageRequest<Integer> item) {
        // A null item returns false; a row without a payload targets index 0, the oldest entry.
        return item != null
                ? removeAt(context, item.getPayload() != null ? item.getPayload() : 0)
                : false;
    }

    public final boolean openItem(Context context, ImageRequest<Integer> item) {
        // Uses the payload as an index into items, so rows must be rebuilt after a removal, since
        // later indices shift down by one.
        return item != null
                ? openEntry(context, this.items,
                item.getPayload() != null ? item.getPayload() : 0)
                : false;
    }

    public enum SortOrder {
        otAscending,
        otDescending;

        public static final SortOrder fromId(int i) {
            // Linear search by ordinal; an unknown id gives the first constant, for example 1
            // gives otDescending and 7 gives otAscending.
            boolean z = false;
            int i2 = 0;
            SortOrder[] values = values();
            while (!z && i2 < values.length) {
                if (i == values[i2].getId()) {
                    z = true;
                } else {
                    i2++;
                }
            }
            return !z ? values[0] : values[i2];
        }

        public final int getId() {
            return ordinal();
        }
    }

    /**
     * Ordinals are the ids stored in each entry's "t" attribute, so reordering or inserting
     * constants changes how saved files are read.
     */
    private enum ItemType {
        atUnknown,
        atAddressbook,
        atEmail,
        atPhone,
        atUri,
        atGeo,
        atSms,
        atCalendar,
        atText,
        atIsbn,
        atProduct,
        atWifi;

        public static final ItemType fromId(int i) {
            // Falls back to atUnknown for ids outside 0 to 11, which openEntry leaves unhandled.
            boolean z = false;
            int i2 = 0;
            ItemType[] values = values();
            while (!z && i2 < values.length) {
                if (i == values[i2].getId()) {
                    z = true;
                } else {
                    i2++;
                }
            }
            return z ? values[i2] : values[0];
        }

        public final int getId() {
            return ordinal();
        }
    }
}
