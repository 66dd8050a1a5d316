package com.solsalor.shared.flow.layout;

/**
 * One container's content, as LayoutBuilder lists it for products older than 3.2.0.
 */
public class ContainerContentStep {
    public final Integer containerId;
    public final Integer contentId;

    public ContainerContentStep(Integer containerId, Integer contentId) {
        this.containerId = containerId;
        this.contentId = contentId;
    }
}
