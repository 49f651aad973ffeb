package qr;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.intent.option.StorageType;
import app.qrcode.history.HistoryStore;
import app.qrcode.history.scan.ScanResult2;
import app.util.ImageRequest;

/** The history's rules: what it keeps in its file after trimming, deleting and renaming. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    private static HistoryStore open(Context context) {
        return new HistoryStore(context, null, "qrcode", "history.xml", StorageType.stInternalSd);
    }

    private static void add(Context context, HistoryStore history, String text) {
        Result result = new Result(text, null, null, BarcodeFormat.QR_CODE);
        history.addScanResult(context, result, new ScanResult2(ResultParser.parseResult(result)), null);
    }

    private static List<String> titles(HistoryStore history) {
        List<String> titles = new ArrayList<>();
        for (ImageRequest<Integer> item : history.listItems(HistoryStore.SortOrder.otAscending)) {
            titles.add(item.getName());
        }
        return titles;
    }

    @Test
    public void trimmedDeletedAndRenamedEntriesStaySoInTheFile() {
        Context context = RuntimeEnvironment.getApplication();
        HistoryStore history = open(context);
        history.setMaxItems(2);
        add(context, history, "first");
        add(context, history, "http://127.0.0.1:18080/page?p=SAFEFLOOR");
        add(context, history, "third");
        assertEquals(List.of("http://127.0.0.1:18080/page?p=SAFEFLOOR", "third"), titles(open(context)));

        history = open(context);
        history.renameUri(context, "http://127.0.0.1:18080/page?p=SAFEFLOOR", "SafeFloor Connect");
        history.removeItem(context, history.listItems(HistoryStore.SortOrder.otAscending).get(1));
        assertEquals(List.of("SafeFloor Connect"), titles(open(context)));
    }
}
