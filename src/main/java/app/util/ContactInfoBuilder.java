/*
 * Turns the contacts of a ContactBook, loaded by id, into one flat list of display items. The
 * public constructor loads the book and calls buildSections at once. buildSections hands each
 * non-empty contact to InfoSection.populateFromContact, which appends a person item and then
 * address, phone, email and web groups, free texts and notes. Group headers and footers become
 * extra lines on the first and last item of each group, and each contact's block is marked first
 * and last. Each InfoItem renders its styled lines as HTML into a cached Spanned, while its
 * payload and kind tell a click handler what the item stands for.
 */
package app.util;

import android.content.Context;
import android.text.Spanned;

import app.resources.StringIds;
import app.util2.ContactBook;
import app.util2.ContactBook.Address;
import app.util2.ContactBook.AddressSection;
import app.util2.ContactBook.Contact;
import app.util2.ContactBook.TextItem;
import app.util2.DebugInfo;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

/**
 * A builder class to create an InfoSection from a contact card.
 */
public final class ContactInfoBuilder {
    /**
     * String modifier to style a string.
     */
    public enum TextStyle {
        /**
         * buildHtml wraps cwImportant lines in bold tags and cwItalic lines in italic tags, and
         * leaves lines of any other style as they are.
         */
        cwImportant,
        cwNormal,
        cwItalic
    }

    /**
     * Possible content of an information item.
     */
    public enum ItemKind {
        /**
         * Every InfoItem keeps a base kind fixed at construction and a current kind, which starts
         * as ctOther and changes only when a payload is set.
         */
        ctOther,
        ctPerson,
        ctAddress,
        ctPhone,
        ctWebsite,
        ctEmail,
        ctMemo,
        ctHtml,
        ctSeparator,
        ctFreeSpace,
        ctWebsiteLogo,
        ctAppDebugInfo
    }

    /**
     * Possible visual action of information items in UI.
     */
    public enum ContactAction {
        /**
         * The primary action is checked for the person item and the secondary one for address
         * items; cctNothing attaches no payload.
         */
        cctNothing,
        cctAddContact,
        cctOpenMaps
    }

    /**
     * Callback interface for clicks on information items.
     */
    public interface OnItemClickListener {
        /**
         * index is the item's stored index, which the only InfoItem constructor here sets to -1.
         */
        void onItemClick(Context context, InfoItem item, int index);
    }

    /**
     * Data holder for a single line of text with a style modifier.
     */
    public static final class StyledText {
        private final String text;
        private final TextStyle style;

        private StyledText(final String text, final TextStyle style) {
            this.text = text;
            this.style = style;
        }

        /**
         * A null text comes back as the empty string, so buildHtml can trim and pattern-match it
         * without a null check.
         */
        public final String getText() {
            return this.text != null ? this.text : "";
        }

        public final TextStyle getStyle() {
            return this.style;
        }
    }

    /**
     * Holds information about a related piece of information as item in UI.
     */
    public static final class InfoItem {
        /**
         * Holds one compiled tag pattern shared by all items, created on first use in
         * getHtmlPattern.
         */
        private static AtomicReference<Pattern> htmlPattern;
        private final int index;
        private final Context context;
        private final OnItemClickListener listener;
        /**
         * List order is render order; insertLine puts group headers in front of existing lines.
         */
        private final List<StyledText> lines = new ArrayList<StyledText>();
        private final ItemKind baseKind;
        private ItemKind kind = ItemKind.ctOther;
        /**
         * Starts as "", so getStringPayload gives "" and the other typed getters give null until a
         * payload is set.
         */
        private Object payload = "";
        /**
         * Built once on the first getSpanned call and never rebuilt, so every line must be added
         * before that call.
         */
        private Spanned spanned = null;
        /**
         * first and last mark the ends of one contact's block of items, not of a single group.
         */
        private boolean first = false;
        private boolean last = false;
        private boolean emphasized = false;

