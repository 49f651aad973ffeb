/*
 * Wraps Android Context, Resources and PackageManager lookups in static helpers that tolerate a
 * null Context and return null, zero, false or a caller default instead of throwing. Resource and
 * package lookup failures are reported to Tracer and then swallowed. The user-agent path runs from
 * getUserAgent through buildUserAgentForLocale into buildUserAgentWithLanguage, which pulls the
 * version name and code via getPackageInfo, device and OS values from Build, and the package name
 * from the application context. Reflective creation runs loadClass, then createInstance, then a
 * type check. The only shared state is the constant alternateBuild, which picks the branch tag in
 * the user agent.
 */
package app.util2;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.Resources.NotFoundException;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.os.Environment;

import app.resources.StringIds;
import app.util.StringUtils;
import de.zentedor.tools.ui.UiUtils;

import java.util.Locale;

/**
 * Holds only static members; it is never instantiated or subclassed.
 */
public final class AppInfoUtil
{
    /* true unless this class still carries its original name "ApplicationHandle" */
    public static final boolean alternateBuild = !StringUtils.equalsNullable(AppInfoUtil.class.getSimpleName(),
        "ApplicationHandle");


    /**
     * A null context yields defaultValue without a lookup; a missing id is reported to Tracer and
     * also falls back to defaultValue.
     */
    public static final int getIntegerResource(Context context, int resId, int defaultValue) { final Resources resources = getResources(context); if (resources != null) { try { return resources.getInteger(resId); } catch (NotFoundException error) { Tracer.assertEqualFlagged(AppInfoUtil.class, error, true); } } return defaultValue; }

    /**
     * Maps a resource id to a small code: 1 for id 0, 2 to 11 for the listed type names, and 0 for
     * a null Resources, an unknown or empty type name, or a failed lookup.
     */
    public static final int getResourceTypeCode(Resources resources, int resId)
    {
        // Id 0 is checked before resources, so getResourceTypeCode(null, 0) still returns 1.
        if(resId == 0) return 1; if(resources == null) return 0;

        try
        {
            /* retrieve name of resource-type */
            final String resourceType = resources.getResourceTypeName(resId); if(StringUtils.isEmpty(resourceType) == false)
            {
                /* check with supported types */
                /*@formatter:off*/
                switch(resourceType)
                {
                    case "bool":     return 2;
                    case "color":    return 3;
                    case "dimen":    return 4;
                    case "drawable": return 5;
                    case "id":       return 6;
                    case "integer":  return 7;
                    case "layout":   return 8;
                    case "raw":      return 9;
                    case "string":   return 10;
                    case "xml":      return 11;
                    // For example a "menu" resource falls here and yields 0, the same code as a
                    // failure, so callers cannot tell the two apart.
                    default:         if(Tracer.debugEnabled) Tracer.assertNotSame(AppInfoUtil.class, "unknown resource type \"" + resourceType + "\" for id: " + resId); return 0;
                }
                /*@formatter:on*/
            }

            // Reached only when getResourceTypeName returned an empty name.
            if(Tracer.debugEnabled) Tracer.assertNotSame(AppInfoUtil.class, "unknown resource type \"" + resourceType + "\" for id: " + resId); return 0;
        }
        catch(Exception error)
        {
            // getResourceTypeName throws NotFoundException for an unknown id; it lands here and
            // the method returns 0.
            Tracer.assertEqualFlagged(AppInfoUtil.class, error, true);
        }

        return 0; }

    /**
     * Only a context that is itself an Activity is returned; application contexts and wrappers
     * give null.
     */
    public static final Activity getActivity(Context context) { return (context instanceof Activity) ? ((Activity) context) : null; }

    /**
     * Class.forName also initializes the class, so static initializers run on load.
     */
    @SuppressWarnings("unchecked")
    public static final Class<?> loadClass(String className) throws ClassNotFoundException { return Class.forName(className); }

    /**
     * Needs a public no-argument constructor; any failure, or a null type, is logged only in debug
     * mode and results in null.
     */
    public static final <Instance> Instance createInstance(Class<Instance> type)
    {
        if(type != null)
        {
            if(Tracer.debugEnabled) { final String className = type.getSimpleName(); Tracer.assertEqual(AppInfoUtil.class, "createInstance: " + className); }

            try { return type.newInstance(); }
            catch(InstantiationException error) { if(Tracer.debugEnabled) { Tracer.assertNotEqual(AppInfoUtil.class, "createInstance failed"); Tracer.assertEqualFlagged(AppInfoUtil.class, error, true); } }
            catch(IllegalAccessException error) { if(Tracer.debugEnabled) { Tracer.assertNotEqual(AppInfoUtil.class, "createInstance failed"); Tracer.assertEqualFlagged(AppInfoUtil.class, error, true); } }
            catch(Exception error) { if(Tracer.debugEnabled) { Tracer.assertNotEqual(AppInfoUtil.class, "createInstance failed"); Tracer.assertEqualFlagged(AppInfoUtil.class, error, true); } }
        }
        else if(Tracer.debugEnabled) Tracer.assertNotEqual(AppInfoUtil.class, "createInstance failed: class is null!");

        return null;
    }

