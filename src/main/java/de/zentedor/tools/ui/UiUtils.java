package de.zentedor.tools.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.intent.option.NumericValue;
import app.intent.option.WebContentType;
import app.util.LinkRouter;
import app.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;

/**
 * Static helpers for views, resources, keyboard, toasts and dialogs. Every view argument may be
 * null; the call then does nothing.
 */
public final class UiUtils {

    private UiUtils() {
    }

//  region Visibility
    /** VISIBLE or GONE. */
    public static final void showView(View view, boolean show) {
        if (view != null) {
            view.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public static final void showView(boolean show, View... views) {
        showViews(show, views);
    }

    public static final void showViews(boolean show, View... views) {
        if (views != null) {
            for (View view : views) {
                showView(view, show);
            }
        }
    }

    public static final void setViewVisible(View view, boolean visible) {
        showView(view, visible);
    }

    /** VISIBLE or INVISIBLE: the view keeps its place in the layout. */
    public static final void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public static final void setVisible(boolean visible, View... views) {
        setViewsVisible(visible, views);
    }

    public static final void setViewsVisible(boolean visible, View... views) {
        if (views != null) {
            for (View view : views) {
                setVisible(view, visible);
            }
        }
    }

    public static final void setVisibilityValue(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public static final boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static final View showViewStub(ViewStub stub, int layoutId) {
        // A layout of 0 leaves the stub in place.
        if (stub == null || layoutId == 0) {
            return null;
        }
        stub.setLayoutResource(layoutId);
        return stub.inflate();
    }
//  endregion

//  region Enabled / activated / listeners
    public static final void enableView(boolean enabled, View view) {
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    public static final void enableViews(boolean enabled, View first, View... more) {
        enableView(enabled, first);
        setEnabled(enabled, more);
    }

    public static final void enableViews(boolean enabled, Collection<? extends View> views) {
        if (views != null) {
            for (View view : views) {
                enableView(enabled, view);
            }
        }
    }

    public static final void setEnabled(View view, boolean enabled) {
        enableView(enabled, view);
    }

    public static final void setEnabled(boolean enabled, View... views) {
        if (views != null) {
            for (View view : views) {
                enableView(enabled, view);
            }
        }
    }

    public static final void setActivated(boolean activated, View... views) {
        if (views != null) {
            for (View view : views) {
                if (view != null) {
                    view.setActivated(activated);
                }
            }
        }
    }

    public static final void setOnClickListener(View.OnClickListener listener, View first, View... more) {
        if (first != null) {
            first.setOnClickListener(listener);
        }
        setOnClickListener(listener, more);
    }

    public static final void setOnClickListener(View.OnClickListener listener, View[] views) {
        if (views != null) {
            for (View view : views) {
                if (view != null) {
                    view.setOnClickListener(listener);
                }
            }
        }
    }

    public static final void setClickListener(View.OnClickListener listener, View... views) {
        setOnClickListener(listener, views);
    }

    public static final void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener,
                                                        CompoundButton first, CompoundButton... more) {
        if (first != null) {
            first.setOnCheckedChangeListener(listener);
        }
        if (more != null) {
            for (CompoundButton button : more) {
                if (button != null) {
                    button.setOnCheckedChangeListener(listener);
                }
            }
        }
    }
//  endregion

//  region Text
    public static final void setText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
        }
    }

    /** A string resource; 0 clears the text. */
    public static final void setText(TextView view, int textRes) {
        setTextRes2(view, textRes);
    }

    /** With isHtml the text is read as HTML. */
    public static final void setText(TextView view, CharSequence text, boolean isHtml) {
        setText(view, isHtml && view != null && text != null ? StringUtils.htmlToSpanned(view.getContext(), text.toString()) : text);
    }

    public static final void setTextRes(TextView view, int textRes) {
        if (view != null) {
            view.setText(textRes);
        }
    }

    /** A resource id of 0 clears the text. */
    public static final void setTextRes2(TextView view, int textRes) {
        if (view != null) {
            if (textRes == 0) {
                view.setText(null);
            }
            else {
                view.setText(textRes);
            }
        }
    }

    public static final void applyText(TextView view, int textRes) {
        setTextRes2(view, textRes);
    }

    public static final void setTextColor(int color, View... views) {
        if (views != null) {
            for (View view : views) {
                if (view instanceof TextView) {
                    ((TextView) view).setTextColor(color);
                }
            }
        }
    }

    public static final void setTextColorRes(Context context, int colorRes, TextView... views) {
        setTextColor(getColor(context, colorRes), views);
    }

    public static final String getText(TextView view) {
        if (view == null || view.getText() == null) {
            return "";
        }
        return view.getText().toString();
    }

    public static final String getTextTrimmed(TextView view) {
        return getText(view).trim();
    }
//  endregion

//  region Images and backgrounds
    /** A resource id of 0 removes the image. */
    public static final void setImageRes(ImageView view, int imageRes) {
        if (view != null) {
            if (imageRes == 0) {
                view.setImageDrawable(null);
            }
            else {
                view.setImageResource(imageRes);
            }
        }
    }

    public static final void setImageDrawable(ImageView view, int imageRes) {
        if (view != null) {
            view.setImageDrawable(imageRes == 0 ? null : getDrawable(view.getContext(), imageRes));
        }
    }

    public static final void setImageDrawable(ImageView view, Drawable drawable) {
        if (view != null) {
            view.setImageDrawable(drawable);
        }
    }

    /** Decodes the stream into the view; with close the stream is closed afterwards. */
    public static final void setImageStream(ImageView view, InputStream stream, boolean close) {
        try {
            if (view != null) {
                view.setImageBitmap(stream == null ? null : BitmapFactory.decodeStream(stream));
            }
        }
        finally {
            if (close && stream != null) {
                try {
                    stream.close();
                }
                catch (IOException ignored) {
                }
            }
        }
    }

    /** Decodes the stream and shows it with rounded corners and a border. */
    public static final void setImageStream(ImageView view, InputStream stream, int cornerRadius, int borderWidth, int borderColor) {
        setImageBitmap(view, stream == null ? null : BitmapFactory.decodeStream(stream), cornerRadius, borderWidth, borderColor);
    }

    public static final void setScaledImage(Context context, ImageView view, int imageRes, int cornerRadius, int borderWidth, int borderColor) {
        setImageBitmap(view, imageRes == 0 ? null : BitmapFactory.decodeResource(context.getResources(), imageRes), cornerRadius, borderWidth, borderColor);
    }

    public static final void setImageBitmap(ImageView view, Bitmap bitmap, int cornerRadius, int borderWidth, int borderColor) {
        if (view == null) {
            return;
        }
        if (bitmap == null) {
            view.setImageDrawable(null);
            return;
        }
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
        paint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        if (borderWidth > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(borderWidth);
            border.setColor(borderColor);
            bounds.inset(borderWidth / 2f, borderWidth / 2f);
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, border);
        }
        view.setImageBitmap(output);
    }