        /**
         * Clears the reused builder and joins the non-null lines with <br/>, wrapping each by its
         * style, then converts the text with StringUtils.htmlToSpanned. Example: an important
         * "Acme" and a normal "Main St\nSuite 4" give "<b>Acme</b><br/>Main St<br/>Suite 4". A
         * null item yields the conversion of an empty string.
         */
        private static final Spanned buildHtml(final Context ctx, final InfoItem item, final StringBuilder str1) {
            str1.setLength(0);

            if (item != null) {
                final Pattern pattern;
                final int n = item.getLineCount();

                // With no lines there is nothing to match, so the shared pattern is not fetched or
                // compiled.
                if (n == 0) {
                    pattern = null;
                } else {
                    pattern = InfoItem.getHtmlPattern();
                }
                for (int i = 0; i < n; ++i) {
                    final StyledText line = item.getLine(i);
                    if (line != null) {
                        // A break goes in only after text already appended, so a skipped null line
                        // never leaves a leading <br/>.
                        if (str1.length() > 0) {
                            str1.append("<br/>");
                        }

                        String str2 = line.getText();

                        // Plain text (without HTML tags) gets its line breaks converted
                        if (pattern != null && !pattern.matcher(str2).matches()) {
                            // The optional \r turns both LF and CRLF breaks into one <br/>.
                            str2 = str2.trim().replaceAll("\\r?\\n", "<br/>");
                        }
                        // Every StyledText made in this file has a non-null style; switching on a
                        // null enum would throw.
                        switch (line.getStyle()) {
                            case cwImportant:
                                str1.append("<b>").append(str2).append("</b>");
                                break;
                            case cwItalic:
                                str1.append("<i>").append(str2).append("</i>");
                                break;
                            default:
                                str1.append(str2);
                                break;
                        }
                    }
                }
            }

            return StringUtils.htmlToSpanned(ctx, str1.toString());
        }

        private final void addLine(final StyledText line) {
            this.addLine(line, false);
        }

        /**
         * The emphasized flag is sticky: once any call passes true it stays set, even when that
         * call's line is null and dropped.
         */
        private final void addLine(final StyledText line, final boolean emphasized) {
            this.emphasized = this.emphasized || emphasized;
            if (line != null) {
                this.lines.add(line);
            }
        }

        /**
         * Sets the kind explicitly, unlike setPayload, which resets the kind to baseKind.
         */
        private final void setPayloadAndKind(final Object payload, final ItemKind kind) {
            this.payload = payload;
            this.kind = kind;
        }

        private final void setFirst(final boolean b) {
            this.first = b;
        }

        /**
         * Puts the line at position 0, above all lines added so far; used for group headers.
         */
        private final void insertLine(final StyledText styledText) {
            if (styledText != null) {
                this.lines.add(0, styledText);
            }
        }

        private final void setLast(final boolean b) {
            this.last = b;
        }

        /**
         * Creates the shared pattern on first use and returns the same one afterwards; the second
         * null check runs under the lock on ContactInfoBuilder.class.
         */
        private static final Pattern getHtmlPattern() {
            if (InfoItem.htmlPattern == null) {
                synchronized (ContactInfoBuilder.class) {
                    if (InfoItem.htmlPattern == null) {
                        InfoItem.htmlPattern = new AtomicReference<Pattern>(StringUtils.compilePattern(".*<[a-zA-Z0-9-_/]+>.*", 32));
                    }
                }
            }
            return InfoItem.htmlPattern.get();
        }

        /**
         * Every item starts with kind ctOther whatever its base kind, index -1 and no listener.
         */
        private InfoItem(final Context ctx, final ItemKind kind) {
            this.context = ctx;
            this.baseKind = kind;
            this.index = -1;
            this.listener = null;
        }

