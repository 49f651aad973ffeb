/*
 * Registers a normal user through the hooks RegistrationFormBase calls, supplying the layout, the
 * view ids and a request that sends a code. Unlike the sub-user form it has no header and keeps no
 * extra state. A response opens the project overview with login required.
 */
package app.ui.devicesettings;

import android.app.Activity;
import android.view.View;

import allinone.status.DeviceIdentity;
import d.a.c.a.i.a.m.card.CardSection;
import d.a.c.a.i.a.m.qr.QrSection;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.util2.CachedResource;
import app.util2.IntentExtras;
import de.zentedor.syr.connect.ui.activity.UiSubpageReflectionActivity;

public final class RegisterNormalUserScreen extends RegistrationFormBase<QrSection> implements View.OnClickListener {
   @Override
   protected boolean isHeaderEnabled() {
      return false;
   }

   @Override
   protected Class<QrSection> getResponseClass() {
      return QrSection.class;
   }

   /**
    * Stores only the id, because this form needs no extra user object.
    */
   public static void start(Activity activity, CachedResource requestCode, String id) {
      IntentExtras extras = UiSubpageReflectionActivity.newIntent(activity);
      RegistrationFormBase.storeIdExtra(extras, id);
      UiSubpageReflectionActivity.startForResultWithRequest(activity, RegisterNormalUserScreen.class, extras, requestCode);
   }

   @Override
   protected int getSubmitButtonId() {
      return ResourceIds.btnRegisterNormalUserConfirm;
   }

   @Override
   protected boolean waitAndRetry() {
      return true;
   }

   @Override
   protected int getDeviceViewId() {
      return ResourceIds.rdvRegisterNormalUserDevice;
   }

   @Override
   protected void configureRequest(CardSection request) {
      if (request != null) {
         // Only the code goes into the request; no user id is sent.
         request.sendCode(this.getThreadSafeContext());
      }

   }

   @Override
   protected int getLayoutRes() {
      return LayoutIds.lay_sc_register_normal_user;
   }

   @Override
   protected int getAgbViewId() {
      return ResourceIds.ravRegisterNormalUserAgb;
   }

   @Override
   protected int getUserDataViewId() {
      return ResourceIds.rudvRegisterNormalUserUserData;
   }

   @Override
   void onResponse(QrSection response, DeviceIdentity craftsman) {
      // Opens the project overview with the returned project and craftsman, passing true for
      // loginRequired and false for openBriteRex.
      ProjectOverviewScreen.launch(this.getContext(), true, response, craftsman, false);
   }
}
