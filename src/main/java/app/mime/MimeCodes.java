package app.mime;

import app.util.StringUtils;
import app.util2.Tracer;

/**
 * Maps a media type string to an int code and holds fixed sets of those codes. No table entry
 * returns 0, so 0 is the single "unknown" result: it is returned for null, for a string without
 * '/', and for any type not listed. In this table the codes group by major type. application is
 * 1–533, audio 534–559, chemical 560–565, image 566–610, message/rfc822 611, model 612–620, text
 * 621–656, video 657–690 and x-conference/x-cooltalk 691. text/xml is 692, and 693 is the "+xml"
 * fallback.
 */
public final class MimeCodes {

    /**
     * Each entry is the code of a subtype whose name contains "xml", plus 693. For example, 3 is
     * application/atom+xml, 525 is application/xml, 692 is text/xml, 576 is image/svg+xml, 336–343
     * are the openxmlformats types and 388–397 the vnd.sun.xml types. 693 is included so that a
     * type matched only by the "+xml" suffix rule belongs here as well. The array is not sorted
     * (692 comes before 576), so a search over it must scan every element rather than bisect.
     */
    public static final int[] commonCodes = {3, 4, 5, 6, 13, 15, 17, 30, 32, 34, 36, 37, 38, 39, 46, 49, 63, 66, 67, 68, 70, 71, 72, 73, 74, 76, 84, 85, 87, 89, 90, 91, 92, 93, 106, 118, 125, 141, 162, 190, 200, 201, 226, 247, 249, 275, 334, 336, 337, 338, 339, 340, 341, 342, 343, 361, 365, 378, 388, 389, 390, 391, 392, 393, 394, 395, 396, 397, 401, 403, 413, 433, 438, 439, 442, 443, 463, 464, 465, 522, 523, 524, 525, 527, 528, 529, 530, 532, 692, 576, 614, 693};

    /**
     * Holds only 27, which the lookup returns for application/json (length 16).
     */
    public static final int[] rareCodes = {27};

    /**
     * 566, 569, 571 and 574 are image/bmp, image/gif, image/jpeg and image/png. 44 is
     * application/octet-stream. No other image code (for example 593, image/webp) is in this set.
     */
    public static final int[] imageCodes = {566, 569, 571, 574, 44};

    public static final int[] textCodes = {50, 44};

    public static final int[] videoCodes = {40, 41, 44, 657, 658, 659, 660, 661, 662, 663, 664, 665, 666, 667, 668, 669, 670, 671, 672, 673, 674, 675, 676, 677, 678, 679, 680, 681, 682, 683, 684, 685, 686, 687, 688, 689, 690};

    /**
     * Public entry point. Everything from the first ';' onward is dropped before lookup, so
     * parameters never affect the result. For example, "text/html; charset=utf-8" becomes
     * "text/html", which maps to 624. Whitespace left in front of the ';' is removed later by the
     * trim in lookupExact.
     */
    public static final int lookupCode(String mimeType) {
        // For null, idx is set to -1 without calling indexOf, so substring is skipped and null
        // reaches the fallback, which returns 0.
        int idx = (mimeType == null) ? -1 : mimeType.indexOf(';');
        if (idx >= 0) {
            // Only the first ';' counts. A lone ";" becomes "", which has neither '/' nor '+' and
            // so yields 0.
            mimeType = mimeType.substring(0, idx);
        }
        // Types ending in "+xml" keep their parameters out of the suffix test too, because the cut
        // has already happened. "application/foo+xml; charset=utf-8" reaches the fallback as
        // "application/foo+xml" and gets 693.
        return lookupWithFallback(mimeType);
    }

    /**
     * Runs the exact table first and applies the "+xml" rule only when the table gives 0. A listed
     * +xml type therefore keeps its own code: application/atom+xml stays 3 and image/svg+xml stays
     * 576. Only unlisted ones become 693. The Tracer calls run only when Tracer.debugEnabled is
     * set. The returned value is the same whether or not debugging is on.
     */
    private static final int lookupWithFallback(String mimeType) {
        if (mimeType != null) {
            // lookupExact returns 0 or a positive code and never a negative one.
            int code = lookupExact(mimeType);
            // Only a 0 from the table triggers the suffix rule, so the rule can never override an
            // entry.
            if (code == 0) {
                // Unknown types with a "+xml" suffix are treated as generic XML.
                int idx = mimeType.lastIndexOf('+');
                // The test runs on the untrimmed, not-lowercased string. equalsIgnoreCase accepts
                // "+XML", but a trailing space after "xml" makes the comparison fail. lastIndexOf
                // means only the text after the last '+' counts, so "application/a+b+xml"
                // qualifies. idx > 0 rejects a '+' in the first position. No '/' is required:
                // "foo+xml" gets 693 even though the table returned 0 for lack of a slash.
                if (idx > 0 && mimeType.substring(idx + 1).equalsIgnoreCase("xml")) {
                    // 693 is also an entry of commonCodes, so fallback types join that set.
                    code = 693;
                    // The message string is only built when debugging is on.
                    if (Tracer.debugEnabled) {
                        Tracer.assertNotNull(MimeCodes.class, "Mime type is unknown, but it seems its an xml: " + mimeType);
                    }
                }
            }
            // Reached with 0 only when neither the table nor the suffix rule matched.
            if (Tracer.debugEnabled && code == 0) {
                Tracer.assertNotEqual(MimeCodes.class, "Unknown Mime-Type: " + mimeType);
            }
            // The result is 0, a table code, or 693.
            return code;
        }
        // Null is reported separately from an unknown type, but both give 0.
        if (Tracer.debugEnabled) {
            Tracer.assertNotEqual(MimeCodes.class, "Mime-Type is null!");
        }
        // Null is indistinguishable from an unknown type for the caller.
        return 0;
    }