        /**
         * Returns null for an index outside 0 to getLineCount() - 1 instead of throwing.
         */
        public final StyledText getLine(final int n) {
            StyledText line = null;

            if (n >= 0 && n < this.getLineCount()) {
                line = this.lines.get(n);
            }
            return line;
        }

        /**
         * Each typed getter returns null, or "" for strings, when the payload holds another type.
         */
        public final Address getAddressData() {
            return (this.payload instanceof Address) ? (Address) this.payload : null;
        }

        /**
         * Returns true only when a listener was present and got the click.
         */
        public final boolean performClick(final Context ctx) {
            if (this.listener != null) {
                this.listener.onItemClick(ctx, this, this.index);
                return true;
            }
            return false;
        }

        /**
         * Besides storing the payload, makes the current kind equal the base kind; pairItem's base
         * kind is ctPhone when it has a number, so its kind becomes ctPhone.
         */
        public final void setPayload(final Object payload) {
            this.payload = payload;
            this.kind = this.baseKind;
        }

        public final Contact getContactData() {
            return (this.payload instanceof Contact) ? (Contact) this.payload : null;
        }

        public final String getStringPayload() {
            return (this.payload instanceof String) ? (String) this.payload : "";
        }

        public final URI getUriPayload() {
            return (this.payload instanceof URI) ? (URI) this.payload : null;
        }

        public final ItemKind getKind() {
            return this.kind;
        }

        /**
         * Lazily builds and caches the rendered text; addItem calls this when an item is added.
         */
        public final Spanned getSpanned() {
            if (this.spanned == null) {
                final StringBuilder str1 = new StringBuilder();
                this.spanned = InfoItem.buildHtml(this.context, this, str1);
            }
            return this.spanned;
        }

        public final ItemKind getBaseKind() {
            return this.baseKind;
        }

        public final boolean isFirst() {
            return this.first;
        }

        /**
         * True only when an emphasized line was added and exactly one line exists; here only the
         * imprint website item adds an emphasized line.
         */
        public final boolean isSoleEmphasized() {
            return this.emphasized && this.lines.size() == 1;
        }

        public final boolean isLast() {
            return this.last;
        }

        public final int getLineCount() {
            return this.lines.size();
        }
    }

    /**
     * Holds information about a related group of information items in UI.
     */
    public static class InfoSection {
        /**
         * Flat list for all contacts together, including separator and free-space items that
         * buildSections puts in directly.
         */
        private final List<InfoItem> items = new ArrayList<InfoItem>();
        /**
         * Set from the first contact that runs while it is still null; later contacts leave it
         * unchanged.
         */
        public String title = null;

        /**
         * Returns null for a null or empty address. It adds up to three street lines, then the
         * locality, region, country and code. US style puts city, then state and zip, on one line,
         * so "Springfield", "IL" and "62701" give "Springfield, IL 62701". Other addresses put zip
         * before city, as "10115 Berlin", with the state on its own line.
         */
        private static final InfoItem addressItem(final Context ctx, final Address address,
                                                  final ContactAction contactAction,
                                                  final Contact contact) {
            if (address != null && !address.isEmpty()) {
                final InfoItem item = new InfoItem(ctx, ItemKind.ctAddress);
                String str1 = null;

                addLine(item, address.getStreet(), TextStyle.cwNormal);
                addLine(item, address.getStreet2(), TextStyle.cwNormal);
                addLine(item, address.getStreet3(), TextStyle.cwNormal);
                if (address.isUsAddress()) {
                    str1 = StringUtils.joinWithSeparator(", ", new String[]{
                            address.getCity(),
                            joinNonEmpty(joinNonEmpty(null, address.getState()), address.getZip())
                    });
                } else {
                    addLine(item, joinNonEmpty(joinNonEmpty(null, address.getZip()), address.getCity()), TextStyle.cwNormal);
                    str1 = address.getState();
                }
                addLine(item, str1, TextStyle.cwNormal);
                addLine(item, address.getCountry(), TextStyle.cwNormal);
                addLine(item, address.getCode(), TextStyle.cwNormal);
                // With cctOpenMaps the address is the payload; with cctAddContact the whole
                // contact is, with kind ctPerson; otherwise the payload stays "" and the kind
                // ctOther.
                if (contactAction == ContactAction.cctOpenMaps) {
                    item.setPayloadAndKind(address, ItemKind.ctAddress);
                } else if (contactAction == ContactAction.cctAddContact) {
                    item.setPayloadAndKind(contact, ItemKind.ctPerson);
                }
                return item;
            }
            return null;
        }