    public static final void setBackgroundRes(int backgroundRes, View... views) {
        if (views != null) {
            for (View view : views) {
                if (view != null) {
                    view.setBackgroundResource(backgroundRes);
                }
            }
        }
    }
//  endregion

//  region Size, padding, margins
    public static final void setViewSize(View view, int width, int height) {
        if (view != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(width, height);
            }
            else {
                params.width = width;
                params.height = height;
            }
            view.setLayoutParams(params);
        }
    }

    public static final void setPadding(View view, int padding) {
        if (view != null) {
            view.setPadding(padding, padding, padding, padding);
        }
    }

    /** The paddings are dimen resources (the configs' "@dimen/..." values), 0 for none. */
    public static final void setPaddingDp(View view, int horizontalDp, int verticalDp) {
        if (view != null) {
            int h = getDimensionPixelSizeSafe(view.getContext(), horizontalDp), v = getDimensionPixelSizeSafe(view.getContext(), verticalDp);
            view.setPadding(h, v, h, v);
        }
    }

    public static final void setPaddingDp(View view, int leftDp, int topDp, int rightDp, int bottomDp) {
        if (view != null) {
            Context context = view.getContext();
            view.setPadding(getDimensionPixelSizeSafe(context, leftDp), getDimensionPixelSizeSafe(context, topDp),
                    getDimensionPixelSizeSafe(context, rightDp), getDimensionPixelSizeSafe(context, bottomDp));
        }
    }

    /** Adds the dimension resource to the left and right padding. */
    public static final void addHorizontalPadding(View view, int dimenRes) {
        if (view != null) {
            int extra = getDimensionPixelSizeSafe(view.getContext(), dimenRes);
            view.setPadding(view.getPaddingLeft() + extra, view.getPaddingTop(), view.getPaddingRight() + extra, view.getPaddingBottom());
        }
    }

    public static final void setMargins(View view, int left, int top, int right, int bottom) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            view.setLayoutParams(params);
        }
    }

    /** Writes the view's margins into out; false (and out unchanged) without margin params. */
    public static final boolean getMargins(View view, Rect out) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            out.set(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin);
            return true;
        }
        return false;
    }

    /** Like getMargins, filling each non-null value. */
    public static final boolean getMarginsCallback(View view, NumericValue left, NumericValue top, NumericValue right, NumericValue bottom) {
        Rect margins = new Rect();
        if (!getMargins(view, margins)) {
            return false;
        }
        if (left != null) left.setValue(margins.left);
        if (top != null) top.setValue(margins.top);
        if (right != null) right.setValue(margins.right);
        if (bottom != null) bottom.setValue(margins.bottom);
        return true;
    }

    public static final void setRotation(View view, float degrees) {
        if (view != null) {
            view.setRotation(degrees);
        }
    }