    @SuppressWarnings("unchecked")
    public static final <Instance> Instance createInstanceByName(Class<Instance> type, String className)
    {
        // A null type or empty name returns null without touching the class loader.
        if(type != null && StringUtils.isNotEmpty(className))
        {
            if(Tracer.debugEnabled) Tracer.assertEqual(AppInfoUtil.class, "createInstance of class: " + className);

            // The instance is constructed before the type check, so a constructor with side
            // effects runs even when the class turns out not to match.
            try
            {
                /* load class */
                final Class<?> objectType = loadClass(className);

                /* create instance */
                final Object instance = createInstance(objectType); if(instance != null)
                {
                    /* check type */
                    if(type.isAssignableFrom(objectType))
                    {
                        if(Tracer.debugEnabled) Tracer.assertEqual(AppInfoUtil.class, "instance created");
                        // The cast is safe here because isAssignableFrom was checked just above.
                        return (Instance) instance;
                    }
                    else if(Tracer.debugEnabled) Tracer.assertEqual(AppInfoUtil.class, "created object is not valid");
                }
            }
            catch(ClassNotFoundException error)
            {
                if(Tracer.debugEnabled) { Tracer.assertNotEqual(AppInfoUtil.class, "createInstance failed"); Tracer.assertEqualFlagged(AppInfoUtil.class, error, true); }
            }
        }

        // Reached for a missing class, a failed construction or a type mismatch.
        return null;
    }

    @SuppressWarnings("unchecked")
    public static final <Super, Sub extends Super> Sub castTo(Super obj) { return (Sub) obj; }

    @SuppressWarnings("unchecked")
    public static final <Type> Type castOrNull(Object obj, Class<Type> type) { return type.isInstance(obj) ? ((Type) obj) : null; }

    public static final String getDeviceModel() { return Build.MODEL; }

    public static final String getVersionName(Context context, String defaultValue) { final PackageInfo info = getPackageInfo(context); return (info != null) ? info.versionName : defaultValue; }

    /**
     * With every flag false, version name "1.2", code 34, lang "en-US", model "Tab [X]", OS "14"
     * and package "org.sample.app", the result is "App-1.2(34)-en-US-Android-[Tab
     * &#91;X&#93;]-14-org.sample.app".
     */
    public static final String buildUserAgentWithLanguage(Context applicationContext, String lang, boolean includeVersion, boolean includeResolution, boolean includeAbis, boolean includeApi)
    {
        /* application specific data */
        final String appName = getSafeVersionName(applicationContext);
        // getVersionCode returns 0 when package info is unavailable, so the build part reads
        // "(0)".
        final String appBuild = String.valueOf(getVersionCode(applicationContext));

        /* platform specific data */
        final String deviceModel = "[" + StringUtils.nullToEmpty(getDeviceModel()).replace("[", "&#91;").replace("]", "&#93;") + "]";
        // Square brackets in the model are escaped so the brackets added around it stay the only
        // ones in that field.
        final String platformVersion = getOsVersion();

        /* package specific data */
        final String appPackage = getPackageName2(applicationContext);

        /* extended information */
        final String branch = alternateBuild ? "/pga" : "/pgi";

        /*@formatter:off*/
        final String version = includeVersion ? branch : "";
        // The second half is the pixel count for 100 dp on this device.
        final String resolution = includeResolution ? "-" + StringUtils.resourceText(applicationContext, StringIds.cs_str_resolution_value) + "/" + UiUtils.dpToPx(applicationContext, 100.0F) : "";
        final String abis = includeAbis ? "-[" + StringUtils.joinArrayEscaped(Build.SUPPORTED_ABIS, ",", true) + "]" : "";
        // Placed directly after the OS version, so API 34 reads "14(34)".
        final String api = includeApi ? "(" + Build.VERSION.SDK_INT + ")" : "";

        // A null package name from getPackageName2 is concatenated as the text "null".
        final String userAgent = "App-" + appName + "(" + appBuild + version + ")-" + StringUtils.nullToEmpty(lang) + "-Android-" + deviceModel + "-" + platformVersion + api + resolution + abis + "-" + appPackage;
        /*@formatter:on*/

        if(Tracer.debugEnabled) Tracer.assertSame(AppInfoUtil.class, userAgent);

        return userAgent;
    }

    public static final String buildUserAgentForLocale(Context applicationContext,
        boolean includeVersion, boolean includeResolution, boolean includeAbis, boolean includeApi)
    {
        final Locale currentLocale = Locale.getDefault();
        // An empty country gives a tag such as "en-" with a trailing dash.
        final String currentLanguage = currentLocale.getLanguage() + "-" + currentLocale.getCountry();
        return buildUserAgentWithLanguage(applicationContext, currentLanguage, includeVersion,
            includeResolution, includeAbis, includeApi);
    }

