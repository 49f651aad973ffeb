/*
 * Static helpers for enum constants and enum sets, plus lookups of Valued types by their integer
 * code. Array lookups compare by identity and fall back to the array's first element when nothing
 * matches, so a non-empty array yields a default rather than null. Set builders wrap EnumSet and
 * return an empty set, or null when no class is known, if given no values. Enum constant arrays
 * can be obtained from a class name loaded through AppInfoUtil.
 */
package app.util;

import app.util2.AppInfoUtil;
import app.util2.Tracer;
import app.bundle.parcel.Valued;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;

public final class EnumUtils {

    // ################################# Helpers ##################################

    /**
     * Debug check of a list of selectable constants: none is null or listed twice.
     */
    public static final <E extends Enum<E>> void assertArray(final E[] values) {
        if (Tracer.debugEnabled) {
            // A pairwise check of quadratic cost, run only when debugging is enabled. Duplicates
            // and nulls are both reported, and two nulls also count as listed twice.
            for (int i = 0; i < values.length; i++) {
                for (int j = 0; j < i; j++) {
                    if (values[i] == values[j]) {
                        Tracer.assertNotEqual(EnumUtils.class, "listed twice: " + values[i]);
                    }
                }
                if (values[i] == null) {
                    Tracer.assertNotEqual(EnumUtils.class, "null at " + i);
                }
            }
        }
    }

    public static final <E extends Enum<E>>
            int ordinalOf(final E aValue, final E aDefaultValue) {
        // A null value takes the default's ordinal, and a null default gives 0.
        return (aValue != null) ?
                aValue.ordinal()
                :
                aDefaultValue != null ? aDefaultValue.ordinal() : 0;
    }

    public static final <E extends Enum<E>>
        EnumSet<E> emptySetOf(final Class<E> elementType) {
        return EnumSet.noneOf(elementType);
    }

    public static final <E extends Enum<E>>
    boolean isAnyOf(final E aValue, final E other1, final E... otherN)
    {
        // Compares by identity; a null otherN array tests other1 only.
        boolean ret = (aValue == other1);
        if (!ret) {
            ret = containsValue(aValue, otherN);
        }
        return ret;
    }

    public static final <E extends Enum<E>> E byOrdinal(final E[] aValuesArray,
                                                             final int aValueIndex) {
        E ret = null;
        if (aValuesArray != null) {
            boolean found = false;
            int idx = 0;
            while (!found && (idx < aValuesArray.length)) {
                // Elements must be non-null. The array need not be in ordinal order, since it is
                // scanned until a match is found.
                final int ordinalCode = aValuesArray[idx].ordinal();
                found = (ordinalCode == aValueIndex);
                if (!found) { ++idx; }
            }
            // With no match the first element is returned, so a non-null array needs at least one
            // element. For example, ordinal 7 against a three-constant array yields element 0.
            ret = found ? aValuesArray[idx] : aValuesArray[0];
        }
        return ret;
    }

    public static final <E extends Enum<E>> boolean containsValue(final E aValue,
                                                                     final E[] enumArray)
    {
        boolean ret = false;
        if (enumArray != null) {
            int idx = 0;
            while (!ret && (idx < enumArray.length)) {
                // A null aValue matches a null element.
                ret = (aValue == enumArray[idx]);
                if (!ret) { ++idx; }
            }
        }

        return ret;
    }

    // ################################# Methods ##################################

    public static final <E extends Enum<E>> boolean isIn(final E aValue,
                                                              final EnumSet<E> enumSet) {
        boolean ret = false;
        if (enumSet != null) {
            // A null set gives false.
            ret = enumSet.contains(aValue);
        }
        return  ret;
    }

    public static final <E extends Valued> int codeOf(final E aValue, final E aDefaultValue) {
        // Mirrors ordinalOf but uses getValue; if both arguments are null the result is 0.
        return (aValue != null) ?
                aValue.getValue()
                :
                aDefaultValue != null ? aDefaultValue.getValue() : 0;
    }

    public static final <E extends Valued> int codeOf(final E aValue) {
        return codeOf(aValue, /*defaultValue=*/(E)null);
    }

    public static final <E extends Valued> E findByCode(final E[] values, final E aValue) {
        // A null aValue searches for code 0.
        int code = codeOf(aValue);
        return findByCode(values, code);
    }

