/*
 * Builds, entirely in code, the screen a tester sees when a simulated billing flow starts. From
 * top to bottom it shows a title bar with the app's label, a coloured header holding a menu
 * button, a line naming the item and its price, and a list of purchase outcomes to simulate. The
 * constructor creates a ResolutionHandler first, because every padding, row height and header size
 * below is a percentage of a dialog size derived from the display metrics and orientation. The
 * outcome labels are the keys of a PurchaseOptions map, using the pending map when isPending is
 * true. Tapping a row passes its label to PurchaseOptionsUIManager.simulatePurchaseClick.
 */
package com.solsalor.sdk.test.billing;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solsalor.sdk.billing.Item;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Layout presented in the test app when a billing flow is started. It gives the tester the "human element" in the whole test,
 * getting the chance to explicitly choose which kind of purchase should be simulated.
 */
class PurchaseOptionsView extends LinearLayout {

    private static final int DIALOG_BACKGROUND_COLOR = -789517;
    private static final int HEADER_BACKGROUND_COLOR = -2204881;
    private static final int LIST_VIEW_DIVIDER_COLOR = 0x10000000;
    private static final int LIST_VIEW_TEXT_COLOR = -8224897;
    /**
     * Dialog-relative sizing for this view, built once from the activity's display metrics and
     * orientation when the view is constructed.
     */
    private final ResolutionHandler resolutionHandler;

    /**
     * Adds the four sections to a vertical layout, so the order of the addView calls below is
     * their on-screen order. The context must be an Activity, because getResolutionHandler casts
     * it.
     */
    @SuppressWarnings("deprecation")
    PurchaseOptionsView(Context context, Item item, PurchaseOptionsUIManager purchaseOptionsUIManager, boolean isPending) {
        super(context);
        // Must come first: getTitleBar, getHeader, getItemTextView and getListViewBody all read
        // resolutionHandler, and calling any of them earlier would find the field still null.
        resolutionHandler = getResolutionHandler(context);

        setBackgroundColor(DIALOG_BACKGROUND_COLOR);
        setOrientation(VERTICAL);

        //Apply dialog layout params
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

        TextView titleBarTextView = getTitleBar(context);
        addView(titleBarTextView);

        RelativeLayout header = getHeader(context);
        // Only the header gets an explicit height, 20 percent of the dialog height. On a 1080×1920
        // portrait display that is 1920 × 0.4 = 768, then 768 × 20 / 100 = 153.6, truncated to 153
        // px.
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, resolutionHandler.getHeaderHeight());
        addView(header, headerParams);

        TextView itemTv = getItemTextView(context, item);
        addView(itemTv);

