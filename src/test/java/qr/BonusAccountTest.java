package qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import app.R;
import app.evnovan.BriteRexLoginApi;
import app.invite.InviteConfig;
import app.login.xml.LoginData;
import start.App;

/** The QR-bonus account from the start screen's third button, logged in against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BonusAccountTest {

    @Test
    public void loginShowsPointsAndOwnCode() {
        App app = App.start();
        app.tap("Title syrcode2");
        app.type(R.id.edtLoginName, "craftsman@example.com");
        app.type(R.id.edtLoginPw, "craft1234");
        app.tap(R.id.btnLoginConnect);
        // the account page shows the bonus account of the login answer
        app.waitForText("Max Meyer").waitForText("120 Berlin, Potsdam");
        // the account read back from its stored file, as at the next start, keeps the head's access
        BriteRexLoginApi api = BriteRexLoginApi.getInstance(app.top());
        ReflectionHelpers.callInstanceMethod(LoginData.class, api, "load", ClassParameter.from(Context.class, app.top()));
        assertTrue(api.getUser().firstEntry().getAccessType().isAllowed());
        app.tap("My QR").waitForText("/bonus/?a=");
        // the employee code the stand-in generated is stored and shown as text and as a QR image
        String code = InviteConfig.getEmployeeConfig(app.top()).writeNode();
        assertNotNull(app.find(code));
        assertNotNull(((ImageView) ((ViewGroup) app.view(R.id.ucvBriteRexSimple)).getChildAt(1)).getDrawable());
        assertEquals("http://127.0.0.1:18080/bonus/?a=", code.substring(0, code.indexOf('=') + 1));

        // a coupon of the picked quantity: its page opens and no progress dialog is left over it
        app.back().tap(R.id.btnBriteRexUserInfoGutschein).tap(R.id.cs_tvWheelpanelOk);
        app.waitForText(app.top().getString(R.string.QRGiftText));
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }
}
