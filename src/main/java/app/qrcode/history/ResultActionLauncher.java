/*
 * Declares operations that each take an Android Context plus the fields of one kind of content,
 * such as coordinates, contact details, calendar data or plain text, and return a boolean. The
 * interface holds no state and sets no order of calls.
 */
package app.qrcode.history;

import android.content.Context;

import java.util.Date;
import java.util.List;

public interface ResultActionLauncher {

    public boolean openGeoLocation(Context context, double latitude, double longitude, double altitude);

    public boolean openUri(Context context, String url);

    public boolean saveContact(Context context, String name, String phoneNumber, String message);

    public boolean addCalendarEvent(Context context, String summary, String description, Date start, Date end, String location);

    /**
     * Each list is its own parameter, and nothing in this signature ties the length of phones to
     * phoneTypes or of emails to emailTypes, so callers and implementations must agree on any
     * pairing.
     */
    public boolean saveAddressBookEntry(Context context, String name, String organization, List<String> phones, List<String> phoneTypes, List<String> emails, List<String> emailTypes, List<String> addresses, List<String> urls);

    /**
     * Recipients arrive as an array, so one call can name several addresses alongside a single
     * message string.
     */
    public boolean composeEmail(Context context, String[] to, String message);

    public boolean dialNumber(Context context, String phoneNumber);

    public boolean sendSms(Context context, String phoneNumber, String message, String type);

    public boolean searchProduct(Context context, String contents);

    public boolean openWebSearch(Context context, String contents);

    public boolean searchBook(Context context, String contents);

    public boolean openWifiSettings(Context context, String networkId);

}
