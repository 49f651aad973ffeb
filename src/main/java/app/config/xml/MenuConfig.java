/*
 * Configuration model for the navigation menu. parse reads an optional background and hands a
 * "buttons" child to a MenuItemList, which maps each child tag to a MenuItem2 subclass, reads the
 * element into it and appends it in document order. Each item holds its label resource and an
 * optional boolean resource that switches it on or off; ActionItem also asks its wrapped handler.
 * getVisibleItems filters the items by isAvailable for a given Context, and the menu runs a chosen
 * item by calling consume on it. getRequiredActivities reports the activity classes an item is
 * tied to, or null for none.
 */
package app.config.xml;

import android.content.Context;

import app.subpage.InvestigationPage;
import app.subpage.SimpleListPage;
import app.text.TextBuilder;
import app.ui.devicesettings.ProjectOverviewScreen;
import app.ui.devicesettings.RegisterLoginScreen;
import app.ui.briterex.login.BriteRexLoginFragment;
import app.ui.style.TextValue;
import app.ui.style.ViewBackground;
import app.units.HtmlText;
import app.util2.AppInfoUtil;
import app.util2.ContextHelper;
import app.util2.ResourceReader;

import de.zentedor.syr.connect.ui.activity.MainActivity;
import de.zentedor.syr.connect.ui.activity.UiSubpageActivity;
import de.zentedor.tools.ui.FormDialog;
import de.zentedor.tools.ui.gravity.DataConsumer;

import java.util.ArrayList;
import java.util.List;

public final class MenuConfig implements ResourceReader.ResourceAction {

    private ViewBackground background = null;
    /**
     * A single final list, so several "buttons" elements add to the same items.
     */
    private final MenuItemList menuItems = new MenuItemList();

    public ViewBackground getBackground() {
        return background;
    }

