/*
 * Fluent layout builder in which one object implements every stage interface, so each call sets
 * state and returns this, and the interfaces fix the order of calls. The header, panel, home and
 * first flags choose the header content that getContent puts into slot 0. The view type sets how
 * many slots must be filled and where filling starts. addContainer and addEmptyContainer fill the
 * next slots, and setContent records an override for the slot added last. build or buildForProduct
 * then places the pending content into the current slot and emits the result.
 */
package com.solsalor.shared.flow.layout;

import com.solsalor.shared.Ids;
import com.solsalor.shared.ProductInfo;
import com.solsalor.shared.ProductVersion;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LayoutBuilder
        implements ViewSource, PageSource, LayoutSource, ScreenSource, ContentStep, ViewTypeStep, ContainerStep,
        HeaderStep, ContentOptionsStep, LayoutProvider, ContainerBuilder, ContainerAddedStep {

    /**
     * Container ids in slot order; index selects from here, so filling a fifth slot makes List.get
     * throw IndexOutOfBoundsException.
     */
    private static final List containerIds = Arrays.asList(
            Ids.CONTAINER_FIRST,
            Ids.CONTAINER_SECOND,
            Ids.CONTAINER_THIRD,
            Ids.CONTAINER_FOURTH);

    private boolean header;
    private Integer layoutType;
    private Integer viewType;
    /**
     * Pending content, set to DEFAULT_CONTENT by getContent and placed into slot index when
     * building, except for the single view.
     */
    private Integer contentId;

    private boolean leftPanel;
    private boolean rightPanel;
    private boolean topPanel;
    private boolean homeAdded;
    private boolean first;

    /**
     * Insertion order is kept so that buildContainerList emits container steps in the order the
     * slots were filled.
     */
    private final Map containerContents = new LinkedHashMap();
    private final Map explicitContents = new LinkedHashMap();

    /**
     * Next slot to fill. Multi-container view types start it at 1 because slot 0 holds the header
     * content.
     */
    private int index;

    /**
     * Number of slots a view type needs. Any other type, including null, gives 0, which the check
     * in buildContainer cannot meet once slot 0 is filled.
     */
    private int viewTypeToContainerCount(Integer viewType) {
        if (Ids.VIEW_TYPE_SINGLE.equals(viewType)) {
            return 1;
        } else if (Ids.VIEW_TYPE_TRIPLE.equals(viewType)) {
            return 3;
        } else if (Ids.VIEW_TYPE_QUAD.equals(viewType)
                || Ids.VIEW_TYPE_QUAD_ALTERNATE.equals(viewType)) {
            return 4;
        } else {
            return 0;
        }
    }

    private LayoutDefinition buildContainer() {
        // Putting under an existing key replaces the old entry, so building twice does not change
        // the size. Example, triple view: getContent fills slot 0, index is 1, addContainer fills
        // slot 1 and index becomes 2, and the pending content fills slot 2, giving 3 slots as
        // required.
        if (!Ids.VIEW_TYPE_SINGLE.equals(viewType)) {
            containerContents.put(containerIds.get(index), contentId);
        }

        // Counts distinct filled slots, so a slot that was never filled fails here.
        if (containerContents.size() != viewTypeToContainerCount(viewType)) {
            throw new IllegalStateException("Content must be defined for all of the ViewContainers");
        }

        return new LayoutDefinition(header, layoutType, viewType, containerContents, explicitContents);
    }

    /**
     * Emits a LayoutIdStep with the view type, then one ContainerContentStep per filled slot in
     * fill order. Explicit contents, header and layout type are not included, and the slot count
     * is not checked.
     */
    private List buildContainerList() {
        List actions = new ArrayList();
        actions.add(new LayoutIdStep(viewType));

        if (!Ids.VIEW_TYPE_SINGLE.equals(viewType)) {
            containerContents.put(containerIds.get(index), contentId);
        }

        for (Iterator iterator = containerContents.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry container = (Map.Entry) iterator.next();

            actions.add(new ContainerContentStep((Integer) container.getKey(), (Integer) container.getValue()));
        }

        return actions;
    }

    /**
     * Tests run in order and the first match wins. Example: left panel, home added and first gives
     * HEADER_LEFT_HOME_FIRST. If both left and top are set, the left rules are tested first. A
     * right panel matches only without home and without first; otherwise it falls through to
     * HEADER_EMPTY.
     */
    private Integer resolveContentId() {
        Integer contentId;
        if (!leftPanel && !rightPanel && !topPanel && !homeAdded && !first) {
            contentId = Ids.HEADER_EMPTY;
        } else if (leftPanel && !homeAdded && first) {
            contentId = Ids.HEADER_LEFT_FIRST;
        } else if (topPanel && !homeAdded && first) {
            contentId = Ids.HEADER_TOP_FIRST;
        } else if (topPanel && !homeAdded && !first) {
            contentId = Ids.HEADER_TOP;
        } else if (leftPanel && homeAdded && first) {
            contentId = Ids.HEADER_LEFT_HOME_FIRST;
        } else if (topPanel && homeAdded && first) {
            contentId = Ids.HEADER_TOP_FIRST;
        } else if (topPanel && homeAdded && !first) {
            contentId = Ids.HEADER_TOP;
        } else if (leftPanel && homeAdded && !first) {
            contentId = Ids.HEADER_LEFT;
        } else if (leftPanel && !homeAdded && !first) {
            contentId = Ids.HEADER_LEFT;
        } else if (rightPanel && !homeAdded && !first) {
            contentId = Ids.HEADER_RIGHT;
        } else if (!leftPanel && !rightPanel && !homeAdded && first) {
            contentId = Ids.HEADER_FIRST;
        } else {
            contentId = Ids.HEADER_EMPTY;
        }
        return contentId;
    }

    @Override
    public ContentOptionsStep resolve(boolean first) {
        this.first = first;
        return this;
    }

    /**
     * Fills the next slot with EMPTY_CONTENT and advances index.
     */
    @Override
    public ContainerAddedStep addEmptyContainer() {
        containerContents.put(containerIds.get(index++), Ids.EMPTY_CONTENT);
        return this;
    }

    @Override
    public ContainerBuilder setContent(Integer contentId) {
        // Targets the slot added most recently. With index still 0, get(-1) throws. Overrides are
        // kept apart from the slot map and reach only the LayoutDefinition.
        Integer containerId = (Integer) containerIds.get(index - 1);

        explicitContents.put(containerId, contentId);

        return this;
    }

    @Override
    public LayoutDefinition build() {
        return buildContainer();
    }

    @Override
    public List buildForProduct(ProductInfo productInfo) {
        //unknown product or V_3_2_0 and later: a single layout action
        if (productInfo == null || productInfo.getProductVersion().isEqualOrGreaterThan(ProductVersion.V_3_2_0)) {
            return Arrays.asList(buildContainer());
        }
        //older versions: the layout id followed by one action per container
        return buildContainerList();
    }

    @Override
    public LayoutSource setLayoutType(Integer layoutType) {
        this.layoutType = layoutType;
        return this;
    }

    @Override
    public ContainerBuilder asBuilder() {
        return this;
    }

    @Override
    public ContainerBuilder getBuilder() {
        return this;
    }

    @Override
    public ContainerAddedStep addContainer(Integer contentId) {
        containerContents.put(containerIds.get(index++), contentId);

        return this;
    }

    @Override
    public ContainerStep getContainer() {
        return this;
    }

    @Override
    public ContentStep getContent() {
        // Must run before building so that slot 0 is counted; it also stages the default content
        // for the current slot.
        containerContents.put(containerIds.get(0), resolveContentId());
        contentId = Ids.DEFAULT_CONTENT;

        return this;
    }

    @Override
    public ViewSource getLeftPanel() {
        leftPanel = true;
        return this;
    }

    @Override
    public ViewSource getRightPanel() {
        rightPanel = true;
        return this;
    }

    @Override
    public ViewSource getTopPanel() {
        topPanel = true;
        return this;
    }

    /**
     * Sets no panel flag, so resolveContentId treats a bottom panel as if no panel had been
     * chosen.
     */
    @Override
    public ViewSource getBottomPanel() {
        return this;
    }

    @Override
    public ContentOptionsStep getSummary() {
        return this;
    }

    @Override
    public ContentOptionsStep getOptions() {
        return this;
    }

    @Override
    public ViewSource next() {
        // Allows at most one home button per header.
        if (homeAdded) {
            throw new IllegalStateException("Home button is already added to header");
        }

        homeAdded = true;
        return this;
    }

    @Override
    public ContentOptionsStep first() {
        first = true;
        return this;
    }

    @Override
    public ContentOptionsStep last() {
        first = false;
        return this;
    }

    @Override
    public ScreenSource getScreen() {
        return this;
    }

    /**
     * Index stays 0 and the pending content is not placed, so slot 0 alone satisfies the count of
     * 1.
     */
    @Override
    public ContainerStep setSingleViewType() {
        viewType = Ids.VIEW_TYPE_SINGLE;
        return this;
    }

    @Override
    public ViewTypeStep setTripleViewType() {
        viewType = Ids.VIEW_TYPE_TRIPLE;
        // Slot 0 is taken by the header content, so filling starts at slot 1.
        index = 1;

        return this;
    }

    @Override
    public ViewTypeStep setQuadViewType() {
        viewType = Ids.VIEW_TYPE_QUAD;
        index = 1;

        return this;
    }

    @Override
    public ViewTypeStep setAlternateQuadViewType() {
        viewType = Ids.VIEW_TYPE_QUAD_ALTERNATE;
        index = 1;

        return this;
    }

    @Override
    public LayoutSource setDefaultLayout() {
        layoutType = LayoutDefinition.DEFAULT_TYPE;
        return this;
    }

    @Override
    public LayoutSource setHeaderFalse() {
        header = false;
        return this;
    }

    @Override
    public PageSource setHeaderTrue() {
        header = true;
        return this;
    }
}