//  endregion

//  region Views and inflating
    public static final View findViewById(View view, int id) {
        return view == null ? null : view.findViewById(id);
    }

    /** Searches the parents of view, nearest first, for a view with the id. */
    public static final View findViewInParent(View view, int id) {
        ViewParent parent = view == null ? null : view.getParent();
        while (parent instanceof View) {
            View found = ((View) parent).findViewById(id);
            if (found != null) {
                return found;
            }
            parent = parent.getParent();
        }
        return null;
    }

    public static final View inflate2(Context context, int layoutId, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    public static final Context getContext(View view) {
        return view == null ? null : view.getContext();
    }

    public static final void notifyDataSetChanged(ListView listView) {
        ListAdapter adapter = listView == null ? null : listView.getAdapter();
        if (adapter instanceof android.widget.HeaderViewListAdapter) {
            adapter = ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (adapter instanceof BaseAdapter) {
            ((BaseAdapter) adapter).notifyDataSetChanged();
        }
    }

    /** Replaces the list's adapter, which redraws all rows. */
    public static final void notifyDataSetChanged2(ListView listView, ListAdapter adapter) {
        if (listView != null) {
            listView.setAdapter(adapter);
        }
    }
//  endregion

//  region Styled attributes and resources
    /** A view without attributes of its own passes null and gets null. */
    public static final TypedArray obtainStyledAttrs(Context context, int[] styleAttrs) {
        return styleAttrs == null ? null : context.obtainStyledAttributes(styleAttrs);
    }

    public static final TypedArray obtainStyledAttrs(Context context, AttributeSet attrs, int[] styleAttrs) {
        return styleAttrs == null ? null : context.obtainStyledAttributes(attrs, styleAttrs);
    }

    public static final TypedArray obtainStyledAttrs(Context context, AttributeSet attrs, int[] styleAttrs, int defStyleAttr) {
        return styleAttrs == null ? null : context.obtainStyledAttributes(attrs, styleAttrs, defStyleAttr, 0);
    }

    public static final TypedArray obtainStyledAttrs(Context context, AttributeSet attrs, int[] styleAttrs, int defStyleAttr, int defStyleRes) {
        return styleAttrs == null ? null : context.obtainStyledAttributes(attrs, styleAttrs, defStyleAttr, defStyleRes);
    }

    /** A resource id of 0 gives 0 (transparent). */
    public static final int getColor(Context context, int colorRes) {
        if (colorRes == 0) {
            return 0;
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? context.getResources().getColor(colorRes, context.getTheme())
                : context.getResources().getColor(colorRes);
    }

    public static final int resolveColor(Context context, int colorRes) {
        return getColor(context, colorRes);
    }

    public static final ColorStateList getColorStateList(Context context, int colorRes) {
        if (colorRes == 0) {
            return null;
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? context.getResources().getColorStateList(colorRes, context.getTheme())
                : context.getResources().getColorStateList(colorRes);
    }

    public static final Drawable getDrawable(Context context, int drawableRes) {
        return drawableRes == 0 ? null : context.getResources().getDrawable(drawableRes, context.getTheme());
    }

    public static final Drawable getDrawable(Context context, Integer drawableRes) {
        return drawableRes == null ? null : getDrawable(context, drawableRes.intValue());
    }

    /** The drawable at index, loaded through the view's theme when it is a resource reference. */
    public static final Drawable getDrawable(View view, TypedArray array, int index) {
        int resId = array.getResourceId(index, 0);
        return resId != 0 ? getDrawable(view.getContext(), resId) : array.getDrawable(index);
    }

    /** A resource id of 0 gives 0. */
    public static final int getDimensionPixelSize(Context context, int dimenRes) {
        return dimenRes == 0 ? 0 : context.getResources().getDimensionPixelSize(dimenRes);
    }

    /** 0 for a missing or unknown resource. */
    public static final int getDimensionPixelSizeSafe(Context context, int dimenRes) {
        try {
            return getDimensionPixelSize(context, dimenRes);
        }
        catch (Resources.NotFoundException e) {
            return 0;
        }
    }

    public static final float getDimension2(Context context, int dimenRes) {
        return context.getResources().getDimension(dimenRes);
    }

    public static final int dpToPx(Resources resources, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }

    public static final int dpToPx(Context context, float dp) {
        return dpToPx(context.getResources(), dp);
    }

    public static final int dpToPx(View view, float dp) {
        return dpToPx(view.getContext(), dp);
    }
//  endregion

//  region Keyboard and focus
    public static final void hideKeyboard(View view) {
        hideKeyboard(view, false);
    }

    /** Hides the soft keyboard; with clearFocus the view also gives up its focus. */
    public static final void hideKeyboard(View view, boolean clearFocus) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            if (clearFocus) {
                view.clearFocus();
            }
        }
    }

    public static final void hideKeyboard(Activity activity) {
        if (activity != null && activity.getWindow() != null) {
            View focused = activity.getCurrentFocus();
            hideKeyboard(focused != null ? focused : activity.getWindow().getDecorView());
        }
    }

    public static final void hideKeyboard(AlertDialog dialog) {
        if (dialog != null && dialog.getWindow() != null) {
            View focused = dialog.getCurrentFocus();
            hideKeyboard(focused != null ? focused : dialog.getWindow().getDecorView());
        }
    }

    public static final void showKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    public static final void clearFocus(View view, boolean hideKeyboard) {
        if (view != null) {
            if (hideKeyboard) {
                hideKeyboard(view);
            }
            view.clearFocus();
        }
    }

    /** True when a focused EditText gave up its focus. */
    public static final boolean removeEditTextFocus(BaseActivity activity) {
        View focused = activity == null ? null : activity.getCurrentFocus();
        if (focused instanceof android.widget.EditText) {
            focused.clearFocus();
            return true;
        }
        return false;
    }
//  endregion

//  region Activities and threads
    /** The activity behind the context, unwrapping ContextWrappers; null if there is none. */
    public static final Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static final Activity getActivity2(Context context) {
        return getActivity(context);
    }

    public static final Activity findActivity(Context context) {
        return getActivity(context);
    }

    public static final BaseActivity getCallbackActivity(Context context) {
        Activity activity = getActivity(context);
        return activity instanceof BaseActivity ? (BaseActivity) activity : null;
    }

    public static final void runOnUiThread(Activity activity, Runnable runnable) {
        if (activity != null && runnable != null) {
            activity.runOnUiThread(runnable);
        }
    }
//  endregion

//  region Toasts and dialogs
    public static final void showToast(Context context, int textRes, int duration) {
        if (context != null) {
            showToast(context, context.getString(textRes), duration);
        }
    }

    /** Callable from any thread (the loaders report from theirs): the toast is shown on the main thread. */
    public static final void showToast(final Context context, final String text, final int duration) {
        if (context != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, text, duration).show();
                }
            });
        }
    }

    /** A message with a positive button that calls listener and a negative one that closes. */
    public static final AlertDialog showDialog(Context context, String message, String positive, String negative,
                                               DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(positive, listener)
                .setNegativeButton(negative, null)
                .show();
    }

    /** A title over the choices confirm (item 0) and cancel (item 1). */
    public static final AlertDialog showConfirmDialog(Context context, String title, DialogInterface.OnClickListener listener,
                                                      String confirm, String cancel) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(new CharSequence[]{confirm, cancel}, listener)
                .show();
    }

    /** Resource ids of 0 leave the title, icon, message or button out. */
    public static final AlertDialog showThreeButtonDialog(Context context, int titleRes, int iconRes, int messageRes,
                                                          DialogInterface.OnClickListener listener,
                                                          int positiveRes, int neutralRes, int negativeRes) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (titleRes != 0) builder.setTitle(titleRes);
        if (iconRes != 0) builder.setIcon(iconRes);
        if (messageRes != 0) builder.setMessage(messageRes);
        if (positiveRes != 0) builder.setPositiveButton(positiveRes, listener);
        if (neutralRes != 0) builder.setNeutralButton(neutralRes, listener);
        if (negativeRes != 0) builder.setNegativeButton(negativeRes, listener);
        return builder.show();
    }

    public static final ProgressDialog showProgressDialog(Activity activity, String message) {
        return ProgressDialog.show(activity, null, message, true);
    }