    // Dispatches on the total length first, then on the major type and finally on the subtype.
    private static final int lookupExact(String mimeType) {
        // code holds the index of the major type within the current length case, and subCode the
        // index of the subtype within the current major-type branch. Both are set to -1 when
        // nothing matches, and every switch on them sends -1 to default, which returns 0. The
        // indices are local to each case. "text" is 2 under length 9 but 3 under length 10, so an
        // index must never be copied from one case into another.
        int code;
        int subCode;
        // Trimming and lowercasing happen before the length, split and hashes are taken, so every
        // later step sees the normalised string. Every literal below is lowercase, so only an
        // all-lowercase result can match.
        String lcType = StringUtils.lowerCaseLocale(mimeType.trim());
        // The length counts the type, the slash and the subtype. For example, "text/n3" is 4 + 1 +
        // 2 = 7. A new entry must go under the case equal to its full length, or it is
        // unreachable.
        int length = lcType.length();
        // The split is at the first '/'. Any later '/' stays in subType, so "a/b/c" gives type "a"
        // and subType "b/c", and nothing matches.
        int idx = lcType.indexOf('/');
        // Without a '/' the table cannot match, but the caller's "+xml" rule may still apply.
        if (idx < 0) {
            return 0;
        }
        // A leading '/' gives an empty type, which no case accepts, so the result is 0.
        String type = lcType.substring(0, idx);
        String subType = lcType.substring(idx + 1);
        // Lengths with no case go to default and return 0. This covers 45, 57, 60–64, 67, 72, and
        // anything under 7 or above 73. The longest entry is
        // "application/vnd.openxmlformats-officedocument.presentationml.presentation", at 11 + 1 +
        // 61 = 73.
        switch (length) {
            // Only one type has length 7: "text/n3", which returns 625.
            case 7:
                // Both halves are compared, so an input like "abcd/n3" of the same length still
                // yields 0.
                if (!type.equals("text") || !subType.equals("n3")) {
                    return 0;
                }
                return 625;
            // All length-8 entries are "text/" plus a three-letter subtype, so any other major
            // type returns 0 at once.
            case 8:
                if (!type.equals("text")) {
                    return 0;
                }
                // Dispatch on the hash first, then confirm with equals. Equal hashes do not mean
                // equal strings ("Aa" and "BB" both hash to 2112). Each case label must be the
                // String.hashCode of its literal. For example, "css" is 99·961 + 115·31 + 115 =
                // 98819 and "csv" is 95139 + 3565 + 118 = 98822. If a literal is edited without
                // recomputing its label, the entry silently becomes unreachable.
                switch (subType.hashCode()) {
                    // On a hash hit whose string differs, subCode becomes -1, which leads to 0
                    // below, never to a neighbouring entry.
                    case 98819:
                        if (subType.equals("css")) {
                            subCode = 0;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 98822:
                        if (subType.equals("csv")) {
                            subCode = 1;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 116814:
                        if (subType.equals("x-c")) {
                            subCode = 2;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 118807:
                        if (subType.equals("xml")) {
                            subCode = 3;
                            break;
                        }
                        subCode = -1;
                        break;
                    // Any other three-letter text subtype ends here and returns 0.
                    default:
                        subCode = -1;
                        break;
                }
                // Maps the subtype index to the returned code. The index order itself means
                // nothing, but each index must stay paired with the code for the same literal in
                // the switch above.
                switch (subCode) {
                    case 0:
                        return 622;
                    case 1:
                        return 623;
                    case 2:
                        return 648;
                    case 3:
                        // "xml" hashes to 120·961 + 109·31 + 108 = 118807, and text/xml returns
                        // 692, which is also listed in commonCodes.
                        return 692;
                    default:
                        return 0;
                }
            // Length 9 covers four- or five-letter types with short subtypes, for example
            // "image/png" (5 + 1 + 3) and "text/html" (4 + 1 + 4).
            case 9:
                // Resolves the major type to a local index: audio 0, image 1, text 2, video 3.
                // "text" hashes to 3556653, which is the same label in every case that accepts
                // text.
                switch (type.hashCode()) {
                    case 3556653:
                        if (type.equals("text")) {
                            code = 2;
                            break;
                        }
                        code = -1;
                        break;
                    case 93166550:
                        if (type.equals("audio")) {
                            code = 0;
                            break;
                        }
                        code = -1;
                        break;
                    case 100313435:
                        if (type.equals("image")) {
                            code = 1;
                            break;
                        }
                        code = -1;
                        break;
                    case 112202875:
                        if (type.equals("video")) {
                            code = 3;
                            break;
                        }
                        code = -1;
                        break;
                    default:
                        code = -1;
                        break;
                }
                // Any index outside 0–3, including -1, falls to default and returns 0.
                switch (code) {
                    case 0:
                        // The same subtype gets a different code under each major type. "mp4"
                        // (109·961 + 112·31 + 52 = 108273) gives 537 as audio, 665 as video and 41
                        // as application.
                        switch (subType.hashCode()) {
                            case 108273:
                                if (subType.equals("mp4")) {
                                    subCode = 0;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 109967:
                                if (subType.equals("ogg")) {
                                    subCode = 1;
                                    break;
                                }
                                subCode = -1;
                                break;
                            default:
                                subCode = -1;
                                break;
                        }
                        // Only mp4 (537) and ogg (539) are listed under audio at this length.
                        switch (subCode) {
                            case 0:
                                return 537;
                            case 1:
                                return 539;
                            default:
                                return 0;
                        }
                    case 1:
                        // "png" hashes to 112·961 + 110·31 + 103 = 111145, and "gif" to 103·961 +
                        // 105·31 + 102 = 102340.
                        switch (subType.hashCode()) {
                            case 97669:
                                if (subType.equals("bmp")) {
                                    subCode = 0;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 98441:
                                if (subType.equals("cgm")) {
                                    subCode = 1;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 102340:
                                if (subType.equals("gif")) {
                                    subCode = 2;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 104138:
                                if (subType.equals("ief")) {
                                    subCode = 3;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 106543:
                                if (subType.equals("ktx")) {
                                    subCode = 4;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 111145:
                                if (subType.equals("png")) {
                                    subCode = 5;
                                    break;
                                }
                                subCode = -1;
                                break;
                            default:
                                subCode = -1;
                                break;
                        }
                        // 566 (bmp), 569 (gif) and 574 (png) are entries of imageCodes.
                        // image/jpeg, the fourth, has length 10.
                        switch (subCode) {
                            case 0:
                                return 566;
                            case 1:
                                return 567;
                            case 2:
                                return 569;
                            case 3:
                                return 570;
                            case 4:
                                return 572;
                            case 5:
                                return 574;
                            default:
                                return 0;
                        }
                    // Text subtypes of four letters: html 624, sgml 630 and yaml 656.
                    case 2:
                        switch (subType.hashCode()) {
                            case 3213227:
                                if (subType.equals("html")) {
                                    subCode = 0;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 3528435:
                                if (subType.equals("sgml")) {
                                    subCode = 1;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 3701415:
                                if (subType.equals("yaml")) {
                                    subCode = 2;
                                    break;
                                }
                                subCode = -1;
                                break;
                            default:
                                subCode = -1;
                                break;
                        }
                        // 624 is what "text/html" with parameters stripped resolves to.
                        switch (subCode) {
                            case 0:
                                return 624;
                            case 1:
                                return 630;
                            case 2:
                                return 656;
                            default:
                                return 0;
                        }
                    // Video at length 9: jpm, mj2, mp4 and ogg, returning 663, 664, 665 and 667,
                    // all inside videoCodes.
                    case 3:
                        switch (subType.hashCode()) {
                            case 105447:
                                if (subType.equals("jpm")) {
                                    subCode = 0;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 108085:
                                if (subType.equals("mj2")) {
                                    subCode = 1;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 108273:
                                if (subType.equals("mp4")) {
                                    subCode = 2;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 109967:
                                if (subType.equals("ogg")) {
                                    subCode = 3;
                                    break;
                                }
                                subCode = -1;
                                break;
                            default:
                                subCode = -1;
                                break;
                        }
                        // 665 (video/mp4) and 667 (video/ogg) are in videoCodes because every
                        // video code 657–690 is listed there.
                        switch (subCode) {
                            case 0:
                                return 663;
                            case 1:
                                return 664;
                            case 2:
                                return 665;
                            case 3:
                                return 667;
                            default:
                                return 0;
                        }
                    default:
                        return 0;
                }
            // Length 10, for example "image/jpeg" (5 + 1 + 4). The type indices differ from length
            // 9: audio 0, image 1, model 2, text 3, video 4.
            case 10:
                // "model" only reaches this switch when its subtype has four letters, since 5 + 1
                // + 4 = 10.
                switch (type.hashCode()) {
                    case 3556653:
                        if (type.equals("text")) {
                            code = 3;
                            break;
                        }
                        code = -1;
                        break;
                    case 93166550:
                        if (type.equals("audio")) {
                            code = 0;
                            break;
                        }
                        code = -1;
                        break;
                    case 100313435:
                        if (type.equals("image")) {
                            code = 1;
                            break;
                        }
                        code = -1;
                        break;
                    case 104069929:
                        if (type.equals("model")) {
                            code = 2;
                            break;
                        }
                        code = -1;
                        break;
                    case 112202875:
                        if (type.equals("video")) {
                            code = 4;
                            break;
                        }
                        code = -1;
                        break;
                    default:
                        code = -1;
                        break;
                }
                // Same pattern as length 9, but with five branches.
                switch (code) {
                    case 0:
                        // "webm" under audio returns 551 and under video returns 679.
                        switch (subType.hashCode()) {
                            case 3351329:
                                if (subType.equals("midi")) {
                                    subCode = 0;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 3358085:
                                if (subType.equals("mpeg")) {
                                    subCode = 1;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 3645337:
                                if (subType.equals("webm")) {
                                    subCode = 2;
                                    break;
                                }
                                subCode = -1;
                                break;
                            default:
                                subCode = -1;
                                break;
                        }
                        // Audio codes at this length: midi 536, mpeg 538, webm 551.
                        switch (subCode) {
                            case 0:
                                return 536;
                            case 1:
                                return 538;
                            case 2:
                                return 551;
                            default:
                                return 0;
                        }
                    case 1:
                        switch (subType.hashCode()) {
                            case 3268712:
                                if (subType.equals("jpeg")) {
                                    subCode = 0;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 3559925:
                                if (subType.equals("tiff")) {
                                    subCode = 1;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 3645340:
                                if (subType.equals("webp")) {
                                    subCode = 2;
                                    break;
                                }
                                subCode = -1;
                                break;
                            default:
                                subCode = -1;
                                break;
                        }
                        // 571 is image/jpeg, the jpeg entry in imageCodes. tiff (577) and webp
                        // (593) are in no set.
                        switch (subCode) {
                            case 0:
                                return 571;
                            case 1:
                                return 577;
                            case 2:
                                return 593;
                            default:
                                return 0;
                        }
                    // model/iges, model/mesh and model/vrml return 612, 613 and 620, inside the
                    // model range 612–620.
                    case 2:
                        switch (subType.hashCode()) {
                            case 3230284:
                                if (subType.equals("iges")) {
                                    subCode = 0;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 3347949:
                                if (subType.equals("mesh")) {
                                    subCode = 1;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 3628379:
                                if (subType.equals("vrml")) {
                                    subCode = 2;
                                    break;
                                }
                                subCode = -1;
                                break;
                            default:
                                subCode = -1;
                                break;
                        }
                        // Model codes belong to no code set.
                        switch (subCode) {
                            case 0:
                                return 612;
                            case 1:
                                return 613;
                            case 2:
                                return 620;
                            default:
                                return 0;
                        }
                    // "text/plain" returns 626. text/troff and text/x-asm are also four plus five
                    // letters.
                    case 3:
                        switch (subType.hashCode()) {
                            case 106748362:
                                if (subType.equals("plain")) {
                                    subCode = 0;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 110634545:
                                if (subType.equals("troff")) {
                                    subCode = 1;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 112260006:
                                if (subType.equals("x-asm")) {
                                    subCode = 2;
                                    break;
                                }
                                subCode = -1;
                                break;
                            default:
                                subCode = -1;
                                break;
                        }
                        switch (subCode) {
                            case 0:
                                return 626;
                            case 1:
                                return 632;
                            case 2:
                                return 647;
                            default:
                                return 0;
                        }
                    // Video subtypes of four characters. All seven codes lie in 657–690 and so are
                    // in videoCodes.
                    case 4:
                        switch (subType.hashCode()) {
                            case 1621908:
                                if (subType.equals("3gpp")) {
                                    subCode = 0;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 3148037:
                                if (subType.equals("h261")) {
                                    subCode = 1;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 3148039:
                                if (subType.equals("h263")) {
                                    subCode = 2;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 3148040:
                                if (subType.equals("h264")) {
                                    subCode = 3;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 3268712:
                                if (subType.equals("jpeg")) {
                                    subCode = 4;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 3358085:
                                if (subType.equals("mpeg")) {
                                    subCode = 5;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 3645337:
                                if (subType.equals("webm")) {
                                    subCode = 6;
                                    break;
                                }
                                subCode = -1;
                                break;
                            default:
                                subCode = -1;
                                break;
                        }
                        // Index 5 (mpeg) returns 666, and index 6 (webm) returns 679.
                        switch (subCode) {
                            case 0:
                                return 657;
                            case 1:
                                return 659;
                            case 2:
                                return 660;
                            case 3:
                                return 661;
                            case 4:
                                return 662;
                            case 5:
                                return 666;
                            case 6:
                                return 679;
                            default:
                                return 0;
                        }
                    default:
                        return 0;
                }
            // Length 11, for example "audio/x-wav" (5 + 1 + 5) and "text/turtle" (4 + 1 + 6). The
            // text index here is 2.
            case 11:
                switch (type.hashCode()) {
                    case 3556653:
                        if (type.equals("text")) {
                            code = 2;
                            break;
                        }
                        code = -1;
                        break;
                    case 93166550:
                        if (type.equals("audio")) {
                            code = 0;
                            break;
                        }
                        code = -1;
                        break;
                    case 100313435:
                        if (type.equals("image")) {
                            code = 1;
                            break;
                        }
                        code = -1;
                        break;
                    case 112202875:
                        if (type.equals("video")) {
                            code = 3;
                            break;
                        }
                        code = -1;
                        break;
                    default:
                        code = -1;
                        break;
                }
                // The order of the branches follows the local index, not any alphabetical order of
                // the types.
                switch (code) {
                    case 0:
                        switch (subType.hashCode()) {
                            case 92671447:
                                if (subType.equals("adpcm")) {
                                    subCode = 0;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 93508654:
                                if (subType.equals("basic")) {
                                    subCode = 1;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 112259438:
                                if (subType.equals("x-aac")) {
                                    subCode = 2;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 112280599:
                                if (subType.equals("x-wav")) {
                                    subCode = 3;
                                    break;
                                }
                                subCode = -1;
                                break;
                            default:
                                subCode = -1;
                                break;
                        }
                        switch (subCode) {
                            case 0:
                                return 534;
                            case 1:
                                return 535;
                            case 2:
                                return 552;
                            case 3:
                                return 559;
                            default:
                                return 0;
                        }
                    case 1:
                        switch (subType.hashCode()) {
                            case 96743153:
                                if (subType.equals("g3fax")) {
                                    subCode = 0;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 106703064:
                                if (subType.equals("pjpeg")) {
                                    subCode = 1;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 112261753:
                                if (subType.equals("x-cmx")) {
                                    subCode = 2;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 112273936:
                                if (subType.equals("x-pcx")) {
                                    subCode = 3;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 112274260:
                                if (subType.equals("x-png")) {
                                    subCode = 4;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 112275960:
                                if (subType.equals("x-rgb")) {
                                    subCode = 5;
                                    break;
                                }
                                subCode = -1;
                                break;
                            default:
                                subCode = -1;
                                break;
                        }
                        switch (subCode) {
                            case 0:
                                return 568;
                            case 1:
                                return 573;
                            case 2:
                                return 597;
                            case 3:
                                return 600;
                            case 4:
                                return 602;
                            case 5:
                                return 607;
                            default:
                                return 0;
                        }
                    // Only "turtle" is a six-letter text subtype here, so an equals check replaces
                    // the hash step.
                    case 2:
                        // text/turtle returns 633.
                        if (subType.equals("turtle")) {
                            return 633;
                        }
                        return 0;
                    case 3:
                        switch (subType.hashCode()) {
                            case 50279198:
                                if (subType.equals("3gpp2")) {
                                    subCode = 0;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 112262867:
                                if (subType.equals("x-f4v")) {
                                    subCode = 1;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 112264590:
                                if (subType.equals("x-fli")) {
                                    subCode = 2;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 112264603:
                                if (subType.equals("x-flv")) {
                                    subCode = 3;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 112269594:
                                if (subType.equals("x-m4v")) {
                                    subCode = 4;
                                    break;
                                }
                                subCode = -1;
                                break;
                            default:
                                subCode = -1;
                                break;
                        }
                        switch (subCode) {
                            case 0:
                                return 658;
                            case 1:
                                return 680;
                            case 2:
                                return 681;
                            case 3:
                                return 682;
                            case 4:
                                return 683;
                            default:
                                return 0;
                        }
                    default:
                        return 0;
                }
            // Length 12, for example "audio/x-aiff" (5 + 1 + 6) and "text/vnd.fly" (4 + 1 + 7).
            // Only audio, image and text have entries.
            case 12:
                switch (type.hashCode()) {
                    case 3556653:
                        if (type.equals("text")) {
                            code = 2;
                            break;
                        }
                        code = -1;
                        break;
                    case 93166550:
                        if (type.equals("audio")) {
                            code = 0;
                            break;
                        }
                        code = -1;
                        break;
                    case 100313435:
                        if (type.equals("image")) {
                            code = 1;
                            break;
                        }
                        code = -1;
                        break;
                    default:
                        code = -1;
                        break;
                }
                // With a single audio entry, a direct equals replaces the hash switch.
                switch (code) {
                    case 0:
                        // audio/x-aiff returns 553.
                        if (subType.equals("x-aiff")) {
                            return 553;
                        }
                        return 0;
                    case 1:
                        switch (subType.hashCode()) {
                            case -814683986:
                                if (subType.equals("x-icon")) {
                                    subCode = 0;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -814470049:
                                if (subType.equals("x-pict")) {
                                    subCode = 1;
                                    break;
                                }
                                subCode = -1;
                                break;
                            default:
                                subCode = -1;
                                break;
                        }
                        switch (subCode) {
                            case 0:
                                return 599;
                            case 1:
                                return 601;
                            default:
                                return 0;
                        }
                    // text/vnd.fly returns 639 and text/x-vcard returns 655.
                    case 2:
                        switch (subType.hashCode()) {
                            case 594282545:
                                if (subType.equals("vnd.fly")) {
                                    subCode = 0;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 526592753:
                                if (subType.equals("x-vcard")) {
                                    subCode = 1;
                                    break;
                                }
                                subCode = -1;
                                break;
                            default:
                                subCode = -1;
                                break;
                        }
                        switch (subCode) {
                            case 0:
                                return 639;
                            case 1:
                                return 655;
                            default:
                                return 0;
                        }
                    default:
                        return 0;
                }
            // Length 13, for example "image/svg+xml" (5 + 1 + 7). Five major types, with text at
            // index 3 and video at 4.
            case 13:
                switch (type.hashCode()) {
                    case 3556653:
                        if (type.equals("text")) {
                            code = 3;
                            break;
                        }
                        code = -1;
                        break;
                    case 93166550:
                        if (type.equals("audio")) {
                            code = 0;
                            break;
                        }
                        code = -1;
                        break;
                    case 100313435:
                        if (type.equals("image")) {
                            code = 1;
                            break;
                        }
                        code = -1;
                        break;
                    case 104069929:
                        if (type.equals("model")) {
                            code = 2;
                            break;
                        }
                        code = -1;
                        break;
                    case 112202875:
                        if (type.equals("video")) {
                            code = 4;
                            break;
                        }
                        code = -1;
                        break;
                    default:
                        code = -1;
                        break;
                }
                // Audio subtypes at this length are all seven-character vnd.* names.
                switch (code) {
                    case 0:
                        switch (subType.hashCode()) {
                            case 594280785:
                                if (subType.equals("vnd.dra")) {
                                    subCode = 0;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 594280865:
                                if (subType.equals("vnd.dts")) {
                                    subCode = 1;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 594293975:
                                if (subType.equals("vnd.rip")) {
                                    subCode = 2;
                                    break;
                                }
                                subCode = -1;
                                break;
                            default:
                                subCode = -1;
                                break;
                        }
                        switch (subCode) {
                            case 0:
                                return 542;
                            case 1:
                                return 543;
                            case 2:
                                return 550;
                            default:
                                return 0;
                        }
                    // "svg+xml" is matched here exactly, so image/svg+xml returns 576 and never
                    // reaches the "+xml" fallback. 576 is also in commonCodes.
                    case 1:
                        switch (subType.hashCode()) {
                            case -1836496784:
                                if (subType.equals("svg+xml")) {
                                    subCode = 0;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 594280946:
                                if (subType.equals("vnd.dwg")) {
                                    subCode = 1;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 594280976:
                                if (subType.equals("vnd.dxf")) {
                                    subCode = 2;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 594282668:
                                if (subType.equals("vnd.fpx")) {
                                    subCode = 3;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 594282757:
                                if (subType.equals("vnd.fst")) {
                                    subCode = 4;
                                    break;
                                }
                                subCode = -1;
                                break;
                            default:
                                subCode = -1;
                                break;
                        }
                        // 582–586 are vnd.* image types and belong to no set.
                        switch (subCode) {
                            case 0:
                                return 576;
                            case 1:
                                return 582;
                            case 2:
                                return 583;
                            case 3:
                                return 585;
                            case 4:
                                return 586;
                            default:
                                return 0;
                        }
                    case 2:
                        switch (subType.hashCode()) {
                            case 594280945:
                                if (subType.equals("vnd.dwf")) {
                                    subCode = 0;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 594283245:
                                if (subType.equals("vnd.gdl")) {
                                    subCode = 1;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 594283752:
                                if (subType.equals("vnd.gtw")) {
                                    subCode = 2;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 594289514:
                                if (subType.equals("vnd.mts")) {
                                    subCode = 3;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 594298165:
                                if (subType.equals("vnd.vtu")) {
                                    subCode = 4;
                                    break;
                                }
                                subCode = -1;
                                break;
                            default:
                                subCode = -1;
                                break;
                        }
                        switch (subCode) {
                            case 0:
                                return 615;
                            case 1:
                                return 616;
                            case 2:
                                return 617;
                            case 3:
                                return 618;
                            case 4:
                                return 619;
                            default:
                                return 0;
                        }
                    case 3:
                        switch (subType.hashCode()) {
                            case -178324674:
                                if (subType.equals("calendar")) {
                                    subCode = 0;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1550589943:
                                if (subType.equals("richtext")) {
                                    subCode = 1;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1102475169:
                                if (subType.equals("uri-list")) {
                                    subCode = 2;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1242808878:
                                if (subType.equals("vnd.curl")) {
                                    subCode = 3;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1028593951:
                                if (subType.equals("x-pascal")) {
                                    subCode = 4;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -938979980:
                                if (subType.equals("x-setext")) {
                                    subCode = 5;
                                    break;
                                }
                                subCode = -1;
                                break;
                            default:
                                subCode = -1;
                                break;
                        }
                        switch (subCode) {
                            case 0:
                                return 621;
                            case 1:
                                return 629;
                            case 2:
                                return 634;
                            case 3:
                                return 635;
                            case 4:
                                return 651;
                            case 5:
                                return 652;
                            default:
                                return 0;
                        }
                    case 4:
                        switch (subType.hashCode()) {
                            case 594282850:
                                if (subType.equals("vnd.fvt")) {
                                    subCode = 0;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 518707912:
                                if (subType.equals("x-ms-wm")) {
                                    subCode = 1;
                                    break;
                                }
                                subCode = -1;
                                break;
                            default:
                                subCode = -1;
                                break;
                        }
                        switch (subCode) {
                            case 0:
                                return 674;
                            case 1:
                                return 685;
                            default:
                                return 0;
                        }
                    default:
                        return 0;
                }
            // Length 14, for example "message/rfc822" (7 + 1 + 6) and "chemical/x-cdx" (8 + 1 +
            // 5). Six major types: audio 0, chemical 1, image 2, message 3, text 4, video 5.
            case 14:
                switch (type.hashCode()) {
                    case 3556653:
                        if (type.equals("text")) {
                            code = 4;
                            break;
                        }
                        code = -1;
                        break;
                    case 93166550:
                        if (type.equals("audio")) {
                            code = 0;
                            break;
                        }
                        code = -1;
                        break;
                    case 100313435:
                        if (type.equals("image")) {
                            code = 2;
                            break;
                        }
                        code = -1;
                        break;
                    case 112202875:
                        if (type.equals("video")) {
                            code = 5;
                            break;
                        }
                        code = -1;
                        break;
                    case 954925063:
                        if (type.equals("message")) {
                            code = 3;
                            break;
                        }
                        code = -1;
                        break;
                    case 1546067986:
                        if (type.equals("chemical")) {
                            code = 1;
                            break;
                        }
                        code = -1;
                        break;
                    default:
                        code = -1;
                        break;
                }
                // Indices 0–5 must line up with the type switch directly above.
                switch (code) {
                    case 0:
                        switch (subType.hashCode()) {
                            case -1099924164:
                                if (subType.equals("x-ms-wax")) {
                                    subCode = 0;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1099923815:
                                if (subType.equals("x-ms-wma")) {
                                    subCode = 1;
                                    break;
                                }
                                subCode = -1;
                                break;
                            default:
                                subCode = -1;
                                break;
                        }
                        switch (subCode) {
                            case 0:
                                return 555;
                            case 1:
                                return 556;
                            default:
                                return 0;
                        }
                    case 1:
                        switch (subType.hashCode()) {
                            case 112261474:
                                if (subType.equals("x-cdx")) {
                                    subCode = 0;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 112261611:
                                if (subType.equals("x-cif")) {
                                    subCode = 1;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 112261741:
                                if (subType.equals("x-cml")) {
                                    subCode = 2;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 112282308:
                                if (subType.equals("x-xyz")) {
                                    subCode = 3;
                                    break;
                                }
                                subCode = -1;
                                break;
                            default:
                                subCode = -1;
                                break;
                        }
                        switch (subCode) {
                            case 0:
                                return 560;
                            case 1:
                                return 561;
                            case 2:
                                return 563;
                            case 3:
                                return 565;
                            default:
                                return 0;
                        }
                    case 2:
                        switch (subType.hashCode()) {
                            case -939664884:
                                if (subType.equals("prs.btif")) {
                                    subCode = 0;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1242828231:
                                if (subType.equals("vnd.djvu")) {
                                    subCode = 1;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1243422579:
                                if (subType.equals("vnd.xiff")) {
                                    subCode = 2;
                                    break;
                                }
                                subCode = -1;
                                break;
                            default:
                                subCode = -1;
                                break;
                        }
                        switch (subCode) {
                            case 0:
                                return 575;
                            case 1:
                                return 580;
                            case 2:
                                return 592;
                            default:
                                return 0;
                        }
                    // message/rfc822 is the only message type in the table and returns 611.
                    case 3:
                        if (subType.equals("rfc822")) {
                            return 611;
                        }
                        return 0;
                    case 4:
                        switch (subType.hashCode()) {
                            case 1971115409:
                                if (subType.equals("plain-bas")) {
                                    subCode = 0;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1706336481:
                                if (subType.equals("x-fortran")) {
                                    subCode = 1;
                                    break;
                                }
                                subCode = -1;
                                break;
                            default:
                                subCode = -1;
                                break;
                        }
                        switch (subCode) {
                            case 0:
                                return 627;
                            case 1:
                                return 649;
                            default:
                                return 0;
                        }
                    case 5:
                        switch (subType.hashCode()) {
                            case 1243363502:
                                if (subType.equals("vnd.vivo")) {
                                    subCode = 0;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1099944766:
                                if (subType.equals("x-ms-asf")) {
                                    subCode = 1;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1099923794:
                                if (subType.equals("x-ms-wmv")) {
                                    subCode = 2;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1099923792:
                                if (subType.equals("x-ms-wmx")) {
                                    subCode = 3;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1099923513:
                                if (subType.equals("x-ms-wvx")) {
                                    subCode = 4;
                                    break;
                                }
                                subCode = -1;
                                break;
                            default:
                                subCode = -1;
                                break;
                        }
                        switch (subCode) {
                            case 0:
                                return 678;
                            case 1:
                                return 684;
                            case 2:
                                return 686;
                            case 3:
                                return 687;
                            case 4:
                                return 688;
                            default:
                                return 0;
                        }
                    default:
                        return 0;
                }
            // Length 15, for example "application/pdf" (11 + 1 + 3), the first length that accepts
            // application. Application is at index 0 from here on.
            case 15:
                switch (type.hashCode()) {
                    case 3556653:
                        if (type.equals("text")) {
                            code = 4;
                            break;
                        }
                        code = -1;
                        break;
                    case 93166550:
                        if (type.equals("audio")) {
                            code = 1;
                            break;
                        }
                        code = -1;
                        break;
                    case 100313435:
                        if (type.equals("image")) {
                            code = 3;
                            break;
                        }
                        code = -1;
                        break;
                    case 112202875:
                        if (type.equals("video")) {
                            code = 5;
                            break;
                        }
                        code = -1;
                        break;
                    case 1546067986:
                        if (type.equals("chemical")) {
                            code = 2;
                            break;
                        }
                        code = -1;
                        break;
                    case 1554253136:
                        if (type.equals("application")) {
                            code = 0;
                            break;
                        }
                        code = -1;
                        break;
                    default:
                        code = -1;
                        break;
                }
                // audio 1, chemical 2, image 3, text 4, video 5.
                switch (code) {
                    case 0:
                        // Three-letter application subtypes. "pdf" hashes to 112·961 + 100·31 +
                        // 102 = 110834, and "zip" to 122·961 + 105·31 + 112 = 120609.
                        switch (subType.hashCode()) {
                            case 100886:
                                if (subType.equals("exi")) {
                                    subCode = 0;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 108273:
                                if (subType.equals("mp4")) {
                                    subCode = 1;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 108571:
                                if (subType.equals("mxf")) {
                                    subCode = 2;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 109868:
                                if (subType.equals("oda")) {
                                    subCode = 3;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 109967:
                                if (subType.equals("ogg")) {
                                    subCode = 4;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 110834:
                                if (subType.equals("pdf")) {
                                    subCode = 5;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 113252:
                                if (subType.equals("rtf")) {
                                    subCode = 6;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 113727:
                                if (subType.equals("sdp")) {
                                    subCode = 7;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 118807:
                                if (subType.equals("xml")) {
                                    subCode = 8;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 120609:
                                if (subType.equals("zip")) {
                                    subCode = 9;
                                    break;
                                }
                                subCode = -1;
                                break;
                            default:
                                subCode = -1;
                                break;
                        }
                        // Index 1 (mp4) returns 41, which is in videoCodes. Index 5 (pdf) returns
                        // 50, which is in textCodes. Index 8 (xml) returns 525, which is in
                        // commonCodes.
                        switch (subCode) {
                            case 0:
                                return 19;
                            case 1:
                                return 41;
                            case 2:
                                return 43;
                            case 3:
                                return 45;
                            case 4:
                                return 47;
                            case 5:
                                return 50;
                            case 6:
                                return 75;
                            case 7:
                                return 81;
                            case 8:
                                return 525;
                            case 9:
                                return 533;
                            default:
                                return 0;
                        }
                    // audio/x-mpegurl (5 + 1 + 9) is the only audio type at this length and
                    // returns 554.
                    case 1:
                        if (subType.equals("x-mpegurl")) {
                            return 554;
                        }
                        return 0;
                    case 2:
                        switch (subType.hashCode()) {
                            case -814853471:
                                if (subType.equals("x-cmdf")) {
                                    subCode = 0;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -814847420:
                                if (subType.equals("x-csml")) {
                                    subCode = 1;
                                    break;
                                }
                                subCode = -1;
                                break;
                            default:
                                subCode = -1;
                                break;
                        }
                        switch (subCode) {
                            case 0:
                                return 562;
                            case 1:
                                return 564;
                            default:
                                return 0;
                        }
                    case 3:
                        switch (subType.hashCode()) {
                            case 1003332434:
                                if (subType.equals("x-xbitmap")) {
                                    subCode = 0;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1404259712:
                                if (subType.equals("x-xpixmap")) {
                                    subCode = 1;
                                    break;
                                }
                                subCode = -1;
                                break;
                            default:
                                subCode = -1;
                                break;
                        }
                        switch (subCode) {
                            case 0:
                                return 608;
                            case 1:
                                return 609;
                            default:
                                return 0;
                        }
                    case 4:
                        if (subType.equals("x-uuencode")) {
                            return 653;
                        }
                        return 0;
                    case 5:
                        switch (subType.hashCode()) {
                            case 1301723706:
                                if (subType.equals("quicktime")) {
                                    subCode = 0;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 329091648:
                                if (subType.equals("x-msvideo")) {
                                    subCode = 1;
                                    break;
                                }
                                subCode = -1;
                                break;
                            default:
                                subCode = -1;
                                break;
                        }
                        switch (subCode) {
                            case 0:
                                return 668;
                            case 1:
                                return 689;
                            default:
                                return 0;
                        }
                    default:
                        return 0;
                }
            // Length 16, for example "application/json" (11 + 1 + 4).
            case 16:
                switch (type.hashCode()) {
                    case 3556653:
                        if (type.equals("text")) {
                            code = 3;
                            break;
                        }
                        code = -1;
                        break;
                    case 93166550:
                        if (type.equals("audio")) {
                            code = 1;
                            break;
                        }
                        code = -1;
                        break;
                    case 100313435:
                        if (type.equals("image")) {
                            code = 2;
                            break;
                        }
                        code = -1;
                        break;
                    case 1554253136:
                        if (type.equals("application")) {
                            code = 0;
                            break;
                        }
                        code = -1;
                        break;
                    default:
                        code = -1;
                        break;
                }
                // application 0, audio 1, image 2, text 3.
                switch (code) {
                    case 0:
                        // "json" hashes to 106·29791 + 115·961 + 111·31 + 110 = 3271912.
                        switch (subType.hashCode()) {
                            case 3271912:
                                if (subType.equals("json")) {
                                    subCode = 0;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 3344069:
                                if (subType.equals("marc")) {
                                    subCode = 1;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 3344958:
                                if (subType.equals("mbox")) {
                                    subCode = 2;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 3356450:
                                if (subType.equals("mp21")) {
                                    subCode = 3;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 3538827:
                                if (subType.equals("srgs")) {
                                    subCode = 4;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 3621834:
                                if (subType.equals("x-sh")) {
                                    subCode = 5;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 3701441:
                                if (subType.equals("yang")) {
                                    subCode = 6;
                                    break;
                                }
                                subCode = -1;
                                break;
                            default:
                                subCode = -1;
                                break;
                        }
                        // Index 0 (json) returns 27, the only entry of rareCodes. Index 3 (mp21)
                        // returns 40, which is in videoCodes.
                        switch (subCode) {
                            case 0:
                                return 27;
                            case 1:
                                return 31;
                            case 2:
                                return 35;
                            case 3:
                                return 40;
                            case 4:
                                return 88;
                            case 5:
                                return 504;
                            case 6:
                                return 531;
                            default:
                                return 0;
                        }
                    case 1:
                        if (subType.equals("vnd.dts.hd")) {
                            return 544;
                        }
                        return 0;
                    case 2:
                        if (subType.equals("x-freehand")) {
                            return 598;
                        }
                        return 0;
                    case 3:
                        switch (subType.hashCode()) {
                            case 1895238156:
                                if (subType.equals("vnd.wap.wml")) {
                                    subCode = 0;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 151442079:
                                if (subType.equals("x-vcalendar")) {
                                    subCode = 1;
                                    break;
                                }
                                subCode = -1;
                                break;
                            default:
                                subCode = -1;
                                break;
                        }
                        switch (subCode) {
                            case 0:
                                return 645;
                            case 1:
                                return 654;
                            default:
                                return 0;
                        }
                    default:
                        return 0;
                }
            // Length 17, for example "application/x-tar" (11 + 1 + 5) and "text/vnd.graphviz" (4 +
            // 1 + 12).
            case 17:
                switch (type.hashCode()) {
                    case 3556653:
                        if (type.equals("text")) {
                            code = 2;
                            break;
                        }
                        code = -1;
                        break;
                    case 100313435:
                        if (type.equals("image")) {
                            code = 1;
                            break;
                        }
                        code = -1;
                        break;
                    case 112202875:
                        if (type.equals("video")) {
                            code = 3;
                            break;
                        }
                        code = -1;
                        break;
                    case 1554253136:
                        if (type.equals("application")) {
                            code = 0;
                            break;
                        }
                        code = -1;
                        break;
                    default:
                        code = -1;
                        break;
                }
                switch (code) {
                    case 0:
                        switch (subType.hashCode()) {
                            case 100407694:
                                if (subType.equals("ipfix")) {
                                    subCode = 0;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 106720749:
                                if (subType.equals("pkcs8")) {
                                    subCode = 1;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 112261923:
                                if (subType.equals("x-csh")) {
                                    subCode = 2;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 112262978:
                                if (subType.equals("x-dvi")) {
                                    subCode = 3;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 112266261:
                                if (subType.equals("x-hdf")) {
                                    subCode = 4;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 112277712:
                                if (subType.equals("x-tar")) {
                                    subCode = 5;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 112277768:
                                if (subType.equals("x-tcl")) {
                                    subCode = 6;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 112277842:
                                if (subType.equals("x-tex")) {
                                    subCode = 7;
                                    break;
                                }
                                subCode = -1;
                                break;
                            default:
                                subCode = -1;
                                break;
                        }
                        switch (subCode) {
                            case 0:
                                return 22;
                            case 1:
                                return 57;
                            case 2:
                                return 459;
                            case 3:
                                return 466;
                            case 4:
                                return 479;
                            case 5:
                                return 512;
                            case 6:
                                return 513;
                            case 7:
                                return 514;
                            default:
                                return 0;
                        }
                    case 1:
                        switch (subType.hashCode()) {
                            case 2065453612:
                                if (subType.equals("vnd.ms-modi")) {
                                    subCode = 0;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1679163012:
                                if (subType.equals("vnd.net-fpx")) {
                                    subCode = 1;
                                    break;
                                }
                                subCode = -1;
                                break;
                            default:
                                subCode = -1;
                                break;
                        }
                        switch (subCode) {
                            case 0:
                                return 589;
                            case 1:
                                return 590;
                            default:
                                return 0;
                        }
                    case 2:
                        if (subType.equals("vnd.graphviz")) {
                            return 641;
                        }
                        return 0;
                    case 3:
                        switch (subType.hashCode()) {
                            case -1978350875:
                                if (subType.equals("vnd.dece.hd")) {
                                    subCode = 0;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1978350627:
                                if (subType.equals("vnd.dece.pd")) {
                                    subCode = 1;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1978350534:
                                if (subType.equals("vnd.dece.sd")) {
                                    subCode = 2;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 2031110792:
                                if (subType.equals("vnd.mpegurl")) {
                                    subCode = 3;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 669006051:
                                if (subType.equals("x-sgi-movie")) {
                                    subCode = 4;
                                    break;
                                }
                                subCode = -1;
                                break;
                            default:
                                subCode = -1;
                                break;
                        }
                        switch (subCode) {
                            case 0:
                                return 669;
                            case 1:
                                return 671;
                            case 2:
                                return 672;
                            case 3:
                                return 675;
                            case 4:
                                return 690;
                            default:
                                return 0;
                        }
                    default:
                        return 0;
                }
            // Length 18, for example "application/msword" (11 + 1 + 6) and "video/vnd.uvvu.mp4" (5
            // + 1 + 12).
            case 18:
                switch (type.hashCode()) {
                    case 3556653:
                        if (type.equals("text")) {
                            code = 2;
                            break;
                        }
                        code = -1;
                        break;
                    case 100313435:
                        if (type.equals("image")) {
                            code = 1;
                            break;
                        }
                        code = -1;
                        break;
                    case 112202875:
                        if (type.equals("video")) {
                            code = 3;
                            break;
                        }
                        code = -1;
                        break;
                    case 1554253136:
                        if (type.equals("application")) {
                            code = 0;
                            break;
                        }
                        code = -1;
                        break;
                    default:
                        code = -1;
                        break;
                }
                switch (code) {
                    case 0:
                        switch (subType.hashCode()) {
                            case -1064529488:
                                if (subType.equals("msword")) {
                                    subCode = 0;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -986624246:
                                if (subType.equals("pkcs10")) {
                                    subCode = 1;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -788047292:
                                if (subType.equals("widget")) {
                                    subCode = 2;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -787748208:
                                if (subType.equals("winhlp")) {
                                    subCode = 3;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -814870604:
                                if (subType.equals("x-bzip")) {
                                    subCode = 4;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -814858355:
                                if (subType.equals("x-chat")) {
                                    subCode = 5;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -814850424:
                                if (subType.equals("x-cpio")) {
                                    subCode = 6;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -814821410:
                                if (subType.equals("x-doom")) {
                                    subCode = 7;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -814727661:
                                if (subType.equals("x-gtar")) {
                                    subCode = 8;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -814381701:
                                if (subType.equals("x-shar")) {
                                    subCode = 9;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -749093878:
                                if (subType.equals("xv+xml")) {
                                    subCode = 10;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -814234431:
                                if (subType.equals("x-xfig")) {
                                    subCode = 11;
                                    break;
                                }
                                subCode = -1;
                                break;
                            default:
                                subCode = -1;
                                break;
                        }
                        // Returned codes do not rise with the index. xv+xml (index 10) returns 530
                        // and x-xfig (index 11) returns 520, so each pair is fixed individually.
                        switch (subCode) {
                            case 0:
                                return 42;
                            case 1:
                                return 54;
                            case 2:
                                return 440;
                            case 3:
                                return 441;
                            case 4:
                                return 453;
                            case 5:
                                return 456;
                            case 6:
                                return 458;
                            case 7:
                                return 462;
                            case 8:
                                return 478;
                            case 9:
                                return 505;
                            case 10:
                                return 530;
                            case 11:
                                return 520;
                            default:
                                return 0;
                        }
                    case 1:
                        switch (subType.hashCode()) {
                            case -1377169736:
                                if (subType.equals("vnd.wap.wbmp")) {
                                    subCode = 0;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1784542052:
                                if (subType.equals("x-citrix-png")) {
                                    subCode = 1;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -277199692:
                                if (subType.equals("x-cmu-raster")) {
                                    subCode = 2;
                                    break;
                                }
                                subCode = -1;
                                break;
                            default:
                                subCode = -1;
                                break;
                        }
                        switch (subCode) {
                            case 0:
                                return 591;
                            case 1:
                                return 595;
                            case 2:
                                return 596;
                            default:
                                return 0;
                        }
                    case 2:
                        switch (subType.hashCode()) {
                            case 608795950:
                                if (subType.equals("prs.lines.tag")) {
                                    subCode = 0;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -147300954:
                                if (subType.equals("vnd.in3d.3dml")) {
                                    subCode = 1;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -145382728:
                                if (subType.equals("vnd.in3d.spot")) {
                                    subCode = 2;
                                    break;
                                }
                                subCode = -1;
                                break;
                            default:
                                subCode = -1;
                                break;
                        }
                        switch (subCode) {
                            case 0:
                                return 628;
                            case 1:
                                return 642;
                            case 2:
                                return 643;
                            default:
                                return 0;
                        }
                    case 3:
                        if (subType.equals("vnd.uvvu.mp4")) {
                            return 677;
                        }
                        return 0;
                    default:
                        return 0;
                }
            // Length 19, for example "application/rdf+xml" (11 + 1 + 7). Only application, image
            // and text have entries.
            case 19:
                switch (type.hashCode()) {
                    case 3556653:
                        if (type.equals("text")) {
                            code = 2;
                            break;
                        }
                        code = -1;
                        break;
                    case 100313435:
                        if (type.equals("image")) {
                            code = 1;
                            break;
                        }
                        code = -1;
                        break;
                    case 1554253136:
                        if (type.equals("application")) {
                            code = 0;
                            break;
                        }
                        code = -1;
                        break;
                    default:
                        code = -1;
                        break;
                }
                switch (code) {
                    case 0:
                        switch (subType.hashCode()) {
                            case -1819917758:
                                if (subType.equals("java-vm")) {
                                    subCode = 0;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1320436904:
                                if (subType.equals("onenote")) {
                                    subCode = 1;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -514840420:
                                if (subType.equals("pkixcmp")) {
                                    subCode = 2;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -479249789:
                                if (subType.equals("pls+xml")) {
                                    subCode = 3;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -307405370:
                                if (subType.equals("prs.cww")) {
                                    subCode = 4;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1054718592:
                                if (subType.equals("rdf+xml")) {
                                    subCode = 5;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1482308815:
                                if (subType.equals("rsd+xml")) {
                                    subCode = 6;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1496161630:
                                if (subType.equals("rss+xml")) {
                                    subCode = 7;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 2056738877:
                                if (subType.equals("shf+xml")) {
                                    subCode = 8;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1938084094:
                                if (subType.equals("sru+xml")) {
                                    subCode = 9;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1433841628:
                                if (subType.equals("tei+xml")) {
                                    subCode = 10;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 594278716:
                                if (subType.equals("vnd.bmi")) {
                                    subCode = 11;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 594280661:
                                if (subType.equals("vnd.dna")) {
                                    subCode = 12;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 594282278:
                                if (subType.equals("vnd.fdf")) {
                                    subCode = 13;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 594283536:
                                if (subType.equals("vnd.gmx")) {
                                    subCode = 14;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 594286036:
                                if (subType.equals("vnd.jam")) {
                                    subCode = 15;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 594288972:
                                if (subType.equals("vnd.mcd")) {
                                    subCode = 16;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 594289160:
                                if (subType.equals("vnd.mif")) {
                                    subCode = 17;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 594295327:
                                if (subType.equals("vnd.svd")) {
                                    subCode = 18;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 594297641:
                                if (subType.equals("vnd.vcx")) {
                                    subCode = 19;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 594298119:
                                if (subType.equals("vnd.vsf")) {
                                    subCode = 20;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 594299016:
                                if (subType.equals("vnd.wqd")) {
                                    subCode = 21;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 594302031:
                                if (subType.equals("vnd.zul")) {
                                    subCode = 22;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 508136480:
                                if (subType.equals("x-bcpio")) {
                                    subCode = 23;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 508815102:
                                if (subType.equals("x-bzip2")) {
                                    subCode = 24;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 517315837:
                                if (subType.equals("x-latex")) {
                                    subCode = 25;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1946949858:
                                if (subType.equals("xml-dtd")) {
                                    subCode = 26;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1886038043:
                                if (subType.equals("xop+xml")) {
                                    subCode = 27;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 526163634:
                                if (subType.equals("x-ustar")) {
                                    subCode = 28;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1172156310:
                                if (subType.equals("yin+xml")) {
                                    subCode = 29;
                                    break;
                                }
                                subCode = -1;
                                break;
                            default:
                                subCode = -1;
                                break;
                        }
                        // Most +xml subtypes at this length return codes that are in commonCodes:
                        // pls 63, rdf 67, rsd 73, rss 74, shf 84, sru 90, tei 92, xop 527, yin
                        // 532. x-ustar (index 28) returns 517, which is out of step with its
                        // neighbours.
                        switch (subCode) {
                            case 0:
                                return 25;
                            case 1:
                                return 48;
                            case 2:
                                return 62;
                            case 3:
                                return 63;
                            case 4:
                                return 65;
                            case 5:
                                return 67;
                            case 6:
                                return 73;
                            case 7:
                                return 74;
                            case 8:
                                return 84;
                            case 9:
                                return 90;
                            case 10:
                                return 92;
                            case 11:
                                return 123;
                            case 12:
                                return 148;
                            case 13:
                                return 165;
                            case 14:
                                return 189;
                            case 15:
                                return 229;
                            case 16:
                                return 258;
                            case 17:
                                return 265;
                            case 18:
                                return 399;
                            case 19:
                                return 414;
                            case 20:
                                return 418;
                            case 21:
                                return 425;
                            case 22:
                                return 437;
                            case 23:
                                return 451;
                            case 24:
                                return 454;
                            case 25:
                                return 481;
                            case 26:
                                return 526;
                            case 27:
                                return 527;
                            case 28:
                                return 517;
                            case 29:
                                return 532;
                            default:
                                return 0;
                        }
                    case 1:
                        switch (subType.hashCode()) {
                            case -513948019:
                                if (subType.equals("x-citrix-jpeg")) {
                                    subCode = 0;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1642366599:
                                if (subType.equals("x-xwindowdump")) {
                                    subCode = 1;
                                    break;
                                }
                                subCode = -1;
                                break;
                            default:
                                subCode = -1;
                                break;
                        }
                        switch (subCode) {
                            case 0:
                                return 594;
                            case 1:
                                return 610;
                            default:
                                return 0;
                        }
                    case 2:
                        switch (subType.hashCode()) {
                            case 2118633680:
                                if (subType.equals("vnd.curl.dcurl")) {
                                    subCode = 0;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 2126945369:
                                if (subType.equals("vnd.curl.mcurl")) {
                                    subCode = 1;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 2132486495:
                                if (subType.equals("vnd.curl.scurl")) {
                                    subCode = 2;
                                    break;
                                }
                                subCode = -1;
                                break;
                            default:
                                subCode = -1;
                                break;
                        }
                        switch (subCode) {
                            case 0:
                                return 636;
                            case 1:
                                return 637;
                            case 2:
                                return 638;
                            default:
                                return 0;
                        }
                    default:
                        return 0;
                }
            // Length 20, for example "application/atom+xml" (11 + 1 + 8). Only application, audio
            // and video have entries.
            case 20:
                switch (type.hashCode()) {
                    case 93166550:
                        if (type.equals("audio")) {
                            code = 1;
                            break;
                        }
                        code = -1;
                        break;
                    case 112202875:
                        if (type.equals("video")) {
                            code = 2;
                            break;
                        }
                        code = -1;
                        break;
                    case 1554253136:
                        if (type.equals("application")) {
                            code = 0;
                            break;
                        }
                        code = -1;
                        break;
                    default:
                        code = -1;
                        break;
                }
                switch (code) {
                    case 0:
                        switch (subType.hashCode()) {
                            case 405021917:
                                if (subType.equals("atom+xml")) {
                                    subCode = 0;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1399094256:
                                if (subType.equals("cu-seeme")) {
                                    subCode = 1;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 556243877:
                                if (subType.equals("dssc+der")) {
                                    subCode = 2;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 556263339:
                                if (subType.equals("dssc+xml")) {
                                    subCode = 3;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1095396936:
                                if (subType.equals("emma+xml")) {
                                    subCode = 4;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -307100786:
                                if (subType.equals("epub+zip")) {
                                    subCode = 5;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -148170833:
                                if (subType.equals("mads+xml")) {
                                    subCode = 6;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -435056989:
                                if (subType.equals("mets+xml")) {
                                    subCode = 7;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -608021187:
                                if (subType.equals("mods+xml")) {
                                    subCode = 8;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1218198010:
                                if (subType.equals("pkix-crl")) {
                                    subCode = 9;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -233882329:
                                if (subType.equals("pskc+xml")) {
                                    subCode = 10;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1437509318:
                                if (subType.equals("sbml+xml")) {
                                    subCode = 11;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -379420023:
                                if (subType.equals("smil+xml")) {
                                    subCode = 12;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -287662569:
                                if (subType.equals("srgs+xml")) {
                                    subCode = 13;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 765151371:
                                if (subType.equals("ssml+xml")) {
                                    subCode = 14;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1242939106:
                                if (subType.equals("vnd.hbci")) {
                                    subCode = 15;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1243005918:
                                if (subType.equals("vnd.jisp")) {
                                    subCode = 16;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1243040915:
                                if (subType.equals("vnd.koan")) {
                                    subCode = 17;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1243091976:
                                if (subType.equals("vnd.mfer")) {
                                    subCode = 18;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1243092222:
                                if (subType.equals("vnd.mfmp")) {
                                    subCode = 19;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1243104468:
                                if (subType.equals("vnd.mseq")) {
                                    subCode = 20;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1243176756:
                                if (subType.equals("vnd.palm")) {
                                    subCode = 21;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1243269992:
                                if (subType.equals("vnd.sema")) {
                                    subCode = 22;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1243269995:
                                if (subType.equals("vnd.semd")) {
                                    subCode = 23;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1243269997:
                                if (subType.equals("vnd.semf")) {
                                    subCode = 24;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1243277313:
                                if (subType.equals("vnd.smaf")) {
                                    subCode = 25;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1243330267:
                                if (subType.equals("vnd.ufdl")) {
                                    subCode = 26;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1243415258:
                                if (subType.equals("vnd.xara")) {
                                    subCode = 27;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1243419640:
                                if (subType.equals("vnd.xfdl")) {
                                    subCode = 28;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1111204240:
                                if (subType.equals("wsdl+xml")) {
                                    subCode = 29;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1398204720:
                                if (subType.equals("x-cdlink")) {
                                    subCode = 30;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1369436270:
                                if (subType.equals("xenc+xml")) {
                                    subCode = 31;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1098325781:
                                if (subType.equals("x-msclip")) {
                                    subCode = 32;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1099923812:
                                if (subType.equals("x-ms-wmd")) {
                                    subCode = 33;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1099923790:
                                if (subType.equals("x-ms-wmz")) {
                                    subCode = 34;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1082128291:
                                if (subType.equals("x-netcdf")) {
                                    subCode = 35;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1019821567:
                                if (subType.equals("x-pkcs12")) {
                                    subCode = 36;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 868027471:
                                if (subType.equals("xslt+xml")) {
                                    subCode = 37;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 969614781:
                                if (subType.equals("xspf+xml")) {
                                    subCode = 38;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -925188872:
                                if (subType.equals("x-sv4crc")) {
                                    subCode = 39;
                                    break;
                                }
                                subCode = -1;
                                break;
                            default:
                                subCode = -1;
                                break;
                        }
                        // Index 0 (atom+xml) returns 3, the first entry of commonCodes. Indices
                        // 31–39 return 523, 490, 484, 485, 499, 500, 528, 529 and 511, again not
                        // in index order.
                        switch (subCode) {
                            case 0:
                                return 3;
                            case 1:
                                return 12;
                            case 2:
                                return 14;
                            case 3:
                                return 15;
                            case 4:
                                return 17;
                            case 5:
                                return 18;
                            case 6:
                                return 30;
                            case 7:
                                return 38;
                            case 8:
                                return 39;
                            case 9:
                                return 60;
                            case 10:
                                return 66;
                            case 11:
                                return 76;
                            case 12:
                                return 85;
                            case 13:
                                return 89;
                            case 14:
                                return 91;
                            case 15:
                                return 202;
                            case 16:
                                return 231;
                            case 17:
                                return 245;
                            case 18:
                                return 261;
                            case 19:
                                return 262;
                            case 20:
                                return 302;
                            case 21:
                                return 346;
                            case 22:
                                return 368;
                            case 23:
                                return 369;
                            case 24:
                                return 370;
                            case 25:
                                return 376;
                            case 26:
                                return 409;
                            case 27:
                                return 427;
                            case 28:
                                return 428;
                            case 29:
                                return 442;
                            case 30:
                                return 455;
                            case 31:
                                return 523;
                            case 32:
                                return 490;
                            case 33:
                                return 484;
                            case 34:
                                return 485;
                            case 35:
                                return 499;
                            case 36:
                                return 500;
                            case 37:
                                return 528;
                            case 38:
                                return 529;
                            case 39:
                                return 511;
                            default:
                                return 0;
                        }
                    case 1:
                        switch (subType.hashCode()) {
                            case -1515540147:
                                if (subType.equals("vnd.dece.audio")) {
                                    subCode = 0;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -515225826:
                                if (subType.equals("x-pn-realaudio")) {
                                    subCode = 1;
                                    break;
                                }
                                subCode = -1;
                                break;
                            default:
                                subCode = -1;
                                break;
                        }
                        switch (subCode) {
                            case 0:
                                return 540;
                            case 1:
                                return 557;
                            default:
                                return 0;
                        }
                    case 2:
                        if (subType.equals("vnd.dece.video")) {
                            return 673;
                        }
                        return 0;
                    default:
                        return 0;
                }
            // Length 21, for example "application/xhtml+xml" (11 + 1 + 9) and
            // "model/vnd.collada+xml" (5 + 1 + 15). Here model is at index 1.
            case 21:
                switch (type.hashCode()) {
                    case 3556653:
                        if (type.equals("text")) {
                            code = 2;
                            break;
                        }
                        code = -1;
                        break;
                    case 104069929:
                        if (type.equals("model")) {
                            code = 1;
                            break;
                        }
                        code = -1;
                        break;
                    case 112202875:
                        if (type.equals("video")) {
                            code = 3;
                            break;
                        }
                        code = -1;
                        break;
                    case 1554253136:
                        if (type.equals("application")) {
                            code = 0;
                            break;
                        }
                        code = -1;
                        break;
                    default:
                        code = -1;
                        break;
                }
                switch (code) {
                    case 0:
                        switch (subType.hashCode()) {
                            case -890579545:
                                if (subType.equals("pkix-cert")) {
                                    subCode = 0;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -120603841:
                                if (subType.equals("vnd.kinar")) {
                                    subCode = 1;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -111223885:
                                if (subType.equals("vnd.unity")) {
                                    subCode = 2;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -110440060:
                                if (subType.equals("vnd.visio")) {
                                    subCode = 3;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 2065676061:
                                if (subType.equals("x-abiword")) {
                                    subCode = 4;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1810407087:
                                if (subType.equals("xhtml+xml")) {
                                    subCode = 5;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 320968325:
                                if (subType.equals("x-msmoney")) {
                                    subCode = 6;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 330288548:
                                if (subType.equals("x-mswrite")) {
                                    subCode = 7;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 262119435:
                                if (subType.equals("x-ms-xbap")) {
                                    subCode = 8;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1386764746:
                                if (subType.equals("x-stuffit")) {
                                    subCode = 9;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1383914415:
                                if (subType.equals("x-sv4cpio")) {
                                    subCode = 10;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1847698688:
                                if (subType.equals("x-texinfo")) {
                                    subCode = 11;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1845916992:
                                if (subType.equals("x-tex-tfm")) {
                                    subCode = 12;
                                    break;
                                }
                                subCode = -1;
                                break;
                            default:
                                subCode = -1;
                                break;
                        }
                        // xhtml+xml (index 5) returns 524, which is in commonCodes.
                        switch (subCode) {
                            case 0:
                                return 59;
                            case 1:
                                return 244;
                            case 2:
                                return 412;
                            case 3:
                                return 415;
                            case 4:
                                return 445;
                            case 5:
                                return 524;
                            case 6:
                                return 494;
                            case 7:
                                return 498;
                            case 8:
                                return 486;
                            case 9:
                                return 508;
                            case 10:
                                return 510;
                            case 11:
                                return 516;
                            case 12:
                                return 515;
                            default:
                                return 0;
                        }
                    // model/vnd.collada+xml returns 614, which is listed in commonCodes.
                    case 1:
                        if (subType.equals("vnd.collada+xml")) {
                            return 614;
                        }
                        return 0;
                    case 2:
                        if (subType.equals("vnd.fmi.flexstor")) {
                            return 640;
                        }
                        return 0;
                    case 3:
                        if (subType.equals("vnd.dece.mobile")) {
                            return 670;
                        }
                        return 0;
                    default:
                        return 0;
                }
            // Length 22, for example "application/javascript" (11 + 1 + 10) and
            // "image/vnd.dece.graphic" (5 + 1 + 16).
            case 22:
                switch (type.hashCode()) {
                    case 3556653:
                        if (type.equals("text")) {
                            code = 3;
                            break;
                        }
                        code = -1;
                        break;
                    case 93166550:
                        if (type.equals("audio")) {
                            code = 1;
                            break;
                        }
                        code = -1;
                        break;
                    case 100313435:
                        if (type.equals("image")) {
                            code = 2;
                            break;
                        }
                        code = -1;
                        break;
                    case 1554253136:
                        if (type.equals("application")) {
                            code = 0;
                            break;
                        }
                        code = -1;
                        break;
                    default:
                        code = -1;
                        break;
                }
                switch (code) {
                    case 0:
                        switch (subType.hashCode()) {
                            case -345473449:
                                if (subType.equals("applixware")) {
                                    subCode = 0;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1051494327:
                                if (subType.equals("ccxml+xml,")) {
                                    subCode = 1;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1549160191:
                                if (subType.equals("cdmi-queue")) {
                                    subCode = 2;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -948769283:
                                if (subType.equals("ecmascript")) {
                                    subCode = 3;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1923140146:
                                if (subType.equals("font-tdpfr")) {
                                    subCode = 4;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 188995949:
                                if (subType.equals("javascript")) {
                                    subCode = 5;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -2134170829:
                                if (subType.equals("mathml+xml")) {
                                    subCode = 6;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -218408365:
                                if (subType.equals("pics-rules")) {
                                    subCode = 7;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 683977589:
                                if (subType.equals("pkcs7-mime")) {
                                    subCode = 8;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1775406741:
                                if (subType.equals("postscript")) {
                                    subCode = 9;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 131355774:
                                if (subType.equals("thraud+xml")) {
                                    subCode = 10;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 449660542:
                                if (subType.equals("vnd.grafeq")) {
                                    subCode = 11;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 474895784:
                                if (subType.equals("vnd.hp-hps")) {
                                    subCode = 12;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 474903062:
                                if (subType.equals("vnd.hp-pcl")) {
                                    subCode = 13;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 506310873:
                                if (subType.equals("vnd.is-xpr")) {
                                    subCode = 14;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 620812970:
                                if (subType.equals("vnd.ms-ims")) {
                                    subCode = 15;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 620816002:
                                if (subType.equals("vnd.ms-lrm")) {
                                    subCode = 16;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 620826510:
                                if (subType.equals("vnd.ms-wpl")) {
                                    subCode = 17;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 699083282:
                                if (subType.equals("vnd.picsel")) {
                                    subCode = 18;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 845855016:
                                if (subType.equals("vnd.umajin")) {
                                    subCode = 19;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 908067606:
                                if (subType.equals("vnd.wt.stf")) {
                                    subCode = 20;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1591812799:
                                if (subType.equals("x-director")) {
                                    subCode = 21;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1473394789:
                                if (subType.equals("x-font-bdf")) {
                                    subCode = 22;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1473381800:
                                if (subType.equals("x-font-otf")) {
                                    subCode = 23;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1473381366:
                                if (subType.equals("x-font-pcf")) {
                                    subCode = 24;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1473378142:
                                if (subType.equals("x-font-snf")) {
                                    subCode = 25;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1473376995:
                                if (subType.equals("x-font-ttf")) {
                                    subCode = 26;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -422464901:
                                if (subType.equals("x-gnumeric")) {
                                    subCode = 27;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1005123647:
                                if (subType.equals("x-msaccess")) {
                                    subCode = 28;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1039620229:
                                if (subType.equals("x-msbinder")) {
                                    subCode = 29;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 40034286:
                                if (subType.equals("x-stuffitx")) {
                                    subCode = 30;
                                    break;
                                }
                                subCode = -1;
                                break;
                            default:
                                subCode = -1;
                                break;
                        }
                        switch (subCode) {
                            case 0:
                                return 2;
                            case 1:
                                return 6;
                            case 2:
                                return 11;
                            case 3:
                                return 16;
                            case 4:
                                return 20;
                            case 5:
                                return 26;
                            case 6:
                                return 34;
                            case 7:
                                return 53;
                            case 8:
                                return 55;
                            case 9:
                                return 64;
                            case 10:
                                return 93;
                            case 11:
                                return 192;
                            case 12:
                                return 206;
                            case 13:
                                return 208;
                            case 14:
                                return 227;
                            case 15:
                                return 285;
                            case 16:
                                return 286;
                            case 17:
                                return 300;
                            case 18:
                                return 350;
                            case 19:
                                return 411;
                            case 20:
                                return 426;
                            case 21:
                                return 461;
                            case 22:
                                return 467;
                            case 23:
                                return 470;
                            case 24:
                                return 471;
                            case 25:
                                return 472;
                            case 26:
                                return 473;
                            case 27:
                                return 477;
                            case 28:
                                return 487;
                            case 29:
                                return 488;
                            case 30:
                                return 509;
                            default:
                                return 0;
                        }
                    case 1:
                        if (subType.equals("vnd.lucent.voice")) {
                            return 545;
                        }
                        return 0;
                    case 2:
                        switch (subType.hashCode()) {
                            case 501434015:
                                if (subType.equals("vnd.dece.graphic")) {
                                    subCode = 0;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -65444808:
                                if (subType.equals("vnd.dvb.subtitle")) {
                                    subCode = 1;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 988613856:
                                if (subType.equals("vnd.fastbidsheet")) {
                                    subCode = 2;
                                    break;
                                }
                                subCode = -1;
                                break;
                            default:
                                subCode = -1;
                                break;
                        }
                        switch (subCode) {
                            case 0:
                                return 579;
                            case 1:
                                return 581;
                            case 2:
                                return 584;
                            default:
                                return 0;
                        }
                    case 3:
                        if (subType.equals("vnd.wap.wmlscript")) {
                            return 646;
                        }
                        return 0;
                    default:
                        return 0;
                }
            // Length 23, for example "application/atomcat+xml" (11 + 1 + 11) and
            // "x-conference/x-cooltalk" (12 + 1 + 10). This is the only case that accepts
            // x-conference, at index 4.
            case 23:
                switch (type.hashCode()) {
                    case -220711535:
                        if (type.equals("x-conference")) {
                            code = 4;
                            break;
                        }
                        code = -1;
                        break;
                    case 3556653:
                        if (type.equals("text")) {
                            code = 3;
                            break;
                        }
                        code = -1;
                        break;
                    case 93166550:
                        if (type.equals("audio")) {
                            code = 1;
                            break;
                        }
                        code = -1;
                        break;
                    case 100313435:
                        if (type.equals("image")) {
                            code = 2;
                            break;
                        }
                        code = -1;
                        break;
                    case 1554253136:
                        if (type.equals("application")) {
                            code = 0;
                            break;
                        }
                        code = -1;
                        break;
                    default:
                        code = -1;
                        break;
                }
                switch (code) {
                    case 0:
                        switch (subType.hashCode()) {
                            case -1048429967:
                                if (subType.equals("atomcat+xml")) {
                                    subCode = 0;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 852239355:
                                if (subType.equals("atomsvc+xml")) {
                                    subCode = 1;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1156826412:
                                if (subType.equals("cdmi-domain")) {
                                    subCode = 2;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -853997233:
                                if (subType.equals("cdmi-object")) {
                                    subCode = 3;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 650340162:
                                if (subType.equals("hyperstudio")) {
                                    subCode = 4;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1279980994:
                                if (subType.equals("marcxml+xml")) {
                                    subCode = 5;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -166505020:
                                if (subType.equals("mathematica")) {
                                    subCode = 6;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1625464398:
                                if (subType.equals("reginfo+xml")) {
                                    subCode = 7;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -386526341:
                                if (subType.equals("vnd.acucorp")) {
                                    subCode = 8;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1659299584:
                                if (subType.equals("vnd.dpgraph")) {
                                    subCode = 9;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1494168276:
                                if (subType.equals("vnd.dvb.ait")) {
                                    subCode = 10;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1395673593:
                                if (subType.equals("vnd.dynageo")) {
                                    subCode = 11;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -824684873:
                                if (subType.equals("vnd.enliven")) {
                                    subCode = 12;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 695563906:
                                if (subType.equals("vnd.geonext")) {
                                    subCode = 13;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 695629496:
                                if (subType.equals("vnd.geoplan")) {
                                    subCode = 14;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1463802333:
                                if (subType.equals("vnd.hal+xml")) {
                                    subCode = 15;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1836867152:
                                if (subType.equals("vnd.hp-hpgl")) {
                                    subCode = 16;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1836867206:
                                if (subType.equals("vnd.hp-hpid")) {
                                    subCode = 17;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1836923456:
                                if (subType.equals("vnd.hp-jlyt")) {
                                    subCode = 18;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -170330634:
                                if (subType.equals("vnd.kahootz")) {
                                    subCode = 19;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -401123726:
                                if (subType.equals("vnd.osgi.dp")) {
                                    subCode = 20;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1978930526:
                                if (subType.equals("vnd.rim.cod")) {
                                    subCode = 21;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1548563128:
                                if (subType.equals("vnd.seemail")) {
                                    subCode = 22;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -274342255:
                                if (subType.equals("vnd.trueapp")) {
                                    subCode = 23;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -276088331:
                                if (subType.equals("x-chess-pgn")) {
                                    subCode = 24;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1570038081:
                                if (subType.equals("x-font-woff")) {
                                    subCode = 25;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 593656974:
                                if (subType.equals("x-xpinstall")) {
                                    subCode = 26;
                                    break;
                                }
                                subCode = -1;
                                break;
                            default:
                                subCode = -1;
                                break;
                        }
                        switch (subCode) {
                            case 0:
                                return 4;
                            case 1:
                                return 5;
                            case 2:
                                return 9;
                            case 3:
                                return 10;
                            case 4:
                                return 21;
                            case 5:
                                return 32;
                            case 6:
                                return 33;
                            case 7:
                                return 68;
                            case 8:
                                return 103;
                            case 9:
                                return 150;
                            case 10:
                                return 152;
                            case 11:
                                return 154;
                            case 12:
                                return 156;
                            case 13:
                                return 186;
                            case 14:
                                return 187;
                            case 15:
                                return 200;
                            case 16:
                                return 204;
                            case 17:
                                return 205;
                            case 18:
                                return 207;
                            case 19:
                                return 233;
                            case 20:
                                return 345;
                            case 21:
                                return 363;
                            case 22:
                                return 367;
                            case 23:
                                return 408;
                            case 24:
                                return 457;
                            case 25:
                                return 475;
                            case 26:
                                return 521;
                            default:
                                return 0;
                        }
                    case 1:
                        if (subType.equals("vnd.digital-winds")) {
                            return 541;
                        }
                        return 0;
                    case 2:
                        switch (subType.hashCode()) {
                            case -670786227:
                                if (subType.equals("x-portable-anymap")) {
                                    subCode = 0;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -646923636:
                                if (subType.equals("x-portable-bitmap")) {
                                    subCode = 1;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -245996358:
                                if (subType.equals("x-portable-pixmap")) {
                                    subCode = 2;
                                    break;
                                }
                                subCode = -1;
                                break;
                            default:
                                subCode = -1;
                                break;
                        }
                        switch (subCode) {
                            case 0:
                                return 603;
                            case 1:
                                return 604;
                            case 2:
                                return 606;
                            default:
                                return 0;
                        }
                    case 3:
                        if (subType.equals("x-java-source,java")) {
                            return 650;
                        }
                        return 0;
                    // x-conference/x-cooltalk returns 691, which is in no code set.
                    case 4:
                        if (subType.equals("x-cooltalk")) {
                            return 691;
                        }
                        return 0;
                    default:
                        return 0;
                }
            // Length 24 accepts only application and image. For example,
            // "application/octet-stream" is 11 + 1 + 12.
            case 24:
                switch (type.hashCode()) {
                    case 100313435:
                        if (type.equals("image")) {
                            code = 1;
                            break;
                        }
                        code = -1;
                        break;
                    case 1554253136:
                        if (type.equals("application")) {
                            code = 0;
                            break;
                        }
                        code = -1;
                        break;
                    default:
                        code = -1;
                        break;
                }
                switch (code) {
                    case 0:
                        switch (subType.hashCode()) {
                            case 1029687997:
                                if (subType.equals("andrew-inset")) {
                                    subCode = 0;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 554851372:
                                if (subType.equals("davmount+xml")) {
                                    subCode = 1;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 2013015063:
                                if (subType.equals("java-archive")) {
                                    subCode = 2;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1912157422:
                                if (subType.equals("mac-binhex40")) {
                                    subCode = 3;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1142223166:
                                if (subType.equals("octet-stream")) {
                                    subCode = 4;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1868816528:
                                if (subType.equals("pkix-pkipath")) {
                                    subCode = 5;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1377319964:
                                if (subType.equals("sparql-query")) {
                                    subCode = 6;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 902570018:
                                if (subType.equals("vnd.acucobol")) {
                                    subCode = 7;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1061490632:
                                if (subType.equals("vnd.claymore")) {
                                    subCode = 8;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1241901682:
                                if (subType.equals("vnd.cups-ppd")) {
                                    subCode = 9;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1191091180:
                                if (subType.equals("vnd.curl.car")) {
                                    subCode = 10;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 92567383:
                                if (subType.equals("vnd.geospace")) {
                                    subCode = 11;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1115313034:
                                if (subType.equals("vnd.hp-pclxl")) {
                                    subCode = 12;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 968202675:
                                if (subType.equals("vnd.igloader")) {
                                    subCode = 13;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1188898825:
                                if (subType.equals("vnd.intergeo")) {
                                    subCode = 14;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1176138760:
                                if (subType.equals("vnd.intu.qbo")) {
                                    subCode = 15;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1176138627:
                                if (subType.equals("vnd.intu.qfx")) {
                                    subCode = 16;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1594175434:
                                if (subType.equals("vnd.isac.fcs")) {
                                    subCode = 17;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -402568494:
                                if (subType.equals("vnd.ms-excel")) {
                                    subCode = 18;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -386198627:
                                if (subType.equals("vnd.ms-works")) {
                                    subCode = 19;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -915413741:
                                if (subType.equals("vnd.musician")) {
                                    subCode = 20;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -260664027:
                                if (subType.equals("vnd.trid.tpt")) {
                                    subCode = 21;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1058545593:
                                if (subType.equals("vnd.uoml+xml")) {
                                    subCode = 22;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1377159209:
                                if (subType.equals("vnd.wap.wmlc")) {
                                    subCode = 23;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1836638796:
                                if (subType.equals("vnd.webturbo")) {
                                    subCode = 24;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 728501041:
                                if (subType.equals("voicexml+xml")) {
                                    subCode = 25;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -717667302:
                                if (subType.equals("wspolicy+xml")) {
                                    subCode = 26;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -370625576:
                                if (subType.equals("x-bittorrent")) {
                                    subCode = 27;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1846790574:
                                if (subType.equals("x-dtbncx+xml")) {
                                    subCode = 28;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -627742854:
                                if (subType.equals("x-dtbook+xml")) {
                                    subCode = 29;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1424077230:
                                if (subType.equals("x-font-type1")) {
                                    subCode = 30;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1694916775:
                                if (subType.equals("x-mscardfile")) {
                                    subCode = 31;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1164525405:
                                if (subType.equals("x-msdownload")) {
                                    subCode = 32;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1252686108:
                                if (subType.equals("x-msmetafile")) {
                                    subCode = 33;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1004702386:
                                if (subType.equals("x-msschedule")) {
                                    subCode = 34;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 521374359:
                                if (subType.equals("x-msterminal")) {
                                    subCode = 35;
                                    break;
                                }
                                subCode = -1;
                                break;
                            default:
                                subCode = -1;
                                break;
                        }
                        // Index 4 (octet-stream) returns 44, which is in imageCodes, textCodes and
                        // videoCodes at once.
                        switch (subCode) {
                            case 0:
                                return 1;
                            case 1:
                                return 13;
                            case 2:
                                return 23;
                            case 3:
                                return 28;
                            case 4:
                                return 44;
                            case 5:
                                return 61;
                            case 6:
                                return 86;
                            case 7:
                                return 102;
                            case 8:
                                return 128;
                            case 9:
                                return 143;
                            case 10:
                                return 144;
                            case 11:
                                return 188;
                            case 12:
                                return 209;
                            case 13:
                                return 217;
                            case 14:
                                return 222;
                            case 15:
                                return 223;
                            case 16:
                                return 224;
                            case 17:
                                return 228;
                            case 18:
                                return 278;
                            case 19:
                                return 299;
                            case 20:
                                return 303;
                            case 21:
                                return 406;
                            case 22:
                                return 413;
                            case 23:
                                return 420;
                            case 24:
                                return 422;
                            case 25:
                                return 439;
                            case 26:
                                return 443;
                            case 27:
                                return 452;
                            case 28:
                                return 463;
                            case 29:
                                return 464;
                            case 30:
                                return 474;
                            case 31:
                                return 489;
                            case 32:
                                return 491;
                            case 33:
                                return 493;
                            case 34:
                                return 496;
                            case 35:
                                return 497;
                            default:
                                return 0;
                        }
                    case 1:
                        if (subType.equals("x-portable-graymap")) {
                            return 605;
                        }
                        return 0;
                    default:
                        return 0;
                }
            // Length 25, for example "application/metalink4+xml" (11 + 1 + 13) and
            // "text/tab-separated-values" (4 + 1 + 20).
            case 25:
                switch (type.hashCode()) {
                    case 3556653:
                        if (type.equals("text")) {
                            code = 3;
                            break;
                        }
                        code = -1;
                        break;
                    case 93166550:
                        if (type.equals("audio")) {
                            code = 1;
                            break;
                        }
                        code = -1;
                        break;
                    case 100313435:
                        if (type.equals("image")) {
                            code = 2;
                            break;
                        }
                        code = -1;
                        break;
                    case 1554253136:
                        if (type.equals("application")) {
                            code = 0;
                            break;
                        }
                        code = -1;
                        break;
                    default:
                        code = -1;
                        break;
                }
                switch (code) {
                    case 0:
                        switch (subType.hashCode()) {
                            case 990199329:
                                if (subType.equals("metalink4+xml")) {
                                    subCode = 0;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -420236720:
                                if (subType.equals("pgp-encrypted")) {
                                    subCode = 1;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -960425660:
                                if (subType.equals("pgp-signature")) {
                                    subCode = 2;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1411766627:
                                if (subType.equals("vnd.adobe.fxp")) {
                                    subCode = 3;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 498016228:
                                if (subType.equals("vnd.amiga.ami")) {
                                    subCode = 4;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 2113073334:
                                if (subType.equals("vnd.ctc-posml")) {
                                    subCode = 5;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1102814809:
                                if (subType.equals("vnd.dolby.mlp")) {
                                    subCode = 6;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -977225393:
                                if (subType.equals("vnd.epson.esf")) {
                                    subCode = 7;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -977217705:
                                if (subType.equals("vnd.epson.msf")) {
                                    subCode = 8;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -977211939:
                                if (subType.equals("vnd.epson.ssf")) {
                                    subCode = 9;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1985720548:
                                if (subType.equals("vnd.fdsn.seed")) {
                                    subCode = 10;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 222020858:
                                if (subType.equals("vnd.kde.kivio")) {
                                    subCode = 11;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 222431473:
                                if (subType.equals("vnd.kde.kword")) {
                                    subCode = 12;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -912833792:
                                if (subType.equals("vnd.pawaafile")) {
                                    subCode = 13;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 747270412:
                                if (subType.equals("vnd.pg.format")) {
                                    subCode = 14;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1008126504:
                                if (subType.equals("vnd.pg.osasli")) {
                                    subCode = 15;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 340478117:
                                if (subType.equals("vnd.pvi.ptid1")) {
                                    subCode = 16;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1519837750:
                                if (subType.equals("vnd.uiq.theme")) {
                                    subCode = 17;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1124735900:
                                if (subType.equals("vnd.visio2013")) {
                                    subCode = 18;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1122899266:
                                if (subType.equals("vnd.visionary")) {
                                    subCode = 19;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 257421730:
                                if (subType.equals("vnd.wap.wbxml")) {
                                    subCode = 20;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 471046564:
                                if (subType.equals("xcap-diff+xml")) {
                                    subCode = 21;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -911793202:
                                if (subType.equals("x-msmediaview")) {
                                    subCode = 22;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1605849791:
                                if (subType.equals("x-mspublisher")) {
                                    subCode = 23;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 2131334335:
                                if (subType.equals("x-wais-source")) {
                                    subCode = 24;
                                    break;
                                }
                                subCode = -1;
                                break;
                            default:
                                subCode = -1;
                                break;
                        }
                        switch (subCode) {
                            case 0:
                                return 37;
                            case 1:
                                return 51;
                            case 2:
                                return 52;
                            case 3:
                                return 105;
                            case 4:
                                return 113;
                            case 5:
                                return 142;
                            case 6:
                                return 149;
                            case 7:
                                return 157;
                            case 8:
                                return 158;
                            case 9:
                                return 161;
                            case 10:
                                return 166;
                            case 11:
                                return 237;
                            case 12:
                                return 241;
                            case 13:
                                return 347;
                            case 14:
                                return 348;
                            case 15:
                                return 349;
                            case 16:
                                return 357;
                            case 17:
                                return 410;
                            case 18:
                                return 416;
                            case 19:
                                return 417;
                            case 20:
                                return 419;
                            case 21:
                                return 522;
                            case 22:
                                return 492;
                            case 23:
                                return 495;
                            case 24:
                                return 518;
                            default:
                                return 0;
                        }
                    case 1:
                        switch (subType.hashCode()) {
                            case 1133284748:
                                if (subType.equals("vnd.nuera.ecelp4800")) {
                                    subCode = 0;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1133370494:
                                if (subType.equals("vnd.nuera.ecelp7470")) {
                                    subCode = 1;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1133431781:
                                if (subType.equals("vnd.nuera.ecelp9600")) {
                                    subCode = 2;
                                    break;
                                }
                                subCode = -1;
                                break;
                            default:
                                subCode = -1;
                                break;
                        }
                        switch (subCode) {
                            case 0:
                                return 547;
                            case 1:
                                return 548;
                            case 2:
                                return 549;
                            default:
                                return 0;
                        }
                    case 2:
                        if (subType.equals("vnd.adobe.photoshop")) {
                            return 578;
                        }
                        return 0;
                    case 3:
                        if (subType.equals("tab-separated-values")) {
                            return 631;
                        }
                        return 0;
                    default:
                        return 0;
                }
            // From length 26 on, nearly every entry is an application type. Cases holding only
            // application reject every other type before hashing.
            case 26:
                // A non-application type of this length returns 0 without hashing the subtype.
                if (!type.equals("application")) {
                    return 0;
                }
                switch (subType.hashCode()) {
                    case -1261540239:
                        if (subType.equals("cdmi-container")) {
                            subCode = 0;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 2111254504:
                        if (subType.equals("mac-compactpro")) {
                            subCode = 1;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 1665126109:
                        if (subType.equals("pkix-attr-cert")) {
                            subCode = 2;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -1669532112:
                        if (subType.equals("vnd.3gpp2.tcap")) {
                            subCode = 3;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -814573807:
                        if (subType.equals("vnd.adobe.xfdf")) {
                            subCode = 4;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -1211265606:
                        if (subType.equals("vnd.audiograph")) {
                            subCode = 5;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -1560502105:
                        if (subType.equals("vnd.cinderella")) {
                            subCode = 6;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 2129715932:
                        if (subType.equals("vnd.curl.pcurl")) {
                            subCode = 7;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -228816033:
                        if (subType.equals("vnd.epson.salt")) {
                            subCode = 8;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 1484685554:
                        if (subType.equals("vnd.flographit")) {
                            subCode = 9;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 1268866425:
                        if (subType.equals("vnd.framemaker")) {
                            subCode = 10;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -6971369:
                        if (subType.equals("vnd.fuzzysheet")) {
                            subCode = 11;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -874481460:
                        if (subType.equals("vnd.ibm.modcap")) {
                            subCode = 12;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -46290558:
                        if (subType.equals("vnd.iccprofile")) {
                            subCode = 13;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -1518736923:
                        if (subType.equals("vnd.insors.igm")) {
                            subCode = 14;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -1714801943:
                        if (subType.equals("vnd.kde.karbon")) {
                            subCode = 15;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -1713253673:
                        if (subType.equals("vnd.kde.kchart")) {
                            subCode = 16;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 1651594503:
                        if (subType.equals("vnd.kenameaapp")) {
                            subCode = 17;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -324455068:
                        if (subType.equals("vnd.mobius.daf")) {
                            subCode = 18;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -324454807:
                        if (subType.equals("vnd.mobius.dis")) {
                            subCode = 19;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -324446383:
                        if (subType.equals("vnd.mobius.mbk")) {
                            subCode = 20;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -324445904:
                        if (subType.equals("vnd.mobius.mqy")) {
                            subCode = 21;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -324445855:
                        if (subType.equals("vnd.mobius.msl")) {
                            subCode = 22;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -324443198:
                        if (subType.equals("vnd.mobius.plc")) {
                            subCode = 23;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -324438979:
                        if (subType.equals("vnd.mobius.txf")) {
                            subCode = 24;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 483073894:
                        if (subType.equals("vnd.ms-pki.stl")) {
                            subCode = 25;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 690792564:
                        if (subType.equals("vnd.ms-project")) {
                            subCode = 26;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 245186619:
                        if (subType.equals("vnd.olpc-sugar")) {
                            subCode = 27;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 1242209000:
                        if (subType.equals("vnd.pmi.widget")) {
                            subCode = 28;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 70020872:
                        if (subType.equals("vnd.syncml+xml")) {
                            subCode = 29;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 1250935071:
                        if (subType.equals("x-futuresplash")) {
                            subCode = 30;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 1818994721:
                        if (subType.equals("x-x509-ca-cert")) {
                            subCode = 31;
                            break;
                        }
                        subCode = -1;
                        break;
                    default:
                        subCode = -1;
                        break;
                }
                switch (subCode) {
                    case 0:
                        return 8;
                    case 1:
                        return 29;
                    case 2:
                        return 58;
                    case 3:
                        return 98;
                    case 4:
                        return 107;
                    case 5:
                        return 121;
                    case 6:
                        return 127;
                    case 7:
                        return 145;
                    case 8:
                        return 160;
                    case 9:
                        return 167;
                    case 10:
                        return 169;
                    case 11:
                        return 181;
                    case 12:
                        return 213;
                    case 13:
                        return 216;
                    case 14:
                        return 220;
                    case 15:
                        return 234;
                    case 16:
                        return 235;
                    case 17:
                        return 242;
                    case 18:
                        return 266;
                    case 19:
                        return 267;
                    case 20:
                        return 268;
                    case 21:
                        return 269;
                    case 22:
                        return 270;
                    case 23:
                        return 271;
                    case 24:
                        return 272;
                    case 25:
                        return 289;
                    case 26:
                        return 296;
                    case 27:
                        return 333;
                    case 28:
                        return 351;
                    case 29:
                        return 401;
                    case 30:
                        return 476;
                    case 31:
                        return 519;
                    default:
                        return 0;
                }
            // Length 27 also accepts audio: "audio/x-pn-realaudio-plugin" is 5 + 1 + 21 and
            // returns 558.
            case 27:
                switch (type.hashCode()) {
                    case 93166550:
                        if (type.equals("audio")) {
                            code = 1;
                            break;
                        }
                        code = -1;
                        break;
                    case 1554253136:
                        if (type.equals("application")) {
                            code = 0;
                            break;
                        }
                        code = -1;
                        break;
                    default:
                        code = -1;
                        break;
                }
                switch (code) {
                    case 0:
                        switch (subType.hashCode()) {
                            case -1381956824:
                                if (subType.equals("cdmi-capability")) {
                                    subCode = 0;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1758236137:
                                if (subType.equals("pkcs7-signature")) {
                                    subCode = 1;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -2072234024:
                                if (subType.equals("scvp-cv-request")) {
                                    subCode = 2;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 743768863:
                                if (subType.equals("scvp-vp-request")) {
                                    subCode = 3;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -2007999401:
                                if (subType.equals("vnd.ahead.space")) {
                                    subCode = 4;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -704165095:
                                if (subType.equals("vnd.cloanto.rp9")) {
                                    subCode = 5;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1813504071:
                                if (subType.equals("vnd.commonspace")) {
                                    subCode = 6;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -104981518:
                                if (subType.equals("vnd.cosmocaller")) {
                                    subCode = 7;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1415173483:
                                if (subType.equals("vnd.dvb.service")) {
                                    subCode = 8;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -967860886:
                                if (subType.equals("vnd.ezpix-album")) {
                                    subCode = 9;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 67056173:
                                if (subType.equals("vnd.frogans.fnc")) {
                                    subCode = 10;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 67062128:
                                if (subType.equals("vnd.frogans.ltf")) {
                                    subCode = 11;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 464811762:
                                if (subType.equals("vnd.groove-help")) {
                                    subCode = 12;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1501468363:
                                if (subType.equals("vnd.ibm.minipay")) {
                                    subCode = 13;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1221602082:
                                if (subType.equals("vnd.kde.kontour")) {
                                    subCode = 14;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1105308262:
                                if (subType.equals("vnd.kde.kspread")) {
                                    subCode = 15;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1474424808:
                                if (subType.equals("vnd.las.las+xml")) {
                                    subCode = 16;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 2110228956:
                                if (subType.equals("vnd.lotus-1-2-3")) {
                                    subCode = 17;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -2126372127:
                                if (subType.equals("vnd.lotus-notes")) {
                                    subCode = 18;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1411567863:
                                if (subType.equals("vnd.medcalcdata")) {
                                    subCode = 19;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -292353509:
                                if (subType.equals("vnd.ms-artgalry")) {
                                    subCode = 20;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 601839473:
                                if (subType.equals("vnd.ms-htmlhelp")) {
                                    subCode = 21;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1749289361:
                                if (subType.equals("vnd.muvee.style")) {
                                    subCode = 22;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -943300655:
                                if (subType.equals("vnd.oma.dd2+xml")) {
                                    subCode = 23;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -2115132372:
                                if (subType.equals("vnd.pocketlearn")) {
                                    subCode = 24;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -660211938:
                                if (subType.equals("vnd.realvnc.bed")) {
                                    subCode = 25;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1716930687:
                                if (subType.equals("vnd.wordperfect")) {
                                    subCode = 26;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -774666282:
                                if (subType.equals("x-7z-compressed")) {
                                    subCode = 27;
                                    break;
                                }
                                subCode = -1;
                                break;
                            default:
                                subCode = -1;
                                break;
                        }
                        switch (subCode) {
                            case 0:
                                return 7;
                            case 1:
                                return 56;
                            case 2:
                                return 77;
                            case 3:
                                return 79;
                            case 4:
                                return 108;
                            case 5:
                                return 129;
                            case 6:
                                return 133;
                            case 7:
                                return 135;
                            case 8:
                                return 153;
                            case 9:
                                return 163;
                            case 10:
                                return 170;
                            case 11:
                                return 171;
                            case 12:
                                return 194;
                            case 13:
                                return 212;
                            case 14:
                                return 238;
                            case 15:
                                return 240;
                            case 16:
                                return 247;
                            case 17:
                                return 250;
                            case 18:
                                return 253;
                            case 19:
                                return 259;
                            case 20:
                                return 276;
                            case 21:
                                return 284;
                            case 22:
                                return 304;
                            case 23:
                                return 334;
                            case 24:
                                return 352;
                            case 25:
                                return 359;
                            case 26:
                                return 424;
                            case 27:
                                return 444;
                            default:
                                return 0;
                        }
                    case 1:
                        if (subType.equals("x-pn-realaudio-plugin")) {
                            return 558;
                        }
                        return 0;
                    default:
                        return 0;
                }
            // Length 28 is application-only. Each subtype here has 16 characters (11 + 1 + 16).
            case 28:
                if (!type.equals("application")) {
                    return 0;
                }
                switch (subType.hashCode()) {
                    case -711039682:
                        if (subType.equals("rls-services+xml")) {
                            subCode = 0;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 238188568:
                        if (subType.equals("scvp-cv-response")) {
                            subCode = 1;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 1634932145:
                        if (subType.equals("scvp-vp-response")) {
                            subCode = 2;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -230448574:
                        if (subType.equals("timestamped-data")) {
                            subCode = 3;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 1302248038:
                        if (subType.equals("vnd.amazon.ebook")) {
                            subCode = 4;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 1930336287:
                        if (subType.equals("vnd.chemdraw+xml")) {
                            subCode = 5;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -182244530:
                        if (subType.equals("vnd.contact.cmsg")) {
                            subCode = 6;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -2086598231:
                        if (subType.equals("vnd.dreamfactory")) {
                            subCode = 7;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -884178723:
                        if (subType.equals("vnd.ecowin.chart")) {
                            subCode = 8;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 426397878:
                        if (subType.equals("vnd.eszigno3+xml")) {
                            subCode = 9;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 1537122037:
                        if (subType.equals("vnd.groove-vcard")) {
                            subCode = 10;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 1414165023:
                        if (subType.equals("vnd.kde.kformula")) {
                            subCode = 11;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -382404501:
                        if (subType.equals("vnd.kidspiration")) {
                            subCode = 12;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 63116268:
                        if (subType.equals("vnd.noblenet-web")) {
                            subCode = 13;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 1295388057:
                        if (subType.equals("vnd.novadigm.edm")) {
                            subCode = 14;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 1295388068:
                        if (subType.equals("vnd.novadigm.edx")) {
                            subCode = 15;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 1295388684:
                        if (subType.equals("vnd.novadigm.ext")) {
                            subCode = 16;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -805136201:
                        if (subType.equals("vnd.rn-realmedia")) {
                            subCode = 17;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 1035733928:
                        if (subType.equals("vnd.spotfire.dxp")) {
                            subCode = 18;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 1035747788:
                        if (subType.equals("vnd.spotfire.sfs")) {
                            subCode = 19;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -1149911760:
                        if (subType.equals("vnd.sun.xml.calc")) {
                            subCode = 20;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -1149865953:
                        if (subType.equals("vnd.sun.xml.draw")) {
                            subCode = 21;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -1149613597:
                        if (subType.equals("vnd.sun.xml.math")) {
                            subCode = 22;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -278321860:
                        if (subType.equals("vnd.sus-calendar")) {
                            subCode = 23;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 1056641207:
                        if (subType.equals("vnd.triscape.mxs")) {
                            subCode = 24;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 2028660992:
                        if (subType.equals("x-ace-compressed")) {
                            subCode = 25;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 665588279:
                        if (subType.equals("x-authorware-bin")) {
                            subCode = 26;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 665598604:
                        if (subType.equals("x-authorware-map")) {
                            subCode = 27;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 665604485:
                        if (subType.equals("x-authorware-seg")) {
                            subCode = 28;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 936003363:
                        if (subType.equals("x-debian-package")) {
                            subCode = 29;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 1501471841:
                        if (subType.equals("x-font-linux-psf")) {
                            subCode = 30;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 1860211307:
                        if (subType.equals("x-java-jnlp-file")) {
                            subCode = 31;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -1894086242:
                        if (subType.equals("x-ms-application")) {
                            subCode = 32;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -5986976:
                        if (subType.equals("x-rar-compressed")) {
                            subCode = 33;
                            break;
                        }
                        subCode = -1;
                        break;
                    default:
                        subCode = -1;
                        break;
                }
                switch (subCode) {
                    case 0:
                        return 72;
                    case 1:
                        return 78;
                    case 2:
                        return 80;
                    case 3:
                        return 94;
                    case 4:
                        return 111;
                    case 5:
                        return 125;
                    case 6:
                        return 134;
                    case 7:
                        return 151;
                    case 8:
                        return 155;
                    case 9:
                        return 162;
                    case 10:
                        return 199;
                    case 11:
                        return 236;
                    case 12:
                        return 243;
                    case 13:
                        return 308;
                    case 14:
                        return 313;
                    case 15:
                        return 314;
                    case 16:
                        return 315;
                    case 17:
                        return 364;
                    case 18:
                        return 379;
                    case 19:
                        return 380;
                    case 20:
                        return 388;
                    case 21:
                        return 390;
                    case 22:
                        return 394;
                    case 23:
                        return 398;
                    case 24:
                        return 407;
                    case 25:
                        return 446;
                    case 26:
                        return 448;
                    case 27:
                        return 449;
                    case 28:
                        return 450;
                    case 29:
                        return 460;
                    case 30:
                        return 469;
                    case 31:
                        return 480;
                    case 32:
                        return 483;
                    case 33:
                        return 503;
                    default:
                        return 0;
                }
            // Length 29 is application-only with 17-character subtypes, for example
            // oebps-package+xml (46) and vnd.apple.mpegurl (119).
            case 29:
                if (!type.equals("application")) {
                    return 0;
                }
                switch (subType.hashCode()) {
                    case -462706476:
                        if (subType.equals("oebps-package+xml")) {
                            subCode = 0;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -450876849:
                        if (subType.equals("vnd.adobe.xdp+xml")) {
                            subCode = 1;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 793566580:
                        if (subType.equals("vnd.apple.mpegurl")) {
                            subCode = 2;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 1133846945:
                        if (subType.equals("vnd.clonk.c4group")) {
                            subCode = 3;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -723540921:
                        if (subType.equals("vnd.crick.clicker")) {
                            subCode = 4;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 2006941825:
                        if (subType.equals("vnd.ezpix-package")) {
                            subCode = 5;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -1609057210:
                        if (subType.equals("vnd.fluxtime.clip")) {
                            subCode = 6;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -1496261747:
                        if (subType.equals("vnd.fsc.weblaunch")) {
                            subCode = 7;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -1964279469:
                        if (subType.equals("vnd.fujitsu.oasys")) {
                            subCode = 8;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -28542604:
                        if (subType.equals("vnd.fujixerox.ddd")) {
                            subCode = 9;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 486860390:
                        if (subType.equals("vnd.geogebra.file")) {
                            subCode = 10;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 487283330:
                        if (subType.equals("vnd.geogebra.tool")) {
                            subCode = 11;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 356541315:
                        if (subType.equals("vnd.lotus-wordpro")) {
                            subCode = 12;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -162014957:
                        if (subType.equals("vnd.ms-fontobject")) {
                            subCode = 13;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -1195055414:
                        if (subType.equals("vnd.ms-pki.seccat")) {
                            subCode = 14;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 344557680:
                        if (subType.equals("vnd.ms-powerpoint")) {
                            subCode = 15;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -1033953730:
                        if (subType.equals("vnd.powerbuilder6")) {
                            subCode = 16;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -317784325:
                        if (subType.equals("vnd.smart.teacher")) {
                            subCode = 17;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 725802311:
                        if (subType.equals("vnd.syncml.dm+xml")) {
                            subCode = 18;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 931506422:
                        if (subType.equals("vnd.yamaha.hv-dic")) {
                            subCode = 19;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -1595137066:
                        if (subType.equals("x-apple-diskimage")) {
                            subCode = 20;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 530961559:
                        if (subType.equals("x-dtbresource+xml")) {
                            subCode = 21;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 89385193:
                        if (subType.equals("x-shockwave-flash")) {
                            subCode = 22;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 1387332904:
                        if (subType.equals("x-silverlight-app")) {
                            subCode = 23;
                            break;
                        }
                        subCode = -1;
                        break;
                    default:
                        subCode = -1;
                        break;
                }
                switch (subCode) {
                    case 0:
                        return 46;
                    case 1:
                        return 106;
                    case 2:
                        return 119;
                    case 3:
                        return 130;
                    case 4:
                        return 136;
                    case 5:
                        return 164;
                    case 6:
                        return 168;
                    case 7:
                        return 172;
                    case 8:
                        return 173;
                    case 9:
                        return 178;
                    case 10:
                        return 183;
                    case 11:
                        return 184;
                    case 12:
                        return 256;
                    case 13:
                        return 283;
                    case 14:
                        return 288;
                    case 15:
                        return 290;
                    case 16:
                        return 353;
                    case 17:
                        return 377;
                    case 18:
                        return 403;
                    case 19:
                        return 429;
                    case 20:
                        return 447;
                    case 21:
                        return 465;
                    case 22:
                        return 506;
                    case 23:
                        return 507;
                    default:
                        return 0;
                }
            // Length 30, for example "image/vnd.fujixerox.edmics-mmr" (5 + 1 + 24) and application
            // subtypes of 18 characters.
            case 30:
                switch (type.hashCode()) {
                    case 100313435:
                        if (type.equals("image")) {
                            code = 1;
                            break;
                        }
                        code = -1;
                        break;
                    case 1554253136:
                        if (type.equals("application")) {
                            code = 0;
                            break;
                        }
                        code = -1;
                        break;
                    default:
                        code = -1;
                        break;
                }
                switch (code) {
                    case 0:
                        switch (subType.hashCode()) {
                            case 2016696866:
                                if (subType.equals("resource-lists+xml")) {
                                    subCode = 0;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1590652130:
                                if (subType.equals("sparql-results+xml")) {
                                    subCode = 1;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -763121345:
                                if (subType.equals("vnd.fujitsu.oasys2")) {
                                    subCode = 2;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -763121344:
                                if (subType.equals("vnd.fujitsu.oasys3")) {
                                    subCode = 3;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1750402852:
                                if (subType.equals("vnd.groove-account")) {
                                    subCode = 4;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -948823775:
                                if (subType.equals("vnd.kde.kpresenter")) {
                                    subCode = 5;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -676114552:
                                if (subType.equals("vnd.lotus-approach")) {
                                    subCode = 6;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1660772577:
                                if (subType.equals("vnd.micrografx.flo")) {
                                    subCode = 7;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1660775314:
                                if (subType.equals("vnd.micrografx.igx")) {
                                    subCode = 8;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -332774296:
                                if (subType.equals("vnd.ms-officetheme")) {
                                    subCode = 9;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1432867215:
                                if (subType.equals("vnd.ms-xpsdocument")) {
                                    subCode = 10;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1375786323:
                                if (subType.equals("vnd.rig.cryptonote")) {
                                    subCode = 11;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -670393202:
                                if (subType.equals("vnd.sun.xml.writer")) {
                                    subCode = 12;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -2011745913:
                                if (subType.equals("vnd.tmobile-livetv")) {
                                    subCode = 13;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -129230484:
                                if (subType.equals("vnd.wap.wmlscriptc")) {
                                    subCode = 14;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -105073659:
                                if (subType.equals("vnd.wolfram.player")) {
                                    subCode = 15;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -451731228:
                                if (subType.equals("vnd.zzazz.deck+xml")) {
                                    subCode = 16;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 2135619665:
                                if (subType.equals("x-font-ghostscript")) {
                                    subCode = 17;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1119193717:
                                if (subType.equals("x-mobipocket-ebook")) {
                                    subCode = 18;
                                    break;
                                }
                                subCode = -1;
                                break;
                            default:
                                subCode = -1;
                                break;
                        }
                        switch (subCode) {
                            case 0:
                                return 70;
                            case 1:
                                return 87;
                            case 2:
                                return 174;
                            case 3:
                                return 175;
                            case 4:
                                return 193;
                            case 5:
                                return 239;
                            case 6:
                                return 251;
                            case 7:
                                return 263;
                            case 8:
                                return 264;
                            case 9:
                                return 287;
                            case 10:
                                return 301;
                            case 11:
                                return 362;
                            case 12:
                                return 395;
                            case 13:
                                return 405;
                            case 14:
                                return 421;
                            case 15:
                                return 423;
                            case 16:
                                return 438;
                            case 17:
                                return 468;
                            case 18:
                                return 482;
                            default:
                                return 0;
                        }
                    case 1:
                        switch (subType.hashCode()) {
                            case 292454048:
                                if (subType.equals("vnd.fujixerox.edmics-mmr")) {
                                    subCode = 0;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 292458807:
                                if (subType.equals("vnd.fujixerox.edmics-rlc")) {
                                    subCode = 1;
                                    break;
                                }
                                subCode = -1;
                                break;
                            default:
                                subCode = -1;
                                break;
                        }
                        switch (subCode) {
                            case 0:
                                return 587;
                            case 1:
                                return 588;
                            default:
                                return 0;
                        }
                    default:
                        return 0;
                }
            // Length 31 is application-only with 19-character subtypes. vnd.mozilla.xul+xml (index
            // 11) returns 275 and vnd.solent.sdkm+xml returns 378, both in commonCodes.
            case 31:
                if (!type.equals("application")) {
                    return 0;
                }
                switch (subType.hashCode()) {
                    case 588363764:
                        if (subType.equals("patch-ops-error+xml")) {
                            subCode = 0;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 1669089450:
                        if (subType.equals("vnd.3gpp.pic-bw-var")) {
                            subCode = 1;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 2014616594:
                        if (subType.equals("vnd.businessobjects")) {
                            subCode = 2;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -1334213053:
                        if (subType.equals("vnd.data-vision.rdz")) {
                            subCode = 3;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 2113043836:
                        if (subType.equals("vnd.fujitsu.oasysgp")) {
                            subCode = 4;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -302055835:
                        if (subType.equals("vnd.groove-injector")) {
                            subCode = 5;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -1023602958:
                        if (subType.equals("vnd.immervision-ivp")) {
                            subCode = 6;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -1023602953:
                        if (subType.equals("vnd.immervision-ivu")) {
                            subCode = 7;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 2006023407:
                        if (subType.equals("vnd.lotus-freelance")) {
                            subCode = 8;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 286422863:
                        if (subType.equals("vnd.lotus-organizer")) {
                            subCode = 9;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -1741841405:
                        if (subType.equals("vnd.lotus-screencam")) {
                            subCode = 10;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -1558006437:
                        if (subType.equals("vnd.mozilla.xul+xml")) {
                            subCode = 11;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -1013375022:
                        if (subType.equals("vnd.noblenet-sealer")) {
                            subCode = 12;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -1552208912:
                        if (subType.equals("vnd.solent.sdkm+xml")) {
                            subCode = 13;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 1015757028:
                        if (subType.equals("vnd.sun.xml.impress")) {
                            subCode = 14;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 1663434598:
                        if (subType.equals("vnd.symbian.install")) {
                            subCode = 15;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 1710082716:
                        if (subType.equals("vnd.syncml.dm+wbxml")) {
                            subCode = 16;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 1841285034:
                        if (subType.equals("vnd.yamaha.hv-voice")) {
                            subCode = 17;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -1511937452:
                        if (subType.equals("x-pkcs7-certreqresp")) {
                            subCode = 18;
                            break;
                        }
                        subCode = -1;
                        break;
                    default:
                        subCode = -1;
                        break;
                }
                switch (subCode) {
                    case 0:
                        return 49;
                    case 1:
                        return 97;
                    case 2:
                        return 124;
                    case 3:
                        return 146;
                    case 4:
                        return 176;
                    case 5:
                        return 196;
                    case 6:
                        return 218;
                    case 7:
                        return 219;
                    case 8:
                        return 252;
                    case 9:
                        return 254;
                    case 10:
                        return 255;
                    case 11:
                        return 275;
                    case 12:
                        return 307;
                    case 13:
                        return 378;
                    case 14:
                        return 392;
                    case 15:
                        return 400;
                    case 16:
                        return 402;
                    case 17:
                        return 431;
                    case 18:
                        return 502;
                    default:
                        return 0;
                }
            // Length 32 mixes four major types. For example, "text/vnd.sun.j2me.app-descriptor" is
            // 4 + 1 + 27, and the playready audio and video types are each 5 + 1 + 26.
            case 32:
                switch (type.hashCode()) {
                    case 3556653:
                        if (type.equals("text")) {
                            code = 2;
                            break;
                        }
                        code = -1;
                        break;
                    case 93166550:
                        if (type.equals("audio")) {
                            code = 1;
                            break;
                        }
                        code = -1;
                        break;
                    case 112202875:
                        if (type.equals("video")) {
                            code = 3;
                            break;
                        }
                        code = -1;
                        break;
                    case 1554253136:
                        if (type.equals("application")) {
                            code = 0;
                            break;
                        }
                        code = -1;
                        break;
                    default:
                        code = -1;
                        break;
                }
                switch (code) {
                    case 0:
                        switch (subType.hashCode()) {
                            case 1841690330:
                                if (subType.equals("vnd.3m.post-it-notes")) {
                                    subCode = 0;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 250717936:
                                if (subType.equals("vnd.epson.quickanime")) {
                                    subCode = 1;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1079858302:
                                if (subType.equals("vnd.fujitsu.oasysprs")) {
                                    subCode = 2;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1255752729:
                                if (subType.equals("vnd.genomatix.tuxedo")) {
                                    subCode = 3;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 750125602:
                                if (subType.equals("vnd.google-earth.kmz")) {
                                    subCode = 4;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -780829535:
                                if (subType.equals("vnd.hzn-3d-crossword")) {
                                    subCode = 5;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 595552403:
                                if (subType.equals("vnd.intercon.formnet")) {
                                    subCode = 6;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 2056023668:
                                if (subType.equals("vnd.kodak-descriptor")) {
                                    subCode = 7;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1214132254:
                                if (subType.equals("vnd.macports.portpkg")) {
                                    subCode = 8;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1816778424:
                                if (subType.equals("vnd.proteus.magazine")) {
                                    subCode = 9;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case 1148565843:
                                if (subType.equals("vnd.yamaha.hv-script")) {
                                    subCode = 10;
                                    break;
                                }
                                subCode = -1;
                                break;
                            case -1781312654:
                                if (subType.equals("x-pkcs7-certificates")) {
                                    subCode = 11;
                                    break;
                                }
                                subCode = -1;
                                break;
                            default:
                                subCode = -1;
                                break;
                        }
                        switch (subCode) {
                            case 0:
                                return 99;
                            case 1:
                                return 159;
                            case 2:
                                return 177;
                            case 3:
                                return 182;
                            case 4:
                                return 191;
                            case 5:
                                return 211;
                            case 6:
                                return 221;
                            case 7:
                                return 246;
                            case 8:
                                return 257;
                            case 9:
                                return 355;
                            case 10:
                                return 430;
                            case 11:
                                return 501;
                            default:
                                return 0;
                        }
                    // The audio and video playready entries differ only in their last letter and
                    // major type, and return 546 and 676.
                    case 1:
                        if (subType.equals("vnd.ms-playready.media.pya")) {
                            return 546;
                        }
                        return 0;
                    case 2:
                        if (subType.equals("vnd.sun.j2me.app-descriptor")) {
                            return 644;
                        }
                        return 0;
                    case 3:
                        if (subType.equals("vnd.ms-playready.media.pyv")) {
                            return 676;
                        }
                        return 0;
                    default:
                        return 0;
                }
            // Length 33 is application-only with 21-character subtypes.
            case 33:
                if (!type.equals("application")) {
                    return 0;
                }
                switch (subType.hashCode()) {
                    case 1962928126:
                        if (subType.equals("vnd.3gpp.pic-bw-large")) {
                            subCode = 0;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 1969734090:
                        if (subType.equals("vnd.3gpp.pic-bw-small")) {
                            subCode = 1;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 563944240:
                        if (subType.equals("vnd.accpac.simply.aso")) {
                            subCode = 2;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 563951743:
                        if (subType.equals("vnd.accpac.simply.imp")) {
                            subCode = 3;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 1612854859:
                        if (subType.equals("vnd.blueice.multipass")) {
                            subCode = 4;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -1961604488:
                        if (subType.equals("vnd.geometry-explorer")) {
                            subCode = 5;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -1229252213:
                        if (subType.equals("vnd.hhe.lesson-player")) {
                            subCode = 6;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 936757103:
                        if (subType.equals("vnd.ms-cab-compressed")) {
                            subCode = 7;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 980740602:
                        if (subType.equals("vnd.neurolanguage.nlu")) {
                            subCode = 8;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 1359334067:
                        if (subType.equals("vnd.nokia.n-gage.data")) {
                            subCode = 9;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 589532935:
                        if (subType.equals("vnd.quark.quarkxpress")) {
                            subCode = 10;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 487345442:
                        if (subType.equals("vnd.stardivision.calc")) {
                            subCode = 11;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 487391249:
                        if (subType.equals("vnd.stardivision.draw")) {
                            subCode = 12;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 487643605:
                        if (subType.equals("vnd.stardivision.math")) {
                            subCode = 13;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -1610774849:
                        if (subType.equals("vnd.yamaha.smaf-audio")) {
                            subCode = 14;
                            break;
                        }
                        subCode = -1;
                        break;
                    default:
                        subCode = -1;
                        break;
                }
                switch (subCode) {
                    case 0:
                        return 95;
                    case 1:
                        return 96;
                    case 2:
                        return 100;
                    case 3:
                        return 101;
                    case 4:
                        return 122;
                    case 5:
                        return 185;
                    case 6:
                        return 203;
                    case 7:
                        return 277;
                    case 8:
                        return 305;
                    case 9:
                        return 309;
                    case 10:
                        return 358;
                    case 11:
                        return 381;
                    case 12:
                        return 382;
                    case 13:
                        return 384;
                    case 14:
                        return 434;
                    default:
                        return 0;
                }
            // Length 34 is application-only with 22-character subtypes. mediaservercontrol+xml
            // (36) and vnd.route66.link66+xml (365) are in commonCodes.
            case 34:
                if (!type.equals("application")) {
                    return 0;
                }
                switch (subType.hashCode()) {
                    case -646184771:
                        if (subType.equals("java-serialized-object")) {
                            subCode = 0;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 200497250:
                        if (subType.equals("mediaservercontrol+xml")) {
                            subCode = 1;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 1756449454:
                        if (subType.equals("set-payment-initiation")) {
                            subCode = 2;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -596053402:
                        if (subType.equals("vnd.aristanetworks.swi")) {
                            subCode = 3;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 141568092:
                        if (subType.equals("vnd.joost.joda-archive")) {
                            subCode = 4;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -1805405118:
                        if (subType.equals("vnd.mediastation.cdkey")) {
                            subCode = 5;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 757416855:
                        if (subType.equals("vnd.mophun.application")) {
                            subCode = 6;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 1155563486:
                        if (subType.equals("vnd.mophun.certificate")) {
                            subCode = 7;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 1593742597:
                        if (subType.equals("vnd.noblenet-directory")) {
                            subCode = 8;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 273217151:
                        if (subType.equals("vnd.nokia.radio-preset")) {
                            subCode = 9;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 655411387:
                        if (subType.equals("vnd.previewsystems.box")) {
                            subCode = 10;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -1738140289:
                        if (subType.equals("vnd.recordare.musicxml")) {
                            subCode = 11;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -153514995:
                        if (subType.equals("vnd.route66.link66+xml")) {
                            subCode = 12;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -2045995147:
                        if (subType.equals("vnd.simtech-mindmapper")) {
                            subCode = 13;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 2023428336:
                        if (subType.equals("vnd.yamaha.smaf-phrase")) {
                            subCode = 14;
                            break;
                        }
                        subCode = -1;
                        break;
                    default:
                        subCode = -1;
                        break;
                }
                switch (subCode) {
                    case 0:
                        return 24;
                    case 1:
                        return 36;
                    case 2:
                        return 82;
                    case 3:
                        return 120;
                    case 4:
                        return 232;
                    case 5:
                        return 260;
                    case 6:
                        return 273;
                    case 7:
                        return 274;
                    case 8:
                        return 306;
                    case 9:
                        return 311;
                    case 10:
                        return 354;
                    case 11:
                        return 360;
                    case 12:
                        return 365;
                    case 13:
                        return 375;
                    case 14:
                        return 435;
                    default:
                        return 0;
                }
            // Length 35 is application-only with 23-character subtypes.
            case 35:
                if (!type.equals("application")) {
                    return 0;
                }
                switch (subType.hashCode()) {
                    case -1683967388:
                        if (subType.equals("relax-ng-compact-syntax")) {
                            subCode = 0;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -1991851928:
                        if (subType.equals("resource-lists-diff+xml")) {
                            subCode = 1;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -1331124290:
                        if (subType.equals("vnd.apple.installer+xml")) {
                            subCode = 2;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -271621899:
                        if (subType.equals("vnd.fujixerox.docuworks")) {
                            subCode = 3;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 270310275:
                        if (subType.equals("vnd.groove-tool-message")) {
                            subCode = 4;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -120202796:
                        if (subType.equals("vnd.nokia.radio-presets")) {
                            subCode = 5;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 775747584:
                        if (subType.equals("vnd.stardivision.writer")) {
                            subCode = 6;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -1619474168:
                        if (subType.equals("vnd.stepmania.stepchart")) {
                            subCode = 7;
                            break;
                        }
                        subCode = -1;
                        break;
                    default:
                        subCode = -1;
                        break;
                }
                switch (subCode) {
                    case 0:
                        return 69;
                    case 1:
                        return 71;
                    case 2:
                        return 118;
                    case 3:
                        return 179;
                    case 4:
                        return 197;
                    case 5:
                        return 312;
                    case 6:
                        return 385;
                    case 7:
                        return 387;
                    default:
                        return 0;
                }
            // Length 36 is application-only with 24-character subtypes. vnd.google-earth.kml+xml
            // returns 190, which is in commonCodes.
            case 36:
                if (!type.equals("application")) {
                    return 0;
                }
                switch (subType.hashCode()) {
                    case 578341833:
                        if (subType.equals("vnd.americandynamics.acc")) {
                            subCode = 0;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -384560004:
                        if (subType.equals("vnd.antix.game-component")) {
                            subCode = 1;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -1674135487:
                        if (subType.equals("vnd.chipnuts.karaoke-mmd")) {
                            subCode = 2;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -15453152:
                        if (subType.equals("vnd.google-earth.kml+xml")) {
                            subCode = 3;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -1069768578:
                        if (subType.equals("vnd.groove-tool-template")) {
                            subCode = 4;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -1051367382:
                        if (subType.equals("vnd.hydrostatix.sof-data")) {
                            subCode = 5;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -310567449:
                        if (subType.equals("vnd.ibm.secure-container")) {
                            subCode = 6;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -1183733658:
                        if (subType.equals("vnd.sailingtracker.track")) {
                            subCode = 7;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -1398518862:
                        if (subType.equals("vnd.stardivision.impress")) {
                            subCode = 8;
                            break;
                        }
                        subCode = -1;
                        break;
                    default:
                        subCode = -1;
                        break;
                }
                switch (subCode) {
                    case 0:
                        return 112;
                    case 1:
                        return 117;
                    case 2:
                        return 126;
                    case 3:
                        return 190;
                    case 4:
                        return 198;
                    case 5:
                        return 210;
                    case 6:
                        return 215;
                    case 7:
                        return 366;
                    case 8:
                        return 383;
                    default:
                        return 0;
                }
            // Length 37 is application-only with 25-character subtypes.
            case 37:
                if (!type.equals("application")) {
                    return 0;
                }
                switch (subType.hashCode()) {
                    case -2135083961:
                        if (subType.equals("vnd.airzip.filesecure.azf")) {
                            subCode = 0;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -2135083948:
                        if (subType.equals("vnd.airzip.filesecure.azs")) {
                            subCode = 1;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -154266668:
                        if (subType.equals("vnd.crick.clicker.palette")) {
                            subCode = 2;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 146644224:
                        if (subType.equals("vnd.criticaltools.wbs+xml")) {
                            subCode = 3;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -1145441987:
                        if (subType.equals("vnd.ibm.rights-management")) {
                            subCode = 4;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -381724384:
                        if (subType.equals("vnd.ipunplugged.rcprofile")) {
                            subCode = 5;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 402800441:
                        if (subType.equals("vnd.jcp.javame.midlet-rms")) {
                            subCode = 6;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -1304969031:
                        if (subType.equals("vnd.publishare-delta-tree")) {
                            subCode = 7;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -1275406472:
                        if (subType.equals("vnd.sun.xml.calc.template")) {
                            subCode = 8;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -718077591:
                        if (subType.equals("vnd.sun.xml.draw.template")) {
                            subCode = 9;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -163811069:
                        if (subType.equals("vnd.sun.xml.writer.global")) {
                            subCode = 10;
                            break;
                        }
                        subCode = -1;
                        break;
                    default:
                        subCode = -1;
                        break;
                }
                switch (subCode) {
                    case 0:
                        return 109;
                    case 1:
                        return 110;
                    case 2:
                        return 138;
                    case 3:
                        return 141;
                    case 4:
                        return 214;
                    case 5:
                        return 225;
                    case 6:
                        return 230;
                    case 7:
                        return 356;
                    case 8:
                        return 389;
                    case 9:
                        return 391;
                    case 10:
                        return 396;
                    default:
                        return 0;
                }
            // Length 38 is application-only with 26-character subtypes.
            case 38:
                if (!type.equals("application")) {
                    return 0;
                }
                switch (subType.hashCode()) {
                    case -987127378:
                        if (subType.equals("vnd.crick.clicker.keyboard")) {
                            subCode = 0;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 1482553921:
                        if (subType.equals("vnd.crick.clicker.template")) {
                            subCode = 1;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -1462082035:
                        if (subType.equals("vnd.crick.clicker.wordbank")) {
                            subCode = 2;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -1949035171:
                        if (subType.equals("vnd.denovo.fcselayout-link")) {
                            subCode = 3;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 1414096859:
                        if (subType.equals("vnd.osgeo.mapguide.package")) {
                            subCode = 4;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 610703883:
                        if (subType.equals("vnd.recordare.musicxml+xml")) {
                            subCode = 5;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 953413713:
                        if (subType.equals("vnd.shana.informed.package")) {
                            subCode = 6;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -228094808:
                        if (subType.equals("vnd.yamaha.openscoreformat")) {
                            subCode = 7;
                            break;
                        }
                        subCode = -1;
                        break;
                    default:
                        subCode = -1;
                        break;
                }
                switch (subCode) {
                    case 0:
                        return 137;
                    case 1:
                        return 139;
                    case 2:
                        return 140;
                    case 3:
                        return 147;
                    case 4:
                        return 344;
                    case 5:
                        return 361;
                    case 6:
                        return 374;
                    case 7:
                        return 432;
                    default:
                        return 0;
                }
            // Length 39 is application-only with 27-character subtypes, for example
            // "vnd.oasis.opendocument.text", which returns 329.
            case 39:
                if (!type.equals("application")) {
                    return 0;
                }
                switch (subType.hashCode()) {
                    case 709871205:
                        if (subType.equals("set-registration-initiation")) {
                            subCode = 0;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -1755063942:
                        if (subType.equals("vnd.android.package-archive")) {
                            subCode = 1;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 1469799465:
                        if (subType.equals("vnd.groove-identity-message")) {
                            subCode = 2;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 1811545365:
                        if (subType.equals("vnd.irepository.package+xml")) {
                            subCode = 3;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 739189617:
                        if (subType.equals("vnd.oasis.opendocument.text")) {
                            subCode = 4;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 742893229:
                        if (subType.equals("vnd.openofficeorg.extension")) {
                            subCode = 5;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -785662013:
                        if (subType.equals("vnd.shana.informed.formdata")) {
                            subCode = 6;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 711483866:
                        if (subType.equals("vnd.sun.xml.writer.template")) {
                            subCode = 7;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -141539644:
                        if (subType.equals("vnd.yellowriver-custom-menu")) {
                            subCode = 8;
                            break;
                        }
                        subCode = -1;
                        break;
                    default:
                        subCode = -1;
                        break;
                }
                switch (subCode) {
                    case 0:
                        return 83;
                    case 1:
                        return 114;
                    case 2:
                        return 195;
                    case 3:
                        return 226;
                    case 4:
                        return 329;
                    case 5:
                        return 335;
                    case 6:
                        return 371;
                    case 7:
                        return 397;
                    case 8:
                        return 436;
                    default:
                        return 0;
                }
            // Length 40 is application-only with 28-character subtypes.
            case 40:
                if (!type.equals("application")) {
                    return 0;
                }
                switch (subType.hashCode()) {
                    case 1424409114:
                        if (subType.equals("vnd.oasis.opendocument.chart")) {
                            subCode = 0;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 1430098839:
                        if (subType.equals("vnd.oasis.opendocument.image")) {
                            subCode = 1;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -1484569020:
                        if (subType.equals("vnd.sun.xml.impress.template")) {
                            subCode = 2;
                            break;
                        }
                        subCode = -1;
                        break;
                    default:
                        subCode = -1;
                        break;
                }
                switch (subCode) {
                    case 0:
                        return 316;
                    case 1:
                        return 323;
                    case 2:
                        return 393;
                    default:
                        return 0;
                }
            // Length 41 holds a single entry: vnd.tao.intent-module-archive is 29 characters, and
            // 11 + 1 + 29 = 41.
            case 41:
                // With one entry, both halves are compared directly, with no hash step.
                if (type.equals("application") && subType.equals("vnd.tao.intent-module-archive")) {
                    return 404;
                }
                return 0;
            // Length 42 is application-only with 30-character subtypes.
            case 42:
                if (!type.equals("application")) {
                    return 0;
                }
                switch (subType.hashCode()) {
                    case -2093396797:
                        if (subType.equals("vnd.fujixerox.docuworks.binder")) {
                            subCode = 0;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 947078317:
                        if (subType.equals("vnd.handheld-entertainment+xml")) {
                            subCode = 1;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 1641061538:
                        if (subType.equals("vnd.oasis.opendocument.formula")) {
                            subCode = 2;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 224272919:
                        if (subType.equals("vnd.shana.informed.interchange")) {
                            subCode = 3;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -1138919920:
                        if (subType.equals("vnd.stardivision.writer-global")) {
                            subCode = 4;
                            break;
                        }
                        subCode = -1;
                        break;
                    default:
                        subCode = -1;
                        break;
                }
                switch (subCode) {
                    case 0:
                        return 180;
                    case 1:
                        return 201;
                    case 2:
                        return 319;
                    case 3:
                        return 373;
                    case 4:
                        return 386;
                    default:
                        return 0;
                }
            // Length 43 is application-only with 31-character subtypes.
            case 43:
                if (!type.equals("application")) {
                    return 0;
                }
                switch (subType.hashCode()) {
                    case 648097215:
                        if (subType.equals("vnd.oasis.opendocument.database")) {
                            subCode = 0;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -1040660785:
                        if (subType.equals("vnd.oasis.opendocument.graphics")) {
                            subCode = 1;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -2146155784:
                        if (subType.equals("vnd.oasis.opendocument.text-web")) {
                            subCode = 2;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 414181395:
                        if (subType.equals("vnd.shana.informed.formtemplate")) {
                            subCode = 3;
                            break;
                        }
                        subCode = -1;
                        break;
                    default:
                        subCode = -1;
                        break;
                }
                switch (subCode) {
                    case 0:
                        return 318;
                    case 1:
                        return 321;
                    case 2:
                        return 332;
                    case 3:
                        return 372;
                    default:
                        return 0;
                }
            // Length 44 is application-only with 32-character subtypes.
            case 44:
                if (!type.equals("application")) {
                    return 0;
                }
                switch (subType.hashCode()) {
                    case 1363858671:
                        if (subType.equals("vnd.cluetrust.cartomobile-config")) {
                            subCode = 0;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 1082017279:
                        if (subType.equals("vnd.nokia.n-gage.symbian.install")) {
                            subCode = 1;
                            break;
                        }
                        subCode = -1;
                        break;
                    default:
                        subCode = -1;
                        break;
                }
                switch (subCode) {
                    case 0:
                        return 131;
                    case 1:
                        return 310;
                    default:
                        return 0;
                }
            // Length 46 is application-only with 34-character subtypes.
            case 46:
                if (!type.equals("application")) {
                    return 0;
                }
                switch (subType.hashCode()) {
                    case -900850122:
                        if (subType.equals("vnd.ms-excel.addin.macroenabled.12")) {
                            subCode = 0;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -353056753:
                        if (subType.equals("vnd.ms-excel.sheet.macroenabled.12")) {
                            subCode = 1;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -1351243512:
                        if (subType.equals("vnd.oasis.opendocument.spreadsheet")) {
                            subCode = 2;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -1533157314:
                        if (subType.equals("vnd.oasis.opendocument.text-master")) {
                            subCode = 3;
                            break;
                        }
                        subCode = -1;
                        break;
                    default:
                        subCode = -1;
                        break;
                }
                switch (subCode) {
                    case 0:
                        return 279;
                    case 1:
                        return 281;
                    case 2:
                        return 327;
                    case 3:
                        return 330;
                    default:
                        return 0;
                }
            // Single entry: vnd.oasis.opendocument.presentation is 35 characters, and 11 + 1 + 35
            // = 47. It returns 325.
            case 47:
                if (type.equals("application") && subType.equals("vnd.oasis.opendocument.presentation")) {
                    return 325;
                }
                return 0;
            // Length 48 is application-only with 36-character subtypes.
            case 48:
                if (!type.equals("application")) {
                    return 0;
                }
                switch (subType.hashCode()) {
                    case 1425992686:
                        if (subType.equals("vnd.cluetrust.cartomobile-config-pkg")) {
                            subCode = 0;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -1772388506:
                        if (subType.equals("vnd.ms-word.document.macroenabled.12")) {
                            subCode = 1;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 904715461:
                        if (subType.equals("vnd.ms-word.template.macroenabled.12")) {
                            subCode = 2;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -1795851434:
                        if (subType.equals("vnd.oasis.opendocument.text-template")) {
                            subCode = 3;
                            break;
                        }
                        subCode = -1;
                        break;
                    default:
                        subCode = -1;
                        break;
                }
                switch (subCode) {
                    case 0:
                        return 132;
                    case 1:
                        return 297;
                    case 2:
                        return 298;
                    case 3:
                        return 331;
                    default:
                        return 0;
                }
            // Length 49 is application-only with 37-character subtypes.
            // vnd.yamaha.openscoreformat.osfpvg+xml returns 433, which is in commonCodes.
            case 49:
                if (!type.equals("application")) {
                    return 0;
                }
                switch (subType.hashCode()) {
                    case 1454084834:
                        if (subType.equals("vnd.ms-excel.template.macroenabled.12")) {
                            subCode = 0;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 105597645:
                        if (subType.equals("vnd.oasis.opendocument.chart-template")) {
                            subCode = 1;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 1139529200:
                        if (subType.equals("vnd.oasis.opendocument.image-template")) {
                            subCode = 2;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 695859825:
                        if (subType.equals("vnd.yamaha.openscoreformat.osfpvg+xml")) {
                            subCode = 3;
                            break;
                        }
                        subCode = -1;
                        break;
                    default:
                        subCode = -1;
                        break;
                }
                switch (subCode) {
                    case 0:
                        return 282;
                    case 1:
                        return 317;
                    case 2:
                        return 324;
                    case 3:
                        return 433;
                    default:
                        return 0;
                }
            // Single entry: vnd.llamagraphics.life-balance.desktop is 38 characters, and 11 + 1 +
            // 38 = 50.
            case 50:
                if (type.equals("application") && subType.equals("vnd.llamagraphics.life-balance.desktop")) {
                    return 248;
                }
                return 0;
            // Length 51 is application-only with 39-character subtypes.
            case 51:
                if (!type.equals("application")) {
                    return 0;
                }
                switch (subType.hashCode()) {
                    case -1875945046:
                        if (subType.equals("vnd.anser-web-funds-transfer-initiation")) {
                            subCode = 0;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -50908844:
                        if (subType.equals("vnd.ms-powerpoint.addin.macroenabled.12")) {
                            subCode = 1;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 1950930815:
                        if (subType.equals("vnd.ms-powerpoint.slide.macroenabled.12")) {
                            subCode = 2;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -1059403451:
                        if (subType.equals("vnd.oasis.opendocument.formula-template")) {
                            subCode = 3;
                            break;
                        }
                        subCode = -1;
                        break;
                    default:
                        subCode = -1;
                        break;
                }
                switch (subCode) {
                    case 0:
                        return 116;
                    case 1:
                        return 291;
                    case 2:
                        return 293;
                    case 3:
                        return 320;
                    default:
                        return 0;
                }
            // Single entry: vnd.oasis.opendocument.graphics-template is 40 characters, and 11 + 1
            // + 40 = 52.
            case 52:
                if (type.equals("application") && subType.equals("vnd.oasis.opendocument.graphics-template")) {
                    return 322;
                }
                return 0;
            // Single entry: vnd.ms-excel.sheet.binary.macroenabled.12 is 41 characters, and 11 + 1
            // + 41 = 53.
            case 53:
                if (type.equals("application") && subType.equals("vnd.ms-excel.sheet.binary.macroenabled.12")) {
                    return 280;
                }
                return 0;
            // Length 54 is application-only with 42-character subtypes.
            case 54:
                if (!type.equals("application")) {
                    return 0;
                }
                switch (subType.hashCode()) {
                    case 1746617595:
                        if (subType.equals("vnd.anser-web-certificate-issue-initiation")) {
                            subCode = 0;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -1072479484:
                        if (subType.equals("vnd.ms-powerpoint.template.macroenabled.12")) {
                            subCode = 1;
                            break;
                        }
                        subCode = -1;
                        break;
                    default:
                        subCode = -1;
                        break;
                }
                switch (subCode) {
                    case 0:
                        return 115;
                    case 1:
                        return 295;
                    default:
                        return 0;
                }
            // Length 55 is application-only with 43-character subtypes. Index 0 returns 249, which
            // is in commonCodes.
            case 55:
                if (!type.equals("application")) {
                    return 0;
                }
                switch (subType.hashCode()) {
                    case 255796930:
                        if (subType.equals("vnd.llamagraphics.life-balance.exchange+xml")) {
                            subCode = 0;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -2003204356:
                        if (subType.equals("vnd.ms-powerpoint.slideshow.macroenabled.12")) {
                            subCode = 1;
                            break;
                        }
                        subCode = -1;
                        break;
                    case -1016705121:
                        if (subType.equals("vnd.oasis.opendocument.spreadsheet-template")) {
                            subCode = 2;
                            break;
                        }
                        subCode = -1;
                        break;
                    default:
                        subCode = -1;
                        break;
                }
                switch (subCode) {
                    case 0:
                        return 249;
                    case 1:
                        return 294;
                    case 2:
                        return 328;
                    default:
                        return 0;
                }
            // Single entry: vnd.oasis.opendocument.presentation-template is 44 characters, and 11
            // + 1 + 44 = 56.
            case 56:
                if (type.equals("application") && subType.equals("vnd.oasis.opendocument.presentation-template")) {
                    return 326;
                }
                return 0;
            // Single entry: vnd.ms-powerpoint.presentation.macroenabled.12 is 46 characters, and
            // 11 + 1 + 46 = 58.
            case 58:
                if (type.equals("application") && subType.equals("vnd.ms-powerpoint.presentation.macroenabled.12")) {
                    return 292;
                }
                return 0;
            // Single entry: vnd.adobe.air-application-installer-package+zip is 47 characters, and
            // 11 + 1 + 47 = 59.
            case 59:
                if (type.equals("application") && subType.equals("vnd.adobe.air-application-installer-package+zip")) {
                    return 104;
                }
                return 0;
            // vnd.openxmlformats-officedocument.spreadsheetml.sheet is 34 + 13 + 1 + 5 = 53
            // characters, and 11 + 1 + 53 = 65. It returns 340, which is in commonCodes.
            case 65:
                if (type.equals("application") && subType.equals("vnd.openxmlformats-officedocument.spreadsheetml.sheet")) {
                    return 340;
                }
                return 0;
            // The presentationml.slide type is 54 characters, giving length 66. It returns 337,
            // which is in commonCodes.
            case 66:
                if (type.equals("application") && subType.equals("vnd.openxmlformats-officedocument.presentationml.slide")) {
                    return 337;
                }
                return 0;
            // The spreadsheetml.template type is 56 characters, giving length 68. It returns 341,
            // which is in commonCodes.
            case 68:
                if (type.equals("application") && subType.equals("vnd.openxmlformats-officedocument.spreadsheetml.template")) {
                    return 341;
                }
                return 0;
            // The presentationml.template type is 57 characters, giving length 69. It returns 339,
            // which is in commonCodes.
            case 69:
                if (type.equals("application") && subType.equals("vnd.openxmlformats-officedocument.presentationml.template")) {
                    return 339;
                }
                return 0;
            // The presentationml.slideshow type is 58 characters, giving length 70. It returns
            // 338, which is in commonCodes.
            case 70:
                if (type.equals("application") && subType.equals("vnd.openxmlformats-officedocument.presentationml.slideshow")) {
                    return 338;
                }
                return 0;
            // Both wordprocessingml types are 59 characters, giving length 71. They return 342 and
            // 343, both in commonCodes.
            case 71:
                if (!type.equals("application")) {
                    return 0;
                }
                switch (subType.hashCode()) {
                    case -417226990:
                        if (subType.equals("vnd.openxmlformats-officedocument.wordprocessingml.document")) {
                            subCode = 0;
                            break;
                        }
                        subCode = -1;
                        break;
                    case 1694472817:
                        if (subType.equals("vnd.openxmlformats-officedocument.wordprocessingml.template")) {
                            subCode = 1;
                            break;
                        }
                        subCode = -1;
                        break;
                    default:
                        subCode = -1;
                        break;
                }
                switch (subCode) {
                    case 0:
                        return 342;
                    case 1:
                        return 343;
                    default:
                        return 0;
                }
            // This is the longest entry in the table: 61 characters, giving length 73. It returns
            // 336, which is in commonCodes.
            case 73:
                if (type.equals("application") && subType.equals("vnd.openxmlformats-officedocument.presentationml.presentation")) {
                    return 336;
                }
                return 0;
            // Any length without a case returns 0 here. This leaves the caller to try the "+xml"
            // rule.
            default:
                return 0;
        }
    }
}