        /**
         * Returns null for null or empty text, which lets addGroup skip the entry.
         */
        private static final InfoItem textItem(final Context ctx, final String str, final ItemKind kind,
                                               final TextStyle textStyle) {
            if (hasText(str)) {
                InfoItem item = new InfoItem(ctx, kind);

                addLine(item, str, textStyle);
                return item;
            }

            return null;
        }

        /**
         * Never returns null, so an item with no values gets no lines, and addItem drops it unless
         * a group header lands on it. Each pair is a label and a value: "T" and "555 0100" give "T
         * 555 0100". A label with an empty value adds nothing, and a null label with a value adds
         * the bare value.
         */
        private static final InfoItem pairItem(final Context ctx, final String str1, final String str2,
                                               final TextStyle textStyle1, final String str4,
                                               final String str3, final TextStyle textStyle2) {
            final InfoItem item = new InfoItem(ctx, (hasText(str2)) ? ItemKind.ctPhone : ItemKind.ctOther);

            item.setPayload(str2);
            addPairLine(item, str1, str2, textStyle1);
            addPairLine(item, str4, str3, textStyle2);
            return item;
        }

        /**
         * After setPayload stores the URI, the kind becomes the given base kind; a null URI gives
         * null text and so no item.
         */
        private static final InfoItem uriItem(final Context ctx, final URI uri,
                                              final ItemKind kind, final TextStyle styleText) {
            final InfoItem item = textItem(ctx, uriToString(uri), kind, styleText);
            if (item != null) {
                item.setPayload(uri);
            }
            return item;
        }

        /**
         * The address text itself is the payload, and the kind becomes the given base kind, such
         * as ctEmail.
         */
        private static final InfoItem createLinkItem(final Context ctx, final String str,
                                                     final ItemKind kind, final TextStyle textStyle) {
            InfoItem item = textItem(ctx, str, kind, textStyle);
            if (item != null) {
                item.setPayload(str);
            }
            return item;
        }

        /**
         * Joins with one space and never returns null. Example: joinNonEmpty(null, "Dr") is "Dr",
         * and joining that with "Ann" gives "Dr Ann"; two empty inputs give "", which addLine then
         * drops.
         */
        private static final String joinNonEmpty(final String str1, final String str2) {
            if (hasText(str1)) {
                return (hasText(str2)) ? str1 + ' ' + str2 : str1;
            } else if (!hasText(str2)) {
                return "";
            }
            return str2;
        }

        private static final String uriToString(final URI uri) {
            return (uri != null) ? uri.toString() : null;
        }

        protected InfoSection() {
        }