//  endregion

//  region Web
    /** Links go through the router: those it keeps load in the view, the others leave it. */
    public static final void setupWebView(final LinkRouter router, WebView webView) {
        if (webView != null) {
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return router != null && router.isEnabled() && !router.handleUrl(view.getContext(), url, router.isKeepOpen());
                }
            });
        }
    }

    public static final void loadUrl(LinkRouter router, WebView webView, String content, WebContentType type) {
        if (webView == null || content == null) {
            return;
        }
        if (type == WebContentType.webHtml) {
            webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        }
        else if (type == WebContentType.webUrlPath) {
            webView.loadUrl("file:///android_asset/" + content);
        }
        else if (type == WebContentType.webRawIdContent) {
            // The content is the id of a raw HTML resource.
            java.util.Scanner scanner = new java.util.Scanner(webView.getResources().openRawResource(Integer.parseInt(content)), "UTF-8").useDelimiter("\\A");
            webView.loadDataWithBaseURL(null, scanner.hasNext() ? scanner.next() : "", "text/html", "UTF-8", null);
            scanner.close();
        }
        else {
            webView.loadUrl(content);
        }
    }
//  endregion

//  region Window and display
    public static final void addSystemUiFlags(Window window, int flags) {
        if (window != null) {
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | flags);
        }
    }

    /** True when the display size could be read into out. */
    public static final boolean getDisplaySize(Context context, Point out) {
        android.view.WindowManager wm = context == null ? null : (android.view.WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null || wm.getDefaultDisplay() == null) {
            return false;
        }
        wm.getDefaultDisplay().getSize(out);
        return true;
    }

    public static final int getDisplayRotation(Activity activity) {
        return activity.getWindowManager().getDefaultDisplay().getRotation();
    }

    public static final boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** Lollipop and Lollipop MR1 (API 21-22). */
    public static final boolean isLollipopRange() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }
//  endregion
}
