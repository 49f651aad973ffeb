/*
 * Reads the region, language and culture child tags of a resource into a list of locale tags. A
 * region/language pair matches when any of those tags accepts it. TagList searches lists of
 * matchers for the first match for a pair, for a DualText locale or for the current country and
 * language. DelegateHolder lets another ResourceAction share the same resource node: locale tags
 * are parsed first, and anything else falls to the delegate.
 */
package app.locale;

import android.annotation.SuppressLint;

import app.util2.DualText;
import app.util2.Language;
import app.util2.Country;
import app.util2.ResourceReader;
import app.util2.ResourceReader.ResourceAction;
import app.util2.ResourceReader.ResourceFilter;
import app.util2.ResourceReader.ResourceHandler;
import app.util2.ResourceReader.ResourceOptions;

import java.util.ArrayList;
import java.util.List;

public class LocaleMatcher implements ResourceAction
{
    public static final String defaultLanguage()
    {
        return Language.currentLanguageName();
    }

    public static final String defaultRegion()
    {
        return Country.currentCountryCode();
    }

    @Override
    public boolean parse(ResourceReader resource, int level)
    {
        // Returns false when not at a child of this level or when the tag is unknown, so
        // DelegateHolder.parse can pass the element on to its delegate.
        if (resource.isChildAt(level))
        {
            LocaleTag t;

            if (resource.isTag(REGION))
            {
                t = new RegionTag();

            }
            else
            if (resource.isTag(LANGUAGE))
            {
                t = new LanguageTag();
            }
            else
            if (resource.isTag(CULTURE))
            {
                t = new CultureTag();
            }
            else
                return false;


            resource.readChild(t);
            tags.add(t);

            return true;
        }

        return false;
    }


    /**
     * The first matching tag ends the search, and a matcher with no parsed tags always returns
     * false.
     */
    public final boolean matches(String region, String language)
    {
        for (LocaleTag tag : tags)
            if (tag.matches(region, language))
                return true;

        return false;
    }

    public static class TagList<Type extends LocaleMatcher> extends ArrayList<Type>
    {
        public final Type findTag(String region, String language)
        {
            for (Type tag : this)
                if (tag.matches(region, language))
                    return tag;

            return null;
        }

        public final Type findLocale(DualText locale)
        {
            // DualText's second part is taken as the region and its first part as the language.
            return findTag(locale.getSecond(), locale.getFirst());
        }

        public final Type findDefault()
        {
            return findTag(defaultRegion(), defaultLanguage());
        }
    }

    private final List<LocaleTag> tags = new ArrayList<>();

    public static final class TypedDelegate<Type extends ResourceAction> extends DelegateHolder<Type>
    {
        public TypedDelegate(Type handler)
        {
            super(handler);
        }

        public final Type getDelegate()
        { return delegate;  }
    }

    public static abstract class DelegateHolder<Type extends ResourceAction> extends LocaleMatcher implements ResourceHandler
    {
        protected DelegateHolder(Type handler)
        {
            delegate = handler;
            // A delegate that is a ResourceFilter is cleared once, when the holder is built.
            if (handler instanceof ResourceFilter)
                ((ResourceFilter)handler).clear();
        }

        @Override
        public final void ensureDefault()
        {
            // Forwards only when the delegate is a ResourceHandler or a ResourceOptions, checked
            // in that order. Any other delegate is left alone.
            if (delegate instanceof ResourceHandler)
                ((ResourceHandler)delegate).ensureDefault();
            else
            if (delegate instanceof ResourceOptions)
                ((ResourceOptions)delegate).ensureDefault();
        }

        @Override
        public final boolean parse(ResourceReader resource, int level)
        {
            // Short-circuit: the delegate sees an element only when the locale tags have rejected
            // it.
            return super.parse(resource, level) || delegate.parse(resource, level);
        }

        protected final Type delegate;
    }

    private static final String
        REGION      = "region",
        LANGUAGE    = "language",
        CULTURE     = "culture";

    private static abstract class LocaleTag implements ResourceAction
    {
        abstract boolean matches(String region, String language);
    }

    private static final class RegionTag extends LocaleTag
    {
        @Override
        boolean matches(String region, String language)
        {
            // Compares only the region and ignores language. A null region never equals the name.
            return name.equals(region);
        }

        @Override
        public boolean parse(ResourceReader resource, int level)
        {
            // Accepts only a name element at this level, and a later name replaces an earlier one.
            if (resource.isAt(level) && resource.isTag("name"))
            {
                name = resource.value().toString();
                return true;
            }

            return false;
        }

        @SuppressLint("Range")
        private String name = "";
    }

    private static final class LanguageTag extends LocaleTag
    {
        @Override
        boolean matches(String region, String language)
        {
            // Compares only the language and ignores region.
            return name.equals(language);
        }

        @Override
        public boolean parse(ResourceReader resource, int level)
        {
            if (resource.isAt(level) && resource.isTag("name"))
            {
                name = resource.value().toString();
                return true;
            }

            return false;
        }

        @SuppressLint("Range")
        private String name = "";
    }

    private static final class CultureTag extends LocaleTag
    {
        @Override
        boolean matches(String region, String language)
        {
            // Both parts must match exactly. For example, "en-US" matches region "US" with
            // language "en", but not region "GB".
            return this.region.equals(region) && this.language.equals(language);
        }

        @Override
        public boolean parse(ResourceReader resource, int level)
        {
            if (resource.isAt(level) && resource.isTag("name"))
            {
                /* culture name has the form "<language>-<region>" */
                String name = resource.value().toString();
                // Splits at the first '-', so "zh-Hant-TW" gives language "zh" and region
                // "Hant-TW". A name without '-' leaves both parts empty.
                int pos = name.indexOf('-');

                if (pos < 0)
                    language = region = "";
                else
                {
                    language = name.substring(0, pos);
                    region = name.substring(pos + 1);
                }

                return true;
            }

            return false;
        }

        @SuppressLint("Range")
        private String language = "", region = "";
    }
}
