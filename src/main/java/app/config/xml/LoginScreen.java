/*
 * Configuration model for the login screen, filled by a ResourceReader that calls parse for each
 * entry. LoginScreen reads plain values itself and hands the nested "buttons" and "login" elements
 * to a ButtonList and a LoginConfig through readChild. ButtonList turns each child element into a
 * ButtonItem, choosing the item's action handler by tag name. Each item offers every entry to its
 * handler first and then reads a title, a drawable and an optional info child. The screen code
 * later reads the getters, fetches buttons by index, and calls isAvailable and consume on an item
 * to show it and run it.
 */
package app.config.xml;

import android.content.Context;

import app.ui.style.ViewBackground;
import app.util.ListUtils;
import app.util2.ContextHelper;
import app.util2.ResourceReader;

import de.zentedor.syr.connect.ui.activity.mainpageinfo.MainpageInfoActivity;
import de.zentedor.tools.ui.gravity.DataConsumer;

import java.util.ArrayList;

public final class LoginScreen implements ResourceReader.ResourceAction {

    /**
     * Stays null until a "login" child has been read, so getLoginConfig can return null.
     */
    private LoginConfig loginConfig = null;
    /**
     * Final and created up front, so repeated "buttons" elements append to one list instead of
     * replacing it.
     */
    final private ButtonList buttons = new ButtonList();
    private boolean statusBarTranslucent = false;
    private int backgroundLayout = 0;
    private int companyImageLayout = 0;
    private int menuDrawable = 0;

    public int getBackgroundLayout() {
        return backgroundLayout;
    }

    public int getCompanyImageLayout() {
        return companyImageLayout;
    }

    public int getMenuDrawable() {
        return menuDrawable;
    }

    public boolean isStatusBarTranslucent() {
        return statusBarTranslucent;
    }

    /**
     * The index follows the order in which the button elements were read.
     */
    public ButtonList.ButtonItem<?> getButton(int index) {
        return ListUtils.getOrNull(buttons, index);
    }

    public boolean isChainStyleSpread() {
        return buttons.isChainStyleSpread();
    }

    public LoginConfig getLoginConfig() {
        return loginConfig;
    }

    @Override
    public boolean parse(ResourceReader reader, int level) {
        // Entries at this level carry plain values; nested elements are handled further down, and
        // only when isChildAt holds.
        if (reader.isAt(level)) {
            if (reader.isTag("statusBarTranslucent")) {
                statusBarTranslucent = reader.value().toBoolean();
            } else if (reader.isTag("backgroundLayout")) {
                backgroundLayout = reader.value().asResource(8);
            } else if (reader.isTag("companyImageLayout")) {
                companyImageLayout = reader.value().asResource(8);
            } else if (reader.isTag("menuDrawable")) {
                menuDrawable = reader.value().asResource(5);
            } else {
                return false;
            }
            return true;
        }
        if (!reader.isChildAt(level)) {
            return false;
        }
        if (reader.isTag("buttons")) {
            reader.readChild(buttons);
        } else if (reader.isTag("login")) {
            // The config is built and filled before it is assigned, and a second "login" element
            // replaces the first instead of merging with it.
            LoginConfig lc = new LoginConfig();
            reader.readChild(lc);
            loginConfig = lc;
        } else {
            return false;
        }
        return true;
    }


    /**
     * Padding, text colour and background for the login element; the ints stay 0 and the
     * background stays null when their entries are missing.
     */
    public static final class LoginConfig implements ResourceReader.ResourceAction {
        private int paddingHorizontal = 0;
        private int paddingVertical = 0;
        private int textColor = 0;
        private ViewBackground background = null;

        public int getPaddingHorizontal() {
            return paddingHorizontal;
        }

        public int getPaddingVertical() {
            return paddingVertical;
        }

        public int getTextColor() {
            return textColor;
        }

        public ViewBackground getBackground() {
            return background;
        }

        @Override
        public boolean parse(ResourceReader reader, int level) {
            if (!reader.isAt(level)) {
                return false;
            }
            if (reader.isTag("paddingHorizontal")) {
                paddingHorizontal = reader.value().asResource(4);
            } else if (reader.isTag("paddingVertical")) {
                paddingVertical = reader.value().asResource(4);
            } else if (reader.isTag("textColor")) {
                textColor = reader.value().asResource(3);
            } else if (reader.isTag("background")) {
                background = reader.value().asBackground();
            } else {
                return false;
            }
            return true;
        }
    }


    /**
     * Ordered login buttons plus the chainStyleSpread flag. The recognised element names are
     * "connect", "qrCode", "briteRex" and "contact".
     */
    public static final class ButtonList extends ArrayList<ButtonList.ButtonItem<?>> implements ResourceReader.ResourceAction {