        /**
         * i0 records where this contact's items start, so the first and last flags set at the end
         * cover only its own items. The title comes from the company name, or else "First Last",
         * the last name only, the first name only, or "Contact".
         */
        private final void populateFromContact(final Context ctx, final Contact contact,
                                               final ContactAction contactActionDefault,
                                               final ContactAction contactActionLong) {
            final int i0 = this.items.size();
            final String str1 = contact.getCompany().getName();
            final String str2 = contact.getPerson().getFirstName();
            final String str3 = contact.getPerson().getLastName();
            {
                if (this.title == null) {
                    if (str1 == null) {
                        if (str3 != null) {
                            this.title = (str2 != null) ? str2 + ' ' + str3 : str3;
                        } else if (str2 != null) {
                            this.title = str2;
                        } else {
                            this.title = "Contact";
                        }
                    } else {
                        this.title = str1;
                    }
                }

                // Lines follow this call order, and empty fields add nothing; the item gets the
                // contact as payload only when the primary action is cctAddContact.
                InfoItem personInfoItem = new InfoItem(ctx, ItemKind.ctPerson);

                addLine(personInfoItem, contact.getPerson().getNickname(), TextStyle.cwImportant);
                addLine(personInfoItem, contact.getCompany().getName(), TextStyle.cwImportant);
                addLine(personInfoItem,
                        joinNonEmpty(joinNonEmpty(joinNonEmpty(null, contact.getPerson().getPrefix()),
                                contact.getPerson().getFirstName()), contact.getPerson().getMiddleName()),
                        TextStyle.cwNormal
                );
                addLine(personInfoItem, contact.getPerson().getLastName(), TextStyle.cwImportant);
                addLine(personInfoItem, contact.getCompany().getPosition(), TextStyle.cwNormal);
                addLine(personInfoItem, contact.getPerson().getSuffix(), TextStyle.cwNormal);
                addLine(personInfoItem, contact.getCompany().getDepartment(), TextStyle.cwNormal);
                addLine(personInfoItem, contact.getCompany().getOffice(), TextStyle.cwNormal);
                addLine(personInfoItem, contact.getPerson().getDisplayName(), TextStyle.cwImportant);

                if (contactActionDefault == ContactAction.cctAddContact) {
                    personInfoItem.setPayloadAndKind(contact, ItemKind.ctPerson);
                }
                addItem(personInfoItem);

                final AddressSection addrSection = contact.getAddresses();

                // Addresses use the secondary action; null entries for empty addresses are skipped
                // when addGroup places the header and footer.
                addGroup(ctx, new InfoItem[]{
                                addressItem(ctx, addrSection.getWorkAddress(), contactActionLong, contact),
                                addressItem(ctx, addrSection.getPrivateAddress(), contactActionLong, contact),
                                addressItem(ctx, addrSection.getOtherAddress(), contactActionLong, contact)
                        }, addrSection.getHeader(),
                        addrSection.getFooter()
                );

                // The first pair item is never null, so the phone header always goes onto it.
                addGroup(ctx, new InfoItem[]{
                                pairItem(ctx, "T", contact.getPhones().getPrivatePhone(), TextStyle.cwNormal, "F", contact.getPhones().getPrivateFax(), TextStyle.cwNormal),
                                pairItem(ctx, "C", contact.getPhones().getMainPhone(), TextStyle.cwNormal, null, null, TextStyle.cwNormal),
                                pairItem(ctx, "T", contact.getPhones().getWorkPhone(), TextStyle.cwNormal, "F", contact.getPhones().getWorkFax(), TextStyle.cwNormal),
                                pairItem(ctx, "M", contact.getPhones().getIPhone(), TextStyle.cwNormal, null, null, TextStyle.cwNormal),
                                pairItem(ctx, "M", contact.getPhones().getMobile(), TextStyle.cwNormal, null, null, TextStyle.cwNormal),
                                pairItem(ctx, null, contact.getPhones().getOtherPhone(), TextStyle.cwNormal, "P", contact.getPhones().getPager(), TextStyle.cwNormal)
                        },
                        contact.getPhones().getHeader(), contact.getPhones().getFooter()
                );

                addGroup(ctx, new InfoItem[]{
                                createLinkItem(ctx, contact.getEmails().getWorkEmail(), ItemKind.ctEmail, TextStyle.cwNormal),
                                createLinkItem(ctx, contact.getEmails().getPrivateEmail(), ItemKind.ctEmail, TextStyle.cwNormal),
                                createLinkItem(ctx, contact.getEmails().getOtherEmail(), ItemKind.ctEmail, TextStyle.cwNormal)
                        },
                        contact.getEmails().getHeader(), contact.getEmails().getFooter()
                );

                addGroup(ctx, new InfoItem[]{
                                uriItem(ctx, contact.getUrls().getHomepage(), ItemKind.ctWebsite, TextStyle.cwNormal),
                                uriItem(ctx, contact.getUrls().getWorkUrl(), ItemKind.ctWebsite, TextStyle.cwNormal),
                                uriItem(ctx, contact.getUrls().getPrivateUrl(), ItemKind.ctWebsite, TextStyle.cwNormal),
                                uriItem(ctx, contact.getUrls().getOtherUrl(), ItemKind.ctWebsite, TextStyle.cwNormal),
                        }, contact.getUrls().getHeader(),
                        contact.getUrls().getFooter()
                );

                // Each text gets its own item with base kind ctHtml; with no payload set, getKind
                // still reports ctOther.
                for (final TextItem textItem : contact.getTexts()) {
                    personInfoItem = new InfoItem(ctx, ItemKind.ctHtml);
                    addLine(personInfoItem, textItem.getText(), TextStyle.cwNormal);
                    addItem(personInfoItem);
                }
                personInfoItem = new InfoItem(ctx, ItemKind.ctMemo);
                addLine(personInfoItem, contact.getNotes(), TextStyle.cwNormal);
                addItem(personInfoItem);

                // i1 is the last index; when nothing was added for this contact, no flags are set.
                final int i1 = this.items.size() - 1;

                if (this.items.size() > i0) {
                    this.items.get(i0).setFirst(true);
                    this.items.get(i1).setLast(true);
                }
            }
        }

