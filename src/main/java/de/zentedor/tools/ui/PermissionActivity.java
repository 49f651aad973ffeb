/*
 * Drives a runtime-permission request and hands control to the subclass hook finishPermissionFlow
 * once the needed permissions are settled. The options object is parcelled into the launch
 * arguments under optionsExtraId and read back in onCreate2. On first creation, promptPermissions
 * starts the flow. Request codes link the steps: 4 is the optional rationale dialog, 1 the
 * permission request, 2 the open-settings dialog shown after a denial, and 3 the return from the
 * app details screen, which prompts again.
 */
package de.zentedor.tools.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PermissionGroupInfo;
import android.os.Parcel;

import app.resources.StringIds;
import app.resources.ViewIds;
import app.util2.ActivityViewBinder;
import app.util2.CachedResource;
import app.util2.IntentExtras;
import app.util2.ParcelUtils;
import app.util2.Permissions;
import app.util2.Permissions.Permission;
import app.bundle.parcel.Parcelled;
import app.util.IntentUtils;
import app.util.ListUtils;
import app.util.StringUtils;

import de.zentedor.tools.ui.gravity.ActivityResultExtras;
import de.zentedor.tools.ui.gravity.IntentBundle;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public abstract class PermissionActivity<OptionsType extends PermissionActivity.PermissionOptions<?>> extends ActivityLauncher {
    /**
     * Extra key shared by buildLauncher, which stores the options, and onCreate2, which requires
     * them.
     */
    private static final int optionsExtraId = ViewIds.cs_intent_extra_id_permission_exectutor_options;
    /**
     * Assigned in onCreate2 before any prompt runs; subclasses read it in finishPermissionFlow.
     */
    OptionsType options = null;

    PermissionActivity() {}

    @Override
    protected final void onCreate2(ActivityViewBinder state) {
        super.onCreate2(state);
        this.options = (OptionsType) getLaunchArgs().requireParcelable(optionsExtraId);
        // Only a fresh creation without saved state starts the prompt, so a recreated activity
        // does not request again.
        if (state == null) {
            promptPermissions(true);
        }
    }

    /**
     * Called when no permissions are configured, when onPermissionResult sees
     * allNotAllowedPermanently, or when every still-denied permission was optional.
     */
    abstract void finishPermissionFlow();

    /**
     * showRationale is true only for the first prompt from onCreate2. Re-prompts after the
     * rationale dialog or the details screen pass false, so the rationale dialog is not offered
     * again.
     */
    private final void promptPermissions(boolean showRationale) {
        List<Permission> permissions = this.options.getAllPermissions();
        if (permissions.isEmpty()) {
            finishPermissionFlow();
            return;
        }

        if (showRationale) {
            int rationaleRes = this.options.getRationaleRes();
            // The rationale shows only if the resource id is non-zero, its text is non-empty and
            // at least one permission group is found. An unset rationaleRes falls back to a
            // default string, so only an explicit 0 disables it.
            if (StringUtils.isNotEmpty(rationaleRes != 0 ? getStringSafe(rationaleRes) : null)) {
                List<PermissionGroupInfo> groups = this.options.getPermissionGroups(getActivity());
                if (!ListUtils.isNullOrEmpty(groups)) {
                    BaseDialog dlg = Permissions.buildRationaleDialog(getContext(),
                            groups,
                            this.options.getTitleRes(),
                            rationaleRes,
                            StringIds.config_cs_tools_string_ok);
                    if (dlg != null) {
                        // The code 4 result decides the next step in onActivityResult: a positive
                        // result re-prompts without rationale, and anything else finishes.
                        dlg.show(getActivity(), 4, DialogResult.drPositive);

                        return;
                    }
                }
            }
        }

        // Request code 1 ties this request to the matching branch in onPermissionResult.
        setMenuItems(1, permissions);
    }

    @Override
    protected boolean onActivityResult(int requestCode, int resultCode, IntentBundle result) {
        switch (requestCode) {
            case 2:
                // -1 is Activity.RESULT_OK: the user accepted the open-settings dialog, so the app
                // details screen opens under code 3. Any other result finishes.
                if (resultCode == -1) {
                    BaseActivity.startActivityIfPossible(getActivity(),
                            3,
                            IntentUtils.createAppDetailsIntent(getContext(),
                                    false));
                } else {
                    finishActivity();
                }

                return true;
            case 3:
                // Whatever the result code, coming back from the details screen prompts again, so
                // changes made there are checked.
                promptPermissions(false);

                return true;
            case 4:
                if (resultCode == -1) {
                    promptPermissions(false);
                } else {
                    finishActivity();
                }

                return true;
            default:
                return super.onActivityResult(requestCode, resultCode, result);
        }
    }

    @Override
    public final boolean onPermissionResult(int requestCode, String[] permissions, int[] grantResults, boolean allNotAllowedPermanently, boolean allOfThemPermanently) {
        if (requestCode == 1) {
            if (!allNotAllowedPermanently) {
                if (allOfThemPermanently) {
                    Permissions.reportDenied(getActivity(), permissions, grantResults);
                    finishActivity();

                    return true;
                }

                List<String> deniedPermissions = Permissions.getDeniedPermissions(permissions, grantResults);
                if (deniedPermissions == null) {
                    Permissions.reportDenied(getActivity(), permissions, grantResults);
                    finishActivity();

                    return true;
                }

                // Optional-only names are removed from the denied list in place. For example, with
                // A required and B optional, a denial of [A, B] leaves [A], while a denial of [B]
                // leaves [] and the flow completes.
                this.options.filterOptionalPermissions(deniedPermissions);
                if (!deniedPermissions.isEmpty()) {
                    // When shouldShowAllRationale is false for the denied list, the open-settings
                    // dialog is offered under code 2; when it is true, the activity just finishes.
                    if (!Permissions.shouldShowAllRationale(getActivity(), deniedPermissions)) {
                        BaseDialog dlg = Permissions.createRationaleDialogFor(getContext(),
                                deniedPermissions,
                                this.options.getTitleRes(),
                                this.options.getDescriptionRes(),
                                this.options.getOpenSettingsRes());
                        if (dlg != null) {
                            dlg.show(getActivity(), 2, DialogResult.drPositive);

                            return true;
                        } else {
                            // No dialog could be built, so the denial is shown directly before
                            // finishing.
                            Permissions.showDenied(getActivity(), deniedPermissions);
                        }
                    }

                    finishActivity();
                    return true;
                }
            }

            finishPermissionFlow();
            return true;
        } else {
            return super.onPermissionResult(requestCode,
                    permissions,
                    grantResults,
                    allNotAllowedPermanently,
                    allOfThemPermanently);
        }
    }

    /**
     * Parcelable builder for the flow; SubType is the concrete subclass, which the adders return
     * for chaining.
     */
    public static abstract class PermissionOptions<SubType extends PermissionOptions> implements Parcelled {
        private final EnumSet<Permission> requiredPermissions;
        private final EnumSet<Permission> optionalPermissions;
        private int titleRes = 0;
        private int descriptionRes = 0;
        private int openSettingsRes = 0;
        /**
         * Boxed so that null means unset and yields a default string, while an explicit 0 turns
         * the rationale off.
         */
        private Integer rationaleRes = null;

        protected PermissionOptions() {
            this.requiredPermissions = EnumSet.noneOf(Permission.class);
            this.optionalPermissions = EnumSet.noneOf(Permission.class);
        }

        /**
         * Reads must follow writeToParcel's order exactly: two enum sets, three ints, then the
         * nullable int. Subclasses read their own fields after this.
         */
        PermissionOptions(Parcel src) {
            this.requiredPermissions = ParcelUtils.readEnumSet(src, Permission.class);
            this.optionalPermissions = ParcelUtils.readEnumSet(src, Permission.class);
            this.titleRes = ParcelUtils.readInt(src);
            this.descriptionRes = ParcelUtils.readInt(src);
            this.openSettingsRes = ParcelUtils.readInt(src);
            this.rationaleRes = ParcelUtils.readNullableInt(src);
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            ParcelUtils.writeEnumSet(dest, this.requiredPermissions);
            ParcelUtils.writeEnumSet(dest, this.optionalPermissions);
            ParcelUtils.writeInt(dest, this.titleRes);
            ParcelUtils.writeInt(dest, this.descriptionRes);
            ParcelUtils.writeInt(dest, this.openSettingsRes);
            ParcelUtils.writeNullableInt(dest, this.rationaleRes);
        }

        /**
         * A value of 0 means unset, so the matching default string id is returned; the next two
         * getters follow the same rule.
         */
        final int getTitleRes() {
            int titleRes = this.titleRes;
            return titleRes != 0 ? titleRes : StringIds.config_cs_tools_string_permission_dlg_default_title_override;
        }

        final int getDescriptionRes() {
            int descriptionRes = this.descriptionRes;
            return descriptionRes != 0 ? descriptionRes : StringIds.config_cs_tools_string_permission_dlg_default_description_override;
        }

        final int getOpenSettingsRes() {
            int openSettingsRes = this.openSettingsRes;
            return openSettingsRes != 0 ? openSettingsRes : StringIds.config_cs_tools_string_permission_dlg_default_open_settings_override;
        }

        final int getRationaleRes() {
            Integer rationaleRes = this.rationaleRes;
            return rationaleRes != null ? rationaleRes : StringIds.config_cs_tools_string_permission_dlg_default_rationale_override;
        }

        final List<Permission> getAllPermissions() {
            List<Permission> list = new ArrayList<>(this.requiredPermissions.size() + this.optionalPermissions.size());
            list.addAll(this.requiredPermissions);
            list.addAll(this.optionalPermissions);

            return list;
        }

        abstract Class<? extends PermissionActivity> getActivityClass();

        public SubType addPermission(Permission permission) {
            if (!this.requiredPermissions.contains(permission)) {
                this.requiredPermissions.add(permission);
            }
            // Adding a permission as required also removes it from the optional set, so a later
            // denial of it is never filtered away.
            this.optionalPermissions.remove(permission);
            return (SubType) this;
        }

        public SubType addPermissions(Permission[] permissions) {
            for (Permission permission : permissions) {
                addPermission(permission);
            }

            return (SubType) this;
        }

        /**
         * Compares by permission name string, because the denied list given to
         * filterOptionalPermissions holds names rather than enum values.
         */
        private static final boolean containsPermissionName(EnumSet<Permission> set, String requiredPermission) {
            for (Permission permission : set) {
                if (StringUtils.equalsNullable(permission.getPermissionName(), requiredPermission)) {
                    return true;
                }
            }

            return false;
        }

        // Removes denied permissions that were only requested as optional.
        final void filterOptionalPermissions(List<String> permissions) {
            // The index advances only when an entry is kept; after a removal, the same index is
            // examined again. Example: [a, b, c] with b optional-only keeps a, removes b, then
            // finds c at index 1, giving [a, c].
            if (!this.optionalPermissions.isEmpty()) {
                int permissionsCount = permissions.size();
                int index = 0;

                while (index < permissionsCount) {
                    String permission = permissions.get(index);
                    if (containsPermissionName(this.optionalPermissions, permission)
                            && !containsPermissionName(this.requiredPermissions, permission)) {
                        permissions.remove(index);
                        --permissionsCount;
                    } else {
                        ++index;
                    }
                }
            }

        }

        public final List<PermissionGroupInfo> getPermissionGroups(Activity source) {
            return Permissions.getPermissionGroups(source, this.requiredPermissions, this.optionalPermissions);
        }

        final IntentExtras buildLauncher(Context source) {
            IntentExtras params = ActivityLauncher.createLaunchArgs(source, getActivityClass());
            // The options are stored under optionsExtraId, which is the key onCreate2 reads
            // back.
            params.putParcelable(optionsExtraId, this);
            return params;
        }

        public void launchForResult(Activity source, int requestCode, ActivityResultExtras onResult) {
            ActivityLauncher.startActivityForResult(source, requestCode, buildLauncher(source), onResult);
        }

        public void launchPermissionDialog(Activity source, CachedResource requestCodeRef) {
            // The request code is resolved from requestCodeRef against source, and no result
            // callback is passed.
            launchForResult(source, requestCodeRef.resolve(source), null);
        }
    }
}
