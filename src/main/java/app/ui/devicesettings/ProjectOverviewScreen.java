/*
 * Shows the project list for the signed-in account, using either a project passed in through the
 * launch extras or one loaded from the server with the stored credentials. attach reads the launch
 * flags, then onSubpageStart either takes the passed project or starts an ApiLoader whose callback
 * lands in onStateChanged. Both paths end in setReadyState, and onSubpageStop reads that flag to
 * decide whether to finish the screen or wire up the views. Depending on the flags, onSubpageStop
 * then shows the list, an unlock dialog, a craftsman's details or the BriteRex page.
 * onActivityResultItem routes the results of those child pages, and start and launch build the
 * extras that the reading side expects.
 */
package app.ui.devicesettings;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import allinone.status.DeviceIdentity;
import app.config.xml.ConfigStore;
import app.device.overview.ProjectListAdapter;
import app.login.xml.ApiLoader;
import app.login.xml.LoginData;
import app.login.xml.UserInfo;
import d.a.c.a.i.a.m.card.CardSection;
import app.phone.cache.model.AccountInfo;
import d.a.c.a.i.a.m.qr.QrSection;
import app.evnovan.BriteRexLoginApi;
import app.resources.strings.LayoutIds;
import app.resources.strings.ResourceIds;
import app.resources.strings.StringIds;
import app.subpage.BaseSubpage;
import app.subpage.HeaderSubpage;
import app.subpage.BriteRexUnlockCodePage;
import app.subpage.BriteRexUserInfoPage;
import app.ui.listeners.RequestIds;
import app.ui.briterex.login.BriteRexLoginFragment;
import app.util.StringUtils;
import app.util2.CachedResource;
import app.util2.IntentExtras;
import app.util2.ParcelStore;
import de.zentedor.syr.connect.ui.activity.UiSubpageReflectionActivity;
import de.zentedor.syr.connect.ui.view.UiInfoableButtonView;
import de.zentedor.tools.ui.DialogResult;
import de.zentedor.tools.ui.FormDialog;
import de.zentedor.tools.ui.HeaderFooterRecyclerView;
import de.zentedor.tools.ui.SubpageActivity;
import de.zentedor.tools.ui.UiUtils;
import de.zentedor.tools.ui.gravity.IntentBundle;

/**
 * Serves as its own text watcher, editor-action, click and focus listener, so every view callback
 * arrives here and is told apart by comparing the view against the stored fields.
 */
public final class ProjectOverviewScreen extends HeaderSubpage implements TextWatcher, TextView.OnEditorActionListener, View.OnClickListener, View.OnFocusChangeListener {
   /**
    * Keys into the launch extras: buildArguments writes them, and attach and onSubpageStart read
    * them back, so both sides must use these same constants.
    */
   private static final int EXTRA_LOGIN_FLAG = ResourceIds.intent_extra_id_bool_1;
   private static final int EXTRA_PROJECT_DATA = ResourceIds.intent_extra_id_data_1;
   private static final int EXTRA_CRAFTSMAN_DATA = ResourceIds.intent_extra_id_data_2;
   private static final int EXTRA_QR_FLAG = ResourceIds.intent_extra_id_bool_2;
   /**
    * Request codes for child pages and dialogs, which onActivityResultItem matches through
    * resolveCode; ADAPTER_TYPE is handed to the list adapter instead.
    */
   private static final CachedResource REQUEST_LOGIN = RequestIds.syrVariant1;
   private static final CachedResource REQUEST_UNLOCK = RequestIds.syrVariant2;
   private static final CachedResource REQUEST_DETAIL = RequestIds.syrVariant3;
   private static final CachedResource ADAPTER_TYPE = RequestIds.syrVariant4;
   private static final CachedResource REQUEST_ADD_PROJECT = RequestIds.syrVariant5;
   private static final CachedResource REQUEST_ERROR = RequestIds.syrVariant6;
   /**
    * Taken from the extras in attach; decides whether a logout finishes the screen or sends the
    * user to a login screen.
    */
   private boolean loginRequired = false;
   /**
    * True when the project came from the extras; onSubpageStop then checks isSuccess itself,
    * because only the loader path checks it in onStateChanged.
    */
   private boolean hasSavedProject = false;
   private boolean openBriteRex = false;
   private QrSection project = null;
   /**
    * True once a usable project is present; written only through setReadyState and read by
    * onSubpageStop.
    */
   private boolean loadingActive = false;
   /**
    * Created only when no project was passed in, so it stays null on that path; release interrupts
    * it if present.
    */
   private ApiLoader<CardSection, QrSection> loader;
   private EditText searchField = null;
   private View searchLupeView = null;
   private View searchCancelView = null;
   private ProjectListAdapter projectAdapter = null;
   private View loginInfoView = null;
   private UiInfoableButtonView addProjectButton = null;
   private View briteRexButton = null;