    @Override
    public boolean parse(ResourceReader reader, int level) {
        // Only a background entry is read at this level; a "buttons" child goes to the shared item
        // list.
        if (reader.isAt(level)) {
            if (reader.isTag("background")) {
                background = reader.value().asBackground();
            } else {
                return false;
            }
            return true;
        }
        if (reader.isChildAt(level)) {
            if (reader.isTag("buttons")) {
                reader.readChild(menuItems);
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a new list on each call and checks every item again, except where an item caches its
     * answer, as QrCodeHandler does. isVisibleByDefault is not consulted here.
     */
    public List<MenuItemList.MenuItem2> getVisibleItems(Context context) {
        List<MenuItemList.MenuItem2> result = new ArrayList<>(menuItems.size());
        for (MenuItemList.MenuItem2 it : menuItems) {
            if (it.isAvailable(context)) {
                result.add(it);
            }
        }
        return result;
    }

    public static final class MenuItemList extends ArrayList<MenuItemList.MenuItem2> implements ResourceReader.ResourceAction {

        MenuItemList() {
        }

        @Override
        public boolean parse(ResourceReader reader, int level) {
            // Only child elements become items; entries at the list's own level are not accepted.
            if (!reader.isChildAt(level)) {
                return false;
            }
            MenuItem2 menu;
            if (reader.isTag("mainpage")) {
                menu = new MainPageItem();
            } else if (reader.isTag("connect")) {
                // The connect entry is tied to both the register and login screen and the project
                // overview screen.
                menu = new ActionItem<>(
                        new ConnectHandler(),
                        new Class<?>[]{
                                RegisterLoginScreen.class,
                                ProjectOverviewScreen.class,
                        }
                );
            } else if (reader.isTag("qrCode")) {
                // A null array means the item reports no required activities.
                menu = new ActionItem<>(new QrCodeHandler(), null);
            } else if (reader.isTag("briteRex")) {
                menu = new ActionItem<>(new BriteRexHandler(), new Class<?>[]{BriteRexLoginFragment.class});
            } else if (reader.isTag("url")) {
                menu = new UrlItem();
            } else if (reader.isTag("contactOv")) {
                menu = new ContactOverviewItem();
            } else if (reader.isTag("contact")) {
                menu = new ActionItem<>(new ImprintHandler(), null);
            } else if (reader.isTag("investigationSheets")) {
                menu = new InvestigationItem();
            } else if (reader.isTag("privacyTerms")) {
                menu = new MessageItem();
            } else {
                return false;
            }
            // As in the login button list, each item reads its own child element before it is
            // appended.
            reader.readChild(menu);
            this.add(menu);
            return true;
        }


        /**
         * Opens SimpleListPage with the resource from its "xml" entry. The base class gets first
         * claim on the "text" and "visible" entries.
         */
        static private final class ContactOverviewItem extends MenuItem2 {

            private int xmlRes = 0;

            @Override
            public void consume(ContextHelper.ContextAware pageContext) {
                SimpleListPage.open(pageContext.getContext(), xmlRes);
            }

            @Override
            public boolean parse(ResourceReader reader, int level) {
                if (super.parse(reader, level)) {
                    return true;
                }
                if (reader.isAt(level)) {
                    if (reader.isTag("xml")) {
                        xmlRes = reader.value().asResource(11);
                    } else {
                        return false;
                    }
                    return true;
                }
                return false;
            }

            @Override
            public Class<?>[] getRequiredActivities() {
                return null;
            }
        }


        /**
         * Adapts a button handler into a menu entry. The label and visible check come from
         * MenuItem2, the action and an extra availability check come from the handler, and the
         * required activities are fixed at construction.
         */
        static private final class ActionItem<Type extends ResourceReader.ResourceAction
                & FittingType & DataConsumer<ContextHelper.ContextAware>>
                extends MenuItem2 {

            final private Type content;
            final private Class<?>[] requiredActivities;

            ActionItem(Type content, Class<?>[] requiredActivities) {
                this.content = content;
                this.requiredActivities = requiredActivities;
            }

            @Override
            public void consume(ContextHelper.ContextAware ca) {
                content.consume(ca);
            }

            @Override
            protected boolean isAvailable(Context context) {
                // Both checks must pass. For example, a QrCodeHandler entry stays hidden on a
                // device without a camera even when its visible resource is true.
                return super.isAvailable(context) && content.isAvailable(context);
            }

            @Override
            public boolean parse(ResourceReader reader, int level) {
                // The || short-circuits, so the handler only sees entries the base declined, and
                // "text" and "visible" always go to MenuItem2.
                return super.parse(reader, level) || content.parse(reader, level);
            }

            @Override
            public Class<?>[] getRequiredActivities() {
                return requiredActivities;
            }
        }


        static private final class InvestigationItem extends MenuItem2 {

            @Override
            public void consume(ContextHelper.ContextAware pageContext) {
                InvestigationPage.open(pageContext.getContext());
            }

            @Override
            public Class<?>[] getRequiredActivities() {
                return null;
            }
        }


        /**
         * Consuming it starts MainActivity, which is also the class it reports as required.
         */
        static private final class MainPageItem extends MenuItem2 {

            @Override
            public void consume(ContextHelper.ContextAware pageContext) {
                MainActivity.start(pageContext.getContext());
            }

            @Override
            public Class<?>[] getRequiredActivities() {
                return new Class<?>[]{MainActivity.class};
            }
        }


        /**
         * Shows a fullscreen dialog with an HTML message from resources. It is the only item in
         * this file whose isVisibleByDefault returns false.
         */
        static private final class MessageItem extends MenuItem2 {

            private int messageTitleRes = 0;
            private int messageTextRes = 0;

            @Override
            public boolean isVisibleByDefault() {
                return false;
            }

            @Override
            public void consume(ContextHelper.ContextAware pageContext) {
                // The dialog gets its title, HTML mode and OK button first; the message builder is
                // then filled from messageTextRes, and the dialog is shown fullscreen with null as
                // the second argument.
                FormDialog dlg = new FormDialog();
                dlg.setTitleText(messageTitleRes);
                dlg.setHtml();
                dlg.setOkButton();
                TextBuilder message = dlg.getMessage();
                HtmlText source = new HtmlText();
                source.withResId(messageTextRes);
                message.appendSource(source);
                dlg.showFullscreen(pageContext.getContext(), null);
            }

            @Override
            public boolean parse(ResourceReader reader, int level) {
                if (super.parse(reader, level)) {
                    return true;
                }
                if (reader.isAt(level)) {
                    if (reader.isTag("messageTitle")) {
                        messageTitleRes = reader.value().asResource(10);
                    } else if (reader.isTag("messageText")) {
                        messageTextRes = reader.value().asResource(10);
                    } else {
                        return false;
                    }
                    return true;
                }
                return false;
            }

            @Override
            public Class<?>[] getRequiredActivities() {
                return null;
            }
        }


        /**
         * Opens a URL page using the text taken from its "link" entry.
         */
        static private final class UrlItem extends MenuItem2 {

            private TextValue link = null;

            @Override
            public void consume(ContextHelper.ContextAware pageContext) {
                // Without a link entry, null is passed to openUrlSite; otherwise the TextValue is
                // resolved against the calling page context.
                UiSubpageActivity.openUrlSite(pageContext.getContext(), link == null ? null : link.resolve(pageContext));
            }

            @Override
            public boolean parse(ResourceReader reader, int level) {
                if (super.parse(reader, level)) {
                    return true;
                }
                if (reader.isAt(level)) {
                    if (reader.isTag("link")) {
                        link = reader.value().asText();
                    } else {
                        return false;
                    }
                    return true;
                }
                return false;
            }

            @Override
            public Class<?>[] getRequiredActivities() {
                return null;
            }
        }


        /**
         * Common base for menu entries. It reads the shared "text" and "visible" entries, and
         * subclasses call super.parse first so that these tags are always handled here.
         */
        static public abstract class MenuItem2 implements ResourceReader.ResourceAction, DataConsumer<ContextHelper.ContextAware> {

            private int textId = 0;
            private int visibleResId = 0;

            /**
             * Defaults to true; MessageItem is the only override in this file.
             */
            public boolean isVisibleByDefault() {
                return true;
            }

            public final int getTextId() {
                return textId;
            }

            protected boolean isAvailable(Context context) {
                // A value of 0 means no visible entry was read, so the item is shown; otherwise
                // the boolean resource decides. For example, if visible points to a false boolean,
                // getVisibleItems drops the entry.
                return visibleResId == 0 || AppInfoUtil.getBooleanResource(context, visibleResId);
            }

            @Override
            public boolean parse(ResourceReader reader, int level) {
                if (!reader.isAt(level)) {
                    return false;
                }
                if (reader.isTag("text")) {
                    textId = reader.value().asResource(10);
                } else if (reader.isTag("visible")) {
                    visibleResId = reader.value().asResource(2);
                } else {
                    return false;
                }

                return true;
            }

            /**
             * Subclasses here return null when no activity is tied to the entry.
             */
            abstract public Class<?>[] getRequiredActivities();
        }
    }
}