        /**
         * Puts title1 above the first non-null item and title2 below the last, which may be the
         * same item. If every entry is null, both titles go onto a new item that is never added,
         * so an empty group shows nothing. Items are then added in array order; null and lineless
         * ones are dropped by addItem.
         */
        private final void addGroup(final Context ctx, final InfoItem[] items,
                                    final String title1, final String title2) {
            InfoItem firstItem = null;
            InfoItem lastItem = null;

            for (final InfoItem item : items) {
                if (item != null) {
                    if (firstItem == null) {
                        firstItem = item;
                    }
                    lastItem = item;
                }
            }

            if (firstItem == null) {
                firstItem = new InfoItem(ctx, ItemKind.ctOther);
            }
            if (lastItem == null) {
                lastItem = firstItem;
            }

            addLeadingLine(firstItem, title1, TextStyle.cwImportant);
            addLine(lastItem, title2, TextStyle.cwImportant);
            for (final InfoItem item : items) {
                addItem(item);
            }
        }

        protected static final void addLine(final InfoItem item, final String line,
                                            final TextStyle textStyle) {
            addLineAt(item, line, textStyle, false);
        }

        /**
         * Ignores a null item and null or empty text; add set to true inserts at the front instead
         * of appending.
         */
        private static final void addLineAt(final InfoItem item, final String line,
                                            final TextStyle style, final boolean add) {
            if (hasText(line) && item != null) {
                if (!add) {
                    item.addLine(new StyledText(line, style));
                } else {
                    item.insertLine(new StyledText(line, style));
                }
            }
        }

        /**
         * Writes "label value" when both have text, nothing when only the label has text, and the
         * bare value when the label is empty.
         */
        private static final void addPairLine(final InfoItem item, final String str1,
                                              final String str2, final TextStyle style) {
            if (hasText(str1)) {
                if (hasText(str2)) {
                    addLine(item, str1 + ' ' + str2, style);
                }
            } else {
                addLine(item, str2, style);
            }
        }

        /**
         * Items without lines are dropped; the getSpanned call renders the HTML now, so lines
         * added afterwards do not show.
         */
        private final boolean addItem(final InfoItem item) {
            if (item != null && item.getLineCount() > 0) {
                item.getSpanned();
                this.items.add(item);
                return true;
            }
            return false;
        }