    public static final boolean getBooleanResource(Context context, int resId) { return getBooleanResourceOr(context, resId, false); }

    public static final boolean getBooleanResourceOr(Context context, int resId, boolean defaultValue)
    {
        // Resolves through getBooleanResourceOr with false as the fallback when the context is
        // null or the id is missing.
        final Resources resources = getResources(context); if(resources != null)
        {
            try { return resources.getBoolean(resId); }
            catch(NotFoundException error) { Tracer.assertEqualFlagged(AppInfoUtil.class, error, true); }
        }

        return defaultValue;
    }

    public static final int getResourceTypeCodeOf(Context context, int resId)
    {
        // A null context makes this return 0 unless resId is 0, in which case it returns 1.
        return getResourceTypeCode(getResources(context), resId);
    }

    public static final Context getAppContext(Context context)
    {
        return (context != null) ? context.getApplicationContext() : null;
    }

    /**
     * Keeps instance only when its class equals type exactly; a subclass instance is replaced by a
     * new one. Both null returns null, and a null type with a non-null instance also returns null
     * via createInstance.
     */
    public static final <T> T getOrCreate(T instance, Class<? extends T> type)
    {
        if(isExactlyClass(instance, type) == false)
        {
            return createInstance(type);
        }

        return instance;
    }

    public static final String getExternalStoragePath()
    {
        /* getExternalStorageDirectory: the returned path may change over time if different shared
        * storage media is inserted, so never hard-code this path. */
        /* This directory may not currently be accessible if it has been mounted by the user on
        * their computer, has been removed from the device, or some other problem has happened. */
        /* The ideal location to place files copied directly by a user, such as photos and
        * downloaded files. */
        return PathUtil.appendSlash(Environment.getExternalStorageDirectory().getAbsolutePath());
    }

    public static final String getClassName(Class<?> objectType) { return objectType.getName(); }
    public static final String getObjectClassName(Object object) { return getClassName(object.getClass()); }

    /**
     * Id 0 returns null before any lookup; the returned parser should be closed by the caller once
     * read.
     */
    public static final XmlResourceParser getXmlResource(Context context, int resId) { if(resId == 0) return null; final Resources resources = getResources(context); if(resources != null) { try { return resources.getXml(resId); } catch(NotFoundException error) { Tracer.assertEqualFlagged(AppInfoUtil.class, error, true); } } return null; }

    public static final String getOsVersion() { return Build.VERSION.RELEASE; }

    /**
     * A missing package gives "0", while a package without a versionName gives "".
     */
    public static final String getSafeVersionName(Context context) { return StringUtils.nullToEmpty(getVersionName(context, "0")); }

    /**
     * Exactly one null argument breaks out of the labelled block to false; both null gives true;
     * otherwise the runtime class must equal type, so subclasses do not match.
     */
    public static final <T> boolean isExactlyClass(T instance, Class<? extends T> type) {xor:{ if((instance == null) ^ (type == null)) break xor; if(instance == null) return true; final Class<?> c = instance.getClass(); return (c != null && c.equals(type)); } return false; }

    public static final int getVersionCode(Context context) { final PackageInfo info = getPackageInfo(context); return (info == null) ? 0 : info.versionCode; }

    /**
     * Always reads the name through the application context.
     */
    public static final String getPackageName2(Context context) { return (context != null) ? context.getApplicationContext().getPackageName() : null; }
    /**
     * Flags 0 request only the basic package fields, which include versionName and versionCode.
     */
    public static final PackageInfo getPackageInfo(Context context) { final PackageManager manager = getPackageManager(context); if(manager == null) return null; final String appPackage = getPackageName2(context); if(appPackage == null) return null;

        try { return manager.getPackageInfo(appPackage, 0); }
        catch(PackageManager.NameNotFoundException error) { Tracer.assertEqualFlagged(AppInfoUtil.class, error, true); } return null; }

    public static final ContentResolver getContentResolver(Context context) { return (context != null) ? context.getContentResolver() : null; }

    public static final String getUserAgent(Context applicationContext) { return buildUserAgentForLocale(applicationContext, false, false, false, false); }

    /**
     * Joins the external storage root with the package name and collapses any doubled slashes, for
     * example "/storage/x/" plus "org.sample.app" gives "/storage/x/org.sample.app".
     */
    public static final String getPackageStorageHash(Context context) { final String appPackage = getPackageName2(context); return appPackage == null ? null : PathUtil.removeDuplicateSlashes(getExternalStoragePath() + appPackage); }

    /**
     * The returned path always ends with a slash, so callers can append file names directly.
     */
    public static final String getFilesPath(Context context) { return (context != null) ? PathUtil.appendSlash(context.getFilesDir().getAbsolutePath()) : null; }

    public static final PackageManager getPackageManager(Context context) { return (context == null) ? null : context.getPackageManager(); }

    public static final Resources getResources(Context context) { return (context != null) ? context.getResources() : null; }

    public static final boolean hasContext(Context context) { return context != null; }
}
