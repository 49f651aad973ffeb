/*
 * Parses an XML property list from an input stream into a tree of PlistNode objects with a
 * recursive pull-parser walk. parseElements fills one node and is given the tag name of its
 * enclosing container; it returns at that container's end tag, or after one value when the node is
 * not a container. Key tags create named child nodes whose single value is parsed by a recursive
 * call, and scalar tags either set the current node's value or, inside dicts and arrays, add
 * unnamed children. The tree is built once in the constructor and read through getRoot and the
 * PlistNode accessors.
 */
package app.util2;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class PlistParser {

    private enum PlistType {
        etUnknown,
        etPlist,
        etKey,
        etInteger,
        etString,
        etReal,
        etData,
        etDate,
        etDict,
        etArray,
        etTrue,
        etFalse;

        private static final Object[][] TAG_NAMES = {
                { PlistType.etPlist, "plist"},
                { PlistType.etKey, "key"},
                { PlistType.etInteger, "integer"},
                { PlistType.etString, "string"},
                { PlistType.etReal, "real"},
                { PlistType.etData, "data"},
                { PlistType.etDate, "date"},
                { PlistType.etDict, "dict"},
                { PlistType.etArray, "array"},
                { PlistType.etTrue, "true"},
                { PlistType.etFalse, "false"}
        };

        /**
         * Case-insensitive linear search over TAG_NAMES; a name not in the table gives etUnknown,
         * which parseElements passes over.
         */
        private static final PlistType fromTag(String tag) {
            PlistType result = PlistType.etUnknown;
            int index = 0;
            while ((result == PlistType.etUnknown) && (index < TAG_NAMES.length)) {
                if (tag.equalsIgnoreCase((String) TAG_NAMES[index][1])) {
                    result = (PlistType) TAG_NAMES[index][0];
                }
                index++;
            }
            return result;
        }

    }

    /**
     * Fills node, or creates the root when node is null, and returns it; parentTag names the
     * container whose end tag ends this call.
     */
    private static final PlistNode parseElements(XmlPullParser parser, PlistNode node, String parentTag)
            throws XmlPullParserException, IOException {
        PlistNode result = node;
        int eventType = -1;
        boolean stop = false;

        eventType = parser.getEventType();
        while ((eventType != XmlPullParser.END_DOCUMENT) && (!stop)) {
            // Handled start tags already leave the parser on the next event
            boolean advance = true;
            switch (eventType) {
            case XmlPullParser.START_TAG:
                String name = parser.getName();
                PlistType tag = PlistType.fromTag(name);
                switch (tag) {
                // Creates the root if there is none, moves off the plist start tag and keeps
                // filling the same node, waiting for the end tag named at the parser's new
                // position.
                case etPlist:
                    if (result==null) {
                        result=new PlistNode(tag);
                    }
                    parser.next();
                    result=parseElements(parser,result,parser.getName());
                    advance=false;
                    break;
                case etKey:
                    // nextText leaves the parser on the key's end tag, and next() steps past it so
                    // the recursive call starts at the value.
                    String key = XmlHelper.unescapeXml(parser.nextText());
                    parser.next();
                    // The key node starts as etUnknown, so the recursive call gives it exactly one
                    // value (a scalar, or a whole dict or array) and stops. Without a current node
                    // the keyed node itself becomes the result.
                    if (result==null) {
                        PlistNode childNode=new PlistNode(key);
                        result=parseElements(parser,childNode,null);
                    } else {
                        PlistNode childNode=result.addChild(new PlistNode(key));
                        parseElements(parser,childNode,null);
                    }
                    advance=false;
                    break;
                case etData:
                case etDate:
                case etFalse:
                case etInteger:
                case etReal:
                case etString:
                case etTrue:
                    String strValue = XmlHelper.unescapeXml(parser.nextText());
                    // Inside a dict or array the scalar becomes an unnamed child; otherwise it
                    // becomes the value of the current node, as for a keyed node.
                    if (result.isContainer()) {
                        PlistNode valueNode=result.addChild(new PlistNode(""));
                        valueNode.setTypedValue(tag, strValue);
                    } else {
                        result.setTypedValue(tag, strValue);
                    }
                    parser.next();
                    // A non-container node holds one value, so the loop ends once it has it.
                    stop=(stop) || (!result.isContainer());
                    advance=false;
                    break;
                case etDict:
                case etArray:
                    String displayName = parser.getName();
                    if (result==null) {
                        result=new PlistNode(tag);
                    }
                    // Taken before the type may change below: an etUnknown keyed node becomes a
                    // container here but must still stop after this one dict or array.
                    stop=!result.isContainer();
                    parser.next();
                    // An untyped keyed node, or the plist root, takes the container type itself
                    // and is parsed in place; a node that is already a dict or array gets a nested
                    // child container instead.
                    if ((result.getType()==PlistType.etUnknown) || (result.getType()==PlistType.etPlist)) {
                        result.setTypedValue(tag, null);
                        result=parseElements(parser,result,displayName);
                    } else {
                        PlistNode childNode=result.addChild(new PlistNode(tag));
                        parseElements(parser,childNode,displayName);
                    }
                    advance=false;
                    break;
                }
                break;
            case XmlPullParser.END_TAG:
                name = parser.getName();
                // Only the end tag that matches the container this call was started for ends the
                // loop; other end tags just advance.
                if ((name != null) && (result != null) && (result.isContainer())
                        && (parentTag != null) && (parentTag.equalsIgnoreCase(name))) {
                    stop = true;
                }
                break;
            }
            if (advance) {
                parser.next();
            }
            eventType = parser.getEventType();
        }

        return (result);
    }

    private PlistNode root = null;

    /**
     * An IOException or XmlPullParserException is printed and root stays null, because the
     * assignment never completes; the stream is closed through IoUtils after a successful parse.
     */
    private final void parse(InputStream iStream) {
        XmlPullParser parser = Xml.newPullParser();
        if (iStream != null) {
            try {
                parser.setInput(iStream, null);

                root = parseElements(parser, null, null);

                IoUtils.closeQuietly(iStream);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * One plist element: containers hold child nodes, scalars hold a string value with its type,
     * and key is null for unnamed entries.
     */
    public static final class PlistNode {
        private final String key;
        private String value = null;
        private PlistType type;
        private List<PlistNode> children = null;

        @Override
        public final String toString() {
            return (getValue());
        }

        public static final PlistNode findChild(PlistNode parent, String name) {
            PlistNode result = null;
            if (parent != null) {
                result = parent.getChild(name);
            }
            return (result);
        }


        public static final String getChildValue(PlistNode parent, String name) {
            String result = null;
            PlistNode child = findChild(parent, name);
            if (child != null) {
                result = child.getValue();
            }
            return (result);
        }

        public static final int countOf(PlistNode node) {
            int result = 0;
            if (node != null) {
                result = node.size();
            }
            return (result);
        }

        private PlistNode(PlistType type) {
            super();
            this.key = null;
            this.type = type;
        }

        private PlistNode(String key) {
            super();
            // An empty key is stored as null, and getKey turns null back into "", so both read as
            // "".
            if ((key == null) || (key.length() > 0)) {
                this.key = key;
            } else {
                this.key = null;
            }
            this.type = PlistType.etUnknown;
        }

        private final boolean hasIndex(int index) {
            return ((children != null) && (index < children.size()) && (index >= 0));
        }

        private final void onChildAdded(PlistNode child) {
        }

        /**
         * Returns the first child whose key equals name exactly, case-sensitively; unnamed
         * children match "".
         */
        public final PlistNode getChild(String name) {
            PlistNode result = null;
            int index = 0;
            boolean found = false;
            if ((children != null) && (name != null)) {
                while ((!found) && (index < children.size())) {

                    if (children.get(index).getKey().equals(name)) {
                        found = true;
                    } else {
                        index++;
                    }
                }
            }
            if (found) {
                result = children.get(index);
            }

            return (result);
        }

        public final PlistNode getChildAt(int index) {
            PlistNode result = null;
            if (hasIndex(index)) {
                result = children.get(index);
            }
            return (result);
        }

        private final void setTypedValue(PlistType type, String value) {
            this.type = type;
            this.value = value;
        }

        private final PlistNode addChild(PlistNode child) {
            if (child != null) {
                if (children == null) {
                    children = new ArrayList<PlistParser.PlistNode>();
                }
                children.add(child);
                child.onChildAdded(this);
            }
            return (child);
        }

        /**
         * dict and array report their child count, etUnknown reports 0, and every other type,
         * etPlist included, reports 1.
         */
        public final int size() {
            int result = 0;
            switch (type) {
            case etArray:
            case etDict:
                if (children != null) {
                    result = children.size();
                }
                break;
            case etUnknown:
                break;
            default:
                result = 1;
            }
            return (result);
        }

        private final boolean isContainer() {
            boolean result = false;
            switch (type) {
            case etArray:
            case etDict:
            case etPlist:
                result = true;
            }
            return (result);
        }

        public final PlistType getType() {
            return (type);
        }

        public final String getKey() {
            return ((key == null) ? "" : key);
        }

        /**
         * etData values are kept as the raw Base64 text and decoded on each call; other types
         * return the text as read.
         */
        public final String getValue() {
            return ((type == PlistType.etData) ? Base64Utils.decodeToString(value) : value);
        }

    }

    /**
     * Parsing happens here; getRoot returns null when the stream was null or parsing failed.
     */
    public PlistParser(InputStream iStream) {
        super();

        parse(iStream);
    }

    public final PlistNode getRoot() {
        return (root);
    }
}
