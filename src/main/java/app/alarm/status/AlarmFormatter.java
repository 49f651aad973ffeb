/*
 * Builds WarningInfo objects for display from alarm descriptors that supply title, reason and
 * remedy string resource ids. fromAlarm handles one AlarmSource directly. fromAlarms takes a set
 * of flagged alarms: fillTexts builds the reason and remedy bodies and hands them back through two
 * AtomicReference holders, and joinTitles builds the title. collectByMask turns an int bit mask
 * into the matching enum constants, giving a set for fromAlarms. Resources that
 * createOptionalResourceItem returns as null are either skipped or shown as a hyphen symbol.
 */
package app.alarm.status;

import android.annotation.SuppressLint;
import android.util.Pair;

import allinone.status.DeviceTimeFormat;
import app.data.model.WarningInfo;
import app.resources.strings.StringIds;
import app.text.FormattedInt;
import app.text.TextBuilder;
import app.text.TextSource;
import app.util.ArrayUtils;
import app.util.ListUtils;
import app.util2.BitFlags;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class AlarmFormatter
{
    /**
     * Shared accessors for an alarm's three string resource ids; any of them may resolve to no
     * text, and every use below checks for null.
     */
    private interface AlarmStrings
    {
        int getTitleRes();
        int getReasonRes();
        int getRemedyRes();
    }

    public interface AlarmSource extends AlarmStrings
    {
        boolean isDismissable();
    }

    private interface AlarmFlagged extends AlarmStrings
    {
        int getFlag();
    }

    interface AlarmGroup extends AlarmFlagged {}

    public static WarningInfo fromAlarm(AlarmSource source, boolean error, String deviceContext)
    {
        if(source == null) return null;

        // The reason is the one required text: without it no warning is built, while the title and
        // remedy may be absent.
        TextSource reason = DeviceTimeFormat.DeviceItem.createOptionalResourceItem(source.getReasonRes());
        if(reason == null)
            return null;

        TextSource title = DeviceTimeFormat.DeviceItem.createOptionalResourceItem(source.getTitleRes());
        TextSource remedy = DeviceTimeFormat.DeviceItem.createOptionalResourceItem(source.getRemedyRes());

        // An error can never be confirmed, whatever the source reports.
        boolean confirmable = !error && source.isDismissable();

        TextBuilder sbTitle = title == null ? null : new TextBuilder();
        TextBuilder reasondBuilder = new TextBuilder();
        TextBuilder sbRemedy;

        if(sbTitle != null)
            sbTitle.appendSource(title);

        reasondBuilder.appendSource(reason);

        if(remedy == null)
            sbRemedy = null;
        else
        {
            sbRemedy = new TextBuilder();
            sbRemedy.appendSource(remedy);
        }

        return new WarningInfo(error, sbTitle, reasondBuilder, sbRemedy, confirmable, deviceContext, true);
    }

    public static WarningInfo fromAlarms(EnumSet<? extends AlarmGroup> source, boolean error, String deviceContext)
    {
        if(ListUtils.isNullOrEmpty(source))
            return null;

        // The two holders act as out-parameters: fillTexts sets the first to the reason text and
        // the second to the remedy text, and either may be null.
        AtomicReference<TextBuilder> tiple = new AtomicReference<>();
        AtomicReference<TextBuilder> tiple2 = new AtomicReference<>();
        fillTexts(source, tiple, tiple2);
        TextBuilder reason = tiple.get();
        TextBuilder remedy = tiple2.get();

        if(reason == null)
            return null;

        TextBuilder title = joinTitles(source);

        // Group warnings are never confirmable, and the last flag is true only when the set holds
        // one alarm.
        return new WarningInfo(error, title, reason, remedy, false, deviceContext, source.size() == 1);
    }

    /**
     * Adds to {@code ret} every value whose flag bits are all set in {@code flag}.
     * Returns null if nothing matched.
     */
    @SuppressLint("Range")
    static <Type extends Enum<Type> & AlarmFlagged> EnumSet<Type> collectByMask(Type[] allValues, EnumSet<Type> ret,
                                                                                int flag)
    {
        // A zero flag or an empty candidate array returns null without touching ret.
        if(flag == 0 || ArrayUtils.isNullOrEmpty(allValues))
            return null;

        for(Type value : allValues) {
            AlarmFlagged flagged = value;
            int mask = flagged.getFlag();
            if(BitFlags.hasAllFlags(flag, mask)) {
                ret.add(value);
                // Clearing the matched bits lets each bit be claimed only by the first matching
                // value in array order. With flag 0b110 and masks 0b010, 0b100 and 0b110, the
                // first two values are added, flag drops to 0, and the loop stops before the
                // third.
                flag &= ~mask;
                if(flag == 0)
                    break;
            }
        }

        if(ret.isEmpty())
            return null;

        return ret;
    }

    /**
     * Joins the available titles with " / " in the set's iteration order, which is declaration
     * order for an EnumSet, for example "A / B". Returns null when no alarm has a title.
     */
    private static TextBuilder joinTitles(EnumSet<? extends AlarmFlagged> source)
    {
        TextBuilder titles = null;

        for(AlarmFlagged alarm : source)
        {
            TextSource res = DeviceTimeFormat.DeviceItem.createOptionalResourceItem(alarm.getTitleRes());
            if(res != null)
            {
                if(titles == null)
                    titles = new TextBuilder();
                if(!titles.isEmpty())
                    titles.appendText(" / ");

                titles.appendSource(res);
            }
        }

        return titles;
    }

    /**
     * Appends one "num: text" entry, preceded by a newline unless sb is still empty. A null source
     * becomes the hyphen symbol, so every number still gets an entry.
     */
    private static void appendNumbered(TextBuilder sb, TextSource source, int num)
    {
        if(!sb.isEmpty())
            sb.appendNewline();

        FormattedInt number = new FormattedInt();
        number.withValue(num);

        sb.appendSource(number);
        sb.appendText(": ");

        if(source != null)
            sb.appendSource(source);
        else
            sb.appendInt(StringIds.cs_symbol_hypen);
    }

    /**
     * Builds the reason text into {@code first} and the remedy text into {@code second};
     * with several alarms each entry is numbered on its own line.
     */
    private static void fillTexts(EnumSet<? extends AlarmFlagged> source,
                                  AtomicReference<TextBuilder> first, AtomicReference<TextBuilder> second)
    {
        boolean dupRequired = false;

        List<Pair<TextSource, TextSource>> list = null;

        // Alarms with neither a reason nor a remedy are dropped, so the numbering below counts
        // only the kept alarms, not positions in source.
        for(AlarmFlagged alarm : source)
        {
            TextSource reason = DeviceTimeFormat.DeviceItem.createOptionalResourceItem(alarm.getReasonRes());
            TextSource remedy = DeviceTimeFormat.DeviceItem.createOptionalResourceItem(alarm.getRemedyRes());

            if(reason == null && remedy == null)
                continue;
            else if(list == null)
                list = new ArrayList<>();

            if(remedy != null)
                dupRequired = true;

            list.add(new Pair<>(reason, remedy));
        }

        TextBuilder firstBuilder;
        TextBuilder secondBuilder;

        if(ListUtils.isNullOrEmpty(list))
        {
            firstBuilder = null;
            secondBuilder = null;
        }
        else
        {
            firstBuilder = new TextBuilder();
            secondBuilder = null;

            int size = list.size();
            // A single entry is shown without a number. A missing reason becomes the hyphen
            // symbol, and the remedy builder stays null when there is no remedy.
            if(size == 1)
            {
                Pair<TextSource, TextSource> item = list.get(0);

                if(item.first == null)
                    firstBuilder.appendInt(StringIds.cs_symbol_hypen);
                else firstBuilder.appendSource(item.first);

                if(item.second != null)
                {
                    secondBuilder = new TextBuilder();
                    secondBuilder.appendSource(item.second);
                }
            }
            else
            {
                // Remedies are numbered in step with reasons, so an alarm without a remedy gets a
                // hyphen entry. Alarms A (reason rA, remedy mA) and B (reason rB only) give the
                // reason "1: rA" then "2: rB", and the remedy "1: mA" then "2: -".
                if(dupRequired) {
                    secondBuilder = new TextBuilder();
                }

                for(int i = 0; i < size; ++i)
                {
                    Pair<TextSource, TextSource> item = list.get(i);
                    appendNumbered(firstBuilder, item.first, i + 1);

                    if(secondBuilder != null) {
                        appendNumbered(secondBuilder, item.second, i + 1);
                    }
                }
            }
        }

        first.set(firstBuilder);
        second.set(secondBuilder);
    }
}
