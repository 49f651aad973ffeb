/*
 * Parses a list of items from a pull-XML response and builds the form request that asks for them.
 * parse accepts only the nested path col, dcl, sh, and at sh it hands over to a group reader. The
 * group reader passes elements at the group level to acceptGroup. For each sths child, an item
 * reader creates, fills and filters one item per sth element. Subclasses supply createItem,
 * acceptItem and acceptGroup. SlotItemBase builds the request document with the same col/dcl/sh
 * nesting and can be parceled, and SlotRecord adds the concrete slot fields.
 */
package app.parse.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

import app.bundle.parcel.Parcelled;
import app.bundle.parcel.Valued;
import app.devicestate.IntValue;
import app.mime.ParsedLoader;
import app.net.http.codec.body.content.FormBody;
import app.net.task.XmlHelper.XmlRequestBuilder;
import app.util.StringUtils;
import app.util2.ContextHelper;
import app.util2.ParcelUtils;
import app.util2.XmlPullReader;
import app.util2.XmlPullReader.PullAction;
import app.util2.XmlPullReader.PullHandler;
import app.util2.XmlPullReader.PullMember;

public abstract class ItemList<ItemType extends PullAction> extends ArrayList<ItemType> implements PullHandler {

    /**
     * Each sth child becomes one item whose index is the list size at that moment, so rejected
     * items leave no gap. If the first of two items is rejected, both are created with index 0.
     * The element counts as handled even when acceptItem refuses the item.
     */
    private PullAction newItemReader() {
        return new PullAction() {
            @Override
            public final boolean parse(XmlPullReader parser, int i) {
                if (parser.isChildAt(i) && parser.isTag("sth")) {
                    ItemType item = createItem(size());
                    parser.readChild(item);
                    if (acceptItem(item)) {
                        ItemList.this.add(item);
                    }
                    return true;
                } else {
                    return false;
                }
            }
        };
    }

    /**
     * parse creates a new empty AtomicReference for each sh element. The item reader is therefore
     * built on the first sths child and reused by any later sths children in the same group.
     */
    private final PullMember<AtomicReference<PullAction>> newItemGroupReader() {
        return new PullMember<AtomicReference<PullAction>>() {
            @Override
            public final boolean readItem(XmlPullReader parser, int i, AtomicReference<PullAction> reference) {
                if (parser.isAt(i)) {
                    return acceptGroup(parser);
                } else if (parser.isChildAt(i) && parser.isTag("sths")) {
                    // The second check inside the lock ensures that only one item reader is ever
                    // stored in the reference.
                    if (reference.get() == null) {
                        synchronized (this) {
                            if (reference.get() == null) {
                                reference.set(newItemReader());
                            }
                        }
                    }

                    parser.readChild(reference.get());
                    return true;
                } else {
                    return false;
                }
            }
        };
    }

    @Override
    public void ensureDefault() {
    }

    protected abstract ItemType createItem(int index);

    protected abstract boolean acceptItem(ItemType item);

    protected abstract boolean acceptGroup(XmlPullReader reader);