    public static final <E extends Valued> E findByCode(final E[] values, final int aCode) {
        E ret = null;
        if (values != null) {
            boolean found = false;
            int idx = 0;
            while (!found && (idx < values.length)) {
                found = (aCode == values[idx].getValue());
                if (!found) { ++idx; }
            }
            // As in byOrdinal, no match returns values[0], which needs a non-empty array.
            ret = found ? values[idx] : values[0];
        }
        return ret;
    }

    static
    private final <E extends Enum<E>> Class<E> enumClassForName(final String enumClassName) {
        Class<E> clazz = null;
        try {
            // A missing class is reported through Tracer and gives null; the unchecked cast is
            // kept only if the isEnum check below passes.
            clazz = (Class<E>) AppInfoUtil.loadClass(enumClassName);
        } catch (ClassNotFoundException e) {
            Tracer.assertEqualFlagged(EnumUtils.class, e, true);
        }
        boolean valid = (clazz != null);
        valid = valid && clazz.isEnum();
        if (!valid) { clazz = null; }
        return clazz;
    }

    public static final <E extends Enum<E>> E findByCode(final E[] values, final E aValue) {
        // Matches by ordinal, not by code or name; a null aValue searches for ordinal 0.
        int code = ordinalOfValue(aValue);
        return byOrdinal(values, code);
    }

    public static final <E extends Enum<E>> E[] getEnumValuesByName(final String className) {
        E[] ret = null;
        Class<E> enumClass = enumClassForName(className);
        if (enumClass != null) {
            ret = getEnumValues(enumClass);
        }
        return ret;
    }

    public static final <E extends Enum<E>> E[] valuesOf(E instance) {
        // getDeclaringClass yields the enum type even for a constant that has its own class body;
        // instance must be non-null.
        E[] enumConstants = getEnumValues(instance.getDeclaringClass());
        return enumConstants;
    }

    public static final <E extends Enum<E>> E[] getEnumValues(final Class<E> elementType) {
        E[] enumConstants = null;
        // getEnumConstants returns null for a class that is not an enum, and this method then
        // returns null as well.
        E[] consts = elementType.getEnumConstants();
        if (consts != null) {
            enumConstants = consts;
        }
        return enumConstants;
    }

    // #################################### Methods 2 #############################

    public static final <E extends Enum<E>> EnumSet<E> toEnumSet(final Class<E> aClass,
            final E[] aValueArray) {
        EnumSet<E> enumSet = EnumSet.noneOf(aClass);
        // Duplicates collapse in the set; aValueArray must not be null or contain null.
        Collections.addAll(enumSet, aValueArray);
        return enumSet;
    }

    public static final <E extends Enum<E>> EnumSet<E> setOf(final Class<E> aClass, final E...values)
    {
        // Only the first element decides. If it is absent or null, the result is an empty set of
        // aClass, or null when aClass is null too; later elements must be non-null.
        boolean valuesMandatory = (values != null) && (values.length > 0) && (values[0] != null);
        EnumSet<E> ret = valuesMandatory ? EnumSet.of(values[0]) : (aClass != null ? emptySetOf(aClass) : null);
        if (valuesMandatory) {
            for (int idx = 1; idx < values.length; ++idx) {
                // Example: setOf(null, A, B, A) gives {A, B}, with the element type taken from A.
                ret.add(values[idx]);
            }
        }
        return ret;
    }

    @SafeVarargs
    public static final <E extends Enum<E>> EnumSet<E> enumSetOf(final E first, final E...inNextIf) {
        // first must be non-null, since EnumSet.of takes the element type from it.
        EnumSet<E> enumSet = EnumSet.of(first);
        if (inNextIf != null) {
            enumSet.addAll(Arrays.asList(inNextIf));
        }
        return enumSet;
    }

    public static final <E extends Enum<E>> EnumSet<E> enumSetFrom(final E...values)
    {
        // Without a class, empty input or a null first value gives null, not an empty set.
        return setOf((Class<E>) null, values);
    }

    public static final <E extends Enum<E>> E[] arrayOf(final E... values)
    {
        // Returns the varargs array itself, not a copy.
        return values;
    }

    public static final <E extends Enum<E>> int ordinalOfValue(final E aValue) {
        int ret = ordinalOf(aValue, /*defaultValue=*/(E) null);
        return ret;
    }

}
