/*
 * Registers a sub-user for a craftsman by supplying the hooks RegistrationFormBase calls: layout
 * and view ids, the response type and the request set-up. The user stored by start is read back in
 * restoreState, and its id is sent with the request. A response opens the project overview with
 * login required, passing the returned project and craftsman.
 */
package app.ui.devicesettings;

import android.app.Activity;
import android.view.View;

import allinone.status.DeviceIdentity;
import app.login.xml.UserInfo;
import d.a.c.a.i.a.m.card.CardSection;
import app.phone.cache.model.AccountInfo;
import d.a.c.a.i.a.m.qr.QrSection;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.util2.CachedResource;
import app.util2.IntentExtras;
import de.zentedor.syr.connect.ui.activity.UiSubpageReflectionActivity;

public final class RegisterCraftsmanSubUserScreen extends RegistrationFormBase<QrSection> implements View.OnClickListener {
   /**
    * Shared by start, which writes the key, and restoreState, which reads it.
    */
   private static final int EXTRA_CRAFTSMAN_DATA = ResourceIds.intent_extra_id_data_1;
   /**
    * Filled in restoreState; configureRequest reads its id, so restoreState must run before the
    * request is built.
    */
   private UserInfo loader;

   @Override
   protected int getAgbViewId() {
      return ResourceIds.ravRegisterCraftsmanSubUserAgb;
   }

   @Override
   protected int getSubmitButtonId() {
      return ResourceIds.btnRegisterCraftsmanSubUserConfirm;
   }

   @Override
   protected int getLayoutRes() {
      return LayoutIds.lay_sc_register_craftsman_subuser;
   }

   @Override
   protected boolean waitAndRetry() {
      return false;
   }

   @Override
   protected Class<QrSection> getResponseClass() {
      return QrSection.class;
   }

   @Override
   void restoreState(IntentExtras extras) {
      super.restoreState(extras);
      // requireParcelable is used because the request cannot be built without this user.
      this.loader = (UserInfo)extras.requireParcelable(EXTRA_CRAFTSMAN_DATA);
   }

   @Override
   protected boolean isHeaderEnabled() {
      return true;
   }

   @Override
   protected void configureRequest(CardSection request) {
      if (request != null) {
         // Unlike the normal-user form, the request carries the chosen user's id.
         request.sendText(this.getThreadSafeContext(), this.loader.getId());
      }

   }

   @Override
   protected int getDeviceViewId() {
      return ResourceIds.rdvRegisterCraftsmanSubUserDevice;
   }

   @Override
   protected int getUserDataViewId() {
      return ResourceIds.rudvRegisterCraftsmanSubUserUserData;
   }

   @Override
   void onResponse(QrSection response, DeviceIdentity craftsman) {
      // The project overview gets true for loginRequired and false for openBriteRex, the same
      // values the normal-user form passes.
      ProjectOverviewScreen.launch(this.getContext(), true, response, craftsman, false);
   }

   /**
    * The id goes through the base class's helper, and the user goes under this class's own key.
    */
   public static void start(Activity activity, CachedResource requestCode, String id, AccountInfo user) {
      IntentExtras extras = UiSubpageReflectionActivity.newIntent(activity);
      RegistrationFormBase.storeIdExtra(extras, id);
      extras.putParcelable(EXTRA_CRAFTSMAN_DATA, user);
      UiSubpageReflectionActivity.startForResultWithRequest(activity, RegisterCraftsmanSubUserScreen.class, extras, requestCode);
   }
}
