/*
 * Assembles a skinned screen: a header with a menu button and a title or icon, above a scrolling
 * body. Callers queue body rows with addView, addText, addList and addLogo, and set flags with
 * setCompact and withButtons, all before calling build. build stacks the queued rows, or uses a
 * view given to setView instead. Every color is read from the Skin once, in the constructor. After
 * the first build the body is kept and reused, so rows added later never appear.
 */
package com.solsalor.client.sunshine.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solsalor.client.sunshine.items.Item2;
import com.solsalor.client.sunshine.items.ItemProvider;
import com.solsalor.client.ui.ScreenMetrics;
import com.solsalor.client.util.TextViewBuilderFactory;
import com.solsalor.shared.sunshine.ui.Image;
import com.solsalor.shared.sunshine.ui.Skin;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SectionViewBuilder implements ContentBuilder, ItemBuilder, DialogBuilder, ContentHolder {

    protected Activity activity;
    protected int bodyTextColor;

    private Drawable icon;
    /**
     * Set by setCompact. It gives a transparent header, the charonBodyBackground color, narrower
     * logo padding, and side padding and bottom margins for rows.
     */
    private boolean compact;
    private Skin skin;
    private String title;
    private int headerBackground;
    private int headerTextColor;
    private int bodyBackground;
    /**
     * Used as the background in compact mode and as the color of list dividers.
     */
    private int customBodyBackground;
    private ScreenMetrics density;
    /**
     * Parallel to rowParams: the entry at each index of rowParams holds the layout params for the
     * row at the same index here.
     */
    private List rows;
    private List rowParams;
    RowViewFactory rowFactory;
    /**
     * Filled by addItems. Every element is cast to Item2, both when checking for enabled items and
     * when attaching the menu click.
     */
    private List actions;
    private static final float defaultSpacing = 10;
    /**
     * Set by setView or by the first build. Once non-null, the queued rows are no longer
     * consulted.
     */
    private View body;
    /**
     * Set by withButtons. It allows the skin's charonCustomBackgroundImage to replace the plain
     * background.
     */
    private boolean customBackground;

    protected SectionViewBuilder(Activity activity, Skin skin, ScreenMetrics density) {
        this.activity = activity;
        this.skin = skin;
        this.headerBackground = skin.getColor("colorHeaderBackground");
        this.headerTextColor = skin.getColor("colorHeaderText");
        this.bodyBackground = skin.getColor("colorBodyBackground");
        this.customBodyBackground = skin.getColor("charonBodyBackground");
        this.bodyTextColor = skin.getColor("colorBodyText");
        this.density = density;
        // The skin must define the five colors read here before any view is built.
        this.density.setKeyboardVisible();

        rows = new ArrayList();
        rowParams = new ArrayList();
        actions = new ArrayList();

        // Row factory whose tint is the body text color, on the body background.
        rowFactory = new RowViewFactory(activity, density, bodyTextColor, bodyBackground);
    }

    private TextView createText(String text) {
        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The label is centred in its parent row, both horizontally and vertically.
        labelParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        return TextViewBuilderFactory.newBuilder(activity)
                .setText(text)
                .setTextColor(bodyTextColor)
                .setGravity(Gravity.CENTER)
                .setTextSize(ScreenMetrics.TEXT_SIZE_LARGE)
                .setLayoutParams(labelParams)
                .build();
    }

    private ImageButton createIconButton(Activity activity, BitmapDrawable data) {
        ImageButton button = new ImageButton(activity);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setImageDrawable(data);
        button.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Zero padding and a transparent background leave only the FIT_CENTER drawable visible. A
        // null drawable leaves the button without an image.
        button.setPadding(0, 0, 0, 0);
        return button;
    }

    /**
     * Precedence: the custom skin image, which needs withButtons and a non-empty image, comes
     * first, then the compact color, then the normal body color.
     */
    private void applyBackground(RelativeLayout layout) {
        if (hasCustomBackgroundImage()) {
            BitmapDrawable image = new BitmapDrawable(new ByteArrayInputStream(skin.getImage("charonCustomBackgroundImage").getData()));
            layout.setBackgroundDrawable(image);
        } else {
            if (compact) {
                layout.setBackgroundColor(customBodyBackground);
            } else {
                layout.setBackgroundColor(bodyBackground);
            }
        }
    }

    /**
     * Returns null when the skin has no image under that name, so callers must accept a missing
     * drawable.
     */
    private BitmapDrawable loadDrawable(String burger) {
        if (skin.getImage(burger) == Image.EMPTY) {
            return null;
        } else {
            return new BitmapDrawable(new ByteArrayInputStream(skin.getImage(burger).getData()));
        }
    }

    private boolean hasCustomBackgroundImage() {
        return customBackground && skin.getImage("charonCustomBackgroundImage") != Image.EMPTY;
    }

    /**
     * The logo uses 10 scaled units of side padding in compact mode and 15 otherwise.
     */
    private View createLogo() {
        Image logo = skin.getImage("charonBrandingLogo");

        ImageView branding = new ImageView(activity);
        Drawable logoImage = new BitmapDrawable(new ByteArrayInputStream(logo.getData()));
        branding.setImageDrawable(logoImage);
        branding.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (compact) {
            branding.setPadding(density.getScaledWidth(10), 0, density.getScaledWidth(10), 0);
        } else {
            branding.setPadding(density.getScaledWidth(15), 0, density.getScaledWidth(15), 0);
        }
        branding.setBackgroundColor(Color.TRANSPARENT);
        return branding;
    }

    /**
     * True if at least one item is enabled; an empty list gives false. Every element must be an
     * Item2 or the cast throws ClassCastException.
     */
    private boolean hasEnabledAction(List actions) {
        Iterator iter = actions.iterator();
        while (iter.hasNext()) {
            if (((Item2) iter.next()).isEnabled()) {
                return true;
            }
        }
        return false;
    }

    private ImageButton createMenuButton() {
        // The button's icon is the skin image named "burger".
        ImageButton menu = createIconButton(activity, loadDrawable("burger"));

        // A click listener is attached only when there is exactly one action, and it runs that
        // action. With more than one action, no listener is set here.
        if (actions.size() == 1) {
            Item2 action = (Item2) actions.get(0);
            View.OnClickListener eventListener = new FlowClickListener(this, action);
            menu.setOnClickListener(eventListener);
        }
        return menu;
    }

    private RelativeLayout createHeader() {
        RelativeLayout header = new RelativeLayout(activity);
        header.setPadding(density.getScaledWidth(5), density.getScaledWidth(1), density.getScaledWidth(5), density.getScaledWidth(1));
        if (compact) {
            header.setBackgroundColor(Color.TRANSPARENT);
        } else {
            header.setBackgroundColor(headerBackground);
        }
        // The menu button appears only if at least one queued item is enabled, so a list of only
        // disabled items shows no button.
        if (!actions.isEmpty() && hasEnabledAction(actions)) {
            ImageButton menu = createMenuButton();
            RelativeLayout.LayoutParams menuParams = new RelativeLayout.LayoutParams(density.getScaledWidth(10), density.getScaledWidth(10));
            menuParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            header.addView(menu, menuParams);
        }
        // A title takes precedence over the icon, so an icon set through setIcon shows only when
        // there is no title.
        if (title != null) {
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            titleParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

            TextView titleView = new TextView(activity);
            titleView.setTextColor(headerTextColor);
            titleView.setTextSize(20);

            if (title != null) {
                titleView.setText(title);
            }

            header.addView(titleView, titleParams);

        } else if (this.icon != null) {

            final ImageView imageView = new ImageView(activity);

            imageView.setImageDrawable(icon);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setPadding(0, 0, 0, 0);
            int sizePixels = density.getScaledWidth(10);
            RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(sizePixels, sizePixels);
            // The icon is centred in the header, unlike the title, which is left-aligned.
            iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            iconParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            header.addView(imageView, iconParams);
        }
        return header;
    }

    /**
     * Sums each item's unconstrained height (measure spec UNSPECIFIED), building each with no
     * recycled view, plus one divider between each pair. For example, 3 items of 40px with 1px
     * dividers give 122. The list must already have an adapter.
     */
    public int measureListHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        int totalHeight = 0;
        for (int i = 0, count = adapter.getCount(); i < count; i++) {
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
        }
        int totalDividers = listView.getDividerHeight() * (adapter.getCount() - 1);
        return totalHeight + totalDividers;
    }

    private ListView createList(List data) {
        ListView menu = new ListView(this.activity);

        // Items are separated by 1px dividers in the compact background color. The selector is
        // drawn on top of the pressed item.
        ShapeDrawable divider = new ShapeDrawable(new RectShape());
        divider.getPaint().setColor(this.customBodyBackground);
        menu.setDivider(divider);
        menu.setDividerHeight(1);
        menu.setDrawSelectorOnTop(true);
        ShapeDrawable selector = new ShapeDrawable(new RectShape());

        selector.getPaint().setColor(0x10000000);
        menu.setSelector(selector);

        // The adapter and the click listener both get this builder, and the listener also gets the
        // list itself.
        ItemAdapter menuItems = new ItemAdapter(this, this.activity, android.R.layout.simple_list_item_1, data);
        menu.setAdapter(menuItems);

        AdapterView.OnItemClickListener listItemClickListener = new ListItemClickListener(this, menu);
        menu.setOnItemClickListener(listItemClickListener);

        return menu;
    }

    @Override
    public View build() {
        RelativeLayout layout = new RelativeLayout(activity);

        // The background is set on the outer layout, so with a custom image the overlay color
        // below tints everything above it.
        applyBackground(layout);

        LinearLayout appLayout = new LinearLayout(activity);
        appLayout.setOrientation(LinearLayout.VERTICAL);

        if (hasCustomBackgroundImage()) {
            appLayout.setBackgroundColor(skin.getColor("charonCustomBackgroundOverlay"));
        }

        // The header's height is density.getMarginTop(), and it spans the full width.
        appLayout.addView(createHeader(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, density.getMarginTop()));

        ScrollView scrollView = new ScrollView(activity);
        scrollView.setFillViewport(true);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        // With FOCUS_BEFORE_DESCENDANTS and focusable in touch mode, the scroll view takes focus
        // before any input field in the body can claim it.
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

        if (body == null) {
            LinearLayout innerLayout = new LinearLayout(activity);

            innerLayout.setOrientation(LinearLayout.VERTICAL);

            if (compact) {
                innerLayout.setPadding(density.getScaledWidth(5), 0, density.getScaledWidth(5), 0);
            }

            int i = 0;

            for (Iterator iter = rows.iterator(); iter.hasNext();) {
                View row = (View) iter.next();
                // Rows and their params are walked in step using index i. In compact mode the
                // stored params object itself gets a 2.5-unit bottom margin.
                LinearLayout.LayoutParams rowParam = (LinearLayout.LayoutParams) rowParams.get(i++);
                if (compact) {
                    rowParam.setMargins(0, 0, 0, density.getScaledHeight(2.5f));
                }
                innerLayout.addView(row, rowParam);
            }

            body = innerLayout;
        }

        // A body kept from an earlier build may still sit in an old scroll view, and Android
        // refuses to add a view that already has a parent, so it is detached first.
        if (body.getParent() != null) {
            ((ViewGroup) body.getParent()).removeView(body);
        }
        scrollView.addView(body, LayoutParamsFactory.matchParentParams());

        appLayout.addView(scrollView, LayoutParamsFactory.matchParentParams());

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);

        layout.addView(appLayout, params);

        return layout;
    }

    @Override
    public DialogBuilder setIcon(Drawable icon) {
        this.icon = icon;
        return this;
    }

    @Override
    public DialogBuilder addItems(ItemProvider items) {
        this.actions.addAll(items.getItems());
        return this;
    }

    @Override
    public ContentHolder setView(View body) {
        this.body = body;
        return this;
    }

    @Override
    public ContentHolder addView(View view, LinearLayout.LayoutParams params) {
        rows.add(view);
        rowParams.add(params);
        return this;
    }

    @Override
    public ContentHolder addText(String text) {
        View view = createLabelRow(text);
        rows.add(view);
        rowParams.add(LayoutParamsFactory.wrapHeightParams());
        return this;
    }

    @Override
    public ContentHolder addList(List items, LinearLayout.LayoutParams params) {
        ListView list = createList(items);
        // A list inside the scroll view would otherwise not get its full height, so WRAP_CONTENT
        // is swapped for the summed item height. The caller's params object is changed in place.
        if (params.height == LinearLayout.LayoutParams.WRAP_CONTENT) {
            params.height = measureListHeight(list);
        }

        rows.add(list);
        rowParams.add(params);

        return this;
    }

    @Override
    public DialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public ContentHolder addLogo() {
        rows.add(createLogo());
        // The logo row has a fixed height of 20 scaled units.
        rowParams.add(LayoutParamsFactory.fixedHeightParams(density.getScaledHeight(20)));
        return this;
    }

    private View createLabelRow(String text) {
        RelativeLayout row = new RelativeLayout(activity);
        row.setBackgroundColor(bodyBackground);
        row.setPadding(density.getScaledWidth(5), density.getScaledHeight(5), density.getScaledWidth(5), density.getScaledHeight(5));
        TextView restText = createText(text);
        row.addView(restText);
        return row;
    }

    @Override
    public ItemBuilder withButtons() {
        customBackground = true;
        return this;
    }

    @Override
    public DialogBuilder withItem() {
        return this;
    }

    @Override
    public ContentHolder asContentHolder() {
        return this;
    }

    @Override
    public ContentBuilder setCompact() {
        compact = true;
        return this;
    }
}