    /**
     * Accepts the path one level at a time: col at depth i, then dcl at i+1 only when col is at
     * position 0, then sh at i+2 only when dcl and col are at positions 0 and 1. Any other element
     * or depth returns false.
     */
    @Override
    public final boolean parse(XmlPullReader reader, int i) {
        if (reader.isChildAt(i)) {
            return reader.isTag("col");
        } else if (reader.isChildAt(i + 1)) {
            return reader.isTag("dcl") && reader.isTagAt("col", 0);
        } else if (reader.isChildAt(i + 2)) {
            if (reader.isTag("sh") && reader.isTagAt("dcl", 0) && reader.isTagAt("col", 1)) {
                reader.readInto(new AtomicReference<PullAction>(), this.newItemGroupReader());
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Request body part describing one slot query. Its three fields travel through a Parcel and
     * are written into the XML document by buildDocument.
     */
    public abstract static class SlotItemBase extends FormBody.DocumentPart {
        private final String slotName;
        private final String groupName;
        private final RequestData.Range slotSpec;

        /**
         * Reads in the same order writeToParcel writes: slot name, nullable group name, then
         * range. Changing one side without the other corrupts restored objects.
         */
        SlotItemBase(Parcel parcel) {
            this.slotName = ParcelUtils.readString(parcel);
            this.groupName = ParcelUtils.readStringOrNull(parcel);
            this.slotSpec = RequestData.Range.readRange(parcel);
        }

        SlotItemBase(String slotName, String groupName, RequestData.Range range) {
            this.slotName = slotName;
            this.groupName = groupName;
            this.slotSpec = range;
        }

        /**
         * Builds a loader that POSTs the slot request to url as the form parameter "xml" and holds
         * result as the object its response is parsed into.
         */
        @SuppressLint("MissingPermission")
        public static final <Result extends ItemList<?>> ParsedLoader.ParsedHolderLoader<Result> createQuery(ContextHelper contextHelper, String url, SlotItemBase slotItemBase, Result result) {
            ParsedLoader.ParsedHolderLoader<Result> parsedHolderLoader = new ParsedLoader.ParsedHolderLoader<>(contextHelper, result);
            parsedHolderLoader.setUrl(url);
            FormBody formBody = new FormBody();
            formBody.addParam("xml", slotItemBase);
            parsedHolderLoader.setPostBody(formBody);
            return parsedHolderLoader;
        }

        /**
         * Subclass hook, called with the sh node after the range bounds are appended.
         */
        abstract void writeSlot(Context context, XmlRequestBuilder builder, Node node);

        @Override
        protected final Document buildDocument(Context context) {
            XmlRequestBuilder builder = XmlRequestBuilder.forContext(context);
            Node root = builder.getNode();
            builder.appendUserGroup(root, this.slotName);

            // The col/dcl/sh lookup mirrors the path that ItemList.parse accepts on the response
            // side.
            Node cols = builder.findNode(root, "col");
            Node dcl = builder.findNode(cols, "dcl");
            builder.appendStringValue(dcl, "dclg", this.groupName);

            Node sh = builder.findNode(dcl, "sh");
            // When no sh node is found, neither the range bounds nor the subclass slot values are
            // written, but the document is still returned.
            if (sh != null) {
                builder.appendIntValue(sh, "lg", this.slotSpec.getLow());
                builder.appendIntValue(sh, "rg", this.slotSpec.getHigh());

                this.writeSlot(context, builder, sh);
            }

            return builder.getDocument();
        }

        @Override
        public void writeToParcel(Parcel p, int i) {
            ParcelUtils.writeString(p, this.slotName);
            // The group name is written with writeStringValue, which pairs with readStringOrNull
            // in the Parcel constructor.
            ParcelUtils.writeStringValue(p, this.groupName);
            RequestData.Range.writeRange(p, this.slotSpec);
        }
    }

    /**
     * Slot request carrying a result type, a time slot and a unit string resource id.
     */
    public static class SlotRecord extends SlotItemBase {
        private final int resultType;
        private final int timeSlot;
        private final int unitCode;

        /**
         * Parcelable creator that Android uses to rebuild a SlotRecord from a Parcel.
         */
        public static final Parcelable.Creator<SlotRecord> CREATOR = new Parcelled.Creator<SlotRecord>() {
            @Override
            public final SlotRecord createFromParcel(Parcel parcel) {
                return new SlotRecord(parcel);
            }

            @Override
            public final SlotRecord[] newArray(int size) {
                return new SlotRecord[size];
            }
        };

        /**
         * The three int fields follow the superclass fields, in the same order writeToParcel below
         * writes them.
         */
        private SlotRecord(Parcel parcel) {
            super(parcel);
            this.resultType = ParcelUtils.readInt(parcel);
            this.timeSlot = ParcelUtils.readInt(parcel);
            this.unitCode = ParcelUtils.readInt(parcel);
        }

        /**
         * resultType comes from the first value. The second value supplies both the time slot and
         * the unit resource id.
         */
        public <Type extends Valued & IntValue> SlotRecord(String slotName, String groupName, RequestData.Range range, Valued type, Type type2) {
            super(slotName, groupName, range);
            this.resultType = type.getValue();
            this.timeSlot = type2.getValue();
            this.unitCode = type2.getResId();
        }

        @Override
        final void writeSlot(Context context, XmlRequestBuilder builder, Node node) {
            builder.appendNamedValue(node, "t", Integer.toString(this.timeSlot), true);
            builder.appendNamedValue(node, "rtyp", Integer.toString(this.resultType), true);
            // The unit resource id is resolved to text with the given context each time the
            // document is built, so the request carries the resource text rather than the id.
            builder.appendStringValue(node, "unit", StringUtils.resourceText(context, this.unitCode));
        }

        @Override
        public final void writeToParcel(Parcel p, int i) {
            super.writeToParcel(p, i);
            ParcelUtils.writeInt(p, this.resultType);
            ParcelUtils.writeInt(p, this.timeSlot);
            ParcelUtils.writeInt(p, this.unitCode);
        }
    }
}