        private static final boolean hasText(final String str) {
            return StringUtils.isNotEmpty(str);
        }

        private static final void addLeadingLine(final InfoItem item, final String line,
                                                 final TextStyle style) {
            addLineAt(item, line, style, true);
        }

        /**
         * Returns the live list; buildSections adds items to it directly.
         */
        public final List<InfoItem> getItems() {
            return this.items;
        }
    }

    /**
     * One InfoSection holds the items of every contact.
     */
    private final InfoSection sections = new InfoSection();
    private final boolean showImprint;
    private final ContactAction primaryAction;
    private final ContactAction secondaryAction;

    /**
     * Empty contacts are skipped, and a separator goes between contacts, never before the first
     * one.
     */
    private final void buildSections(final Context ctx, final ContactBook contactBook) {
        for (final Contact contact : contactBook.getContacts()) {
            if (!contact.isEmpty()) {
                if (this.sections.getItems().size() > 0) {
                    this.sections.getItems().add(new InfoItem(ctx, ItemKind.ctSeparator));
                }
                this.sections.populateFromContact(ctx, contact, this.primaryAction, this.secondaryAction);
            }
        }
        // These items bypass addItem, so the version item is added even with no lines and its HTML
        // is built lazily.
        if (this.showImprint) {
            final InfoItem websiteItem = new InfoItem(ctx, ItemKind.ctWebsiteLogo);

            // setPayload also sets the kind to the base kind ctWebsiteLogo.
            websiteItem.setPayload(StringUtils.parseUri(StringUtils.resourceText(ctx, StringIds.cs_imprint_url)));

            final InfoItem appInfoItem = new InfoItem(ctx, ItemKind.ctOther);
            final List<String> lines = new ArrayList<String>();

            DebugInfo.appendVersionInfo(ctx, lines);
            for (final String str : lines) {
                appInfoItem.addLine(new StyledText(str, TextStyle.cwItalic));
            }

            final InfoItem lastItem = ListUtils.getOrNull(this.sections.getItems(), this.sections.getItems().size() - 1);

            // If the list ends with a contact's last item, the block is extended: that item loses
            // its last flag and the version item becomes the new end. Otherwise the version item
            // starts and ends its own block.
            if (lastItem != null && lastItem.isLast()) {
                lastItem.setLast(false);
                appInfoItem.setFirst(false);
            } else {
                appInfoItem.setFirst(true);
            }
            appInfoItem.setLast(true);
            // Added with emphasized true, so the website item reports isSoleEmphasized as long as
            // this is its only line.
            websiteItem.addLine(new StyledText("imprint", TextStyle.cwNormal), true);
            this.sections.getItems().add(websiteItem);
            this.sections.getItems().add(appInfoItem);
        }
        // Free-space items pad the list at both ends only when it has content, so an empty book
        // gives an empty list.
        if (this.sections.getItems().size() > 0) {
            this.sections.getItems().add(0, new InfoItem(ctx, ItemKind.ctFreeSpace));
            this.sections.getItems().add(new InfoItem(ctx, ItemKind.ctFreeSpace));
        }
    }

    private ContactInfoBuilder(final ContactAction primaryAction, final ContactAction secondaryAction,
                               final boolean b) {
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.showImprint = b;
    }

    /**
     * Loads the ContactBook for contactId and builds all items at once; b decides whether the
     * imprint and version items are added.
     */
    public ContactInfoBuilder(final Context ctx, final int contactId,
                              final ContactAction primaryAction, final ContactAction secondaryAction,
                              final boolean b) {
        this(primaryAction, secondaryAction, b);
        this.buildSections(ctx, new ContactBook(ctx, contactId));
    }

    /**
     * Returns the section filled in during construction; all its items already exist when this is
     * called.
     */
    public final InfoSection getSections() {
        return this.sections;
    }
}
