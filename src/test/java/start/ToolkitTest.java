package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.R;
import app.common.ext.widget.wheel.ArrayItem;
import de.zentedor.tools.ui.CsWheelViewActivity2;

/** Job T1: the wheel picker edits a page's value and OK hands it back to the page that asked. */
@RunWith(RobolectricTestRunner.class)
public class ToolkitTest {

    private static String text(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    private static ArrayItem wheel(View v) {
        if (v instanceof ArrayItem) return (ArrayItem) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ArrayItem w = wheel(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    private static String value(App app, int detailsButton) {
        return ((TextView) app.view(detailsButton).findViewById(R.id.btnDetailsButtonButton)).getText().toString();
    }

    @Test
    public void wheelPickerReturnsTheEditedValue() {
        App app = App.start().tap(R.id.iv_mainpage_hamburger_menu).tap(text(R.string.menu_entry_deductionsheets))
                .tap("wassererhaertung").tap(R.id.srvWaterSofteningInvShObjectDetails)
                .waitFor(a -> a.screen().findViewById(R.id.bdcpvWatSoInvShObjectDetailsUserAmount) != null);
        assertEquals("", value(app, R.id.bdcpvWatSoInvShObjectDetailsUserAmount));

        app.tap(R.id.bdcpvWatSoInvShObjectDetailsUserAmount);
        assertTrue(app.top() instanceof CsWheelViewActivity2);
        wheel(app.screen()).setCurrentItem(7);
        app.tap(R.id.cs_tvWheelpanelOk);
        assertEquals("7", value(app, R.id.bdcpvWatSoInvShObjectDetailsUserAmount));

        // Cancel leaves the value as it was
        app.tap(R.id.bdcpvWatSoInvShObjectDetailsUserAmount);
        wheel(app.screen()).setCurrentItem(2);
        app.tap(R.id.cs_tvWheelpanelCancel);
        assertEquals("7", value(app, R.id.bdcpvWatSoInvShObjectDetailsUserAmount));
    }
}