   @Override
   public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
   }

   /**
    * Calls the base class's onStateChanged directly, so the override below, which would reload the
    * loader's content, is not entered again.
    */
   private void setReadyState(boolean ready) {
      this.loadingActive = ready;
      super.onStateChanged(this.loader, ready);
   }

   @Override
   protected int getLayoutRes() {
      return LayoutIds.lay_v2019_sc_projects_ov;
   }

   @Override
   public void afterTextChanged(Editable editable) {
      // The cancel icon shows only while the field holds text; the adapter is searched with the
      // current text, or null when there is no editable.
      UiUtils.showView(this.searchCancelView, editable != null && editable.length() > 0);
      ProjectListAdapter adapter = this.projectAdapter;
      if (adapter != null) {
         adapter.search(this.getHost(), editable == null ? null : editable.toString());
      }
   }

   /**
    * Drives the add-project button's visibility: false without a project, true if its user is
    * admin under the connect settings, otherwise the answer of isAdminContext.
    */
   private boolean canAccessProject(QrSection candidate) {
      if (candidate != null) {
         AccountInfo user = candidate.getUser();
         if (user.isAdmin(ConfigStore.getConnectSettingsFrom(this))) {
            return true;
         } else {
            return user.isAdminContext(this.getContext());
         }
      } else {
         return false;
      }
   }

   @Override
   public void onClick(View view) {
      // Branches by view identity; the add-project branch also needs a loaded project, whose user
      // seeds the registry-code entry.
      if (view != null) {
         if (view == this.loginInfoView) {
            BaseSubpage.start2(this.getHost(), REQUEST_LOGIN);
         } else if (view == this.briteRexButton) {
            BriteRexUserInfoPage.open(this.getHost(), REQUEST_ERROR);
         } else if (view == this.searchLupeView) {
            EditText field = this.searchField;
            if (field != null) {
               // Focusing first lets the keyboard attach to the field, and onFocusChange hides the
               // lupe icon while it has focus.
               field.requestFocus();
               UiUtils.showKeyboard(this.searchField);
            }
         } else if (view == this.searchCancelView) {
            EditText field = this.searchField;
            if (field != null) {
               // The text is emptied before focus is dropped because onFocusChange shows the lupe
               // again only when the field is empty on focus loss.
               UiUtils.setText((TextView)field, (String)null);
               UiUtils.clearFocus(this.searchField, true);
            }
         } else if (view == this.addProjectButton && this.project != null) {
             RegistryCodeScreen.launch(
                     this.getHost(),
                     REQUEST_ADD_PROJECT,
                     new RegistryCodeScreen.ProjectCodeEntry(this.project.getUser())
             );
         }

      }
   }

   @Override
   public void attach(SubpageActivity<?> activity) {
      // Reads the flags here so that they are set before onSubpageStart and onSubpageStop use
      // them; EXTRA_QR_FLAG is written only when true.
      super.attachTo(activity, true);
      ParcelStore session = activity.getLaunchParams();
      this.loginRequired = session.getBoolean(EXTRA_LOGIN_FLAG);
      this.openBriteRex = session.getBoolean(EXTRA_QR_FLAG);
   }

   private void openDetail() {
      // The unlock-code page answers as REQUEST_DETAIL, and that result rebuilds the host.
      BriteRexUnlockCodePage.openWithResult(this.getHost(), REQUEST_DETAIL);
   }

   /**
    * Always stores the login flag, but stores the project, the craftsman and the BriteRex flag
    * only when set; launch(ctx, true, null, null, false), for example, stores only the login flag.
    */
   private static IntentExtras buildArguments(Context context, boolean loginRequired, QrSection project, DeviceIdentity craftsman, boolean openBriteRex) {
      IntentExtras extras = UiSubpageReflectionActivity.newIntent(context);
      extras.putBoolean(EXTRA_LOGIN_FLAG, loginRequired);
      if (project != null) {
         extras.putParcelable(EXTRA_PROJECT_DATA, project);
      }

      if (craftsman != null) {
         extras.putParcelable(EXTRA_CRAFTSMAN_DATA, craftsman);
      }

      if (openBriteRex) {
         extras.putBoolean(EXTRA_QR_FLAG, true);
      }

      return extras;
   }

   @Override
   protected boolean onActivityResultItem(int requestCode, int resultCode, IntentBundle data) {
      if (requestCode == resolveCode(REQUEST_ADD_PROJECT)) {
         // -1 is Activity.RESULT_OK. A successful add-project finishes this screen; a cancelled
         // one leaves it open.
         if (resultCode == -1) {
            this.finishHost();
         }

         return true;
      } else if (requestCode == resolveCode(REQUEST_DETAIL)) {
         this.rebuildHost();
         return true;
      } else if (requestCode == resolveCode(REQUEST_LOGIN)) {
         if (resultCode == -1) {
            // A successful login result logs out again and restarts the login flow through
            // waitAndRetry.
            this.waitAndRetry();
         }

         return true;
      } else if (requestCode == resolveCode(REQUEST_UNLOCK)) {
         if (resultCode == -1) {
            // The unlock dialog's positive answer opens the code page; any other answer closes the
            // screen, which stays hidden behind the dialog.
            this.openDetail();
         } else {
            this.finishHost();
         }

         return true;
      } else if (requestCode == resolveCode(REQUEST_ERROR)) {
         // REQUEST_ERROR is the BriteRex user-info page's code, so returning from it always closes
         // this screen.
         this.finishHost();
         return true;
      } else {
         return super.onActivityResultItem(requestCode, resultCode, data);
      }
   }

   @Override
   protected void onSubpageStart() {
      ConfigStore.getConnectSettingsFrom(this);

      // Use a project handed over by the caller, otherwise load it from the server
      this.project = (QrSection)this.getSession().getParcelable(EXTRA_PROJECT_DATA);
      if (this.project != null) {
         this.hasSavedProject = true;
         // Removing the key means a later call does not reuse this object and loads from the
         // server instead.
         this.getSession().removeKey(EXTRA_PROJECT_DATA);
         // A passed project counts as ready at once, with no server round trip.
         this.setReadyState(true);
      } else {
         this.hasSavedProject = false;
         LoginData loginData = this.getInfoManager();
         this.loader = new ApiLoader<>(this.getContext(), QrSection.class);
         CardSection request = new CardSection(this);
         request.setSecondState(this.getThreadSafeContext());
         UserInfo userInfo = request.getUserInfo();
         // The request carries the stored credentials: the name from writeNode and the decrypted
         // password in the version field.
         userInfo.setName(loginData.getCredentials().writeNode());
         userInfo.setVersion(loginData.getCredentials().decryptPassword(this.getContext()));
         this.loader.setRequest(request);
         // The loader reports back through onStateChanged, which matches it by identity against
         // this.loader.
         this.loader.setListener(this);
         this.loader.setErrorMessageId(StringIds.loginfailed);
         this.loader.start();
      }

   }

   @Override
   protected boolean isHeaderEnabled() {
      return true;
   }

   @Override
   protected void onSubpageStop() {
      this.loginInfoView = this.findViewInRoot(ResourceIds.llScProjectOvLoginInfo);
      TextView loginNameView = (TextView)this.findViewInRoot(ResourceIds.tvScProjectOvLoginName);
      this.briteRexButton = this.findViewInRoot(ResourceIds.ibvScProjectOvBriteRex);
      this.searchField = (EditText)this.findViewInRoot(ResourceIds.edtScProjectOvSearch);
      this.searchLupeView = this.findViewInRoot(ResourceIds.ivScProjectOvSearchLupe);
      this.searchCancelView = this.findViewInRoot(ResourceIds.ivScProjectOvSearchCancel);
      this.addProjectButton = (UiInfoableButtonView)this.findViewInRoot(ResourceIds.ibvScProjectOvAddProject);
      HeaderFooterRecyclerView projectList = (HeaderFooterRecyclerView)this.findViewInRoot(ResourceIds.rvScProjectOvList);
      // The BriteRex button starts hidden here and is not shown again anywhere in this class.
      UiUtils.showView(this.briteRexButton, false);
      boolean proceed = false;
      boolean unlockRequired = false;
      boolean ready = this.loadingActive;
      String loginName = null;
      if (!ready) {
         // When no usable project is present the host is finished, yet the code below still fills
         // the login name and attaches the click listeners.
         this.finishHost();
      } else {
         if (this.loginInfoView != null) {
            QrSection loadedProject = this.project;
            // The login info view is marked activated when the project's user has alerts enabled.
            this.loginInfoView.setActivated(loadedProject != null && loadedProject.getUser().isAlertEnabled());
         }

         unlockRequired = BriteRexLoginApi.getInstance(this.getContext()).getCryptoParams();
         proceed = true;
         if (this.hasSavedProject) {
            proceed = false;
            // A passed-in project must report success; otherwise the screen closes and nothing is
            // wired.
            if (this.project != null && this.project.isSuccess()) {
               proceed = true;
            } else {
               this.finishHost();
            }
         }

         if (proceed) {
            EditText field = this.searchField;
            if (field != null) {
               field.addTextChangedListener(this);
               this.searchField.setOnEditorActionListener(this);
               this.searchField.setOnFocusChangeListener(this);
            }

            if (projectList != null) {
               // The adapter is built from the whole project and receives later filtering through
               // search calls.
               this.projectAdapter = new ProjectListAdapter(ADAPTER_TYPE, this.project);
               projectList.setAdapter(this.projectAdapter);
               if (StringUtils.isNotEmpty((CharSequence)null)) {
                  UiUtils.showView(this.searchCancelView, true);
                  UiUtils.showView(this.searchLupeView, false);
                  this.projectAdapter.search(this.getHost(), null);
               }
            }

            // The projects stay hidden until an unlock code has been entered
            if (unlockRequired) {
               proceed = false;
               UiUtils.setVisible(false, this.getRootView());
               FormDialog unlockDialog = new FormDialog();
               unlockDialog.setTitleText(StringIds.alertFreischaltTitle);
               unlockDialog.setMessageRes(StringIds.alertFreischaltText);
               unlockDialog.setNegativeButtonText(StringIds.cancel);
               unlockDialog.setPositiveButtonText(StringIds.freischaltcode);
               unlockDialog.showWithResId(this.getHost(), REQUEST_UNLOCK, DialogResult.drPositive);
            }

            if (proceed && !this.openBriteRex) {
               IntentExtras session = this.getSession();
               if (session.hasExtra(EXTRA_CRAFTSMAN_DATA)) {
                  DeviceIdentity craftsman = (DeviceIdentity)session.getParcelable(EXTRA_CRAFTSMAN_DATA);
                  // The key is removed before opening, so the craftsman's details open once per
                  // launch and not again on a later pass.
                  session.removeKey(EXTRA_CRAFTSMAN_DATA);
                  if (craftsman != null) {
                     ProjectListAdapter adapter = this.projectAdapter;
                     if (adapter != null) {
                        adapter.openDetails(this.getHost(), craftsman);
                     }
                  }
               }
            }
         }
      }

      // The login name and the add-project button are set up on every path, including after
      // finishHost, with null or hidden when there is no project.
      QrSection shownProject = this.project;
      if (shownProject != null) {
         loginName = shownProject.getUser().getName();
      }

      UiUtils.setText(loginNameView, loginName);
      UiUtils.showView(this.addProjectButton, this.canAccessProject(this.project));
      UiUtils.setOnClickListener(this, this.loginInfoView, this.briteRexButton, this.searchLupeView, this.searchCancelView, this.addProjectButton);
      // The BriteRex jump hides the list and simulates a click, which opens the user-info page
      // under REQUEST_ERROR; its return then closes this screen.
      if (proceed && this.openBriteRex) {
         UiUtils.showView(this.getRootView(), false);
         this.onClick(this.briteRexButton);
      }

   }

   @Override
   public void onFocusChange(View view, boolean hasFocus) {
      if (view != null) {
         EditText field = this.searchField;
         if (view == field) {
            // The lupe stays hidden while the field is focused and comes back on focus loss only
            // if the field is empty, for example after the cancel icon is tapped.
            if (hasFocus) {
               UiUtils.showView(this.searchLupeView, false);
            } else {
               Editable text = field.getText();
               int length;
               if (text == null) {
                  length = 0;
               } else {
                  length = text.length();
               }

               UiUtils.showView(this.searchLupeView, length == 0);
            }
         }
      }

   }

   @Override
   public void onStateChanged(Object source, boolean changed) {
      if (source != null && source == this.loader) {
         // The project counts as ready only when the server result exists and reports success; a
         // failed load leaves loadingActive false.
         this.project = this.loader.loadSavedContent();
         this.setReadyState(this.project != null && this.project.isSuccess());
      } else {
         super.onStateChanged(source, changed);
      }

   }

   @Override
   public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      // 3 is EditorInfo.IME_ACTION_SEARCH. The event is consumed only if an adapter exists;
      // otherwise false lets default handling run.
      if (view != null && view == this.searchField && actionId == 3) {
         ProjectListAdapter adapter = this.projectAdapter;
         if (adapter != null) {
            adapter.search(this.getHost(), StringUtils.toStringOrNull(view.getText()));
            UiUtils.hideKeyboard(view);
            return true;
         }
      }

      return false;
   }

   @Override
   public void release() {
      ApiLoader<CardSection, QrSection> runningLoader = this.loader;
      if (runningLoader != null) {
         // Stops a request that is still running so that its callback does not reach a released
         // screen.
         runningLoader.interrupt();
      }

      // Reports -1 (RESULT_OK) to the caller on every release, whatever the outcome.
      this.setResult2(-1);
      super.release();
   }

   @Override
   protected boolean handleResult(Object result) {
      // When no login was required, the result is replaced by a jump to a login screen (the
      // BriteRex or the standard one) and counted as handled.
      if (!this.loginRequired) {
         if (this.openBriteRex) {
            BriteRexLoginFragment.launchFromActivity(this.getHost());
         } else {
            RegisterLoginScreen.startLoginScreen(this.getHost());
         }

         return true;
      } else {
         return super.handleResult(result);
      }
   }

   @Override
   public void onTextChanged(CharSequence sequence, int start, int before, int count) {
   }

   private void waitAndRetry() {
      // Logs out first so that the login screen opened next starts without the old credentials.
      this.getInfoManager().logout(this.getContext());
      if (this.loginRequired) {
         this.finishHost();
      } else if (this.openBriteRex) {
         BriteRexLoginFragment.launchFromActivity(this.getHost());
      } else {
         RegisterLoginScreen.startLoginScreen(this.getHost());
      }

   }

   /**
    * Opens the screen for a result without craftsman data; showBack adds the back-button flag.
    */
   public static void start(Activity activity, CachedResource requestCode, boolean loginRequired, QrSection project, boolean openBriteRex, boolean showBack) {
      IntentExtras extras = buildArguments(activity, loginRequired, project, (DeviceIdentity)null, openBriteRex);
      if (showBack) {
         UiSubpageReflectionActivity.putShowBackFlag(extras);
      }

      UiSubpageReflectionActivity.startForResultWithRequest(activity, ProjectOverviewScreen.class, extras, requestCode);
   }

   /**
    * Fire-and-forget start that can also pass a craftsman, whose details onSubpageStop opens once
    * the list is ready.
    */
   public static void launch(Context context, boolean loginRequired, QrSection project, DeviceIdentity craftsman, boolean openBriteRex) {
      UiSubpageReflectionActivity.startWithArgs(context, ProjectOverviewScreen.class, buildArguments(context, loginRequired, project, craftsman, openBriteRex));
   }
}
