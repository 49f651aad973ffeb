package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import app.bundle.parcel.HasContext;
import app.bundle.parcel.ParcelableInputFilter;
import app.bundle.parcel.Parcelled;
import app.util2.AppInfoUtil;
import app.util2.IoUtils;
import app.util2.ParamWriter;
import app.util2.Tracer;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringUtils {
   public static final Charset UTF8 = charsetFor("UTF-8");
   public static final Charset UTF16BE = charsetFor("UTF-16BE");

   public static final Charset charsetFor(String charSetName) {
      Charset charSet = null;

      try {
         charSet = Charset.forName(charSetName);
      } catch (Exception e) {
         Tracer.assertEqualFlagged(StringUtils.class, e, true);
      }

      return charSet;
   }

   public static final String bytesToString(byte[] bytes) {
      return bytes != null?new String(bytes):"";
   }

   public static final String bytesToStringCharset(byte[] bytes, Charset charset) {
      String string = null;
      if(bytes != null && charset != null) {
         try {
            string = new String(bytes, charset);
         } catch (Exception e) {
            Tracer.assertNotEqual(StringUtils.class, e);
         }
      }

      return string;
   }

   public static final String joinArray(String[] textList) {
      return joinArrayWith(textList, " ");
   }

   public static final String joinArrayWith(String[] textList, String delim) {
      return joinArrayImpl(textList, delim, false, false);
   }

   public static final String joinArrayEscaped(String[] textList, String delim, boolean leaveNullsOut) {
      return joinArrayImpl(textList, delim, false, leaveNullsOut);
   }

   private static final String joinArrayImpl(String[] textList, String delim, boolean inHtml, boolean leaveNullsOut) {
      String joined = "";
      if(textList != null && textList.length != 0) {
         StringBuilder buf = new StringBuilder();

         for(String txt : textList) {
            appendPart(buf, delim, inHtml, leaveNullsOut, txt);
         }

         joined = buf.toString();
      }

      return joined;
   }

   public static final String joinWithSeparator(String delim, String... textList) {
      return joinArrayWith(textList, delim);
   }

   public static final String joinCollection(Collection<String> textList, String delim) {
      return joinCollectionImpl(textList, delim, false, false);
   }

   public static final String joinCollectionEscaped(Collection<String> textList, String delim, boolean leaveNullsOut) {
      return joinCollectionImpl(textList, delim, false, leaveNullsOut);
   }

   private static final String joinCollectionImpl(Collection<String> textList, String delim, boolean inHtml, boolean leaveNullsOut) {
      String joined = "";
      if(textList != null && !textList.isEmpty()) {
         StringBuilder buf = new StringBuilder();

         for(String txt : textList) {
            appendPart(buf, delim, inHtml, leaveNullsOut, txt);
         }

         joined = buf.toString();
      }

      return joined;
   }

   private static final void appendPart(StringBuilder buf, String delim, boolean inHtml, boolean leaveNullsOut, String txt) {
      if(leaveNullsOut || txt != null && txt.length() > 0) {
         if(buf.length() > 0 && delim != null) {
            buf.append(delim);
         }

         buf.append(inHtml?escapeHtml(txt):txt);
      }

   }

   // Latin-1 symbols and box-drawing characters
   private static final boolean isSymbolChar(char c) {
      boolean result = false;
      if(c >= '\u00a0' && c <= '\u25a0') {
         if(c <= '\u00ac') {
            return true;
         }
         if(c < '\u00ae') {
            return false;
         }
         if(c <= '\u00ff') {
            return true;
         }
         if(c < '\u2017') {
            return c == '\u0131' || c == '\u0192';
         }
         if(c < '\u2500') {
            return c == '\u2017' || c == '\u2261';
         }
         if(c < '\u251c') {
            return c == '\u2500' || c == '\u2502' || c == '\u250c' || c == '\u2510' || c == '\u2514' || c == '\u2518';
         }
         if(c < '\u2550') {
            return c == '\u251c' || c == '\u2524' || c == '\u252c' || c == '\u2534' || c == '\u253c';
         }
         if(c <= '\u2551') {
            return true;
         }
         if(c < '\u255a') {
            return c == '\u2554' || c == '\u2557';
         }
         if(c < '\u2563') {
            return c == '\u255a' || c == '\u255d' || c == '\u2560';
         }
         if(c < '\u2580') {
            return c == '\u2563' || c == '\u2566' || c == '\u2569' || c == '\u256c';
         }
         if(c < '\u2591') {
            return c == '\u2580' || c == '\u2584' || c == '\u2588';
         }
         if(c <= '\u2593') {
            return true;
         }
         if(c == '\u25a0') {
            result = true;
         }
      }

      return result;
   }

   public static final Pattern compilePattern(String regexText, int flags) {
      Pattern compiledRegex = null;
      if(regexText != null && !regexText.isEmpty()) {
         try {
            if(Tracer.debugEnabled) {
               Tracer.assertSame(StringUtils.class, "Create RegEx-Pattern: \"" + regexText + "\". It is recommended to create a static instance of a regexxed pattern (because it is slow to compile in runtime).");
            }

            compiledRegex = Pattern.compile(regexText, flags);
         } catch (Exception e) {
            Tracer.assertEqualFlagged(StringUtils.class, e, true);
         }
      }

      return compiledRegex;
   }

   public static final Pattern compilePattern(String regexText) {
      return compilePattern(regexText, 0);
   }

   public static final String groupOf(Pattern regex, int group, CharSequence input) {
      String value = null;
      if(regex != null && input != null) {
         Matcher matcher = regex.matcher(input);
         if(matcher.find()) {
            do {
               if(group != 0 && matcher.groupCount() < group) {
                  continue;
               }

               value = matcher.group(group);
               break;
            } while(matcher.find());
         }
      }

      return value;
   }

   public static final void decodeHexBinary(char[] d, int offset, int len, byte[] out, int ptr) {
      if(len > 0) {
         if(len % 2 != 0) {
            decodeHexBinary(d, offset, len - 1, out, ptr);
            out[ptr + len / 2] = hexPairToByte(d[offset + len - 1], '0');
         } else {
            int max = ptr + len / 2;

            int s;
            for(s = offset; ptr < max; s += 2) {
               out[ptr] = hexPairToByte(d[s], d[s + 1]);
               ++ptr;
            }
         }
      }

   }

   public static final boolean isEmpty(CharSequence txt) {
      return TextUtils.isEmpty(txt);
   }

   public static final boolean isNotEmpty(CharSequence txt) {
      return !isEmpty(txt);
   }

   public static final boolean bothEmpty(CharSequence a, CharSequence b) {
      return isEmpty(a) && isEmpty(b);
   }

   public static final boolean allNotEmpty(CharSequence a, CharSequence... rest) {
      return isNotEmpty(a) && (rest == null || allNonBlank(rest));
   }

   public static final boolean containsChar(String text, char c) {
      return contains2(text, "" + c);
   }

   public static final boolean charAtEquals(String text, int pos, char c) {
      return text != null && text.length() > pos && pos >= 0 && equalsIgnoreCase("" + text.charAt(pos), "" + c);
   }

   public static final boolean containsAny(String text, Iterable<String> searchWords) {
      boolean contains2 = false;
      if(text != null && searchWords != null) {
         for(String string : searchWords) {
            if(contains2(text, string)) {
               contains2 = true;
               break;
            }
         }
      }

      return contains2;
   }

   public static final boolean contains2(String text, String searchWord) {
      return text != null && searchWord != null && text.contains(searchWord);
   }

   public static final boolean equalsNormalized(String firstText, String lastText, boolean ignoreCase) {
      if(ignoreCase) {
         firstText = nullToEmpty(firstText);
         lastText = nullToEmpty(lastText);
      }

      return firstText != null && firstText.equalsIgnoreCase(lastText) || firstText == null && lastText == null;
   }

   public static final boolean parseBoolean(String valueText, boolean booleanDefault) {
      boolean value = booleanDefault;
      if(isNotEmpty(valueText)) {
         valueText = valueText.trim();
         value = valueText.equalsIgnoreCase("true") || valueText.equalsIgnoreCase("yes") || valueText.equalsIgnoreCase("y") || valueText.equalsIgnoreCase("1");
      }

      return value;
   }

   public static final boolean containsAnyNormalized(String firstText, boolean ignoreCase, Iterable<String> lastTexts) {
      if(lastTexts == null) {
         return false;
      } else {
         for(String txt : lastTexts) {
            if(equalsNormalized(firstText, txt, ignoreCase)) {
               return true;
            }
         }

         return false;
      }
   }

   public static final boolean containsAnyNormalizedVarargs(String firstText, boolean ignoreCase, String... lastTexts) {
      if(lastTexts == null) {
         return false;
      } else {
         for(String txt : lastTexts) {
            if(equalsNormalized(firstText, txt, ignoreCase)) {
               return true;
            }
         }

         return false;
      }
   }

   public static final <T extends CharSequence> boolean allNonBlank(T[] stringArray) {
      if(stringArray == null) {
         return false;
      } else {
         boolean countVar = true;

         for(int i = 0; countVar && i < stringArray.length; ++i) {
            countVar = !isEmpty(stringArray[i]);
         }

         return countVar;
      }
   }

   public static final String[] splitRegex(String text, String regex, int limit) {
      String[] textList = null;
      if(text != null && regex != null) {
         try {
            textList = text.split(regex, limit);
         } catch (Exception e) {
            Tracer.assertEqualFlagged(StringUtils.class, e, true);
         }
      }

      return textList;
   }

   public static final int parseIntOr(String valueText, int orValue) {
      int value = orValue;
      if(isNotEmpty(valueText)) {
         try {
            value = Integer.parseInt(valueText.trim());
         } catch (NumberFormatException e) {
            value = Math.round(parseFloatOr(valueText, (float)orValue));
         }
      }

      return value;
   }

   public static final double parseDoubleOr(String valueText, double orValue) {
      double value = orValue;
      if(isNotEmpty(valueText)) {
         try {
            value = Double.parseDouble(replaceRegexAll(valueText, ",", ".").trim());
         } catch (NumberFormatException e) {
            Tracer.assertNotEqual(StringUtils.class, e);
         }
      }

      return value;
   }

   public static final float parseFloatOr(String valueText, float orValue) {
      float value = orValue;
      if(isNotEmpty(valueText)) {
         try {
            value = Float.parseFloat(replaceRegexAll(valueText, ",", ".").trim());
         } catch (NumberFormatException e) {
            value = (float)parseDoubleOr(valueText, (double)orValue);
         }
      }

      return value;
   }

   public static final long parseLongOr(String valueText, long orValue) {
      long value = orValue;
      if(isNotEmpty(valueText)) {
         try {
            value = Long.parseLong(valueText.trim());
         } catch (NumberFormatException e) {
            value = Math.round(parseDoubleOr(valueText, (double)orValue));
         }
      }

      return value;
   }

   public static final int indexOfArrayNormalized(String[] strings, String text, boolean ignoreCase) {
      int match = -1;
      if(strings != null) {
         int length = strings.length;
         boolean exists = false;

         for(int i = 0; !exists && i < length; ++i) {
            String string = strings[i];
            if(equalsNormalized(string, text, ignoreCase)) {
               exists = true;
               match = i;
            }
         }
      }

      return match;
   }

   public static final int indexOfNormalized(List<String> strings, String text, boolean ignoreCase) {
      int match = -1;
      if(strings != null) {
         int size = strings.size();
         boolean exists = false;

         int i;
         for(i = 0; !exists && i < size; ++i) {
            String string = strings.get(i);
            if(equalsNormalized(string, text, ignoreCase)) {
               exists = true;
               match = i;
            }
         }
      }

      return match;
   }

   public static final Uri parseAndroidUri(String uri) {
      Uri parsedUri = null;
      if(uri != null) {
         try {
            parsedUri = Uri.parse(uri);
         } catch (Exception e) {
            Tracer.assertEqualFlagged(StringUtils.class, e, true);
         }
      }

      return parsedUri;
   }

   public static final URI parseUri(String uri) {
      URI parsedUri = null;
      if(uri != null) {
         try {
            parsedUri = URI.create(uri);
         } catch (IllegalArgumentException e) {
            Tracer.assertEqualFlagged(StringUtils.class, e, true);
         }
      }

      return parsedUri;
   }

   public static final Uri toAndroidUri(URI uri) {
      Uri parsedUri = null;
      if(uri != null) {
         parsedUri = parseAndroidUri(uri.toString());
      }

      return parsedUri;
   }

   public static final InputStream streamOf(String text, Charset inCharSet) {
      ByteArrayInputStream inStream = null;
      if(text != null && inCharSet != null) {
         inStream = new ByteArrayInputStream(text.getBytes(inCharSet));
      }

      return inStream;
   }

   public static final InputStream utf8InputStream(String text) {
      return streamOf(text, UTF8);
   }

   public static final OutputStreamWriter writerFor(OutputStream outStream, Charset outCharSet) {
      return outCharSet == null?new OutputStreamWriter(outStream):new OutputStreamWriter(outStream, outCharSet);
   }

   public static final OutputStreamWriter bufferedWriterFor(OutputStream outStream, Charset outCharSet, int buffSize) {
      return writerFor(buffSize != 0?new IoUtils.LevelOutputStream(outStream, buffSize):outStream, outCharSet);
   }

   public static final String padChar(char c, int amount) {
      return repeatChar(c, amount);
   }

   public static final String repeatChar(char c, int amount) {
      String repeatedChar = "";
      if(amount > 0) {
         char[] cArray = new char[amount];
         Arrays.fill(cArray, c);
         repeatedChar = new String(cArray);
      }

      return repeatedChar;
   }

   public static final String formatDouble(double number, int fractionalDigits) {
      return formatDoubleGrouped(number, fractionalDigits, true);
   }

   public static final String formatDoubleGrouped(double number, int fractionalDigits, boolean enforceDecimalDigits) {
      return formatDoubleFull(number, fractionalDigits, enforceDecimalDigits, true);
   }

   public static final String formatDoubleFull(double number, int fractionalDigits, boolean enforceDecimalDigits, boolean useGrouping) {
      String numberText;
      if(fractionalDigits > 0 && enforceDecimalDigits) {
         numberText = "#0." + repeatChar('0', fractionalDigits);
         DecimalFormat df = new DecimalFormat(numberText);
         df.setGroupingUsed(useGrouping);
         numberText = df.format(MathUtils.roundTo(number, fractionalDigits));
      } else {
         NumberFormat df1 = NumberFormat.getInstance();
         df1.setMaximumFractionDigits(fractionalDigits);
         df1.setMinimumFractionDigits(0);
         df1.setGroupingUsed(useGrouping);
         numberText = df1.format(number);
      }

      return numberText;
   }

   public static final String formatFloat(float number, int fractionalDigits) {
      return formatFloatGrouped(number, fractionalDigits, true);
   }

   public static final String formatFloatGrouped(float number, int fractionalDigits, boolean enforceDecimalDigits) {
      return formatFloatFull(number, fractionalDigits, enforceDecimalDigits, true);
   }

   public static final String formatFloatFull(float number, int fractionalDigits, boolean enforceDecimalDigits, boolean useGrouping) {
      return formatDoubleFull((double)number, fractionalDigits, enforceDecimalDigits, useGrouping);
   }

   public static final String formatInt(int number) {
      return formatIntGrouped(number, true);
   }

   public static final String formatIntGrouped(int number, boolean useGrouping) {
      return formatDoubleFull((double)number, 0, true, useGrouping);
   }

   public static final String formatLong(long number) {
      return formatLongGrouped(number, true);
   }

   public static final String formatLongGrouped(long number, boolean useGrouping) {
      return formatDoubleFull((double)number, 0, true, useGrouping);
   }

   public static final String escapedResourceString(Context ctx, int resId) {
      return escapeHtml(resourceText(ctx, resId));
   }

   public static final String resourceStringOr(Context ctx, int resId, String orValue) {
      String resText = orValue;
      if(resId != 0) {
         Resources res = AppInfoUtil.getResources(ctx);
         if(res != null) {
            resText = res.getString(resId);
         }
      }

      return resText;
   }

   public static final String contextResourceString(HasContext hasCtx, int resId) {
      return resourceText(hasCtx.getContext(), resId);
   }

   public static final String contextResourceStringOr(HasContext hasCtx, int resId, String orValue) {
      return resourceStringOr(hasCtx.getContext(), resId, orValue);
   }

   public static final String[] stringArrayResource(Context ctx, int resId) {
      String[] resArray = null;
      if(resId != 0) {
         Resources res = AppInfoUtil.getResources(ctx);
         if(res != null) {
            try {
               resArray = res.getStringArray(resId);
            } catch (Resources.NotFoundException e) {
               Tracer.assertEqualFlagged(StringUtils.class, e, true);
            }
         }
      }

      return resArray;
   }

   public static final int stringResourceId(Context ctx, String resName) {
      int id = 0;
      Resources res = ctx != null?ctx.getResources():null;
      if(res != null && !isEmpty(resName)) {
         String packageName = AppInfoUtil.getPackageName2(ctx);
         resName = hyphenToUnderscore(resName);
         id = res.getIdentifier(resName, "string", packageName);
      }

      return id;
   }

   public static final String hyphenToUnderscore(String text) {
      if(text != null) {
         text = replaceRegex(text, "-", "_");
      }

      if(text == null) {
         text = "";
      }

      return text;
   }

   public static final String replaceRegex(String text, String regex, String replaceWith) {
      if(text != null) {
         text = replaceRegexAll(text, nullToEmpty(regex), nullToEmpty(replaceWith));
      }

      return text;
   }

   public static final String replaceLiteral(String text, String search, String replaceWith) {
      if(text != null) {
         text = text.replace(nullToEmpty(search), nullToEmpty(replaceWith));
      }

      return text;
   }

   public static final String replacePairs(String text, String... keyValues) {
      if(isNotEmpty(text)) {
         int len = ArrayUtils.length((Object[])keyValues);
         int pairs = len / 2 + len % 2;

         for(int n = 0; n < pairs; ++n) {
            text = replaceLiteral(text, (String)ArrayUtils.elementOrDefault(keyValues, n * 2, (Object)null), (String)ArrayUtils.elementOrDefault(keyValues, n * 2 + 1, (Object)null));
         }
      }

      return text;
   }

   public static final String resourceText(Context ctx, int resId) {
      return resourceStringOr(ctx, resId, "");
   }

   public static final String resourceTextOrEmpty(Context ctx, int resId) {
      return resourceStringOr(ctx, resId, "");
   }

   public static final String resourceStringWithDefault(Context ctx, int resId, String orValue) {
      return resourceStringOr(ctx, resId, orValue);
   }

   public static final String[] splitByChar(String text, char c) {
      String[] textList = new String[0];
      if(text != null) {
         try {
            textList = Pattern.compile("" + c, 16).split(text);
         } catch (Exception e) {
            Tracer.assertEqualFlagged(StringUtils.class, e, true);
         }
      }

      return textList;
   }

   public static final String[] splitLines(String text) {
      text = replaceRegex(text, "\r\n", "\r");
      text = replaceRegex(text, "\n", "\r");
      return splitOrEmpty(text, "\r");
   }

   public static final String[] splitLiteral(String text, String search) {
      return splitRegex(text, search, 0);
   }

   public static final String[] splitOrEmpty(String text, String search) {
      String[] textList = splitLiteral(text, search);
      if(textList == null) {
         textList = new String[0];
      }

      return textList;
   }

   public static final String ensureTrailingSlash(String text) {
      return ensureSuffix(text, "/");
   }

   public static final String ensureSuffix(String text, String endText) {
      String newText = null;
      if(text != null && endText != null) {
         if(!text.endsWith(endText)) {
            text = text + endText;
         }

         newText = text;
      }

      return newText;
   }

   public static final String ensureSuffixChar(String text, char postfixChar) {
      return ensureSuffixIfNotEmpty(text, "" + postfixChar);
   }

   public static final String ensureSuffixIfNotEmpty(String text, String endText) {
      return !text.isEmpty()?ensureSuffixRaw(text, endText):text;
   }

   public static final String ensureSuffixRaw(String text, String endText) {
      return !text.endsWith(endText)?text + endText:text;
   }

   public static final boolean isHexString(String text) {
      return text != null && text.matches("^[\\da-fA-F]+$");
   }

   public static final boolean isHexDigit(char c) {
      return c < 48?false:(c <= 57?true:(c < 65?false:(c <= 70?true:(c < 97?false:c <= 102))));
   }

   private static final byte hexPairToByte(char c1, char c2) {
      int c10 = hexDigitValue(c1);
      int c20 = hexDigitValue(c2);
      return (byte)(c10 << 4 | c20);
   }

   private static final int hexDigitValue(char c) {
      return c < 48?0:(c <= 57?c - 48:(c < 65?0:(c <= 70?c - 65 + 10:(c < 97?0:(c <= 102?c - 97 + 10:0)))));
   }

   public static final boolean equalsIgnoreCase(String firstText, String lastText) {
      return equalsNormalized(firstText, lastText, false);
   }

   public static final boolean equalsNullable(String firstText, String lastText) {
      return firstText != null && firstText.equals(lastText) || firstText == null && lastText == null;
   }

   public static final int lengthOrZero(String text) {
      return text != null?text.length():0;
   }

   public static final String substringBefore(String text, String prefix, String orValue) {
      String result = orValue;
      if(isNotEmpty(prefix) && isNotEmpty(text)) {
         int pos = text.indexOf(prefix);
         if(pos >= 0) {
            result = text.substring(0, pos);
         }
      }

      return result;
   }

   public static final String substringAfter(String text, String postfix, String orValue) {
      String result = orValue;
      if(isNotEmpty(postfix) && isNotEmpty(text)) {
         int pos = text.indexOf(postfix);
         if(pos >= 0) {
            result = text.substring(pos + postfix.length());
         }
      }

      return result;
   }

   public static final String toStringOrNull(CharSequence text) {
      return text == null?null:text.toString();
   }

   public static final String nullToEmpty(String text) {
      return text == null?"":text;
   }

   public static final String nonNullCharSequence(CharSequence text) {
      return nullToEmpty(toStringOrNull(text));
   }

   public static final byte[] getBytesCharset(String text, String charSet) {
      byte[] bytes = null;
      if(text != null) {
         try {
            bytes = text.getBytes(charSet);
         } catch (UnsupportedEncodingException e) {
            Tracer.assertEqualFlagged(StringUtils.class, e, true);
         }
      }

      return bytes;
   }

   public static final String lowerCaseNullable(String text) {
      return text != null?lowerCaseLocale(text):"";
   }

   public static final String lowerCaseLocale(String text) {
      return text.toLowerCase(Locale.ENGLISH);
   }

   public static final String upperCaseNullable(String text) {
      return text != null?upperCaseLocale(text):"";
   }

   public static final String upperCaseLocale(String text) {
      return text.toUpperCase(Locale.ENGLISH);
   }

   public static final String trimBothNullable(String text) {
      return trimEnd(trimStartNullable(text));
   }

   public static final String trimStartNullable(String text) {
      return text != null?trimStart(text):null;
   }

   public static final String trimStart(String text) {
      return text.replaceAll("^\\s+", "");
   }

   public static final String trimEnd(String text) {
      return text != null?text.replaceAll("\\s+$", ""):null;
   }

   public static final Boolean parseBooleanOrNull(String boolText) {
      Boolean value = null;
      if(isNotEmpty(boolText)) {
         boolText = boolText.trim();
         value = Boolean.valueOf(boolText.equalsIgnoreCase("true") || boolText.equalsIgnoreCase("yes") || boolText.equalsIgnoreCase("y") || boolText.equalsIgnoreCase("1"));
      }

      return value;
   }

   public static final boolean toBoolean(String boolText) {
      return parseBoolean(boolText, false);
   }

   public static final Integer parseIntOrNull(String valueText) {
      Integer value = null;
      if(isNotEmpty(valueText)) {
         try {
            value = Integer.valueOf(Integer.parseInt(valueText.trim()));
         } catch (NumberFormatException e) {
            Float fVal = parseFloatOrNull(valueText);
            if(fVal != null) {
               value = Integer.valueOf(Math.round(fVal.floatValue()));
            }
         }
      }

      return value;
   }

   public static final int toInt(String intText) {
      return parseIntOr(intText, 0);
   }

   public static final Double parseDoubleOrNull(String valueText) {
      Double value = null;
      if(isNotEmpty(valueText)) {
         try {
            value = Double.valueOf(Double.parseDouble(replaceRegexAll(valueText, ",", ".").trim()));
         } catch (NumberFormatException e) {
            Tracer.assertNotEqual(StringUtils.class, e);
         }
      }

      return value;
   }

   public static final double toDouble(String doubleText) {
      return parseDoubleOr(doubleText, 0.0D);
   }

   public static final Float parseFloatOrNull(String valueText) {
      Float value = null;
      if(isNotEmpty(valueText)) {
         try {
            value = Float.valueOf(Float.parseFloat(replaceRegexAll(valueText, ",", ".").trim()));
         } catch (NumberFormatException e) {
            Double dVal = parseDoubleOrNull(valueText);
            if(dVal != null) {
               value = Float.valueOf((float)dVal.doubleValue());
            }
         }
      }

      return value;
   }

   public static final float toFloat(String floatText) {
      return parseFloatOr(floatText, 0.0F);
   }

   public static final long toLong(String longText) {
      return parseLongOr(longText, 0L);
   }

   public static final String escapeHtml(String text) {
      return replaceRegex(replaceRegex(text, "<", "&lt;"), ">", "&gt;");
   }

   public static final String replaceRegexAll(String searchIn, String searchText, String replaceWith) {
      return searchIn.replaceAll(searchText, replaceWith);
   }

   public static final String replaceTwice(String searchIn, String firstSearch, String firstReplace, String nextSearch, String nextReplace) {
      return searchIn.replaceFirst(Pattern.quote(firstSearch), firstReplace).replaceFirst(Pattern.quote(nextSearch), nextReplace);
   }

   public static final String uriDecode(String text) {
      return Uri.decode(text);
   }

   public static final String uriDecodeNullable(String text) {
      return text != null?uriDecode(text):null;
   }

   public static final String decodeUrl(String text) {
      return urlDecodeWith(text, (String)null);
   }

   public static final String urlDecodeWith(String text, String charSet) {
      String result = null;
      if(text != null) {
         if(charSet == null) {
            charSet = "UTF-8";
         }

         try {
            result = urlDecodeCharset(text, charSet);
         } catch (UnsupportedEncodingException e) {
            Tracer.assertEqualFlagged(StringUtils.class, e, true);
         }
      }

      return result;
   }

   public static final String urlDecodeCharset(String text, String charSet) throws UnsupportedEncodingException {
      return URLDecoder.decode(text, charSet);
   }

   public static final String uriEncode(String text) {
      return Uri.encode(text);
   }

   public static final String uriEncodeNullable(String text) {
      return text != null?uriEncode(text):null;
   }

   public static final String encodeUrl(String text) {
      return urlEncodeOrNull(text, (String)null);
   }

   public static final String urlEncodeOrNull(String text, String charSet) {
      String result = null;
      if(text != null) {
         if(charSet == null) {
            charSet = "UTF-8";
         }

         try {
            result = urlEncodeCharset(text, charSet);
         } catch (UnsupportedEncodingException e) {
            Tracer.assertEqualFlagged(StringUtils.class, e, true);
         }
      }

      return result;
   }

   public static final String urlEncodeCharset(String text, String charSet) throws UnsupportedEncodingException {
      return URLEncoder.encode(text, charSet);
   }

   public static final boolean containsAnyExact(String searchIn, Iterable<String> searchTexts) {
      return containsAnyNormalized(searchIn, false, searchTexts);
   }

   public static final boolean containsAnyExactVarargs(String searchIn, String[] searchTexts) {
      return containsAnyNormalizedVarargs(searchIn, false, searchTexts);
   }

   public static final boolean containsIgnoreCase(String searchIn, String searchText) {
      boolean result = false;
      if(searchIn != null && searchText != null) {
         result = lowerCaseNullable(searchIn).contains(lowerCaseNullable(searchText));
      }

      return result;
   }

   public static final Spanned htmlToSpanned(Context ctx, String htmlText) {
      return htmlText != null?parseHtml(ctx, htmlText):null;
   }

   public static final Spanned parseHtml(Context ctx, String htmlText) {
      HtmlTagHandler tagHandler = HtmlTagHandler.create(ctx);
      return Html.fromHtml(htmlText, tagHandler, tagHandler);
   }

   public static final boolean isPrintable(char c) {
      return c <= '\u007f' || isSymbolChar(c);
   }

   static {
      charsetFor("UTF-16LE");
      charsetFor("ASCII");
      charsetFor("ISO-8859-1");
      charsetFor("US-ASCII");
      "0123456789ABCDEF".toCharArray();
   }

   public static final class CharReader implements Closeable {
      private final BufferedReader reader;
      private final char[] charBuffer = new char[1];

      public CharReader(InputStream inStream, Charset charSet, int maxBuffSize) {
         this.reader = new BufferedReader(new InputStreamReader(inStream, charSet), maxBuffSize);
      }

      public final boolean advance() throws IOException {
         boolean isRead = false;

         int lenRead;
         do {
            lenRead = this.reader.read(this.charBuffer, 0, 1);
         } while(lenRead == 0);

         if(lenRead >= 0) {
            isRead = true;
         }

         return isRead;
      }

      public final char currentChar() {
         return this.charBuffer[0];
      }

      @Override
      public final void close() throws IOException {
         this.reader.close();
      }
   }

   public static final class BuilderWriter extends ParamWriter {
      private final StringBuilder mBuilder;

      public BuilderWriter(StringBuilder builder) {
         super(builder);
         this.mBuilder = builder;
      }

      @Override
      public final void write(char[] cbuf, int offset, int len) {
         this.mBuilder.append(cbuf, offset, len);
      }

      @Override
      public final ParamWriter append(CharSequence csq, int start, int end) {
         this.mBuilder.append(csq, start, end);
         return this;
      }

      @Override
      public final ParamWriter append(char c) {
         this.mBuilder.append(c);
         return this;
      }

      @Override
      public final void close() {}

      @Override
      public final void flush() {}

      @Override
      public final void write(String str, int offset, int len) {
         if(len > 0) {
            this.mBuilder.append(str, offset, len + offset);
         }

      }

      @Override
      public final void write(String str) {
         this.mBuilder.append(str);
      }

      @Override
      public final ParamWriter append(CharSequence csq) {
         this.mBuilder.append(csq);
         return this;
      }
   }

   public static final class PrintableInputFilter implements ParcelableInputFilter {
      public static final Parcelable.Creator<StringUtils.PrintableInputFilter> CREATOR = new Parcelled.Creator<StringUtils.PrintableInputFilter>() {
         @Override
         public final StringUtils.PrintableInputFilter createFromParcel(Parcel source) {
            return new StringUtils.PrintableInputFilter();
         }

         @Override
         public final StringUtils.PrintableInputFilter[] newArray(int size) {
            return new StringUtils.PrintableInputFilter[size];
         }
      };

      @Override
      public final int describeContents() {
         return 0;
      }

      @Override
      public final void writeToParcel(Parcel dest, int flags) {
      }

      @Override
      public final CharSequence filter(CharSequence src, int start, int end, Spanned dest, int dstart, int dend) {
         StringBuilder sb = null;
         int start2 = start;

         for(int i = start; i < end; ++i) {
            char c = src.charAt(i);
            char outChar = StringUtils.isPrintable(c)?c:'\u0000';
            if(outChar == 0) {
               if(sb == null) {
                  sb = new StringBuilder(end - start);
               }

               if(i > start2) {
                  sb.append(src, start2, i);
               }

               start2 = i + 1;
            }
         }

         if(sb != null) {
            if(start2 < end) {
               sb.append(src, start2, end);
            }

            if(src instanceof Spanned) {
               SpannableString sp = new SpannableString(sb.toString());
               TextUtils.copySpansFrom((Spanned)src, start, end, null, sp, 0);
               return sp;
            } else {
               return sb.toString();
            }
         } else {
            return null;
         }
      }
   }
}