        // The keys of the chosen option map serve both as the row text and as the value later
        // passed to simulatePurchaseClick.
        Set<String> purchaseOptions  = getPurchaseOptions(isPending);
        RelativeLayout listViewContainer = getListViewBody(context, purchaseOptionsUIManager, purchaseOptions);
        addView(listViewContainer);
    }

    /**
     * Only the key set of the chosen map is used, so the map's values play no part in this view.
     */
    private Set<String> getPurchaseOptions(boolean isPending) {
        return isPending? PurchaseOptions.INSTANCE.getPendingOptions().keySet() : PurchaseOptions.INSTANCE.getOptions().keySet();
    }

    private TextView getItemTextView(Context context, Item item) {
        TextView itemTv = new TextView(context);
        itemTv.setTextSize(17);
        itemTv.setGravity(Gravity.CENTER_HORIZONTAL);
        itemTv.setText("You are about to buy: " + item.getTitle() + " for: " + item.getPrice());
        itemTv.setTextColor(Color.BLACK);
        itemTv.setTypeface(null, Typeface.BOLD);
        // Padding scales with the dialog width. On a 1080 px wide portrait screen the dialog is
        // 885 px wide (1080 × 0.82, truncated), so width(5) gives 44 px sides and width(10) gives
        // 88 px top and bottom.
        itemTv.setPadding(resolutionHandler.width(5), resolutionHandler.width(10), resolutionHandler.width(5), resolutionHandler.width(10));
        return itemTv;
    }

    private TextView getTitleBar(Context context) {
        TextView titleBar = new TextView(context);
        titleBar.setTextSize(25);
        titleBar.setPadding(resolutionHandler.width(5), resolutionHandler.width(5), resolutionHandler.width(5), resolutionHandler.width(5));
        titleBar.setText(getApplicationName(context));
        titleBar.setTextColor(Color.WHITE);
        titleBar.setBackgroundColor(Color.BLACK);

        return titleBar;
    }

    /**
     * The cast requires context to be an Activity; any other Context throws ClassCastException
     * here, before any view is built.
     */
    private ResolutionHandler getResolutionHandler(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        ResolutionHandler resolutionHandler = new ResolutionHandler((Activity)context, metrics);
        return resolutionHandler;
    }

    private RelativeLayout getListViewBody(Context context, final PurchaseOptionsUIManager purchaseOptionsUIManager, Set<String> purchaseOptions) {
        RelativeLayout listViewContainer = new RelativeLayout(context);

        listViewContainer.setPadding(
            resolutionHandler.width(5),
            resolutionHandler.width(1),
            resolutionHandler.width(5),
            resolutionHandler.width(1));

        ListView listView = new ListView(context);

        //set divider params
        ShapeDrawable divider = new ShapeDrawable(new RectShape());
        divider.getPaint().setColor(Color.GRAY);
        listView.setDivider(divider);
        listView.setDividerHeight(1);

        // Draws the pressed selector above each row, because every row paints an opaque white
        // background that would cover a selector drawn beneath it.
        listView.setDrawSelectorOnTop(true);

        //set selector-pressed params
        ShapeDrawable selector = new ShapeDrawable(new RectShape());
        selector.getPaint().setColor(LIST_VIEW_DIVIDER_COLOR);
        listView.setSelector(selector);

        listView.setVerticalScrollBarEnabled(false);

        // Copied into a list because ArrayAdapter needs indexed access; the row order is the set's
        // iteration order.
        List<String> purchaseOptionsList = new ArrayList<String>(purchaseOptions);

        ArrayAdapter<String> modeAdapter = new ArrayAdapter<String>(context,
            android.R.layout.simple_list_item_1,
            purchaseOptionsList) {
            // Builds a new row on every call and does not reuse convertView, so each row gets its
            // own click listener bound to that position's label.
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                RelativeLayout layout = new RelativeLayout(getContext());
                // The minimum row height is 10 percent of the dialog height, for example 76 px for
                // the 768 px portrait dialog of a 1920 px tall screen.
                layout.setMinimumHeight(resolutionHandler.height(10));
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

                layout.setLayoutParams(params);
                layout.setPadding(
                    resolutionHandler.width(5),
                    resolutionHandler.width(5),
                    resolutionHandler.width(5),
                    resolutionHandler.width(5));

                TextView textView = new TextView(getContext());

                final String item = getItem(position);
                textView.setText(item);
                layout.setBackgroundColor(Color.WHITE);
                textView.setBackgroundColor(Color.WHITE);
                textView.setTextColor(LIST_VIEW_TEXT_COLOR);
                textView.setTextSize(18);

                layout.addView(textView);

                // The click is handled on the row layout itself rather than through the ListView's
                // item click listener, and the label is forwarded unchanged.
                layout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        purchaseOptionsUIManager.simulatePurchaseClick(item);
                    }
                });

                return layout;
            }
        };

        listView.setAdapter(modeAdapter);

        listViewContainer.addView(listView);

        return listViewContainer;
    }

    private String getApplicationName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // A zero labelRes means the manifest label is not a string resource, so the literal
        // nonLocalizedLabel is used instead of a resource lookup.
        int stringId = applicationInfo.labelRes;
        return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
    }

    private RelativeLayout getHeader(Context context) {
        RelativeLayout header = new RelativeLayout(getContext());

        header.setPadding(
            resolutionHandler.width(5),
            resolutionHandler.width(1),
            resolutionHandler.width(5),
            resolutionHandler.width(1));

        header.setBackgroundColor(HEADER_BACKGROUND_COLOR);

        ImageButton burger = createBurger(context);
        // The button is a square sized from the dialog width, not its height, and is centred
        // vertically inside the header.
        RelativeLayout.LayoutParams burgerParams = new RelativeLayout.LayoutParams(resolutionHandler.width(10), resolutionHandler.width(10));
        burgerParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

        header.addView(burger, burgerParams);

        return header;
    }

    private ImageButton createBurger(Context context) {
        ImageButton burger = new ImageButton(context);
        burger.setBackgroundColor(Color.TRANSPARENT);
        // Loads the icon as a classpath resource at the jar root rather than as an Android
        // resource, so burger.png has to be packaged alongside the classes.
        Drawable icon = Drawable.createFromStream(this.getClass().getResourceAsStream("/burger.png"), null);
        burger.setImageDrawable(icon);
        burger.setScaleType(ImageView.ScaleType.FIT_CENTER);
        burger.setPadding(0, 0, 0, 0);

        burger.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                android.widget.Toast.makeText(context, "Burger menu clicked!", Toast.LENGTH_SHORT).show();
            }
        });

        return burger;
    }

    /**
     * Converts percentages into pixels relative to a dialog whose width and height are fractions
     * of the display, with separate fractions for portrait and landscape. The orientation is read
     * once in the constructor, so an instance does not follow later rotations.
     */
    static class ResolutionHandler {

        public static final float HEADER_HEIGHT = 20.0f;
        public static final float FOOTER_HEIGHT = 20.0f;
        public static final float BODY_HEIGHT = 60.0f;
        public static final float TEXT_SIZE_LARGE = 18.0f;
        public static final float TEXT_SIZE_NORMAL = 15.0f;
        public static final float TEXT_SIZE_SMALL = 12.0f;

        /**
         * Percentages are taken out of this value, so width(5) means 5/100 of the dialog width.
         */
        private static final int FULL = 100;
        private static final int LOW_RESOLUTION_HEIGHT_THRESHOLD = 600;
        private static final double LOW_RESOLUTION_ADJUSTMENT_FACTOR = 1.3;
        private static final double DIALOG_WIDTH_PORTRAIT = 0.82;
        private static final double DIALOG_WIDTH_LANDSCAPE = 0.48;
        private static final double DIALOG_HEIGHT_PORTRAIT = 0.4;
        private static final double DIALOG_HEIGHT_LANDSCAPE = 0.75;
        private static final double DIALOG_MAX_HEIGHT_PORTRAIT = 0.80;
        private static final double DIALOG_MAX_HEIGHT_LANDSCAPE = 0.85;

        private final DisplayMetrics displayMetrics;
        private final int orientation;
        /**
         * Starts false, and nothing clears it once useMaxHeight() sets it. It changes only
         * getDialogHeight, and through it getBodyHeight, not the header or footer heights.
         */
        private boolean useMaxHeight;

        public ResolutionHandler(Activity activity, DisplayMetrics displayMetrics) {
            this.displayMetrics = displayMetrics;
            this.orientation = activity.getResources().getConfiguration().orientation;
        }

        public int width(float percentage) {
            return getAmountOfPixelsFromPercentage(getDialogWidth(), percentage);
        }

        public int height(float percentage) {
            return getAmountOfPixelsFromPercentage(getDialogHeight(), percentage);
        }

        public int getDialogWidth() {
            if (isPortrait()) {
                return (int) (displayMetrics.widthPixels * DIALOG_WIDTH_PORTRAIT);
            } else {
                // In landscape the dialog is at least 75 percent of the screen height wide. For a
                // 1920×1080 display that is max(921, 810) = 921 px.
                return Math.max((int) (displayMetrics.widthPixels * DIALOG_WIDTH_LANDSCAPE), (int) (displayMetrics.heightPixels * DIALOG_HEIGHT_LANDSCAPE));
            }
        }

        public int getDialogHeight() {
            if (isPortrait()) {
                // When enabled, the maximum height replaces the low-resolution adjustment entirely
                // in portrait.
                if (useMaxHeight)
                    return (int) (displayMetrics.heightPixels * DIALOG_MAX_HEIGHT_PORTRAIT);
                else
                    return getAdjustedHeight();
            } else {
                return (int) (displayMetrics.heightPixels * (useMaxHeight ? DIALOG_MAX_HEIGHT_LANDSCAPE : DIALOG_HEIGHT_LANDSCAPE));
            }
        }

        private int getAdjustedHeight() {
            int height = basicDialogHeightPortrait();

            if (displayMetrics.heightPixels < LOW_RESOLUTION_HEIGHT_THRESHOLD) {
                // The compound assignment multiplies as a double and truncates back to int. A 500
                // px tall screen gives 200 × 1.3 = 260 px.
                height *= LOW_RESOLUTION_ADJUSTMENT_FACTOR;
            }

            return height;
        }

        private int basicDialogHeightPortrait() {
            return (int) (displayMetrics.heightPixels * DIALOG_HEIGHT_PORTRAIT);
        }

        /**
         * Sized from the non-maximised height even when useMaxHeight is set, so the header stays
         * fixed and the body absorbs any extra space.
         */
        public int getHeaderHeight() {
            if (isPortrait()) {
                return getAmountOfPixelsFromPercentage(getAdjustedHeight(), HEADER_HEIGHT);
            } else {
                return getAmountOfPixelsFromPercentage((int) (displayMetrics.heightPixels * DIALOG_HEIGHT_LANDSCAPE), HEADER_HEIGHT);
            }
        }

        public int getBodyHeight() {
            // For a 1080×1920 portrait screen without max height this is 768 − 153 − 153 = 462 px.
            return getDialogHeight() - getHeaderHeight() - getFooterHeight();
        }

        public int getFooterHeight() {
            if (isPortrait()) {
                return getAmountOfPixelsFromPercentage(getAdjustedHeight(), FOOTER_HEIGHT);
            } else {
                return getAmountOfPixelsFromPercentage((int) (displayMetrics.heightPixels * DIALOG_HEIGHT_LANDSCAPE), FOOTER_HEIGHT);
            }
        }

        public boolean isPortrait() {
            return orientation == Configuration.ORIENTATION_PORTRAIT;
        }

        private int getAmountOfPixelsFromPercentage(int totalPixels, float percentage) {
            // Multiplies in float before dividing, then truncates toward zero, so 885 × 5 / 100 =
            // 44.25 becomes 44.
            return (int) ((totalPixels) * percentage / FULL);
        }

        public void useMaxHeight() {
            useMaxHeight = true;
        }
    }
}