        /**
         * Set from a "chainStyleSpread" entry at the list's own level; isChainStyleSpread exposes
         * it within the package.
         */
        private boolean chainStyleSpread = false;

        ButtonList() {
        }

        final boolean isChainStyleSpread() {
            return chainStyleSpread;
        }

        @Override
        public boolean parse(ResourceReader reader, int level) {
            if (reader.isAt(level)) {
                if (reader.isTag("chainStyleSpread")) {
                    chainStyleSpread = reader.value().toBoolean();
                } else {
                    return false;
                }
                return true;
            }
            if (!reader.isChildAt(level)) {
                return false;
            }
            // Each recognised tag gets a fresh handler, so two buttons of the same kind keep
            // separate settings.
            ButtonItem<?> but;
            if (reader.isTag("connect")) {
                but = new ButtonItem<>(new ConnectHandler());
            } else if (reader.isTag("qrCode")) {
                but = new ButtonItem<>(new QrCodeHandler());
            } else if (reader.isTag("briteRex")) {
                but = new ButtonItem<>(new BriteRexHandler());
            } else if (reader.isTag("contact")) {
                but = new ButtonItem<>(new ImprintHandler());
            } else {
                return false;
            }
            // The item reads its child element before it is appended. Unknown tags return false
            // earlier, so no item is added for them.
            reader.readChild(but);
            this.add(but);
            return true;
        }


        /**
         * Wraps one handler. Availability and consumption go straight to the handler, while parse
         * gives the handler first claim on each entry and keeps title, drawable and info for the
         * item itself.
         */
        public static final class ButtonItem<Type extends ResourceReader.ResourceAction
                & FittingType & DataConsumer<ContextHelper.ContextAware>>
                implements ResourceReader.ResourceAction, FittingType, DataConsumer<ContextHelper.ContextAware> {

            private int titleId = 0;
            private int drawableOrCount = 0;
            private InfoItem info = null;
            final private Type content;

            ButtonItem(Type content) {
                this.content = content;
            }

            public int getTitleId() {
                return titleId;
            }

            public InfoItem getInfo() {
                return info;
            }

            public int getDrawableOrCount() {
                return drawableOrCount;
            }

            @Override
            public boolean isAvailable(Context context) {
                return content.isAvailable(context);
            }

            @Override
            public void consume(ContextHelper.ContextAware context) {
                content.consume(context);
            }

            @Override
            public boolean parse(ResourceReader reader, int level) {
                // The handler goes first. For an ImprintHandler item, "plist" and "isImprint" are
                // claimed here, and "title" falls through to the checks below. A handler that
                // accepted "title" itself would shadow the item's own field.
                if (content.parse(reader, level)) {
                    return true;
                }
                if (reader.isAt(level)) {
                    if (reader.isTag("title")) {
                        titleId = reader.value().asResource(10);
                        return true;
                    }
                    if (reader.isTag("drawable")) {
                        drawableOrCount = reader.value().asResource(5);
                        return true;
                    }
                    return false;
                }
                if (reader.isChildAt(level)) {
                    if (reader.isTag("info")) {
                        // Each "info" child creates a new InfoItem, which replaces any earlier
                        // one.
                        info = new InfoItem();
                        reader.readChild(info);
                        return true;
                    }
                }
                return false;
            }

            /**
             * Describes an info page attached to a button. Consuming it starts
             * MainpageInfoActivity with the title and text resource ids and the HTML flag; the
             * drawable is only exposed through getDrawable.
             */
            static public final class InfoItem implements ResourceReader.ResourceAction, DataConsumer<ContextHelper.ContextAware> {

                private int titleRes = 0;
                private int textRes = 0;
                private boolean textIsHtml = false;
                private int drawableRes = 0;

                InfoItem() {
                }

                public int getDrawable() {
                    return drawableRes;
                }

                @Override
                public void consume(ContextHelper.ContextAware context) {
                    MainpageInfoActivity.startWithResourceIds(context.getContext(), titleRes, textRes, textIsHtml);
                }

                @Override
                public boolean parse(ResourceReader reader, int level) {
                    if (!reader.isAt(level)) {
                        return false;
                    }
                    if (reader.isTag("title")) {
                        titleRes = reader.value().asResource(10);
                    } else if (reader.isTag("text")) {
                        textRes = reader.value().asResource(10);
                    } else if (reader.isTag("textIsHtml")) {
                        textIsHtml = reader.value().toBoolean();
                    } else if (reader.isTag("drawable")) {
                        drawableRes = reader.value().asResource(5);
                    } else {
                        return false;
                    }
                    return true;
                }
            }
        }
    }
}
